/*
 * Holds the outcome of one identity verification as a value object that can be compared, hashed,
 * printed and written to an Android Parcel. equals and hashCode both cover all seventeen
 * properties in declaration order, so instances with equal fields are equal and hash alike.
 * writeToParcel emits the properties in that same order, with strings written directly, gender as
 * its enum name and nullable Boolean or Int values preceded by a presence int. The CREATOR has to
 * read exactly this sequence back, so adding, removing or reordering a property means changing
 * both sides together.
 */
package com.dorvira.altoolslogin.domain.entity

import android.os.Parcel
import android.os.Parcelable
import melbera.login.model.Gender
import model.ParcelCreator

class IamportCertInfo(
    /**
     * 본인인증 건에 대해 아임포트 시스템에서 사용하는 고유번호
     */
    val impUid: String?,
    /**
     * 주문번호
     */
    val merchantUid: String?,
    val pgTid: String?,
    /**
     * 사용한 본인인증서비스 pg
     */
    val pgProvider: String?,
    /**
     * 사용자 이름
     */
    val name: String,
    /**
     * 사용자 성별
     */
    val gender: Gender,
    /**
     * 생년월일 timestamp
     */
    val birth: Long,
    /**
     * 생년월일 string
     */
    val birthday: String?,
    /**
     * 내/외국인 구분
     */
    val foreigner: Boolean?,
    /**
     * 사용자 전화번호
     */
    val phone: String?,
    /**
     * 사용자 통신사
     */
    val carrier: String?,
    /**
     * 본인인증 성공 여부
     */
    val certified: Boolean?,
    /**
     * 본인인증 성공시각
     */
    val certifiedAt: Int?,
    /**
     * CI
     */
    val uniqueKey: String,
    /**
     * DI
     */
    val uniqueInSite: String,
    /**
     * 사용한 본인 인증 종류
     */
    val origin: String?,
    /**
     * Verified내/외국인 구분
     */
    val foreignerV2: Boolean?,
) : Parcelable {

    /**
     * Returns 0 because the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    /**
     * Compares every property, including the nullable ones, so two instances match only when all
     * seventeen values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IamportCertInfo) return false
        if (impUid != other.impUid) return false
        if (merchantUid != other.merchantUid) return false
        if (pgTid != other.pgTid) return false
        if (pgProvider != other.pgProvider) return false
        if (name != other.name) return false
        if (gender != other.gender) return false
        if (birth != other.birth) return false
        if (birthday != other.birthday) return false
        if (foreigner != other.foreigner) return false
        if (phone != other.phone) return false
        if (carrier != other.carrier) return false
        if (certified != other.certified) return false
        if (certifiedAt != other.certifiedAt) return false
        if (uniqueKey != other.uniqueKey) return false
        if (uniqueInSite != other.uniqueInSite) return false
        if (origin != other.origin) return false
        if (foreignerV2 != other.foreignerV2) return false
        return true
    }

    /**
     * Folds each property into the result with the usual multiply-by-31 step, and a null property
     * contributes 0; it covers the same properties as equals, which keeps equal instances hashing
     * alike.
     */
    override fun hashCode(): Int {
        var result = impUid?.hashCode() ?: 0
        result = 31 * result + (merchantUid?.hashCode() ?: 0)
        result = 31 * result + (pgTid?.hashCode() ?: 0)
        result = 31 * result + (pgProvider?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + birth.hashCode()
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (foreigner?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (carrier?.hashCode() ?: 0)
        result = 31 * result + (certified?.hashCode() ?: 0)
        result = 31 * result + (certifiedAt?.hashCode() ?: 0)
        result = 31 * result + uniqueKey.hashCode()
        result = 31 * result + uniqueInSite.hashCode()
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + (foreignerV2?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property in declaration order.
     */
    override fun toString(): String {
        return "IamportCertInfo(impUid=$impUid, merchantUid=$merchantUid, pgTid=$pgTid, pgProvider=$pgProvider, name=$name, gender=$gender, birth=$birth, birthday=$birthday, foreigner=$foreigner, phone=$phone, carrier=$carrier, certified=$certified, certifiedAt=$certifiedAt, uniqueKey=$uniqueKey, uniqueInSite=$uniqueInSite, origin=$origin, foreignerV2=$foreignerV2)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so the nullable strings need no presence flag, unlike the
        // Boolean and Int properties below.
        dest.writeString(impUid)
        dest.writeString(merchantUid)
        dest.writeString(pgTid)
        dest.writeString(pgProvider)
        dest.writeString(name)
        // Gender is stored by its name, not its ordinal, so reordering the Gender constants leaves
        // the output unchanged, but renaming one does not.
        dest.writeString(gender.name)
        dest.writeLong(birth)
        dest.writeString(birthday)
        // Nullable values are written as a presence flag followed by the value
        if (foreigner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, true writes 1 then 1, false writes 1 then 0, and null writes only a
            // single 0.
            dest.writeInt(if (foreigner) 1 else 0)
        }
        dest.writeString(phone)
        dest.writeString(carrier)
        if (certified == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (certified) 1 else 0)
        }
        if (certifiedAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A value of 5 writes 1 and then 5, while null writes only 0, so the reader must check
            // the flag before reading a second int.
            dest.writeInt(certifiedAt)
        }
        dest.writeString(uniqueKey)
        dest.writeString(uniqueInSite)
        dest.writeString(origin)
        if (foreignerV2 == null) {
            dest.writeInt(0)
            // Because foreignerV2 is the last property, this return only ends the method; any
            // property added after it must be written before this point.
            return
        }
        dest.writeInt(1)
        dest.writeInt(if (foreignerV2) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IamportCertInfo> = ParcelCreator(0)
    }

}
