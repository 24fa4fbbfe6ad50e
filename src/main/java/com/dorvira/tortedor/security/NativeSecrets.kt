/*
 * Supplies secrets produced by native code, keyed by the package name and a lowercase hex SHA-1 of
 * the first signing certificate. getSignatureSha1 computes that hash once and caches it. The token
 * getters pass it, with the package name, to the private native functions.
 */
package com.dorvira.tortedor.security

import android.content.pm.PackageManager
import android.os.Build

import com.dorvira.tortedor.TorteDorAndroid

import java.security.MessageDigest
import java.util.Locale

object NativeSecrets {
    
    init {
        // Unlike in HmacCryptoProcessorImpl, a load failure is not caught here, so it surfaces on
        // first use of the object.
        System.loadLibrary("aes_key")
    }
    
    private external fun nativeSplunkToken(applicationId: String, signatureSha1: String): String
    
    private external fun nativeNaverLoginNcsKey(applicationId: String, signatureSha1: String): String
    
    fun naverLoginNcsKey(appInstance: TorteDorAndroid): String {
        return nativeNaverLoginNcsKey(appInstance.packageName, getSignatureSha1(appInstance))
    }
    
    // 서명 sha1 해시를 가져오는 메소드
    @Volatile
    var cachedSignatureSha1: String? = null
    
    fun getSignatureSha1(appInstance: TorteDorAndroid): String {
        // The empty string from a failed lookup is cached too, so the lookup is never retried.
        // Concurrent first calls may each compute the value.
        cachedSignatureSha1?.let { return it }
        val sha1 = runCatching {
            val packageName = appInstance.packageName
            val packageInfo = appInstance.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(
                        packageName,
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
                    )
                } else {
                    packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )
                }
            }
            val signingInfo = packageInfo.signingInfo
            val firstSignature = signingInfo?.apkContentsSigners?.firstOrNull()
            firstSignature?.let {
                val md = MessageDigest.getInstance("SHA")
                md.update(it.toByteArray())
                // '%02x' keeps leading zeros, so byte 0x0a gives '0a' and a 20-byte digest yields
                // 40 characters. This matches the hex form built in HmacCryptoProcessorImpl for
                // the same signer.
                md.digest().joinToString("") { b -> "%02x".format(b) }.lowercase(Locale.US)
            } ?: ""
        }.getOrDefault("")
        cachedSignatureSha1 = sha1
        return sha1
    }
    
    fun getSplunkToken(appInstance: TorteDorAndroid): String {
        return nativeSplunkToken(appInstance.packageName, getSignatureSha1(appInstance))
    }
}
