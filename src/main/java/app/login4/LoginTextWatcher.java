/*
 * Copies the email field (classId 0) or the password field (any other classId) into the matching
 * view model LiveData after each edit. The before-change and on-change hooks do nothing.
 */
package app.login4;

import android.text.Editable;
import android.text.TextWatcher;

public final class LoginTextWatcher implements TextWatcher {
  public final int classId;
  public final LoginFragment owner;

  public LoginTextWatcher(LoginFragment owner, int classId) {
    this.classId = classId;
    this.owner = owner;
  }

  @Override
  public void afterTextChanged(Editable s) {
    switch (classId) {
      case 0:
        LoginViewModel loginViewModel = owner.getViewModel();
        // String.valueOf turns a null Editable into the text "null" instead of throwing.
        loginViewModel.email.setValue(String.valueOf(s));
        break;
      default:
        LoginViewModel loginViewModel_ = owner.getViewModel();
        loginViewModel_.password.setValue(String.valueOf(s));
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
