// Written from its callers: the first commit names this class (an R8 name of the app's other build, tied to no
// library or app class here) but does not hold it. Only the members that
// app.crash.MultiTaskFunction0 kind 27 (which nothing builds) reads: the value it holds.
package v7;

public final class e_2 {
    public Object a;
}
