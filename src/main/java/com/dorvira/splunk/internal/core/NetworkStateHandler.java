/*
 * Starts or stops EventSender's background sending each time connectivity changes. Each Boolean it
 * receives builds a fresh handler holding that flag, and invokeSuspend then runs straight through.
 * A true value replaces the handle in sessionProvider with one for a new BatchFlushCoroutine
 * launched on the sender's scope. A false value calls d(null) on both sessionProvider and
 * statsReporter. The EventSender is the only shared state, and the handler reads and writes its
 * fields directly.
 */
package com.dorvira.splunk.internal.core;

import ki.z_2;

import logging.Logger;

import rl.g1_2;
import rl.n1_2;
import rl.w_2;

import wl.d_2;

import xi.p_2;

public final class NetworkStateHandler extends qi.i_2
        implements p_2 {
    public final EventSender core;
    public boolean connected;

    public NetworkStateHandler(EventSender core, oi.c_2 continuation) {
        super(2, continuation);
        this.core = core;
    }

    @Override
    public final oi.c_2 create(Object obj, oi.c_2 continuation) {
        NetworkStateHandler networkStateHandler = new NetworkStateHandler(this.core, continuation);
        networkStateHandler.connected = ((Boolean) obj).booleanValue();
        return networkStateHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        bool.getClass();
        // Each change works on a new instance, so the flag captured for one change never leaks
        // into another.
        NetworkStateHandler networkStateHandler = new NetworkStateHandler(this.core, (oi.c_2) obj2);
        networkStateHandler.connected = bool.booleanValue();
        z_2 unit = z_2.a;
        networkStateHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ki.a_2.e(obj);

        boolean z = this.connected;
        EventSender eventSender = this.core;
        if (z) {
            if (android.support.v4.media.session.f_2.a_4) {
                Logger.log("Network connected", 1, (Throwable) null);
            }
            if (android.support.v4.media.session.f_2.a_4) {
                Logger.log("Start send process", 1, (Throwable) null);
            }
            g1_2 sessionProvider = (n1_2) eventSender.sessionProvider;
            // Any handle already stored gets d(null) before the field is overwritten at the next
            // step, so repeated true values each act on the last handle first.
            if (sessionProvider != null) {
                sessionProvider.d(null);
            }
            eventSender.sessionProvider = w_2.t((d_2) eventSender.scope, null, null,
                    new BatchFlushCoroutine(eventSender, null, 1), 3);
        } else {
            if (android.support.v4.media.session.f_2.a_4) {
                Logger.log("Network disconnected", 1, (Throwable) null);
            }
            if (android.support.v4.media.session.f_2.a_4) {
                Logger.log("End send process", 1, (Throwable) null);
            }
            // Neither field is cleared after d(null), so a later true value calls d(null) on the
            // same old handle again before replacing it.
            g1_2 sessionProvider = (n1_2) eventSender.sessionProvider;
            if (sessionProvider != null) {
                sessionProvider.d(null);
            }
            g1_2 sendTrigger = (n1_2) eventSender.statsReporter;
            if (sendTrigger != null) {
                sendTrigger.d(null);
            }
        }
        return z_2.a;
    }
}
