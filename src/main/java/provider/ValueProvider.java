package provider;

/** Hands out a value on each call (app.imageconfig.ImageRequestHelper builds a BackendRegistry per call). */
public interface ValueProvider {
    Object get();
}
