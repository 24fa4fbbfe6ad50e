/*
 * Decrypts Base64 text with an AES key derived from the app's own signing certificate. decrypt
 * hashes each signer certificate with SHA and passes the digest to createCipher. createCipher
 * hex-encodes the digest, runs it through the native getAESKey, and hashes that result with
 * SHA-256 to make the key. The first signer whose cipher decrypts without error gives the result.
 */
package com.dorvira.tortedor.security

import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast

import com.dorvira.tortedor.TorteDorAndroid

import java.security.MessageDigest
import java.util.Base64
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec


class HmacCryptoProcessorImpl(
    val application: TorteDorAndroid,
) {
    /**
     * A single IV shared by every cipher this class builds.
     */
    val iv = IvParameterSpec(ByteArray(16))
    
    init {
        // A failed load is only logged, so construction still succeeds. getAESKey then throws when
        // it is called, and decrypt catches that for each signer.
        try {
            System.loadLibrary("aes_key")
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }
    
    @Suppress("COMPATIBILITY_WARNING", "DEPRECATION")
    fun decrypt(code: String): String? {
        val packageInfo = application.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
                )
            } else {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            }
        }
        
        val signingInfo = packageInfo.signingInfo
        if (signingInfo != null) {
            val signatures = signingInfo.apkContentsSigners
            if (signatures != null) {
                // 서명이 여러개인 경우 방어
                var lastError: Throwable? = null
                // Any Throwable from one signer is kept and the next signer is tried. An empty
                // signer array ends at the IllegalStateException.
                for (signature in signatures) {
                    try {
                        val md = MessageDigest.getInstance("SHA")
                        md.update(signature.toByteArray())
                        val cipher: Cipher = createCipher(md)
                        return String(
                            cipher.doFinal(Base64.getDecoder().decode(code)),
                            charset = Charsets.UTF_8
                        )
                    } catch (e: Throwable) {
                        lastError = e
                    }
                }
                throw lastError ?: IllegalStateException("decrypt failed: no signers worked")
            }
        }
        // Reached only when signingInfo or its apkContentsSigners is null, so the caller gets null
        // instead of an exception.
        Toast.makeText(application, "signingInfo is null", Toast.LENGTH_SHORT).show()
        return null
    }
    
    @Throws(Exception::class)
    fun createCipher(md: MessageDigest): Cipher {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        
        val digest = md.digest()
        
        val result = CharArray(digest.size * 2)
        digest.forEachIndexed { index, b ->
            val digits = "0123456789abcdef"
            val byteVal = b.toInt()
            // Masking after toInt drops the sign extension. Byte 0xAB becomes -85, and -85 and
            // 0xF0 is 0xA0, which shifts to 10 and gives 'a', while -85 and 0x0F gives 'b'. A
            // 20-byte SHA-1 digest yields 40 characters.
            result[index * 2] = digits[(byteVal and 0xF0).shr(4)]
            result[(index * 2) + 1] = digits[byteVal and 0x0F]
        }
        
        val sha = result.concatToString().lowercase(Locale.US)
        
        val key = getAESKey(sha)
        val sha256 = MessageDigest.getInstance("SHA-256")
        val finalKey = key.toByteArray(Charsets.UTF_8)
        sha256.update(finalKey)
        
        // SHA-256 always gives 32 bytes, so the key length is fixed whatever the length of the
        // native string.
        val newKey = sha256.digest()
        val spec = SecretKeySpec(newKey, "AES")
        
        cipher.init(Cipher.DECRYPT_MODE, spec, iv)
        return cipher
    }
    
    external fun getAESKey(sourceKey: String): String
}
