/*
 * Packs many unrelated deferred calls into one Runnable. a_5 picks a branch in run(), and b, c and
 * d are cast to that branch's argument types. Most branches pass their three values straight to a
 * static helper of a video event dispatcher, an ad SDK, a consumer or a login bridge. Case 17
 * reports an ad preparation error and case 18 records a non-fatal Crashlytics event. Any other
 * kind loads a thumbnail for a file-list row, either from an archive thumbnail queue or through
 * Universal Image Loader's engine, which is reached by reflection.
 */
package com.google.android.exoplayer2.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.gms.common.util.BiConsumer;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.C3;
import com.inmobi.media.Ca;
import com.inmobi.media.Kj;
import com.inmobi.media.Mo;
import com.inmobi.media.Nj;
import com.inmobi.media.Uk;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.fl;
import com.inmobi.media.g1_2;
import com.inmobi.media.l1;
import com.inmobi.media.pi;
import com.inmobi.media.qa_2;
import com.inmobi.media.to;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.internal.unity_bridge.internal.a_2$a;
import com.moloco.sdk.publisher.MolocoAdError;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.LogEntry;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import app.cache.ImageCache;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.CrashlyticsUncaughtExceptionHandler;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import app.ads.rewards.LibraryInternals;
import loading.LoadCallback;
import app.ui.filelist.FileListAdapter;
import app.filelist.ThumbnailCallback;
import app.ui.callbacks.SwitchedFunction2;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import android.content.res.Resources;
import android.view.View;
import app.media.ThumbnailItem;
import entries.FileEntry;
import archive.ArchiveManager;
import archive.entries.CompressedFileEntry;
import archive.entries.DirectoryEntry;
import archive.entries.NormalFileEntry;
import app.storage2.CacheKey;
import java.util.concurrent.Executor;
import webviewlogin.WebLoginBridge;

// Runs one of several deferred calls; a_5 selects which one and b, c, d are its arguments.
public final class n implements Runnable {
    /**
     * Branch selector: 0 to 20 name the explicit cases, and any other value, negatives included,
     * runs the file-thumbnail branch.
     */
    public final int a_5;
    
    /**
     * These arguments are untyped; a wrong type for the chosen kind is not caught here and fails
     * with ClassCastException when run() casts it.
     */
    public final Object b;
    public final Object c;
    public final Object d;
    
    /**
     * Shortcut for kind 18, which needs only the reporter and the throwable; d holds an empty map.
     */
    public n(CrashlyticsCore reporter, Throwable throwable) {
        this.a_5 = 18;
        this.b = reporter;
        this.c = throwable;
        this.d = Collections.emptyMap();
    }
    
    /**
     * General constructor; first, second and third must match the casts in the branch that kind
     * selects. For example, kind 17 needs an AdsMediaSource, a MediaPeriodId and an IOException.
     */
    public n(Object first, Object second, Object third, int kind) {
        this.a_5 = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }
    
    //--------
    // Runnable
    //--------
    
    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        switch(a_5) {
            // Kind 0 forwards an input format change and its decoder reuse evaluation to the video
            // event dispatcher.
            case 0: ((VideoRendererEventListener.EventDispatcher)b).inputFormatChanged((Format)c, (DecoderReuseEvaluation)d); break;
            // Kinds 1 to 16 pass b, c and d unchanged, in that order, to static helpers of ad SDK
            // classes; only the casts happen here.
            case 1: com.moloco.sdk.internal.unity_bridge.internal.a_2.a((MolocoUnityLoadCallback)b, (String)c, (MolocoAdError.AdCreateError)d); break;
            case 2: a_2$a.a((MolocoUnityLoadCallback)b, (String)c, (MolocoAdError)d); break;
            case 3: AnalyticsClient.d((Sdk.SDKError.Reason)b, (String)c, (LogEntry)d); break;
            case 4: AssetDownloader.a((DownloadRequest)b, (AssetDownloader)c, (AssetDownloadListener)d); break;
            case 5: DefaultAdLoader$fetchAdMetadata$1.b((DefaultAdLoader)b, (Placement)c, (Response)d); break;
            // Here and in kind 9, d is passed as a plain Object, so any value is accepted.
            case 6: com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.c((com.mbridge.msdk.config.dynamic.binddata.wrapper.d_2)b, (String)c, d); break;
            case 7: C3.a((C3)b, (ViewGroup)c, (Mo)d); break;
            case 8: Ca.a((pi)b, (Ca)c, (String)d); break;
            case 9: Kj.a((Nj)b, (ImageView)c, d); break;
            case 10: Uk.a((l1)b, (Uk)c, (InMobiAdRequestStatus)d); break;
            case 11: fl.b((InMobiUnifiedIdInterface)b, (JSONObject)c, (Error)d); break;
            case 12: l1.a((l1)b, (Function0)c, (Function1)d); break;
            case 13: l1.a((l1)b, (pi)c, (String)d); break;
            case 14: qa_2.a((qa_2)b, (g1_2)c, (Context)d); break;
            case 15: qa_2.a((qa_2)b, (pi)c, (Context)d); break;
            case 16: to.a((AdConfig.WebAssetCacheConfig)b, (to)c, (Context)d); break;
            case 17: {
                AdsMediaSource adsmsrc = (AdsMediaSource)b;
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId)c;
                // All three casts run before the loader is fetched, so a wrong argument type fails
                // before anything is reported.
                IOException error = (IOException)d;
                // Reports a failed ad preparation to the ads loader, naming the ad by its group
                // index and its index within that group. The loader is the source's private field.
                AdsLoader adsLoader = (AdsLoader)LibraryInternals.get(adsmsrc, "adsLoader");
                adsLoader.handlePrepareError(adsmsrc, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup, error);
                break;
            }
            case 18: {
                CrashlyticsCore reporter = (CrashlyticsCore)b;
                Throwable throwable = (Throwable)c;
                // The event gets an empty key-value map.
                Map<String,String> map = Collections.emptyMap();
                CrashlyticsController controller = reporter.controller;
                // The recorded thread is whichever one runs this task, not necessarily the one
                // that raised the throwable.
                Thread thread = Thread.currentThread();
                // getClass() acts as a null check here: a null controller throws
                // NullPointerException.
                controller.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                CrashlyticsUncaughtExceptionHandler crashHandler = controller.crashHandler;
                boolean isrunning;
                // While the crash handler is processing a fatal crash, the non-fatal event is
                // dropped; with no handler installed, recording goes ahead.
                if(crashHandler!=null) isrunning = crashHandler.handlingCrash.get();
                else                   isrunning = false;
                if(isrunning==false) {
                    // The timestamp is kept in whole seconds: 1,234,567 ms becomes 1,234 s.
                    long j = currentTimeMillis / 1000;
                    String str = controller.currentSessionId();
                    // Without an open session there is nowhere to persist the event, so it is only
                    // logged as a warning and discarded.
                    if(str==null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    } else {
                        EventMetadata eventdata = new EventMetadata(str, j, map);
                        SessionReportingCoordinator activesession = controller.session;
                        activesession.getClass();
                        String message = "Persisting non-fatal event for session ".concat(str);
                        // Level 2 is Log.VERBOSE, so the message is built every time but written
                        // only when verbose logging is enabled for the tag.
                        if(Log.isLoggable("FirebaseCrashlytics", 2)) Log.v("FirebaseCrashlytics", message, null);
                        // The event is persisted with type "error", the session's metadata and the
                        // current thread.
                        activesession.persistNonFatal(throwable, thread, "error", eventdata, false);
                    }
                }
                break;
            }
            case 19: {
                WebLoginBridge bridge = (WebLoginBridge)b;
                String str1 = (String)c;
                String str2 = (String)d;
                SwitchedFunction2 callback = bridge.accountService;
                // A null second string throws NullPointerException here, before the account
                // service callback is invoked.
                str2.getClass();
                callback.invoke(str1, str2);
                break;
            }
            // Kind 20 hands c, cast to String, and d, uncast, to the consumer.
            case 20: ((BiConsumer)b).accept((String)c, d); break;
            default: {
                // Default branch: b is the row's entry, c its thumbnail view and d the adapter.
                // Each entry type takes its own path to a thumbnail.
                FileEntry fileitem = (FileEntry)b;
                ImageView view = (ImageView)c;
                FileListAdapter adapter = (FileListAdapter)d;
                if(fileitem instanceof CompressedFileEntry) {
                    CompressedFileEntry fSelItem = (CompressedFileEntry)fileitem;
                    // Encrypted archives get no thumbnail, and nothing happens when no archive
                    // session is open.
                    if(fSelItem.isCryptArchive==false && ArchiveManager.current()!=null) {
                        ArchiveManager session = ArchiveManager.current();
                        String uriString = fSelItem.nameInArchive;
                        long modified = fSelItem.lastModified;
                        ThumbnailCallback getThumbCb = new ThumbnailCallback(view, fileitem, false);
                        String pathString = session.resolveEntryPath(uriString);
                        // The cache is keyed by the resolved path plus lastModified, so an entry
                        // that changed after it was cached misses and is queued again.
                        Bitmap thumb = (Bitmap)((ImageCache)LoadCallback.getInstance().owner).get(new CacheKey(pathString,modified));
                        if(thumb!=null) {
                            // A cached bitmap is delivered synchronously on the calling thread.
                            getThumbCb.onBitmapLoaded(thumb);
                        } else {
                            int index = fSelItem.indexInArchive;
                            String abstrPath = fSelItem.path;
                            // The measured size is 0 if the view has not been laid out yet; these
                            // values go to the queue as they are.
                            int maxw = view.getMeasuredWidth();
                            int maxh = view.getMeasuredHeight();
                            ThumbnailCallback getThumbCb2 = new ThumbnailCallback(view, fileitem, false);
                            ThumbnailItem thumbItem = new ThumbnailItem(index, abstrPath, maxw, maxh, getThumbCb2);
                            // On a miss, the entry's archive index, path and measured size go to
                            // the current archive session's queue, together with a new callback
                            // bound to the view.
                            ArchiveManager.current().enqueue(thumbItem);
                        }
                    }
                } else if(fileitem instanceof NormalFileEntry) {
                    String abstrPath = ((NormalFileEntry)fileitem).path;
                    // Universal Image Loader's displayImage, inlined: its configuration and engine are private.
                    ImageLoader loader = ((FileListAdapter)adapter).imageLoader;
                    String uriString = "file://" + abstrPath;
                    int maxw = view.getMeasuredWidth();
                    int maxh = view.getMeasuredHeight();
                    ImageSize size = new ImageSize(maxw,maxh);
                    DisplayImageOptions options = adapter.imageOptions;
                    ThumbnailCallback target = new ThumbnailCallback(view, fileitem, false);
                    // A loader with no configuration stops here with IllegalStateException.
                    Object config = LibraryInternals.get(loader, "configuration");
                    if(config!=null) {
                        // The adapter's options win; if the adapter has none, the configuration's
                        // default display options are used.
                        if(options==null) {
                            options = (DisplayImageOptions) LibraryInternals.get(config, "defaultDisplayImageOptions");
                        }
                        // A view-less target holding the URI, the measured size and the crop scale
                        // type; its hash keys the cache map when the URI is empty.
                        NonViewAware rqkey = new NonViewAware(uriString, size, ViewScaleType.CROP);
                        if(config!=null) {
                            if(options==null) {
                                options = (DisplayImageOptions) LibraryInternals.get(config, "defaultDisplayImageOptions");
                            }
                            // With an empty URI, the loader's cache-key entry is removed and the
                            // row receives a null bitmap.
                            if(TextUtils.isEmpty(uriString)) {
                                Map map = (Map) LibraryInternals.get(LibraryInternals.get(loader, "engine"), "cacheKeysForImageAwares");
                                int key;
                                if(TextUtils.isEmpty(uriString)) key = rqkey.hashCode();
                                else                             key = uriString.hashCode();
                                map.remove(Integer.valueOf(key));
                                // options.getClass() throws NullPointerException when neither the
                                // adapter nor the configuration supplied options.
                                options.getClass();
                                target.onBitmapLoaded(null);
                            } else {
                                // The screen size from the configuration's resources is the
                                // fallback target size.
                                DisplayMetrics dm = ((Resources) LibraryInternals.get(LibraryInternals.get(loader, "configuration"), "resources")).getDisplayMetrics();
                                int display_w = dm.widthPixels;
                                int display_h = dm.heightPixels;
                                int[] sw = new int[0]; // R8's switch map (mapping.SwitchTable); nothing reads it
                                // A measured size overrides the screen size only when it is
                                // positive: a 200x0 view on a 1080x1920 screen gives a 200x1920
                                // target.
                                if(maxw>0) display_w = maxw;
                                if(maxh>0) display_h = maxh;
                                ImageSize imageSize = new ImageSize(display_w,display_h);
                                String rqtagstr = uriString + "_" + display_w + "x" + display_h;
                                Map map = (Map) LibraryInternals.get(LibraryInternals.get(loader, "engine"), "cacheKeysForImageAwares");
                                int key;
                                if(TextUtils.isEmpty(uriString)) key = rqkey.hashCode();
                                else                             key = uriString.hashCode();
                                // The key is recorded under the URI's hash, so a later request for
                                // the same URI replaces this entry.
                                map.put(Integer.valueOf(key), rqtagstr);
                                Bitmap thumb = ((MemoryCache) LibraryInternals.get(LibraryInternals.get(loader, "configuration"), "memoryCache")).get(rqtagstr);
                                // A missing or recycled bitmap needs a fresh load; only a live
                                // cached bitmap is shown at once.
                                if(thumb==null || thumb.isRecycled()) {
                                    options.getClass();
                                    Map lockmap = (Map) LibraryInternals.get(LibraryInternals.get(loader, "engine"), "uriLocks");
                                    // There is one lock per URI, created on first use and kept in
                                    // the engine's map, so loads of the same file share it.
                                    ReentrantLock reentrantlock = (ReentrantLock)lockmap.get(uriString);
                                    if(reentrantlock==null) {
                                        reentrantlock = new ReentrantLock();
                                        lockmap.put(uriString, reentrantlock);
                                    }
                                    // UIL's ImageLoadingInfo (package-private); the listener hands the bitmap to the row's callback.
                                    SimpleImageLoadingListener listener = new SimpleImageLoadingListener() {
                                        @Override
                                        public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
                                            target.onBitmapLoaded(loadedImage);
                                        }
                                    };
                                    // Arguments are passed by position to the library constructor,
                                    // so their order must match its parameter list exactly.
                                    Object task2 = newLibraryObject("com.nostra13.universalimageloader.core.ImageLoadingInfo", uriString, rqkey, imageSize, rqtagstr, options, listener, null, reentrantlock);
                                    Object imageloader = LibraryInternals.get(loader, "engine");
                                    Looper looper = Looper.myLooper();
                                    Handler handler;
                                    // A handler is created only on the main thread; from any other
                                    // thread the task receives null.
                                    if(looper==Looper.getMainLooper())
                                                 handler = new Handler();
                                    else         handler = null;
                                    Runnable loadTask = (Runnable) newLibraryObject("com.nostra13.universalimageloader.core.LoadAndDisplayImageTask", imageloader, task2, handler);
                                    Object imageloader2 = LibraryInternals.get(loader, "engine");
                                    // The task goes to the engine, which runs it later; the row is
                                    // updated only from the listener above.
                                    submitLoadTask(imageloader2, loadTask); // the engine's submit (package-private)
                                } else {
                                    // On a cache hit, these getClass() calls only null-check the
                                    // configuration, the options and the displayer before the
                                    // bitmap is delivered synchronously.
                                    LibraryInternals.get(loader, "configuration").getClass();
                                    options.getClass();
                                    options.getDisplayer().getClass();
                                    target.onBitmapLoaded(thumb);
                                }
                            }
                        } else {
                            throw new IllegalStateException("ImageLoader must be init with configuration before using");
                        }
                    } else {
                        throw new IllegalStateException("ImageLoader must be init with configuration before using");
                    }
                } else if(fileitem instanceof DirectoryEntry) {
                } else {
                    // Directory entries take the empty branch above and get no thumbnail; any
                    // other entry type throws.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }
        }
    }

    /** Builds a package-private Universal Image Loader class through its only constructor. */
    private static Object newLibraryObject(String className, Object... args) {
        try {
            // The first declared constructor is taken, so the class must declare exactly one;
            // setAccessible lets a package-private constructor be called.
            java.lang.reflect.Constructor<?> constructor = Class.forName(className).getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            // Every reflective failure, including an exception thrown by the constructor itself,
            // surfaces as IllegalStateException with the cause attached.
            throw new IllegalStateException(e);
        }
    }

    /** ImageLoaderEngine.submit(LoadAndDisplayImageTask), package-private in Universal Image Loader. */
    private static void submitLoadTask(Object engine, Runnable task) {
        try {
            // getDeclaredMethod searches only the engine's own class and needs the exact parameter
            // type, which here is the task's runtime class.
            java.lang.reflect.Method submit = engine.getClass().getDeclaredMethod("submit", task.getClass());
            submit.setAccessible(true);
            submit.invoke(engine, task);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
