/*
 * Serializable optional text for the home and mypage views of one ValteZo translation entry.
 */
package valtezo

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input may omit any of them.
 */
@Serializable
data class ValteZoLocalizedContent(
    val homeContent: String? = null,
    val homeSubContent: String? = null,
    val mypageName: String? = null,
    val mypageContent1: String? = null,
    val mypageHighlight1: String? = null,
    val mypageContent2: String? = null,
    val mypageSubContent: String? = null
)
