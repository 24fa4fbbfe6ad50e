/*
 * Accepts exactly those file names that begin with the prefix given at construction.
 */
package event.storage;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter implements FilenameFilter {
  public final String prefix;
  public PrefixFilter(String prefix) {
    this.prefix = prefix;
  }

  @Override
  public final boolean accept(File file, String name) {
    return name.startsWith(this.prefix);
  }
}
