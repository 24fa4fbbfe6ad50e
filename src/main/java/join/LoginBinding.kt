/*
 * The sign-up screen's views (join.JoinFragment's binding; its observers, join.LoginStateHandler, and
 * listeners, JoinCheckListener and JoinClickListener, read them too), looked up once in the inflated
 * layout al_fragment_join. The two names that the callers give one view (allCheckBox /
 * agreeAllCheckBox, nextButton the ID check and joinButton / button2 the sign-up button) are the same
 * objects. Missing from the first commit; written from its callers.
 */
package join

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dorvira.altoolslogin.ui.custom.CustomPasswordCheckView
import com.dorvira.tortedor.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout

class LoginBinding(@JvmField val root: View) {
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.alToolbarContainer)
    @JvmField val titleTv: TextView = root.findViewById(R.id.alToolbarTitle)
    @JvmField val scrollView: View = root.findViewById(R.id.alJoinScrollView)
    @JvmField val loginTypeGroup: View = root.findViewById(R.id.alLoginTypeGroup)
    @JvmField val normalModeGroup: View = root.findViewById(R.id.alNormalModeGroup)
    @JvmField val emailModeGroup: View = root.findViewById(R.id.alEmailModeGroup)
    @JvmField val emailModeText: TextView = root.findViewById(R.id.alEmailModeTv)
    @JvmField val idInputLayout: TextInputLayout = root.findViewById(R.id.alIdInputLayout)
    @JvmField val idEt: EditText = root.findViewById(R.id.alIdEt)
    @JvmField val idErrorText: TextView = root.findViewById(R.id.alIdErrorTv)
    @JvmField val nextButton: Button = root.findViewById(R.id.alIdCheckBtn)
    @JvmField val emailInputLayout: TextInputLayout = root.findViewById(R.id.alEmailInputLayout)
    @JvmField val emailEditText: EditText = root.findViewById(R.id.alEmailEt)
    @JvmField val emailErrorText: TextView = root.findViewById(R.id.alEmailErrorTv)
    @JvmField val passwordView: CustomPasswordCheckView = root.findViewById(R.id.alPasswordCheckView)
    @JvmField val certButton: Button = root.findViewById(R.id.alCertBtn)
    @JvmField val phoneEditText: EditText = root.findViewById(R.id.alPhoneEt)
    @JvmField val termsToggle: View = root.findViewById(R.id.alTermsToggle)
    @JvmField val arrowIv: ImageView = root.findViewById(R.id.alTermsArrowIv)
    @JvmField val termsCardView: MaterialCardView = root.findViewById(R.id.alTermsCardView)
    @JvmField val termsLayout: View = root.findViewById(R.id.alTermsLayout)
    @JvmField val allCheckBox: CheckBox = root.findViewById(R.id.alAllCheckBox)
    @JvmField val agreeAllCheckBox: CheckBox = allCheckBox
    @JvmField val ageLayout: View = root.findViewById(R.id.alAgeLayout)
    @JvmField val ageCheckBox: CheckBox = root.findViewById(R.id.alAgeCheckBox)
    @JvmField val ageTermsTv: TextView = root.findViewById(R.id.alAgeTermsTv)
    @JvmField val documentLayout: View = root.findViewById(R.id.alDocumentLayout)
    @JvmField val documentCheckBox: CheckBox = root.findViewById(R.id.alDocumentCheckBox)
    @JvmField val documentTermsTv: TextView = root.findViewById(R.id.alDocumentTermsTv)
    @JvmField val marketingCheckBox: CheckBox = root.findViewById(R.id.alMarketingCheckBox)
    @JvmField val marketingTermsTv: TextView = root.findViewById(R.id.alMarketingTermsTv)
    @JvmField val privacyInfoTv: TextView = root.findViewById(R.id.alPrivacyInfoTv)
    @JvmField val button2: Button = root.findViewById(R.id.alJoinBtn)
    @JvmField val joinButton: Button = button2

    fun emailEditText(): EditText = emailEditText
}
