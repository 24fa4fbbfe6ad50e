/*
 * Describes a file to open as a Parcelable sealed type: either a plain path or an entry path
 * inside archivePath, each with an OpenMode. Parceled by hand (no parcelize plugin in the build),
 * read back by RegularFileCreator and FileInArchiveCreator.
 */
package com.dorvira.example.data

import android.os.Parcel
import android.os.Parcelable
import models.OpenMode

sealed interface FileOpenItem : Parcelable {
    data class RegularFile(@JvmField val path: String, @JvmField val openType: OpenMode) : FileOpenItem {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(path)
            dest.writeString(openType.name)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<*> = RegularFileCreator()
        }
    }
    data class FileInArchive(@JvmField val path: String, @JvmField val openType: OpenMode, @JvmField val archivePath: String) : FileOpenItem {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(path)
            dest.writeString(openType.name)
            dest.writeString(archivePath)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<*> = FileInArchiveCreator()
        }
    }
}
