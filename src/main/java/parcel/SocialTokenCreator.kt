/*
 * Reads a SocialToken back from a parcel in the order writeToParcel wrote it.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.dorvira.altoolslogin.domain.entity.SocialToken

class SocialTokenCreator : Parcelable.Creator<SocialToken> {
    override fun createFromParcel(source: Parcel): SocialToken =
        SocialToken(source.readString()!!, source.readString(), source.readString())

    override fun newArray(size: Int): Array<SocialToken?> = arrayOfNulls(size)
}
