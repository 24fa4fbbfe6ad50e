/*
 * The login form's scroll view touch listener (its R8 name was com.google.android.material.search.g,
 * kind 5): a touch on the form outside the fields hides the keyboard, and the touch goes on to the
 * scroll view. Missing from the first commit; written from LoginFragment, its only caller.
 */
package app.login4

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class HideKeyboardTouchListener(private val fragment: LoginFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) fragment.hideKeyboard()
        return false
    }
}
