// Stand-in for Play services' Cast framework, which is not served here: the session on the one
// device. startSession, resumeSession and endCurrentSession are the device side.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

public final class SessionManager {
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession current;

    public CastSession getCurrentCastSession() {
        return current;
    }

    /**
     * This stub ignores the type argument; in Play services it limits the listener to sessions of
     * that class.
     */
    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.remove(listener);
    }

    public void startSession() {
        CastSession session = new CastSession();
        String sessionId = UUID.randomUUID().toString();
        current = session;
        tell(listener -> listener.onSessionStarting(session));
        session.connected = true;
        tell(listener -> listener.onSessionStarted(session, sessionId));
    }

    public void resumeSession() {
        CastSession session = current != null ? current : new CastSession();
        String sessionId = UUID.randomUUID().toString();
        current = session;
        tell(listener -> listener.onSessionResuming(session, sessionId));
        session.connected = true;
        tell(listener -> listener.onSessionResumed(session, false));
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession session = current;
        if (session != null) {
            tell(listener -> listener.onSessionEnding(session));
            session.connected = false;
            current = null;
            tell(listener -> listener.onSessionEnded(session, 0));
        }
    }

    private void tell(Consumer<SessionManagerListener<CastSession>> call) {
        new ArrayList<>(listeners).forEach(call);
    }
}
