/*
 * Intercepts layout inflation to build one internal menu item view itself, caching its class and
 * constructor in static MainActivity fields shared by all instances. Every other view name, and
 * any failure, yields null, so LayoutInflater falls back to its usual creation.
 */
package app.ui2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.secure.TaskRunnable;
import com.dorvira.tortedor.MainActivity;

public final class MenuViewInflaterFactory implements LayoutInflater.Factory {
    public final MainActivity activity;

    public MenuViewInflaterFactory(MainActivity activity) {
        this.activity = activity;
    }

    // Creates the internal menu item view reflectively, caching its class and constructor.
    @Override
    public View onCreateView(final String s, Context context, AttributeSet attributeSet) {

        Context act = this.activity;
        Class cachedClass = MainActivity.menuClass;

        // The name check ignores case; only this one view name is handled.
        if(s.equalsIgnoreCase("com.android.internal.view.menu.ListMenuItemView")) {
            if(MainActivity.menuClass == null) {
                try {
                    MainActivity.menuClass = act.getClassLoader().loadClass(s);
                }
                catch(ClassNotFoundException exception) {
                    return null;
                }
            }

            Class cls = MainActivity.menuClass;
            if(cls != null) {
                View view;
                try {
                    if(MainActivity.menuConstructor == null) {
                        // constructorParamTypes must describe a constructor taking the Context and
                        // AttributeSet passed below.
                        MainActivity.menuConstructor = cls.getConstructor(MainActivity.constructorParamTypes);
                    }

                    view = (View)MainActivity.menuConstructor.newInstance(new Object[]{context, attributeSet});
                }
                catch(Exception exception2) {
                    return null;
                }

                // The posted TaskRunnable runs on this thread's looper after the current work, so
                // it sees the view once inflation has returned it.
                new Handler().post(new TaskRunnable(view, 14));
                return view;
            }
        }

        return null;
    }
}
