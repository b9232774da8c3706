// Stand-in for Google Play services, which is not served here: the result of a request, which the
// stand-in completes at once.
package com.google.android.gms.common.api;

public class PendingResult {
    private final Status status;

    public PendingResult(Status status) {
        this.status = status;
    }

    public void addStatusListener(StatusListener listener) {
        listener.onComplete(status);
    }

    public interface StatusListener {
        void onComplete(Status status);
    }
}
