/*
 * Lets an implementer hand out a Koin container for dependency lookups.
 */
package di2;

public interface KoinHolder {
    org.koin.core.Koin getKoin();
}
