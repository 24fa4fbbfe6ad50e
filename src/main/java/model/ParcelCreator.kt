/*
 * Reads the login models back from a parcel, in the order their writeToParcel wrote them: kind 0
 * is IamportCertInfo, any other kind SocialAccount.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import com.dorvira.altoolslogin.domain.entity.IamportCertInfo
import com.dorvira.altoolslogin.domain.entity.SocialAccount
import melbera.login.model.Gender
import melbera.login.model.SocialProvider

@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    /**
     * Each read must match the writer's order and types exactly, since one field out of place
     * shifts every later read. A null where !! is used throws NullPointerException, and an unknown
     * enum name makes valueOf throw IllegalArgumentException.
     */
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // A nullable Boolean takes two ints: a presence flag (0 means null, with no second int)
        // and then the value, nonzero meaning true. So 1,0 gives false, a lone 0 gives null, and a
        // nullable Int is the flag and then the int.
        0 -> IamportCertInfo(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            Gender.valueOf(source.readString()!!),
            source.readLong(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
        )
        else -> SocialAccount(SocialProvider.valueOf(source.readString()!!), source.readString())
    } as T

    /**
     * The element type follows kind, matching what createFromParcel builds.
     */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<IamportCertInfo>(size)
        else -> arrayOfNulls<SocialAccount>(size)
    } as Array<T?>
}
