/*
 * Holds a shared static instance and a raw HashMap, with no methods.
 */
package app.files;

import java.util.HashMap;

public final class ItemCache {
    public static ItemCache instance;
    public HashMap map;
}
