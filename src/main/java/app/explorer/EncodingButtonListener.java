/*
 * Click handler that asks for confirmation before the archive encoding changes. It passes itself
 * and the current path to a kind 0 DialogActionHandler, which reads popup, owner and text back
 * from it on confirmation.
 */
package app.explorer;

import android.view.View;
import android.widget.PopupWindow;

import com.dorvira.tortedor.R;

public final class EncodingButtonListener implements View.OnClickListener {
   public final ExplorerFragment owner;
   public final String text;
   public final PopupWindow popup;

   public EncodingButtonListener(ExplorerFragment owner, PopupWindow popup, String text) {
      this.owner = owner;
      this.popup = popup;
      this.text = text;
   }

   @Override
   public final void onClick(View view) {
      ExplorerFragment explorer = this.owner;
      String currentPath = explorer.fileSystem.getCurrentPath();
      String title = explorer.getString(R.string.dialog_compress_encoding);
      String message = explorer.getString(R.string.dialog_compress_encoding_message);
      // The path is captured at click time, so later navigation does not change which path gets
      // saved.
      DialogActionHandler handler = new DialogActionHandler(this, currentPath, 0);
      explorer.showMessageDialog(title, message, handler, 2);
   }
}
