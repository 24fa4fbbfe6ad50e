/*
 * Defers one of two dispatcher calls that take the same int and long, so the call can be posted as
 * a Runnable.
 */
package com.google.android.exoplayer2.video;

// Posts one of two dispatcher calls that take an int and a long.
public final class l implements Runnable {
    public final int a; // 0 | 1
    
    public final VideoRendererEventListener.EventDispatcher b;
    
    public final int d;
    public final long c;
    
    public l(VideoRendererEventListener.EventDispatcher dispatcher, int count, long timeMs) { // a=0
        this.a = 0;
        this.b = dispatcher;
        this.d = count;
        this.c = timeMs;
    }
    /**
     * This constructor sets the same fields as the one above; only the swapped parameter order
     * selects kind 1.
     */
    public l(VideoRendererEventListener.EventDispatcher dispatcher, long timeMs, int count) { // a=1
        this.a = 1;
        this.b = dispatcher;
        this.c = timeMs;
        this.d = count;
    }
    
    //--------
    // Runnable
    //--------
    
    @Override
    public final void run() {
        // Kind 0 calls a and any other value calls e; both receive (b, d, c).
        switch(a) {
            case 0: VideoRendererEventListener.EventDispatcher.a(b, d, c); break;
            default: VideoRendererEventListener.EventDispatcher.e(b, d, c); break;
        }
    }
}
