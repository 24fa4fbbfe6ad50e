package app.ads.rewards;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads, writes and calls the members that a library (Compose, ktor, kotlinx.serialization, OkHttp,
 * ExoPlayer) keeps private or internal (with names Java cannot spell), for the merged cases of
 * DispatchFunction, MultiLambda, MultiActionFunction and video.n that run inside the library's own
 * callbacks. A member is looked up on the object's class and its superclasses; an
 * internal method is found by the name it has before Kotlin's mangled suffix.
 */
public final class LibraryInternals {
    private LibraryInternals() {
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static Object get(Object owner, String name) {
        try {
            return field(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object call(Object owner, String name, Object... args) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                String methodName = method.getName();
                if ((methodName.equals(name) || methodName.startsWith(name + "-")) && method.getParameterCount() == args.length) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(owner, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("no method " + name);
    }
}
