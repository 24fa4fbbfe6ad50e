/*
 * Stand-in for Firebase's rollouts state (not served by Maven Central): the set of rollout
 * assignments parsed from a config.
 */
package rollouts;

import java.util.Set;

public final class AuthResult {
    public final Set rolloutAssignments;

    public AuthResult(Set rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }
}
