package app.login2

import melbera.login.model.SocialProvider
import com.dorvira.altoolslogin.domain.entity.SocialToken

/**
 * Same fields as LinkExistingAccountDialogArgs, so only the class tells them apart.
 */
data class ReplaceExistingAccountDialogArgs(
    val id: String?,
    val snsTypeList: ArrayList<SocialProvider>,
    val ci: String?,
    val snsType: SocialProvider,
    val socialToken: SocialToken
) : DialogArgs
