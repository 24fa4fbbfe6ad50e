/*
 * Describes the recommendation response: an envelope holding a result code, a message and a nested
 * Data that carries a list of products. Every property has a default, so any key may be missing
 * from the JSON.
 */
package com.dorvira.ad.internal.coupangreco

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoupangRecoResponseDto(
    @Json(name = "rCode") val rCode: String? = null,
    @Json(name = "rMessage") val rMessage: String? = null,
    @Json(name = "data") val data: Data? = null
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "result") val result: List<Product>? = null
    )

    /**
     * When their keys are missing, the non-null fields isRocket, productId and productPrice fall
     * back to false, 0 and 0f.
     */
    @JsonClass(generateAdapter = true)
    data class Product(
        @Json(name = "isRocket") val isRocket: Boolean = false,
        @Json(name = "productId") val productId: Long = 0L,
        @Json(name = "productImage") val productImage: String? = null,
        @Json(name = "productName") val productName: String? = null,
        @Json(name = "productPrice") val productPrice: Float =0f,
        @Json(name = "productUrl") val productUrl: String? = null,
        @Json(name = "impressionUrl") val impressionUrl: String? = null,
    )
}
