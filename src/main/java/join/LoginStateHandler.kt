/*
 * Routes view-model values for the sign-up screen into its views and navigation, with the
 * constructor ordinal choosing the branch that reads them. LiveData delivers values through
 * onChanged, which hands them to invoke; each branch casts the value to the type its source
 * carries and updates fragment.binding or calls uiState or viewModel. Event-wrapped values go
 * through getContentIfNotHandled, so each one is acted on at most once. Most branches dereference
 * binding with !!, so values must arrive only while the fragment's view binding is set.
 */
package join

import melbera.login.model.JoinTerms
import melbera.login.model.LoginType
import melbera.login.model.NoLoginType
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.login2.DialogArgs
import app.login2.LinkExistingAccountDialogArgs
import app.login2.ReplaceExistingAccountDialogArgs
import app.login2.ResetCheckResult
import app.login2.ResetPasswordStatus
import app.login2.ToJoinCompleteArgs
import com.dorvira.altoolslogin.domain.entity.IamportCertInfo
import com.dorvira.tortedor.R
import dialog.showAccountDialog
import dialog.showMessageDialog
import app.event.Event
import java.util.Locale

/** 회원가입/로그인 화면에서 발생하는 이벤트들(ViewModel event) 처리 */
internal class LoginStateHandler(val fragment: JoinFragment, val ordinal: Int) : (Any?) -> Any?, Observer<Any?> {

    /** JoinFragment observes its view model's live data with this handler. */
    override fun onChanged(value: Any?) {
        // Observer callbacks and direct calls as a plain function share this one path, so both see
        // the same per-ordinal behaviour.
        invoke(value)
    }

    /**
     * Ordinals 0 to 11 each pick a branch, and any other number falls to the terms-visibility
     * branch at the end. An instance must be attached to a source whose values match its ordinal,
     * since each cast throws on any other type.
     */
    override fun invoke(p1: Any?): Any? {
        when (ordinal) {
            0 -> {
                // The value may be null; null, like any login type other than
                // NoLoginType.INSTANCE, hides the group.
                val loginType = p1 as LoginType?
                fragment.binding!!.loginTypeGroup.value.visibility =
                    if (loginType == NoLoginType.INSTANCE) View.VISIBLE else View.GONE
            }

            1 -> {
                // The Event itself must be non-null here. A value already consumed, for example
                // one delivered again after the view is recreated, yields null and shows no
                // dialog.
                val eventValue = (p1 as Event<*>).getContentIfNotHandled() as DialogArgs?
                if (eventValue != null) {
                    when (eventValue) {
                        is LinkExistingAccountDialogArgs -> {
                            // The link dialog and the replace dialog below both use the link label
                            // on the positive button. Only the message and the SocialLoginAction
                            // ordinal (0 here, 1 below) tell them apart.
                            showAccountDialog(
                                fragment = fragment,
                                msgResId = R.string.al_dialog_link_account,
                                positiveResId = R.string.al_link,
                                cancelResId = R.string.al_cancel,
                                listener = SocialLoginAction(
                                    eventValue,
                                    fragment,
                                    0
                                ),
                                id = eventValue.id,
                                socialLoginTypeList = eventValue.snsTypeList
                            )
                        }

                        is ReplaceExistingAccountDialogArgs -> {
                            showAccountDialog(
                                fragment = fragment,
                                msgResId = R.string.al_dialog_replace_account,
                                positiveResId = R.string.al_link,
                                cancelResId = R.string.al_cancel,
                                listener = SocialLoginAction(
                                    eventValue,
                                    fragment,
                                    1
                                ),
                                id = eventValue.id,
                                socialLoginTypeList = eventValue.snsTypeList
                            )
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            2 -> {
                // Unlike branch 1, this accepts a null Event through the safe call and then does
                // nothing.
                val eventResult = (p1 as Event<*>?)?.getContentIfNotHandled() as ResetCheckResult?
                if (eventResult != null) {
                    when (eventResult) {
                        ResetCheckResult.START_OVER -> {
                            fragment.uiState.startOver()
                        }

                        ResetCheckResult.PROCEED -> {
                            fragment.uiState.proceed()
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            3 -> {
                val isEnabled = p1 as Boolean
                val button = fragment.binding!!.joinButton.value
                // The join button's enabled state follows the latest Boolean exactly; branch 6
                // asks the view model to recompute it.
                button.isEnabled = isEnabled
            }

            4 -> {
                val certInfo = p1 as IamportCertInfo
                // formatNumber uses the country code "KR" as the default region, so a national
                // number such as 01012345678 is shown as 010-1234-5678.
                val editText = fragment.binding!!.phoneEditText.value
                // 본인 확인 정보
                editText.setText(
                    PhoneNumberUtils.formatNumber(
                        certInfo.phone,
                        Locale.KOREA.country
                    )
                )
            }

            5 -> {
                val isEmailMode = p1 as Boolean
                // All three views are set from the same flag, so the normal group is hidden
                // exactly when the email-mode text and group are shown.
                fragment.binding!!.emailModeText.value.isVisible = isEmailMode
                fragment.binding!!.normalModeGroup.value.isGone = isEmailMode
                fragment.binding!!.emailModeGroup.value.isVisible = isEmailMode
            }

            6 -> {
                // A null status matches no listed case and reaches the else branch, which throws.
                val idState = p1 as IdStatus?
                fragment.binding!!.run {
                    when (idState) {
                        IdStatus.NONE -> {
                            idErrorText.isVisible = false
                            // NONE hides the message and restores the normal stroke.
                            idInputLayout.setBoxStrokeColorStateList(
                                ContextCompat.getColorStateList(
                                    fragment.requireContext(),
                                    R.color.al_selector_edit_text_normal
                                )!!
                            )
                        }

                        // The invalid-ID and unavailable-ID cases differ only in message text;
                        // both use red text and the error stroke.
                        IdStatus.INVALIDATE_ID -> {
                            idErrorText.text = fragment.getString(R.string.al_please_input_validate_id)
                            idErrorText.isVisible = true
                            idErrorText.setTextColor(fragment.requireContext().getColor(R.color.al_aplus_red))
                            idInputLayout.setBoxStrokeColorStateList(
                                ContextCompat.getColorStateList(
                                    fragment.requireContext(),
                                    R.color.al_selector_edit_text_error
                                )!!
                            )
                        }

                        IdStatus.UNAVAILABLE_ID -> {
                            idErrorText.text = fragment.getString(R.string.al_unavailable_id)
                            idErrorText.isVisible = true
                            idErrorText.setTextColor(fragment.requireContext().getColor(R.color.al_aplus_red))
                            idInputLayout.setBoxStrokeColorStateList(
                                ContextCompat.getColorStateList(
                                    fragment.requireContext(),
                                    R.color.al_selector_edit_text_error
                                )!!
                            )
                        }

                        // AVAILABLE_ID still shows the message, but in blue with the normal
                        // stroke, so it reads as a confirmation rather than an error.
                        IdStatus.AVAILABLE_ID -> {
                            idErrorText.text = fragment.getString(R.string.al_available_id)
                            idErrorText.isVisible = true
                            idErrorText.setTextColor(fragment.requireContext().getColor(R.color.al_aplus_blue))
                            idInputLayout.setBoxStrokeColorStateList(
                                ContextCompat.getColorStateList(
                                    fragment.requireContext(),
                                    R.color.al_selector_edit_text_normal
                                )!!
                            )
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Runs after every status that did not throw, so the join button's state is
                // recomputed whenever the ID check changes.
                fragment.viewModel.updateJoinEnabled()
            }

            7 -> {
                val em = p1 as String
                fragment.binding!!.run {
                    // Setting the text only when it differs avoids resetting the cursor and firing
                    // the field's text listeners again when the value already matches what the
                    // user typed.
                    if (emailEditText.text.toString() != em) {
                        emailEditText.setText(em)
                    }
                }
            }

            8 -> {
                val isAlreadyEmailExisted = p1 as Boolean
                fragment.binding!!.run {
                    // True shows the duplicate-email message with the error stroke; false hides it
                    // and restores the normal stroke.
                    if (isAlreadyEmailExisted) {
                        // 이메일 중복 에러 메세지 표시
                        emailErrorText.value.isVisible = true
                        emailInputLayout.value.setBoxStrokeColorStateList(
                            ContextCompat.getColorStateList(
                                fragment.requireContext(),
                                R.color.al_selector_edit_text_error
                            )!!
                        )
                    } else {
                        // 이메일 중복 에러 메세지 숨김
                        emailErrorText.value.isGone = true
                        emailInputLayout.value.setBoxStrokeColorStateList(
                            ContextCompat.getColorStateList(
                                fragment.requireContext(),
                                R.color.al_selector_edit_text_normal
                            )!!
                        )
                    }
                }
            }

            9 -> {
                val joinTerms = p1 as JoinTerms
                fragment.binding!!.run {
                    // The all-agree box is checked only when all three flags are true; for
                    // example, age true, document true and marketing false leaves it unchecked.
                    agreeAllCheckBox.value.isChecked = joinTerms.agreeAge
                            && joinTerms.agreeDocument
                            && joinTerms.agreeMarketing
                }
            }

            10 -> {
                // This when is a statement with no else, so a consumed Event (null) or any other
                // JoinEvent type does nothing.
                when (val eventValue = (p1 as Event<*>).getContentIfNotHandled() as JoinEvent?) {
                    is JoinComplete -> {
                        fragment.uiState.navigation.value = Event(ToJoinCompleteArgs(eventValue.name))
                    }

                    StateMarker.SECOND -> {
                        // SECOND routes to the login screen through the shared navigation
                        // LiveData, while FIRST below closes the flow directly.
                        fragment.uiState.navigation.value = Event(ResetPasswordStatus.SHOW_LOGIN)
                    }

                    StateMarker.FIRST -> {
                        fragment.uiState.close()
                    }
                }
            }

            11 -> {
                // ExistingAccountDialog also implements ScaleGestureListener, so this one cast
                // covers both the data-carrying dialog and the SnsActionType values below.
                val eventResult = (p1 as Event<*>).getContentIfNotHandled() as ScaleGestureListener?
                if (eventResult != null) {
                    when (eventResult) {
                        is ExistingAccountDialog -> {
                            // The existing-account dialog offers login on the positive button and
                            // plain confirmation on the cancel button. It gets SnsTypeAction
                            // ordinal 3, while the three message dialogs below get 0, 1 and 2, so
                            // each dialog's button runs its own action.
                            showAccountDialog(
                                fragment = fragment,
                                msgResId = R.string.al_dialog_existing_account,
                                positiveResId = R.string.al_login,
                                cancelResId = R.string.al_ok,
                                listener = SnsTypeAction(
                                    fragment,
                                    eventResult,
                                    3
                                ),
                                id = eventResult.id,
                                socialLoginTypeList = eventResult.snsTypeList
                            )
                        }

                        // LINK_COMPLETED is the value SocialLoginLambda posts after a social link
                        // or replace request succeeds.
                        SnsActionType.LINK_COMPLETED -> {
                            // 이 경우는 계정 연동됨.
                            showMessageDialog(
                                fragment = fragment,
                                msgResId = R.string.al_completed_link_account,
                                listener = SnsTypeAction(
                                    fragment,
                                    eventResult,
                                    0
                                )
                            )
                        }

                        SnsActionType.REJOIN_RESTRICTED -> {
                            showMessageDialog(
                                fragment = fragment,
                                msgResId = R.string.al_not_member_leave_possible_day,
                                listener = SnsTypeAction(
                                    fragment,
                                    eventResult,
                                    1
                                )
                            )
                        }

                        // SNS_EXPIRED matches what SocialLoginLambda posts when the request fails
                        // with SnsExpiredException.
                        SnsActionType.SNS_EXPIRED -> {
                            showMessageDialog(
                                fragment = fragment,
                                msgResId = R.string.al_sns_expired_join_fail,
                                listener = SnsTypeAction(
                                    fragment,
                                    eventResult,
                                    2
                                )
                            )
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            else -> {
                // Any ordinal outside 0 to 11, including a negative one, lands here and must
                // receive a non-null Boolean.
                val isVisible = p1 as Boolean
                fragment.setTermsVisible(isVisible)
            }
        }
        // Every branch that does not throw ends here, so a caller using this as a function always
        // gets Unit back.
        return Unit
    }
}
