// Stand-in for Google Play services, which is not served here: the outcome of a request.
package com.google.android.gms.common.api;

public final class Status {
    public static final Status RESULT_SUCCESS = new Status();

    private Status() {
    }
}
