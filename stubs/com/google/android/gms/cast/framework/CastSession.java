// Stand-in for Play services' Cast framework, which is not served here: a session on the one
// device, with the device's volume from 0.0 to 1.0 and its media player.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class CastSession {
    boolean connected;
    private double volume = 1.0;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession() {
    }

    public boolean isConnected() {
        return connected;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    /**
     * Never null; Play services returns null without a connection.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
