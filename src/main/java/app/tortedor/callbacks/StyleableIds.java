/*
 * Holds five constant int arrays as static fields; the abstract class has no other members.
 */
package app.tortedor.callbacks;

public abstract class StyleableIds {
    /**
     * The arrays have 9, 18, 13, 1 and 8 entries. Declaring them final fixes the references, but
     * Java still lets any caller change their elements.
     */
    public static final int[] menuAttrs = {16842948, 16842964, 2130968769, 2130969146, 2130969656, 2130969710, 2130969814,
            2130969857, 2130969858};
    public static final int[] layoutAttrs = {2130968818, 2130968842, 2130969032, 2130969033, 2130969034, 2130969035, 2130969051,
            2130969150, 2130969151, 2130969152, 2130969544, 2130969725, 2130969726, 2130969727, 2130969809, 2130969815,
            2130970089, 2130970107};
    public static final int[] viewAttrs = {16842948, 16842964, 16842966, 16842967, 16842968, 16842969, 16842997, 2130968615,
            2130969550, 2130969551, 2130969552, 2130969553, 2130969554};
    public static final int[] dividerAttrs = {16843505};
    public static final int[] popupAttrs = {2130968843, 2130969232, 2130969278, 2130969290, 2130969291, 2130969733, 2130969831,
            2130969832};
}
