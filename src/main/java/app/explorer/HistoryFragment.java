/*
 * Screen for the navigation history, with a delete-all button and a menu holding help, settings
 * and exit. Tapping a row first checks that its path still exists. A missing path opens a dialog
 * offering to remove the entry; an existing one calls into the sliding activity and asks
 * MainActivity to open the path. All dialogs go through showDialog, which replaces any dialog
 * already under the base_dialog tag. As a RefreshListener it redraws the list, and settings
 * results are forwarded to the explorer fragment.
 */
package app.explorer;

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

import app.dialog2.DialogDismisser;
import app.dialog2.MessageDialogFragment;
import app.explorer3.NavigationHistory;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import com.dorvira.tortedor.GuideActivity;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.setting.FragmentPreferences;
import com.dorvira.example.data.PathInfo;
import com.dorvira.example.menubar.MenuWidget;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;
import com.safedk.android.utils.Logger;
import popupmenu.ItemSelectListener;
import popupmenu.MenuItem2;
import popupmenu.PopupListener;

public class HistoryFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, RefreshListener, ItemSelectListener, PopupListener {
   public ImageButton deleteButton;
   public ListView historyList;
   public TextView emptyView;
   public MainActivity mainActivity;
   /**
    * Read by HistoryItemRemover when deleting an entry.
    */
   public NavigationHistory historyStore;
   /**
    * Must be set before refresh or updateEnabled are called.
    */
   public HistoryAdapter adapter;
   public MenuWidget menuWidget;

   public HistoryFragment() {
   }

   @Override
   public final void refresh() {
      this.adapter.notifyDataSetChanged();
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final void onPopupShown(PopupWindow window) {
   }

   @Override
   public final void onItemSelected(MenuItem2 item) {
      // Help and settings start activities through the logging wrappers; settings uses request
      // code 0, which onActivityResult forwards.
      switch(item.itemId) {
      case R.id.right_menu_exit:
         ((MainActivity)this.getActivity()).handleExit();
         return;
      case R.id.right_menu_help:
         startActivityLogged(this, new Intent(this.getActivity(), GuideActivity.class));
         return;
      case R.id.right_menu_setting:
         startActivityForResultLogged(this, new Intent(this.getActivity(), FragmentPreferences.class), 0);
         return;
      default:
      }
   }

   @Override
   public final void onPopupDismissed() {
   }

   @Override
   public final void updateEnabled() {
      this.adapter.notifyDataSetChanged();
      // The delete button is enabled only while the history has at least one entry.
      if (this.adapter.items.size() > 0) {
         this.deleteButton.setEnabled(true);
      } else {
         this.deleteButton.setEnabled(false);
      }

   }

   /**
    * Removes any fragment tagged base_dialog and adds a new message dialog of type 2 with this
    * fragment as its target.
    */
   public final void showDialog(String title, String message, DialogDismisser listener, int type) {
      FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
      Fragment previous = this.getFragmentManager().findFragmentByTag("base_dialog");
      if (previous != null) {
         transaction.remove(previous);
      }

      Fragment dialog = MessageDialogFragment.newInstance(title, message, listener, 2, 0, 0);
      dialog.setTargetFragment(this, 0);
      // commitAllowingStateLoss lets this run after state is saved, and executePendingTransactions
      // adds the dialog at once so the next call finds and removes it.
      transaction.add(dialog, "base_dialog").commitAllowingStateLoss();
      this.getFragmentManager().executePendingTransactions();
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request code 0 comes from the settings menu item; the result goes to the explorer fragment
      // only if one exists.
      if (requestCode == 0) {
         ExplorerFragment explorer = ((MainActivity)this.getActivity()).explorerFragment;
         if (explorer != null) {
            explorer.onSettingsResult(resultCode, data);
         }
      }

   }

   @Override
   public final void onClick(View view) {
      // Only the delete button is handled; confirming runs ConfirmDialogAction with kind 2.
      if (view.getId() == R.id.history_delete) {
         String title = this.getString(R.string.dialog_delete_confirm_title);
         String message = this.getString(R.string.dialog_history_delete_confirm_message);
         ConfirmDialogAction action = new ConfirmDialogAction(this, 2);
         this.showDialog(title, message, action, 2);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The instance is retained across configuration changes, so its fields survive activity
      // recreation.
      this.setRetainInstance(true);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_right, container, false);
      this.deleteButton = (ImageButton)view.findViewById(R.id.history_delete);
      this.historyList = (ListView)view.findViewById(R.id.history_list);
      this.emptyView = (TextView)view.findViewById(R.id.history_empty);
      this.deleteButton.setOnClickListener(this);
      // Starts with the empty view visible; HistoryAdapter switches the two once it is notified.
      this.historyList.setVisibility(8);
      this.emptyView.setVisibility(0);
      this.menuWidget = (MenuWidget)view.findViewById(R.id.menu);
      this.menuWidget.setOnMenuItemClickListener(this);
      this.menuWidget.setOnPopupWindowListener(this);
      this.menuWidget.setFixedItemCount(3);
      this.menuWidget.addMenuItem(new MenuItem2(R.id.right_menu_help, R.drawable.ic_menu_info, R.drawable.ic_menu_info_selected, this.getActivity().getString(R.string.right_help)));
      this.menuWidget.addMenuItem(new MenuItem2(R.id.right_menu_setting, R.drawable.ic_menu_setting, R.drawable.ic_menu_setting_selected, this.getActivity().getString(R.string.right_setting)));
      this.menuWidget.addMenuItem(new MenuItem2(R.id.right_menu_exit, R.drawable.ic_menu_exit, R.drawable.ic_menu_exit_selected, this.getActivity().getString(R.string.right_exit)));
      return view;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      PathInfo item = (PathInfo)this.adapter.getItem(position);
      if (item != null) {
         boolean directory = item.directory;
         String path = item.path;
         String checkPath = path;
         // For a directory, the package root is checked instead when findPackageRoot returns a
         // non-empty one, but navigation still uses the original path.
         if (directory) {
            String root = AppUtils.findPackageRoot(path);
            checkPath = path;
            if (!root.isEmpty()) {
               checkPath = root;
            }
         }

         // A missing path opens a removal dialog bound to this row's position instead of
         // navigating.
         if (!StorageUtils.exists2(checkPath)) {
            String title = this.getString(R.string.dialog_history_not_exist_title);
            String message = this.getString(R.string.dialog_history_not_exist_message);
            HistoryItemRemover remover = new HistoryItemRemover(this, position);
            this.showDialog(title, message, remover, 2);
         } else {
            ((SlidingActivity)this.getActivity()).p.b.b(true);
            // Navigates with first argument 2 and the directory flag; nothing happens if
            // mainActivity is null.
            MainActivity activity = this.mainActivity;
            if (activity != null) {
               activity.navigateToPath(2, path, directory);
            }
         }
      }

   }

   // Logs the call, then starts the activity unless the intent is null.
   public static void startActivityForResultLogged(Fragment fragment, Intent intent, int requestCode) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
      if (intent == null) {
         return;
      }
      // requestCode is passed unchanged so onActivityResult can tell which screen returned.
      fragment.startActivityForResult(intent, requestCode);
   }

   // Logs the call, then starts the activity unless the intent is null.
   public static void startActivityLogged(Fragment fragment, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) {
         return;
      }
      fragment.startActivity(intent);
   }

   public HistoryFragment(int i) {
   }
}
