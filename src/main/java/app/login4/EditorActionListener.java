/*
 * Turns the keyboard's done action into a click on the login button, but only while that button is
 * enabled.
 */
package app.login4;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import kotlin.Lazy;

public final class EditorActionListener implements TextView.OnEditorActionListener {
  public final LoginFragment owner;

  public EditorActionListener(LoginFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // 6 is EditorInfo.IME_ACTION_DONE
    if (actionId == 6) {
      LoginFragment loginFragment = owner;
      LoginBinding views = loginFragment.binding;
      views.getClass();
      Object loginButton = ((Lazy) views.h).getValue();
      loginButton.getClass();
      // performClick runs the button's own click listener, so a submit from the keyboard takes the
      // same path as a tap.
      if (((Button) loginButton).isEnabled()) {
        LoginBinding clickViews = loginFragment.binding;
        clickViews.getClass();
        Object clickButton = ((Lazy) clickViews.h).getValue();
        clickButton.getClass();
        ((Button) clickButton).performClick();
      }

      // Done is consumed even when the button is disabled; any other action id returns false and
      // keeps the default handling.
      return true;
    } else {
      return false;
    }
  }
}
