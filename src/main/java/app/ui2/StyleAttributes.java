/*
 * Holds five public static int arrays for other code to read; the class is abstract and has no
 * methods, so it serves only as their container.
 */
package app.ui2;

public abstract class StyleAttributes {
    /**
     * Being arrays, their elements can be changed by any code that reaches them, and every reader
     * would see the change.
     */
    public static final int[] menuItemAttrs = new int[]{
            16842948, 16842964, 2130968777, 2130969157, 2130969681, 2130969740, 2130969861,
            2130969905, 2130969906
    };

    public static final int[] spinnerAttrs = new int[]{
            2130968826, 2130968850, 2130969043, 2130969044, 2130969045, 2130969046, 2130969062,
            2130969161, 2130969162, 2130969163, 2130969560, 2130969755, 2130969756, 2130969757, 2130969856, 2130969863,
            2130970140, 2130970161
    };

    public static final int[] viewAttrs = new int[]{
            16842948, 16842964, 16842966, 16842967, 16842968, 16842969, 16842997, 2130968615,
            2130969575, 2130969576, 2130969577, 2130969578, 2130969579
    };

    public static final int[] iconAttrs = new int[]{
            16843505
    };

    public static final int[] tabAttrs = new int[]{
            2130968851, 2130969243, 2130969291, 2130969303, 2130969304, 2130969765, 2130969879,
            2130969880
    };
}
