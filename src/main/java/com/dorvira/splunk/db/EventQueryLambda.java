/*
 * Single-argument callback that carries one name and timestamp pair and hands them, together with
 * the g_2 argument it receives, to SplunkEventQueries.bindNameAndTimestamp.
 */
package com.dorvira.splunk.db;

import x5.g_2;

import xi.l;

public final class EventQueryLambda implements l {
    public final String name;
    public final long timestamp;

    public EventQueryLambda(long timestamp, String name) {
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        g_2 bind = (g_2) obj;
        return SplunkEventQueries.bindNameAndTimestamp(this.name, this.timestamp, bind);
    }
}
