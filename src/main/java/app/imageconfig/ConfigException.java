/*
 * Checked exception with no fields or constructors of its own.
 */
package app.imageconfig;

public final class ConfigException extends Exception {
}
