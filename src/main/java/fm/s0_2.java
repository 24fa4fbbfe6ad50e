// Written from its callers: the first commit names this class (an R8 name of the app's other build, tied to no
// library or app class here) but does not hold it. Only the members that
// app.crash.MultiTaskFunction0 kind 11 (which nothing builds) calls. Its work is not known, so nothing
// is computed (null).
package fm;

public final class s0_2 {
    private s0_2() {
    }

    public static Object e(dm.e_2 descriptor, boolean flag) {
        return null;
    }
}
