/*
 * Runs CastManager through a full scenario (device appears, click, play, volume, stop, device
 * leaves), printing each callback as it fires, then a line from show describing the button and the
 * device. Because show runs after each step, the indented callback lines for a step come before
 * its label. It ends by printing two MonotonicClock durations.
 */
package example;

import android.content.Context;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cast.CastManager;
import model.Track;
import time.MonotonicClock;

/**
 * The library's example, under Robolectric: casts a track to the stand-in's device and prints each
 * callback, then what the button and the device show after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class CastExample {
    private MediaRouteButton button;
    private CastContext castContext;

    @Test
    public void run() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        button = new MediaRouteButton(context);
        // Callback lines are indented two spaces so they stand apart from the step lines that show
        // prints.
        CastManager castManager = CastManager.getInstance(context, button, "4F8B3C21", new CastManager.CastCallback() {
            public void setVolumeLevel(double level) {
                System.out.println("  setVolumeLevel " + level);
            }

            public void setLoading(boolean isChecked) {
                System.out.println("  setLoading " + isChecked);
            }

            public void setConnectedState(boolean connected) {
                System.out.println("  setConnectedState " + connected);
            }

            public void setControlsVisible(boolean visible) {
                System.out.println("  setControlsVisible " + visible);
            }
        });
        // getSharedInstance gives the application's one context, the same one the manager
        // registered its listeners with.
        castContext = CastContext.getSharedInstance(context);
        castContext.setCastState(CastState.NOT_CONNECTED);
        show("device appears");
        // The click starts a session, which CastManager reports through the callbacks.
        button.performClick();
        show("button clicked");

        Track track = new Track();
        track.title = "Morning Show";
        track.radioTitle = "City Radio";
        track.radioImageURL = "https://radio.example/logo.png";
        track.source = "https://radio.example/live.mp3";
        track.mimeType = "audio/mpeg";
        castManager.play(track);
        show("play");
        // The device line shows 0.35, the device's 0.0 to 1.0 scale, while getVolume prints 35.0.
        castManager.setVolume(35);
        show("setVolume(35), getVolume " + castManager.getVolume());
        castManager.stop();
        show("stop");
        // Hides the button and sends setConnectedState(false) and setControlsVisible(false).
        castContext.setCastState(CastState.NO_DEVICES_AVAILABLE);
        show("device goes away");

        // Readings are nanosecond longs, so a 10 ms sleep should show about 10,000,000 ns or more
        // in both printed figures.
        long first = MonotonicClock.INSTANCE.now();
        Thread.sleep(10);
        long second = MonotonicClock.INSTANCE.now();
        System.out.println("elapsedSince(first) " + MonotonicClock.INSTANCE.elapsedSince(first) + " ns, durationBetween(first, second) "
                + MonotonicClock.INSTANCE.durationBetween(first, second) + " ns");
    }

    /**
     * Reads the device through the current session: "no session" if there is none, ", no media"
     * before any load, and otherwise title / subtitle / stream URL and whether it plays.
     */
    private void show(String step) {
        String device = "no session";
        CastSession session = castContext.getSessionManager().getCurrentCastSession();
        if (session != null) {
            RemoteMediaClient client = session.getRemoteMediaClient();
            MediaInfo media = client.getMediaInfo();
            device = "volume " + session.getVolume() + (media == null ? ", no media" : ", " + media.getMetadata().getString(MediaMetadata.KEY_TITLE)
                    + " / " + media.getMetadata().getString(MediaMetadata.KEY_SUBTITLE) + " / " + media.getContentId()
                    + (client.isPlaying() ? ", playing" : ", paused"));
        }
        System.out.println(step + ": button " + (button.getVisibility() == View.VISIBLE ? "visible" : "gone") + "; device: " + device);
    }
}
