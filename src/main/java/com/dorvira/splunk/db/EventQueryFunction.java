/*
 * Puts three three-argument functions behind one q_2 type, chosen by a kind fixed at construction;
 * invoke casts its untyped arguments to the types each case expects.
 */
package com.dorvira.splunk.db;

import cg.q_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.n;

public final class EventQueryFunction implements q_2 {
    public final int kind;

    public EventQueryFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                long longValue = (Long) obj;
                String str = (String) obj2;
                // The argument order changes here: the third argument goes second to mapEventRow,
                // and the string goes last.
                return SplunkEventQueries.mapEventRow(longValue, (Long) obj3, str);
            case 1:
                return n.a((String) obj, (String) obj2, (String) obj3);
            default:
                // true for status codes in the 5xx range
                int status = ((be.c_2) obj3).f().a;
                return 500 <= status && status < 600;
        }
    }
}
