/*
 * Three display modes; their declaration order fixes each ordinal.
 */
package app.storage2;

public enum ViewMode {
    DETAIL,
    BIGICON,
    RESERVED;

}
