/*
 * Bundles dialog arguments: an optional id and ci, the SocialProvider list, the chosen provider
 * and its SocialToken.
 */
package app.login2

import melbera.login.model.SocialProvider
import com.dorvira.altoolslogin.domain.entity.SocialToken

data class LinkExistingAccountDialogArgs(
    val id: String?,
    val snsTypeList: ArrayList<SocialProvider>,
    val ci: String?,
    val snsType: SocialProvider,
    val socialToken: SocialToken
) : DialogArgs
