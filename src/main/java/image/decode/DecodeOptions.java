package image.decode;

/**
 * Immutable pair of sample size and mutable flag. The no-argument form gives 0 and false.
 */
public final class DecodeOptions {
  public final int sampleSize;

  public final boolean mutable;

  public DecodeOptions() {
    this.sampleSize = 0;
    this.mutable = false;
  }

  public DecodeOptions(final int sampleSize, final boolean mutable) {
    this.sampleSize = sampleSize;
    this.mutable = mutable;
  }
}
