// Stand-in for Play services' Cast framework, which is not served here: one Cast context per
// application. setCastState is the device side, which tells the listeners of a state change.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class CastContext {
    private static final Map<Context, CastContext> instances = new WeakHashMap<>();

    private final SessionManager sessionManager = new SessionManager();
    private final List<CastStateListener> listeners = new ArrayList<>();
    private String receiverApplicationId;

    private CastContext() {
    }

    public static CastContext getSharedInstance(Context context) {
        return instances.computeIfAbsent(context.getApplicationContext(), c -> new CastContext());
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Read nowhere; Play services uses it for later sessions' receiver.
     */
    public void setReceiverApplicationId(String receiverApplicationId) {
        this.receiverApplicationId = receiverApplicationId;
    }

    public void addCastStateListener(CastStateListener listener) {
        listeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        listeners.remove(listener);
    }

    public void setCastState(int state) {
        for (CastStateListener listener : new ArrayList<>(listeners)) {
            listener.onCastStateChanged(state);
        }
    }
}
