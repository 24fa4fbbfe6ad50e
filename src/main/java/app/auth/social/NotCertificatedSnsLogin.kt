package app.auth.social

import melbera.login.model.SocialProvider
import com.dorvira.altoolslogin.domain.entity.SocialToken

/**
 * SNS 로그인이 실패한 상태 중
 * 본인 인증이 되지 않은 상태 데이터
 */
data class NotCertificatedSnsLogin(
    val snsLoginType: SocialProvider,
    val socialToken: SocialToken,
    val email: String,
) : SnsJoinResult()
