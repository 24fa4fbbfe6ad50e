/*
 * Maps each Placement ordinal to a 1-based branch number (ordinal 0 to 1, ordinal 1 to 2); a
 * NoSuchFieldError leaves that slot at 0.
 */
package app.promotion;

public abstract class PlacementSwitchMap {
    public static final int[] EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Placement.values().length];
        try {
            PlacementCompanion companion = Placement.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PlacementCompanion companion = Placement.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        EnumSwitchMapping$0 = mapping;
    }
}
