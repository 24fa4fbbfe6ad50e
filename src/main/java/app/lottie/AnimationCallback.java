/*
 * Declares two callbacks: one reports a layer change with its index and list, one delivers a
 * result with its image loader.
 */
package app.lottie;

import java.util.ArrayList;

import imaging.ImageLoader;

public interface AnimationCallback {
    void onLayerChanged(CachedAd layer, int index, ArrayList layers, CachedAd cachedAd);

    void onResultReady(Object result, ImageLoader loader);
}
