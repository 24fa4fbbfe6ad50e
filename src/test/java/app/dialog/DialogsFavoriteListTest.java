package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 6: the favorite's long-press list shows its rows and hands the chosen row on, then closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsFavoriteListTest {
    @Test
    public void chosenRowReachesTheListenerAndTheListCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListDialogFragment dialog = new ListDialogFragment(0);
        Bundle args = new Bundle();
        args.putString("title", "Music");
        args.putStringArrayList("list_string_array", new ArrayList<>(List.of("Edit", "Delete", "Order", "Property")));
        dialog.setArguments(args);
        List<Integer> chosen = new ArrayList<>();
        dialog.itemClickListener = (parent, view, position, id) -> chosen.add(position);
        dialog.show(activity.getFragmentManager(), "list_dialog");
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        ListView list = dialog.listView;
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Order", list.getAdapter().getItem(2));
        list.performItemClick(null, 3, 3);
        activity.getFragmentManager().executePendingTransactions();

        assertEquals(List.of(3), chosen);
        assertNull(activity.getFragmentManager().findFragmentByTag("list_dialog"));
    }
}
