/*
 * Declares no methods; ItemClickAction casts its instance to ImageViewerActivity.
 */
package com.dorvira.example.view;

public interface SliderHost {
}
