/*
 * Stand-in for Firebase Remote Config's config cache client (not served by Maven Central): reads
 * the stored config, null when there is none.
 */
package configstore;

public interface ConfigStore {
    ConfigSnapshot read();
}
