/*
 * Defers one of two dispatcher calls that receive the stored decoder counters, so the call can be
 * posted as a Runnable.
 */
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.decoder.DecoderCounters;

// Posts one of two dispatcher calls that take decoder counters.
public final class m implements Runnable {
    public final int a;
    
    public final VideoRendererEventListener.EventDispatcher b;
    
    public final DecoderCounters c;
    
    public m(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        this.a = kind;
        this.b = dispatcher;
        this.c = counters;
    }
    
    //--------
    // Runnable
    //--------
    
    @Override
    public final void run() {
        // The kind is not checked: 0 calls c, and every other value, not only 1, calls g.
        switch(a) {
            case 0: VideoRendererEventListener.EventDispatcher.c(b, c); break;
            default: VideoRendererEventListener.EventDispatcher.g(b, c); break;
        }
    }
}
