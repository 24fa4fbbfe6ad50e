/*
 * Keeps one random UUID string under the key auid in shared preferences, creating it on the first
 * request and returning the stored value after that.
 */
package com.dorvira.splunk.internal.data.datasource

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import appcontext.AppContextHolder
import java.util.UUID

internal class AuidStore {
    constructor() {
        preferences = AppContextHolder.appContext!!
            .context
            .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    constructor(context: Context) {
        // Uses a different preferences file from the no-argument constructor, so the two
        // constructors keep separate ids.
        preferences = context.getSharedPreferences(PROMO_BANNER_PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    val preferences: SharedPreferences

    /**
     * Locking on the instance stops two threads sharing one store from both creating an id.
     */
    @Synchronized
    fun getOrCreateAuid(): String {
        return preferences.getString(KEY_AUID, null) ?: UUID.randomUUID().toString().also { uuid ->
            preferences.edit {
                putString(KEY_AUID, uuid)
            }
        }
    }

    companion object {
        private const val PREFERENCE_NAME = "dorvira_splunk_preferences"
        private const val PROMO_BANNER_PREFERENCE_NAME = "promo_app_banner"
        private const val KEY_AUID = "auid"
    }
}
