/*
 * The Application. Its callers read it through several static names that all hold this one object
 * (instance, appInstance, application, INSTANCE, d, state, taskFactory, mediaUpdater), so onCreate
 * sets them before any activity runs. It creates the login manager and the analytics SDK, keeps
 * the list of live activities, binds the background service on demand, tells the media store
 * about changed paths and hands the system's storage and locale broadcasts on to the screens.
 */
package com.dorvira.tortedor;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.MediaScannerConnection;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import ad.data.AdManager;

import app.ads.AdEventCollector;
import app.ads.ReturnAdTracker;
import app.ads.rewards.DispatchFunction;
import app.archive.ArchiveBrowser;
import app.binder.attrs.ServiceBinder;
import app.transfer.callbacks.RequestExecutor;
import app.transfer.callbacks.TransferCallback;
import app.components.AppComponents;
import app.ui2.TortedorServiceConnection;

import com.dorvira.altoolslogin.MelberaConfig;
import com.dorvira.altoolslogin.MelberaLoginManager;
import com.dorvira.splunk.api.AppContext;
import com.dorvira.splunk.api.Splunk;
import com.dorvira.splunk.api.SplunkConfig;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.tortedor.security.NativeSecrets;
import com.dorvira.tortedor.service.TorteDorService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import archive.task.ArchiveExtractTask;

import java.util.ArrayList;
import java.util.List;

import options.TransferOptions;
import tasks.FileTask;
import tasks.TransferTask;

public class TorteDorAndroid extends Application {

    private static final String TAG = "TorteDorAndroid";

    public static TorteDorAndroid instance;
    public static TorteDorAndroid appInstance;
    public static TorteDorAndroid application;
    public static TorteDorAndroid INSTANCE;
    public static TorteDorAndroid d;
    public static TorteDorAndroid state;
    public static TorteDorAndroid taskFactory;
    public static TorteDorAndroid mediaUpdater;
    public static Context appContext;

    /** The intent the service was started with; null while it is not running. */
    public Intent serviceIntent;
    /** Set by TortedorServiceConnection while the service is bound, null otherwise. */
    public ServiceBinder serviceHolder;
    public ServiceConnection serviceConnection;

    public static Context getAppContext() {
        return appContext;
    }

    public static TorteDorAndroid getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appInstance = this;
        application = this;
        INSTANCE = this;
        d = this;
        state = this;
        taskFactory = this;
        mediaUpdater = this;
        appContext = getApplicationContext();

        registerActivityLifecycleCallbacks(AppComponents.activityTracker());
        relaySystemBroadcasts();
        // the file service that copy, move and archive tasks run on: bound before the explorer's first paste
        connectService();
        // the image loader of the file lists and the home banner
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // the ad layer: remote defaults, the dispatcher, and its events sent to analytics
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.ads_remote_config_defaults);
        AdManager.init(this);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (scope, continuation) -> AdManager.eventChannel.collect(new AdEventCollector(), continuation));
        // the return ad: the app's process coming back to the front (DispatchFunction case 21)
        ReturnAdTracker returnAdTracker = new ReturnAdTracker(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(
                (LifecycleEventObserver) (owner, event) -> new DispatchFunction(returnAdTracker, 21).invoke(event));

        MelberaLoginManager.newInstance(this, new MelberaConfig(
                getString(R.string.melbera_client_id),
                getString(R.string.melbera_app_name_for_user_agent),
                NativeSecrets.INSTANCE.naverLoginNcsKey(this),
                getString(R.string.kakao_auth_scheme),
                getString(R.string.product_flavor)), null);

        try {
            Splunk.INSTANCE.initialize(new AppContext(this), new SplunkConfig(
                    getString(R.string.splunk_hec_url),
                    NativeSecrets.INSTANCE.getSplunkToken(this),
                    getPackageName(),
                    SplunkConfig.DEFAULT_SOURCE, SplunkConfig.DEFAULT_SOURCE_TYPE,
                    com.dorvira.splunk.api.SendMode.BATCH, SplunkConfig.DEFAULT_BATCH_SIZE,
                    SplunkConfig.DEFAULT_BATCH_INTERVAL_MS, true));
        } catch (RuntimeException e) {
            // The SDK refuses a config without its token or address; the app runs on without
            // analytics.
            Log.w(TAG, "analytics not started: " + e.getMessage());
        }
    }

    /**
     * Hands the system's storage, locale and media-scan broadcasts on under the app's own actions,
     * which the screens' listeners (broadcastreceiver) register for; a volume's path goes in "path".
     */
    private void relaySystemBroadcasts() {
        BroadcastReceiver relay = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Intent own = new Intent("com.dorvira.tortedor." + (Intent.ACTION_LOCALE_CHANGED.equals(action) ? "LOCALE_CHANGED"
                        : Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(action) ? "MEDIA_SCAN_FINISHED"
                        : Intent.ACTION_MEDIA_MOUNTED.equals(action) ? "MEDIA_MOUNTED" : "MEDIA_UNMOUNTED")).setPackage(getPackageName());
                if (intent.getData() != null) {
                    own.putExtra("path", intent.getData().getPath());
                }
                sendBroadcast(own);
            }
        };
        IntentFilter storage = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        storage.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        storage.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        storage.addDataScheme("file");
        ContextCompat.registerReceiver(this, relay, storage, ContextCompat.RECEIVER_EXPORTED);
        ContextCompat.registerReceiver(this, relay, new IntentFilter(Intent.ACTION_LOCALE_CHANGED), ContextCompat.RECEIVER_EXPORTED);
    }

    /** Starts the background service and binds it; the binder arrives in serviceHolder. */
    public void connectService() {
        synchronized (this) {
            if (serviceIntent == null) {
                serviceIntent = new Intent(this, TorteDorService.class);
                startService(serviceIntent);
            }
            if (serviceConnection == null) {
                serviceConnection = new TortedorServiceConnection(this);
                bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /** The bound service; null, after starting the binding, while it is not bound. */
    private TorteDorService boundService() {
        ServiceBinder binder = serviceHolder;
        if (binder == null) {
            connectService();
            return null;
        }
        return binder.service;
    }

    /** Makes task the service's current one and runs it on a new worker thread. */
    private static void runOnWorker(TorteDorService service, FileTask task) {
        service.currentTask = task;
        service.workerThread = new Thread(task);
        service.workerThread.start();
    }

    /**
     * Adds items (files on disk) into the archive of info on the service's worker thread; copy
     * false moves them (the sources are deleted). Null, after starting the binding, while the
     * service is not bound.
     */
    public ArchiveExtractTask createAddTask(long id, ArchiveBrowser browser, ArrayList items, FileInfo info,
            TransferCallback callback, RequestExecutor executor, boolean copy) {
        TorteDorService service = boundService();
        if (service == null) {
            return null;
        }
        ArchiveExtractTask task = browser.newAddTask(id, items, info, callback, executor, copy);
        runOnWorker(service, task);
        return task;
    }

    /** The clipboard's copy (or move) into the open archive: the same job as createAddTask. */
    public ArchiveExtractTask startCompress(long id, ArchiveBrowser browser, ArrayList items, FileInfo info,
            TransferCallback callback, RequestExecutor executor, boolean copy) {
        return createAddTask(id, browser, items, info, callback, executor, copy);
    }

    /**
     * Copies (move false) or moves items (FileItems on disk) into destination on the service's
     * worker thread. Null, after starting the binding, while the service is not bound.
     */
    public TransferTask createTransferTask(long id, ArchiveBrowser store, List items, String destination,
            TransferCallback listener, RequestExecutor callback, boolean move, TransferOptions options) {
        TorteDorService service = boundService();
        if (service == null) {
            return null;
        }
        service.startForegroundNotification();
        TransferTask task = new TransferTask(id, store, listener, callback, move);
        task.prepare(service, items, destination, options);
        runOnWorker(service, task);
        return task;
    }

    /** Tells the media store that these paths were added, renamed or removed. */
    public void enqueueTask(String[] paths) {
        if (paths != null && paths.length > 0) {
            MediaScannerConnection.scanFile(this, paths, null, null);
        }
    }

    public void notifyPathsRemoved(String[] paths) {
        enqueueTask(paths);
    }

    public void notifyDeleted(String[] paths) {
        enqueueTask(paths);
    }
}
