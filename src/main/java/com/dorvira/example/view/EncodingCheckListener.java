/*
 * Declares an empty listener interface with no methods to implement.
 */
package com.dorvira.example.view;

public interface EncodingCheckListener {
}
