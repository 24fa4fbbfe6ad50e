/*
 * Three thumbnail size choices, known only by name.
 */
package models;

public enum ThumbnailSize {
	DETAIL,
	BIGICON,
	RESERVED
}
