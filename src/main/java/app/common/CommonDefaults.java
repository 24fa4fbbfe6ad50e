package app.common;

import dispatch.Scheduler;
import job.state.ChannelResult;
import job.state.DispatcherProvider;
import mainloop.MainDispatcherHolder;
import scope.Scope;

public abstract class CommonDefaults {
    /**
     * Built once when the class loads, from the main dispatcher. Every subclass shares this same
     * scope.
     */
    public static final Scope defaultScope;

    static {
        // Reads the default scheduler so its holder is initialised first.
        Scheduler scheduler = DispatcherProvider.defaultScheduler;
        defaultScope = ChannelResult.scopeOf(MainDispatcherHolder.dispatcher);
    }
}
