// Written from its callers: the first commit names this class (an R8 name of the app's other build, tied to no
// library or app class here) but does not hold it. Only the members that
// androidx.compose.runtime.o1's default (which nothing builds) returns: the effect's dispose step, whose
// work is not known (nothing is undone).
package n1;

import androidx.compose.runtime.DisposableEffectResult;

public final class d0_2 implements DisposableEffectResult {
    public final int kind;
    public final Object owner;
    public final Object interaction;

    public d0_2(int kind, Object owner, Object interaction) {
        this.kind = kind;
        this.owner = owner;
        this.interaction = interaction;
    }

    @Override
    public void dispose() {
    }
}
