// Written from its callers: the first commit names this class (an R8 name of the app's other build, tied to no
// library or app class here) but does not hold it. Only the members that
// app.crash.MultiTaskFunction0 kind 28 (which nothing builds) reads: the settings of an encrypted keyset
// (e the Context, c the keyset name, b the preferences file, d the master-key URI).
package ak;

public final class f_2 {
    public Object e;
    public Object c;
    public Object b;
    public Object d;
}
