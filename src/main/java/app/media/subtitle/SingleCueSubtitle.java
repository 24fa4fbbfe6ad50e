/*
 * Subtitle with one event at time 0. Its cue list, empty for EMPTY and one cue otherwise, is shown
 * from time 0 onward, and nothing is shown before that.
 */
package app.media.subtitle;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

public final class SingleCueSubtitle implements Subtitle {

  public static final SingleCueSubtitle EMPTY = new SingleCueSubtitle();
  public final List cues;

  public SingleCueSubtitle() {
    this.cues = Collections.emptyList();
  }

  public SingleCueSubtitle(Cue initialCue) {
    this.cues = Collections.singletonList(initialCue);
  }

  @Override
  public final List getCues(long timeUs) {
    // Example: getCues(-1) gives an empty list, while getCues(0) or any later time gives the
    // stored cues.
    return timeUs >= 0L ? this.cues : Collections.emptyList();
  }

  @Override
  public final long getEventTime(int index) {
    Assertions.checkArgument(index == 0);
    return 0L;
  }

  @Override
  public final int getEventTimeCount() {
    return 1;
  }

  @Override
  public final int getNextEventTimeIndex(long timeUs) {
    // Before time 0 the only event, index 0, still lies ahead; from 0 on there is no next event,
    // so the result is -1.
    return timeUs < 0L ? 0 : -1;
  }
}
