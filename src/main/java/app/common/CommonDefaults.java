/*
 * Gives every subclass one shared static CoroutineScope on the main dispatcher. The scope is
 * created once, when the class is initialized.
 */
package app.common;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public abstract class CommonDefaults {
    public static final CoroutineScope defaultScope;

    static {
        defaultScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }
}
