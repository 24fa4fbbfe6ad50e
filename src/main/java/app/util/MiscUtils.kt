package app.util

import ad.model.AdException
import android.content.Context
import android.os.Environment
import android.util.Log
import com.applovin.mediation.MaxError
import com.dorvira.tortedor.TorteDorAndroid
import com.dorvira.tortedor.R
import java.io.File
import java.util.Locale
import java.util.Scanner

abstract class MiscUtils {
    companion object {
        /**
         * Codes that are not listed map to base_error_message, the same string as code 1. Several
         * codes share one message.
         */
        @JvmStatic
        fun getErrorMessageRes(code: Int): Int {
            return when (code) {
                1 -> R.string.base_error_message
                1792 -> R.string.error_unknown
                2048 -> R.string.error_outof_memory
                2816 -> R.string.error_module_not_found
                3840 -> R.string.error_abort
                67108864 -> R.string.repair_fail
                16777219 -> R.string.notfound_enofarchive
                16777472 -> R.string.invalidfile
                16777728 -> R.string.error_file_not_found
                16777984 -> R.string.error_filealready_exists
                16778240 -> R.string.error_disk_full
                16778496 -> R.string.error_access_denied
                16778752 -> R.string.error_sharing_violation
                16779008 -> R.string.invalidpath
                16779264 -> R.string.filename_exced_range
                16779520 -> R.string.error_write_fail
                16779776 -> R.string.error_read_fail
                16780032 -> R.string.filecreate_file
                16780288 -> R.string.end_of_file
                16780800 -> R.string.error_newfolder
                16781056 -> R.string.error_device_not_ready
                16781312 -> R.string.error_dest_same_source
                16781568 -> R.string.dialog_permission_error
                33554432 -> R.string.error_crc
                33554435 -> R.string.error_unknown_header
                33554688 -> R.string.error_wrong_password
                33554691 -> R.string.error_header_break
                33554944 -> R.string.error_header_break
                33555200 -> R.string.error_bad_data
                33555456 -> R.string.error_encrypt_filelist
                33555968 -> R.string.unsupport_enrypttype
                33556224 -> R.string.unknown_coder
                33557248 -> R.string.error_repair_filenotfound
                33557504 -> R.string.notsupport_solidrepair
                33557760 -> R.string.notexist_nextdisk
                33558016 -> R.string.error_nosupport
                33558272 -> R.string.invalid_version
                33558528 -> R.string.filesize_zero
                33559040 -> R.string.empty_archive
                33559296 -> R.string.edc_or_wrongpassword
                33559552 -> R.string.nosupport_filenamelength
                50331904 -> R.string.error_crc
                50332160 -> R.string.error_crc
                50332416 -> R.string.error_crc
                67109120 -> R.string.error
                83886080 -> R.string.spanned_file
                100663296 -> R.string.error_rename_exist_name
                100663552 -> R.string.error_file_not_exist
                100663808 -> R.string.error_not_support_recompress_spanned_file
                100664320 -> R.string.error_folder_not_exist
                100664576 -> R.string.error_limit_file_name
                else -> R.string.base_error_message
            }
        }

        // Root of the second external storage volume, cut before its "/android/data/" part.
        @JvmStatic
        fun getSecondaryStorageRoot(): File? {
            val context: Context = TorteDorAndroid.instance
            var root: File? = null
            // Index 0 is the primary volume and index 1 the first secondary one. The entry can be
            // null when that volume is unavailable.
            val dirs = context.getExternalFilesDirs(null as String?)
            if (dirs != null && dirs.size >= 2) {
                val dir = dirs[1]
                if (dir != null) {
                    val path = dir.absolutePath
                    // The match ignores case, using Locale.ENGLISH so locale-specific lowercasing
                    // cannot change the search. The cut is taken from the original path, so its
                    // case is kept.
                    val index = path.lowercase(Locale.ENGLISH).indexOf("/android/data/")
                    if (index != -1) {
                        // For example, "/storage/VOL/Android/data/pkg/files" gives "/storage/VOL".
                        val prefix = path.substring(0, index)
                        root = File(prefix)
                    }
                }
            }
            return root
        }

        // Every known code keeps the SDK's own message.
        @JvmStatic
        fun toAdError(e: MaxError): AdException {
            return when (e.code) {
                -1001, -1000, -24, -23, -5603, -5602, -5601, -5400, -5302, -5001, -4205, -1009, 204,
                -5214, -5213, -5212, -5211, -5210, -5209, -5208, -5207, -5206, -5205, -5204, -5203,
                -5202, -5201, -5200 -> {
                    e.requestLatencyMillis
                    AdException(e.code, e.message)
                }
                else -> {
                    e.requestLatencyMillis
                    // Codes not listed above keep the SDK message, prefixed with the unknown code.
                    AdException(e.code, "Unknown error code: ${e.code}, message: ${e.message}")
                }
            }
        }

        // A zero level stands for a missing value.
        @JvmStatic
        fun logByLevel(level: Int, message: String, error: Throwable?) {
            if (level == 0) {
                throw NullPointerException()
            }
            // Ordinal 0 logs at debug level without the throwable and ordinal 1 at error level
            // with it. Any other ordinal is unreachable.
            val ordinal = level - 1
            if (ordinal != 0) {
                if (ordinal == 1) {
                    Log.e("SampleSplunk", message, error)
                    return
                }
                throw NoWhenBranchMatchedException()
            }
            Log.d("SampleSplunk", message)
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                val value = b.toInt() and 255
                // Output is always lowercase, two chars per byte. For example, 0x0A, 0xFF gives
                // "0aff".
                builder.append("0123456789abcdef"[value / 16])
                builder.append("0123456789abcdef"[value % 16])
            }
            return builder.toString()
        }

        // Collects writable storage roots from /proc/mounts and vold.fstab, skipping duplicates
        // by comparing a fingerprint of each directory's listing.
        @JvmStatic
        fun findStorageVolumes(): HashMap<String, File?> {
            // Keys are "sdCard", "externalSdCard", "sdCard_<n>" and "externalUSB_<n>". HashMap
            // gives no order among them.
            val hashMap = HashMap<String, File?>(10)
            val volumePathList1 = ArrayList<String>(10)
            val volumePathList2 = ArrayList<String>(10)
            // The first list holds candidate paths and the second holds confirmed ones. Only paths
            // found in both survive the filter further down.
            volumePathList1.add("/mnt/sdcard")
            volumePathList2.add("/mnt/sdcard")

            // Any exception while reading a file abandons the rest of that file silently. The
            // paths gathered so far are kept.
            try {
                val mountsFile = File("/proc/mounts")
                if (mountsFile.exists()) {
                    val scanner = Scanner(mountsFile)
                    while (scanner.hasNext()) {
                        val line = scanner.nextLine()
                        // Fields are split on single spaces: device, mount point, filesystem type.
                        // A vold block mount is only confirmed when its type is sdcardfs.
                        if (line.startsWith("/dev/block/vold/")) {
                            val splitLine = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
                            val mountPoint = splitLine[1]
                            if (mountPoint != "/mnt/sdcard") {
                                volumePathList1.add(mountPoint)
                                if (splitLine[2].equals("sdcardfs", true)) {
                                    volumePathList2.add(mountPoint)
                                }
                            }
                            continue
                        }
                        // Fuse mounts count only if the mount point contains "usb" in any case.
                        if (line.startsWith("/dev/fuse")) {
                            val mountPoint = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                            if (mountPoint.lowercase(Locale.ENGLISH).indexOf("usb") != -1) {
                                volumePathList1.add(mountPoint)
                                volumePathList2.add(mountPoint)
                            }
                            continue
                        }
                        // A line whose device starts with a known candidate path is treated as
                        // that path mounted elsewhere. The new mount point replaces the old one in
                        // both lists.
                        for (knownPath in volumePathList1) {
                            if (line.startsWith(knownPath)) {
                                val splitLine = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
                                val newMountPoint = splitLine[1]
                                if (newMountPoint != "/mnt/sdcard") {
                                    volumePathList1.add(newMountPoint)
                                    if (splitLine[2].equals("sdcardfs", true)) {
                                        volumePathList2.add(newMountPoint)
                                    }
                                    volumePathList1.remove(knownPath)
                                    volumePathList2.remove(knownPath)
                                }
                                // The break must directly follow the add and remove. Iterating on
                                // after changing volumePathList1 would throw
                                // ConcurrentModificationException.
                                break
                            }
                        }
                    }
                    scanner.close()
                }
            } catch (exception: Exception) {
            }

            try {
                val fstabFile = File("/system/etc/vold.fstab")
                if (fstabFile.exists()) {
                    val scanner = Scanner(fstabFile)
                    while (scanner.hasNext()) {
                        val line = scanner.nextLine()
                        if (line.startsWith("dev_mount")) {
                            // The third field of a dev_mount line is the mount point. Anything
                            // from the first ':' onward is cut off, and such paths are confirmed
                            // at once.
                            var mountPoint = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()[2]
                            if (mountPoint.contains(":")) {
                                mountPoint = mountPoint.substring(0, mountPoint.indexOf(":"))
                            }
                            if (mountPoint != "/mnt/sdcard") {
                                volumePathList1.add(mountPoint)
                                volumePathList2.add(mountPoint)
                            }
                        }
                    }
                    scanner.close()
                }
            } catch (exception: Exception) {
            }

            var index = 0
            while (index < volumePathList1.size) {
                if (!volumePathList2.contains(volumePathList1[index])) {
                    volumePathList1.removeAt(index)
                    // This steps back after a removal so the element shifted into this index is
                    // checked too.
                    index--
                }
                index++
            }

            volumePathList2.clear()
            // The fingerprint of a directory is each child's name hash and length. Two paths with
            // the same listing count as one volume, so only the first is kept. All empty writable
            // directories share "[]", so only one of them survives.
            val fingerprints = ArrayList<String>(10)
            for (path in volumePathList1) {
                val dir = File(path)
                if (dir.exists() && dir.isDirectory && dir.canWrite()) {
                    val files = dir.listFiles()
                    val builder = StringBuilder("[")
                    if (files != null) {
                        for (child in files) {
                            builder.append(child.name.hashCode().toString() + ":" + child.length() + ", ")
                        }
                    }
                    builder.append("]")
                    if (!fingerprints.contains(builder.toString())) {
                        val lowerPath = path.lowercase(Locale.getDefault())
                        // n is the map size at the time of insertion. For example, a third non-USB
                        // volume after "sdCard" and "externalSdCard" becomes "sdCard_2".
                        val indexedKey = "sdCard_" + hashMap.size
                        var key = "sdCard"
                        if (hashMap.size != 0) {
                            if (lowerPath.indexOf("usb") == -1 && lowerPath.indexOf("otg") == -1) {
                                key = if (!hashMap.containsKey("externalSdCard")) {
                                    "externalSdCard"
                                } else {
                                    indexedKey
                                }
                            } else {
                                // USB and OTG paths take the first free index: externalUSB_0, then
                                // externalUSB_1, and so on.
                                key = "externalUSB_0"
                                var usbIndex = 0
                                while (hashMap.containsKey(key)) {
                                    usbIndex++
                                    key = "externalUSB_$usbIndex"
                                }
                            }
                        }

                        fingerprints.add(builder.toString())
                        hashMap[key] = dir
                    }
                }
            }

            volumePathList1.clear()
            // If nothing qualified, the primary external storage directory is used as "sdCard".
            if (hashMap.isEmpty()) {
                hashMap["sdCard"] = Environment.getExternalStorageDirectory()
            }
            // With a single entry, that entry is always "sdCard", so adding the secondary root
            // never overwrites anything.
            if (hashMap.size == 1) {
                val secondaryRoot = getSecondaryStorageRoot()
                if (secondaryRoot != null && secondaryRoot.exists() && secondaryRoot.isDirectory) {
                    hashMap["externalSdCard"] = getSecondaryStorageRoot()
                }
            }
            return hashMap
        }
    }

}
