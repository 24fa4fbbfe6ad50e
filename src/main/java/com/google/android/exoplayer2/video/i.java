package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.x_2;

/**
 * Source of default-display updates: c starts delivery and a ends it.
 */
public interface i {
    // Stops listening for display changes.
    void a();
    // Starts listening and reports the current default display to the listener.
    void c(x_2 listener);
}
