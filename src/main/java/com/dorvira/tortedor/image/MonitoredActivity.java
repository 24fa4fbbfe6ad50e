/*
 * Runs onCreate, onStart, onStop and onDestroy through the superclass first and then inspects
 * pendingTasks. With the list empty each callback returns normally. With any element present it
 * throws an IllegalStateException naming the first one, after the superclass step has
 * already run.
 */
package com.dorvira.tortedor.image;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;


public class MonitoredActivity extends NoSearchActivity {
    public final ArrayList pendingTasks = new ArrayList();

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Iterator iterator = this.pendingTasks.iterator();

        // Serves as an emptiness test: the body returns at once, so it never repeats.
        while (!iterator.hasNext()) {
            return;
        }

        throw new IllegalStateException(String.valueOf(iterator.next()));
    }

    public final void onDestroy() {
        super.onDestroy();
        Iterator iterator = this.pendingTasks.iterator();

        while (!iterator.hasNext()) {
            return;
        }

        throw new IllegalStateException(String.valueOf(iterator.next()));
    }

    public final void onStart() {
        super.onStart();
        Iterator iterator = this.pendingTasks.iterator();

        while (!iterator.hasNext()) {
            return;
        }

        throw new IllegalStateException(String.valueOf(iterator.next()));
    }

    public final void onStop() {
        super.onStop();
        Iterator iterator = this.pendingTasks.iterator();

        while (!iterator.hasNext()) {
            return;
        }

        throw new IllegalStateException(String.valueOf(iterator.next()));
    }
}
