/*
 * The other direction of IntEnums: the int-enum constant (1..n) stored at an ordinal, for dialogs
 * that hand an ordinal back (such as the rename dialog's selection mode).
 */
package enums;

public final class SortIndexMapper {

    private SortIndexMapper() {
    }

    public static int toValue(int ordinal) {
        return ordinal + 1;
    }

    public static int indexFor(int ordinal) {
        return toValue(ordinal);
    }

    public static int[] values(int count) {
        return IntEnums.values(count);
    }
}
