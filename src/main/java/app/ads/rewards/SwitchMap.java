/*
 * Holds a lookup table sized to SessionState.values() in which ordinal 3 maps to case 1 and every
 * other ordinal maps to 0.
 */
package app.ads.rewards;

import app.state.SessionState;

public abstract class SwitchMap {
    public static final int[] $SwitchMap$app$state$SessionState;

    static {
        int[] ordinals = new int[SessionState.values().length];
        try {
            ordinals[3] = 1;
        } catch (NoSuchFieldError e) {
            // The enum constant may be missing at runtime; leave the mapping empty.
        }
        $SwitchMap$app$state$SessionState = ordinals;
    }
}
