/*
 * An R8 static facade, written from its only caller (app.ui.ListenerAdapter.create(int), kind 19): z0 turns the int it is
 * given into the value that h9.a_2.a then wraps.
 */
package i9;

public final class b_2 {
    private b_2() {}

    public static Object z0(int value) {
        return Integer.valueOf(value);
    }
}
