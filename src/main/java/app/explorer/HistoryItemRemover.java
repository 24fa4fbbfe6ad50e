/*
 * Confirmation handler that deletes one history entry by its list index and then calls refresh on
 * every listener registered with the NavigationHistory, so the history views redraw.
 */
package app.explorer;

import android.app.DialogFragment;

import app.dialog2.DialogDismisser;
import app.explorer3.NavigationHistory;

import java.util.ArrayList;

public final class HistoryItemRemover extends DialogDismisser {
   public final int position;
   public final HistoryFragment owner;

   public HistoryItemRemover(HistoryFragment owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onNegative(DialogFragment fragment) {
      fragment.dismiss();
      NavigationHistory history = this.owner.historyStore;
      // position is the row index captured when the dialog was created.
      history.naviInfo.entries.remove(this.position);

      for (RefreshListener listener : (ArrayList<RefreshListener>)history.listeners) {
         listener.refresh();
      }

   }
}
