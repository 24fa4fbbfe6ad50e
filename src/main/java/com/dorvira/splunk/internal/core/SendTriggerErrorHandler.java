/*
 * Error callback for a flow that logs the Throwable it receives and then completes with the unit
 * value, so the failure is never rethrown from here.
 */
package com.dorvira.splunk.internal.core;

import ki.z_2;

import logging.Logger;

import xi.q_2;

public final class SendTriggerErrorHandler extends qi.i_2
        implements q_2 {
    public Throwable error;

    public SendTriggerErrorHandler(int i2, oi.c_2 continuation) {
        super(i2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument is ignored. Only the Throwable in the second slot and the
        // continuation in the third are used, on a fresh instance each time.
        SendTriggerErrorHandler sendTriggerErrorHandler = new SendTriggerErrorHandler(3, (oi.c_2) obj3);
        sendTriggerErrorHandler.error = (Throwable) obj2;
        z_2 unit = z_2.a;
        sendTriggerErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ki.a_2.e(obj);
        Throwable th = this.error;
        String message = h2.b_2.s("Error in send trigger flow: ", th.getMessage());
        if (android.support.v4.media.session.f_2.a_4) {
            Logger.log(message, 2, th);
        }
        return z_2.a;
    }
}
