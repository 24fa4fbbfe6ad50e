package app.auth.social

import com.dorvira.altoolslogin.domain.entity.IamportCertInfo

/**
 * 인증되지 않은 계정
 */
data class NotCertificated(
    val iamportCertInfo: IamportCertInfo
) : LoginBase()
