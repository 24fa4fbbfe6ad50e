/*
 * Builds a lookup from each IdStatus ordinal to a 1-based case number, filled by fixed index: NONE
 * 1, INVALIDATE_ID 2, UNAVAILABLE_ID 3, AVAILABLE_ID 4.
 */
package join;

// Maps IdStatus ordinals to switch case labels
public abstract class IdStatusMappings {
    public static final int[] $SwitchMap$join$IdStatus;

    static {
        // Sized from values(), so any constant added after these four would keep the default entry
        // 0.
        int[] mapping = new int[IdStatus.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$join$IdStatus = mapping;
    }
}
