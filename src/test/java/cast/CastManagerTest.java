/*
 * Tests CastManager under Robolectric by driving the Cast framework's device side (setCastState,
 * startSession, endCurrentSession, resumeSession and button clicks) and recording each
 * CastCallback call as one string in a shared list, so a single list comparison checks both the
 * order and the arguments. Each test starts from a cleared singleton and builds its manager
 * through getInstance. It then checks the callback list, the visibility and selector of the
 * buttons, and what reached the session's RemoteMediaClient.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import model.Track;

@RunWith(RobolectricTestRunner.class)
public class CastManagerTest {
    /**
     * Receiver application id. The first test expects its cast category in the button's selector,
     * and the second getInstance call shows that a later id is not taken.
     */
    private static final String APP_ID = "4F8B3C21";

    /**
     * Filled in call order by recorder; tests clear it between steps so each assertion sees only
     * that step's calls.
     */
    private final List<String> calls = new ArrayList<>();
    private Context context;
    private CastContext castContext;
    private SessionManager sessions;
    private MediaRouteButton button;

    @Before
    public void setUp() {
        // Clears the singleton so that getInstance builds a new manager with this test's button
        // and callback instead of returning the one from an earlier test.
        CastManager.instance = null;
        context = RuntimeEnvironment.getApplication();
        castContext = CastContext.getSharedInstance(context);
        sessions = castContext.getSessionManager();
        button = new MediaRouteButton(context);
    }

    /**
     * Formats each call as "name value"; a double prints with its decimal, so setVolumeLevel(100)
     * is recorded as "volume 100.0".
     */
    private CastManager.CastCallback recorder(List<String> into) {
        return new CastManager.CastCallback() {
            public void setVolumeLevel(double level) {
                into.add("volume " + level);
            }

            public void setLoading(boolean isChecked) {
                into.add("loading " + isChecked);
            }

            public void setConnectedState(boolean connected) {
                into.add("connected " + connected);
            }

            public void setControlsVisible(boolean visible) {
                into.add("controls " + visible);
            }
        };
    }

    /**
     * The usual manager: the main button, APP_ID, and a recorder into calls.
     */
    private CastManager manager() {
        return CastManager.getInstance(context, button, APP_ID, recorder(calls));
    }

    /**
     * The image URL is the only field that varies; the play test shows that an empty one sends no
     * images at all.
     */
    private static Track track(String imageUrl) {
        Track track = new Track();
        track.title = "Morning Show";
        track.radioTitle = "City Radio";
        track.radioImageURL = imageUrl;
        track.source = "https://radio.example/live.mp3";
        track.mimeType = "audio/mpeg";
        return track;
    }

    @Test
    public void setUpGivesTheButtonItsSelectorAndListensForState() {
        manager();
        // Categories are kept in the order added: remote playback first, then the cast category
        // for APP_ID.
        assertEquals(List.of("android.media.intent.category.REMOTE_PLAYBACK", CastMediaControlIntent.categoryForCast(APP_ID)),
                button.getRouteSelector().getControlCategories());
        // A reachable device with no session reaches the callback only as setConnectedState(true).
        castContext.setCastState(CastState.NOT_CONNECTED);
        assertEquals(List.of("connected true"), calls);
    }

    @Test
    public void setUpWithAnEmptyIdRegistersNothing() {
        // With an empty id nothing is registered: no state or session calls, no kept buttons, and
        // the selector stays null.
        CastManager castManager = CastManager.getInstance(context, button, "", recorder(calls));
        castContext.setCastState(CastState.NOT_CONNECTED);
        sessions.startSession();
        assertTrue(calls.isEmpty());
        assertTrue(castManager.mediaRouteButtons.isEmpty());
        assertNull(button.getRouteSelector());
    }

    @Test
    public void secondGetInstanceKeepsTheFirstAndReplacesTheCallback() {
        CastManager first = manager();
        MediaRouteButton second = new MediaRouteButton(context);
        List<String> secondCalls = new ArrayList<>();
        // The second call returns the same manager and keeps APP_ID ("OTHER" is ignored), but it
        // replaces the button list and the callback.
        assertSame(first, CastManager.getInstance(context, second, "OTHER", recorder(secondCalls)));
        // The first button is dropped from the list, not kept beside the new one.
        assertEquals(List.of(second), first.mediaRouteButtons);
        assertTrue(second.getRouteSelector().getControlCategories().contains(CastMediaControlIntent.categoryForCast(APP_ID)));
        castContext.setCastState(CastState.NO_DEVICES_AVAILABLE);
        assertTrue(calls.isEmpty());
        // The dropped button keeps View's default VISIBLE because state changes no longer reach
        // it; only the new button and callback react.
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(List.of("connected false", "controls false"), secondCalls);
    }

    @Test
    public void deviceAvailabilityShowsAndHidesEveryButton() {
        MediaRouteButton second = new MediaRouteButton(context);
        manager().addMediaRouteButton(context, second);
        castContext.setCastState(CastState.NO_DEVICES_AVAILABLE);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
        // Losing devices sends setConnectedState(false) and then setControlsVisible(false); a
        // device coming back below sends only setConnectedState(true), so the controls stay
        // hidden.
        assertEquals(List.of("connected false", "controls false"), calls);
        calls.clear();
        castContext.setCastState(CastState.NOT_CONNECTED);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(List.of("connected true"), calls);
    }

    @Test
    public void sessionStartedEndedAndResumedReachTheCallback() {
        CastManager castManager = manager();
        // The click starts a session. Started and resumed sessions both give controls, then
        // volume, then loading; the device's volume of 1.0 is reported as 100.0 on a 0 to 100
        // scale.
        button.performClick();
        assertEquals(List.of("controls true", "volume 100.0", "loading true"), calls);
        assertTrue(castManager.isConnectedToCast());
        calls.clear();
        sessions.endCurrentSession(true);
        // Ending gives controls false and loading false, with no volume call.
        assertEquals(List.of("controls false", "loading false"), calls);
        assertFalse(castManager.isConnectedToCast());
        calls.clear();
        sessions.resumeSession();
        assertEquals(List.of("controls true", "volume 100.0", "loading true"), calls);
        assertTrue(castManager.isConnectedToCast());
    }

    @Test
    public void playSendsTheTrackToTheDevice() {
        CastManager castManager = manager();
        // A session must be connected before play, or nothing is sent.
        sessions.startSession();
        castManager.play(track("https://radio.example/logo.png"));
        RemoteMediaClient client = sessions.getCurrentCastSession().getRemoteMediaClient();
        MediaInfo media = client.getMediaInfo();
        assertEquals("https://radio.example/live.mp3", media.getContentId());
        assertEquals("audio/mpeg", media.getContentType());
        assertEquals("Morning Show", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals("City Radio", media.getMetadata().getString(MediaMetadata.KEY_SUBTITLE));
        // A non-empty image URL gives two images, the radio image second; the URL of the first is
        // not checked.
        assertEquals(2, media.getMetadata().getImages().size());
        assertEquals("https://radio.example/logo.png", media.getMetadata().getImages().get(1).getUrl().toString());
        // The client's load leaves it paused, so isPlaying is true only if a play call followed
        // the load.
        assertTrue(client.isPlaying());

        // Same session, so the same client; the new load replaces the media, and an empty URL
        // leaves the image list empty.
        castManager.play(track(""));
        assertTrue(client.getMediaInfo().getMetadata().getImages().isEmpty());
    }

    @Test
    public void playWithoutAConnectedSessionSendsNothing() {
        CastManager castManager = manager();
        sessions.startSession();
        CastSession session = sessions.getCurrentCastSession();
        // Pausing first keeps the manager from hearing the end of the session, so this test also
        // shows that play checks the session itself.
        castManager.onPause();
        sessions.endCurrentSession(true);
        castManager.play(track("https://radio.example/logo.png"));
        assertNull(session.getRemoteMediaClient().getMediaInfo());
        assertFalse(castManager.isConnectedToCast());
        // With no session the volume reads as 0.0.
        assertEquals(0.0, castManager.getVolume(), 0);
    }

    @Test
    public void stopPausesAndKeepsTheSession() {
        CastManager castManager = manager();
        sessions.startSession();
        castManager.play(track(""));
        castManager.stop();
        CastSession session = sessions.getCurrentCastSession();
        // Stop pauses the loaded media but leaves the session connected.
        assertTrue(session.getRemoteMediaClient().isPaused());
        assertTrue(session.isConnected());
    }

    @Test
    public void volumeOfASessionRunningBeforeGetInstanceIsOnAZeroToHundredScale() {
        // The session exists before the manager is built, yet setVolume still reaches it through
        // the session manager's current session.
        sessions.startSession();
        CastManager castManager = manager();
        castManager.setVolume(35);
        // 35 on the 0 to 100 scale is sent as 0.35, and getVolume turns it back into 35.0.
        assertEquals(0.35, sessions.getCurrentCastSession().getVolume(), 1e-9);
        assertEquals(35.0, castManager.getVolume(), 1e-9);
    }

    @Test
    public void pauseStopsChangesAndResumeBringsThemBack() {
        CastManager castManager = manager();
        // While paused, neither cast state changes nor the session start reach the callback.
        castManager.onPause();
        castContext.setCastState(CastState.NOT_CONNECTED);
        sessions.startSession();
        assertTrue(calls.isEmpty());
        // After resume, the state change and the end of the session started while paused are
        // reported again, in order.
        castManager.onResume();
        castContext.setCastState(CastState.NOT_CONNECTED);
        sessions.endCurrentSession(true);
        assertEquals(List.of("connected true", "controls false", "loading false"), calls);
    }
}
