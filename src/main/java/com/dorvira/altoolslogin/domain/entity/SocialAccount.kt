/*
 * Pairs a social login provider with an optional email as a Parcelable value object. Equality and
 * hashing use both properties, and the parcel holds the provider's enum name followed by the
 * email, an order that CREATOR must read back the same way.
 */
package com.dorvira.altoolslogin.domain.entity

import android.os.Parcel
import android.os.Parcelable
import model.ParcelCreator
import melbera.login.model.SocialProvider

class SocialAccount(
    val type: SocialProvider,
    val email: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialAccount) return false
        if (type != other.type) return false
        if (email != other.email) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // When email is null it adds 0, so the hash becomes 31 * type.hashCode().
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SocialAccount(type=$type, email=$email)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialAccount> = ParcelCreator(1)
    }
}
