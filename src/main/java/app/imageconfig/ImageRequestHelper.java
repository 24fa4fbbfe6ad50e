/*
 * Adapts two untyped slots, holder and extra, to many unrelated callback and factory interfaces.
 * Each constructor fills the slots, and most instance methods cast them to the types they need. An
 * instance therefore works only for the methods that match what it was built with; other methods
 * fail with ClassCastException or NullPointerException. Serializer lookups use thread-safe caches
 * kept in extra, the coil helpers derive bitmap configs and cache policies, and the explorer
 * callbacks drive an ExplorerFragment's progress and navigation. A lazily created shared instance
 * comes from getInstance.
 */
package app.imageconfig;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.widget.Toast;

import melbera.login.model.JsonMapper;

import app.tortedor.ui.ProxyCallback;
import app.auth.social.SnsLinkSuspendLambda;
import app.auth.social.UseCaseParams;
import app.backend.BackendRegistry;
import serializers.ClassReferenceMap;
import app.codec.SerializerCache;
import serializers.SerializerEntry;
import app.codec.SerializerFactory;
import serializers.SoftReferenceHolder;
import serializers.TypeKey;
import app.common.CommonDefaults;
import app.explorer.home.ExplorerFragment;
import app.archive.ui.SlideMenuFragment;
import ui.ShortCutChangedListener;
import app.extract.callback.ExtractListener;
import app.gallery.ImageItem;
import app.holder2.AppComponent;
import app.ads.rewards.LibraryInternals;
import coil.size.Dimension;
import coil.size.Scale;
import coil.size.Size;
import network.MappingCall;
import app.ui.ListenerAdapter;
import app.util3.AppUtils;
import models.FileNode;
import models.TransferStats;
import crashlytics.bridge.CallbackAdapter;
import event.storage.ActiveSession;
import provider.ValueProvider;
import task.TaskCallback;
import crashutils.ResourceLookup;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Result.Failure;
import result.Outcome;
import kotlin.jvm.JvmClassMappingKt;
import com.google.crypto.tink.daead.AesSivParameters;
import configstore.ConfigSnapshot;
import configstore.ConfigStore;
import configparse.ConfigParseException;
import rollouts.AuthResult;
import rollouts.RolloutBuilder;
import rollouts.RolloutEntry;
import coil.target.Target;
import coil.target.ViewTarget;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.example.view.NavigationBarView;
import com.dorvira.example.view.PathPopupClickListener;
import com.dorvira.example.view.SelectionListener;
import com.dorvira.example.view.SliderAdapter;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.ViewUtils;

import coil.request.CachePolicy;
import coil.request.DefaultRequestOptions;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.NullRequestDataException;
import coil.request.Options;
import coil.request.Parameters;
import coil.request.Tags;
import request.RequestCallback;

import requestutil.BitmapConfigs;
import coil.util.SystemCallbacks;
import requestutil.RequestUtils;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import kotlinx.serialization.KSerializer;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class ImageRequestHelper implements SelectionListener, OnApplyWindowInsetsListener, kotlinx.serialization.internal.SerializerCache, SerializerFactory, JsonMapper, CallAdapter, RequestCallback, TaskCallback, ExtractListener, ValueProvider, ImageItem {
    /**
     * Volatile so that the double-checked read in getInstance sees a fully constructed object.
     */
    public static volatile ImageRequestHelper instance;
    public Object holder;
    public Object extra;

    /**
     * Both branches return the same ErrorResult with no drawable. The getClass calls make a null
     * request or null request defaults throw NullPointerException before the result is built.
     */
    public static ErrorResult createFailureResult(ImageRequest request, Throwable throwable) {
        if (throwable instanceof NullRequestDataException) {
            request.getClass();
            DefaultRequestOptions defaults = request.getDefaults();
            defaults.getClass();
            DefaultRequestOptions fallbackDefaults = RequestUtils.DEFAULTS;
            defaults.getClass();
            return new ErrorResult(null, request, throwable);
        }
        request.getDefaults().getClass();
        DefaultRequestOptions fallbackDefaults = RequestUtils.DEFAULTS;
        return new ErrorResult(null, request, throwable);
    }

    /**
     * The first check skips the lock once the instance exists, and the second check inside the
     * lock stops two racing threads from each creating one. The shared instance has both slots
     * null.
     */
    public static ImageRequestHelper getInstance() {
        if (instance == null) {
            synchronized (ImageRequestHelper.class) {
                if (instance == null) {
                    instance = new ImageRequestHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Any config other than HARDWARE is always allowed. HARDWARE is refused when the request
     * disallows hardware. It is allowed for a non-view target. For a view target it is allowed
     * when the view is not yet attached, or is attached and hardware accelerated. An attached view
     * without acceleration gives false.
     */
    public static boolean canUseHardware(ImageRequest request, Bitmap.Config config) {
        if (config == Bitmap.Config.HARDWARE) {
            if (request.getAllowHardware()) {
                Target target = request.getTarget();
                if (!(target instanceof ViewTarget)) {
                    return true;
                }
                View view = ((ViewTarget) target).getView();
                if (!view.isAttachedToWindow() || view.isHardwareAccelerated()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * holder must be an ImageView; 8 is View.GONE, so the view also stops taking layout space.
     */
    @Override
    public void hideImage() {
        ((ImageView) this.holder).setVisibility(8);
    }

    /**
     * Leaves both slots null; getInstance uses this constructor.
     */
    public ImageRequestHelper() {
    }

    public ImageRequestHelper(Object obj, Object obj2) {
        this.holder = obj;
        this.extra = obj2;
    }

    /**
     * The boolean only selects this overload and is not read. The arguments are stored in reverse
     * order: the first goes to extra and the second to holder.
     */
    public ImageRequestHelper(boolean flag, Object obj, Object obj2) {
        this.extra = obj;
        this.holder = obj2;
    }

    /**
     * Sets up create(KClass, ArrayList): the function builds serializers, and the map caches them
     * per class.
     */
    public ImageRequestHelper(Function2 biFunction) {
        this.holder = biFunction;
        this.extra = new ConcurrentHashMap();
    }

    /**
     * Sets up get(KClass): the function builds serializers, and the ClassReferenceMap holds a
     * soft-referenced entry per class.
     */
    public ImageRequestHelper(Function1 function1) {
        this.holder = function1;
        this.extra = new ClassReferenceMap();
    }

    /**
     * Sets holder to "Unity" with extra as the version string, or "Flutter" with extra null, or
     * both null when neither is found. Messages log only at level 2, Log.VERBOSE. The context is the
     * one that Crashlytics' development-platform provider holds.
     */
    public ImageRequestHelper(Context contextHolder) {
        Context context = contextHolder;
        // A result of 0 means the string resource is absent, so any nonzero id marks a Unity
        // build.
        int resourceId = ResourceLookup.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string");
        if (resourceId != 0) {
            this.holder = "Unity";
            String string = context.getResources().getString(resourceId);
            this.extra = string;
            String message = "Unity Editor version is: " + string;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            return;
        }
        if (context.getAssets() != null) {
            try {
                // Opening the asset only tests whether it exists. Nothing is read, and an
                // IOException means neither platform was detected.
                InputStream inputStreamOpen = context.getAssets().open("flutter_assets/NOTICES.Z");
                if (inputStreamOpen != null) {
                    inputStreamOpen.close();
                }
            } catch (IOException unused) {
                this.holder = null;
                this.extra = null;
                return;
            }
            this.holder = "Flutter";
            this.extra = null;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
            }
            return;
        }
        this.holder = null;
        this.extra = null;
    }

    /**
     * holder must be the Type given to this constructor.
     */
    @Override
    public Type responseType() {
        return (Type) this.holder;
    }

    @Override
    public Object adapt(Call call) {
        call.getClass();
        return new MappingCall(call, (Function1) this.extra);
    }

    @Override
    public long getDateTaken() {
        return 0L;
    }

    @Override
    public void onEnter(TransferStats progressCounter, FileNode fileNode) {
    }

    /**
     * A Failure is rewrapped and handed to the ProxyCallback synchronously on the caller's thread.
     * Any other value starts a coroutine in the default scope that runs the social link step with
     * extra's UseCaseParams and the same callback.
     */
    @Override
    public void map(Object obj) {
        ProxyCallback proxyCallback = (ProxyCallback) this.holder;
        if (obj instanceof Failure) {
            Throwable error = Outcome.exceptionOf(obj);
            error.getClass();
            proxyCallback.handleResult(new Failure(error));
        } else {
            BuildersKt.launch(CommonDefaults.defaultScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new SnsLinkSuspendLambda(obj, (UseCaseParams) this.extra, proxyCallback, null, 0));
        }
    }

    /**
     * Uses a two-level cache: extra maps each Java class to a SerializerCache, whose map is keyed
     * by the list of TypeKeys. putIfAbsent makes racing threads share one entry; the factory in
     * holder may run more than once under a race, but every caller gets the first stored Outcome.
     */
    @Override
    public Object create(KClass kClass, ArrayList arrayList) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.extra;
        Class javaClass = JvmClassMappingKt.getJavaClass(kClass);
        Object obj = concurrentHashMap.get(javaClass);
        if (obj == null) {
            SerializerCache serializerCache = new SerializerCache();
            obj = concurrentHashMap.putIfAbsent(javaClass, serializerCache);
            if (obj == null) {
                obj = serializerCache;
            }
        }
        SerializerCache serializerCache2 = (SerializerCache) obj;
        // collectionSizeOrDefault returns the list's size here, so the key list is allocated at
        // its exact length.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Keys compare as lists, so the same type arguments in the same order hit the same
            // entry, and a different order makes a new one.
            arrayList2.add(new TypeKey((KType) it.next()));
        }
        ConcurrentHashMap concurrentHashMap2 = serializerCache2.cache;
        Object obj2 = concurrentHashMap2.get(arrayList2);
        if (obj2 == null) {
            Object failure;
            try {
                failure = (KSerializer) ((Function2) this.holder).invoke(kClass, arrayList);
            } catch (Throwable th) {
                // A throwing factory is cached too, so later calls with the same arguments get the
                // stored Failure back without rerunning it.
                failure = new Failure(th);
            }
            Outcome outcome = new Outcome(failure);
            Object objPutIfAbsent = concurrentHashMap2.putIfAbsent(arrayList2, outcome);
            obj2 = objPutIfAbsent == null ? outcome : objPutIfAbsent;
        }
        // Returns the raw Outcome value, which is either a serializer or a Failure object; nothing
        // is thrown here, so callers must tell the two apart.
        return ((Outcome) obj2).value;
    }

    @Override
    public void onProgress(int code) {
        String string;
        String string2 = (String) this.holder;
        ExplorerFragment explorerFragment = (ExplorerFragment) this.extra;
        if (explorerFragment.isAdded()) {
            explorerFragment.setProgressVisible(false);
            String string3 = explorerFragment.getString(com.dorvira.tortedor.R.string.assosiate_file_fail_message);
            // An empty path gives the generic message; otherwise the path is filled into the
            // template.
            if (string2.isEmpty()) {
                string = string3;
            } else {
                string = String.format(explorerFragment.getString(com.dorvira.tortedor.R.string.assosiate_file_fail_message_templete), string2);
            }
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(explorerFragment.getActivity(), string, 0).show();
            // Reloads the parent folder of the path, for example "/sdcard/docs/a.zip" gives
            // "/sdcard/docs". An empty path reloads the fragment's current path.
            explorerFragment.loadPath(0, string2.isEmpty() ? explorerFragment.currentPath : AppUtils.beforeLast(string2, File.separatorChar), 0, "");
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // holder is the library's inset listener and extra is the padding captured when the
        // listener was installed.
        ViewUtils.OnApplyWindowInsetsListener insetsListener = (ViewUtils.OnApplyWindowInsetsListener) this.holder;
        ViewUtils.RelativePadding padding = (ViewUtils.RelativePadding) this.extra;
        // The listener gets a new object with the four values copied, so changes it makes to its
        // argument never reach the stored instance used on later inset passes.
        ViewUtils.RelativePadding paddingCopy = new ViewUtils.RelativePadding(0, 0, 0, 0);
        paddingCopy.start = padding.start;
        paddingCopy.top = padding.top;
        paddingCopy.end = padding.end;
        paddingCopy.bottom = padding.bottom;
        return insetsListener.onApplyWindowInsets(view, windowInsetsCompat, paddingCopy);
    }

    /**
     * Each call builds a new BackendRegistry from the context held as the ListenerAdapter's
     * delegate and the AppComponent supplied by the ProxyCallback.
     */
    @Override
    public Object get() {
        Context context = (Context) ((ListenerAdapter) this.holder).delegate;
        Object obj = ((ProxyCallback) this.extra).get();
        return new BackendRegistry(context, (AppComponent) obj);
    }

    /**
     * Reads the button's stored originalHeight via LibraryInternals. A value of 0 or -2
     * (WRAP_CONTENT) gives the measured height, and any other value but -1 is returned as is. For
     * -1 (MATCH_PARENT), the height fills the parent: for example a parent 200 high with 8+8
     * padding and 4+4 margins gives 200-4-4-8-8 = 176.
     */
    @Override
    public int getHeight() {
        View contentView = (ExtendedFloatingActionButton) ((CallbackAdapter) this.holder).target;
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.extra;
        int layoutParams = (int) LibraryInternals.get(extendedFloatingActionButton, "originalHeight");
        if (layoutParams != -1) {
            return (layoutParams == 0 || layoutParams == -2) ? contentView.getMeasuredHeight() : layoutParams;
        }
        // With no View parent, or a parent that wraps its content, there is no fixed height to
        // fill, so the measured height is used.
        if (!(extendedFloatingActionButton.getParent() instanceof View)) {
            return contentView.getMeasuredHeight();
        }
        View view = (View) extendedFloatingActionButton.getParent();
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        if (layoutParams2 != null && layoutParams2.height == -2) {
            return contentView.getMeasuredHeight();
        }
        // Despite its name this holds the sum of the parent's top and bottom padding.
        int paddingBottom = view.getPaddingBottom() + view.getPaddingTop();
        int marginVertical = 0;
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if ((extendedFloatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) && (marginLayoutParams = (ViewGroup.MarginLayoutParams) extendedFloatingActionButton.getLayoutParams()) != null) {
            marginVertical = marginLayoutParams.bottomMargin + marginLayoutParams.topMargin;
        }
        return (view.getHeight() - marginVertical) - paddingBottom;
    }

    /**
     * Width is always -1 (MATCH_PARENT). A stored height of 0 becomes -2 (WRAP_CONTENT), so 0
     * gives (-1, -2) and 120 gives (-1, 120).
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        int layoutParams = (int) LibraryInternals.get(this.extra, "originalHeight");
        return new ViewGroup.LayoutParams(-1, layoutParams == 0 ? -2 : layoutParams);
    }

    /**
     * Reads the button's stored extended end padding by field name; extra must be the button.
     */
    @Override
    public int getPaddingEnd() {
        return (int) LibraryInternals.get(this.extra, "extendedPaddingEnd");
    }

    @Override
    public int getPaddingStart() {
        return (int) LibraryInternals.get(this.extra, "extendedPaddingStart");
    }

    /**
     * Mirrors getHeight across the horizontal axis. With no View parent, or a parent whose width
     * wraps content, the adapter's width is returned. Otherwise the width is the parent's width
     * less its left and right padding and the button's horizontal margins; for example 300 - (6+6)
     * - (10+10) = 268.
     */
    @Override
    public int getWidth() {
        CallbackAdapter callbackAdapter = (CallbackAdapter) this.holder;
        View extendedFloatingActionButton = (ExtendedFloatingActionButton) this.extra;
        if (!(extendedFloatingActionButton.getParent() instanceof View)) {
            return callbackAdapter.getWidth();
        }
        View view = (View) extendedFloatingActionButton.getParent();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams.width == -2) {
            return callbackAdapter.getWidth();
        }
        int paddingRight = view.getPaddingRight() + view.getPaddingLeft();
        int marginHorizontal = 0;
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if ((extendedFloatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) && (marginLayoutParams = (ViewGroup.MarginLayoutParams) extendedFloatingActionButton.getLayoutParams()) != null) {
            marginHorizontal = marginLayoutParams.rightMargin + marginLayoutParams.leftMargin;
        }
        return (view.getWidth() - marginHorizontal) - paddingRight;
    }

    /**
     * holder is the Uri and extra the ContentResolver used for non-file schemes. Any exception,
     * including a Uri with no scheme, ends with null being returned.
     */
    @Override
    public Bitmap loadThumbnail() {
        Bitmap bitmap = null;
        try {
            Uri uri = (Uri) this.holder;
            ParcelFileDescriptor parcelFileDescriptorOpenFileDescriptor = null;
            try {
                if (uri.getScheme().equals("file")) {
                    String path = uri.getPath();
                    // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY.
                    parcelFileDescriptorOpenFileDescriptor = ParcelFileDescriptor.open(new File(path), 268435456);
                } else {
                    parcelFileDescriptorOpenFileDescriptor = ((ContentResolver) this.extra).openFileDescriptor(uri, "r");
                }
            } catch (FileNotFoundException unused) {
            }
            bitmap = AppUtils.decodeBitmap(parcelFileDescriptorOpenFileDescriptor);
        } catch (Exception unused2) {
            TorteDorAndroid torteDorAndroid = TorteDorAndroid.instance;
        }
        return bitmap;
    }

    @Override
    public void onCleanup(TransferStats progressCounter) {
    }

    /**
     * The popup in holder is dismissed in every case, even when no shortcut path is stored for the
     * offset.
     */
    @Override
    public void onItemSelected(SliderAdapter sliderAdapter, int position) {
        int itemOffset = sliderAdapter.getItemOffset(position);
        PathPopupClickListener navigationClickListener = (PathPopupClickListener) this.extra;
        NavigationBarView navigationBarView = navigationClickListener.navigationBar;
        String str = (String) navigationBarView.shortCutData.get(itemOffset);
        if (str != null) {
            ShortCutChangedListener shortcutListener = navigationBarView.shortCutChangedListener;
            if (shortcutListener != null) {
                // The shortcut listener must be a MainActivity. When its left menu exists, the
                // selection goes through that menu; otherwise the navigation bar moves to the path
                // directly.
                SlideMenuFragment leftMenuFragment = ((MainActivity) shortcutListener).leftFragment;
                if (leftMenuFragment != null) {
                    leftMenuFragment.selectShortcut(itemOffset, true);
                } else {
                    navigationBarView.navigateToPath(str, true);
                }
            } else {
                navigationBarView.navigateToPath(str, true);
            }
        }
        ((PopupWindow) this.holder).dismiss();
    }

    /**
     * holder is the key size from setKeySize and extra is the variant. When either is missing,
     * okio.a_2.m is called with a message and null is returned.
     */
    public AesSivParameters buildKeyConfig() throws java.security.GeneralSecurityException {
        Integer num = (Integer) this.holder;
        if (num == null) {
            okio.a_2.m("Key size is not set");
            return null;
        }
        AesSivParameters.Variant variant = (AesSivParameters.Variant) this.extra;
        if (variant != null) {
            return AesSivParameters.builder().setKeySizeBytes(num).setVariant(variant).build();
        }
        okio.a_2.m("Variant is not set");
        return null;
    }

    /**
     * The per-class holder comes from the ClassReferenceMap in extra. The double check under the
     * holder's lock stops two threads building the serializer together. A soft reference cleared
     * under memory pressure makes the next call rebuild it with the function in holder.
     */
    @Override
    public KSerializer get(KClass kClass) {
        Class javaClass = JvmClassMappingKt.getJavaClass(kClass);
        SoftReferenceHolder referenceHolder = (SoftReferenceHolder) ((ClassReferenceMap) this.extra).get(javaClass);
        referenceHolder.getClass();
        Object obj = referenceHolder.reference.get();
        if (obj == null) {
            synchronized (referenceHolder) {
                obj = referenceHolder.reference.get();
                if (obj == null) {
                    obj = new SerializerEntry((KSerializer) ((Function1) this.holder).invoke(kClass));
                    referenceHolder.reference = new SoftReference(obj);
                }
            }
        }
        return ((SerializerEntry) obj).serializer;
    }

    /**
     * holder is the file name and extra the session whose rootDir is the parent folder.
     * createNewFile leaves an existing file untouched, and an IOException is only logged, never
     * thrown.
     */
    public void createMarkerFile() {
        String str = (String) this.holder;
        try {
            ActiveSession activeSession = (ActiveSession) this.extra;
            activeSession.getClass();
            new File((File) activeSession.rootDir, str).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(str), e);
        }
    }

    /**
     * Same folder choice as onProgress (the error), without the toast.
     */
    @Override
    public void onCancelled(Object obj) {
        Long value = (Long) obj;
        String string = (String) this.holder;
        ExplorerFragment explorerFragment = (ExplorerFragment) this.extra;
        if (explorerFragment.isAdded()) {
            explorerFragment.setProgressVisible(false);
            String str = explorerFragment.currentPath;
            explorerFragment.loadPath(0, string.isEmpty() ? str : AppUtils.beforeLast(string, File.separatorChar), 0, "");
        }
    }

    /**
     * Opens the file whose path is in holder, but only while the fragment is still attached.
     */
    @Override
    public void onSuccess(Object obj) {
        Long value = (Long) obj;
        ExplorerFragment explorerFragment = (ExplorerFragment) this.extra;
        if (explorerFragment.isAdded()) {
            explorerFragment.setProgressVisible(false);
            explorerFragment.openFileWithOptions((String) this.holder, null);
        }
    }

    /**
     * Builds one entry per rollout. Only the first affected key is used, with a warning when there
     * are more, and an empty key list gives "". The value comes from the active store in holder,
     * then the defaults store in extra, then "". For example, a key missing from the active store
     * with "blue" in the defaults yields "blue".
     */
    public AuthResult parseRolloutsState(ConfigSnapshot snapshot) throws ConfigParseException {
        JSONArray rollouts = snapshot.rolloutsMetadata;
        long fetchTime = snapshot.fetchTime;
        HashSet hashSet = new HashSet();
        for (int index = 0; index < rollouts.length(); index++) {
            try {
                JSONObject jSONObject = rollouts.getJSONObject(index);
                String string = jSONObject.getString("rolloutId");
                JSONArray jSONArray2 = jSONObject.getJSONArray("affectedParameterKeys");
                if (jSONArray2.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", string, jSONArray2));
                }
                String strOptString = jSONArray2.optString(0, "");
                // Both stores are read again for every rollout, not once per call.
                ConfigSnapshot activeSnapshot = ((ConfigStore) this.holder).read();
                String string2 = null;
                String string3;
                if (activeSnapshot != null) {
                    try {
                        string3 = activeSnapshot.values.getString(strOptString);
                    } catch (JSONException unused) {
                        string3 = null;
                    }
                } else {
                    string3 = null;
                }
                if (string3 == null) {
                    ConfigSnapshot defaultSnapshot = ((ConfigStore) this.extra).read();
                    if (defaultSnapshot != null) {
                        try {
                            string2 = defaultSnapshot.values.getString(strOptString);
                        } catch (JSONException unused) {
                        }
                    }
                    string3 = string2 != null ? string2 : "";
                }
                int defaultFlags = RolloutEntry.DEFAULT_FLAGS;
                RolloutBuilder builder = new RolloutBuilder();
                if (string == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = string;
                String variantId = jSONObject.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (strOptString == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = strOptString;
                builder.parameterValue = string3;
                builder.timestamp = fetchTime;
                // Bit 1 of setFlags is set on every entry before build.
                builder.setFlags |= 1;
                hashSet.add(builder.build());
            } catch (JSONException e) {
                // A missing rolloutId, variantId or key array aborts the whole parse, so no
                // partial set is returned.
                throw new ConfigParseException("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        // Entries are gathered in a HashSet, so the result has no order, and entries that are
        // equal collapse into one.
        return new AuthResult(hashSet);
    }

    /**
     * Only 32, 48 or 64 bytes are accepted, stored as an Integer in holder. Any other size throws
     * and leaves holder unchanged.
     */
    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        if (keySize == 32 || keySize == 48 || keySize == 64) {
            this.holder = Integer.valueOf(keySize);
        } else {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", Integer.valueOf(keySize)));
        }
    }

    /**
     * Shows the fragment's progress indicator, but only while the fragment is attached.
     */
    @Override
    public void onStarted() {
        ExplorerFragment explorerFragment = (ExplorerFragment) this.extra;
        if (explorerFragment.isAdded()) {
            explorerFragment.setProgressVisible(true);
        }
    }

    /**
     * When network reads are enabled and the SystemCallbacks in extra reports offline, a copy is
     * returned with the network policy DISABLED. Every other field is copied unchanged. In all
     * other cases the same Options instance comes back.
     */
    public Options adjustHardwareConfig(Options requestOptions) {
        Options result = requestOptions;
        Bitmap.Config config = requestOptions.getConfig();
        CachePolicy networkPolicy = requestOptions.getNetworkCachePolicy();
        Bitmap.Config config2 = Bitmap.Config.HARDWARE;
        boolean changed;
        if (networkPolicy.getReadEnabled()) {
            SystemCallbacks monitor = (SystemCallbacks) this.extra;
            boolean online;
            // The online flag is read under the monitor's lock (isOnline is synchronized).
            synchronized (monitor) {
                online = monitor.isOnline();
            }
            if (!online) {
                networkPolicy = CachePolicy.DISABLED;
                changed = true;
            } else {
                changed = false;
            }
        } else {
            changed = false;
        }
        if (changed) {
            Context context = requestOptions.getContext();
            ColorSpace colorSpace = requestOptions.getColorSpace();
            Size size2 = requestOptions.getSize();
            Scale scale = requestOptions.getScale();
            boolean allowInexactSize = requestOptions.getAllowInexactSize();
            boolean allowRgb565 = requestOptions.getAllowRgb565();
            boolean premultipliedAlpha = requestOptions.getPremultipliedAlpha();
            String str = requestOptions.getDiskCacheKey();
            Headers headers = requestOptions.getHeaders();
            Tags tags = requestOptions.getTags();
            Parameters parameters = requestOptions.getParameters();
            CachePolicy memoryPolicy = requestOptions.getMemoryCachePolicy();
            CachePolicy diskPolicy = requestOptions.getDiskCachePolicy();
            result = new Options(context, config, colorSpace, size2, scale, allowInexactSize, allowRgb565, premultipliedAlpha, str, headers, tags, parameters, memoryPolicy, diskPolicy, networkPolicy);
        }
        return result;
    }

    @Override
    public void onUpdate(TransferStats progressCounter, FileNode fileNode) {
    }

    /**
     * Transformations need a config that the transformable list holds, so other configs fall back
     * to ARGB_8888, as does HARDWARE when canUseHardware refuses it. The request's scale is kept
     * only when both dimensions are defined; otherwise FIT is used.
     */
    public Options toRequest(ImageRequest request, Size size2) {
        Scale scale;
        List list = request.getTransformations();
        Bitmap.Config config = request.getBitmapConfig();
        if (!list.isEmpty() && !ArraysKt.contains(BitmapConfigs.TRANSFORMABLE_CONFIGS, config)) {
            config = Bitmap.Config.ARGB_8888;
        }
        if (config == Bitmap.Config.HARDWARE && !canUseHardware(request, config)) {
            config = Bitmap.Config.ARGB_8888;
        }
        Dimension width = size2.getWidth();
        Dimension.Undefined undefined = Dimension.Undefined.INSTANCE;
        if (!width.equals(undefined) && !size2.getHeight().equals(undefined)) {
            scale = request.getScale();
        } else {
            scale = Scale.FIT;
        }
        // RGB_565 is allowed only when the request allows it, it has no transformations and the
        // config is not ALPHA_8. The color space and disk cache key are left null.
        return new Options(request.getContext(), config, null, size2, scale, RequestUtils.allowsInexactSize(request), request.getAllowRgb565() && request.getTransformations().isEmpty() && config != Bitmap.Config.ALPHA_8, request.getPremultipliedAlpha(), null, request.getHeaders(), request.getTags(), request.getParameters(), request.getMemoryCachePolicy(), request.getDiskCachePolicy(), request.getNetworkCachePolicy());
    }

    @Override
    public void onStep(TransferStats progressCounter, FileNode fileNode) {
    }

    @Override
    public void onStart(TransferStats progressCounter) {
    }

    /**
     * Failures need no handling in this role.
     */
    @Override
    public void onFailure(Object obj) {
    }

    /**
     * extra must be an ImageView; 0 is View.VISIBLE. This shows the view in extra, while hideImage
     * hides the one in holder.
     */
    @Override
    public void onSuccess() {
        ((ImageView) this.extra).setVisibility(0);
    }
}
