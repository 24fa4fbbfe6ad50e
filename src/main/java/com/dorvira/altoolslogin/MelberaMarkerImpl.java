/*
 * Empty implementation of the marker interface that adds nothing to it.
 */
package com.dorvira.altoolslogin;

public final class MelberaMarkerImpl implements MelberaMarker {
}
