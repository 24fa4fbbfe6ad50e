/*
 * Runnable that passes the stored AuthResult to the target's accept when run; both mode branches
 * make the same call, so mode does not change the behaviour.
 */
package app.tasks2;

import crashlytics.bridge.RolloutStateUpdater;

import result.AuthResult;

public final class DelayedTask implements Runnable {
    public final int mode;
    public final RolloutStateUpdater target;
    public final AuthResult argument;

    public DelayedTask(RolloutStateUpdater target, AuthResult argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.accept(argument);
                return;
            default:
                target.accept(argument);
                return;
        }
    }
}
