/*
 * A serializable record for a ValteZo item. It holds an id, a main colour, optional store and
 * landing links, and placement slots. It also holds image URLs, impression and interval limits,
 * allowed regions, and localized texts keyed by string.
 */
package valtezo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type name independent of this class's package. Defaulted
 * fields may be absent from decoded input.
 */
@Serializable
@SerialName("com.dorvira.ad.valtezo.model.ValteZo")
data class ValteZo(
    val id: String,
    val mainColorHex: String,
    val playStoreId: String? = null,
    val homeLandingURL: String? = null,
    val mypageLandingURL: String? = null,
    val enabled: Boolean = true,
    val slots: List<Placement> = emptyList(),
    val homeIconURL: String? = null,
    val mypageImageURL: String? = null,
    val maxImpressions: Int? = null,
    val displayIntervalDays: Int? = null,
    val regions: List<String>? = null,
    val translations: Map<String, ValteZoLocalizedContent> = emptyMap()
)
