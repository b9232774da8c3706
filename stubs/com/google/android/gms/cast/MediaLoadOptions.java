// Stand-in for Play services' Cast, which is not served here: load options, none of which are set.
package com.google.android.gms.cast;

public final class MediaLoadOptions {
    public static final class Builder {
        public MediaLoadOptions build() {
            return new MediaLoadOptions();
        }
    }
}
