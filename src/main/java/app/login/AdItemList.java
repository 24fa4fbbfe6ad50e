/*
 * Wraps an ArrayList, keeping the very instance the caller passed.
 */
package app.login;

import java.util.ArrayList;

public final class AdItemList {
    public final ArrayList items;

    public AdItemList(ArrayList list) {
        this.items = list;
    }
}
