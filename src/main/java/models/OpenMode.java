/*
 * Two ways of opening a file: showing a chooser, or the mode named by the second constant.
 */
package models;

public enum OpenMode {
	SHOW_CHOOSER,
	OPEN_WITH_MELBERA
}
