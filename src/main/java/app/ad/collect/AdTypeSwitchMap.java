/*
 * Table from AdType ordinal to the case label that a switch on AdType uses. Ordinal 0 maps to 1, 5
 * to 2, 2 to 3, 3 to 4, 4 to 5 and 1 to 6; ordinals not set stay 0.
 */
package app.ad.collect;

import ad.result.AdType;

public abstract class AdTypeSwitchMap {
    public static final int[] $SwitchMap$ads$result$AdType;

    static {
        int[] mapping = new int[AdType.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ads$result$AdType = mapping;
    }
}
