/*
 * Runs a picker screen for choosing a folder or, in file mode, a file. onCreate reads the
 * launching intent's extras into public fields of a SelectItemFragment, then places that fragment
 * in the content area under the tag "select_explorer", where a recreated activity finds it again
 * by that tag. A custom action-bar view adds an add-folder button whose clicks open a new-folder
 * name dialog on top of the fragment. Pressing up ends the screen as cancelled and hands back the
 * fragment's visited paths, and a granted two-permission request moves the fragment to the SD card
 * path.
 */
package com.dorvira.tortedor;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.dialogs.EditFileNameDialog;
import app.explorer.home.SelectItemFragment;
import app.files2.InsetsPaddingListener;
import app.tortedor.callbacks.BackPressCallback;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import crashlytics.bridge.CallbackAdapter;

import com.dorvira.example.data.FileItem;

import java.io.File;
import java.util.HashMap;

public class SelectItemActivity
        extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * True when picking files rather than folders. It is set from ACTION_GET_CONTENT or the
     * "isselectfile" extra, and it hides the add-folder button and the up arrow.
     */
    public boolean isFileSelect;
    /**
     * Created fresh on first launch or found by tag after recreation. onClick and
     * onRequestPermissionsResult check it for null before using it.
     */
    public SelectItemFragment explorerFragment;
    public ImageButton addFolderButton;

    /**
     * Copies the fragment's pathHistory into a String array under "expiredpaths" and finishes with
     * RESULT_CANCELED, so the caller gets the visited paths even though nothing was picked. An
     * empty history yields an empty array.
     */
    public final void finishWithExpiredPaths() {
        Intent data = new Intent();
        String[] pathArray = new String[explorerFragment.pathHistory.size()];
        explorerFragment.pathHistory.toArray(pathArray);
        data.putExtra("expiredpaths", pathArray);
        setResult(RESULT_CANCELED, data);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Reads the application instance; the value is not used
        TorteDorAndroid instance = TorteDorAndroid.instance;
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.dir_select);
        // The transaction begun here is committed only at the end of onCreate, after every
        // fragment field has been set from the intent.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (savedInstanceState == null) {
            explorerFragment = new SelectItemFragment();
        } else {
            // This tag must match the one used in the replace call at the end of onCreate, or the
            // lookup finds nothing.
            explorerFragment = (SelectItemFragment) fm.findFragmentByTag("select_explorer");
        }
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // A GET_CONTENT request, compared ignoring case, always means file mode, and the
            // "isselectfile" extra is then not read.
            if (action != null && action.equalsIgnoreCase(Intent.ACTION_GET_CONTENT)) {
                isFileSelect = true;
                actionBar.setTitle(R.string.file_select);
            } else {
                isFileSelect = intent.getBooleanExtra("isselectfile", false);
            }
            explorerFragment.pickMode = isFileSelect;
            String startPath = intent.getStringExtra("defaultpath");
            if (!(startPath == null || startPath.isEmpty())) {
                explorerFragment.rootItem = new FileItem(new File(startPath));
            }
            // Set after the mode-based titles, so a "title" extra overrides both
            // R.string.dir_select and R.string.file_select.
            if (intent.hasExtra("title")) {
                actionBar.setTitle(intent.getStringExtra("title"));
            }
            // An explicit "disable_hidden" extra wins. Otherwise hidden files are hidden unless
            // the stored key_hidden_file preference is true, so with no extra and no stored value
            // hideHidden ends up true.
            if (intent.hasExtra("disable_hidden")) {
                explorerFragment.hideHidden = intent.getBooleanExtra("disable_hidden", false);
            } else if (!getSharedPreferences(getString(R.string.shared_preference_name), 0).getBoolean(getString(R.string.key_hidden_file), false)) {
                explorerFragment.hideHidden = true;
            } else {
                explorerFragment.hideHidden = false;
            }
            explorerFragment.selectionEnabled = intent.getBooleanExtra("write_auth", false);
            explorerFragment.pickWithCallback = intent.getBooleanExtra("into_add_foler", false);
            // In archive mode, a start path that is not a directory is replaced by the parent that
            // AppUtils.getParentPath computes from it. The fragment then lists folders only, and
            // the two dialog extras become its title and message format.
            if (intent.getBooleanExtra("include_achive", false)) {
                if (!StorageUtils.isDirectory2(startPath)) {
                    explorerFragment.rootItem = new FileItem(new File(AppUtils.getParentPath(startPath, File.separatorChar)));
                }
                String archiveTitle = intent.getStringExtra("on_selected_dialog_archive_title");
                String archiveMessage = intent.getStringExtra("on_selected_dialog_archive_message");
                explorerFragment.folderOnly = true;
                explorerFragment.dialogTitle = archiveTitle;
                explorerFragment.dialogMessageFormat = archiveMessage;
            }
        }
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LinearLayout baseMenuView = (LinearLayout) View.inflate(this, R.layout.actionbar_selectdir_view, null);
        addFolderButton = (ImageButton) baseMenuView.findViewById(R.id.actionAddFolder);
        addFolderButton.setOnClickListener(this);
        // File mode removes the add-folder button and turns off the up arrow that was enabled at
        // the start of onCreate.
        if (isFileSelect) {
            addFolderButton.setVisibility(View.GONE);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        actionBar.setCustomView(baseMenuView, layout);
        actionBar.setDisplayShowCustomEnabled(true);
        explorerFragment.selectionCallback = new CallbackAdapter(this);

        EdgeToEdge.enable(this);
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 2));

        // Below SDK 35 the decor fits the system windows. On 35 and up, an InsetsPaddingListener
        // receives the decor view's insets instead.
        Window window = getWindow();
        View rootView = window.getDecorView();

        // 검은색 배경 설정
        rootView.setBackgroundColor(0xFF000000);

        // 시스템 버전에 따른 분기 처리
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Android 15 미만 (레거시 모드)
            WindowCompat.setDecorFitsSystemWindows(window, true);
        } else {
            // Android 15 이상
            InsetsPaddingListener insetsListener = new InsetsPaddingListener(true);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
        }
        // Uses the same "select_explorer" tag that the restore branch looks up, which lets a
        // recreated activity find this fragment.
        ft.replace(android.R.id.content, explorerFragment, "select_explorer").commit();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        // Passing false asks for light status-bar icons, which suit the black decor background set
        // above.
        controller.setAppearanceLightStatusBars(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.actionAddFolder) {
            SelectItemFragment fragment = explorerFragment;
            if (fragment != null) {
                // The proposed folder name is one that the listed folder does not hold yet.
                HashMap pathCache = StorageUtils.volumes;
                String folderName = fragment.fileManager.suggestFolderName(fragment.birdFolderNames, fragment.suggestStopFolderNames,
                        fragment.birdFakeFolderNames, fragment.stopFolderNames, fragment.newFolderLastName, fragment.newFolderPrefix);
                FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
                // Any earlier "newfolder_dialog" is removed in the same transaction, so repeated
                // taps leave only one such dialog.
                Fragment prev = fragment.getFragmentManager().findFragmentByTag("newfolder_dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                Fragment dialog = EditFileNameDialog.newInstance(fragment.getActivity().getString(R.string.dialog_newfolder_title),
                        fragment.getActivity().getString(R.string.dialog_newfolder_message), fragment.newFolderListener, folderName, 1, true);
                dialog.setTargetFragment(fragment, 0);
                // commitAllowingStateLoss lets the dialog be added even after state has been
                // saved, and executePendingTransactions runs the transaction at once instead of
                // later.
                ft.add(dialog, "newfolder_dialog").commitAllowingStateLoss();
                fragment.getFragmentManager().executePendingTransactions();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; it ends the screen as cancelled and returns the
        // visited paths.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finishWithExpiredPaths();
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request code 1 are consumed here and not passed to the superclass. All other
        // codes go to super.
        if (requestCode == 1) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Navigation happens only for request code 1 with exactly two results that are both
        // granted. A one-entry result or a partly denied one does nothing.
        if (requestCode == 1 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && explorerFragment != null) {
            explorerFragment.navigateTo(StorageUtils.getSdCardStoragePath(), "");
        }
    }
}
