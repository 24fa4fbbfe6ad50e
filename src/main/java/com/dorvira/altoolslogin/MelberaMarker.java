/*
 * Empty interface with no methods, implemented by the two empty marker classes.
 */
package com.dorvira.altoolslogin;

public interface MelberaMarker {
}
