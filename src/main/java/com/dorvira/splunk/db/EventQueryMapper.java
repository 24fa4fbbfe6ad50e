/*
 * Adapts three SplunkEventQueries helpers to the one-argument l type. The kind, set at
 * construction, picks the helper, and target is captured as that helper's first argument and cast
 * to its type on every call.
 */
package com.dorvira.splunk.db;

import cg.l;
import cg.q_2;

import java.util.Collection;

import db.e_2;
import db.g;

public final class EventQueryMapper implements l {
    public final int kind;
    public final Object target;

    public EventQueryMapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SplunkEventQueries.GetEventsQuery.bindQuery((SplunkEventQueries.GetEventsQuery) this.target, (g) obj);
            case 1:
                return SplunkEventQueries.mapCursor((q_2) this.target, (e_2) obj);
            default:
                return SplunkEventQueries.bindCollection((Collection) this.target, (g) obj);
        }
    }
}
