/*
 * How a folder's entries are sorted: the explorer's sort type (1 to 5) and its direction.
 */
package display

data class SortOrder(val type: Int, val ascending: Boolean)
