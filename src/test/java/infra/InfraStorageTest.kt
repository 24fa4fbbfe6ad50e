/*
 * Checks static helpers from StorageUtils, AppUtils, GeneralUtils and MiscUtils directly, using a
 * temporary directory only for the copy-name case.
 */
package infra

import app.util.GeneralUtils
import app.util.MiscUtils
import app.util3.AppUtils
import app.util3.StorageUtils
import com.dorvira.tortedor.R
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The path, copy-name and status helpers that the file screens share. */
@RunWith(RobolectricTestRunner::class)
class InfraStorageTest {
    @Test
    fun copyNamesSkipExistingFiles() {
        val dir = Files.createTempDirectory("infra").toFile()
        File(dir, "a.txt").createNewFile()
        File(dir, "a (1).txt").createNewFile()
        val path = File(dir, "a.txt").absolutePath
        // With a.txt and a (1).txt present, the next free copy name is a (2).txt in the same
        // folder.
        assertEquals(File(dir, "a (2).txt").absolutePath, StorageUtils.nextUniqueName(path))
        // The result is one past the number in the name: "a (1).txt" gives 2.
        assertEquals(2, StorageUtils.getDuplicateIndex("a (1).txt"))
    }

    @Test
    fun pathHelpersSplitArchivePaths() {
        // The trailing separator is ignored and the archive file counts as the last segment, so
        // the parent is /sdcard/x.
        assertEquals("/sdcard/x", AppUtils.getParent("/sdcard/x/y.zip/", '/'))
        // With false as the first argument the extension is dropped, so y.zip gives y.
        assertEquals("y", AppUtils.getFileName(false, "/sdcard/x/y.zip", '/'))
        // A path inside an archive is cut back to the archive file itself, here y.zip.
        assertEquals("/sdcard/x/y.zip", AppUtils.findArchiveRoot("/sdcard/x/y.zip/in/z.txt"))
        assertTrue(AppUtils.isArchiveFile("b.7z"))
        assertFalse(AppUtils.isArchiveFile("b.txt"))
        assertTrue(StorageUtils.isStorageRoot("/"))
    }

    @Test
    fun nativeStatusCodesMapToMessages() {
        assertTrue(GeneralUtils.isSuccess(1))
        assertFalse(GeneralUtils.isSuccess(33554688))
        assertEquals(R.string.error_wrong_password, MiscUtils.getErrorMessageRes(33554688))
        // A status code with no mapping falls back to the generic error text.
        assertEquals(R.string.base_error_message, MiscUtils.getErrorMessageRes(12345))
    }
}
