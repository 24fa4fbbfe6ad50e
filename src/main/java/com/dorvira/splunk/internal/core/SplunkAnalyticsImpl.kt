/*
 * Implements the public analytics calls on top of one EventPipeline that initialize builds or
 * reuses. Until core is set, logEvent, setUserId and setUuid only log a debug message and return,
 * and commonProperties returns an empty map. initialize fills in ServiceLocator by creating only
 * the objects it lacks: the database holder, preferences source, HEC client, repository, trigger
 * objects and pipeline. Later instances therefore share them. After that, each call works through
 * the pipeline's scope, repository and atomic state.
 */
package com.dorvira.splunk.internal.core

import android.content.pm.PackageManager
import android.os.Build

import app.cash.sqldelight.driver.android.AndroidSqliteDriver

import appcontext.AppContextHolder

import com.dorvira.splunk.api.SplunkAnalytics
import com.dorvira.splunk.api.SplunkConfig
import com.dorvira.splunk.db.SplunkDatabase
import com.dorvira.splunk.internal.data.datasource.PreferencesDataSource
import com.dorvira.splunk.internal.data.di.ServiceLocator
import com.dorvira.splunk.internal.domain.entity.AppInfo
import com.google.crypto.tink.internal.e0_2

import debug.DebugSettings

import holder.ValueHolder

import kotlinx.atomicfu.update
import kotlinx.coroutines.launch

import logging.Logger

import mapper.toPropertyMap

import repository.EventRepository

import trigger.TriggerSource

internal class SplunkAnalyticsImpl : SplunkAnalytics {
    /**
     * Volatile, so a pipeline set by initialize on one thread is seen by calls made on other
     * threads.
     */
    @Volatile
    var core: EventPipeline? = null

    override val commonProperties: Map<String, Any?>
        get() = core?.let { pipeline ->
            val meta = pipeline.state.value
            // Built from a single read of the atomic state.
            toPropertyMap(meta)
        } ?: emptyMap<String, Any?>().also {
            if (DebugSettings.isLogEnabled) {
                Logger.log(
                    2,
                    "초기화 이전 또는 실패로 인해 getCommonProperties 를 호출할 수 없습니다.",
                    null,
                )
            }
        }


    override fun logEvent(eventName: String, parameters: Map<String, Any?>?) {
        val eventPipeline = core
        if (eventPipeline == null) {
            val message = "초기화 이전 또는 실패로 인해 logEvent($eventName) 를 호출할 수 없습니다."
            if (DebugSettings.isLogEnabled) {
                Logger.log(2, message, null)
            }

            return
        }

        // The time is taken before launch, so it records when logEvent was called. The properties
        // are read only when the coroutine runs, so a setUserId made in between is already
        // applied.
        val millis = System.currentTimeMillis()
        eventPipeline.scope.launch {
            eventPipeline.repository.saveEvent(eventName, parameters, millis, eventPipeline.state.value)
        }
    }

    override fun setUserId(userId: Long?) {
        val eventPipeline = core
        if (eventPipeline == null) {
            val message = "초기화 이전 또는 실패로 인해 setUserId($userId) 를 호출할 수 없습니다."
            if (DebugSettings.isLogEnabled) {
                Logger.log(2, message, null)
            }

            return
        }

        val dataSource = eventPipeline.repository.preferencesSource as PreferencesDataSource
        // Uses the same monitor as the pipeline's read of user_id. A null userId removes the key,
        // and that read turns a missing key back into null.
        synchronized(dataSource) {
            val editor = dataSource.preferences.edit()
            if (userId != null) {
                editor.putLong("user_id", userId)
            } else {
                editor.remove("user_id")
            }
            editor.apply()
        }
        // update retries the copy if another update intervened, so a concurrent setUuid is not
        // lost.
        eventPipeline.state.update { metadata ->
            metadata.copy(userId = userId)
        }
    }

    override fun setUuid(uuid: String) {
        val eventPipeline = core
        if (eventPipeline == null) {
            val message = "초기화 이전 또는 실패로 인해 setUuid($uuid) 를 호출할 수 없습니다."
            if (DebugSettings.isLogEnabled) {
                Logger.log(2, message, null)
            }

            return
        }

        // Only the in-memory state changes here; nothing is written to preferences, and a newly
        // built pipeline starts with uuid null.
        eventPipeline.state.update { metadata ->
            metadata.copy(uuid = uuid)
        }
    }

    fun initialize(config: SplunkConfig) {
        // A later call on the same instance keeps the first pipeline and ignores the new config.
        if (core != null) return

        // If ServiceLocator already holds a pipeline, it is reused as is, and this config is not
        // applied to it.
        var pipeline = ServiceLocator.pipeline
        if (pipeline == null) {
            val context = AppContextHolder.appContext.context
            // Any failure, including a missing context, gives a null versionName instead of
            // stopping initialization.
            val versionName = runCatching {
                requireNotNull(context) { "context is null" }
                val packageName = context.packageName
                val packageManager = context.packageManager
                (if (Build.VERSION.SDK_INT >= 33) {
                    packageManager.getPackageInfo(packageName, com.vungle.ads.internal.ui.a_2.b())
                } else {
                    packageManager.getPackageInfo(packageName, 0)
                }).versionName
            }.getOrNull()
            val appInfo = AppInfo(versionName)

            var repository = ServiceLocator.repository
            if (repository == null) {
                var databaseHolder = ServiceLocator.databaseHolder
                if (databaseHolder == null) {
                    val databaseContext = AppContextHolder.appContext.context
                    val driver = AndroidSqliteDriver(
                        SplunkDatabase.Schema,
                        databaseContext!!,
                        "dorvira_splunk.db",
                    )
                    databaseHolder = ValueHolder(SplunkDatabase(driver))
                    ServiceLocator.databaseHolder = databaseHolder
                }

                var preferencesDataSource = ServiceLocator.preferencesDataSource
                if (preferencesDataSource == null) {
                    preferencesDataSource = PreferencesDataSource()
                    ServiceLocator.preferencesDataSource = preferencesDataSource
                }

                var hecClient = ServiceLocator.hecClient
                if (hecClient == null) {
                    // Once created, the client keeps the URL and token of this config for every
                    // later repository built from ServiceLocator.
                    hecClient = e0_2(config.hecUrl, config.token)
                    ServiceLocator.hecClient = hecClient
                }

                repository = EventRepository(databaseHolder, preferencesDataSource, hecClient, 10)
                ServiceLocator.repository = repository
            }

            var triggerHolder = ServiceLocator.triggerHolder
            if (triggerHolder == null) {
                triggerHolder = ValueHolder(6)
                ServiceLocator.triggerHolder = triggerHolder
            }

            var triggerSource = ServiceLocator.triggerSource
            if (triggerSource == null) {
                triggerSource = TriggerSource(5)
                ServiceLocator.triggerSource = triggerSource
            }

            pipeline = EventPipeline(appInfo, config, repository, triggerHolder, triggerSource)
            ServiceLocator.pipeline = pipeline
        }
        core = pipeline
    }
}
