/*
 * Tracks the default display for an x_2 listener. c stores the listener, registers for display
 * events on a handler for the calling thread's looper, and reports the current display at once; a
 * unregisters and drops the listener.
 */
package com.google.android.exoplayer2.video;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.x_2;

public final class j_2 implements i, DisplayManager.DisplayListener {
    public final DisplayManager a;
    
    public x_2 b;
    
    public j_2(DisplayManager displayManager) {
        this.a = displayManager;
    }
    
    //--------
    // i
    //--------
    
    @Override
    public final void a() {
        a.unregisterDisplayListener(this);
        b = null;
    }
    
    @Override
    public final void c(x_2 listener) {
        this.b = listener;
        a.registerDisplayListener(this, Util.createHandlerForCurrentLooper());
        // The listener gets a value right away, before any change event arrives.
        listener.onDefaultDisplayChanged(a.getDisplay(Display.DEFAULT_DISPLAY));
    }
    
    //--------
    // DisplayManager.DisplayListener
    //--------
    
    @Override
    public final void onDisplayAdded(int displayId) {}
    
    @Override
    public final void onDisplayChanged(int displayId) {
        // Other displays are ignored, and nothing is reported once a has cleared b.
        if(b!=null && displayId==Display.DEFAULT_DISPLAY) {
            b.onDefaultDisplayChanged(a.getDisplay(Display.DEFAULT_DISPLAY));
        }
    }
    
    @Override
    public final void onDisplayRemoved(int displayId) {}
}
