package com.dorvira.example.view;

/**
 * This interface declares no methods, so implementing it only tags a type.
 */
public interface Marker {
}
