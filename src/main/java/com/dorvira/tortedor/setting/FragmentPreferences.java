/*
 * Shows the app's settings screen. An activity sets up edge-to-edge insets and the action bar,
 * then hosts a preference fragment that inflates the preference XML, fills summaries from stored
 * values and reacts to taps. Taps on the home path and on the background image open other
 * activities. Their results come back through onActivityResult, which commits the chosen value to
 * shared preferences and updates the matching entry. The fragment records expired paths from the
 * folder picker, and the activity returns them to its caller in finish. A consent value drives a
 * promoted banner built in code, and two login sessions are registered in onCreate and
 * unregistered in onDestroy.
 */
package com.dorvira.tortedor.setting;

import ads.LoadedAd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.dorvira.altoolslogin.MelberaLoginManager;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.GuideActivity;
import com.dorvira.tortedor.LicenseActivity;
import com.dorvira.tortedor.ProductInfoActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.SelectItemActivity;
import com.dorvira.tortedor.WebViewActivity;
import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.google.android.gms.internal.ads.xg_2;
import com.google.android.ump.UserMessagingPlatform;

import actions.PromotionAction;

import ad.data.AdManager;

import app.util3.AppUtils;

import banner.ChevronTextView;
import banner.PromotedBannerView;

import app.files2.InsetsPaddingListener;
import common.UiEvents;

import com.google.android.ump.ConsentForm;
import ads.cache.ConsentManager;

import app.widget.MessageToast;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;

import app.dialog.DialogCallback;
import app.dialog.LoggedOutNoticeDialogFragment;

import app.util3.StorageUtils;
import util.PathUtils;

import app.ads.AdPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.ads.PresenceState;
import app.ads.PresenceStateHolder;


import loading.LoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.promo.PromoBannerController;


import app.tortedor.callbacks.LoginObserver;
import app.tortedor.callbacks.LoginResultListener;


import models.AppPaths;


import valtezo.Placement;
import valtezo.ValteZo;
import valtezo.ValteZoLocalizedContent;

import app.events.MultiTypeProvider;

import resolvers.ThemeResolver;

import app.ads.rewards.MultiLambda;

import scheduling.MainThread;

import app.session.AppScopes;
import app.session.DeferredAction;
import app.session.LoginResultHandler;
import app.ui.callbacks.ListPreferenceChangeListener;
import app.session.PreferenceCheckedConsumer;
import app.session.SavedStateViewModel;

import app.crash.StartupCoroutine;


import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;

import theme.PromotionTheme;


import app.util2.CommonUtils;


/**
 * Hosts SettingsFragment under the tag "preferences" and returns its expired paths as the activity
 * result. It also holds one UI event subscription that lives from onStart to onStop.
 */
public class FragmentPreferences extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    /** The premium screens' request code, read by the user-data consumer (app.dispatch.ForwardingCallback); unset here. */
    public static int requestCode;

    /** Told when the member's premium state has been applied to this screen. */
    public interface PremiumListener {
        void onPremiumChanged(boolean premium);
    }

    /** The registered premium listener; none is registered in this build. */
    public PremiumListener premiumListener;

    /**
     * Set in onCreate, either newly built or looked up by tag after recreation; finish reads it.
     */
    public SettingsFragment settingsFragment;
    /**
     * Holds the current UI event subscription: it starts as the empty subscription, is replaced in
     * onStart and is disposed in onStop.
     */
    public Disposable disposable = Disposables.disposed();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_preference);

        View root = getWindow().getDecorView();
        // The decor view is painted opaque black and given an insets padding listener created with
        // true.
        root.setBackgroundColor(0xFF000000);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(true));

        // Below API 35 the window itself fits system windows, so only the decor listener applies;
        // from API 35 the content root also pads itself through a second listener created with
        // false.
        if (Build.VERSION.SDK_INT < 35) {
            PathUtils.fitSystemWindows(getWindow(), true);
        } else {
            FrameLayout root2 = findViewById(R.id.root);
            ViewCompat.setOnApplyWindowInsetsListener(root2, new InsetsPaddingListener(false));
        }

        Window window = getWindow();
        // Dark status bar icons are turned off, so they stay readable on the black bar.
        new WindowInsetsControllerCompat(window, getWindow().getDecorView()).setAppearanceLightStatusBars(false);

        // getSupportActionBar is dereferenced without a null check, so the theme of this activity
        // has to supply an action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.menu_configuration);

        // Only a first creation adds a new fragment. After recreation the fragment manager
        // restores the existing one, so it is looked up by tag instead, which keeps a single
        // fragment together with its state.
        if (savedInstanceState == null) {
            this.settingsFragment = new SettingsFragment();
            // The "preferences" tag used here is the same one looked up below and in
            // onOptionsItemSelected.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.root, settingsFragment, "preferences")
                    .commit();
        } else {
            settingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentByTag("preferences");
        }
        // The page view event is logged on every onCreate, including recreation after a
        // configuration change.
        AppUtils.logAnalyticsEvent("setting_page_view", java.util.Collections.emptyMap());

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Subscribes only when the held subscription reports itself disposed, so repeated onStart
        // calls without an onStop between them don't stack subscribers.
        if (disposable.isDisposed()) {
            Observable observable = UiEvents.stream;
            Scheduler scheduler = MainThread.scheduler;
            if (scheduler != null) {
                // Events are moved onto the main thread scheduler before delivery, since the
                // consumer is built around this activity.
                Observable sourceObservable = observable.observeOn(scheduler);
                LoadedAd consumer = new LoadedAd(this, 15);
                io.reactivex.functions.Consumer logger = Functions.ERROR_CONSUMER;
                // The subscription is stored as the disposable, so onStop can end this exact
                // subscription.
                disposable = sourceObservable.subscribe(consumer, logger, Functions.EMPTY_ACTION);
                return;
            }
            // Reached only when MainThread.scheduler is null: no subscription can be made.
            throw new NullPointerException("scheduler == null");
        }
    }

    @Override
    public final void onStop() {
        // Disposing here ends event delivery while the activity is stopped, and the disposed state
        // lets the next onStart subscribe anew.
        super.onStop();
        disposable.dispose();
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Any touch or key while this activity is shown turns an AWAY flow state back to NONE;
        // every other state is left as it is. The read and write happen under
        // PresenceStateHolder.lock, so they can't interleave with other writers of the same state.
        PresenceState state = PresenceState.NONE;
        synchronized (PresenceStateHolder.lock) {
            PresenceState current = PresenceStateHolder.state;
            if (current == PresenceState.AWAY) {
                PresenceStateHolder.state = state;
            }
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Same reset when the user leaves: a state of AWAY becomes NONE here too, and any other
        // state is left unchanged.
        PresenceState state = PresenceState.NONE;
        synchronized (PresenceStateHolder.lock) {
            PresenceState current = PresenceStateHolder.state;
            if (current == PresenceState.AWAY) {
                PresenceStateHolder.state = state;
            }
        }
    }

    @Override
    public final void finish() {
        // The fragment's expiredPaths go back under "expiredpaths" with RESULT_OK. The array stays
        // null until the folder picker has returned some paths, and the result is sent even then.
        Intent intent = new Intent();
        intent.putExtra("expiredpaths", this.settingsFragment.expiredPaths);
        setResult(RESULT_OK, intent);
        super.finish();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // For the up arrow, if the preferences fragment is the visible one the activity closes.
        // Otherwise the back stack is popped once, and the action bar shows the activity title
        // again. Other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("preferences");
                if (fragment != null && fragment.isVisible()) {
                    finish();
                } else {
                    getSupportFragmentManager().popBackStack();

                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    getSupportActionBar().setTitle(this.getTitle());
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Preference content of the screen. onCreatePreferences inflates the XML, onCreateView fills
     * entries and listeners, onPreferenceTreeClick handles taps, and onActivityResult stores results from the folder and image
     * pickers. It also owns both login sessions and the promoted banner state.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements DialogCallback {
        public Preference homePathPreference;
        public Preference dragDropPreference;
        public ListPreference startTypePreference;
        public ListPreference backgroundPreference;
        /**
         * Paths reported back by the folder picker. Null until the picker returns with data; the
         * activity's finish passes them up.
         */
        public String[] expiredPaths;

        public xg_2 adHelper;
        public PromotedBannerPreference promotedBannerPreference;
        /**
         * True while a logged-out notice still has to be shown. It is written in
         * onSaveInstanceState and read back in onCreate so it survives recreation, and onResume
         * consumes it.
         */
        public boolean pendingLoggedOutNotice = false;

        /**
         * Last consent value passed to updatePromotedBanner. Null means none has arrived yet, so
         * onResume has nothing to replay.
         */
        public Boolean privacyConsent = null;

        /**
         * Created together with the fragment; onCreate registers its callback, onSaveInstanceState
         * saves its state, onComplete logs in and onDestroy unregisters it.
         */
        public final MelberaLoginManager.SessionV1 loginSession = MelberaLoginManager.getInstance().new SessionV1();
        /**
         * Assigned in onCreate only when the view model class has a qualified name; onDestroy
         * unregisters it.
         */
        public MelberaLoginManager.SessionV2 sessionV2;

        @Override
        public final void onComplete() {
            // Dialog callback that starts a login on the first session.
            loginSession.login();
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String key) {
            // Before inflating, the manager receives the shared_preference_name file, so the XML
            // is inflated against it. A null key keeps the inflated root screen; a non-null key
            // must name a nested PreferenceScreen.
            getPreferenceManager().setSharedPreferencesName(getString(R.string.shared_preference_name));
            setPreferencesFromResource(R.xml.preferences, key);
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = super.onCreateView(inflater, container, savedInstanceState);

            // The banner preference and the ad helper are kept in fields for updatePromotedBanner.
            // Until this runs, that method only records the consent value.
            this.promotedBannerPreference = (PromotedBannerPreference) findPreference(getString(R.string.key_setting_promoted_banner));
            this.adHelper = new xg_2(requireContext());
            CoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());

            // Distinct values of the ad-removal state (AdPrefs.adRemovedState) are wrapped with a MultiLambda for this
            // fragment and launched in a scope obtained from the view lifecycle owner, so a
            // collection is started once per created view.
            final kotlinx.coroutines.flow.Flow flow = FlowKt.distinctUntilChanged(AdPrefs.adRemovedState);
            final MultiLambda consumer = new MultiLambda(this, 6);

            FlowKt.launchIn(FlowKt.onEach(flow, consumer), coroutineScope);

            // The ad privacy options entry is handled only if it exists and the host is an
            // AppCompatActivity. A StartupCoroutine carrying a PreferenceCheckedConsumer for that
            // entry is then launched in a scope obtained from the activity.
            Preference preference = findPreference(getString(R.string.key_ad_privacy_options));
            if (preference != null) {
                Context context2 = getActivity();
                if (context2 instanceof AppCompatActivity) {
                    AppCompatActivity activity = (AppCompatActivity) context2;
                    CoroutineScope coroutineScope2 = LifecycleOwnerKt.getLifecycleScope(activity);

                    PreferenceCheckedConsumer preferenceCheckConsumer = new PreferenceCheckedConsumer(preference);
                    BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupCoroutine(preferenceCheckConsumer, activity, null, 21));
                }

            }

            // The login entry is cast and used without a null check, so the XML must contain it.
            // Its user data state is observed with the view lifecycle owner, and clicks on the
            // entry go to a SettingLoginListener for this fragment.
            LoginSettingPreference loginPreference = (LoginSettingPreference) findPreference(getString(R.string.key_setting_melbera_login));
            this.loginSession.melberaUserDataState().observe(getViewLifecycleOwner(), new LoginObserver(loginPreference, 2));
            loginPreference.listener = new SettingLoginListener(this);

            // On devices without a vibrator, the vibrator option is detached from the explorer
            // category.
            if (!((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).hasVibrator()) {
                PreferenceCategory pref = (PreferenceCategory) findPreference(getString(R.string.key_settingExplorer));
                Preference preference3 = findPreference(getActivity().getString(R.string.key_select_mode_use_vibrator));
                // Detach the vibrator option from its category; the list then shows the category
                // without it.
                pref.removePreference(preference3);
            }

            startTypePreference = (ListPreference) findPreference(getActivity().getString(R.string.key_start_type));

            homePathPreference = findPreference(getActivity().getString(R.string.key_home_path));
            String defaultPath = StorageUtils.getDefaultPath();
            // When nothing is stored, the home path falls back to StorageUtils.getDefaultPath.
            String nOption = getPreferenceManager().getSharedPreferences().getString(getActivity().getString(R.string.key_home_path), defaultPath);
            // A stored home folder that no longer exists is replaced by its nearest existing
            // ancestor. For example, "/sdcard/A/B" with only "/sdcard" present checks "/sdcard/A",
            // then stops at "/sdcard", which is committed and shown. The walk also stops at "/" or
            // when getParent returns an empty string, and that value is stored as it is.
            if (!StorageUtils.exists(nOption)) {
                // Check valid option path exists
                String opDir = PathUtils.getParent(nOption, File.separatorChar);
                while (!opDir.equals("/") && !StorageUtils.exists(opDir)) {
                    opDir = PathUtils.getParent(opDir, File.separatorChar);
                    if (opDir.isEmpty()) break;
                }
                getPreferenceManager().getSharedPreferences().edit().putString(getString(R.string.key_home_path), opDir).commit();
                nOption = opDir;
            }
            homePathPreference.setSummary(nOption);

            dragDropPreference = findPreference(getActivity().getString(R.string.key_drag_drop_type));

            // The entries and values arrays are parallel. The stored value is matched exactly
            // against the values, and the entry at the same index is set on the preference: a
            // stored value equal to values[2] shows entries[2]. With no match, the entry is left
            // as inflated.
            final String[] dntEntries = getActivity().getResources().getStringArray(R.array.dragNdrop_type_entries);
            final String[] dntEntryValues = getActivity().getResources().getStringArray(R.array.dragNdrop_type_entryvalues);
            String dntOption = getPreferenceManager().getSharedPreferences().getString(getString(R.string.key_drag_drop_type), getString(R.string.default_value_dragNdrop_type));
            for (int i=0;i<dntEntryValues.length;++i) {
                if (dntOption.compareTo(dntEntryValues[i])==0) {
                    dragDropPreference.setSummary(dntEntries[i]);
                    break;
                }
            }
            // The ListPreferenceChangeListener gets this fragment, both arrays and 0. The start type and
            // background lists get the same shape with 1 and 2, the only argument that tells the
            // three apart.
            dragDropPreference.setOnPreferenceChangeListener(new ListPreferenceChangeListener(this, dntEntryValues, dntEntries, 0));


            Preference productPref = findPreference(getActivity().getString(R.string.key_setting_product));
            String versionName;
            // Reads this package's version name; if the lookup fails, the product entry shows
            // "unknown".
            try {
                versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "unknown";
            }
            productPref.setSummary(versionName);

            final String[] startEntries = getActivity().getResources().getStringArray(R.array.start_type_entries);
            final String[] startEntryvalues = getActivity().getResources().getStringArray(R.array.start_type_entryvalues);

            // Start type falls back to "home" when nothing is stored, then maps to its entry the
            // same way.
            String stOption = getPreferenceManager().getSharedPreferences().getString(getActivity().getString(R.string.key_start_type), "home");
            for (int i=0;i<startEntryvalues.length;++i){
                if (stOption.compareTo(startEntryvalues[i])==0) {
                    startTypePreference.setSummary(startEntries[i]);
                    break;
                }
            }
            startTypePreference.setOnPreferenceChangeListener(new ListPreferenceChangeListener(this, startEntryvalues, startEntries, 1));

            backgroundPreference = (ListPreference) findPreference(getActivity().getString(R.string.key_list_background));

            final String[] bkEntries = getActivity().getResources().getStringArray(R.array.setting_background_entries);
            final String[] bkEntryValues = getActivity().getResources().getStringArray(R.array.setting_background_entryvalues);

            // Background falls back to default_value_setting_background. The user value written by
            // onActivityResult after an image pick goes through the same mapping.
            String bkOption = getPreferenceManager().getSharedPreferences().getString(getActivity().getString(R.string.key_list_background), getString(R.string.default_value_setting_background));
            for (int i=0;i<bkEntryValues.length;++i){
                if (bkOption.compareTo(bkEntryValues[i])==0) {
                    backgroundPreference.setSummary(bkEntries[i]);
                    break;
                }
            }
            backgroundPreference.setOnPreferenceChangeListener(new ListPreferenceChangeListener(this, bkEntryValues, bkEntries, 2));

            return view;
        }

        /**
         * Rebuilds or hides the promoted banner for a consent value. The value is stored first so
         * onResume can replay it; if the ad helper, banner preference or context is missing,
         * nothing else happens. The helper's a flag becomes true when consent is given or
         * the ads are removed (AdPrefs.isAdRemoved), and the loader is refreshed before its promoted app
         * is read.
         */
        public final void updatePromotedBanner(boolean consent) {
            privacyConsent = consent;
            Context context = getContext();
            if (this.adHelper == null || this.promotedBannerPreference == null || context == null) return ;
            if (consent || AdPrefs.isAdRemoved(context)) this.adHelper.a = true;
            else this.adHelper.a = false;

            PromoBannerController adManager_ = (PromoBannerController) this.adHelper.c;
            adManager_.refreshPromo();
            xg_2 adHelper2 = this.adHelper;
            Context adrequester = (Context)adHelper2.b;
            PromoBannerController adManager2 = (PromoBannerController) adHelper2.c;
            ValteZo valteZo = adManager2.currentPromo;
            PromotedBannerView view;

            // A banner view is built only when the loader has a promoted app with localized
            // content for the MYPAGE placement in the default locale. In every other case view
            // stays null and the banner is taken down below.
            if (valteZo != null) {
                Locale locale = Locale.getDefault();
                locale.getClass();

                PromotionTheme theme = ThemeResolver.resolve(adrequester);
                PromotionAction action = new PromotionAction(valteZo, 1);

                ValteZoLocalizedContent contents = CommonUtils.findLocalizedEntry(valteZo.getTranslations(), locale, Placement.MYPAGE);
                if (contents != null) {
                    // The border and highlight colour start as the theme accent. A non-blank
                    // mainColor replaces it when Color.parseColor accepts it; a malformed string
                    // is ignored and the accent stays.
                    String mainColor = valteZo.getMainColorHex();
                    int stroke = theme.accentColor;
                    if (mainColor != null && !StringsKt.isBlank(mainColor)) {
                        try {
                            stroke = Color.parseColor(mainColor);
                        } catch (IllegalArgumentException e) {
                        }
                    }

                    androidx.compose.runtime.l clickAction = new androidx.compose.runtime.l(4, adrequester, valteZo, action);
                    String urlText = contents.getMypageContent2();
                    int titleText = theme.textColor;

                    // The card has 16 dp horizontal padding and a background with 12 dp corners
                    // and a 1 dp stroke in that colour. It spans full width with wrapped height,
                    // and its click listener runs clickAction built from the context, promoted app
                    // and action.
                    PromotedBannerView framework = new PromotedBannerView(adrequester);
                    framework.setPaddingRelative(dpToPx(16, framework), 0, dpToPx(16, framework), 0);
                    GradientDrawable background = new GradientDrawable();
                    background.setCornerRadius(dpToPx(12, framework));
                    background.setStroke(dpToPx(1, framework), stroke);

                    framework.setBackground(background);
                    framework.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
                    framework.setClickable(true);
                    framework.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(clickAction, 10));

                    String content3 = contents.getMypageSubContent();
                    // Null and empty sub content count alike. With no sub content, the text
                    // column's bottom padding is 16 dp instead of 14.
                    boolean emptyContent3 = content3 == null || content3.length() == 0;

                    LinearLayout layout = new LinearLayout(adrequester);
                    layout.setId(View.generateViewId());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setPadding(0, dpToPx(16, layout), 0, dpToPx(emptyContent3 ? 16 : 14, layout));

                    AppCompatTextView title = new AppCompatTextView(adrequester, null);
                    title.setText(contents.getMypageName() != null ? contents.getMypageName() : "");
                    title.setTextColor(-9012608);

                    Typeface primarySans = Typeface.DEFAULT;
                    Typeface boldedText = Typeface.create(primarySans, 700, false);
                    boldedText.getClass();
                    title.setTypeface(boldedText);

                    // The title is a single line ending in an ellipsis, with base size 16.5 and
                    // auto-size between 8 and 11 in steps of 1.
                    title.setMaxLines(1);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                    title.setTextSize(2, 16.5f);
                    title.setAutoSizeTextTypeUniformWithConfiguration(8, 11, 1, 2);
                    layout.addView(title);

                    String content1 = contents.getMypageContent1() != null ? contents.getMypageContent1() : "";
                    String highlight = contents.getMypageHighlight1() != null ? contents.getMypageHighlight1() : "";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(content1);
                    int startIdx;
                    // The highlight is coloured only when it is non-empty and found in content1.
                    // For example, content1 "Save 30% now" with highlight "30%" starts at 5, so
                    // characters 5 to 8 take the stroke colour. An empty or missing highlight
                    // leaves plain text.
                    if (highlight.length() == 0) startIdx = -1;
                    else startIdx = content1.indexOf(highlight);

                    if (startIdx >= 0) {
                        ssb.setSpan(new ForegroundColorSpan(stroke), startIdx, highlight.length() + startIdx, 33);
                    }
                    // With no mypageContent2 text, the body line carries the chevron itself.
                    // Otherwise the body is plain and a separate chevron line shows that text.
                    boolean emptyContent3_2 = urlText == null || urlText.length() == 0;

                    Drawable chevronIcon = adrequester.getDrawable(R.drawable.ic_promoted_chevron);
                    // mutate gives this drawable its own state, so the 7 by 11 dp bounds and the
                    // colour filter set here don't leak into other uses of the same resource.
                    chevronIcon = chevronIcon.mutate();
                    chevronIcon.setBounds(0, 0, dpToPx(7, framework), dpToPx(11, framework));
                    chevronIcon.setColorFilter(theme.iconColor, PorterDuff.Mode.SRC_IN) ;

                    AppCompatTextView body;
                    if (emptyContent3_2) {
                        float density = framework.getResources().getDisplayMetrics().density;
                        // Converts 5.5 dp to pixels, rounded to the nearest: at density 2.0 this
                        // is 11.5, truncated to 11; at density 3.0 it is 17.0, giving 17.
                        int spacingPx = (int)(density * 5.5f + 0.5f);
                        body = new ChevronTextView(adrequester, chevronIcon, spacingPx);
                    } else body = new AppCompatTextView(adrequester, null);

                    body.setText(ssb);
                    body.setTextColor(titleText);

                    Typeface semiBoldSans = Typeface.create(primarySans, 600, false);
                    semiBoldSans.getClass();
                    body.setTypeface(semiBoldSans);
                    body.setMaxLines(1);
                    body.setEllipsize(TextUtils.TruncateAt.END);
                    body.setIncludeFontPadding(false);
                    // The body has base size 21 and auto-size between 10 and 14; the chevron line
                    // below repeats the same styling.
                    body.setTextSize(2, 21.0f);
                    body.setAutoSizeTextTypeUniformWithConfiguration(10, 14, 1, 2);
                    layout.addView(body, new LinearLayout.LayoutParams(-2, -2));

                    if (!emptyContent3_2) {
                        float density = framework.getResources().getDisplayMetrics().density;
                        int spacingPx = (int)(density * 5.5f + 0.5f);
                        ChevronTextView urlView = new ChevronTextView(adrequester, chevronIcon, spacingPx);
                        urlView.setText(urlText != null ? urlText : "");
                        urlView.setTextColor(titleText);
                        Typeface semiBoldSans2 = Typeface.create(primarySans, 600, false);
                        semiBoldSans2.getClass();
                        urlView.setTypeface(semiBoldSans2);
                        urlView.setMaxLines(1);
                        urlView.setEllipsize(TextUtils.TruncateAt.END);
                        urlView.setIncludeFontPadding(false);
                        urlView.setTextSize(2, 21.0f);
                        urlView.setAutoSizeTextTypeUniformWithConfiguration(10, 14, 1, 2);
                        layout.addView(urlView, new LinearLayout.LayoutParams(-2, -2));
                    }
                    // Any sub content goes last, 6 dp below the line above it, in a fixed grey.
                    if (!emptyContent3) {
                        AppCompatTextView content3View = new AppCompatTextView(adrequester, null);
                        content3View.setText(content3);
                        content3View.setTextColor(-5263182);
                        content3View.setTypeface(primarySans);
                        content3View.setTextSize(2, 12.0f);
                        content3View.setTextSize(2, 8.0F);
                        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(-2, -2);
                        lParams.topMargin = dpToPx(6, framework);
                        layout.addView(content3View, lParams);
                    }

                    ImageView imageView = new ImageView(adrequester);
                    imageView.setId(View.generateViewId());
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The image loads from mypageImageURL when one is present; without a URL the
                    // image view is GONE.
                    String imageUrl = valteZo.getMypageImageURL();

                    if (imageUrl != null) {
                        ImageLoader.getInstance().displayImage(imageUrl, imageView);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }

                    // The text column gets width 0, a constraint pointing at the image view's id
                    // and a 13 dp end margin. The image is 80 by 72 dp with a constraint pointing
                    // at the column's id. Both views get generated ids before they are added so
                    // these references resolve.
                    ConstraintLayout.LayoutParams cparams = new ConstraintLayout.LayoutParams(0, -2);  // MATCH_CONSTRAINT
                    cparams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                    cparams.endToStart = imageView.getId();
                    cparams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    cparams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    cparams.setMarginEnd(dpToPx(13, framework));
                    framework.addView(layout, cparams);
                    cparams = new ConstraintLayout.LayoutParams(dpToPx(80, framework), dpToPx(72, framework));
                    cparams.startToEnd = layout.getId();
                    cparams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    cparams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    cparams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    framework.addView(imageView, cparams);

                    view = framework;
                } else view = null;
            } else view = null;

            // When a view exists, the banner entry is shown; without one, it is hidden. The list
            // is redrawn only when the visibility actually changes.
            if (view != null) {
                this.promotedBannerPreference.setVisible(true);

                PromotedBannerPreference promoPreference = this.promotedBannerPreference;
                // The DeferredAction for this fragment is stored next to the view, and refresh() runs
                // after both fields are set. The hide branch clears both fields before calling
                // refresh().
                DeferredAction action = new DeferredAction(this, 0);

                promoPreference.bannerView = view;
                promoPreference.onAttached = action;
                promoPreference.refresh();
            } else {
                this.promotedBannerPreference.setVisible(false);

                PromotedBannerPreference promoPreference = this.promotedBannerPreference;
                promoPreference.bannerView = null;
                promoPreference.onAttached = null;
                promoPreference.refresh();
            }
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Restores the logged-out notice flag; a first creation or a missing key reads as
            // false.
            if (savedInstanceState != null) pendingLoggedOutNotice = savedInstanceState.
                    getBoolean("pendingLoggedOutNotice", false);

            LoginResultListener loginListener_ = new LoginResultListener(1);
            // The first session registers its login callback with the saved state bundle, which is
            // null on a first creation.
            this.loginSession.registerLoginCallback(savedInstanceState, loginListener_);
            LoginResultHandler loginListener = new LoginResultHandler(this);

            // A SavedStateViewModel is fetched from this fragment's store with its default factory,
            // so recreation gets the same instance. The second session registers its callback with
            // that model's saved state and a LoginResultHandler for this fragment.
            SavedStateViewModel savedState = new ViewModelProvider(this).get(SavedStateViewModel.class);
            sessionV2 = MelberaLoginManager.Companion.getInstance().new SessionV2();
            this.sessionV2.registerLoginCallback(savedState.savedState, loginListener);
        }

        @Override
        public final void onResume() {
            super.onResume();
            // Replays the last consent value, so the banner is rebuilt on every resume once a
            // value has arrived.
            Boolean nBoolean = this.privacyConsent;
            if (nBoolean != null) this.updatePromotedBanner(nBoolean);

            // The pending notice is shown only when the child fragment manager's state is not
            // saved. The flag is cleared only in that case, so an attempt skipped here is retried
            // on a later resume. A dialog already present under its tag is not shown a second
            // time.
            if (pendingLoggedOutNotice && !getChildFragmentManager().isStateSaved()) {
                pendingLoggedOutNotice = false;
                FragmentManager fragmentManager = getChildFragmentManager();
                fragmentManager.getClass();
                if (!fragmentManager.isStateSaved()) {
                    if (fragmentManager.findFragmentByTag("LoggedOutNoticeDialogFragment") == null) {
                        LoggedOutNoticeDialogFragment dialog = new LoggedOutNoticeDialogFragment();
                        dialog.show(fragmentManager, "LoggedOutNoticeDialogFragment");
                    }
                }
            }
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // Both sessions unregister their callbacks here, pairing the registrations made in
            // onCreate.
            this.loginSession.unregisterLoginCallback();
            MelberaLoginManager.SessionV2 sessionV2_ = this.sessionV2;
            sessionV2_.unregisterLoginCallback();
        }

        @Override
        public final void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The first session writes its state into the same bundle that onCreate later passes
            // back to registerLoginCallback.
            this.loginSession.saveInstanceState(outState) ;
            outState.putBoolean("pendingLoggedOutNotice", pendingLoggedOutNotice);
        }

        @Override
        public final boolean onPreferenceTreeClick(Preference preference){
            // Handles taps by comparing the key with string resources; a null key falls through to
            // false. Only the home path case returns true.
            String key = preference.getKey();
            if (key != null && key.compareTo(getActivity().getString(R.string.key_home_path)) == 0) {
                // Walk up to the nearest existing directory
                String path;
                // Walks from the current home path entry text up to the first existing folder or
                // "/", so the picker opens on a folder that exists. For example, "/sdcard/A/B"
                // with only "/sdcard" present opens at "/sdcard".
                for (path = homePathPreference.getSummary().toString(); !path.equals("/") && !StorageUtils.exists(path); path = PathUtils.getParent(path, File.separatorChar)) {}

                Intent intent = new Intent(getActivity(), SelectItemActivity.class);
                intent.putExtra("defaultpath", path);
                intent.putExtra("title", getString(R.string.home_path_title));
                intent.putExtra("disable_hidden", true);
                intent.putExtra("into_add_foler", true);
                // Request 1001 is matched in onActivityResult, which stores the chosen path and
                // any expired paths.
                startActivityForResult(intent, 1001);
                return true;
            }
            else if (key != null && key.compareTo(getActivity().getString(R.string.key_setting_product)) == 0) {
                startActivity(new Intent(getActivity(), ProductInfoActivity.class));
                return false;
            } else if (key != null && key.compareTo(getActivity().getString(R.string.key_setting_guide)) == 0) {
                startActivity(new Intent(getActivity(), GuideActivity.class));
                return false;
            } else if (key != null && key.compareTo(getActivity().getString(R.string.key_setting_help)) == 0) {
                Intent intent = buildFeedbackEmailIntent();
                ArrayList<String> packageNames = new ArrayList<String>();
                // Collects the package of every activity that can handle the feedback intent,
                // skipping null names.
                List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(intent, 0);
                for (ResolveInfo info : list) {
                    String packageName = info.activityInfo.packageName;
                    if (packageName != null) packageNames.add(packageName);
                }

                // No handler at all, or com.android.mms as the only one, counts as no way to send
                // mail and shows the failure toast.
                if (packageNames.size() == 0 || packageNames.size() == 1 && packageNames.get(0).equalsIgnoreCase("com.android.mms")) {
                    MessageToast.makeText(getActivity(), R.string.fail_to_send_email, -1).show();
                } else {
                    try {
                        boolean hasGoogleMailInstalled = false;
                        Iterator<String> iterator = packageNames.iterator();
                        while (iterator.hasNext()) {
                            String opName = iterator.next();
                            // If the specifically named mail package is among the handlers, a
                            // fresh intent is pinned to it; otherwise a chooser titled
                            // email_app_select is shown. Any exception while starting either one
                            // shows the same failure toast.
                            if (opName.equalsIgnoreCase("com.google.android.gm")) {
                                hasGoogleMailInstalled = true;
                                break;
                            }
                        }
                        if (hasGoogleMailInstalled) {
                            intent = buildFeedbackEmailIntent().setPackage("com.google.android.gm");
                            startActivity(intent);
                        } else {
                            startActivity(Intent.createChooser(buildFeedbackEmailIntent(), getString(R.string.email_app_select)));
                        }
                    } catch (Exception e) {
                        MessageToast.makeText(getActivity(), R.string.fail_to_send_email, -1).show();
                    }
                }
                return false;
            } else if (key != null && key.compareTo(getActivity().getString(R.string.key_setting_license)) == 0) {
                startActivity(new Intent(getActivity(), LicenseActivity.class));
                return false;
            } else if (key != null && key.compareTo(getActivity().getString(R.string.key_privacy_policy)) == 0) {
                // Opens the privacy policy link with ACTION_VIEW in whichever app handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://advert.dorvira.com/?event=202303211398048"));
                startActivity(intent);
                return false;
            } else if (key != null && key.compareTo(getActivity().getString(R.string.key_ad_privacy_options)) == 0) {
                int init = AdManager.initState;
                FragmentActivity activity = getActivity();
                activity.getClass();
                ConsentManager consentManager_ = ConsentManager.instance;
                android.app.Activity activityRef = activity;

                // A form that fails to show is logged; the screen stays as it is.
                ConsentForm.OnConsentFormDismissedListener consentCallback = error -> {
                    if (error != null) android.util.Log.w("FragmentPreferences", error.getMessage());
                };
                // Shows the consent library's privacy options form on the host activity, with a
                // listener receiving the outcome.
                UserMessagingPlatform.showPrivacyOptionsForm(activityRef, consentCallback);
                return false;
            } else if (key != null && key.compareTo(getActivity().getString(R.string.key_notice)) == 0) {
                String notionShow = getString(R.string.melbera_notice_url);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // Opens the notice address from the melbera_notice_url resource in
                // WebViewActivity, passed under "firstUrl".
                intent.putExtra("firstUrl", notionShow);
                startActivity(intent);
                return false;
            } else if (key != null && key.compareTo(getActivity().getString(R.string.key_setting_recommendation)) == 0) {
                String string2 = getContext().getString(R.string.send_recommendation_message);
                // Shares the recommendation message as plain text through ACTION_SEND without a
                // chooser, started from the context; the tap then falls through to return false.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, string2);
                getContext().startActivity(intent);
            }
            return false;
        }

        /**
         * Builds a new intent on each call, so pinning a package on one copy leaves the others
         * untouched. The body joins the base labels with the device manufacturer, model and SDK
         * level, each on its own line. For example, SDK level 34 adds the base4 label, a space and
         * "34", followed by a blank line.
         */
        /** dp to whole pixels at the view's density, rounded to the nearest. */
        public static int dpToPx(int dp, View view) {
            return Math.round(dp * view.getResources().getDisplayMetrics().density);
        }

        public final Intent buildFeedbackEmailIntent() {
            String[] recipients = {getString(R.string.label_about_help_email)};
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_email_subject_customer));
            String content = getString(R.string.label_email_body_base1) + getString(R.string.label_email_body_base2) + " " + Build.MANUFACTURER + "\n"
                    + getString(R.string.label_email_body_base3) + " " + Build.MODEL + "\n"
                    + getString(R.string.label_email_body_base4) + " " + Build.VERSION.SDK_INT + "\n\n";
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.setType("text/plain");
            return intent;
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // For a folder picker result, RESULT_OK with data commits and shows the selected path
            // and takes the expired paths. A cancel with data updates only the expired paths, and
            // a result without data changes nothing.
            if (requestCode == 1001) {
                if (resultCode == RESULT_OK && data != null) {
                    expiredPaths = data.getStringArrayExtra("expiredpaths");
                    String nPath = data.getStringExtra("selectedpath");
                    getPreferenceManager().getSharedPreferences().edit().putString(getActivity().getString(R.string.key_home_path), nPath).commit();
                    homePathPreference.setSummary(nPath);
                } else if (resultCode == RESULT_CANCELED && data != null) {
                    expiredPaths = data.getStringArrayExtra("expiredpaths");
                }
            }
            else if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
                // For request 100 with data, the chosen image is resolved to a file path, decoded
                // scaled to the screen, rotated by EXIF and saved as a JPEG. An empty path skips
                // straight to the stream fallback.
                String bgPathTarget = "";
                Bitmap bmp = null;

                Uri selectedImage = data.getData();
                // Without a cursor, the URI's own path is used. Otherwise the path comes from the
                // "_data" column of the first row, or is empty when that column is absent or null.
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, null, null, null, null);
                if (cursor == null) bgPathTarget = selectedImage.getPath();
                else {
                    cursor.moveToFirst();
                    String selectedPath = null;

                    int keyIdx = cursor.getColumnIndex("_data");
                    if (keyIdx >= 0) selectedPath = cursor.getString(keyIdx);
                    selectedPath = selectedPath != null ? selectedPath : "";

                    bgPathTarget = selectedPath;
                    cursor.close();
                }

                if (!bgPathTarget.isEmpty()) {
                    // The screen size in pixels is the decode target passed to
                    // LoadCallback.calculateInSampleSize.
                    Point size = new Point();
                    getActivity().getWindowManager().getDefaultDisplay().getSize(size);
                    int width = size.x;
                    int height = size.y;

                    if (StorageUtils.exists(bgPathTarget)) {
                        Point orgImageSize = LoadCallback.getImageSize(bgPathTarget);
                        // A zero width or height from LoadCallback.getImageSize skips decoding, which
                        // leaves bmp null for the fallback.
                        if (orgImageSize.x != 0 && orgImageSize.y != 0) {

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = LoadCallback.calculateInSampleSize(orgImageSize.x, orgImageSize.y, width, height);

                            try {
                                // A sample size of 1 decodes at full size without options. Errors
                                // such as running out of memory are caught along with exceptions,
                                // leaving bmp null.
                                if (options.inSampleSize == 1) {
                                    bmp = BitmapFactory.decodeFile(bgPathTarget);
                                } else {
                                    bmp = BitmapFactory.decodeFile(bgPathTarget, options);
                                }
                            } catch (Error | Exception e) {
                                e.toString() ;
                                TorteDorAndroid app = TorteDorAndroid.instance;
                            }

                            // The EXIF orientation sets the angle: the rotate 90, 180 and 270
                            // values give those angles. Normal and every other value, mirrored
                            // ones included, leave 0, and so does a failing EXIF read.
                            int roateAngle = 0;
                            try {
                                ExifInterface exif = new ExifInterface(bgPathTarget);
                                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                        roateAngle = 90;
                                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                        roateAngle = 270;
                                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                        roateAngle = 180;
                                    }
                                }
                            } catch (IOException e) {
                                e.toString();
                                TorteDorAndroid app = TorteDorAndroid.instance;
                            }

                            // A rotated copy replaces the source, which is recycled only when a
                            // result comes back. If creating the copy fails, bmp becomes null, so
                            // the fallback below decodes the image again without rotation.
                            if (roateAngle > 0 && bmp != null) {
                                Matrix m = new Matrix();
                                m.preRotate(roateAngle);
                                try {
                                    Bitmap result = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                                    if (result != null) {
                                        bmp.recycle();
                                        bmp = result;
                                    }
                                } catch (Error | Exception e) {
                                    e.toString();
                                    TorteDorAndroid app = TorteDorAndroid.instance;
                                    bmp = null;
                                }
                            }
                        }
                    }
                }

                // bmp가 null이면 최대한 큰 사이즈로 가져오도록 함.
                if (bmp == null) {
                    // The fallback decodes straight from the content URI: first a bounds-only
                    // pass, then the real decode.
                    int mSampleSize = 1;
                    boolean done = false;
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    options.inJustDecodeBounds = true;
                    try (InputStream boundsStream = getActivity().getContentResolver().openInputStream(selectedImage)) {
                        BitmapFactory.decodeStream(boundsStream,
                                null, options);
                    } catch (Error | Exception e) {
                        e.toString();
                        TorteDorAndroid app = TorteDorAndroid.instance;
                        done = true;
                    }

                    if (!done) {
                        Point size = new Point();
                        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
                        int width = size.x;
                        int height = size.y;
                        int imageWidth = options.outWidth;
                        int imageHeight = options.outHeight;
                        // The sample size stays 1 unless the screen size is known and the image
                        // exceeds it in some dimension. For example, a 4000x3000 image on a
                        // 1080x1920 screen gives heightRatio round(1.56) = 2 and widthRatio
                        // round(3.70) = 4, so 2 is used.
                        if (width != 0 && height != 0 && (imageHeight > height || imageWidth > width)) {

                            // Calculate ratios of height and width to requested height and width
                            final int heightRatio = Math.round((float) imageHeight / (float) height);
                            final int widthRatio = Math.round((float) imageWidth / (float) width);

                            // Choose the smallest ratio as inSampleSize value, this will guarantee
                            // a final image with both dimensions larger than or equal to the
                            // requested height and width.
                            mSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
                        }

                        options.inJustDecodeBounds = false;
                        options.inSampleSize = mSampleSize;
                        try (InputStream decodeStream = getActivity()
                                .getContentResolver().openInputStream(selectedImage)) {
                            bmp = BitmapFactory.decodeStream(decodeStream, null, options);
                        } catch (Error | Exception e) {
                            e.toString();
                            TorteDorAndroid app = TorteDorAndroid.instance;
                        }
                    }
                }

                boolean success = false;
                if (bmp != null) {
                    // AppPaths.getBackgroundDir is treated as a file path. Its parent directory is
                    // created when missing, and if that fails nothing is written.
                    String savepath = AppPaths.getBackgroundDir();

                    String savedir = PathUtils.getParent(savepath, File.separatorChar);
                    boolean mkdirsResult = StorageUtils.exists(savedir);
                    if (!mkdirsResult) mkdirsResult = new File(savedir).mkdirs();

                    if (mkdirsResult) {
                        try {
                            // Writes JPEG at quality 100; any exception while opening or writing
                            // counts as failure.
                            FileOutputStream out = new FileOutputStream(savepath);
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();
                            success = true;
                        } catch (Exception e) {
                            success = false;
                        }
                    }
                }

                // On success, the stored background becomes the user value and the list shows its
                // user entry. On failure, both revert to the default, so a failed pick never
                // leaves the user value set.
                if (success) {
                    MessageToast.makeText(getActivity(), getResources().getString(R.string.setting_background_success), -1).show();

                    getPreferenceManager().getSharedPreferences().edit().putString(getString(R.string.key_list_background), getString(R.string.setting_background_user_value)).commit();
                    backgroundPreference.setSummary(backgroundPreference.getContext().getString(R.string.setting_background_user));
                } else {
                   MessageToast.makeText(getActivity(), getResources().getString(R.string.setting_background_fail), -1).show();
                   getPreferenceManager().getSharedPreferences().edit().putString(getString(R.string.key_list_background), getString(R.string.default_value_setting_background)).commit();
                   backgroundPreference.setSummary(backgroundPreference.getContext().getString(R.string.setting_background_default));
                }
                // The bitmap is only needed to write the file, so it is recycled once the outcome
                // has been recorded.
                if (bmp != null) bmp.recycle();
            }
        }
    }

}
