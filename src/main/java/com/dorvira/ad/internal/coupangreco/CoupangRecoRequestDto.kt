/*
 * Describes the JSON request body for a recommendation ad call as nested Moshi data classes, each
 * serialized by its own generated adapter. device, imp and user must always be given, while app
 * and affiliate, and most leaf fields, default to null when absent.
 */
package com.dorvira.ad.internal.coupangreco

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoupangRecoRequestDto(
    @Json(name = "device") val device: Device,
    @Json(name = "imp") val imp: Imp,
    @Json(name = "user") val user: User,
    @Json(name = "app") val app: App? = null,
    @Json(name = "affiliate") val affiliate: Affiliate? = null,
) {
    /**
     * lmt is the only Device field without a default, so every Device must be built with it.
     */
    @JsonClass(generateAdapter = true)
    data class Device(
        @Json(name = "id") val id: String? = null,
        @Json(name = "lmt") val lmt: Int,
        @Json(name = "ip") val ip: String? = null,
        @Json(name = "ua") val ua: String? = null,
    )

    /**
     * imageSize is the only required Imp field; the rest default to null.
     */
    @JsonClass(generateAdapter = true)
    data class Imp(
        @Json(name = "imageSize") val imageSize: String,
        @Json(name = "adType") val adType: Int? = null,
        @Json(name = "placementId") val placementId: String? = null,
        @Json(name = "pos") val pos: Int? = null,
    )

    @JsonClass(generateAdapter = true)
    data class User(
        @Json(name = "puid") val puid: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class App(
        @Json(name = "bundleId") val bundleId: String? = null,
        @Json(name = "domain") val domain: String? = null,
        @Json(name = "id") val id: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class Affiliate(
        @Json(name = "subId") val subId: String? = null,
    )
}
