/*
 * The source that a folder listing (ListingRequest) is made for; AuthFlowContinuation kind 6
 * carries it with the request. Missing from the first commit; written from that caller, which
 * calls no member of it.
 */
package listing

class ListingSource
