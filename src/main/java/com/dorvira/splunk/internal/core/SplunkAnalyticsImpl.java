/*
 * Public entry point that builds one EventSender on the first initialize and forwards every later
 * call to it. Initialization reuses any object already held in ServiceLocator's static fields and
 * creates only the missing ones, so the database, preference store, HTTP poster, repository and
 * sender helpers are shared process-wide. Until core is set, every other method only logs a level
 * 2 message and returns. Once it is set, logEvent launches its work on the sender's scope, while
 * setUserId and setUuid replace the shared CommonProperties.
 */
package com.dorvira.splunk.internal.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import appcontext.AppContextHolder;

import com.dorvira.splunk.api.AppContext;
import com.dorvira.splunk.api.SplunkAnalytics;
import com.dorvira.splunk.api.SplunkConfig;
import com.dorvira.splunk.internal.data.api.SplunkHttpPoster;
import com.dorvira.splunk.internal.data.datasource.AuidStore;
import com.dorvira.splunk.internal.data.di.ServiceLocator;
import com.dorvira.splunk.internal.domain.entity.AppInfo;
import com.dorvira.splunk.internal.domain.entity.CommonProperties;

import debug.DebugSettings;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import local.EventLocalDataSource;

import log.Logger;

import media.SenderSupport;

import repository.EventRepository;

import app.util.GeneralUtils;

import webview.SenderExtras;

public final class SplunkAnalyticsImpl implements SplunkAnalytics {
    /**
     * Volatile so that a sender assigned by initialize on one thread is seen by calls on other
     * threads. Null means not initialized.
     */
    public volatile EventSender core;

    public final void initialize(SplunkConfig params) {
        // A second call does nothing, even when it passes a different config.
        if (this.core != null) {
            return;
        }
        // A sender already stored in ServiceLocator is reused without reading params at all.
        EventSender eventSender = ServiceLocator.eventSender;
        if (eventSender == null) {
            AppContext instance = AppContextHolder.appContext;
            if (instance == null) {
                // Initialization stops with core still null.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
            Context context = instance.getContext();
            Object str;
            // Any failure, including a null context, is caught and kept, so an unreadable package
            // gives a null version instead of aborting initialization.
            try {
                PackageInfo packageInfo;
                if (context != null) {
                    String packageName = context.getPackageName();
                    PackageManager packageManager = context.getPackageManager();
                    // API 33 and above call the getPackageInfo overload that takes PackageInfoFlags,
                    // while older levels pass flags 0.
                    if (Build.VERSION.SDK_INT >= 33) {
                        packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
                    } else {
                        packageInfo = packageManager.getPackageInfo(packageName, 0);
                    }
                } else {
                    throw new IllegalArgumentException("context is null");
                }

                str = packageInfo.versionName;
            } catch (Throwable th) {
                str = th;
            }
            // For example, a versionName of "x" yields AppInfo("x"), and a caught exception yields
            // AppInfo(null).
            String str2 = (String) (str instanceof Throwable ? null : str);

            Build.VERSION.RELEASE.getClass();
            AppInfo aVar = new AppInfo(str2, "android", Build.VERSION.RELEASE);
            EventRepository eventRepository = ServiceLocator.repository;
            if (eventRepository == null) {
                EventLocalDataSource localDataSource = ServiceLocator.localDataSource;
                if (localDataSource == null) {
                    AppContext appContext = AppContextHolder.appContext;
                    if (appContext != null) {
                        Context databaseContext = appContext.getContext();
                        // The database file dorvira_splunk.db is opened with schema version 1.
                        databaseContext.getClass();
                        // The new data source is stored so that later initializations share the
                        // same database.
                        localDataSource = new EventLocalDataSource(databaseContext);
                        ServiceLocator.localDataSource = localDataSource;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appContext");
                        throw null;
                    }
                }
                AuidStore preferenceStore = ServiceLocator.preferenceStore;
                if (preferenceStore == null) {
                    preferenceStore = new AuidStore();
                    ServiceLocator.preferenceStore = preferenceStore;
                }
                SplunkHttpPoster splunkHttpPoster = ServiceLocator.httpPoster;
                // The poster takes hecUrl and token from params only when none exists yet. A later
                // config with other values keeps the first poster.
                if (splunkHttpPoster == null) {
                    SplunkConfig splunkConfig = params;
                    splunkHttpPoster = new SplunkHttpPoster(splunkConfig.getHecUrl(), splunkConfig.getToken());
                    ServiceLocator.httpPoster = splunkHttpPoster;
                }
                // The repository wires together the data source, preference store and poster,
                // whether they existed before or were just built.
                eventRepository = ServiceLocator.repository =
                        new EventRepository(localDataSource, preferenceStore, splunkHttpPoster);
            }

            SenderSupport senderSupport = ServiceLocator.senderSupport;
            if (senderSupport == null) {
                senderSupport = new SenderSupport(AppContextHolder.appContext.getContext());
                ServiceLocator.senderSupport = senderSupport;
            }
            SenderExtras senderExtras = ServiceLocator.senderExtras;

            if (senderExtras == null) {
                senderExtras = new SenderExtras();
                senderExtras.register();
                ServiceLocator.senderExtras = senderExtras;
            }
            eventSender = new EventSender(aVar, params, eventRepository, senderSupport, senderExtras);
            ServiceLocator.eventSender = eventSender;
        }

        this.core = eventSender;
    }

    @Override
    public final Map getCommonProperties() {
        // This value is returned as is when core is null. Otherwise it is replaced by params built
        // from the current CommonProperties.
        Map map = Collections.emptyMap();
        boolean z = this.core != null;
        if (z) {
            EventSender eventSender = this.core;
            if (eventSender != null) {
                map = GeneralUtils.buildCommonParams(
                        ((AtomicReference<CommonProperties>) eventSender.session).get());
            }
        } else if (DebugSettings.isLogEnabled) {
            Logger.log("초기화 이전 또는 실패로 인해 getCommonProperties 를 호출할 수 없습니다.", 2, (Throwable) null);
        }
        return map;
    }

    @Override
    public final void logEvent(String str, Map map) {
        // A null event name throws NullPointerException here, before core is checked.
        str.getClass();
        EventSender eventSender = this.core;
        if (eventSender != null) {
            // The time is taken here, on the caller's thread, so the event carries the moment
            // logEvent was called rather than the moment the coroutine runs.
            long currentTimeMillis = System.currentTimeMillis();
            EventSendCoroutineKt.launchEvent(eventSender, str, currentTimeMillis, map);
            return;
        }
        if (DebugSettings.isLogEnabled) {
            String concat = "초기화 이전 또는 실패로 인해 logEvent(" + str + ") 를 호출할 수 없습니다.";
            Logger.log(concat, 2, (Throwable) null);
        }
    }

    @Override
    public final void setUserId(Long userId) {
        EventSender eventSender = this.core;
        if (eventSender != null) {
            AuidStore store = ((EventRepository) eventSender.sender).preferenceStore;
            // The editor is built and applied while holding the store's lock. apply writes
            // asynchronously, so the value may not be on disk when the method returns.
            synchronized (store) {
                SharedPreferences.Editor editor = store.getPreferences().edit();
                // A null userId removes the stored key instead of writing a value.
                if (userId != null) {
                    editor.putLong("user_id", userId);
                } else {
                    editor.remove("user_id");
                }
                editor.apply();
            }
            AtomicReference<CommonProperties> state = (AtomicReference<CommonProperties>) eventSender.session;
            Object current;
            CommonProperties newUserId;
            // The loop reads the state, builds a copy with the new userId and repeats until
            // compareAndSet(current, copy) returns true, so the copy is always built from the
            // latest value read.
            do {
                current = state.get();
                newUserId = (CommonProperties) current;
                newUserId = newUserId.copy(newUserId.getAppId(), newUserId.getAppVersion(), newUserId.getOsName(),
                        newUserId.getOsVersion(), newUserId.getAuid(), newUserId.getUuid(), userId);
            } while (!state.compareAndSet((CommonProperties) current, newUserId));
        } else if (DebugSettings.isLogEnabled) {
            String message = "초기화 이전 또는 실패로 인해 setUserId(" + userId + ") 를 호출할 수 없습니다.";
            Logger.log(message, 2, (Throwable) null);
        }
    }

    @Override
    public final void setUuid(String uuid) {
        String message;
        EventSender eventSender = this.core;
        if (eventSender != null) {
            AtomicReference<CommonProperties> state = (AtomicReference<CommonProperties>) eventSender.session;
            CommonProperties newUuid;
            Object current;
            // This is the same retry loop as in setUserId, but the uuid is only kept in memory and
            // never written to preferences.
            do {
                current = state.get();
                newUuid = (CommonProperties) current;
                newUuid = newUuid.copy(newUuid.getAppId(), newUuid.getAppVersion(), newUuid.getOsName(),
                        newUuid.getOsVersion(), newUuid.getAuid(), uuid, newUuid.getUserId());
            } while (!state.compareAndSet((CommonProperties) current, newUuid));
        } else if (DebugSettings.isLogEnabled) {
            message = "초기화 이전 또는 실패로 인해 setUuid(" + uuid + ") 를 호출할 수 없습니다.";
            Logger.log(message, 2, (Throwable) null);
        }
    }
}
