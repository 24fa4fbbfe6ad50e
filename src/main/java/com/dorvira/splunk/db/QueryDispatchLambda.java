/*
 * One callback class serves three query steps, chosen by classId, and each step reads the single
 * captured object differently before delegating to SplunkEventQueries.
 */
package com.dorvira.splunk.db;

import java.util.Collection;

import x5.e_2;
import x5.g_2;

import xi.l;
import xi.q_2;

public final class QueryDispatchLambda implements l {
    public final int classId;
    public final Object capture;

    @Override
    public final Object invoke(Object obj) {
        // Id 0 binds through the captured GetEventsQuery, and id 1 maps the cursor data with the
        // captured mapper. Every other id, not only 2, treats the capture as a Collection of ids.
        switch (this.classId) {
            case 0:
                return SplunkEventQueries.GetEventsQuery.bindValue(
                        (SplunkEventQueries.GetEventsQuery) this.capture, (g_2) obj);
            case 1:
                q_2 mapper = (q_2) this.capture;
                e_2 cursorData = (e_2) obj;
                return SplunkEventQueries.mapEvents(mapper, cursorData);
            default:
                Collection ids = (Collection) this.capture;
                return SplunkEventQueries.bindIds(ids, (g_2) obj);
        }
    }

    public QueryDispatchLambda(Object capture, int classId) {
        this.classId = classId;
        this.capture = capture;
    }
}
