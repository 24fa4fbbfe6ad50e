package app.tortedor.ui;

import android.view.ViewGroup;

/**
 * A view's size contract, as the extended floating action button's collapsed state gives it:
 * width, height, start and end padding, and layout parameters.
 */
public interface ViewSize {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
