/*
 * Intercepts inflation of the internal list menu item view and builds it by reflection; every
 * other view name returns null, which sends inflation back to the default path. The loaded class
 * and its constructor are cached in static fields on MainActivity, so reflection lookups happen
 * once per process. Any lookup or construction failure also returns null.
 */
package app.tortedor.callbacks;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;

/**
 * Creates the internal list menu item view reflectively, caching the class and constructor.
 */
public final class ListMenuItemFactory implements LayoutInflater.Factory {
    public final MainActivity activity;

    public ListMenuItemFactory(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attributeSet) {
        MainActivity mainActivity = this.activity;
        // The name comparison ignores case.
        if (!name.equalsIgnoreCase("com.android.internal.view.menu.ListMenuItemView")) {
            return null;
        }
        // A ClassNotFoundException leaves the cache null, so the load is tried again on the next
        // inflation.
        if (MainActivity.fragmentClass == null) {
            try {
                MainActivity.fragmentClass = mainActivity.getClassLoader().loadClass(name);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        Class<?> viewClass = MainActivity.fragmentClass;
        if (viewClass == null) {
            return null;
        }
        View view;
        try {
            if (MainActivity.viewConstructor == null) {
                // The argument array below must match MainActivity.constructorSignature in count
                // and order: context, then attribute set.
                MainActivity.viewConstructor = viewClass.getConstructor(MainActivity.constructorSignature);
            }
            Object[] args = {context, attributeSet};
            view =
                    (View) MainActivity.viewConstructor.newInstance(args);
        } catch (Exception e) {
            return null;
        }
        // Handler() with no arguments binds to the current thread's looper, so the posted task
        // runs on this thread after the view has been returned to the inflater: the item then takes
        // the app's popup item background.
        new Handler().post(() -> view.setBackgroundResource(R.drawable.bg_popup_item_selector));
        return view;
    }
}
