package media.parser;

import app.login.LoginRequestSuspendLambda;

public final class AudioConfigHolder extends ValueStore {

  /**
   * Four sample rates in ascending order. An index outside 0 to 3 throws.
   */
  public static final int[] sampleRates = {5512, 11025, 22050, 44100};

  public boolean ready;
  public boolean enabled;
  public int type;

  public AudioConfigHolder(Object target, int kind) {
    super(target, kind);
  }

  /**
   * A parser state is no use case: nothing runs it through ValueStore's compute.
   */
  @Override
  public Object compute(Object obj, LoginRequestSuspendLambda continuation) {
    throw new UnsupportedOperationException();
  }
}
