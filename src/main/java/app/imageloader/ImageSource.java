package app.imageloader;

/**
 * Where image data were loaded from.
 */
public enum ImageSource {

    /**
     * Image data were loaded from the network.
     */
    NETWORK,

    /**
     * Image data were loaded from a disc cache.
     */
    DISC_CACHE,

    /**
     * Image data were loaded from a memory cache.
     */
    MEMORY_CACHE
}
