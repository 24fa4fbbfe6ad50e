package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.google.android.gms.internal.ads.bh_2;
import com.google.android.gms.internal.ads.oi_2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7 (pending until the cycle is in the build): the exit dialog holds the MREC and its exit button closes the app. */
@RunWith(RobolectricTestRunner.class)
public class AdsExitDialogTest {

    // a device has shared storage (PathUtils.hasStoragePermission reads it on API 30 and later)
    @Before
    public void storage() {
        ShadowEnvironment.addExternalDir("/sdcard");
    }

    @Test
    public void exitDialogShowsTheMrecAndExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        MrecExitDialog dialog = new MrecExitDialog(activity, new oi_2(activity, 17), new bh_2(activity, 22));
        dialog.show();
        ViewGroup container = dialog.findViewById(R.id.ad_mrec_container);
        assertEquals(1, container.getChildCount());
        dialog.findViewById(R.id.mrec_dialog_confirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
