/*
 * Fieldless LoginType subclass with one shared INSTANCE.
 */
package melbera.login.model;

public final class NoLoginType extends LoginType {
    public static final NoLoginType INSTANCE = new NoLoginType();
}
