/*
 * The account found for a certification: its login ID (null for an SNS-only account) and the SNS
 * accounts linked to it.
 */
package melbera.login.model

import com.dorvira.altoolslogin.domain.entity.SocialAccount

data class FindAccount(
    @JvmField val loginId: String?,
    @JvmField val socialAccountList: List<SocialAccount>,
)
