/*
 * Empty implementation of the marker interface, with no state or behavior.
 */
package com.dorvira.altoolslogin;

public final class MelberaMarkerImplB implements MelberaMarker {
}
