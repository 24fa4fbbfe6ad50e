/*
 * Three shared marker instances; with no equals declared, handleSnsJoin tells them apart by
 * identity.
 */
package join;

public final class SnsActionType implements ScaleGestureListener {
    public static final SnsActionType LINK_COMPLETED = new SnsActionType();
    public static final SnsActionType REJOIN_RESTRICTED = new SnsActionType();
    public static final SnsActionType SNS_EXPIRED = new SnsActionType();
}
