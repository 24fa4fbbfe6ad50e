package ads.result;

/**
 * The outcome of a native ad load in the older build: NativeAdSuccess (the ad and the network
 * that served it) or Failure (an error code and message).
 */
public abstract class Result {
}
