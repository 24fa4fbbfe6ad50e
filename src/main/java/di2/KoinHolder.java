package di2;

/**
 * Implemented by types that can supply the object returned by getKoin.
 */
public interface KoinHolder {
    uh.a_2 getKoin();
}
