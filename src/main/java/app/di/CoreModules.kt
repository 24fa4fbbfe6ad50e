/*
 * Builds, once on first access to the object, a fixed array of modules that pair seventeen classes
 * from the app.auth.social package, from EmailLookupLambda to TokenRefreshLambda, each with a
 * DefinitionFactory given its own integer. Starting from a ci.a_2 created with no arguments, each
 * a_2.w call takes a newly built xh.b_2 definition together with the previous module and yields
 * the module used by the next call. Because of that, the statements depend on their order. The
 * result of the closing a_2.y call is not kept, and the array holds module0 through module16.
 */
package app.di

import app.auth.social.AccountLinkFlow
import app.auth.social.CertificationCheck
import app.auth.social.EmailLookupLambda
import app.auth.social.EmailVerifyFlow
import app.auth.social.ErrorDialogShower
import app.auth.social.JoinFlow
import app.auth.social.LoginParams
import app.auth.social.PasswordChangeFlow
import app.auth.social.ProfileFlow
import app.auth.social.ReplaceSnsAccount
import app.auth.social.ResetPasswordFlow
import app.auth.social.SnsJoinFlow
import app.auth.social.SnsLinkNotLoggedInLambda
import app.auth.social.TokenRefreshLambda
import app.auth.social.UseCaseParams
import app.auth.social.UserIdLookupLambda
import app.auth.social.WithdrawFlow
import com.mbridge.msdk.dycreator.baseview.a_2

// Each module holds one factory definition; the next module is returned by the registering call.
object CoreModules {
    @JvmField
    val modules: Array<ci.a_2>

    init {
        // The start of the chain; it reaches the rest only through the first a_2.w call and is
        // also element 0 of the array.
        val module0 = ci.a_2()
        // The DefinitionFactory numbers here are 3 through 19 with no repeats and are not in
        // registration order; NetworkModules uses 20 through 28, so the two objects never share a
        // number.
        val module1 = a_2.w(
            xh.b_2(fi.a_2.e, EmailLookupLambda::class, null, DefinitionFactory(19), xh.e_2.Factory),
            module0,
        )
        // Like every definition in this file, this one passes fi.a_2.e, null and xh.e_2.Factory
        // and differs only in the class and the DefinitionFactory number.
        val module2 = a_2.w(
            xh.b_2(fi.a_2.e, ProfileFlow::class, null, DefinitionFactory(9), xh.e_2.Factory),
            module1,
        )
        val module3 = a_2.w(
            xh.b_2(fi.a_2.e, WithdrawFlow::class, null, DefinitionFactory(12), xh.e_2.Factory),
            module2,
        )
        val module4 = a_2.w(
            xh.b_2(fi.a_2.e, PasswordChangeFlow::class, null, DefinitionFactory(17), xh.e_2.Factory),
            module3,
        )
        val module5 = a_2.w(
            xh.b_2(fi.a_2.e, EmailVerifyFlow::class, null, DefinitionFactory(10), xh.e_2.Factory),
            module4,
        )
        val module6 = a_2.w(
            xh.b_2(fi.a_2.e, LoginParams::class, null, DefinitionFactory(7), xh.e_2.Factory),
            module5,
        )
        val module7 = a_2.w(
            xh.b_2(fi.a_2.e, UserIdLookupLambda::class, null, DefinitionFactory(11), xh.e_2.Factory),
            module6,
        )
        val module8 = a_2.w(
            xh.b_2(fi.a_2.e, JoinFlow::class, null, DefinitionFactory(8), xh.e_2.Factory),
            module7,
        )
        val module9 = a_2.w(
            xh.b_2(fi.a_2.e, SnsJoinFlow::class, null, DefinitionFactory(14), xh.e_2.Factory),
            module8,
        )
        val module10 = a_2.w(
            xh.b_2(fi.a_2.e, AccountLinkFlow::class, null, DefinitionFactory(13), xh.e_2.Factory),
            module9,
        )
        val module11 = a_2.w(
            xh.b_2(fi.a_2.e, CertificationCheck::class, null, DefinitionFactory(18), xh.e_2.Factory),
            module10,
        )
        val module12 = a_2.w(
            xh.b_2(fi.a_2.e, SnsLinkNotLoggedInLambda::class, null, DefinitionFactory(16), xh.e_2.Factory),
            module11,
        )
        val module13 = a_2.w(
            xh.b_2(fi.a_2.e, ReplaceSnsAccount::class, null, DefinitionFactory(4), xh.e_2.Factory),
            module12,
        )
        val module14 = a_2.w(
            xh.b_2(fi.a_2.e, ResetPasswordFlow::class, null, DefinitionFactory(3), xh.e_2.Factory),
            module13,
        )
        val module15 = a_2.w(
            xh.b_2(fi.a_2.e, ErrorDialogShower::class, null, DefinitionFactory(15), xh.e_2.Factory),
            module14,
        )
        val module16 = a_2.w(
            xh.b_2(fi.a_2.e, UseCaseParams::class, null, DefinitionFactory(5), xh.e_2.Factory),
            module15,
        )
        // Unlike the calls above, this one uses a_2.y and its return value is dropped, so
        // TokenRefreshLambda's definition is passed with module16 and adds no seventeenth entry to
        // the array.
        a_2.y(
            xh.b_2(fi.a_2.e, TokenRefreshLambda::class, null, DefinitionFactory(6), xh.e_2.Factory),
            module16,
        )
        // Listed in creation order; a module added to the chain above appears here only if it is
        // also named in this list.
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
            module9,
            module10,
            module11,
            module12,
            module13,
            module14,
            module15,
            module16,
        )
    }
}
