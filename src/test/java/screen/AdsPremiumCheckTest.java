package screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** Job 6 (pending until the login part is in the build): with the login server's stand-in the user is not premium. */
@RunWith(RobolectricTestRunner.class)
public class AdsPremiumCheckTest {

    @Test
    public void aUserWhoIsNotPremiumGetsAds() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        ConsentRequester.request(activity, premium -> {
            answers.add(premium);
            return Unit.INSTANCE;
        });
        // the answer comes from the IO dispatcher and is handed back on the main thread
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (answers.isEmpty()) Thread.sleep(25);
        }
        assertEquals(List.of(false), answers);
    }
}
