/*
 * Checks the find-account result fragment inside a Robolectric activity. The login ID passed in
 * its arguments must appear in the found-ID text view. A click on the reset button must post a
 * reset-password request for the ci argument to the activity's JoinUiState dialog event.
 */
package app.findresult;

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

import app.login2.JoinUiState;
import app.login2.ResetPasswordRequest;

/**
 * Find-account result: the found login ID is shown, and
 * the reset button asks the login host to reset the password of the certified person (its ci).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FindAccountResultScreenTest {

    @Test
    public void showsTheFoundIdAndResetAsksForTheCertifiedPersonsReset() {
        // setup() takes the activity to the resumed state, so the fragment added below gets its
        // view at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindAccountResultFragment fragment = new FindAccountResultFragment();
        Bundle args = new Bundle();
        // These keys must match the ones the fragment reads, or the assertions below see neither
        // the ID nor the ci.
        args.putString("find_account_result_account_id_key", "kim01");
        args.putString("find_account_result_ci_key", "ci-123");
        fragment.setArguments(args);
        // commitNow runs the transaction synchronously, so requireView() below has a view to
        // return.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView foundId = fragment.requireView().findViewById(R.id.alFoundIdTv);
        assertEquals("kim01", foundId.getText().toString());

        fragment.requireView().findViewById(R.id.alResetPasswordBtn).performClick();
        // Taking JoinUiState from the activity's store gives the activity-scoped instance, which
        // is where the click is expected to post its request.
        JoinUiState host = new ViewModelProvider(activity).get(JoinUiState.class);
        // getContentIfNotHandled hands the event out once, and assertEquals compares it through
        // equals with a request built from the same ci.
        assertEquals(new ResetPasswordRequest("ci-123"), host.showDialog.getValue().getContentIfNotHandled());
    }
}
