/*
 * The app's merged file-open helper (its R8 name kept, as home.ExplorerFragment names it): for
 * "open a file inside an archive" it extracts the one entry into the folder for opened files
 * (DecompressTarget.DEFAULT: the app's cache, "open") through the archive engine and hands the
 * result to the explorer on the main thread. A file of that name already there is reported as a
 * duplicate instead, unless the request says to overwrite it or to extract under a new name.
 */
package com.google.android.gms.internal.ads

import android.content.Context
import app.tortedor.AlzArchive
import fileopen.Duplicate
import fileopen.Failed
import fileopen.OpenResult
import fileopen.Resolved
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import open.OpenArchiveEntryRequest
import app.util3.StorageUtils
import storage.DecompressTarget

class s7_2(val context: Context?, val kind: Int) {

    /** The folder that DecompressTarget.DEFAULT names. */
    fun targetFolder(): File = File(context!!.cacheDir, "open")

    suspend fun open(request: OpenArchiveEntryRequest, onResult: Function1<Any?, Any?>) {
        val result = withContext(Dispatchers.IO) { runCatching { extract(request) }.getOrElse { Failed(it) } }
        onResult.invoke(result)
    }

    fun extract(request: OpenArchiveEntryRequest): OpenResult {
        val archivePath = request.archive.archivePath.trimEnd('/')
        val inner = request.archive.path.removePrefix(archivePath).trimStart('/')
        var folder = targetFolder()
        var target = File(folder, inner)
        var renameTo: File? = null
        if (target.exists()) {
            when (request.target) {
                DecompressTarget.DEFAULT -> return Duplicate(target.path)
                DecompressTarget.OVERWRITE -> target.delete()
                DecompressTarget.NEW_NAME -> {
                    // Extracted into a scratch folder first, then moved beside the earlier copy.
                    renameTo = File(StorageUtils.nextUniqueName(target.path))
                    folder = File(folder, ".new")
                    folder.deleteRecursively()
                    target = File(folder, inner)
                }
            }
        }
        folder.mkdirs()
        val archive = AlzArchive()
        archive.attachHandler(null) // the engine's handle; without it the archive never opens
        try {
            if (archive.openArchive(archivePath, true) % 2 == 0) {
                return Failed(IllegalStateException("cannot open $archivePath"))
            }
            for (index in 0 until archive.countFiles()) {
                val info = archive.readFileInfo(index) ?: continue
                if (info.fileName?.trimStart('/') == inner) {
                    archive.extractFiles(folder.path, intArrayOf(index))
                    break
                }
            }
        } finally {
            archive.closeArchive()
        }
        if (renameTo != null && target.exists() && target.renameTo(renameTo)) {
            folder.deleteRecursively()
            return Resolved(renameTo.path)
        }
        return if (target.exists()) Resolved(target.path) else Failed(IllegalStateException("not extracted: $inner"))
    }
}
