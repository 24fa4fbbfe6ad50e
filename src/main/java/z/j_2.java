// Written from its callers: the first commit names this class (an R8 name of the app's other build, tied to no
// library or app class here) but does not hold it. Only the members that
// androidx.compose.runtime.o1's default (which nothing builds) hands on: one interaction.
package z;

public final class j_2 {
}
