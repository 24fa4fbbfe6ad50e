/*
 * Maps each SendMode ordinal to a case number, IMMEDIATE to 1 and BATCH to 2, and any other
 * ordinal stays 0. A missing constant is caught, so class initialization still succeeds.
 */
package com.dorvira.splunk.internal.core;

import com.dorvira.splunk.api.SendMode;

public abstract class SendModeSwitchMap {
    public static final int[] $SwitchMap$com$dorvira$splunk$api$SendMode;

    static {
        int[] map = new int[SendMode.values().length];
        try {
            map[SendMode.IMMEDIATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            map[SendMode.BATCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        $SwitchMap$com$dorvira$splunk$api$SendMode = map;
    }
}
