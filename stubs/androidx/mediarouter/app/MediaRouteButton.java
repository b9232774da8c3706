// Stand-in for AndroidX MediaRouter's route button, which is not served here: a plain View that
// keeps its route selector.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;

import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteButton extends View {
    private MediaRouteSelector selector;

    public MediaRouteButton(Context context) {
        super(context);
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        this.selector = selector;
    }

    /**
     * Null until set; AndroidX starts with an empty selector.
     */
    public MediaRouteSelector getRouteSelector() {
        return selector;
    }
}
