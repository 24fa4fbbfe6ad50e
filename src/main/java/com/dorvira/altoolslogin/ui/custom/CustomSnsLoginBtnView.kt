/*
 * A sign-in button whose logo, label, label colour and background all come from XML attributes.
 * They are read once at construction into the views held by SnsLoginViews, and nothing in this
 * class changes them afterwards.
 */
package com.dorvira.altoolslogin.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorvira.tortedor.R
import app.dialog.SnsLoginViews

class CustomSnsLoginBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): LinearLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        SnsLoginViews(context, this)
    }
    
    init {
        context.obtainStyledAttributes(attrs, R.styleable.CustomSnsLoginBtnView).apply {
            // Missing attributes fall back to 0 for the logo and the colour (0 is fully
            // transparent) and to null for the text and the background.
            val logoId = getResourceId(3, 0)
            val text = getText(1)
            val textColor = getColor(2, 0)
            val background = getDrawable(0)
            binding.logoLazy.setImageResource(logoId)
            binding.textLazy.text = text
            binding.textLazy.setTextColor(textColor)
            binding.rootView.background = background
            recycle()
        }
    }
}
