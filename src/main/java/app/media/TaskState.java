/*
 * Holds a worker state code with decode options; toString names 1 Cancel, 2 Allow, others ?.
 */
package app.media;

import android.graphics.BitmapFactory;

public final class TaskState {
  public int state;
  public BitmapFactory.Options options;
  
  @Override
  public final String toString() {
    return "thread state = " + (state == 1 ? "Cancel" : ((state == 2) ? "Allow" : "?")) + ", options = " + options;
  }
}
