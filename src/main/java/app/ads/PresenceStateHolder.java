package app.ads;

/**
 * 현재 상태와 동기화용 잠금 객체 (스레드 간 가시성을 위해 volatile 사용)
 */
public abstract class PresenceStateHolder {
    public static final Object lock = new Object();

    /**
     * Starts at NONE; volatile makes each write visible to other threads even without holding
     * lock.
     */
    public static volatile PresenceState state = PresenceState.NONE;
}
