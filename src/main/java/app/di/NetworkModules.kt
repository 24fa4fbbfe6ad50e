/*
 * Builds, once on first access, an array of modules for nine view-model and UI-state classes, from
 * JoinUiState to SettingsViewModel, each paired with a DefinitionFactory whose integer falls
 * between 20 and 28 with no repeats. As in CoreModules, each a_2.w call takes a new xh.b_2
 * definition and the module from the step before, so the statements depend on their order. The
 * closing a_2.y call keeps no result, and the array holds module0 through module8.
 */
package app.di

import app.login2.JoinUiState
import app.login3.FindAccountResultViewModel
import app.login4.LoginViewModel
import app.model.SessionViewModel
import app.passwordreset.ResetPasswordViewModel
import app.profile.ProfileViewModel
import app.screen.AccountViewModel
import app.settings.SettingsViewModel
import com.mbridge.msdk.dycreator.baseview.a_2
import join.JoinViewModel

// Each module holds one factory definition; the next module is returned by the registering call.
object NetworkModules {
    @JvmField
    val modules: Array<ci.a_2>

    init {
        // The chain's start; it reaches later modules only through the first a_2.w call.
        val module0 = ci.a_2()
        // Numbers do not follow registration order: JoinUiState takes 22 while LoginViewModel,
        // registered next, takes 20.
        val module1 = a_2.w(
            xh.b_2(fi.a_2.e, JoinUiState::class, null, DefinitionFactory(22), xh.e_2.Factory),
            module0,
        )
        val module2 = a_2.w(
            xh.b_2(fi.a_2.e, LoginViewModel::class, null, DefinitionFactory(20), xh.e_2.Factory),
            module1,
        )
        val module3 = a_2.w(
            xh.b_2(fi.a_2.e, JoinViewModel::class, null, DefinitionFactory(21), xh.e_2.Factory),
            module2,
        )
        val module4 = a_2.w(
            xh.b_2(fi.a_2.e, AccountViewModel::class, null, DefinitionFactory(24), xh.e_2.Factory),
            module3,
        )
        val module5 = a_2.w(
            xh.b_2(fi.a_2.e, FindAccountResultViewModel::class, null, DefinitionFactory(28), xh.e_2.Factory),
            module4,
        )
        val module6 = a_2.w(
            xh.b_2(fi.a_2.e, ResetPasswordViewModel::class, null, DefinitionFactory(23), xh.e_2.Factory),
            module5,
        )
        val module7 = a_2.w(
            xh.b_2(fi.a_2.e, ProfileViewModel::class, null, DefinitionFactory(27), xh.e_2.Factory),
            module6,
        )
        val module8 = a_2.w(
            xh.b_2(fi.a_2.e, SessionViewModel::class, null, DefinitionFactory(25), xh.e_2.Factory),
            module7,
        )
        // The last definition goes through a_2.y with module8, and its result is not stored, so no
        // tenth entry joins the array.
        a_2.y(
            xh.b_2(fi.a_2.e, SettingsViewModel::class, null, DefinitionFactory(26), xh.e_2.Factory),
            module8,
        )
        modules = arrayOf(
            module0,
            module1,
            module2,
            module3,
            module4,
            module5,
            module6,
            module7,
            module8,
        )
    }
}
