// Stand-in for Play services' Cast framework, which is not served here. The stand-in has one
// device, so a click on the button starts a session on it with no chooser.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        // Sets no route selector, unlike Play services, which does.
        button.setOnClickListener(v -> CastContext.getSharedInstance(context).getSessionManager().startSession());
    }
}
