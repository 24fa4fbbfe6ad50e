/*
 * Starts a scope registry that already holds its root: ROOT_ID goes into scopeIds, and a root
 * scope built with the given config goes into scopesById under "_root_".
 */
package app.scope;

import qualifier.b_2;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class ScopeRegistry {
    /**
     * Static, so the root of every registry shares this one qualifier object.
     */
    public static final b_2 ROOT_ID = new b_2("_root_");
    public final uh.a_2 config;
    public final HashSet scopeIds;
    public final ConcurrentHashMap scopesById;
    public final gi.b_2 rootScope;

    public ScopeRegistry(uh.a_2 config) {
        this.config = config;
        this.scopeIds = new HashSet<>();
        this.scopesById = new ConcurrentHashMap<>();
        this.rootScope = new gi.b_2(ROOT_ID, "_root_", true, this.config);
        this.scopeIds.add(ROOT_ID);
        this.scopesById.put("_root_", this.rootScope);
    }
}
