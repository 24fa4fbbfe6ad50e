// Written from its callers: the first commit names this class (an R8 name of the app's other build, tied to no
// library or app class here) but does not hold it. Only the members that
// app.crash.MultiTaskFunction0 kind 19 (which nothing builds) builds: a holder of the values it is given.
package dm;

public final class f_2 {
    public final Object[] values;

    public f_2(Object[] values) {
        this.values = values;
    }
}
