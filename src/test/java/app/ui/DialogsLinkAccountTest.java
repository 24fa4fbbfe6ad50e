/*
 * Tests FragmentExtensions.showTwoButtonDialog with the link-account strings. The shown dialog
 * must display the given account ID among the visible texts of its result area. Its OK button must
 * run the confirm lambda exactly once and dismiss the dialog. The fragment is added by tag with no
 * view of its own, and is attached to a resumed activity when the dialog is requested.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvira.tortedor.R;

import java.util.ArrayList;
import java.util.List;

import melbera.login.model.SocialProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Waits for FragmentExtensions to enter the build with the cycle (login4.LoginViewObserver): the link-account question
 * shows the account it is about and runs the confirm action on the positive button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsLinkAccountTest {
    @Test
    public void linkQuestionShowsTheAccountAndConfirms() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment synchronously, before showTwoButtonDialog is called with
        // it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "login").commitNow();
        List<String> calls = new ArrayList<>();
        // A single provider, passed along with the account ID.
        ArrayList<SocialProvider> types = new ArrayList<>(List.of(SocialProvider.KAKAO));

        // From Java, a Kotlin () -> Unit lambda has to return kotlin.Unit.INSTANCE explicitly.
        FragmentExtensions.showTwoButtonDialog(fragment, R.string.al_dialog_link_account, R.string.al_link, R.string.al_cancel,
                () -> { calls.add("confirm"); return kotlin.Unit.INSTANCE; }, "user01", types);
        // getLatestDialog returns the dialog shown most recently, which is the one just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        List<String> shown = new ArrayList<>();
        // Only texts under al_link_account_result are gathered, so the ID must appear inside that
        // area and not just anywhere in the dialog.
        collectShownTexts(dialog.findViewById(R.id.al_link_account_result), shown);
        assertTrue(shown.toString(), shown.contains("user01"));
        dialog.findViewById(R.id.al_ok_btn).performClick();
        assertEquals(List.of("confirm"), calls);
        assertFalse(dialog.isShowing());
    }

    /**
     * Walks the view tree depth first and appends each visible TextView's text. A view that is not
     * VISIBLE is skipped together with all its children. Buttons are TextViews too, so their
     * labels end up in the list as well.
     */
    private static void collectShownTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectShownTexts(group.getChildAt(i), out);
        }
    }
}
