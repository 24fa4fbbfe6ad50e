/*
 * Dialog listener for an encoding choice, holding the popup, radio group and explorer as the
 * primary, secondary and tertiary fields of an AppComponent. The negative button closes the popup
 * and saves the encoding name for the path. The positive button keeps the popup open and undoes
 * the pending radio selection.
 */
package app.explorer;

import android.app.DialogFragment;
import android.widget.PopupWindow;

import app.dialog2.DialogDismisser;
import app.holder2.AppComponent;
import com.dorvira.example.view.EncodingRadioGroup;

public final class EncodingChoiceListener extends DialogDismisser {
   public final String path;
   public final AppComponent host;
   public final String name;

   public EncodingChoiceListener(AppComponent host, String path, String name) {
      this.host = host;
      this.path = path;
      this.name = name;
   }

   @Override
   public final void onNegative(DialogFragment fragment) {
      fragment.dismiss();
      ((PopupWindow)this.host.primary).dismiss();
      ((ExplorerFragment)this.host.tertiary).saveEncodingAndReopen(this.path, this.name);
   }

   @Override
   public final void onPositive(DialogFragment fragment) {
      fragment.dismiss();
      AppComponent component = this.host;
      // restore the previously checked encoding, if any
      if (((EncodingRadioGroup)component.secondary).getPreCheckID() != -1) {
         // Setting the checked ID to the pre-check ID reverts the choice the user just made in the
         // group.
         EncodingRadioGroup group = (EncodingRadioGroup)component.secondary;
         group.setCheckedId(group.getPreCheckID());
      } else {
         ((EncodingRadioGroup)component.secondary).clearCheck();
      }

   }
}
