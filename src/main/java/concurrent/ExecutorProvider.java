/*
 * Supplies the Scope that work should be dispatched on.
 */
package concurrent;

import scope.Scope;

public interface ExecutorProvider {
    Scope getExecutor();
}
