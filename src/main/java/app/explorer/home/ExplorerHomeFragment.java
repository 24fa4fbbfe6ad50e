/*
 * Runs the home file-explorer screen: a navigation bar with storage shortcuts and a recent-path
 * history, above a bottom area that shows an ad banner, an ad-removal banner or a remotely themed
 * promoted-app banner. onCreate opens the history database and builds the banner manager.
 * onCreateView calls initViews, which wires one PathPresenter to the bar and the right menu, loads
 * saved history and subscribes to ad-init and app-update events, then populateNavigationBar.
 * onStart and onStop attach and detach banner callbacks and retry state. onDestroyView and
 * onDestroy write history back and release views, the database and banner resources, while path
 * callbacks keep shortcut slots in step with storage changes.
 */
package app.explorer.home;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;
import com.dorvira.example.data.NaviInfo;
import com.dorvira.example.data.PathInfo;
import com.dorvira.example.view.NavigationBarView;
import com.dorvira.example.view.NavigationHost;
import com.dorvira.example.view.PathSelectListener;
import com.google.android.gms.ads.AdSize;
import app.ads.AdComponentFactory;
import com.google.android.gms.internal.ads.vg_2;

import io.reactivex.functions.Action;
import ads.cache.AdFormatCache;
import ads.cache.BannerCache;
import adinit.AdInitializer;
import app.ads.AdLoadState;
import ad.data.AdManager;
import ad.data.BannerAd;
import ad.data.CoupangBannerAd;
import adstart.AdStartCallback;
import adstate.AdRequestState;
import app.util3.AppUtils;
import sdk.AdsRuntime;
import app.crash.MultiTaskFunction0;
import androidx.core.graphics.ColorUtils;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import app.ads.AdPrefs;
import kotlinx.coroutines.flow.Flow;
import observers.LiveDataObservers;
import historydb.HistoryDatabase;
import historydb.HistoryDbHelper;
import app.login.state.AdEvent;
import app.login.state.LoginViewModel;
import homeevents.HomeEventConsumer;
import kotlin.reflect.KClass;
import kotlin.Lazy;
import app.util2.CommonUtils;
import app.files.PathPresenter;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.functions.Consumer;
import app.ads2.AdDialogs;
import app.style.HostAppStyle;
import actions.PromotionAction;
import app.holder2.AppComponent;
import app.promo.PromoBannerController;
import di.RepositoryProvider;
import promostate.AdListener;
import valtezo.Placement;
import valtezo.ValteZo;
import valtezo.ValteZoLocalizedContent;
import promoview.PromoBannerView;
import promoview.RoundedOutlineProvider;
import kotlin.jvm.internal.Reflection;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.tortedor.ui.ProxyCallback;
import app.archive.ui.HistoryAdapter;
import app.archive.ui.RightMenuFragment;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import scheduling.MainThread;
import app.util3.StorageUtils;
import io.reactivex.subjects.PublishSubject;
import kotlin.text.StringsKt;
import app.theme.ColorPair;
import app.theme.Schema;
import app.theme.ThemeParser;
import androidx.core.widget.TextViewCompat;
import units.Dimensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Acts as path-selection and navigation host for its own NavigationBarView, passing this as the
 * bar's path and popup listener.
 */
public class ExplorerHomeFragment extends ExplorerMenuFragment implements PathSelectListener, NavigationHost {
    public static final int DEFAULT_MODE = 0;
    /**
     * Created fresh in initViews and shared with the navigation bar and the right menu. Its
     * naviInfo.history list is the list restored from and written back to the history database, so
     * onDestroyView and onDestroy expect initViews to have run.
     */
    public PathPresenter navigationPresenter;
    public NavigationBarView navigationBar;

    /**
     * Built around this fragment and handed to the banner manager as field h in onStart and to the
     * AdStartCallback registered there. onDestroy clears h so the manager drops it.
     */
    public final ProxyCallback pathCallbacks = new ProxyCallback(this, 7);
    /**
     * Created in onCreate. Field helper holds the HistoryDbHelper and field db the writable
     * SQLiteDatabase that initViews queries. save is called with the history list whenever the
     * view or the fragment is destroyed.
     */
    public HistoryDatabase historyDatabase;
    /**
     * Activity-scoped model obtained in initViews. It stays null when the host is not a
     * FragmentActivity, and refreshPromoBanner and onViewCreated then skip the calls that need it.
     */
    public LoginViewModel viewModel2;
    /**
     * Built once in onCreate and read by initViews, onStart, onStop and updateBannerHeight, so
     * those calls need onCreate to have run first. It is torn down only in onDestroy.
     */
    public vg_2 bannerAdManager;
    public AdDialogs adPageTracker;
    /**
     * Holds the event subscription made in initViews. Until then it is the empty placeholder,
     * which lets initViews subscribe exactly once. onDestroy disposes whichever of the two it
     * holds.
     */
    public Object disposable = EmptyDisposable.INSTANCE;
    public final AtomicBoolean reloading = new AtomicBoolean(false);
    public ViewGroup bannerContainer;
    public PopupWindow popupWindow2;
    public ViewGroup calnoTixBanner;
    public FrameLayout homeBannerSlot;
    /**
     * When true, onResume rebuilds the promo banner after refreshing the promo state.
     */
    public boolean promoRefreshPending = false;
    public AppComponent promoBanner;
    public PromoBannerView promoBannerView;

    /**
     * Passes 0 to the ExplorerMenuFragment constructor.
     */
    public ExplorerHomeFragment() {
        super(0);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The application context is used so the database helper does not hold the activity.
        Context applicationContext = this.getActivity().getApplicationContext();
        HistoryDatabase database = new HistoryDatabase();
        this.historyDatabase = database;
        // Version 1 of "recently_history_db". Opening the writable database here, before any view
        // exists, guarantees field db is set by the time initViews runs its query.
        SQLiteOpenHelper helper = new HistoryDbHelper(applicationContext, "recently_history_db", null, 1);
        database.helper = helper;
        database.db = helper.getWritableDatabase();
        Context context = this.getContext();
        // Must exist before initViews, which reads this manager's lazy banner views without a null
        // check.
        this.bannerAdManager = new vg_2(context);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // view itself.
        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.fragment_explorer_with_navigation,
                container, false);
        // initViews must come first: it creates navigationBar and the presenter, and
        // populateNavigationBar adds shortcuts to that bar.
        this.initViews(layout);
        this.populateNavigationBar();
        return layout;
    }

    @Override
    public void onDestroy() {
        HistoryDatabase database = this.historyDatabase;
        if (database != null) {
            // History is handed to save before the helper is closed, because a closed helper could
            // not store it. navigationPresenter is dereferenced without a check.
            database.save(this.navigationPresenter.naviInfo.history);
            ((HistoryDbHelper) this.historyDatabase.helper).close();
        }

        ((Disposable) this.disposable).dispose();
        vg_2 manager = this.bannerAdManager;
        if (manager != null) {
            // Cancels any pending retry and clears it so nothing reloads a banner after the
            // fragment is gone.
            AdLoadState loadState = (AdLoadState) manager.j;
            Job retryJob = loadState.job;
            if (retryJob != null) {
                retryJob.cancel(null);
            }
            loadState.job = null;
            // Destroys both ad objects, then cancels job f and scope e. Clearing h and i
            // afterwards leaves the manager holding no callbacks into this fragment.
            AdManager.destroyNative((CoupangBannerAd) manager.d);
            AdManager.destroyBanner((BannerAd) manager.c);
            ((Job) manager.f).cancel(null);
            CoroutineScopeKt.cancel((CoroutineScope) manager.e, null);
            manager.h = null;
            manager.i = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The promo view is detached and nulled because refreshPromoBanner builds a new one only
        // when this field is null. A stale view would otherwise be reattached to a view hierarchy
        // that no longer exists.
        View bannerView = this.promoBannerView;
        if (bannerView != null) {
            ViewParent parent = bannerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.promoBannerView);
            }
            this.promoBannerView = null;
        }
        PopupWindow window = this.popupWindow2;
        if (window != null) {
            // The dismiss listener is removed first so dismissing here does not run the listener's
            // callback while the view is being torn down.
            window.setOnDismissListener(null);
            this.popupWindow2.dismiss();
        }
        HistoryDatabase database = this.historyDatabase;
        if (database != null) {
            // History is also written here because the view can be destroyed while the fragment
            // lives on, for example on the back stack.
            database.save(this.navigationPresenter.naviInfo.history);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppComponent holder = this.promoBanner;
        if (holder != null) {
            ((PromoBannerController) holder.tertiary).refreshPromo();
            if (this.promoRefreshPending) {
                this.refreshPromoBanner();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        vg_2 manager = this.bannerAdManager;
        if (manager != null) {
            // The flag from b() is read once for visibility. It is then compared with the stored
            // field a to see whether it changed since the last start.
            boolean signedIn = manager.b();
            vg_2 current = this.bannerAdManager;
            if (current != null) {
                boolean currentState = current.b();
                boolean previousState = current.a;
                int hidden = 8;
                // A changed flag hides the whole container. Otherwise the container keeps whatever
                // visibility it already has.
                if (currentState != previousState) {
                    this.bannerContainer.setVisibility(8);
                }
                View signedInView = (View) ((Lazy) current.k).getValue();
                View signedOutView = (View) ((Lazy) current.l).getValue();
                // Exactly one of the two lazily created views is visible: the first when the flag
                // is true, the second when it is false. The container height then follows the same
                // flag.
                signedInView.setVisibility(signedIn ? 0 : 8);
                signedOutView.setVisibility(!signedIn ? 0 : hidden);
                this.updateBannerHeight(signedIn);
            }
        }

        vg_2 adManager = this.bannerAdManager;
        // The host activity must implement LifecycleOwner, because the cast is unchecked and
        // AdInitializer.register needs it.
        LifecycleOwner activity = (LifecycleOwner) this.getActivity();
        ProxyCallback errorSource = this.pathCallbacks;
        MultiTaskFunction0 callback = new MultiTaskFunction0((Object) this, 29);
        AdLoadState loadState = (AdLoadState) adManager.j;
        // Callbacks are attached on every start and cleared only in onDestroy, so the same manager
        // can be reused across start and stop cycles.
        adManager.h = errorSource;
        adManager.i = callback;
        boolean signedIn = adManager.b();
        // The sign-in state changed since the last start: drop the pending retry and the old banner.
        if (signedIn != adManager.a) {
            // Retry is briefly disabled so the cancel and invalidate below cannot race with a
            // retry that was already scheduled.
            loadState.retryEnabled = false;
            Job retryJob = loadState.job;
            if (retryJob != null) {
                retryJob.cancel(null);
            }
            loadState.job = null;
            AdManager.invalidateBanner((BannerAd) adManager.c);
            adManager.a = signedIn;
            ((AtomicReference) adManager.g).set(AdRequestState.IDLE);
        }
        // Each start re-enables retry with a zero count, undoing what onStop turned off.
        loadState.retryEnabled = true;
        loadState.retryCount = 0;
        AdInitializer.register(activity, new AdStartCallback(1, adManager, errorSource, callback));
    }

    @Override
    public void onStop() {
        // Disables retry and cancels any pending retry job so no banner reload runs while the
        // fragment is stopped. onStart turns retry back on.
        super.onStop();
        vg_2 manager = this.bannerAdManager;
        if (manager != null) {
            AdLoadState loadState = (AdLoadState) manager.j;
            loadState.retryEnabled = false;
            Job retryJob = loadState.job;
            if (retryJob != null) {
                retryJob.cancel(null);
            }
            loadState.job = null;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(view);
        // Only collects the model's state (MainState) when a lifecycle owner is found for the view
        // and initViews produced a view model. The collector is tagged 0.
        if (owner != null && this.viewModel2 != null) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
            Flow expiredPaths = this.viewModel2.uiState;
            AdStateCallback collector = new AdStateCallback(this, 0);
            LiveDataObservers.observe(expiredPaths, scope, collector);
        }
    }

    @Override
    public final void initViews(@NonNull ViewGroup root) {
        Activity activity = getActivity();
        // A non-FragmentActivity host leaves viewModel2 null but still runs the rest of the setup.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            ViewModelStore viewModelStore = fragmentActivity.getViewModelStore();
            ViewModelProvider.Factory factory = fragmentActivity.getDefaultViewModelProviderFactory();
            CreationExtras extras = fragmentActivity.getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
            // The key built from the qualified class name matches the default key format of
            // ViewModelProvider. Any activity-scoped user of LoginViewModel therefore gets this
            // same instance.
            KClass modelClass = Reflection.getOrCreateKotlinClass(LoginViewModel.class);
            String className = modelClass.getQualifiedName();
            if (className == null) {
                // A class without a qualified name aborts initViews entirely, so navigationBar,
                // the presenter and the banner views stay unset.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            this.viewModel2 = (LoginViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), LoginViewModel.class);
        }

        this.navigationBar = (NavigationBarView) root.findViewById(R.id.navigationBarView);
        PathPresenter presenter = this.navigationPresenter = new PathPresenter();
        this.navigationBar.setPresenter(presenter);
        // This fragment receives both path-change and list-popup events from the bar.
        this.navigationBar.setOnPathChangedListenter(this);
        this.navigationBar.setOnListPopupListener(this);
        // explorerActivity and activityTarget come from the superclass. Each step is skipped when its
        // field is null.
        MainActivity shortcutActivity = explorerActivity;
        if (shortcutActivity != null) {
            this.navigationBar.setOnShortCutChanaged(shortcutActivity);
        }

        MainActivity main = activityTarget;
        if (main != null) {
            PathPresenter currentPresenter = this.navigationPresenter;
            RightMenuFragment rightMenu = main.rightFragment;
            if (rightMenu != null) {
                // The right menu shares this presenter and adapts the presenter's own history
                // list. Entries loaded below therefore appear in the menu without being copied.
                rightMenu.presenter = currentPresenter;
                currentPresenter.listeners.add(rightMenu);
                HistoryAdapter adapter = new HistoryAdapter(rightMenu, rightMenu.getActivity());
                rightMenu.adapter = adapter;
                adapter.items = rightMenu.presenter.naviInfo.history;
                rightMenu.listView.setAdapter(adapter);
                rightMenu.listView.setOnItemClickListener(rightMenu);
            }
        }

        PathPresenter historyPresenter = this.navigationPresenter;
        HistoryDatabase database = this.historyDatabase;
        String[] columns = new String[]{"history_path", "history_type", "history_time"};
        // Reads every history row with no ordering, so entries come back in whatever order SQLite
        // returns.
        Cursor cursor = database.db.query("history_table", columns, null, null, null, null, null);
        ArrayList<PathInfo> history;
        // An empty table, or a null cursor, yields a null list and nothing is added to the
        // history.
        if (cursor != null && cursor.getCount() != 0 && cursor.moveToFirst()) {
            int pathIndex = cursor.getColumnIndex("history_path");
            int typeIndex = cursor.getColumnIndex("history_type");
            int timeIndex = cursor.getColumnIndex("history_time");
            history = new ArrayList<>(cursor.getCount());
            do {
                String path = cursor.getString(pathIndex);
                // A stored type of 0 means a folder; any other value means a file. For example, a
                // row with type 0 and time 42 becomes a PathInfo with isFolder true and time 42.
                boolean isFolder = cursor.getInt(typeIndex) == 0;
                long time = cursor.getLong(timeIndex);
                PathInfo info = new PathInfo();
                info.path = path;
                info.timestamp = time;
                info.selected = isFolder;
                history.add(info);
            } while (cursor.moveToNext());
        } else {
            history = null;
        }
        if (cursor != null) {
            cursor.close();
        }

        PathPresenter.State naviInfo = historyPresenter.naviInfo;
        if (history != null) {
            for (PathInfo info : history) {
                // Rows are appended to the presenter's existing history list rather than replacing
                // it.
                naviInfo.history.add(info);
            }
        }

        // The superclass setup runs after history is restored and before the banner views are
        // looked up.
        super.initViews(root);
        this.bannerContainer = (ViewGroup) root.findViewById(R.id.banner_view);
        vg_2 manager = this.bannerAdManager;
        boolean signedIn = manager.b();
        // Both lazy views belong to the banner manager and outlive any single fragment view. Each
        // is removed from a previous parent before being added, since addView rejects a child that
        // already has a parent.
        this.bannerContainer.removeAllViews();
        View signedInView = (View) ((Lazy) manager.k).getValue();
        ViewParent parent = signedInView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(signedInView);
        }
        signedInView.setVisibility(signedIn ? 0 : 8);
        this.bannerContainer.addView(signedInView);
        View signedOutView = (View) ((Lazy) manager.l).getValue();
        ViewParent parent1 = signedOutView.getParent();
        if (parent1 instanceof ViewGroup) {
            ((ViewGroup) parent1).removeView(signedOutView);
        }
        signedOutView.setVisibility(signedIn ? 8 : 0);
        this.bannerContainer.addView(signedOutView);
        // -1 is white.
        this.bannerContainer.setBackgroundColor(-1);
        this.updateBannerHeight(signedIn);
        this.calnoTixBanner = (ViewGroup) root.findViewById(R.id.calnoTixBanner);
        this.homeBannerSlot = (FrameLayout) root.findViewById(R.id.home_banner_slot);

        Context ctx = getContext();
        if (ctx != null) {
            // The promo holder is only created when a context is present. refreshPromoBanner and
            // onResume do nothing without it.
            promoBanner = new AppComponent(ctx, 23);
        }

        // Tag 0 handles the close icon and tag 1 handles a tap anywhere on the ad-removal banner.
        this.calnoTixBanner.findViewById(R.id.close_banner_iv).setOnClickListener(new AdBannerClickListener(this, 0));
        this.calnoTixBanner.setOnClickListener(new AdBannerClickListener(this, 1));
        this.adPageTracker = new AdDialogs();
        this.navigateToCurrentPath();
        // Subscribe only once; the initial placeholder reports itself as already disposed.
        if (((Disposable) this.disposable).isDisposed()) {
            PublishSubject source = AdInitializer.source;
            Observable stream = source.hide();
            Scheduler scheduler = MainThread.scheduler;
            if (scheduler == null) {
                // A null main scheduler is an error (as in Rx's observeOn).
                throw new NullPointerException("scheduler == null");
            }
            Observable scheduled = stream.observeOn(scheduler);
            HomeEventConsumer onEvent = new HomeEventConsumer(this);
            Consumer onError = Functions.ON_ERROR_MISSING;
            Action onComplete = Functions.EMPTY_ACTION;
            LambdaObserver observer = new LambdaObserver(onEvent, onError, onComplete, Functions.emptyConsumer());
            scheduled.subscribe(observer);
            this.disposable = observer;
        }

        Activity current = getActivity();
        if (current instanceof LifecycleOwner) {
            // The ad-removal flag is collected in the activity's scope with a collector tagged 1.
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) current);
            Flow updates = AdPrefs.adRemovedStateRef;
            AdStateCallback collector = new AdStateCallback(this, 1);
            LiveDataObservers.observe(updates, scope, collector);
        }
    }

    @Override
    public void navigateToCurrentPath() {
        // A pending selection in the file manager takes priority: the presenter is synced to that
        // item instead of navigating.
        String selectedPath = fileManager.getSelectedPath();
        if (selectedPath != null && !selectedPath.isEmpty()) {
            this.resetPendingUi();
            return;
        }
        String path = this.currentPath;
        // Navigates the bar to currentPath, passing whether StorageUtils considers the path
        // a storage root.
        this.navigationBar.navigateToPath(path, StorageUtils.isStorageRoot(path));
    }

    @Override
    public final void resetPendingUi() {
        // Does nothing when no item is selected.
        FileItem item = fileManager.getSelectedItem();
        if (item != null) {
            this.navigationPresenter.setPath(item.path, item.isDirectory());
        }
    }

    @Override
    public final void refreshCurrentPath() {
        // Picks the path in order: the selected item, then the presenter's current path, then
        // currentPath. For example, with no selection and an empty presenter path, currentPath is
        // reloaded.
        FileItem item = fileManager.getSelectedItem();
        String path;
        if (item != null) {
            path = item.path;
        } else {
            path = this.navigationPresenter.naviInfo.current.path;
            if (path == null || path.isEmpty()) {
                path = this.currentPath;
            }
        }
        loadPath(0, path, 0, "");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_explorer_with_navigation;
    }

    @Override
    public final boolean updateHiddenFileSetting() {
        boolean result = super.updateHiddenFileSetting();
        // Home slot 0 is rewritten only when the stored home path differs from the cached one. A
        // missing preference falls back to the default home path.
        String path = prefs.getString(getString(R.string.key_home_path), StorageUtils.getDefaultPath());
        if (!path.equals(this.homePath)) {
            this.homePath = path;
            this.navigationBar.addShortCut(0, path);
        }
        return result;
    }

    @Override
    public final void onTaskFailed(String path, int offset, boolean remember, boolean reload) {
        // Delegates unchanged to the superclass.
        super.onTaskFailed(path, offset, remember, reload);
    }

    // Shortcut slots: 0 home, 1 root, 2 default storage, 3 removable storage, 4 and up extra storages.
    public final void populateNavigationBar() {
        NavigationBarView bar = this.navigationBar;
        String home = this.homePath;
        // A missing or empty home path is read from preferences before slot 0 is filled.
        if (home == null || home.isEmpty()) {
            this.homePath = prefs.getString(this.getString(R.string.key_home_path), StorageUtils.getDefaultPath());
        }

        bar.addShortCut(0, this.homePath);
        bar.addShortCut(1, "/");
        // Slot 2 always receives the default home path, even when slot 0 holds the same path.
        bar.addShortCut(2, StorageUtils.getDefaultPath());
        String removablePath = StorageUtils.getExternalSdCardPath();
        // The removable path gets slot 3 only when it is non-empty and exists on disk.
        if (!removablePath.isEmpty() && new File(removablePath).exists()) {
            bar.addShortCut(3, removablePath);
        }

        // Extra paths fill slots from 4 upward in list order. For example, [a, b] puts a in slot 4
        // and b in slot 5; a single path goes straight to slot 4.
        ArrayList paths = StorageUtils.getUsbVolumePaths();
        if (paths.size() > 0) {
            if (paths.size() == 1) {
                bar.addShortCut(4, (String) paths.get(0));
                return;
            }
            int index = 0;
            Iterator iterator = paths.iterator();
            while (iterator.hasNext()) {
                bar.addShortCut(index + 4, (String) iterator.next());
                ++index;
            }
        }
    }

    /**
     * Returns false when the banner manager has not been created. Otherwise it returns the
     * manager's b() flag.
     */
    public static boolean isBannerReady(ExplorerHomeFragment fragment) {
        vg_2 manager = fragment.bannerAdManager;
        return manager != null && manager.b();
    }

    public final void updateBannerHeight(boolean isSignedIn) {
        ViewGroup.LayoutParams params = this.bannerContainer.getLayoutParams();
        if (isSignedIn) {
            // -2 is WRAP_CONTENT, so the first banner view sizes itself.
            params.height = -2;
        } else {
            Context ctx = this.getActivity();
            int height;
            // The fixed height comes from the cached banner ad size, in pixels, when the AdManager
            // is initialized and an app context is held. A missing context or a size of 0 or less
            // falls back to 50 dp.
            if (AdManager.isInitialized()) {
                AdFormatCache cache = BannerCache.instance;
                Context appContext = AdsRuntime.context;
                int pixels;
                if (appContext == null) {
                    pixels = 0;
                } else {
                    pixels = ((AdSize) cache.callback.invoke(appContext)).getHeightInPixels(appContext);
                }
                Integer measured = pixels;
                if (pixels <= 0) {
                    measured = null;
                }
                if (measured != null) {
                    height = measured;
                } else {
                    // 50 dp converted with the display density and truncated. For example, a
                    // density of 2.75 gives 137.5, stored as 137 px. getActivity() must be
                    // non-null here.
                    height = (int) ((float) 50 * ctx.getResources().getDisplayMetrics().density);
                }
            } else {
                height = (int) ((float) 50 * ctx.getResources().getDisplayMetrics().density);
            }
            params.height = height;
        }

        this.bannerContainer.setLayoutParams(params);
    }

    @Override
    public final void onPathSelected(String path) {
        // Selection from the bar always navigates with mode 0, offset 0 and an empty extra
        // argument.
        loadPath(0, path, 0, "");
    }

    @Override
    public final void onMediaUnmounted(String path) {
        // The external path and the extra paths are read before the superclass handles the rename.
        String externalPath = StorageUtils.getExternalSdCardPath();
        ArrayList cachedPaths = StorageUtils.getUsbVolumePaths();
        super.onMediaUnmounted(path);
        if (path != null && !path.isEmpty()) {
            // A case-insensitive match with the external path removes slot 3. It also drops the
            // "externalSdCard" cache entry under the StorageUtils class lock, so concurrent
            // StorageUtils callers see a consistent cache.
            if (externalPath.equalsIgnoreCase(path)) {
                this.navigationBar.removeShortCut(3);
                if (StorageUtils.getExternalSdCard() != null) {
                    synchronized (StorageUtils.class) {
                        HashMap cache = StorageUtils.volumes;
                        if (cache != null && cache.containsKey("externalSdCard")) {
                            StorageUtils.volumes.remove("externalSdCard");
                        }
                    }
                }
            }
            if (cachedPaths.contains(path)) {
                // An extra path at list index i owns slot i + 4. For example, index 1 removes slot
                // 5.
                int index = cachedPaths.indexOf(path);
                this.navigationBar.removeShortCut(index + 4);
            }
        }
    }

    public final void refreshPromoBanner() {
        // Needs both the slot view and the promo holder, so it is a no-op before initViews or
        // without a context.
        if (homeBannerSlot == null || promoBanner == null) return;
        AppComponent holder = promoBanner;
        PromoBannerController state = (PromoBannerController) holder.tertiary;
        ValteZo valteZo = state.currentPromo;
        // Three outcomes follow: a promoted app with content shows the promo banner, a promoted
        // app without content for this locale shows the ad-removal banner, and no promoted app
        // either notifies the view model or shows the ad-removal banner.
        if (valteZo != null) {
            // Create banner view if it doesn't exist yet
            if (promoBannerView == null) {
                o0_2 onClose = new o0_2(this, 29);
                Context context = (Context) holder.primary;
                Locale locale = Locale.getDefault();
                HostAppStyle themeColors = AppUtils.getThemeColors(context);
                AdComponentFactory config = (AdComponentFactory) holder.secondary;
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                // The theme string is read from remote config under a key taken from resources. It
                // is parsed separately for the background and the text colors.
                String theme = remoteConfig.getString(config.context.getString(R.string.promo_app_banner_theme));
                PromotionAction clickAction = new PromotionAction(valteZo, 0);
                MultiTaskFunction0 closeCallback = new MultiTaskFunction0((Object) onClose, 21);
                // Content is chosen for the default locale and the HOME placement. With no match,
                // no view is built and the ad-removal banner is shown further down.
                ValteZoLocalizedContent content = CommonUtils.findLocalizedEntry(valteZo.getTranslations(), locale, Placement.HOME);
                PromoBannerView bannerView;
                if (content == null) {
                    bannerView = null;
                } else {
                    // UI_MODE_NIGHT_MASK (0x30) equal to UI_MODE_NIGHT_YES (32)
                    boolean night = (context.getResources().getConfiguration().uiMode & 0x30) == 32;
                    // Starts from the resolved theme background. It is overridden only by a
                    // non-blank, parseable background color for the current night mode; an invalid
                    // color string keeps the default.
                    int background = themeColors.homeBackgroundFallbackColor;
                    Schema backgroundSchema = ThemeParser.parse(theme);
                    String backgroundValue;
                    if (backgroundSchema != null) {
                        ColorPair pair = backgroundSchema.background;
                        if (pair != null) {
                            if (night) {
                                backgroundValue = pair.dark;
                            } else {
                                backgroundValue = pair.light;
                            }
                            if (backgroundValue == null || StringsKt.isBlank(backgroundValue)) {
                                backgroundValue = null;
                            }
                        } else {
                            backgroundValue = null;
                        }
                    } else {
                        backgroundValue = null;
                    }
                    if (backgroundValue != null) {
                        try {
                            background = Color.parseColor(backgroundValue);
                        } catch (IllegalArgumentException e) {
                        }
                    }
                    Schema textSchema = ThemeParser.parse(theme);
                    String textValue;
                    if (textSchema != null) {
                        ColorPair pair = textSchema.text;
                        if (pair != null) {
                            if (night) {
                                textValue = pair.dark;
                            } else {
                                textValue = pair.light;
                            }
                            if (textValue == null || StringsKt.isBlank(textValue)) {
                                textValue = null;
                            }
                        } else {
                            textValue = null;
                        }
                    } else {
                        textValue = null;
                    }
                    // Black title text, white on dark backgrounds, unless the theme names a color
                    int titleColor = -16777216;
                    // When the theme names a text color it wins. If parsing fails, the luminance
                    // choice stays: for example, a background with luminance 0.2 gives white.
                    if (textValue == null) {
                        if (ColorUtils.calculateLuminance(background) < 0.5) {
                            titleColor = -1;
                        }
                    } else {
                        if (ColorUtils.calculateLuminance(background) < 0.5) {
                            titleColor = -1;
                        }
                        try {
                            titleColor = Color.parseColor(textValue);
                        } catch (IllegalArgumentException e) {
                        }
                    }
                    androidx.compose.runtime.l onClick = new androidx.compose.runtime.l(3, context, valteZo, clickAction);
                    bannerView = new PromoBannerView(context);
                    GradientDrawable drawable = new GradientDrawable();
                    // A 12 dp corner radius on a 60 dp tall, full-width banner.
                    drawable.setCornerRadius(Dimensions.dpToPx(12, bannerView));
                    drawable.setColor(background);
                    bannerView.setBackground(drawable);
                    int bannerHeight = Dimensions.dpToPx(60, bannerView);
                    bannerView.setLayoutParams(new FrameLayout.LayoutParams(-1, bannerHeight));
                    bannerView.setClickable(true);
                    bannerView.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(onClick, 8));
                    LinearLayout row = new LinearLayout(context);
                    row.setOrientation(0);
                    row.setGravity(16);
                    // The 48 dp end padding keeps the text clear of the 48 dp close area added at
                    // the banner's end.
                    int endPadding = Dimensions.dpToPx(48, row);
                    row.setPadding(Dimensions.dpToPx(16, row), 0, endPadding, 0);
                    row.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    ImageView icon = new ImageView(context);
                    // The icon is 38 dp square, clipped to a rounded outline, and hidden when the
                    // app has no icon URL.
                    int iconWidth = Dimensions.dpToPx(38, icon);
                    int iconHeight = Dimensions.dpToPx(38, icon);
                    ViewGroup.MarginLayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                    iconParams.setMarginEnd(Dimensions.dpToPx(12, icon));
                    icon.setLayoutParams(iconParams);
                    icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    icon.setOutlineProvider(new RoundedOutlineProvider(icon, 0));
                    icon.setClipToOutline(true);
                    String iconUrl = valteZo.getHomeIconURL();
                    if (iconUrl != null) {
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(iconUrl, icon);
                    } else {
                        icon.setVisibility(8);
                    }
                    LinearLayout texts = new LinearLayout(context);
                    texts.setOrientation(1);
                    // Zero width with weight 1 lets the text column take all width left after the
                    // icon.
                    texts.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
                    String title = content.getHomeContent();
                    String description = "";
                    if (title == null) {
                        title = "";
                    }
                    // The title is added only when non-empty. It uses the computed title color,
                    // weight 700, one ellipsized line, and auto-sizes from 10 to 15 sp in 1 sp
                    // steps.
                    if (title.length() > 0) {
                        AppCompatTextView titleView = new AppCompatTextView(context, null);
                        titleView.setText(title);
                        titleView.setTextColor(titleColor);
                        Typeface typeface = Typeface.create(Typeface.DEFAULT, 700, false);
                        titleView.setTypeface(typeface);
                        titleView.setMaxLines(1);
                        titleView.setEllipsize(TextUtils.TruncateAt.END);
                        TextViewCompat.setLineHeight(titleView, 2, 22.0F);
                        titleView.setAutoSizeTextTypeUniformWithConfiguration(10, 15, 1, 2);
                        texts.addView(titleView);
                    }
                    String contentDescription = content.getHomeSubContent();
                    if (contentDescription != null) {
                        description = contentDescription;
                    }
                    // The description is added only when non-empty. It uses the theme text color
                    // rather than the title color and auto-sizes from 9 to 12 sp.
                    if (description.length() > 0) {
                        AppCompatTextView descriptionView = new AppCompatTextView(context, null);
                        descriptionView.setText(description);
                        descriptionView.setTextColor(themeColors.textSecondaryColor);
                        Typeface typeface = Typeface.create(Typeface.DEFAULT, 600, false);
                        descriptionView.setTypeface(typeface);
                        descriptionView.setMaxLines(1);
                        descriptionView.setEllipsize(TextUtils.TruncateAt.END);
                        TextViewCompat.setLineHeight(descriptionView, 2, 18.0F);
                        descriptionView.setAutoSizeTextTypeUniformWithConfiguration(9, 12, 1, 2);
                        texts.addView(descriptionView);
                    }
                    row.addView(icon);
                    row.addView(texts);
                    bannerView.addView(row);

                    // Add close button functionality
                    ImageView closeIcon = new ImageView(context);
                    closeIcon.setImageResource(R.drawable.ic_promoted_close);
                    closeIcon.setColorFilter(-9012608);
                    // A 10 dp icon sits inside a 48 dp wide, full-height touch target so the close
                    // tap area is larger than the icon.
                    FrameLayout closeButton = new FrameLayout(context);
                    closeButton.setClickable(true);
                    closeButton.setFocusable(true);
                    closeButton.setContentDescription("\ub2eb\uae30");
                    closeButton.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(closeCallback, 9));
                    int closeIconWidth = Dimensions.dpToPx(10, closeButton);
                    int closeIconHeight = Dimensions.dpToPx(10, closeButton);
                    FrameLayout.LayoutParams closeIconParams = new FrameLayout.LayoutParams(closeIconWidth, closeIconHeight);
                    closeIconParams.gravity = 8388629;
                    closeIconParams.setMarginEnd(Dimensions.dpToPx(16, closeButton));
                    closeButton.addView(closeIcon, closeIconParams);
                    int closeAreaWidth = Dimensions.dpToPx(48, bannerView);
                    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeAreaWidth, -1);
                    closeParams.gravity = 8388613;
                    bannerView.addView(closeButton, closeParams);
                }
                // Stored even when null, so a later refresh retries building the view.
                promoBannerView = bannerView;
                // Add to slot
                if (bannerView != null) {
                    ViewParent parent = bannerView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(promoBannerView);
                    }
                    homeBannerSlot.addView(promoBannerView);
                }
            }

            PromoBannerView bannerView = promoBannerView;
            View removalBanner = calnoTixBanner;
            if (bannerView != null) {
                // Showing the promo hides the ad-removal banner. The slot is visible in every
                // branch that does not return early.
                removalBanner.setVisibility(8);
                promoBannerView.setVisibility(0);
                homeBannerSlot.setVisibility(0);
                View slot = homeBannerSlot;
                AppComponent current = promoBanner;
                Context context = (Context) current.primary;
                boolean night = (context.getResources().getConfiguration().uiMode & 0x30) == 32;
                AdComponentFactory config = (AdComponentFactory) current.secondary;
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                String theme = remoteConfig.getString(config.context.getString(R.string.promo_app_banner_theme));
                // The slot background is recomputed on every refresh with the same rules used when
                // building, so a changed remote theme or night mode is picked up without
                // rebuilding the view.
                int background = AppUtils.getThemeColors(context).homeBackgroundFallbackColor;
                Schema schema = ThemeParser.parse(theme);
                String backgroundValue;
                if (schema != null) {
                    ColorPair pair = schema.background;
                    if (pair != null) {
                        if (night) {
                            backgroundValue = pair.dark;
                        } else {
                            backgroundValue = pair.light;
                        }
                        if (backgroundValue == null || StringsKt.isBlank(backgroundValue)) {
                            backgroundValue = null;
                        }
                    } else {
                        backgroundValue = null;
                    }
                } else {
                    backgroundValue = null;
                }
                if (backgroundValue != null) {
                    try {
                        background = Color.parseColor(backgroundValue);
                    } catch (IllegalArgumentException e) {
                    }
                }
                slot.setBackgroundColor(background);
                PromoBannerController promoState = (PromoBannerController) promoBanner.tertiary;
                ValteZo shownApp = promoState.currentPromo;
                // An impression is logged with the app id only when the promo state allows it, so
                // repeated refreshes need not log repeated impressions.
                if (shownApp != null && promoState.recordImpression()) {
                    Map map = Collections.singletonMap("app_id", shownApp.getId());
                    AppUtils.logAnalyticsEvent("home_promoted_impression", map);
                }
            } else {
                // No view could be built, so the ad-removal banner is shown over a transparent
                // slot.
                removalBanner.setVisibility(0);
                homeBannerSlot.setVisibility(0);
                homeBannerSlot.setBackgroundColor(0);
            }
        } else {
            AdListener placementRules = RepositoryProvider.retryPolicy;
            Placement placement = state.getType();
            // When the placement is in the rules' hidden slots, the view model is
            // sent an AdEvent (hide the banner) and the views are left unchanged. With no view
            // model, nothing happens at all.
            if (((LinkedHashSet) placementRules.getHiddenSlots()).contains(placement)) {
                LoginViewModel listener = viewModel2;
                if (listener != null) {
                    listener.dispatch(AdEvent.INSTANCE);
                    return;
                }
            } else {
                View bannerView = promoBannerView;
                if (bannerView != null) {
                    // Otherwise any earlier promo view is hidden and the ad-removal banner is
                    // shown over a transparent slot.
                    bannerView.setVisibility(8);
                }
                calnoTixBanner.setVisibility(0);
                homeBannerSlot.setVisibility(0);
                homeBannerSlot.setBackgroundColor(0);
            }
        }
    }

    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();
        NavigationBarView bar = this.navigationBar;
        // Every existing shortcut slot is removed before the bar is rebuilt from the current
        // storage paths.
        for (Integer key : new ArrayList<Integer>((Set<Integer>) bar.shortCutData.keySet())) {
            bar.removeShortCut(key);
        }
        this.populateNavigationBar();
    }

    @Override
    public final void onMediaMounted(String path) {
        super.onMediaMounted(path);
        if (path != null && !path.isEmpty()) {
            ArrayList cachedPaths = StorageUtils.getUsbVolumePaths();
            String externalPath = StorageUtils.getExternalSdCardPath();
            // A removed path that matches the external path case-insensitively is put back into
            // slot 3, and checkCurrentDirDeleted is run for it. Extra-path slots are then left
            // untouched.
            if (!externalPath.isEmpty() && externalPath.equalsIgnoreCase(path)) {
                this.navigationBar.addShortCut(3, path);
                this.checkCurrentDirDeleted(path);
                return;
            }
            // Extra paths are re-added from slot 4 in list order, using the same slot numbering as
            // populateNavigationBar.
            if (cachedPaths.size() > 0) {
                int index = 0;
                if (cachedPaths.size() == 1) {
                    this.navigationBar.addShortCut(4, (String) cachedPaths.get(0));
                    return;
                }
                for (String cachedPath : (ArrayList<String>) cachedPaths) {
                    this.navigationBar.addShortCut(index + 4, cachedPath);
                    ++index;
                }
            }
        }
    }
}
