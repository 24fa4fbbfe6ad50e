/*
 * A password field and a confirmation field that check themselves on every edit. Both text
 * watchers call validatePasswords, which tests the first field against a strength pattern and then
 * compares the two fields. It shows the outcome in one shared error line and in the box stroke
 * colours of the two layouts. After that, the new text goes to an optional callback. hasError
 * reads the error line's text, so the empty text that clearError leaves is what marks the pair as
 * valid.
 */
package com.dorvira.altoolslogin.ui.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorvira.tortedor.R
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

class CustomPasswordCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lazy lookup needs the layout inflated first; init inflates before it touches any of
     * them.
     */
    private val passwordEtLayout by lazy {
        findViewById<TextInputLayout>(R.id.passwordEtLayout)
    }

    private val passwordEt by lazy {
        passwordEtLayout.findViewById<EditText>(R.id.alPasswordEt)
    }

    private val passwordCheckEtLayout by lazy {
        findViewById<TextInputLayout>(R.id.passwordCheckEtLayout)
    }


    /**
     * Both inputs share the id alPasswordEt, so each is found inside its own TextInputLayout; a
     * lookup from the root would return only the first.
     */
    private val passwordCheckEt by lazy {
        passwordCheckEtLayout.findViewById<EditText>(R.id.alPasswordEt)
    }

    private val passwordErrorTv by lazy {
        findViewById<TextView>(R.id.errorMessageTv)
    }

    /**
     * Stays null until a caller sets it; when set, it runs after validation.
     */
    private var passwordTextWatcherCallback: ((s: String) -> Unit)? = null
    private var passwordCheckTextWatcherCallback: ((s: String) -> Unit)? = null

    private fun validatePasswords() {
        val password = passwordEt.text.toString()
        val passwordCheck = passwordCheckEt.text.toString()

        // Two empty fields count as no error.
        if(password.isEmpty() && passwordCheck.isEmpty()) {
            clearError()
            return
        }


        // 10-20 characters without whitespace, with at least one letter, one digit and one special character
        val regex = "^(?=\\S*$)(?=.*[a-zA-Z])(?=.*\\d)(?=.*[!\"#\$%&'()*+,\\-./:;<=>?@\\[₩\\]^_`{|}~])[!\"#\$%&'()*+,\\-./:;<=>?@\\[₩\\]^_`{|}~a-zA-Z\\d]{10,20}\$"

        // Only the first field is tested against the pattern; the confirmation is only compared.
        // For example, "abcdefgh1!" passes, "abcdefgh12" fails for lack of a special character,
        // and "abc def1!xy" fails on the space.
        val isMatched = Pattern.compile(regex).matcher(password).matches()

        if (isMatched) {
            if (passwordEt.text.toString() == passwordCheckEt.text.toString()) {
                clearError()
            } else {
                // A mismatch while the confirmation is still empty is not reported, so a valid
                // password typed alone shows no error.
                if (passwordCheck.isNotEmpty()) {
                    passwordErrorTv.visibility = View.VISIBLE
                    ContextCompat.getColorStateList(context, R.color.al_selector_edit_text_normal)?.let {
                        passwordEtLayout.setBoxStrokeColorStateList(it)
                    }
                    ContextCompat.getColorStateList(context, R.color.al_selector_edit_text_error)?.let {
                        passwordCheckEtLayout.setBoxStrokeColorStateList(it)
                    }
                    passwordErrorTv.text = context.getString(R.string.al_not_same_password)
                } else {
                    clearError()
                }
            }
        } else {
            // A weak password turns only the first box red, whatever the confirmation holds. This
            // includes an empty first field with a filled confirmation.
            passwordErrorTv.visibility = View.VISIBLE
            ContextCompat.getColorStateList(context, R.color.al_selector_edit_text_error)?.let {
                passwordEtLayout.setBoxStrokeColorStateList(it)
            }
            ContextCompat.getColorStateList(context, R.color.al_selector_edit_text_normal)?.let {
                passwordCheckEtLayout.setBoxStrokeColorStateList(it)
            }
            passwordErrorTv.text = context.getString(R.string.al_not_matched_password)
        }
    }

    /**
     * setText(null) leaves a TextView with empty text, so this is false right after clearError.
     */
    fun hasError() = passwordErrorTv.text.isNotEmpty()

    fun clearError() {
        passwordErrorTv.visibility = View.GONE
        ContextCompat.getColorStateList(context, R.color.al_selector_edit_text_normal)?.let {
            passwordEtLayout.setBoxStrokeColorStateList(it)
        }
        ContextCompat.getColorStateList(context, R.color.al_selector_edit_text_normal)?.let {
            passwordCheckEtLayout.setBoxStrokeColorStateList(it)
        }
        passwordErrorTv.text = null
    }

    /**
     * A resource id of 0 makes getString throw, so a hint attribute is required.
     */
    private fun setPasswordHint(@StringRes hintResId: Int) {
        passwordEt.hint = context.getString(hintResId)
    }

    private fun setPasswordCheckHint(@StringRes hintResId: Int) {
        passwordCheckEt.hint = context.getString(hintResId)
    }

    fun getPassword() = passwordEt.text.toString()
    fun getCheckPassword() = passwordCheckEt.text.toString()

    fun setPasswordCheckTextWatcherCallback(callback: (s: String) -> Unit) {
        passwordCheckTextWatcherCallback = callback
    }

    fun setPasswordTextWatcherCallback(callback: (s: String) -> Unit) {
        passwordTextWatcherCallback = callback
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.al_layout_custom_check_password, this)

        context.obtainStyledAttributes(attrs, R.styleable.CustomPasswordCheckView).apply {
            // Index 1 sets the first field's hint and index 0 sets the confirmation's. A missing
            // attribute yields 0, which fails in getString.
            val passwordHintResId = getResourceId(1, 0)
            val passwordCheckHintResId = getResourceId(0, 0)

            setPasswordHint(passwordHintResId)
            setPasswordCheckHint(passwordCheckHintResId)
            // The TypedArray is recycled once both values are read and must not be used after
            // this.
            recycle()
        }
        passwordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Validation runs before the callback, so the callback's hasError sees the state
                // for this text.
                validatePasswords()
                passwordTextWatcherCallback?.invoke(s.toString())
            }
        })
        passwordCheckEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                validatePasswords()
                passwordCheckTextWatcherCallback?.invoke(s.toString())
            }
        })

    }
}
