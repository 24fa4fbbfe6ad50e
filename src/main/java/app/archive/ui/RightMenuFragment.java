/*
 * Side panel fragment that shows recent paths and a menu of help, settings and exit. History comes
 * through HistoryAdapter; HistoryListener callbacks refresh it and turn the delete button on or
 * off. Tapping an entry opens it in MainActivity, or offers to remove it through
 * HistoryRemoveAction when it no longer exists. The settings result is passed on to the explorer
 * fragment. Dialogs go through showBaseDialog, which keeps at most one fragment under the
 * "base_dialog" tag.
 */
package app.archive.ui;

import app.util3.StorageUtils;
import app.util3.AppUtils;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvira.tortedor.GuideActivity;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.setting.FragmentPreferences;
import com.dorvira.example.data.PathInfo;
import com.dorvira.example.menubar.MenuWidget;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import popupmenu.MenuItem2;
import menu.MenuItemListener;
import menu.PopupWindowListener;
import app.dialogs.DialogAction;
import app.dialogs.MessageDialogFragment;
import app.explorer.home.DialogClickAction;
import app.files.PathPresenter;
import archive.HistoryListener;
import util.PathUtils;

public class RightMenuFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, HistoryListener, MenuItemListener, PopupWindowListener {

    public ImageButton deleteButton;
    public ListView listView;
    public TextView emptyView;
    public MainActivity mainActivity;
    /**
     * Source of the history entries; HistoryRemoveAction edits its model and notifies its
     * listeners.
     */
    public PathPresenter presenter;
    public HistoryAdapter adapter;
    public MenuWidget menu;

    public RightMenuFragment() {
    }

    /**
     * Called once history is available: the list is refreshed and the delete button is enabled
     * only when there is at least one entry.
     */
    @Override
    public final void onHistoryLoaded() {
        this.adapter.notifyDataSetChanged();
        if (this.adapter.items.size() > 0) {
            this.deleteButton.setEnabled(true);
        } else {
            this.deleteButton.setEnabled(false);
        }

    }

    @Override
    public final void onHistoryChanged() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onMenuItemClick(MenuItem2 menuItem) {
        switch(menuItem.id) {
            case R.id.right_menu_exit:
                ((MainActivity)this.getActivity()).exitApp();
                break;
            case R.id.right_menu_help:
                Intent helpIntent = new Intent(this.getActivity(), GuideActivity.class);
                this.startActivity(helpIntent);
                break;
            case R.id.right_menu_setting:
                Intent settingsIntent = new Intent(this.getActivity(), FragmentPreferences.class);
                // Request code 0 is the one onActivityResult looks for to pass the settings result
                // on.
                this.startActivityForResult(settingsIntent, 0);
        }

    }

    @Override
    public final void onPopupWindowShown(PopupWindow window) {
    }

    public final void onMenuDismissed() {
    }

    /**
     * Any dialog already under "base_dialog" is removed first, so a new dialog replaces the old
     * one instead of stacking.
     */
    public final void showBaseDialog(String title, String msg, DialogAction dialogAction, int numBtn) {
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        Fragment previous = this.getFragmentManager().findFragmentByTag("base_dialog");
        if(previous != null) {
            transaction.remove(previous);
        }

        // The dialog is always built with the values 2, 0, 0, whatever numBtn holds.
        Fragment fragment = MessageDialogFragment.newInstance(title, msg, dialogAction, 2, 0, 0);
        fragment.setTargetFragment(this, 0);
        // Committing while allowing state loss lets the dialog be shown even after the activity
        // has saved its state; executePendingTransactions then makes it appear at once.
        transaction.add(fragment, "base_dialog").commitAllowingStateLoss();
        this.getFragmentManager().executePendingTransactions();
    }

    @Override
    public final void onPopupWindowDismissed() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 0:
                // The explorer fragment may be null, in which case the result is dropped.
                ArchiveExplorerFragment explorer = ((MainActivity)this.getActivity()).explorerFragment;
                if(explorer != null) {
                    explorer.handleSettingsResult(data, resultCode);
                }
            default:
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.history_delete:
                // Deleting history needs a confirmation; the DialogClickAction built with code 3
                // handles the answer.
                DialogAction dialogAction = new DialogClickAction(this, 3);
                showBaseDialog(getString(R.string.dialog_delete_confirm_title),
                        getString(R.string.dialog_history_delete_confirm_message),
                        dialogAction, 2);
            default:
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, so its fields survive while
        // the views are rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_right, container, false);

        deleteButton = (ImageButton) view.findViewById(R.id.history_delete);
        listView = (ListView) view.findViewById(R.id.history_list);
        emptyView = (TextView) view.findViewById(R.id.history_empty);

        deleteButton.setOnClickListener(this);
        // The list starts hidden behind the empty view until the adapter reports entries.
        listView.setVisibility( View.GONE);
        emptyView.setVisibility( View.VISIBLE);

        menu = (MenuWidget) view.findViewById(R.id.menu);
        menu.setOnMenuItemClickListener(this);
        menu.setOnPopupWindowListener(this);
        // Three items are added below, matching the fixed count set here.
        menu.setFixedItemCount(3);
        menu.addItem(new MenuItem2( R.id.right_menu_help, R.drawable.ic_menu_info, R.drawable.ic_menu_info_selected, this.getActivity().getString(R.string.right_help)));
        menu.addItem(new MenuItem2( R.id.right_menu_setting, R.drawable.ic_menu_setting, R.drawable.ic_menu_setting_selected, this.getActivity().getString(R.string.right_setting)));
        menu.addItem(new MenuItem2( R.id.right_menu_exit, R.drawable.ic_menu_exit, R.drawable.ic_menu_exit_selected, this.getActivity().getString(R.string.right_exit)));

        return view;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // A null item from the adapter is ignored.
        PathInfo item = (PathInfo) adapter.getItem(position);

        if (item != null) {
            boolean itemIsDir = item.selected;
            String itemPath = item.path;
            String alternPath;
            String resultPath = itemPath;

            // For entries whose selected flag is set, the existence check uses the container path
            // when getContainerPath returns a non-empty one; otherwise the entry's own path is
            // checked.
            if (itemIsDir) {
                alternPath = AppUtils.findPackageRoot(itemPath);
                if (!alternPath.isEmpty()) {
                    resultPath = alternPath;
                }
            }

            // A missing path leads to a dialog whose positive button removes this position from
            // history.
            if (!StorageUtils.exists(resultPath)) { //deleted path
                showBaseDialog(getString(R.string.dialog_history_not_exist_title),
                        getString(R.string.dialog_history_not_exist_message),
                        new HistoryRemoveAction(this, position), 2);

            } else { // existing path
                ((SlidingActivity) getActivity()).getSlidingMenu().showContent(true);
                // The entry's own path is opened even when the container path was the one checked;
                // with no main activity set, nothing opens.
                MainActivity activity = this.mainActivity;
                if (activity != null) {
                    activity.openPath(itemPath, 2, itemIsDir);
                }
            }
        }
    }

    /**
     * The int argument is ignored; this constructor does the same as the no-argument one.
     */
    public RightMenuFragment(int i) {
    }

}
