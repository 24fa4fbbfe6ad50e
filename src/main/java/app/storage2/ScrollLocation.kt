/*
 * Saved list scroll state: the item position, its offset, and the name of the request it belongs
 * to.
 */
package app.storage2

data class ScrollLocation(val position: Int, val offset: Int, val requestName : String)
