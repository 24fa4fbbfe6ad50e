/*
 * Filters file names by prefix, with a rule chosen by mode: 0 accepts names starting with "event";
 * 1 also rejects those ending in "_"; 2 accepts "aqs."; any other mode accepts ".ae".
 */
package event.storage;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
  public final int mode;
  public EventFileFilter(int mode) {
    this.mode = mode;
  }

  @Override
  public final boolean accept(File file, String name) {
    switch (mode) {
      case 0 -> {
        return name.startsWith("event");
      }
      case 1 -> {
        // EventStore appends "_" to crash event names, so this mode matches only non-crash events.
        return name.startsWith("event") && !name.endsWith("_");
      }
      case 2 -> {
        return name.startsWith("aqs.");
      }
      default -> {
        return name.startsWith(".ae");
      }
    }
  }
}
