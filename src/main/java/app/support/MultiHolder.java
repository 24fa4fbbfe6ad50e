/*
 * Bundles several small jobs into one holder whose meaning depends on the constructor used. That
 * constructor fixes `type` and fills the three untyped slots. Each method casts the slots to the
 * types it needs, so it only works on an instance built for that role. The roles are binding three
 * dialog buttons (type 13, held by the type 12 and 14 dialog bindings), the archive-encoding popup
 * listener (type 21, read by EncodingRadioGroup) and the folder-listing callback of
 * SelectItemFragment (type 17).
 */
package app.support;

import android.app.Activity;
import android.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBindings;

import com.dorvira.example.data.FileItem;
import com.dorvira.example.view.DndListView;
import com.dorvira.example.view.OnEncodingChangedListener;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;

import java.io.File;

import app.explorer.home.SelectItemFragment;
import app.transfer.callbacks.RequestCallback;
import app.util.MiscUtils;
import app.util3.AppUtils;

/**
 * One object serves several roles, and the constructor picks which one. No method checks `type`:
 * each trusts its caller to use an instance whose slots hold the right types, or a
 * ClassCastException follows.
 */
public final class MultiHolder implements RequestCallback, OnEncodingChangedListener {
  /**
   * Set once by the constructor.
   */
  public final int type;
  public Object first;
  public Object second;
  public Object third;

  /**
   * Finds the negative, neutral and positive buttons in that order and returns a type-13 holder
   * with them in first, second and third. If one is missing, it logs the resource name of that id
   * and returns null.
   */
  public static MultiHolder bind(View view) {
    // id is updated before each lookup, so after a failed lookup it names the button that was not
    // found.
    int id = R.id.btnNegative;
    Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnNegative);
    if (button != null) {
      id = R.id.btnNeutral;
      Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btnNeutral);
      if (button2 != null) {
        id = R.id.btnPositive;
        Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.btnPositive);
        if (button3 != null) {
          return new MultiHolder(13, button, button2, button3);
        }
      }
    }
    // getResourceName turns the failing id into its full resource name for the log line.
    String missingId = view.getResources().getResourceName(id);
    Log.e("MultiHolder", "Missing required view with ID: ".concat(missingId));
    return null;
  }

  /**
   * Listing callback used with a fragment-holding instance: first is the path, second the name of
   * the item to select, and third the SelectItemFragment.
   */
  @Override
  public void onSuccess(Object fileObject) {
    FileItem result = (FileItem) fileObject;
    String selectItem = (String) second;

    SelectItemFragment selectItemFragment = (SelectItemFragment) third;
    // A null result skips the list refresh, but the presenter update and the progress bar hiding
    // below still run.
    if (result != null) {

      // Counting with getChildCount(true) decides between showing the sorted list and showing the
      // empty-folder placeholder.
      if (result.getChildCount(true) > 0) {
        selectItemFragment.emptyContainer.setVisibility(View.GONE);
        // Sorting comes before adapter.a() and viewModel.h so both see the new order.
        selectItemFragment.fileModel.F(
            selectItemFragment.sortType, selectItemFragment.sortAscending);
        selectItemFragment.adapter.notifyDataSetChanged();
        selectItemFragment.viewModel.h(
            selectItemFragment.fileModel.getCurrentItem(), null);
        selectItemFragment.listView.setSelection(0);
      } else {

        selectItemFragment.emptyContainer.setVisibility(View.VISIBLE);
        selectItemFragment.emptyText.setText(R.string.explorer_msg_folder_empty);
        selectItemFragment.emptyImage.setImageResource(R.drawable.ic_empty_folder);
        selectItemFragment.adapter.notifyDataSetChanged();
        selectItemFragment.viewModel.h(
            selectItemFragment.fileModel.getCurrentItem(), null);
      }
    }

    // The presenter always gets the model's current item, even when no new result arrived.
    FileItem currentItem = selectItemFragment.fileModel.getCurrentItem();

    selectItemFragment.presenter.setPath(currentItem.path, currentItem.isDirectory());

    selectItemFragment.progressBar.setVisibility(View.GONE);

    // An empty name scrolls to the top. Otherwise the item's position comes from t(selectItem,
    // false).
    if (!selectItem.isEmpty()) {
      int selectPosition = selectItemFragment.fileModel.t(selectItem, false);
      DndListView listView = selectItemFragment.listView;
      // A found position is selected through a runnable posted with a 100 ms delay. -1 means the
      // item was not found, so the list scrolls to the top instead.
      if (selectPosition != -1) {
        listView.postDelayed(() -> listView.setSelection(selectPosition), 100);
      } else {
        listView.setSelection(0);
      }
    } else {
      selectItemFragment.listView.setSelection(0);
    }
  }

  /**
   * On failure only the progress bar is hidden. The list keeps whatever it showed before.
   */
  @Override
  public void onFailure2(Object fileObject) {
    FileItem item = (FileItem) fileObject;
    SelectItemFragment ctx = (SelectItemFragment) third;
    ctx.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onError(Object error) {
  }

  /**
   * messageId is mapped through MiscUtils.getErrorMessageRes to a string resource, and that text is shown
   * in an error dialog together with a description of the path from first.
   */
  @Override
  public void onProgress(int messageId) {
    String contextDescription;
    String errorMessage;

    SelectItemFragment callbackDelegate = (SelectItemFragment) third;
    String mPath = (String) first;
    // The root path "/" gives an empty description. Any other path gives its last segment.
    contextDescription =
        (!mPath.equalsIgnoreCase("/"))
            ? AppUtils.getBaseName(true, mPath, File.separatorChar)
            : "";

    messageId = MiscUtils.getErrorMessageRes(messageId);
    errorMessage = callbackDelegate.getActivity().getString(messageId);
    callbackDelegate.showErrorDialog(errorMessage, contextDescription);

    Activity currentActivity = callbackDelegate.getActivity();
    // Only a MainActivity host has the encoding button, so other hosts skip hiding it.
    if (currentActivity instanceof MainActivity) {
      MainActivity main = (MainActivity) currentActivity;
      main.encodingMenuVisibility = View.GONE;
      main.encodingButton.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the progress bar. onSuccess and onFailure2 hide it again.
   */
  @Override
  public void onComplete() {
    SelectItemFragment callbackDelegate = (SelectItemFragment) third;
    callbackDelegate.progressBar.setVisibility(View.VISIBLE);
  }

  /**
   * The fragment goes in third, where the SelectItemFragment callbacks read it. first then serves
   * as the path and second as the name to select.
   */
  public MultiHolder(Fragment fragment, Object first, Object second, int type) {
    this.type = type;
    this.third = fragment;
    this.first = first;
    this.second = second;
  }

  public MultiHolder(int type) {
    this.type = type;
  }

  public MultiHolder(int type, Object first, Object second, Object third) {
    this.type = type;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because T is erased, the cast does nothing at run time and the throwable is thrown
    // unchanged. The RuntimeException return type only lets callers write "throw
    // sneakyThrow(...)".
    throw (T) thrown;
  }
}
