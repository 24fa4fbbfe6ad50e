package app.auth.social

import melbera.login.model.SocialProvider
import com.dorvira.altoolslogin.domain.entity.SocialToken

/**
 * SNS 로그인 결과, 계정을 찾을 수 없을 때
 */
data class NotFoundSocialAccount(
    val snsLoginType: SocialProvider,
    val socialToken: SocialToken,
    val email: String,
) : SnsJoinResult()
