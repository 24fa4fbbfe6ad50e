package join;

/**
 * These three objects carry no data, so equals in handleSnsJoin matches by identity.
 */
public final class SnsActionType implements ScaleGestureListener {
    public static final SnsActionType FIRST = new SnsActionType();
    public static final SnsActionType SECOND = new SnsActionType();
    public static final SnsActionType THIRD = new SnsActionType();
}
