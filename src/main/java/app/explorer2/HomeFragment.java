/*
 * Runs the home screen of a file explorer: a navigation bar of storage shortcuts, a recent-path
 * history kept in SQLite, an ad banner with an ad-removal fallback, and a promo banner slot.
 * onCreate opens the history database and creates the BannerController. onCreateView inflates the
 * layout and calls bindViews, which creates the NavigationHistory presenter, shares it with the
 * host's HistoryFragment, loads saved history rows, moves the ad views into place and subscribes
 * to file events; only then does populateNavigationBar fill the shortcut slots. onStart attaches
 * ad callbacks and starts a banner load, and onResume refreshes the promo controller.
 * onDestroyView and onDestroy save the history list back and release views, jobs and
 * subscriptions. Shortcut slots are numbered 0 for home, 1 for root, 2 for the SD card storage
 * path, 3 for the external SD card and 4 upward for USB volumes.
 */
package app.explorer2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;
import com.dorvira.example.data.NaviInfo;
import com.dorvira.example.data.PathInfo;
import com.dorvira.example.view.NavigationBarView;
import com.dorvira.example.view.PopupHost;
import com.dorvira.example.view.TextCallback;
import com.dorvira.splunk.internal.core.FlowAdapter;
import com.dorvira.splunk.internal.data.PromoOpenAction;

import app.support.RoundOutlineProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import actions.SimpleAction;
import ads.BannerState;
import app.explorer.HistoryAdapter;
import app.explorer.HistoryFragment;
import app.ad.collect.AdInterstitialHelper;
import app.ad.collect.BannerController;
import banner.BannerLoadTask;
import callbacks.AdInterstitialHelperCallback;
import util.CommonUtils;
import coroutine.Scopes;
import db.RecentHistoryDbHelper;
import disposables.EmptySubscription;
import events.FileRxHub;
import flowops.StateFlowFactory;
import flowops.StateFlowHolder;
import flowops.ValueFlow;
import functional.ActionDefaults;
import app.holder2.AppComponent;
import images.ImageLoader;
import jobs.JobUtils;
import listeners.ClickListenerAdapter;
import app.explorer3.NavigationHistory;
import operators.WrappedStream;
import app.promo.PromoBannerController;
import promoaction.PromoClickAction;
import promodata.PromoSlot;
import promodata.PromoText;
import valtezo.ValteZo;
import promostate.DismissedStore;
import promotext.PromoTextResolver;
import promoview.PromoBannerView;
import app.tortedor.ui.ProxyCallback;
import remoteconfig.RemoteConfig;
import schedulers.MainSchedulerHolder;
import schedulers.TaskScheduler;
import app.ads.AdComponentFactory;
import shared.ResourceProvider;
import streams.EventStream;
import app.style.HostAppStyle;
import subjects.EventSubject;
import subscribers.ConsumerSubscriber;
import subscription.Subscription;
import text.StringChecks;
import app.theme.ColorPair;
import theme.PromoTheme;
import app.theme.ThemeParser;
import ui.Dimens;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import app.login.state.AdEvent;
import app.login.state.LoginViewModel;

/**
 * Explorer fragment for the home screen; it takes typed paths through accept and handles shortcut
 * popups through PopupHost.
 */
public class HomeFragment extends ExplorerFragment implements TextCallback, PopupHost {
    /**
     * Passed as both integer arguments to loadDirectory by accept and reloadCurrent.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Filled in onCreate: primary holds the RecentHistoryDbHelper, secondary its writable
     * SQLiteDatabase and tertiary the application context; bindViews reads history from secondary.
     */
    public AppComponent historyDb;
    public NavigationBarView navigationBar;
    /**
     * Created in bindViews and shared by the navigation bar and the host's HistoryFragment; its
     * naviInfo.historyList is written back to the database in onDestroyView and onDestroy.
     */
    public NavigationHistory presenter;

    /**
     * Activity-scoped view model, so other fragments of the same activity get this instance; stays
     * null when the activity is not a FragmentActivity, and then updatePromoBanner cannot post
     * HIDE.
     */
    public LoginViewModel viewModel3;
    /**
     * Held as Object and cast to Subscription where used; bindViews subscribes to file events only
     * while this reports disposed, then stores the new subscriber here, so a repeated bindViews
     * does not add a second subscription while one is live.
     */
    public Object disposable = EmptySubscription.INSTANCE;

    // Ads
    public AdInterstitialHelper adEventLogger;

    /**
     * Container found in bindViews that holds the controller's ad view and removal view; its
     * height is WRAP_CONTENT when an ad is loaded and banner_ad_height otherwise.
     */
    public ViewGroup bannerView;
    /**
     * Created in onCreate so that bindViews and onStart can use it; onDestroy cancels its jobs,
     * timer and scope and clears both callbacks.
     */
    public BannerController adManager;

    // App Promo banner
    public AppComponent bannerHolder;
    /**
     * Ad-removal banner; shown whenever no promo banner is displayed, and its close icon and body
     * get separate ButtonClickHandler listeners in bindViews.
     */
    public ViewGroup calnoTixBanner;

    /**
     * Slot that holds the promo banner; updatePromoBanner sets its background to the promo theme
     * color while a banner shows and to transparent otherwise.
     */
    public FrameLayout homeBannerSlot;
    /**
     * Built lazily by updatePromoBanner and reset to null in onDestroyView, so each new view
     * builds its own; stays null when the promo has no text for the current locale.
     */
    public PromoBannerView promoBanner;
    /**
     * onResume redraws the promo banner only while this is true.
     */
    public boolean promoPending = false;
    
    /**
     * Dismissed in onDestroyView after its dismiss listener is cleared, so the listener does not
     * run during teardown.
     */
    public PopupWindow popupWindow2;

    /**
     * One instance reused as the controller's onLoaded callback on every onStart and handed to
     * each BannerLoadTask.
     */
    public final ProxyCallback refreshCallback = new ProxyCallback(this, 7);
    public final AtomicBoolean inProgress = new AtomicBoolean(false);

    public HomeFragment() {
        super(0);
    }

    /**
     * Returns false before onCreate has created the controller, else asks the controller whether
     * an ad is loaded.
     */
    public static boolean isAdLoaded(HomeFragment frag) {
        return frag.adManager != null && frag.adManager.isAdLoaded();
    }

    // ExplorerFragment overrides
    @Override
    public final int getLayoutId() {
        // The layout must contain navigationBarView, banner_view, calnoTixBanner with
        // close_banner_iv, and home_banner_slot, because bindViews looks all of them up and uses
        // them without null checks.
        return R.layout.fragment_explorer_with_navigation;
    }

    @Override
    public final boolean updateHiddenFileSetting() {
        // The superclass result is computed first and returned unchanged; the home-path check
        // below only adds a side effect.
        boolean result = super.updateHiddenFileSetting();

        // Falls back to the SD card storage path when no home path is stored, so home is not null
        // unless a null value was stored under the key.
        String home = prefs.getString(
                getString(R.string.key_home_path),
                StorageUtils.getSdCardStoragePath());

        // Shortcut 0 is re-registered only when the home path changed, e.g. from
        // /storage/emulated/0 to /storage/emulated/0/Download.
        if (!home.equals(this.homePath)) {
            this.homePath = home;
            this.navigationBar.addShortCut(0, home);
        }

        return result;
    }

    @Override
    public final void showErrorResource(int resId, String extra, boolean noSupport,
                                     boolean clearIfInvalid) {
        // Final override that only delegates, so subclasses cannot change how error resources are
        // shown.
        super.showErrorResource(resId, extra, noSupport, clearIfInvalid);
    }

    /**
     * Registers every shortcut slot; e.g. with two USB volumes /mnt/usbA and /mnt/usbB they go to
     * slots 4 and 5, after home at 0, root at 1 and the SD card path at 2.
     */
    public final void populateNavigationBar() {
        // Reconfigure NavigationBar with shortcuts
        if (homePath == null || homePath.isEmpty()) {
            homePath = prefs.getString(
                    getString(R.string.key_home_path),
                    StorageUtils.getSdCardStoragePath());
        }
        navigationBar.addShortCut(0, homePath);
        navigationBar.addShortCut(1, "/");
        navigationBar.addShortCut(2, StorageUtils.getSdCardStoragePath());
        String extSdcardPath = StorageUtils.getExtSdCardPath();
        // The external SD card gets slot 3 only when its path is non-empty and the directory
        // exists on disk; otherwise slot 3 is left unassigned.
        if (!extSdcardPath.isEmpty()) {
            File extSdcard = new File(extSdcardPath);
            if (extSdcard.exists()) {
                navigationBar.addShortCut(3, extSdcardPath);
            }
        }
        ArrayList<String> usbList = StorageUtils.getUsbVolumePaths();
        // A single USB volume and the loop below both end up at slot 4; with more volumes each one
        // takes 4 plus its list index.
        if (usbList.size() > 0) {
            if (usbList.size() == 1) {
                navigationBar.addShortCut(4, usbList.get(0));
            } else {
                int usbDeviceNumber = 0;
                for (String s : usbList) {
                    navigationBar.addShortCut(4
                            + usbDeviceNumber, s);
                    usbDeviceNumber++;
                }
            }
        }
    }

    /**
     * Shows the promo banner in the home banner slot while a promo is active,
     * otherwise shows the ad removal banner or asks the view model to hide
     * the slot when it was dismissed.
     */
    public final void updatePromoBanner() {
        // Returns without change until bindViews has found the slot and created bannerHolder,
        // which happens only when a context was available.
        if (this.homeBannerSlot == null) return;
        if (this.bannerHolder == null) return;
        // bannerHolder carries the Context in primary, a ResourceProvider in secondary and the
        // PromoBannerController in tertiary; each is cast where it is used.
        PromoBannerController promoMgr = (PromoBannerController) this.bannerHolder.tertiary;
        ValteZo promo = promoMgr.currentPromo;

        if (promo != null) {
            // Promo is active: build the banner view once
            if (this.promoBanner == null) {
                com.google.android.material.textfield.b_2 onDismissed =
                        new com.google.android.material.textfield.b_2(this, 27);
                Context context = (Context) this.bannerHolder.primary;
                Locale locale = Locale.getDefault();
                HostAppStyle themeColors = AppUtils.getThemeColors(context);
                ResourceProvider resources = (ResourceProvider) this.bannerHolder.secondary;
                RemoteConfig remoteConfig = RemoteConfig.getInstance();
                remoteConfig.activate();
                // The promo theme JSON is read from remote config under the key named by the
                // promo_app_banner_theme string resource, after activate is called.
                String themeJson = remoteConfig.getString(
                        resources.context.getString(R.string.promo_app_banner_theme));
                PromoClickAction clickAction = new PromoClickAction(promo, 0);
                AdInterstitialHelperCallback dismissCallback = new AdInterstitialHelperCallback(onDismissed, 1);
                // Text is chosen for the default locale and the HOME slot; a null result leaves
                // banner null, so the removal banner shows and the next call tries to build again.
                PromoText text = PromoTextResolver.resolve(promo.localizedTexts, locale, PromoSlot.HOME);
                PromoBannerView banner;
                if (text == null) {
                    banner = null;
                }
                else {
                    // Dark mode is taken from the current configuration's night bits, so a
                    // configuration change picks the other color variant only when the banner is
                    // rebuilt.
                    boolean darkMode = (context.getResources().getConfiguration().uiMode
                            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                    // Host theme background color, used when the promo theme gives no usable
                    // background.
                    int backgroundColor = themeColors.backgroundColor;

                    // Background color from the promo theme, light or dark variant
                    PromoTheme bgTheme = ThemeParser.parse(themeJson);
                    String bgHex;
                    // Any missing theme, missing pair, or null or blank variant string leaves
                    // bgHex null and keeps the host background color.
                    if (bgTheme != null) {
                        ColorPair bgPair = bgTheme.background;
                        if (bgPair != null) {
                            bgHex = darkMode ? bgPair.dark : bgPair.light;
                            if (bgHex == null || StringChecks.isBlank(bgHex)) {
                                bgHex = null;
                            }
                        }
                        else {
                            bgHex = null;
                        }
                    }
                    else {
                        bgHex = null;
                    }
                    if (bgHex != null) {
                        // An unparsable value such as "not-a-color" makes parseColor throw
                        // IllegalArgumentException, which is swallowed so the host color stays.
                        try {
                            backgroundColor = Color.parseColor(bgHex);
                        }
                        catch (IllegalArgumentException ignored) {
                        }
                    }

                    // Title color from the promo theme, else contrasting with the background
                    PromoTheme textTheme = ThemeParser.parse(themeJson);
                    String textHex;
                    if (textTheme != null) {
                        ColorPair textPair = textTheme.text;
                        if (textPair != null) {
                            textHex = darkMode ? textPair.dark : textPair.light;
                            if (textHex == null || StringChecks.isBlank(textHex)) {
                                textHex = null;
                            }
                        }
                        else {
                            textHex = null;
                        }
                    }
                    else {
                        textHex = null;
                    }
                    // Default title color contrasts with the background: luminance of 0x000000 is
                    // 0, below 0.5, giving white; 0xFFFFFF has luminance 1, giving black; a valid
                    // theme text color overrides both.
                    int titleColor = Color.BLACK;
                    if (ColorUtils.calculateLuminance(backgroundColor) < 0.5) {
                        titleColor = Color.WHITE;
                    }
                    if (textHex != null) {
                        try {
                            titleColor = Color.parseColor(textHex);
                        }
                        catch (IllegalArgumentException ignored) {
                        }
                    }

                    // A click anywhere on the banner runs this open action, which wraps the promo
                    // and its click action.
                    PromoOpenAction openAction = new PromoOpenAction(context, promo, clickAction, 7);
                    banner = new PromoBannerView(context);
                    // Rounded 12dp background in the chosen color, on a full-width banner 60dp
                    // high.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(Dimens.dp(12, banner));
                    drawable.setColor(backgroundColor);
                    banner.setBackground(drawable);
                    int bannerHeight = Dimens.dp(60, banner);
                    banner.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
                    banner.setClickable(true);
                    banner.setOnClickListener(new ClickListenerAdapter(openAction, 3));

                    LinearLayout row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    // The 48dp end padding matches the 48dp close button added at the end, so the
                    // text column does not run under it.
                    int endPadding = Dimens.dp(48, row);
                    row.setPadding(Dimens.dp(16, row), 0, endPadding, 0);
                    row.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    // 38dp square icon clipped to a rounded outline; without an icon URL it is
                    // GONE and the text column takes its space.
                    ImageView icon = new ImageView(context);
                    int iconWidth = Dimens.dp(38, icon);
                    int iconHeight = Dimens.dp(38, icon);
                    ViewGroup.MarginLayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                    iconParams.setMarginEnd(Dimens.dp(12, icon));
                    icon.setLayoutParams(iconParams);
                    icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    icon.setOutlineProvider(new RoundOutlineProvider(icon, 3));
                    icon.setClipToOutline(true);
                    String iconUrl = promo.iconUrl;
                    if (iconUrl != null) {
                        ImageLoader.load(iconUrl, icon);
                    }
                    else {
                        icon.setVisibility(View.GONE);
                    }

                    LinearLayout texts = new LinearLayout(context);
                    texts.setOrientation(LinearLayout.VERTICAL);
                    // Zero width with weight 1 makes the text column fill whatever the row has
                    // left after the icon.
                    texts.setLayoutParams(new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                    String title = text.title;
                    // A null title or subtitle becomes an empty string, and an empty one adds no
                    // view at all.
                    String subtitle = "";
                    if (title == null) {
                        title = "";
                    }
                    if (title.length() > 0) {
                        AppCompatTextView titleView = new AppCompatTextView(context, null);
                        titleView.setText(title);
                        titleView.setTextColor(titleColor);
                        // Weight 700 gives a bold title; the text autosizes between 10sp and 15sp
                        // in 1sp steps and is cut to one ellipsized line.
                        titleView.setTypeface(Typeface.create(Typeface.DEFAULT, 700, false));
                        titleView.setMaxLines(1);
                        titleView.setEllipsize(TextUtils.TruncateAt.END);
                        TextViewCompat.setLineHeight(titleView, TypedValue.COMPLEX_UNIT_SP, 22.0F);
                        titleView.setAutoSizeTextTypeUniformWithConfiguration(10, 15, 1,
                                TypedValue.COMPLEX_UNIT_SP);
                        texts.addView(titleView);
                    }
                    String subtitleText = text.subtitle;
                    if (subtitleText != null) {
                        subtitle = subtitleText;
                    }
                    if (subtitle.length() > 0) {
                        AppCompatTextView subtitleView = new AppCompatTextView(context, null);
                        subtitleView.setText(subtitle);
                        // The subtitle uses the host theme text color, not the promo theme text
                        // color used for the title.
                        subtitleView.setTextColor(themeColors.textColor);
                        // Weight 600 with autosize between 9sp and 12sp and one ellipsized line.
                        subtitleView.setTypeface(Typeface.create(Typeface.DEFAULT, 600, false));
                        subtitleView.setMaxLines(1);
                        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
                        TextViewCompat.setLineHeight(subtitleView, TypedValue.COMPLEX_UNIT_SP, 18.0F);
                        subtitleView.setAutoSizeTextTypeUniformWithConfiguration(9, 12, 1,
                                TypedValue.COMPLEX_UNIT_SP);
                        texts.addView(subtitleView);
                    }
                    row.addView(icon);
                    row.addView(texts);
                    banner.addView(row);

                    // Close button at the end of the banner
                    ImageView closeIcon = new ImageView(context);
                    closeIcon.setImageResource(R.drawable.ic_promoted_close);
                    closeIcon.setColorFilter(-9012608);
                    // The close control is a 48dp-wide, full-height FrameLayout so the touch
                    // target is larger than its 10dp icon.
                    FrameLayout closeButton = new FrameLayout(context);
                    closeButton.setClickable(true);
                    closeButton.setFocusable(true);
                    closeButton.setContentDescription("\ub2eb\uae30");
                    // Tapping close runs dismissCallback, which wraps the onDismissed object
                    // created above.
                    closeButton.setOnClickListener(new ClickListenerAdapter(dismissCallback, 4));
                    int closeIconWidth = Dimens.dp(10, closeButton);
                    int closeIconHeight = Dimens.dp(10, closeButton);
                    FrameLayout.LayoutParams closeIconParams =
                            new FrameLayout.LayoutParams(closeIconWidth, closeIconHeight);
                    // The 10dp icon sits at the end, centered vertically, with a 16dp end margin
                    // inside the touch target.
                    closeIconParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    closeIconParams.setMarginEnd(Dimens.dp(16, closeButton));
                    closeButton.addView(closeIcon, closeIconParams);
                    int closeButtonWidth = Dimens.dp(48, banner);
                    FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(
                            closeButtonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    closeButtonParams.gravity = Gravity.END;
                    banner.addView(closeButton, closeButtonParams);
                }
                // Stored even when null, so a promo without text leaves promoBanner null and a
                // build is tried again on the next call.
                this.promoBanner = banner;
                if (banner != null) {
                    // A view may have only one parent and addView throws IllegalStateException
                    // otherwise, so the banner is detached first.
                    ViewParent parent = banner.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(this.promoBanner);
                    }
                    this.homeBannerSlot.addView(this.promoBanner);
                }
            }
            PromoBannerView currentBanner = this.promoBanner;
            View removalBanner = this.calnoTixBanner;
            // With a banner present the removal banner is hidden and both the banner and its slot
            // are shown.
            if (currentBanner != null) {
                removalBanner.setVisibility(View.GONE);
                this.promoBanner.setVisibility(View.VISIBLE);
                this.homeBannerSlot.setVisibility(View.VISIBLE);
                
                // Sync homeBannerSlot background with promo theme color
                AppComponent dh = this.bannerHolder;
                Context context = (Context) dh.primary;
                boolean darkMode = (context.getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                ResourceProvider resources = (ResourceProvider) dh.secondary;
                RemoteConfig remoteConfig = RemoteConfig.getInstance();
                remoteConfig.activate();
                String themeJson = remoteConfig.getString(
                        resources.context.getString(R.string.promo_app_banner_theme));
                // Host theme background, kept when the theme gives no usable background or its
                // value fails to parse.
                int defaultBg = AppUtils.getThemeColors(context).backgroundColor;
                PromoTheme theme = ThemeParser.parse(themeJson);
                String bgHex;
                if (theme != null) {
                    ColorPair bgPair = theme.background;
                    if (bgPair != null) {
                        bgHex = darkMode ? bgPair.dark : bgPair.light;
                        if (bgHex == null || StringChecks.isBlank(bgHex)) {
                            bgHex = null;
                        }
                    }
                    else {
                        bgHex = null;
                    }
                }
                else {
                    bgHex = null;
                }
                if (bgHex != null) {
                    try {
                        defaultBg = Color.parseColor(bgHex);
                    }
                    catch (IllegalArgumentException ignored) {
                    }
                }
                this.homeBannerSlot.setBackgroundColor(defaultBg);
                // The promo is read again from the controller here rather than reusing the earlier
                // promo variable.
                PromoBannerController pm = (PromoBannerController) this.bannerHolder.tertiary;
                ValteZo active = pm.currentPromo;

                // The impression entry, keyed app_id with the promo id under
                // home_promoted_impression, is recorded only when the controller reports the promo
                // as suppressed.
                if (active != null && pm.isPromoSuppressed()) {
                    CommonUtils.singletonMapPut("app_id", active.id, "home_promoted_impression");
                }
            }
            else {
                // Active promo but no buildable banner: the removal banner shows in a transparent
                // slot.
                removalBanner.setVisibility(View.VISIBLE);
                this.homeBannerSlot.setVisibility(View.VISIBLE);
                this.homeBannerSlot.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        else {
            // No promo: hide the slot if it was dismissed, else show the ad removal banner
            DismissedStore dismissedStore = promoMgr.dismissedStore;
            PromoSlot slot = promoMgr.slot;
            // dismissedSlots is cast to LinkedHashSet; the check asks whether this controller's
            // slot was dismissed.
            boolean slotSuppressed = ((LinkedHashSet<?>) dismissedStore.dismissedSlots).contains(slot);

            // A dismissed slot posts HIDE to the view model and returns; when the view model is
            // null nothing is changed at all.
            if (slotSuppressed) {
                if (this.viewModel3 != null) {
                    this.viewModel3.post(AdEvent.HIDE);
                    return;
                }
            }
            else {
                // Hide promo banner view
                if (this.promoBanner != null) this.promoBanner.setVisibility(View.GONE);

                this.calnoTixBanner.setVisibility(View.VISIBLE);
                this.homeBannerSlot.setVisibility(View.VISIBLE);
                this.homeBannerSlot.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public final void onError(String path) {
        // The superclass runs first; empty or null paths stop here with no shortcut change.
        super.onError(path);
        if (path == null || path.isEmpty()) {
            return;
        }
        ArrayList<String> usbList = StorageUtils.getUsbVolumePaths();
        String extSdCard = StorageUtils.getExternalSdCardPath();
        // A case-insensitive match with the external SD card path restores shortcut 3 and checks
        // storage access for it.
        if (!extSdCard.isEmpty() && extSdCard.equalsIgnoreCase(path)) {
            navigationBar.addShortCut(3, path);
            checkStorageAccess(path);
        }
        else if (usbList.size() > 0) {
            if (usbList.size() == 1) {
                navigationBar.addShortCut(4, usbList.get(0));
            }
            else {
                int usbDeviceNumber = 0;
                for (String s : usbList) {
                    navigationBar.addShortCut(4
                            + usbDeviceNumber, s);
                    usbDeviceNumber++;
                }
            }
        }
    }

    @Override
    public final void onMessage(String path) {
        // Both volume lists are read before super.onMessage runs, so they reflect the volumes as
        // known before the superclass handles the message.
        String extSdCard = StorageUtils.getExternalSdCardPath();
        ArrayList<String> usbList = StorageUtils.getUsbVolumePaths();
        super.onMessage(path);

        if (path == null || path.isEmpty()) {
            return;
        }
        // A match with the external SD card path removes shortcut 3 and, when a card is still
        // reported, drops the externalSdCard entry from the shared volume map.
        if (extSdCard.equalsIgnoreCase(path)) {
            navigationBar.removeShortCut(3);
            if (StorageUtils.getExternalSdCard() != null) {
                // The shared volumes map is changed while holding the StorageUtils class lock.
                synchronized (StorageUtils.class) {
                    if (StorageUtils.volumes != null
                            && StorageUtils.volumes.containsKey("externalSdCard")) {
                        StorageUtils.volumes.remove("externalSdCard");
                    }
                }
            }
        }
        // A USB path removes the slot matching its list position: with [/mnt/usbA, /mnt/usbB] and
        // /mnt/usbB, indexOf gives 1 and slot 5 is removed.
        if (usbList.contains(path)) {
            int devicePosition = usbList.indexOf(path);
            navigationBar.removeShortCut(4
                    + devicePosition);
        }
    }

    @Override
    public final void onMediaRefresh() {
        // Every current shortcut key is removed, then populateNavigationBar registers the slots
        // again from the current volumes.
        super.onMediaRefresh();
        // Rebuild the shortcuts in NavigationBar
        for (Integer key : (Set<Integer>) this.navigationBar.itemsView.keySet()) {
            this.navigationBar.removeShortCut(key);
        }
        populateNavigationBar();
    }

    // Android Overrides
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so the history database and the banner controller exist when
        // bindViews needs them.
        super.onCreate(savedInstanceState);

        Context appContext = getActivity().getApplicationContext();

        // The application context is stored instead of the activity, so the holder does not keep
        // the activity alive.
        this.historyDb = new AppComponent(18);
        this.historyDb.tertiary = appContext;
        // The helper is opened with database name recently_history_db and version 1, and the
        // writable database is opened right away for bindViews to query.
        RecentHistoryDbHelper hd = new RecentHistoryDbHelper(appContext, "recently_history_db", null, 1);
        this.historyDb.primary = hd;
        this.historyDb.secondary = hd.getWritableDatabase();

        Context ctx = getContext();
        // The controller is created from getContext() here; onStart and bindViews read it without
        // null checks.
        this.adManager = new BannerController(ctx);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run before populateNavigationBar because it finds the navigation bar that
        // the shortcuts are added to.
        ConstraintLayout constraintLayout = (ConstraintLayout) inflater.inflate(getLayoutId(), container, false);
        this.bindViews(constraintLayout);
        this.populateNavigationBar();
        return constraintLayout;
    }

    @Override
    public void onDestroy() {
        // History is saved before the helper is closed; saving needs the database that close
        // releases.
        if (this.historyDb != null) {
            this.historyDb.saveHistory(this.presenter.naviInfo.historyList);
            ((RecentHistoryDbHelper)this.historyDb.primary).close();
        }
        ((Subscription)this.disposable).dispose();
        BannerController mgr = this.adManager;
        // Jobs, timer and scope are cancelled and both callbacks cleared so the controller cannot
        // call back into a destroyed fragment.
        if (mgr != null) {
            JobUtils.cancel(mgr.loadJob);
            JobUtils.cancel(mgr.refreshJob);
            mgr.timer.cancel(null);
            Scopes.cancel(mgr.scope, null);
            mgr.onLoaded = null;
            mgr.onFailed = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The promo banner is detached from its slot because the slot belongs to the destroyed
        // view; promoBanner is set to null so the next view builds a fresh one.
        super.onDestroyView();

        if (this.promoBanner != null) {
            ViewParent parent = this.promoBanner.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.promoBanner);
            }
            this.promoBanner = null; // rebuilt on the next promo update
        }

        if (this.popupWindow2 != null) {
            this.popupWindow2.setOnDismissListener(null);
            this.popupWindow2.dismiss();
        }
        // History is also saved when only the view is destroyed, so a fragment that survives
        // without a view keeps its saved list current.
        if (this.historyDb != null) {
            this.historyDb.saveHistory(this.presenter.naviInfo.historyList);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The promo controller is refreshed on every resume once bannerHolder exists; the banner
        // itself is redrawn only while promoPending is set.
        if (this.bannerHolder != null) {
            ((PromoBannerController) this.bannerHolder.tertiary).refresh();
            if (this.promoPending) {
                this.updatePromoBanner();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        if (this.adManager != null) {
            // wasLoaded and isNowLoaded are both read at this moment; the container is hidden when
            // the current state differs from the one recorded as wasAdLoaded.
            boolean wasLoaded = this.adManager.isAdLoaded();
            BannerController mgr = this.adManager;
            if (mgr != null) {
                boolean isNowLoaded = mgr.isAdLoaded();
                if (isNowLoaded != mgr.wasAdLoaded) {
                    bannerView.setVisibility(View.GONE);
                }
                View newAdView = (View) mgr.adView.getValue();
                View newRemovalView = (View) mgr.removalView.getValue();

                // Exactly one of the ad view and the removal view is visible, and the container
                // height follows the same rule as in bindViews.
                newAdView.setVisibility(wasLoaded ? View.VISIBLE : View.GONE);
                newRemovalView.setVisibility(!wasLoaded ? View.VISIBLE : View.GONE);

                ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
                if (wasLoaded) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                else {
                    lp.height = getResources()
                            .getDimensionPixelSize(R.dimen.banner_ad_height);
                }
                bannerView.setLayoutParams(lp);
            }
        }

        // Callbacks are reassigned on each start because onDestroy clears them.
        BannerController controller = this.adManager;
        LifecycleOwner owner = (LifecycleOwner) getActivity();
        AdInterstitialHelperCallback failedCallback = new AdInterstitialHelperCallback(this, 26);
        ProxyCallback loadedCallback = this.refreshCallback;
        controller.onLoaded = loadedCallback;
        controller.onFailed = failedCallback;
        boolean loaded = controller.isAdLoaded();
        // When the loaded state changed since the last record, the refresh job is released, the
        // new state is recorded and the controller goes back to IDLE before loading.
        if (loaded != controller.wasAdLoaded) {
            JobUtils.release(controller.refreshJob);
            controller.wasAdLoaded = loaded;
            controller.state.set(BannerState.IDLE);
        }
        // The load task is launched with the activity as lifecycle owner, using the same loaded
        // and failed callbacks stored on the controller.
        FileRxHub.launch(owner, new BannerLoadTask(controller, loadedCallback, failedCallback, 0));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // The view model's state is collected in the view's lifecycle scope, so collection ends
        // with the view; nothing is collected when either the owner or the view model is missing.
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(view);
        if (owner != null && viewModel3 != null) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(owner);
            ValueFlow state = viewModel3.stateFlow;
            AdStateHandler collector = new AdStateHandler(this, 0);
            StateFlowFactory.collectIn(new FlowAdapter(state, collector, 2), lifecycleScope);
        }
    }

    @Override
    public final void bindViews(ViewGroup rootView) {
        // The view model is obtained before anything else so that state collection in
        // onViewCreated and promo hiding can use it.
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            this.viewModel3 = new ViewModelProvider(fragmentActivity).get(LoginViewModel.class);
        }

        this.navigationBar = rootView.findViewById(R.id.navigationBarView);

        // A new presenter is created for each view; the bar reports path changes and shortcut long
        // clicks back to this fragment.
        this.presenter = new NavigationHistory();
        this.navigationBar.setPresenter(this.presenter);
        // path click listener
        this.navigationBar.setOnPathChangedListenter(this);
        // shortcut long click listener
        this.navigationBar.setOnListPopupListener(this);
        // shortcut click listener
        if (cachedActivity != null) {
            this.navigationBar.setOnShortCutChanaged(this.cachedActivity);
        }
        // bind the history list in MainActivity to the shared NavigationHistory
        if (this.hostActivity != null) {
            // The host's history list is rebound to this presenter: it is registered as a listener
            // and gets a new adapter whose items are the presenter's history list.
            NavigationHistory presenter = this.presenter;
            HistoryFragment history = this.hostActivity.historyFragment;
            if (history != null) {
                history.presenter = presenter;
                presenter.listeners.add(history);
                HistoryAdapter adapter = new HistoryAdapter(history, history.getActivity());
                history.adapter = adapter;
                adapter.items = history.presenter.naviInfo.historyList;
                history.listView.setAdapter(adapter);
                history.listView.setOnItemClickListener(history);
            }
        }

        // load the saved history
        NavigationHistory navigationHistory = this.presenter;
        // Reads every saved row; no ORDER BY is passed, so rows come in the database's default
        // order.
        String[] columns = {"history_path", "history_type", "history_time"};
        Cursor query = ((SQLiteDatabase) this.historyDb.secondary).query(
                "history_table", columns, null, null, null, null, null);
        ArrayList<PathInfo> historyList;
        // An empty table or a failed moveToFirst leaves historyList null and nothing is added.
        if (query != null && query.getCount() != 0 && query.moveToFirst()) {
            int pathIndex = query.getColumnIndex("history_path");
            int typeIndex = query.getColumnIndex("history_type");
            int timeIndex = query.getColumnIndex("history_time");
            historyList = new ArrayList<>(query.getCount());
            do {
                String path = query.getString(pathIndex);
                // A stored type of 0 marks a directory; any other value is read as a file.
                boolean isDirectory = query.getInt(typeIndex) == 0;
                long time = query.getLong(timeIndex);
                PathInfo info = new PathInfo();
                info.path = path;
                info.time = time;
                info.isDirectory = isDirectory;
                historyList.add(info);
            } while (query.moveToNext());
        }
        else {
            historyList = null;
        }
        // The cursor is closed whether or not rows were read.
        if (query != null) {
            query.close();
        }
        NaviInfo naviInfo = navigationHistory.naviInfo;
        if (historyList != null) {
            // Saved entries are appended to whatever the presenter's history list already holds.
            for (PathInfo info : historyList) {
                naviInfo.historyList.add(info);
            }
        }

        // The superclass binding runs only after the presenter and its history are ready.
        super.bindViews(rootView);

        bannerView = rootView.findViewById(R.id.banner_view);

        BannerController controller = this.adManager;
        boolean isLoaded = controller.isAdLoaded();
        // The controller's views are reused across view recreations, so each is detached from its
        // old parent before being added here.
        bannerView.removeAllViews();
        View adView = (View) controller.adView.getValue();
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        // The ad view shows only when an ad is loaded, the removal view only when none is.
        adView.setVisibility(isLoaded ? View.VISIBLE : View.GONE);
        bannerView.addView(adView);
        View removalView = (View) controller.removalView.getValue();
        ViewParent parent2 = removalView.getParent();
        if (parent2 instanceof ViewGroup) {
            ((ViewGroup) parent2).removeView(removalView);
        }
        removalView.setVisibility(isLoaded ? View.GONE : View.VISIBLE);
        bannerView.addView(removalView);
        bannerView.setBackgroundColor(Color.WHITE);

        // Loaded ads wrap their own height; otherwise the container keeps the fixed
        // banner_ad_height so the removal view has room.
        ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
        if (isLoaded) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        else {
            lp.height = getResources().getDimensionPixelSize(R.dimen.banner_ad_height);
        }
        bannerView.setLayoutParams(lp);

        calnoTixBanner = rootView.findViewById(R.id.calnoTixBanner);
        // homeBannerSlot is a placeholder to hold promoBanner & ad banner
        homeBannerSlot = rootView.findViewById(R.id.home_banner_slot);

        Context ctx = getContext();
        // Without a context bannerHolder stays null and updatePromoBanner does nothing.
        if (ctx != null) {
            this.bannerHolder = new AppComponent(ctx, 12);
        }

        View closeBtn = this.calnoTixBanner.findViewById(R.id.close_banner_iv);
        // ButtonClickHandler mode 0 handles the close icon and mode 1 the removal banner body.
        closeBtn.setOnClickListener(new ButtonClickHandler(this, 0));
        this.calnoTixBanner.setOnClickListener(new ButtonClickHandler(this, 1));

        this.adEventLogger = new AdInterstitialHelper();

        // The starting path is loaded only after the navigation bar and presenter are wired.
        this.loadCurrentPath();

        // Subscribe to file events once
        if (((Subscription) this.disposable).isDisposed()) {
            EventSubject events = FileRxHub.observe;
            EventStream stream = new WrappedStream(events);
            TaskScheduler scheduler = MainSchedulerHolder.instance;
            if (scheduler == null) {
                com.google.protobuf.b2_2.s("scheduler == null");
                return;
            }
            EventStream observable = stream.observeOn(scheduler);
            com.google.android.exoplayer2.x_2 onNext = new com.google.android.exoplayer2.x_2(
                    this, 25);
            androidx.media3.common.t_2 onError = new androidx.media3.common.t_2(
                    27);
            SimpleAction onComplete = ActionDefaults.EMPTY_ACTION;
            ConsumerSubscriber subscription = new ConsumerSubscriber(onNext, onError, onComplete);
            observable.subscribe(subscription);
            // The subscriber is kept so onDestroy can dispose it and later bindViews calls skip
            // subscribing.
            this.disposable = subscription;
        }

        Activity act = getActivity();
        if (act instanceof LifecycleOwner) {
            // This collector is tied to the activity's lifecycle scope rather than the view's, so
            // it keeps running across view recreation.
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) act);
            StateFlowHolder holder = AdComponentFactory.stateHolder;
            AdStateHandler handler = new AdStateHandler(this, 1);
            StateFlowFactory.collectIn(new FlowAdapter(holder, handler, 2), lifecycleScope);
        }
    }

    @Override
    public final void onPasteDone() {
        // Does nothing when the clipboard has no first item; otherwise its path and directory flag
        // are pushed onto the presenter.
        FileItem fileItem = clipboard.getFirstItem();
        if (fileItem != null) {
            this.presenter.pushPath(
                    fileItem.path,
                    fileItem.isDirectory()
            );
        }
    }

    @Override
    public void loadCurrentPath() {
        // A non-empty clipboard path takes priority; otherwise the bar navigates to defaultPath,
        // marked as a directory only if it is one on disk.
        String path = clipboard.getFirstPath();
        if ((path != null) && (!path.isEmpty())) {
            this.onPasteDone();
            return;
        }
        String defaultPath = this.defaultPath;
        boolean isDirectory = StorageUtils.isDirectory2(defaultPath);
        this.navigationBar.navigateTo(defaultPath, isDirectory);
    }

    @Override
    public final void accept(String path) {
        // A typed path is loaded with both flags at DEFAULT_FLAG and an empty final argument.
        this.loadDirectory(
                DEFAULT_FLAG,
                DEFAULT_FLAG,
                path,
                ""
        );
    }

    @Override
    public final void reloadCurrent() {
        // Picks the clipboard's first item, else the presenter's current path, else defaultPath;
        // e.g. with an empty clipboard and current path /sdcard/Music that path is reloaded.
        FileItem fileItem = clipboard.getFirstItem();
        String path;
        if (fileItem != null) {
            path = fileItem.path;
        }
        else {
            path = this.presenter.naviInfo.current.path;
            if (path == null || path.isEmpty()) {
                path = this.defaultPath;
            }
        }
        this.loadDirectory(
                DEFAULT_FLAG,
                DEFAULT_FLAG,
                path,
                ""
        );
    }
}
