/*
 * Static holder with one eagerly created instance and a KoinModule field that starts null.
 */
package app.holder;

import di.KoinModule;

public final class ServiceHolder {
    public static final ServiceHolder instance = new ServiceHolder();

    public static KoinModule service;
}
