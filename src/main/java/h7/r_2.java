// Written from its callers: the first commit names this class (an R8 name of the app's other build, tied to no
// library or app class here) but does not hold it. Only the members that
// app.crash.MultiTaskFunction0 kind 17 (which nothing builds) calls: a step it runs.
package h7;

public interface r_2 {
    void a();
}
