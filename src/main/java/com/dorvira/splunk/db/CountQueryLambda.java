/*
 * Three-argument adapter that casts its inputs to Long, String and Long and forwards them to
 * SplunkEventQueries.mapEvent.
 */
package com.dorvira.splunk.db;

import xi.q_2;

public final class CountQueryLambda implements q_2 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return SplunkEventQueries.mapEvent((Long) obj, (String) obj2, (Long) obj3);
    }
}
