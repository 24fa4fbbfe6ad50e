/*
 * Adds the configured agent string as a User-Agent header to each request context it is invoked
 * with, and logs every addition.
 */
package client.plugins;

import java.util.List;

import coroutines.Continuation;
import coroutines.impl.SuspendLambda;
import functions.SuspendFunction4;
import http.core.HeaderNames;
import request.PipelineContext;
import runtime.CoroutineSupport;
import runtime.Unit;

public final class UserAgentHeaderAdder extends SuspendLambda implements SuspendFunction4 {
    public PipelineContext context;

    public final String agent;

    public UserAgentHeaderAdder(String str, Continuation continuation) {
        super(4, continuation);
        this.agent = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Each invoke builds a fresh instance bound to the caller's continuation, so concurrent
        // calls never share a context; of the other arguments, only the second is used.
        UserAgentHeaderAdder userAgentHeaderAdder = new UserAgentHeaderAdder(this.agent, (Continuation) obj4);
        userAgentHeaderAdder.context = (PipelineContext) obj2;
        return userAgentHeaderAdder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSupport.throwOnFailure(obj);
        PipelineContext context = this.context;
        UserAgentPlugin.LOGGER.info("Adding User-Agent header: agent for " + context.kind);
        List headerNames = HeaderNames.ALL;
        // A null agent throws NullPointerException here; otherwise the method finishes without
        // suspending and returns Unit.
        context.headers.append("User-Agent", this.agent.toString());
        return Unit.INSTANCE;
    }
}
