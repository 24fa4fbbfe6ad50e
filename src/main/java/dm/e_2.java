// Written from its callers: the first commit names this class (an R8 name of the app's other build, tied to no
// library or app class here) but does not hold it. Only the members that
// app.crash.MultiTaskFunction0 kind 11 (which nothing builds) reads: a descriptor's flag.
package dm;

public final class e_2 {
    public boolean k;
}
