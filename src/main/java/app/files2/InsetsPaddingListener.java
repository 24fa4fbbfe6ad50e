/*
 * Turns a view's window insets for one fixed type mask into padding on all four sides. A
 * constructor flag decides whether the insets stop at this view or continue on.
 */
package app.files2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

// applies insets as padding and optionally consumes them.
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
  /**
   * When true, the listener returns CONSUMED, so the insets are not passed further down the view
   * tree.
   */
  public final boolean consumeInsets;

  public InsetsPaddingListener(boolean consumeInsets) {
    this.consumeInsets = consumeInsets;
  }

  @NonNull
  @Override
  public final WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
    // 655: combined WindowInsetsCompat.Type mask
    var insets = windowInsets.getInsets(655);
    // Replaces all padding the view already had, including any set in its layout.
    view.setPadding(insets.left, insets.top, insets.right, insets.bottom);

    if (consumeInsets) {
      return WindowInsetsCompat.CONSUMED;
    }

    return windowInsets;
  }
}
