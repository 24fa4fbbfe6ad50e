/*
 * The listener that EncodingRadioGroup tells of a new filename encoding. MainActivity's encoding
 * popup hands in a MultiHolder that holds the archive screen; EncodingRadioGroup reaches the
 * screen through that holder.
 */
package com.dorvira.example.view;

public interface OnEncodingChangedListener {
}
