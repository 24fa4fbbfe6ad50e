/*
 * Builds Google's datatransport runtime component by hand from a Context, checks whether a package
 * is installed, and creates native ad views through AdManager. Each method that needs the context
 * reads the shared field, so a constructor or a direct assignment must set it first.
 * buildAdComponents wires factories in dependency order: executor, context and backend registry
 * first, then schema, package name and event store, then scheduler, uploader and work initializer
 * sharing one store, and last the runtime that combines them.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent;
import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;

import javax.inject.Provider;


import ad.data.AdManager;
import ad.data.NativeAd;
import ad.data.NativeAdBinder;

/**
 * Provides factory methods for creating components related to ad loading and display.
 */
public final class AdComponentFactory {

    /**
     * Public and mutable; the no-argument constructor leaves it null, which buildAdComponents
     * rejects with an IllegalStateException naming android.content.Context.
     */
    public Context context;

    public AdComponentFactory() { }

    public AdComponentFactory(Context context) {
        this.context = context;
    }

    public AdComponentFactory(Context context, boolean z) {
        this.context = context;
    }

    /**
     * Returns a new component on each call, so two calls give two separate graphs, each with its
     * own cached instances.
     */
    public DaggerTransportRuntimeComponent buildAdComponents() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        DaggerTransportRuntimeComponent component = new DaggerTransportRuntimeComponent();
        // DoubleCheck caches the first get() result of a factory and reuses it; the executor,
        // registry, package name, event store and runtime providers are wrapped this way.
        component.a = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
        // InstanceFactory exposes the existing context as a provider that returns this same
        // object.
        InstanceFactory<Context> contextHolder = InstanceFactory.create(context);
        component.b = contextHolder;
        CreationContextFactory_Factory contextWrapper = new CreationContextFactory_Factory(contextHolder);
        component.c = DoubleCheck.provider(new MetadataBackendRegistry_Factory(contextHolder, contextWrapper));
        // Reads back field b, so it must be assigned above this line; reordering would hand null
        // to the factories below.
        Provider<?> sharedContext = component.b;
        // Unlike its neighbours, the schema manager factory is not wrapped in DoubleCheck.
        component.d = new SchemaManager_Factory(sharedContext);
        Provider<Object> innerProvider = DoubleCheck.provider(new EventStoreModule_PackageNameFactory(sharedContext));
        Provider<?> wrapperProvider = component.d;
        // The event store is built from the schema manager and the cached package-name provider,
        // then cached itself.
        Provider<Object> storeProvider = DoubleCheck.provider(new SQLiteEventStore_Factory(wrapperProvider, innerProvider));
        component.e = storeProvider;
        SchedulingConfigModule_ConfigFactory marker = new SchedulingConfigModule_ConfigFactory();
        Provider<?> appContext = component.b;
        SchedulingModule_WorkSchedulerFactory scheduleProvider = new SchedulingModule_WorkSchedulerFactory(appContext, storeProvider, marker);
        Provider<?> firstProvider = component.a;
        Provider<?> secondProvider = component.c;
        // storeProvider fills two parameters here, three in the uploader and two in the work
        // initializer; because it is cached, all of them receive one store object.
        DefaultScheduler_Factory combined = new DefaultScheduler_Factory(firstProvider, secondProvider, scheduleProvider, storeProvider, storeProvider);
        Uploader_Factory combinedWithContext = new Uploader_Factory(appContext, secondProvider, storeProvider, scheduleProvider,
                firstProvider, storeProvider, storeProvider);
        WorkInitializer_Factory combinedWithStore = new WorkInitializer_Factory(firstProvider, storeProvider, scheduleProvider, storeProvider);
        // Only the executor, context, registry, schema, store and runtime providers are kept on
        // the component; the scheduler pieces live only inside this runtime factory.
        component.f = DoubleCheck.provider(new TransportRuntime_Factory(combined, combinedWithContext, combinedWithStore));
        return component;
    }

    /**
     * Null or blank names give false without a PackageManager query; otherwise true
     * only when getPackageInfo finds the package.
     */
    public boolean isPackageInstalled(String packageName) {
        if (packageName != null) {
            if (kotlin.text.StringsKt.isBlank(packageName)) {
                packageName = null;
            }
            if (packageName != null) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // Flag 0 asks for no extra package details since only existence matters; only
                    // NameNotFoundException is caught, so any other exception from the lookup
                    // reaches the caller.
                    packageManager.getPackageInfo(packageName, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException unused) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Any exception during view creation goes to Crashlytics and null is returned, so callers must
     * accept a null view.
     */
    public android.view.View createNativeAdView(NativeAd nativeAd) {
        NativeAdBinder binder = new NativeAdBinder();
        try {
            Object adFlow = AdManager.eventChannel;
            Context context = this.context;
            return AdManager.createNativeAdView(context, nativeAd, binder);
        } catch (Exception e) {
            // Only Exception is caught; an Error thrown during creation still propagates.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

}
