/*
 * Kotlin's view of an int-backed enum (the explorer's sort types 1 to n): values(n) lists the
 * constants 1..n in order, ordinal(value) gives a constant's position among them.
 */
package enums;

public final class IntEnums {

    private IntEnums() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
