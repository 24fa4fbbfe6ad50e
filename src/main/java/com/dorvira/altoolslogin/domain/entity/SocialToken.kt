/*
 * Holds social-login tokens and writes them to a Parcel as three strings. SocialTokenCreator
 * rebuilds the token and must read them back in the same order.
 */
package com.dorvira.altoolslogin.domain.entity

import android.os.Parcel
import android.os.Parcelable
import parcel.SocialTokenCreator

/**
 * 소셜 로그인 토큰 정보.
 */
data class SocialToken(
    val authorizationToken: String,
    val authorizationCode: String?,
    val refreshToken: String?,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The order is authorizationToken, authorizationCode, refreshToken, and the two nullable
     * values may be written as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authorizationToken)
        dest.writeString(authorizationCode)
        dest.writeString(refreshToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialToken> = SocialTokenCreator()
    }
}
