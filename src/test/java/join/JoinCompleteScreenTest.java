/*
 * Hosts JoinCompleteFragment in a bare FragmentActivity and checks both what it shows and its
 * single action. The member's name reaches the fragment through its arguments. The OK click is
 * read back from JoinUiState, which the test takes from the activity's ViewModelProvider, so it
 * sees what the fragment posted there.
 */
package join;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dorvira.tortedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.event.Event;
import app.login2.JoinUiState;
import app.login2.ResetPasswordStatus;

/**
 * Sign-up completed: the screen welcomes the new member by
 * name, and its OK button asks the login host for the login form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JoinCompleteScreenTest {

    @Test
    public void welcomesTheNewMemberAndOkOpensTheLoginForm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JoinCompleteFragment fragment = new JoinCompleteFragment();
        Bundle args = new Bundle();
        // The fragment reads the welcome name from its arguments under this key.
        args.putString("arg_join_complete_name_key", "Kim");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view exists for the lookups below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView welcome = fragment.requireView().findViewById(R.id.alCompleteJoinNameTv);
        assertEquals(activity.getString(R.string.al_welcome_join_name, "Kim"), welcome.getText().toString());

        fragment.requireView().findViewById(R.id.alOkBtn).performClick();
        JoinUiState host = new ViewModelProvider(activity).get(JoinUiState.class);
        Event<?> event = host.showDialog.getValue();
        // showDialog holds an Event; its content has to be SHOW_LOGIN for the click to count as
        // asking for the login form.
        assertEquals(ResetPasswordStatus.SHOW_LOGIN, event.getContentIfNotHandled());
    }
}
