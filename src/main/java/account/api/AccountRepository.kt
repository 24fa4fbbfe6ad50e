/*
 * Wraps the member API for password changes, member checks, account lookup by CI, login unlock
 * time and profile fetches. Each method unwraps the response's result and, where needed, turns it
 * into a domain model. Only changePassword reads the token store; the other calls build their
 * requests from caller arguments alone.
 */
package account.api

import melbera.login.model.FindAccount
import melbera.login.model.MembershipGrade
import melbera.login.model.MyInfo
import melbera.login.model.SocialProvider
import app.network2.MemberApi
import auth.storage.TokenStore
import com.dorvira.altoolslogin.MelberaConfig
import com.dorvira.altoolslogin.data.api.request.ChangePasswordRequest
import com.dorvira.altoolslogin.data.api.request.CheckMemberByEmailRequest
import com.dorvira.altoolslogin.data.api.request.FindAccountByCertRequest
import com.dorvira.altoolslogin.data.api.request.GetLoginUnLockTimeRequest
import com.dorvira.altoolslogin.domain.entity.SocialAccount

class AccountRepository(
    val config: MelberaConfig,
    val api: MemberApi,
    private val tokenStore: TokenStore,
) {

    /**
     * Sent as the fields parameter of getMyInfo, so it controls which sections the server includes
     * in the profile response.
     */
    private val socialTypes = listOf(
        "ACCOUNT",
        "PASSWORD",
        "PERSONAL",
        "CERT",
    )

    suspend fun changePassword(
        password: String,
        newPassword: String,
        newPasswordConfirm: String,
    ) {
        // The stored refresh token goes with the request, but an empty one is sent as null, so ""
        // never reaches the server as a token.
        val credentials = tokenStore.getCredentials()

        api.changePassword(
            ChangePasswordRequest(
                password = password,
                newPassword = newPassword,
                confirmPassword = newPasswordConfirm,
                refreshToken = credentials.refreshToken.takeIf(String::isNotEmpty),
            ),
        )
    }

    suspend fun checkMemberByEmail(loginId: String): Boolean {
        return api.checkMemberByEmail(CheckMemberByEmailRequest(loginId)).result
    }

    suspend fun findAccountByCert(ci: String): FindAccount {
        val findAccountData = api.findAccountByCert(FindAccountByCertRequest(ci)).result

        return FindAccount(
            loginId = findAccountData.loginId,
            socialAccountList = findAccountData.socialAccountList.map {
                SocialAccount(
                    type = runCatching { SocialProvider.valueOf(it.type) }
                        .getOrDefault(SocialProvider.UNKNOWN),
                    email = it.email,
                )
            },
        )
    }

    suspend fun getLoginUnLockTime(loginId: String): Int {
        return api.getLoginUnlockTime(GetLoginUnLockTimeRequest(loginId)).result
    }

    suspend fun getMyInfo(): MyInfo {
        val data = api.getMyInfo(fields = socialTypes).result

        // The arguments are positional, so their order must match the MyInfo constructor.
        // MembershipGrade.valueOf throws IllegalArgumentException on an unrecognised grade, unlike
        // the lenient social type mapping above.
        return MyInfo(
            data.loginId,
            data.name,
            MembershipGrade.valueOf(data.grade),
            data.isExpiredPassword,
            data.id,
            data.ci,
        )
    }
}
