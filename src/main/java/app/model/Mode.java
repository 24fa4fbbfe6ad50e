package app.model;

/**
 * Instances carry no state, so constants differ only by identity and must be compared with ==.
 */
public final class Mode {
    public static final Mode VARIANT_1 = new Mode();
    public static final Mode VARIANT_2 = new Mode();
    public static final Mode VARIANT_3 = new Mode();
    public static final Mode VARIANT_4 = new Mode();
    public static final Mode VARIANT_5 = new Mode();
    public static final Mode VARIANT_6 = new Mode();
    public static final Mode VARIANT_7 = new Mode();
    public static final Mode VARIANT_8 = new Mode();
    public static final Mode VARIANT_9 = new Mode();

}
