/*
 * A single hook that hands back a result as an Android Bundle.
 */
package app.extract.callback;

import android.os.Bundle;

public interface ResultCallback {
    void onResult(Bundle params);
}
