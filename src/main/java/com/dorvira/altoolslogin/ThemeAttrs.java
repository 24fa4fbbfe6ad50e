/*
 * Single-entry array of attribute ids holding the login theme attribute.
 */
package com.dorvira.altoolslogin;

public abstract class ThemeAttrs {
    public static final int[] attributeIds = {R.attr.melberaLoginTheme};
}
