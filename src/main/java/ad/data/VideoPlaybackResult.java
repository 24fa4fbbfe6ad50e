package ad.data;

/**
 * Three outcomes of a video playback: finished, cut short, or failed.
 */
public enum VideoPlaybackResult {
   COMPLETED,
   INTERRUPTED,
   FAILED;
}
