/*
 * A request to list one folder of the file list: the folder whose children AuthFlowContinuation
 * kind 6 turns into list items (none when the folder is null). Missing from the first commit;
 * written from that caller.
 */
package listing

import com.dorvira.example.data.FileItem

class ListingRequest(@JvmField val folder: FileItem?)
