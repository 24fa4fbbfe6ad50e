/*
 * An R8-merged class parked in okio's package: outlined throw helpers that several files call,
 * and two no-op callbacks chosen by kind (13: the action after an explorer ad, 14: the callback of
 * the remove-ad dialog).
 */
package okio;

import app.explorer.ExplorerFragment;
import app.explorer.ExplorerHook;
import app.explorer2.HomeFragment;

import com.squareup.moshi.JsonDataException;

import hooks.Hook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

/**
 * One class serves two callbacks; the field a records which kind it was built as.
 */
public final class a_2 implements ExplorerHook, Hook {
    public static void h(String path) throws FileNotFoundException {
        throw new FileNotFoundException(path);
    }

    /**
     * Throws a checked exception through an unchecked generic cast, so callers need not declare
     * it.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }

    public static void k(StringBuilder builder, int index, int c) {
        builder.append(index);
        builder.append((char) c);
        String value = builder.toString();
        throw new IllegalArgumentException(value.toString());
    }

    public static void j(String prefix, Object a, Object b, Object c) throws IOException {
        String value = new StringBuilder(prefix).append(a).append(b).append(c).toString();
        throw new IOException(value);
    }

    public static void l() {
        throw new NoSuchElementException();
    }

    public static void i(String prefix, Object a, Object b) {
        throw new JsonDataException(new StringBuilder(prefix).append(a).append(b).toString());
    }

    public static void g(int value, StringBuilder builder) {
        builder.append(value);
        String message = builder.toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Throws GeneralSecurityException at run time even though no throws clause names it.
     */
    public static void p(String prefix, Object a, Object b) {
        throw sneakyRethrow(new GeneralSecurityException(new StringBuilder(prefix).append(a).append(b).toString()));
    }

    /**
     * For example, prefix "Expected ", value 5 and path "$.a" give "Expected 5 at path $.a".
     */
    public static void n(String prefix, Object value, Object path) {
        String message = new StringBuilder(prefix).append(value).append(" at path ").append(path).toString();
        throw new JsonDataException(message);
    }

    /**
     * Always throws GeneralSecurityException without declaring it, so calls to m never return.
     */
    public static void m(String message) {
        throw sneakyRethrow(new GeneralSecurityException(message));
    }

    public static void f() {
        throw new IllegalArgumentException();
    }

    public static void o(String prefix, Object a, Object b, Object c) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(a).append(b).append(c).toString());
    }

    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public void a() {
        int i = ExplorerFragment.STATE_NONE;
    }

    @Override
    public void c() {
        int i = HomeFragment.DEFAULT_FLAG;
    }

}
