package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dorvira.tortedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 8: the logged-out notice shows its text and its button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsLoggedOutNoticeTest {
    @Test
    public void noticeShowsAndCloses() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        new LoggedOutNoticeDialogFragment().show(activity.getSupportFragmentManager(), "LoggedOutNoticeDialogFragment");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        LoggedOutNoticeDialogFragment notice = (LoggedOutNoticeDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("LoggedOutNoticeDialogFragment");
        AlertDialog dialog = (AlertDialog) notice.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.logged_out_notice_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
