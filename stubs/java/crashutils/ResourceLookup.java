/*
 * Stand-in for the crash reporter's resource helper (Crashlytics is not served by Maven Central):
 * the id of a resource of the app by name and type, 0 when there is none.
 */
package crashutils;

import android.content.Context;

public final class ResourceLookup {
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
