/*
 * Runs the main explorer screen. The screen is a sliding layout with a left shortcut and favorites
 * menu, a right menu, and an archive explorer fragment in the center, topped by a custom action
 * bar with search, sort, encoding, star and ad-removal buttons. onCreate builds or re-finds the
 * three fragments, links each back to this activity, sets up the sliding menu for the current
 * orientation, and on later launches may start a consent-gated full-screen ad. Button clicks open
 * popups that write into the explorer fragment, and favorites are read and written directly in the
 * left fragment's SQLite favoraite_table. Incoming intents wait in getIntent() until onResume
 * hands them to the explorer and clears their data, so each opens once.
 */
package com.dorvira.tortedor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.applovin.sdk.AppLovinSdk;
import com.dorvira.altoolslogin.MelberaLoginManager;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.tortedor.data.FavoriteInfo;
import com.dorvira.tortedor.setting.FragmentPreferences;
import com.dorvira.tortedor.view.SearchCustomView;
import com.dorvira.example.data.FileItem;
import com.dorvira.example.view.EncodingRadioGroup;
import com.dorvira.example.view.RadioButtonEx;
import com.dorvira.example.view.SortRadioView;
import com.dorvira.mystic.Archive;
import com.google.android.gms.internal.ads.bh_2;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.fk_2;
import com.google.android.gms.internal.ads.kj_2;
import com.google.android.gms.internal.ads.oi_2;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import app.popup.PopupListAdapter;
import app.ads2.AdDialogs;
import app.ads2.ConsentResultHandler;
import ad.result.AdListener;
import ad.result.ReturnAdHost;
import login.LoginRequester;
import ad.data.AdManager;
import ad.data.AppOpenAd2;
import ad.data.FullScreenAdUnit;
import app.ads.ConsentGate;
import app.ads.ConsentInspectorTask;
import app.ads.MrecExitDialog;
import app.util3.AppUtils;
import app.explorer.home.ExplorerFragment;
import app.explorer.home.ExplorerHomeFragment;
import app.tortedor.callbacks.BackPressCallback;
import app.tortedor.callbacks.ListMenuItemFactory;
import app.tortedor.callbacks.LoginObserver;
import app.tortedor.callbacks.LoginResultListener;
import app.tortedor.callbacks.PopupDismissListener;
import common.SlidingMenuClosedListener;
import ads.cache.ConsentManager;
import app.db.FavoriteDatabase;
import app.db.FavoriteDbHelper;
import app.dialog.LoggedOutNoticeDialogFragment;
import encoding.EncodingNames;
import app.archive.ui.ArchiveDialogAction;
import app.archive.ui.ArchiveExplorerFragment;
import app.archive.ui.DismissWrapper;
import app.archive.ui.EncodingClickListener;
import app.archive.ui.MediaScanListener;
import app.archive.ui.MenuKeyListener;
import app.archive.ui.RightMenuFragment;
import app.archive.ui.SlideMenuFragment;
import app.ads.rewards.DispatchFunction;
import app.ads.rewards.MultiLambda;
import app.support.MultiHolder;
import app.login.state.ExitDialogChanged;
import app.login.state.LandscapeModeChanged;
import app.login.state.SearchModeChanged;
import main.MainViewModel;
import app.widget.MessageToast;
import permission.SettingsClickListener;
import popup.DialogManager;
import purchase.RemoveAdsAction;
import screen.ConsentRequester;
import app.files2.InsetsPaddingListener;
import models.AppPaths;
import app.ads.PresenceState;
import app.ads.PresenceStateHolder;
import tracking.AwayGuard;
import ui.ShortCutChangedListener;
import util.PathUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.EmptyCoroutineContext;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends SlidingActivity implements ReturnAdHost, LoginRequester,
		View.OnClickListener, SlidingMenu.OnOpenListener, SearchView.OnCloseListener,
		SearchView.OnQueryTextListener, View.OnFocusChangeListener, ShortCutChangedListener {

	public static Class fragmentClass;
	public static Constructor viewConstructor;
	public static final Class[] constructorSignature = { Context.class, AttributeSet.class };

	/**
	 * Created once in onCreate with the shutdown, dismiss and permission callbacks. onDestroy
	 * detaches and dismisses the dialog it holds.
	 */
	public DialogManager dialogManager;

	public SlideMenuFragment leftFragment;
	public RightMenuFragment rightFragment;
	public ArchiveExplorerFragment explorerFragment;

	/**
	 * Read from saved state in onCreate and written back in onSaveInstanceState. onResumeFragments
	 * shows the logged-out notice while this is true and clears it when it proceeds.
	 */
	public boolean pendingLoggedOutNotice = false;

	public ActionBar actionBar;
	public SearchCustomView searchView;
	public ImageButton sortButton;
	public ImageButton encodingButton;
	public ImageButton starButton;
	public ImageButton calnoTixButton;

	public MainViewModel viewModel;
	public boolean landscape;
	public f7_2 adManager;
	public AdDialogs calnoTixManager;

	/**
	 * Not read or written by the methods shown here.
	 */
	public boolean hasSavedState;
	/**
	 * Set by the explorer when it opens a check dialog over a running progress dialog.
	 */
	public boolean checkDialogPending;
	public Runnable delayedRunnable;
	public Handler handler;
	public SharedPreferences preferences;

	/**
	 * Visibility values (View.VISIBLE or View.GONE) that the encoding button returns to whenever
	 * the action bar is shown normally. They are stored apart from the button so that search mode
	 * and hidden states can restore them afterwards.
	 */
	public int encodingMenuVisibility;
	/**
	 * Never assigned in the code shown, so it keeps the int default 0, which equals View.VISIBLE.
	 * setActionBarVisibility applies it to the ad-removal button.
	 */
	public int calnoTixMenuVisibility;
	/**
	 * Mirrors whether the current path is a favorite. It picks the star icon and is saved under
	 * the key "staron".
	 */
	public boolean favoriteOn;
	public boolean searchMode;
	public String searchText;
	/**
	 * The star button's visibility to restore. updateFavoriteIcon sets it to VISIBLE, and it is
	 * saved under "visibleStarMenu".
	 */
	public int starMenuVisibility;
	/**
	 * Bound to the login manager singleton when the activity is constructed. onCreate registers
	 * its callback and queries state, onSaveInstanceState stores it, and onDestroy unregisters it.
	 */
	public final MelberaLoginManager.SessionV1 loginSession =
			MelberaLoginManager.getInstance().new SessionV1();

	/**
	 * Passed to the intro-ad path in onCreate as the AdListener whose onLoaded is called.
	 */
	public final kj_2 adCallback = new kj_2(this, 16);
	/**
	 * This callback and the two below are handed to DialogManager in onCreate.
	 */
	public final fk_2 permissionCallback =
			new fk_2(this, 14);
	public final oi_2 dismissCallback =
			new oi_2(this, 17);
	public final bh_2 shutdownCallback =
			new bh_2(this, 22);

	public final void onLoginRequested() {
		// Login is delegated entirely to the session object created with the activity.
		loginSession.login();
	}
	/**
	 * Leaves search mode. It first sends SearchModeChanged(false) to the view model together with
	 * the model's current state, then clears the flag. The encoding and star buttons get their
	 * stored visibilities back only while the sliding menu is not showing; otherwise
	 * they keep their current visibility.
	 */
	public final void exitSearchMode() {
		MainViewModel viewModel = this.viewModel;
		viewModel.dispatch(new SearchModeChanged(false), viewModel.state.getValue());
		searchMode = false;
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		if ( !getSlidingMenu().isMenuShowing() ) encodingButton.setVisibility(encodingMenuVisibility);
		if ( !getSlidingMenu().isMenuShowing() ) {
			starButton.setVisibility(starMenuVisibility);
		}
	}
	/**
	 * Reports whether a path is a favorite, ignoring case. When the left fragment's cached list
	 * has entries, only that list is scanned; for example a cached "/sdcard/Docs" matches
	 * "/SDCARD/docs". When the list is null or empty, it queries favoraite_table with UPPER(path)
	 * = UPPER(?) instead. It returns false when there is no left fragment or no database holder.
	 */
	public final boolean isFavorite(String path) {
		SlideMenuFragment leftFragment = this.leftFragment;
		if (leftFragment != null) {
			ArrayList<FavoriteInfo> favorites = leftFragment.favorites;
			if (favorites == null || favorites.isEmpty()) {
				FavoriteDatabase databaseHolder = leftFragment.databaseHolder;
				Cursor cursor;
				if (databaseHolder != null) {
					if ((cursor = ((SQLiteDatabase) databaseHolder.database).query("favoraite_table", new String[]{"_id"},
							"UPPER(path) = UPPER(?)", new String[]{path}, null, null, null)) != null) {
						// A non-zero count plus a successful moveToFirst confirms a matching row.
						// The cursor is closed on both branches, so no result set stays open.
						if (cursor.getCount() != 0 && cursor.moveToFirst()) {
							cursor.close();
							return true;
						} else {
							cursor.close();
						}
					}
				}
			} else {
				for (FavoriteInfo favoriteInfo : (ArrayList<FavoriteInfo>) leftFragment.favorites) {
					if (favoriteInfo.path.equalsIgnoreCase(path)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Records a path for a shortcut id. If showToast is false and an explorer exists, only the
	 * explorer is touched: for id 0 its currentPath is replaced when it differs, the navigation
	 * bar gets the shortcut, and the method returns without reaching the left menu. In every other
	 * case the left fragment stores the path for that id and adds or relabels the matching
	 * dropdown entry.
	 */
	public final void updatePathShortcut(String path, int shortcutId, boolean showToast) {
		if (!showToast) {
			ArchiveExplorerFragment explorerFragment = this.explorerFragment;
			if (explorerFragment != null) {
				if ( shortcutId == 0 && !explorerFragment.currentPath.equalsIgnoreCase(path)) {
					explorerFragment.currentPath = path;
				}
				if (explorerFragment.navigationBar != null) {
					explorerFragment.navigationBar.addShortCut(shortcutId, path);
				}
				return;
			}
		}

		SlideMenuFragment leftFragment = this.leftFragment;
		if (leftFragment != null) {
			String labelText = "";
			int onIcon = 0;
			int offIcon = 0;

			// Each id chooses which left-fragment field receives the path, plus its label and its
			// off and on icons: 0 home, 1 system root, 2 internal, 3 external, 4 the first USB
			// drive.
			switch (shortcutId) {
				case 0:
					leftFragment.homePath = path;
					labelText = leftFragment.getString(R.string.explorer_pathshortcut_alzipfolder);
					offIcon = R.drawable.ic_slide_home;
					onIcon = R.drawable.ic_slide_home_on;
					break;
				case 1:
					leftFragment.systemRootPath = path;
					labelText = leftFragment.getString(R.string.explorer_pathshortcut_systemroot);
					offIcon = R.drawable.ic_slide_root;
					onIcon = R.drawable.ic_slide_root_on;
					break;
				case 2:
					leftFragment.internalPath = path;
					// The internal and external cases also store PathUtils.getPathId of the path,
					// in defaultIndex and savedShortcut respectively.
					leftFragment.defaultIndex = PathUtils.getPathId(path);
					labelText = leftFragment.getString(R.string.explorer_pathshortcut_internal);
					offIcon = R.drawable.ic_slide_sd;
					onIcon = R.drawable.ic_slide_sd_on;
					break;
				case 3:
					leftFragment.externalPath = path;
					leftFragment.savedShortcut = PathUtils.getPathId(path);
					labelText = leftFragment.getString(R.string.explorer_pathshortcut_externel);
					offIcon = R.drawable.ic_slide_external;
					onIcon = R.drawable.ic_slide_external_on;
					break;
				case 4:
					// The first USB drive always sits at index 0 of usbPaths, externalPaths and
					// recentPaths. The three lists are updated together so that one index refers
					// to the same drive in each.
					if (leftFragment.usbPaths.isEmpty()) {
						leftFragment.usbPaths.add(path);
						leftFragment.externalPaths.add(PathUtils.withSeparator(path, File.separatorChar));
						leftFragment.recentPaths.add(Integer.valueOf(PathUtils.getPathId(path)));
					} else {
						leftFragment.usbPaths.set(0, path);
						leftFragment.externalPaths.set(0, PathUtils.withSeparator(path, File.separatorChar));
						leftFragment.recentPaths.set(0, PathUtils.getPathId(path));
					}
					labelText = leftFragment.getString(R.string.explorer_pathshortcut_usb);
					offIcon = R.drawable.ic_slide_usb;
					onIcon = R.drawable.ic_slide_usb_on;
					break;
				default:
					// Further USB drives follow the first one at id 4
					if (shortcutId > 4) {
						// Id 5 maps to index 1, id 6 to index 2, and so on. When usbPaths has no
						// slot at that index yet, the path is appended to all three lists;
						// otherwise the existing slot is overwritten.
						int usbIndex = shortcutId - 4;

						if (leftFragment.usbPaths.size() <= usbIndex) {
							leftFragment.usbPaths.add(path);
							leftFragment.externalPaths.add(PathUtils.withSeparator(path, File.separatorChar));
							leftFragment.recentPaths.add(Integer.valueOf(PathUtils.getPathId(path)));
						} else {
							leftFragment.usbPaths.set(usbIndex, path);
							leftFragment.externalPaths.set(usbIndex, PathUtils.withSeparator(path, File.separatorChar));
							leftFragment.recentPaths.set(usbIndex, PathUtils.getPathId(path));
						}

						// The label is the USB string followed by shortcutId - 3. Id 5 therefore
						// reads as the USB label plus "2", continuing from id 4, whose label has
						// no number.
						labelText = leftFragment.getResources().getString(R.string.explorer_pathshortcut_usb)
								+ String.valueOf(shortcutId - 3);

						offIcon = R.drawable.ic_slide_usb;
						onIcon = R.drawable.ic_slide_usb_on;
					}
			}

			// An id that matched no case leaves the label empty and the icon 0, so nothing is
			// registered. An empty path is skipped the same way.
			if (!labelText.isEmpty() && !path.isEmpty() && offIcon != 0) {

				// put returns the previous mapping for the id. A non-null result means the id is
				// already listed, so at most its label is refreshed. A null result means the id is
				// new and a fresh adapter entry is appended.
				if (leftFragment.pathMap.put(shortcutId, path) != null) {

					ArrayList<String> labels = leftFragment.shortcutAdapter.labels;
					int position = -1;

					// The adapter's ids and labels are parallel lists, so the id's position also
					// indexes its label. A position of -1 means the id is absent and nothing is
					// changed.
					position = leftFragment.shortcutAdapter.ids.indexOf(shortcutId);

					if (position != -1 && !labels.get(position).equals(labelText)) {
						labels.set(position, labelText);

						// If the relabeled shortcut is the one currently shown in the header, the
						// header text is rebuilt with the same id-to-string rule as the switch
						// above, including the "- 3" numbering for USB ids above 4.
						if (leftFragment.currentShortcut == shortcutId) {

							switch (leftFragment.currentShortcut) {
								case 1:
									leftFragment.shortcutText.setText(R.string.explorer_pathshortcut_systemroot);
									break;
								case 0:
									leftFragment.shortcutText.setText(R.string.explorer_pathshortcut_alzipfolder);
									break;
								case 2:
									leftFragment.shortcutText.setText(R.string.explorer_pathshortcut_internal);
									break;
								case 3:
									leftFragment.shortcutText.setText(R.string.explorer_pathshortcut_externel);
									break;
								case 4:
									leftFragment.shortcutText.setText(R.string.explorer_pathshortcut_usb);
									break;
								default:
									TextView textView = leftFragment.shortcutText;
									String string = leftFragment.getString(R.string.explorer_pathshortcut_usb);
									textView.setText(string + String.valueOf(leftFragment.currentShortcut - 3));
							}
						}
					}
				} else {
					// The adapter is created lazily, so entries can be registered before the
					// fragment builds one itself.
					if (leftFragment.shortcutAdapter == null) {
						leftFragment.shortcutAdapter = new PopupListAdapter(
								leftFragment.getActivity(),
								R.layout.slide_dropdown_item,
								R.id.tvText,
								R.id.ivIcon
						);
					}

					// ids, icons, labels and selectedIcons are appended together so they stay
					// aligned by index.
					PopupListAdapter adapter = leftFragment.shortcutAdapter;
					adapter.ids.add(Integer.valueOf(shortcutId));
					adapter.icons.add(Integer.valueOf(offIcon));
					adapter.labels.add(labelText);
					adapter.selectedIcons.add(Integer.valueOf(onIcon));
				}
			}
		}
	}

	/**
	 * When an explorer exists, this closes its fileManager and sends ExitDialogChanged(true) to the
	 * view model rather than finishing here. The activity finishes directly only when there is no
	 * explorer.
	 */
	public final void exitApp() {
		ExplorerFragment explorerFragment = this.explorerFragment;
		if (explorerFragment != null) {
			explorerFragment.fileManager.close();
			MainViewModel viewModel = this.viewModel;
			viewModel.dispatch(new ExitDialogChanged(true), viewModel.state.getValue());
			return;
		}
		super.finish();
	}
	public final void removeFileItem(FileItem target) {
		SlideMenuFragment leftFragment = this.leftFragment;
		// The item is removed only when the tree model already contains it.
		if (leftFragment != null && leftFragment.treeModel.contains(target)) {
			leftFragment.treeModel.remove(target);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 0 is the settings screen started from the options menu, and its result goes to
		// the explorer.
		if (requestCode == 0) {
			ArchiveExplorerFragment explorerFragment = this.explorerFragment;
			if (explorerFragment != null) {
				explorerFragment.onSettingsResult(data, resultCode);
				return;
			}
		} else if (requestCode == 1 || requestCode == 2) {
			// Requests 1 and 2 are acted on only on API 30 and later, once storage permission is
			// held. Request 1 loads the initial path and request 2 reopens the new-folder dialog,
			// the same mapping onRequestPermissionsResult uses.
			if (Build.VERSION.SDK_INT >= 30) {
				if (PathUtils.hasStoragePermission(this)) {
					ExplorerFragment explorer = explorerFragment;
					if (explorer != null) {
						if (requestCode == 1) {
							explorer.navigateToCurrentPath();
						} else {
							explorer.showNewFolderDialog();
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Action bar buttons are told apart by view id. Any other id falls to the empty default
		// and does nothing.
		int id = view.getId();

		switch (id) {
			// Logs the click, then passes a RemoveAdsAction to the ad-removal dialog launcher.
			case R.id.actionbarCalnoTix: {
				AppUtils.logAnalyticsEvent("home_remove_ad_button_click", java.util.Collections.emptyMap());
				AdDialogs calnoTixManager = this.calnoTixManager;
				RemoveAdsAction dispatchPayload = new RemoveAdsAction(21);
				calnoTixManager.launchDialog(dispatchPayload, true);
			}
				return;
			// Opens a scrolling radio popup listing the encodings available for the current
			// archive. Nothing happens without an explorer. The button is marked selected, and
			// dismissal is routed through DismissWrapper with the PopupDismissListener built
			// below.
			case R.id.actionBarEncoding: {
				if (this.explorerFragment != null) {

					this.encodingButton.setSelected(true);

					ArchiveExplorerFragment fragment = this.explorerFragment;
					ImageButton encodingButton = this.encodingButton;

					PopupDismissListener callback = new PopupDismissListener(this, 1);

					Context context = fragment.getActivity();
					LayoutInflater inflater = (LayoutInflater)
							context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					int layoutRes;
					Point screenSize = new Point();
					fragment.getActivity().getWindowManager()
							.getDefaultDisplay()
							.getSize(screenSize);

					int orientation = fragment.getResources().getConfiguration().orientation;
					int popupHeight;

					// Portrait uses a third of the screen height; for example 1920 px gives 640.
					// Both orientations inflate the same layout, and only the height differs.
					if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						layoutRes = R.layout.popup_container_with_scroll;

						popupHeight = screenSize.y / 3;
					} else {
						layoutRes = R.layout.popup_container_with_scroll;

						int screenHeight = screenSize.y;

						// Action bar height, taken from the support action bar or the theme attribute
						Context activity = fragment.getActivity();
						ActionBar supportActionBar;
						int actionBarHeight;
						// A support action bar height is used only when it is positive, so a zero
						// value falls back to the theme attribute.
						if (activity instanceof AppCompatActivity
								&& (supportActionBar = ((AppCompatActivity) activity).getSupportActionBar()) != null
								&& supportActionBar.getHeight() > 0) {
							actionBarHeight = supportActionBar.getHeight();
						} else if (activity != null) {
							TypedValue value = new TypedValue();
							if (activity.getTheme().resolveAttribute(R.attr.actionBarSize, value, true)) {
								actionBarHeight = TypedValue.complexToDimensionPixelSize(value.data,
										fragment.getResources().getDisplayMetrics());
							} else {
								actionBarHeight = 0;
							}
						} else {
							actionBarHeight = 0;
						}

						// Landscape takes the screen height minus one and a half action bar
						// heights. With a 1080 px screen and a 112 px bar that is 1080 - 112 - 56
						// = 912.
						popupHeight = (screenHeight - actionBarHeight) - actionBarHeight / 2;
					}

					// A width of -2 is WRAP_CONTENT. Passing true makes the popup focusable, so it
					// receives the key events handled by MenuKeyListener.
					PopupWindow popupWindow = new PopupWindow(
							inflater.inflate(layoutRes, null, false),
							-2,
							popupHeight,
							true
					);

					popupWindow.setBackgroundDrawable(
							new BitmapDrawable(fragment.getActivity().getResources())
					);
					popupWindow.setOutsideTouchable(true);
					popupWindow.setOnDismissListener(
							new DismissWrapper(fragment, callback, 1)
					);

					// The ZIP encoding list is the default. When the current item's format matches
					// "alz" (its extension), the ALZ list is used instead.
					String[] encodingArray = fragment.getResources()
							.getStringArray(R.array.archive_encoding_zip);

					// A current item that is not a FileInfo throws ClassCastException, which is
					// caught so the ZIP list stays in use.
					try {
						if (((FileInfo) fragment.fileManager.getCurrentItem()).getExtension()
								.compareToIgnoreCase("alz") == 0) {
							encodingArray = fragment.getResources()
									.getStringArray(R.array.archive_encoding_alz);
						}
					} catch (ClassCastException e) {
					}

					TextView recentView = popupWindow.getContentView()
							.findViewById(R.id.recent_encoding);

					// Shows the last encoding stored in preferences as a one-tap shortcut line. An
					// empty stored value means none was saved, and the line is hidden.
					String savedEncoding = fragment.prefs.getString(
							fragment.getString(R.string.key_shared_last_encoding),
							""
					);

					if (savedEncoding.isEmpty()) {
						recentView.setVisibility(View.GONE);
					} else {

						String displayEncoding = EncodingNames.toDisplayName(savedEncoding);

						recentView.setText(String.format(
								fragment.getString(R.string.recent_encoding_type),
								displayEncoding
						));

						FileItem fileItem = fragment.fileManager.getCurrentItem();

						// The shortcut line is made clickable only when the saved encoding differs
						// from the archive's current one, or when the item is not a FileInfo.
						// Re-picking the active encoding is therefore not offered.
						if (!(fileItem instanceof FileInfo) ||
								!((FileInfo) fileItem).extra.equalsIgnoreCase(savedEncoding)) {

							recentView.setOnClickListener(
									new EncodingClickListener(fragment, popupWindow, savedEncoding)
							);
						}
					}

					// When the current item is a FileInfo, its extra holds the encoding name, which
					// is turned into the same display form the arrays use so the two can be
					// compared. Any other item leaves no radio preselected.
					FileItem currentItem = fragment.fileManager.getCurrentItem();
					String currentEncoding = currentItem instanceof FileInfo ? ((FileInfo) currentItem).extra : "";

					if (currentItem instanceof FileInfo) currentEncoding = EncodingNames.toDisplayName(currentEncoding);

					View container = popupWindow.getContentView()
							.findViewById(R.id.container);
					container.setFocusableInTouchMode(true);

					EncodingRadioGroup group = popupWindow.getContentView()
							.findViewById(R.id.encoding_type);

					float textSize = group.getContext().getResources()
							.getDimension(R.dimen.mb__item_text_sub_s);

					int leftMargin = (int) group.getContext().getResources()
							.getDimension(R.dimen.popup_encoding_left_margin);

					int leftPadding = (int) group.getContext().getResources()
							.getDimension(R.dimen.popup_encoding_left_padding);

					int rightMargin = (int) group.getContext().getResources()
							.getDimension(R.dimen.popup_encoding_right_margin);

					int radioHeight = (int) group.getContext().getResources()
							.getDimension(R.dimen.popup_encoding_radio_heigth);

					int textColor = group.getContext().getResources()
							.getColor(android.R.color.black);

					RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
							RadioGroup.LayoutParams.MATCH_PARENT,
							radioHeight
					);

					params.setMargins(leftMargin, 0, rightMargin, 0);

					// Each radio's id is its array index, so the checked-change listener receives
					// a position in encodingArray.
					for (int i = 0; i < encodingArray.length; i++) {

						RadioButtonEx radioButton =
								new RadioButtonEx(group.getContext());

						radioButton.setText(encodingArray[i]);
						radioButton.setId(i);
						radioButton.setTextColor(textColor);
						radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
						radioButton.setButtonDrawable(R.drawable.mini_radio_selector);
						radioButton.setPadding(leftPadding, 0, 0, 0);
						radioButton.setGravity(Gravity.CENTER_VERTICAL);

						group.addView(radioButton, params);

						// The radio matching the current encoding is toggled and also recorded in
						// group.checkedId.
						if (currentEncoding.equalsIgnoreCase(encodingArray[i])) {
							radioButton.toggle();
							group.checkedId = i;
						}
					}

					group.setOnCheckedChangeListener(
							new MultiHolder(fragment, popupWindow, group, 21)
					);

					popupWindow.getContentView()
							.setOnKeyListener(new MenuKeyListener(popupWindow, 1));

					// Shown 10 px right of and 10 px below the encoding button. Storing it on the
					// fragment keeps a handle to the open popup.
					popupWindow.showAsDropDown(encodingButton, 10, 10);

					fragment.popupWindow = popupWindow;
				}
			}
			return;
			case R.id.actionBarSort: {
				// In search mode the search field drops focus before the sort popup opens.
				if (this.searchMode) {
					this.searchView.clearFocus();
				}

				if (this.explorerFragment != null) {

					this.sortButton.setSelected(true);

					ArchiveExplorerFragment explorer = this.explorerFragment;
					ImageButton sortButton = this.sortButton;

					PopupDismissListener dismissListener = new PopupDismissListener(this, 0);

					Context context = explorer.getActivity();
					LayoutInflater inflater = (LayoutInflater)
							context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					PopupWindow popupWindow = new PopupWindow(
							inflater.inflate(R.layout.sort_radio_popup_container, null, false),
							-2,
							-2,
							true
					);

					popupWindow.setBackgroundDrawable(
							new BitmapDrawable(explorer.getActivity().getResources())
					);
					// Unlike the encoding popup, outside touches are not marked touchable here,
					// and both dimensions wrap content.
					popupWindow.setOutsideTouchable(false);
					popupWindow.setOnDismissListener(
							new DismissWrapper(explorer, dismissListener, 0)
					);
					View rootView = popupWindow.getContentView();
					SortRadioView sortView =
							rootView.findViewById(R.id.popup_list);

					// explorer.sortAscending is copied into sortView.descending as it stands.
					// Index 0 of the order group is toggled when that value is true, and index 1
					// otherwise.
					int sortType = explorer.sortType;
					boolean descending = explorer.sortAscending;

					sortView.defaultSortType = sortType;
					sortView.descending = descending;

					// Initial radios are toggled only when the view has already built its type
					// group. Sort type n (1 name, 2 time, 3 type, 4 size) is child n - 1.
					if (sortView.sortTypeGroup != null) {

						int selectedIndex = sortType - 1;
						RadioButtonEx typeButton =
								(RadioButtonEx) sortView.sortTypeGroup.getChildAt(selectedIndex);
						typeButton.toggle();

						int orderIndex = sortView.descending ? 0 : 1;
						RadioButtonEx orderButton =
								(RadioButtonEx) sortView.sortOrderGroup.getChildAt(orderIndex);
						orderButton.toggle();
					}
					sortView.setFocusableInTouchMode(true);
					sortView.setOnSortChangingListener(new MediaScanListener(explorer));

					popupWindow.getContentView()
							.setOnKeyListener(new MenuKeyListener(popupWindow, 0));

					// Anchored 100 px left of and 10 px below the sort button.
					popupWindow.showAsDropDown(sortButton, -100, 10);

					explorer.popupWindow = popupWindow;
				}
			}
			return;
			case R.id.actionBarSearch: {
				if (!this.searchMode) {
					enterSearchMode("");
				}
			}
			return;
			// Toggles the current folder as a favorite. It deletes the folder's row when one
			// exists, and otherwise inserts a row with a unique display name. It then refreshes
			// the star. It returns early when either the explorer or the left fragment is missing.
			case R.id.actionBarStar: {
				if (this.explorerFragment == null || this.leftFragment == null) return;

				String currentPath = this.explorerFragment.getCurrentPath();
				boolean alreadyFavorite = isFavorite(currentPath);

				ExplorerFragment explorer = this.explorerFragment;
				String newFavorite = "";

				if (alreadyFavorite) {
					if (explorer != null && this.leftFragment != null) {

						String path = explorer.getCurrentPath();
						SlideMenuFragment leftFragment = this.leftFragment;

						FavoriteDatabase databaseHolder = leftFragment.databaseHolder;
						SQLiteDatabase db = (SQLiteDatabase) databaseHolder.database;

						// Uses the same case-insensitive match as isFavorite. The favorites are
						// reloaded and the removal toast shown only when at least one row was
						// deleted.
						int deleted = db.delete("favoraite_table", "UPPER(path) = UPPER(?)", new String[]{path});

						if (deleted > 0) {

							leftFragment.reloadFavorites();

							MessageToast.makeText(
									this,
									String.format(
											getString(R.string.toast_favorite_remove_success_templete),
											path
									),
									-1
							).show();
						}
					}
				} else if (explorer != null && this.leftFragment != null) {

					String path = explorer.getCurrentPath();

					String fileName = PathUtils.getFileName(path, File.separatorChar, true);
					SlideMenuFragment leftFragment = this.leftFragment;

					// An empty file name becomes "Unknown", and the bare root "/" uses the
					// system-root label.
					String displayName;
					if (fileName.isEmpty()) {
						displayName = "Unknown";
					} else if (fileName.equalsIgnoreCase("/")) {
						displayName = leftFragment.getString(R.string.explorer_pathshortcut_systemroot);
					} else {
						displayName = fileName;
					}

					// Numbered suffix until the display name is unique
					int suffix = 2;

					// Example: if "Docs" exists, this tries "Docs (2)", then "Docs (3)". Each
					// attempt is built from fileName, not from the previous displayName.
					while (leftFragment.hasDuplicateFavorite(0L, displayName)) {
						displayName = String.format("%s (%d)", fileName, Integer.valueOf(suffix));
						suffix++;
					}

					FavoriteDatabase databaseHolder = leftFragment.databaseHolder;
					FavoriteInfo favorite = new FavoriteInfo();
					favorite.path = path;
					favorite.displayName = displayName;
					// The row stores path, a type derived from the path, and display_name.
					favorite.category = FavoriteInfo.getFolderType(path);

					ContentValues values = new ContentValues();
					values.put("path", favorite.path);
					values.put("type", Integer.valueOf(favorite.category));
					values.put("display_name", favorite.displayName);

					// insert returns -1 on failure. In that case newFavorite stays empty and no
					// toast is shown.
					if (((SQLiteDatabase) databaseHolder.database).insert("favoraite_table", null, values) != -1L) {
						leftFragment.reloadFavorites();
						newFavorite = displayName;
					}
				}

				// Only a successful add leaves newFavorite non-empty; removal shows its own toast
				// above.
				if (!TextUtils.isEmpty(newFavorite)) {
					MessageToast.makeText(
									this,
									String.format(
											getString(R.string.toast_favoraite_add_success_templete),
											newFavorite
									),
									-1
							)
							.show();
				}

				// Rereads the favorite state after the change, setting favoriteOn and the star
				// icon, and can make the search, sort and star buttons visible.
				updateFavoriteIcon(currentPath);
			}
			return;
			default:
		}
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Resolves the view model under the standard "DefaultKey:" plus class-name key, so the
		// same instance is returned after a configuration change.
		this.viewModel = new ViewModelProvider(this).get(MainViewModel.class);

		// The left menu frame becomes the sliding menu's behind view. The right frame is attached
		// later as the secondary menu.
		setBehindContentView(
				getLayoutInflater().inflate(R.layout.sliding_menu_left_frame, null)
		);

		EdgeToEdge.enable(this);

		// Back presses are handled by BackPressCallback, which is tied to this activity's
		// lifecycle.
		getOnBackPressedDispatcher()
				.addCallback(this, new BackPressCallback(this, 0));

		setContentView(R.layout.activity_main);

		getWindow().getDecorView().setBackgroundColor(Color.BLACK);

		Window window = getWindow();
		View decorView = getWindow().getDecorView();


		// Dark status bar icons are turned off, so they stay readable on the dark bar.
		new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);

		// Below API 35 the status bar is styled through PathUtils. On API 35 and up, the root
		// FrameLayout instead gets an InsetsPaddingListener.
		if (Build.VERSION.SDK_INT < 35) {
			PathUtils.fitSystemWindows(getWindow(), true);
		} else {

			FrameLayout root =
					(FrameLayout) findViewById(R.id.root);

			InsetsPaddingListener listener =
					new InsetsPaddingListener(true);

			ViewCompat.setOnApplyWindowInsetsListener(root, listener);
		}

		this.landscape =
				getResources().getConfiguration().orientation
						== Configuration.ORIENTATION_LANDSCAPE;

		int searchVisibility;
		int sortVisibility;

		// Fresh start: all three fragments are created. The explorer is tagged "explorer" so it
		// can be found by tag after recreation.
		if (savedInstanceState == null) {

			this.leftFragment = new SlideMenuFragment();

			getFragmentManager()
					.beginTransaction()
					.replace(R.id.left_frame, this.leftFragment)
					.commit();

			this.rightFragment = new RightMenuFragment(0);

			getFragmentManager()
					.beginTransaction()
					.replace(R.id.right_frame, this.rightFragment)
					.commit();

			this.explorerFragment = new ArchiveExplorerFragment();

			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.root,
							this.explorerFragment,
							"explorer"
					)
					.commit();

			// On a fresh start search, sort, encoding and star all begin as GONE.
			int hiddenVisibility = View.GONE;
			searchVisibility = hiddenVisibility;
			this.encodingMenuVisibility = hiddenVisibility;
			this.starMenuVisibility = hiddenVisibility;

			this.searchMode = false;
			this.searchText = "";

			// The launch intent's data and MIME type are queued on the explorer. The intent is
			// then cleared so onResume does not handle the same URI again.
			Intent intent = getIntent();

			if (intent != null) {

				Uri data = intent.getData();
				String type = intent.getType();

				this.explorerFragment.setPendingUri(data, type);
			} else {
				this.explorerFragment.setPendingUri(null, null);
			}

			setIntent(null);

			sortVisibility = hiddenVisibility;

		} else {

			// Recreation path. The archive engine environment is initialized again with an
			// "_AZTMP_ENGINE" path under the app files root and with the native library directory.
			String tempPath =
					AppPaths.getFilesRoot() + AppPaths.tempDirPath + "_AZTMP_ENGINE";

			String nativeLibraryDir =
					getApplicationInfo().nativeLibraryDir;

			Archive.initializeEnv(tempPath, nativeLibraryDir);

			setIntent(null);

			// Fragments restored by the framework are looked up rather than created again, by
			// frame id for the menus and by tag for the explorer.
			this.leftFragment = (SlideMenuFragment)
					getFragmentManager()
							.findFragmentById(R.id.left_frame);

			this.rightFragment = (RightMenuFragment)
					getFragmentManager()
							.findFragmentById(R.id.right_frame);

			this.explorerFragment = (ArchiveExplorerFragment)
					getFragmentManager()
							.findFragmentByTag("explorer");

			// Keys match those written in onSaveInstanceState. A missing search text defaults to
			// an empty string.
			this.encodingMenuVisibility =
					savedInstanceState.getInt("visibleEncodingMenu");

			this.starMenuVisibility =
					savedInstanceState.getInt("visibleStarMenu");

			this.searchMode =
					savedInstanceState.getBoolean("isSearchMode");

			this.searchText =
					savedInstanceState.getString("searchText", "");

			this.favoriteOn =
					savedInstanceState.getBoolean("staron");

			this.pendingLoggedOutNotice =
					savedInstanceState
							.getBoolean("pendingLoggedOutNotice", false);

			// 0 is View.VISIBLE, so a restored screen shows search and sort immediately.
			sortVisibility = 0;
			searchVisibility = 0;
		}

		ExplorerFragment explorer =
				this.explorerFragment;

		// The explorer keeps this activity in several listener and host roles. The left fragment
		// shares the explorer's fileManager as its viewHelper only when both exist.
		explorer.hostActivity = this;

		if (explorer.fileManager != null &&
				this.leftFragment != null) {

			this.leftFragment.viewHelper = explorer.fileManager;
		}

		explorer.explorerListener = this;
		explorer.explorerActivity = this;
		explorer.activityTarget = this;

		this.leftFragment.mainActivity = this;
		this.rightFragment.mainActivity = this;

		SlidingMenu menu = getSlidingMenu();

		// Landscape: the behind view takes half the screen width, so 1920 px gives 960.
		if (this.landscape) {

			Point screenSize = new Point();

			getWindowManager()
					.getDefaultDisplay()
					.getSize(screenSize);

			int width = screenSize.x / 2;

			menu.setBehindWidth(width);
			menu.setMode(1);

			// The saved "SlidingActivityHelper.open" entry is overwritten with false, so a
			// restored bundle records the menu as closed.
			if (savedInstanceState != null) {
				savedInstanceState.putBoolean(
						"SlidingActivityHelper.open",
						false
				);
			}

			this.leftFragment.addedToMenu = false;

		} else {

			// Portrait: shadow, a fade degree of 0.35 and an offset taken from resources, with the
			// left fragment marked as added to the menu.
			menu.setShadowWidthRes(R.dimen.shadow_width);
			menu.setShadowDrawable(R.drawable.shadow_left);
			menu.setFadeDegree(0.35f);

			menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

			menu.setMode(2);

			menu.setTouchModeAbove(1);

			this.leftFragment.addedToMenu = true;
		}

		menu.setOnClosedListener(
				new SlidingMenuClosedListener(this, 13)

		);

		// The action bar stays in place while the menus slide; this must be set in onCreate.
		setSlidingActionBarEnabled(false);

		ActionBar.LayoutParams params =
				new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

		// Inflates the custom action bar layout. All four buttons share this activity as click
		// listener, and onClick tells them apart by id.
		LinearLayout customView =
				(LinearLayout)
						View.inflate(
								this,
								R.layout.actionbar_custom_view,
								null
						);

		this.searchView =
				(SearchCustomView)
						customView.findViewById(R.id.actionBarSearch);

		this.searchView.setOnSearchClickListener(this);
		this.searchView.setOnCloseListener(this);
		this.searchView.setOnQueryTextFocusChangeListener(this);

		this.sortButton =
				(ImageButton)
						customView.findViewById(R.id.actionBarSort);

		this.sortButton.setOnClickListener(this);

		this.encodingButton =
				(ImageButton)
						customView.findViewById(R.id.actionBarEncoding);

		this.encodingButton.setOnClickListener(this);

		this.starButton =
				(ImageButton)
						customView.findViewById(R.id.actionBarStar);

		this.starButton.setOnClickListener(this);

		this.calnoTixButton =
				(ImageButton)
						customView.findViewById(R.id.actionbarCalnoTix);

		this.calnoTixButton.setOnClickListener(this);

		this.actionBar = this.getSupportActionBar();

		// The custom view is installed only when a support action bar exists. The buttons are
		// wired in either case.
		if (this.actionBar != null) {

			this.actionBar.setHomeButtonEnabled(false);
			this.actionBar.setTitle(null);
			this.actionBar.setCustomView(customView, params);
			this.actionBar.setDisplayShowTitleEnabled(false);
			this.actionBar.setDisplayUseLogoEnabled(false);
			this.actionBar.setDisplayShowHomeEnabled(true);
			this.actionBar.setDisplayHomeAsUpEnabled(false);
			this.actionBar.setDisplayShowCustomEnabled(true);
		}

		menu.setTouchModeAbove(1);

		// The right frame becomes the secondary menu with its own shadow. The margin threshold for
		// touching that side comes from the right_view_left_margin dimension.
		menu.setSecondaryMenu(
				R.layout.sliding_menu_right_frame
		);

		menu.setSecondaryShadowDrawable(
				R.drawable.shadow_right
		);

		menu.setOnOpenListener(this);
		menu.setTouchmodeSecondMarginThreshold(

				(int)
						this.getResources()
								.getDimension(
										R.dimen.right_view_left_margin
								)
		);

		// Applies the visibilities chosen in the fresh-start or restore branch, together with the
		// restored star icon.
		this.searchView.setVisibility(searchVisibility);
		this.sortButton.setVisibility(sortVisibility);

		this.encodingButton.setVisibility(this.encodingMenuVisibility);

		this.starButton.setImageResource(
				favoriteOn
						? R.drawable.action_favorite_on
						: R.drawable.action_favorite_off
		);

		this.starButton.setVisibility(this.starMenuVisibility);

		this.searchView.setQueryHint(
				getString(R.string.search_query_hint)
		);

		this.searchView.setOnQueryTextListener(this);
		this.searchView.setOnFocusChangeListener(this);

		this.handler = new Handler();

		// A restored search mode first clears the field without collapsing it, then enters search
		// again with the saved text. Otherwise exitSearchMode applies the stored button
		// visibilities.
		if (this.searchMode) {
			this.resetSearchView(false);
			enterSearchMode(this.searchText);
		} else {
			exitSearchMode();
		}

		this.preferences = getSharedPreferences(
				getString(R.string.shared_preference_name),
				Context.MODE_PRIVATE
		);

		// The login callback is registered with the saved bundle, so the session can restore its
		// own state before the login state is fetched.
		final LoginResultListener resultListener =
				new LoginResultListener(0);

		loginSession.registerLoginCallback(
				savedInstanceState,
				resultListener
		);

		loginSession.fetchLoginState(
				this,
				new DispatchFunction(this, 13)
		);

		// Guarded so an existing manager is never replaced.
		if (dialogManager == null) {

			dialogManager = new DialogManager(
					this,
					shutdownCallback,
					dismissCallback,
					permissionCallback
			);
		}

		loginSession.melberaUserDataState()
				.observe(this, new LoginObserver(this, 0));

		this.adManager = new f7_2(this);
		this.calnoTixManager = new AdDialogs();

		MainViewModel viewModel = this.viewModel;
		boolean landscape = this.landscape;

		// Sends the orientation to the view model with its current state.
		viewModel.dispatch(
				new LandscapeModeChanged(landscape),
				viewModel.state.getValue()
		);

		final CoroutineScope owner =
				LifecycleOwnerKt.getLifecycleScope(this);

		final kotlinx.coroutines.flow.Flow viewModelFlow =
				this.viewModel.flow;

		final MultiLambda dispatcher =
				new MultiLambda(this, 5);

		// The view model's flow is collected by a MultiLambda dispatcher, bound to the lifecycle
		// owner taken from this activity.
		FlowKt.launchIn(
				FlowKt.onEach(
						viewModelFlow,
						dispatcher
				),
				owner
		);
		// Intro ad gating. Both preference reads and the storage permission check happen before
		// any early return.
		boolean introAdShown = this.preferences.getBoolean(
				getString(R.string.key_intro_ad_showed),
				false
		);
		boolean permissionGranted = PathUtils.hasStoragePermission(this);

		// key_first_app defaults to true, so a launch where it is still true marks
		// key_intro_ad_showed as true, clears key_first_app (later starts show the splash ad) and ends onCreate without an ad.
		if (this.preferences
				.getBoolean(getString(R.string.key_first_app), true)) {

			this.preferences.edit()
					.putBoolean(
							getString(R.string.key_intro_ad_showed),
							true
					)
					.putBoolean(getString(R.string.key_first_app), false)
					.apply();

			return;
		}

		// Beyond that, an ad is tried only with storage permission and only while the intro ad has
		// not been marked as shown.
		if (!permissionGranted || introAdShown) {
			return;
		}

		f7_2 adManager = this.adManager;

		AdListener listener = this.adCallback;

		// Nothing happens while AwayGuard blocks. An AppOpenAd2 unit is reported as loaded right
		// away. Otherwise, while the AtomicBoolean in adManager.e is false, consent is requested
		// with a handler that carries the start time, the manager and the listener.
		if (!AwayGuard.isBlocked(this)) {

			FullScreenAdUnit adUnit =
					(FullScreenAdUnit)
							adManager.a;

			if (adUnit instanceof AppOpenAd2) {

				listener.onLoaded();

			} else if (!((AtomicBoolean)
					adManager.e).get()) {

				final long startTime =
						System.currentTimeMillis();

				final ConsentResultHandler callback =
						new ConsentResultHandler(
								startTime,
								this,
								adManager,
								listener
						);

				ConsentRequester.request(
						this,
						callback
				);
			}
		}
	}
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_options, menu);

		LayoutInflater inflater =
				this.getLayoutInflater();

		// setFactory throws when the inflater already has a factory. Catching that keeps the
		// existing factory and lets the menu still be built.
		try {
			LayoutInflater.Factory factory =
					new ListMenuItemFactory(this);

			inflater.setFactory(factory);

		} catch (Exception ignored) {
		}

		// The ad debugger entry is always hidden, so its handler runs only if the item is reached
		// some other way.
		menu.findItem(R.id.menu_ad_debugger)
				.setVisible(false);

		return true;
	}
	@Override
	public final void onDestroy() {
		// Removes any pending delayed task so it cannot run against a destroyed activity.
		Runnable runnable = this.delayedRunnable;

		if (runnable != null) {

			this.handler.removeCallbacks(runnable);
			this.delayedRunnable = null;
		}

		this.loginSession.unregisterLoginCallback();

		CoroutineScopeKt.cancel(
				(CoroutineScope)
						this.adManager.c,
				null
		);

		DialogManager dialogManager = this.dialogManager;

		if (dialogManager != null) {

			// The dismiss listener is detached before dismissing, so teardown does not fire the
			// dismiss callback. super.onDestroy runs last, after this cleanup.
			MrecExitDialog dialog =
					(MrecExitDialog) dialogManager.dialog;

			if (dialog != null) {

				dialog.setOnDismissListener(null);

				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}

		super.onDestroy();
	}
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		SearchCustomView searchView =
				this.searchView;

		// When the search view itself gains focus, focus moves to its query editor so typing goes
		// straight into the text field.
		if (v == searchView && hasFocus) {

			searchView.queryEditor.requestFocus();

			searchView.onFocusAcquired();
		}
	}
	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Only stores the intent. onResume then reads and handles it, since onResume follows
		// onNewIntent.
		if (intent != null) {
			setIntent(intent);
		}
	}
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		switch (itemId) {
			// Request code 0 is matched in onActivityResult, which forwards the result to the
			// explorer.
			case R.id.menu_setting:
				startActivityForResult(

						new Intent(
								this,
								FragmentPreferences.class
						),
						0
				);
				return true;
			case R.id.menu_exit:
				exitApp();
				return true;
			// When the ad manager is initialized, a consent inspector task starts, but only if a
			// consent manager exists and ads may be requested; the item then falls to super.
			// Otherwise the AppLovin mediation debugger is shown.
			case R.id.menu_ad_debugger: {
				if (AdManager.isInitialized()) {
					if (ConsentManager.consentInformation != null && ConsentManager.canRequestAds()) {

						BuildersKt.launch(
								CoroutineScopeKt.CoroutineScope(
										Dispatchers.getMain()
								),
								EmptyCoroutineContext.INSTANCE,
								CoroutineStart.DEFAULT,
								(scope, continuation) -> ConsentInspectorTask.INSTANCE.openAdInspector(this, continuation)
						);
					}

					break;
				}

				AppLovinSdk
						.getInstance(this)
						.showMediationDebugger();
			}
			break;
			// The home button acts only in search mode. It clears and collapses the search field,
			// then reloads the current folder. The item counts as handled either way.
			case android.R.id.home: {
				if (this.searchMode) {

					resetSearchView(true);

					ExplorerHomeFragment explorerHome =
							this.explorerFragment;

					if (explorerHome != null) {
						explorerHome.reloadCurrentFolder();
					}
				}
			}
			return true;
			default:
		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);


		// Only storage requests 1 and 2 are handled here.
		if (requestCode != 1 && requestCode != 2) {
			return;
		}

		Log.i(
				"MainActivity",
				"Received response for Storage permission request."
		);

		// Success requires exactly two results, both 0 (PERMISSION_GRANTED). A single result, or
		// any denial, takes the failure path.
		if (grantResults.length != 2 ||
				grantResults[0] != 0 ||
				grantResults[1] != 0) {

			Log.i(
					"MainActivity",
					"Storage permission was NOT granted."
			);

			ArchiveExplorerFragment explorer =
					this.explorerFragment;

			// The settings dialog is built once, cannot be cancelled, and is stored on the
			// explorer so it is reused on later denials.
			if (explorer.errorDialog == null) {

				Activity activity =
						explorer.getActivity();

				explorer.errorDialog =
						new AlertDialog.Builder(
								activity,
								5
						)
								.setMessage(R.string.permission_storage_setting)
								.setPositiveButton(
										R.string.permission_settings,
										new SettingsClickListener(activity)

								)
								.setCancelable(false)
								.create();
			}

			explorer.errorDialog.show();
			return;
		}

		Log.i(
				"MainActivity",
				"Storage permission has now been granted. Showing preview."
		);

		ExplorerFragment explorer =
				this.explorerFragment;

		if (explorer != null) {

			// Resumes the action that asked for permission: 1 loads the initial path, 2 reopens
			// the new-folder dialog.
			if (requestCode == 1) {
				explorer.navigateToCurrentPath();
			} else {
				explorer.showNewFolderDialog();
			}
		}

		SlideMenuFragment leftFragment =
				this.leftFragment;

		if (leftFragment != null) {

			// With storage now available, the favorites database is set up through the helper's
			// createTables and the favorites list is reloaded.
			FavoriteDatabase holder = leftFragment.databaseHolder;

			FavoriteDbHelper dbHelper = (FavoriteDbHelper) holder.dbHelper;
			SQLiteDatabase db = (SQLiteDatabase) holder.database;

			dbHelper.createTables(db);

			leftFragment.reloadFavorites();
		}
	}
	@Override
	public final void onRestoreInstanceState(Bundle inState) {
		super.onRestoreInstanceState(inState);
	}
	@Override
	public final void onResume() {
		super.onResume();
		// Runs once per process: the static flag is set before the consent inspector task starts,
		// so later resumes skip it.
		if (!ConsentGate.INSTANCE.getConsentGranted() && !AdManager.isAdsAvailable()) {
			ConsentGate.INSTANCE.setConsentGranted(true);
			BuildersKt.launch(
					LifecycleOwnerKt.getLifecycleScope(this),
					EmptyCoroutineContext.INSTANCE,
					CoroutineStart.DEFAULT,
					(scope, continuation) -> ConsentInspectorTask.INSTANCE.showConsentFormIfAny(this, continuation)
			);
		}
		// Handles a URI held in the intent. The data is cleared at the end so a later resume does
		// not open it again, even if setPendingUri returns false.
		Intent intent = getIntent();

		if (intent != null) {

			ArchiveExplorerFragment settings = this.explorerFragment;

			Uri uri = intent.getData();
			String mime = intent.getType();

			if (uri != null) {
				if (settings.setPendingUri(uri, mime)) {
					String str0 = uri.getScheme();
					String str1 = uri.getPath();

					// For a non-"tortedor" scheme with a non-empty path, dialogs tagged add_file,
					// compress, decompress, new-folder, rename and base are dismissed before the
					// new file opens. An "tortedor" URI or an empty path opens directly.
					if (str0.compareToIgnoreCase("tortedor") != 0 && str1 != null && !str1.isEmpty()) {
						Fragment frag0 = settings.getFragmentManager().findFragmentByTag("add_file");

						if (frag0 instanceof DialogFragment) {
							((DialogFragment) frag0).dismiss();
						}

						Fragment frag1 = settings.getFragmentManager().findFragmentByTag("compress");

						if (frag1 instanceof DialogFragment) {
							DialogFragment d_2 = (DialogFragment) frag1;
							d_2.dismiss();
						}

						FragmentTransaction trans0;

						trans0 = settings.getFragmentManager().beginTransaction();
						frag1 = settings.getFragmentManager().findFragmentByTag("decompress_dialog");

						if (frag1 instanceof DialogFragment) {
							DialogFragment d_2 = (DialogFragment) frag1;
							trans0.remove(frag1);
							d_2.dismiss();
						}

						trans0 = settings.getFragmentManager().beginTransaction();
						frag1 = settings.getFragmentManager().findFragmentByTag("newfolder_dialog");

						if (frag1 instanceof DialogFragment) {
							DialogFragment d_2 = (DialogFragment) frag1;
							trans0.remove(frag1);
							d_2.dismiss();

							// The follow-up error dialog is looked for only when an edit dialog
							// (new-folder or rename) was found.
							frag1 = settings.getFragmentManager().findFragmentByTag("error_dialog_after_edit_dialog");

							if (frag1 instanceof DialogFragment) {
								d_2 = (DialogFragment) frag1;
								trans0.remove(frag1);
								d_2.dismiss();
							}
						}

						trans0 = settings.getFragmentManager().beginTransaction();
						frag1 = settings.getFragmentManager().findFragmentByTag("rename_dialog");

						if (frag1 instanceof DialogFragment) {
							DialogFragment d_2 = (DialogFragment) frag1;
							trans0.remove(frag1);
							d_2.dismiss();

							frag1 = settings.getFragmentManager().findFragmentByTag("error_dialog_after_edit_dialog");

							if (frag1 instanceof DialogFragment) {
								d_2 = (DialogFragment) frag1;
								trans0.remove(frag1);
								d_2.dismiss();
							}
						}

						trans0 = settings.getFragmentManager().beginTransaction();
						frag1 = settings.getFragmentManager().findFragmentByTag("base_dialog");

						if (frag1 instanceof DialogFragment) {
							trans0.remove(frag1);
							DialogFragment d0 = (DialogFragment) frag1;
							if (d0.getDialog() != null)
								d0.getDialog().cancel();
							d0.dismiss();
						}

						// While the fileManager has a pending duplicate, a confirmation dialog is
						// shown instead and the URI stays pending. Otherwise the URI is opened and
						// then cleared.
						if (settings.fileManager.hasPendingDuplicate()) {
							settings.showBaseDialog(
									settings.getResources().getString(R.string.duplicate_operation_dlg_title),
									settings.getResources().getString(R.string.duplicate_operation_dlg_message),
									new ArchiveDialogAction(settings, 1),
									2);
						} else {
							settings.openPendingUri();
							settings.pendingUri = null;
						}
					} else {
						settings.openPendingUri();
						settings.pendingUri = null;
					}
				}
			}

			intent.setData(null);
		}
	}
	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// While fragmentManager.isStateSaved() is true the method returns early and keeps the flag for a
		// later resume. Once the flag is cleared, the tag lookup makes sure only one notice dialog
		// is ever shown.
		if (this.pendingLoggedOutNotice) {
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			if (fragmentManager.isStateSaved()) {
				return;
			}
			this.pendingLoggedOutNotice = false;
			if (fragmentManager.isStateSaved()) {
				return;
			}
			if (fragmentManager.findFragmentByTag("LoggedOutNoticeDialogFragment") != null) {
				return;
			}
			new LoggedOutNoticeDialogFragment().show(fragmentManager, "LoggedOutNoticeDialogFragment");
		}
	}
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		outState.putInt("visibleEncodingMenu", this.encodingMenuVisibility);
		outState.putInt("visibleStarMenu", this.starMenuVisibility);
		outState.putBoolean("staron", this.favoriteOn);
		outState.putBoolean("isSearchMode", this.searchMode);
		SearchCustomView searchView = this.searchView;
		// Search text is stored only when the query is non-null. onCreate then falls back to an
		// empty string.
		if (searchView != null && searchView.getQuery() != null) {
			outState.putString("searchText", this.searchView.getQuery().toString());
		}
		outState.putBoolean("pendingLoggedOutNotice", this.pendingLoggedOutNotice);
		loginSession.saveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
	@Override
	public final void onUserInteraction() {
		super.onUserInteraction();
		// Any user touch or key press moves the shared tracker from AWAY back to NONE. The lock
		// keeps the check and the set atomic with other users of PresenceStateHolder.
		PresenceState state = PresenceState.NONE;
		synchronized (PresenceStateHolder.lock) {
			if (PresenceStateHolder.state == PresenceState.AWAY) {
				PresenceStateHolder.state = state;
			}
		}
	}
	@Override
	public final void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Same AWAY-to-NONE reset as onUserInteraction, under the same lock.
		PresenceState state = PresenceState.NONE;
		synchronized (PresenceStateHolder.lock) {
			if (PresenceStateHolder.state == PresenceState.AWAY) {
				PresenceStateHolder.state = state;
			}
		}
	}
	public final void openPath(String targetPath, int sourceType, boolean openInNewTab) {
		ArchiveExplorerFragment explorer = this.explorerFragment;
		if (explorer != null) {
			// Only targetPath reaches the explorer, with the other navigateTo arguments fixed at 0
			// and "".
			explorer.navigateTo(0, targetPath, 0, "");
		}
	}
	public final void enterSearchMode(String existingQuery) {
		MainViewModel viewModel = this.viewModel;
		// Tells the view model first, then hides encoding, star and ad removal. exitSearchMode
		// restores only the first two.
		viewModel.dispatch(new SearchModeChanged(true), viewModel.state.getValue());
		searchMode = true;
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		encodingButton.setVisibility(View.GONE);
		starButton.setVisibility(View.GONE);
		calnoTixButton.setVisibility(View.GONE);
		// An empty query leaves the editor untouched. Otherwise the text and lastQuery are set
		// together so they stay in step.
		if (!existingQuery.isEmpty()) {
			SearchCustomView view = this.searchView;
			view.queryEditor.setText(existingQuery);
			view.lastQuery = existingQuery;
		}
	}
	public final void updateFavoriteIcon(String currentPath) {
		if (isFavorite(currentPath)) {
			this.favoriteOn = true;
			this.starButton.setImageResource(R.drawable.action_favorite_on);
		} else {
			this.favoriteOn = false;
			this.starButton.setImageResource(R.drawable.action_favorite_off);
		}
		// Search, sort and star are forced visible only while the sliding menu is not showing.
		// Note that starMenuVisibility becomes VISIBLE from then on.
		if (!getSlidingMenu().isMenuShowing()) {
			this.searchView.setVisibility(View.VISIBLE);
			this.sortButton.setVisibility(View.VISIBLE);
			this.starMenuVisibility = View.VISIBLE;
			this.starButton.setVisibility(View.VISIBLE);
		}
	}
	public final void setButtonsEnabled(boolean enabled) {
		// Star and ad-removal buttons are not affected.
		this.searchView.setEnabled(enabled);
		this.sortButton.setEnabled(enabled);
		this.encodingButton.setEnabled(enabled);
	}
	public final void resetSearchView(boolean collapse) {
		SearchCustomView view = this.searchView;
		// Clears both the text and lastQuery before setting the iconified state. Passing true
		// collapses the view, and false leaves it expanded.
		view.queryEditor.setText("");
		view.lastQuery = "";
		this.searchView.setIconified(collapse);
	}
	public final void setMenuSlidingEnabled(boolean enabled) {
		SlidingMenu menu = getSlidingMenu();
		// Does nothing when the menu is missing or already showing.
		if (menu != null && !menu.isMenuShowing()) {
			menu.setSlidingEnabled(enabled);
		}
	}
	/**
	 * Search and sort take the given visibility, and ad removal always takes
	 * calnoTixMenuVisibility. Encoding and star end as GONE unless the visibility is VISIBLE and
	 * the search view is collapsed (isExpanded), in which case they take their stored values.
	 */
	public final void setActionBarVisibility(int visibility) {
		this.searchView.setVisibility(visibility);
		this.sortButton.setVisibility(visibility);
		this.calnoTixButton.setVisibility(this.calnoTixMenuVisibility);
		if (visibility == View.VISIBLE) {
			this.encodingButton.setVisibility(this.encodingMenuVisibility);
			this.starButton.setVisibility(this.starMenuVisibility);
		} else {
			this.encodingButton.setVisibility(visibility);
			this.starButton.setVisibility(visibility);
		}
		if (visibility != View.VISIBLE) {
			if (this.searchView.isExpanded) {
				this.actionBar.setHomeButtonEnabled(false);
			} else {
				this.actionBar.setHomeButtonEnabled(true);
			}
			this.actionBar.setDisplayHomeAsUpEnabled(false);
			this.encodingButton.setVisibility(View.GONE);
			this.starButton.setVisibility(View.GONE);
		} else {
			if (this.searchView.isExpanded) {
				this.actionBar.setHomeButtonEnabled(false);
				this.actionBar.setDisplayHomeAsUpEnabled(false);
				this.encodingButton.setVisibility(this.encodingMenuVisibility);
				this.starButton.setVisibility(this.starMenuVisibility);
			} else {
				this.actionBar.setHomeButtonEnabled(true);
				this.actionBar.setDisplayHomeAsUpEnabled(true);
				this.encodingButton.setVisibility(View.GONE);
				this.starButton.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * A sliding menu opened over the content: the action bar buttons hide until it closes
	 * (SlidingMenuClosedListener brings them back).
	 */
	@Override
	public final void onOpen() {
		setActionBarVisibility(View.GONE);
	}
	/**
	 * The search field collapsed (its close button or resetSearchView(true)): search mode ends.
	 * Returns false so that the field clears and collapses as usual.
	 */
	@Override
	public final boolean onClose() {
		if (this.searchMode) {
			exitSearchMode();
		}
		return false;
	}
	/**
	 * Searches the current folder for the submitted text through the explorer; an empty text
	 * searches nothing.
	 */
	@Override
	public final boolean onQueryTextSubmit(String query) {
		ArchiveExplorerFragment explorer = this.explorerFragment;
		if (explorer == null || query == null || query.isEmpty()) {
			return false;
		}
		this.searchView.lastQuery = query;
		explorer.navigateWithQuery(explorer.getCurrentPath(), query);
		this.searchView.clearFocus();
		return true;
	}
	@Override
	public final boolean onQueryTextChange(String newText) {
		return false;
	}
}
