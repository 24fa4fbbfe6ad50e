/*
 * Stand-in for Firebase Remote Config's client exception (not served by Maven Central).
 */
package configparse;

public class ConfigParseException extends Exception {
    public ConfigParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
