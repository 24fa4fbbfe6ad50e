package crashlytics.bridge;

import android.util.Log;

import androidx.media3.exoplayer.analytics.v_2;

import com.google.android.exoplayer2.x_2;

import core.SessionTarget;

import java.util.concurrent.atomic.AtomicReference;

import provider.SessionProvider;

/**
 * Holds at most one session holder in sessionRef; each getter reads it once and forwards to it,
 * falling back to NO_OP_SESSION or false while it is null.
 */
public final class NativeSessionHolder {
    public static final NativeSession NO_OP_SESSION = new NativeSession();
    public final SessionProvider provider;
    /**
     * Starts empty, so until something is stored here getSession returns NO_OP_SESSION and both
     * checks return false.
     */
    public final AtomicReference sessionRef = new AtomicReference<>(null);

    /**
     * Constructs a NativeSessionHolder with the given provider.
     */
    public NativeSessionHolder(
            SessionProvider provider
    ) {
        this.provider = provider;
        // The handler is registered with the provider as soon as the holder is built.
        provider.addHandler(new x_2(this, 28));
    }

    /**
     * Returns the current NativeSession.
     * If no holder is set, returns NO_OP_SESSION.
     */
    public final NativeSession getSession() {
        NativeSessionHolder holder = (NativeSessionHolder) sessionRef.get();
        return holder == null ? NO_OP_SESSION : holder.getSession();
    }

    /**
     * Returns true if a session is currently active.
     */
    public final boolean isSessionActive() {
        NativeSessionHolder holder = (NativeSessionHolder) sessionRef.get();
        return holder != null && holder.isSessionActive();
    }

    /**
     * Returns true if collection is enabled for the current session.
     */
    public final boolean isCollectionEnabled() {
        NativeSessionHolder holder = (NativeSessionHolder) sessionRef.get();
        return holder != null && holder.isCollectionEnabled();
    }

    /**
     * Defers opening a native session with the given session ID and timestamp
     * until the provider hands it on.
     */
    public final void openNativeSession(
            String sessionId,
            long timestampMillis,
            SessionTarget beginSessionCallback
    ) {
        // Level 2 is Log.VERBOSE, so the message is built every time but printed only when verbose
        // logging is on for this tag.
        String msg = androidx.compose.foundation.text.selection.a_2.C("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", msg, null);
        }

        v_2 listener =
                new v_2(sessionId, timestampMillis, beginSessionCallback, 2);
        // Nothing is opened here; the ID, timestamp and callback are handed to the provider.
        provider.addHandler(listener);
    }
}
