/*
 * Builds the AEAD cipher of the token store once: an AES256_GCM keyset kept in shared preferences
 * and wrapped by a master key in the Android keystore (Tink's AndroidKeysetManager).
 */
package app.lambda

import android.content.Context
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import crypto.TokenCipher

class CipherProvider(context: Context) {
    private val appContext = context.applicationContext

    val cipher: TokenCipher by lazy {
        AeadConfig.register()
        val manager = AndroidKeysetManager.Builder()
            .withSharedPref(appContext, KEYSET_NAME, PREFERENCES_NAME)
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri(MASTER_KEY_URI)
            .build()
        manager.keysetHandle.getPrimitive(Aead::class.java)
    }

    private companion object {
        const val KEYSET_NAME = "token_store_keyset"
        const val PREFERENCES_NAME = "token_store_keyset_prefs"
        const val MASTER_KEY_URI = "android-keystore://token_store_master_key"
    }
}
