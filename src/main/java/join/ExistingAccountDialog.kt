package join

import melbera.login.model.SocialProvider

/**
 * 이미 존재하는 계정 정보
 * [id] 계정 아이디
 * [snsTypeList] 연동된 SNS 타입 목록
 */
data class ExistingAccountDialog(
    val id: String?,
    val snsTypeList: ArrayList<SocialProvider>
) : ScaleGestureListener
