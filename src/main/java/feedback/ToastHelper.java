/*
 * Short toasts from code that holds no Context: they show on the application's context.
 */
package feedback;

import android.widget.Toast;

import com.dorvira.tortedor.TorteDorAndroid;

public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(String text) {
        Toast.makeText(TorteDorAndroid.instance, text, Toast.LENGTH_SHORT).show();
    }
}
