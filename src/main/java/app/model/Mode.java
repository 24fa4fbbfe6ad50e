/*
 * Nine distinct Mode instances with no fields, told apart only by reference; each state name below
 * is an alias of one VARIANT constant, so LOADING == VARIANT_1 and SUCCESS == VARIANT_3.
 */
package app.model;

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

    // The states' names, as the SNS-link screen and its callbacks use them.
    public static final Mode LOADING = VARIANT_1;
    public static final Mode FINISHED = VARIANT_2;
    public static final Mode SUCCESS = VARIANT_3;
    public static final Mode CANCELLED = VARIANT_4;
    public static final Mode AUTH_ERROR = VARIANT_5;
    public static final Mode ACCOUNT_ERROR = VARIANT_6;
    public static final Mode NETWORK_ERROR = VARIANT_7;
    public static final Mode OTHER_ERROR = VARIANT_8;
    public static final Mode SERVER_ERROR = VARIANT_9;

}
