/*
 * The SDK's process-wide singletons. SplunkAnalyticsImpl.initialize fills each field that is still
 * null and reuses the ones already set.
 */
package com.dorvira.splunk.internal.data.di

import com.dorvira.splunk.internal.core.EventSender
import com.dorvira.splunk.internal.data.api.SplunkHttpPoster
import com.dorvira.splunk.internal.data.datasource.AuidStore
import local.EventLocalDataSource
import media.SenderSupport
import repository.EventRepository
import webview.SenderExtras

object ServiceLocator {
    @JvmField @Volatile var eventSender: EventSender? = null
    @JvmField @Volatile var repository: EventRepository? = null
    @JvmField @Volatile var localDataSource: EventLocalDataSource? = null
    @JvmField @Volatile internal var preferenceStore: AuidStore? = null
    @JvmField @Volatile var httpPoster: SplunkHttpPoster? = null
    @JvmField @Volatile var senderSupport: SenderSupport? = null
    @JvmField @Volatile var senderExtras: SenderExtras? = null
}
