package com.dorvira.mystic;

/**
 * Marker type with no methods. An instance is handed to the native initialize call.
 */
public interface EventHandler {
}
