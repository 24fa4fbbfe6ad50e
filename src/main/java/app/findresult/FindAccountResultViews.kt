/*
 * The find-account result screen's views, each looked up on first use by app.login3.ViewLookup
 * (index 0 toolbar, 1 title, 2 found ID, 3 SNS accounts, 4 reset-password button, else login button)
 * under the inflated root `a`. Missing from the first commit; written from ViewLookup.
 */
package app.findresult

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.login3.ViewLookup
import com.dorvira.altoolslogin.ui.custom.CustomFindAccountResultView

class FindAccountResultViews(@JvmField val a: View) {
    val toolbar by lazy { ViewLookup(this, 0).invoke() as Toolbar }
    val title by lazy { ViewLookup(this, 1).invoke() as TextView }
    val foundId by lazy { ViewLookup(this, 2).invoke() as TextView }
    val accounts by lazy { ViewLookup(this, 3).invoke() as CustomFindAccountResultView }
    val resetPasswordButton by lazy { ViewLookup(this, 4).invoke() as Button }
    val loginButton by lazy { ViewLookup(this, 5).invoke() as Button }
}
