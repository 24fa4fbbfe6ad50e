package task;

import android.view.ViewGroup;

/** The size a button takes in its expanded or shrunk state (ImageRequestHelper's extended-button role). */
public interface TaskCallback {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
