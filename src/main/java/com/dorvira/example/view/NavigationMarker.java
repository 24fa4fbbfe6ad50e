/*
 * Marker interface with no methods for implementers to provide.
 */
package com.dorvira.example.view;

public interface NavigationMarker {
}
