// Stand-in for Play services' Cast, which is not served here: the route category for Cast devices
// that can run a receiver app.
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
    public static String categoryForCast(String applicationId) {
        return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
    }
}
