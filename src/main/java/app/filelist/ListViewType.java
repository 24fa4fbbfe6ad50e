/*
 * Names three kinds of rows a list can tell apart.
 */
package app.filelist;

public enum ListViewType
{
	FILE_DETAIL,
	FILE_GRID,
	NATIVE_AD
}
