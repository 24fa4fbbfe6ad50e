/*
 * Looks up a view in holder.root on each invoke: kind 0 returns the alPhoneEt view, and every
 * other kind returns alGroupSnsJoin.
 */
package join;

import com.dorvira.tortedor.R;

public final class SnsViewFinder implements kotlin.jvm.functions.Function0 {
    public final LoginBinding holder;
    public final int kind;

    public SnsViewFinder(LoginBinding holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.holder.root.findViewById(R.id.alPhoneEt);
            default:
                return this.holder.root.findViewById(R.id.alGroupSnsJoin);
        }
    }
}
