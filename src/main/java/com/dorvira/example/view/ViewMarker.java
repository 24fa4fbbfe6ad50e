/*
 * Marker type with no members at all.
 */
package com.dorvira.example.view;

public interface ViewMarker {
}
