/*
 * An R8 static facade, written from its only caller (app.ui.ListenerAdapter.create(int), kind 19): a hands on the value that
 * i9.b_2.z0 made, which the kind-19 adapter then holds.
 */
package h9;

public final class a_2 {
    private a_2() {}

    public static Object a(Object value) {
        return value;
    }
}
