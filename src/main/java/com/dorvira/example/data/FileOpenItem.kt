/*
 * Describes a file to open as a Parcelable sealed type: either a plain path or an entry path
 * inside archivePath, each with an OpenMode.
 */
package com.dorvira.example.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import models.OpenMode

sealed interface FileOpenItem : Parcelable {
    @Parcelize
    data class RegularFile(val path: String, val openType: OpenMode) : FileOpenItem
    @Parcelize
    data class FileInArchive(val path: String, val openType: OpenMode, val archivePath: String) : FileOpenItem
}
