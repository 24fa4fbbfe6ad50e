/*
 * Which storage areas a media query covers; MediaUtils requests ALL.
 */
package app.media;

public enum StorageType {
  NONE, INTERNAL, EXTERNAL, ALL
}
