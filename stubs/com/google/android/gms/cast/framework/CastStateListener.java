// Stand-in for Play services' Cast framework, which is not served here.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int state);
}
