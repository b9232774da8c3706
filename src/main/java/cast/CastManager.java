/*
 * Connects the app to Cast receivers and plays tracks on them. A single shared manager, made by
 * getInstance, registers a cast-state listener and a session listener with the shared CastContext.
 * Those listeners keep the stored session, the connected flag and the route buttons' visibility in
 * step, and report changes to the host through CastCallback. The host is expected to call onPause
 * and onResume so the listeners are taken off and put back. play, stop and the volume methods act
 * on the remote device only while the stored session is connected.
 */
package cast;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

import model.Track;

public class CastManager {

    /**
     * Shared manager created by the first getInstance call. It is package-visible, so code in the
     * same package can read or replace it.
     */
    static CastManager instance = null;
    private CastContext castContext;
    /**
     * Session in use. It is set at construction from any session already running and replaced
     * whenever a session starts or resumes. It is not cleared when a session ends, so each caller
     * checks isConnected before using it.
     */
    private CastSession castSession;
    private CastStateListener castStateListener;

    private SessionManagerListener sessionListener;
    /**
     * Media callback last registered by play, kept so the next play can unregister it.
     */
    private RemoteMediaClient.Callback mediaClientCallback;
    protected CastCallback callback;

    /**
     * Raw list that holds only MediaRouteButton instances; the cast-state listener casts it back
     * so it can show or hide each one.
     */
    public List mediaRouteButtons = new ArrayList();
    /**
     * Set true on session start or resume. Set false on session end, when no devices are
     * available, or when play finds no connected session.
     */
    private boolean connectedToCast = false;
    private String receiverAppId;

    protected CastManager(Context context, MediaRouteButton mediaRouteButton, String receiverApplicationId, CastCallback callback) {
        this.callback = callback;
        // Stored before setUpButton because addMediaRouteButton builds its route selector from
        // this id.
        this.receiverAppId=receiverApplicationId;
        try {
            // Cast setup runs only with a non-empty receiver id and usable Play services.
            // Otherwise castContext stays null, the listeners are never built, and onPause and
            // onResume do nothing. An exception here, such as one from a null id, is logged and
            // leaves the same partly built state.
            if(!receiverApplicationId.isEmpty() && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS){
                Log.i("MY_DEBUG_MY_CAST", "MyCast.receiverApplicationId:init:"+receiverAppId);

                setUpButton(context, mediaRouteButton);
                // The listeners must exist before they are registered a few lines below, or null
                // would be passed to CastContext.
                createListeners();

                castContext = CastContext.getSharedInstance(context);
                // Picks up a session that is already running, so volume and play work at once
                // without waiting for a start or resume event.
                castSession = castContext.getSessionManager().getCurrentCastSession();
                castContext.setReceiverApplicationId(receiverApplicationId);
                castContext.addCastStateListener(castStateListener);
                castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            }
            else{
                Log.e("MY_DEBUG_MY_CAST", "MyCast.receiverApplicationId:isEmpty");
            }

        } catch (Exception e) {
            Log.e("MY_DEBUG_MY_CAST", e.getMessage());
            e.printStackTrace();
        }
    }



    /**
     * Only the first call's context and receiver id take effect. Later calls replace the callback
     * and the buttons with the given one, so an earlier screen's button is let go.
     */
    public static CastManager getInstance(Context context, MediaRouteButton mediaRouteButton, String receiverApplicationId, CastCallback callback){
        if (instance == null) {
            instance = new CastManager(context, mediaRouteButton, receiverApplicationId, callback);
        } else {
            instance.callback=callback;
            instance.mediaRouteButtons.clear();
            instance.setUpButton(context,mediaRouteButton);
        }
        return instance;
    }

    private void setUpButton(Context context, MediaRouteButton mediaRouteButton) {
        addMediaRouteButton(context,mediaRouteButton);
    }

    private void createListeners() {
        castStateListener = new CastStateListener() {
            @Override
            public void onCastStateChanged(int state) {
                Log.i("MY_DEBUG_MY_CAST", "CastStateListener.onCastStateChanged:"+state);
                // Every other state, including one where devices exist but none is connected,
                // shows the buttons and reports true to setConnectedState. Only this state clears
                // the connected flag.
                if (state == CastState.NO_DEVICES_AVAILABLE) {
                    callback.setConnectedState(false);
                    for(MediaRouteButton mediaRouteButton: (List<MediaRouteButton>) mediaRouteButtons) {
                        mediaRouteButton.setVisibility(View.GONE);
                    }
                    setConnectedToCast(false);
                } else {
                    for(MediaRouteButton mediaRouteButton: (List<MediaRouteButton>) mediaRouteButtons) {
                        mediaRouteButton.setVisibility(View.VISIBLE);
                    }
                    callback.setConnectedState(true);
                }
            }
        };

        sessionListener = new SessionManagerListener<CastSession>() {

            // Stores the session the SDK reports, so later play, stop and volume calls act on it.
            private void onApplicationConnected(CastSession castSession) {
                Log.i("MY_DEBUG_MY_CAST", "onApplicationConnected");
                CastManager.this.castSession = castSession;
            }

            private void onApplicationDisconnected() {
                Log.i("MY_DEBUG_MY_CAST", "onApplicationDisconnected");
            }

            @Override
            public void onSessionResuming(CastSession castSession, String sessionId) {
                Log.i("MY_DEBUG_MY_CAST", "onSessionResuming");
            }

            @Override
            public void onSessionStarting(CastSession castSession) {
                Log.i("MY_DEBUG_MY_CAST", "onSessionStarting");
            }

            @Override
            public void onSessionStartFailed(@NonNull CastSession castSession, int error) {
                Log.i("MY_DEBUG_MY_CAST", "onSessionStartFailed");
                onApplicationDisconnected();
            }

            @Override
            public void onSessionEnding(CastSession castSession) {
                Log.i("MY_DEBUG_MY_CAST", "onSessionEnding");
            }

            @Override
            public void onSessionResumed(@NonNull CastSession castSession, boolean wasSuspended) {
                Log.i("MY_DEBUG_MY_CAST", "onSessionResumed");
                onApplicationConnected(castSession);
                setConnectedToCast(true);
                // Volume is read after the session has been stored, so it comes from the new
                // session. setLoading receives true because the flag was just set.
                callback.setVolumeLevel(CastManager.this.getVolume());
                callback.setLoading(CastManager.this.isConnectedToCast());
            }

            @Override
            public void onSessionResumeFailed(@NonNull CastSession castSession, int error) {
                Log.i("MY_DEBUG_MY_CAST", "onSessionResumeFailed");
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarted(@NonNull CastSession castSession, String sessionId) {
                Log.i("MY_DEBUG_MY_CAST", "onSessionStarted");
                onApplicationConnected(castSession);
                setConnectedToCast(true);
                callback.setVolumeLevel(CastManager.this.getVolume());
                callback.setLoading(CastManager.this.isConnectedToCast());
            }

            @Override
            public void onSessionEnded(@NonNull CastSession castSession, int error) {
                Log.i("MY_DEBUG_MY_CAST", "onSessionEnded.error="+error);
                onApplicationDisconnected();
                // Clears the flag and hides the host's controls through setConnectedToCast, then
                // turns loading off.
                setConnectedToCast(false);
                callback.setLoading(false);
            }

            @Override
            public void onSessionSuspended(@NonNull CastSession castSession, int reason) {
                Log.i("MY_DEBUG_MY_CAST", "onSessionSuspended");
            }
        };
    }


    public void addMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
        mediaRouteButtons.add(mediaRouteButton);

        // A route qualifies if it offers generic remote playback or the Cast category for the
        // stored receiver id.
        MediaRouteSelector selector = new MediaRouteSelector.Builder().addControlCategory("android.media.intent.category.REMOTE_PLAYBACK").addControlCategory(CastMediaControlIntent.categoryForCast(receiverAppId)).build();
        mediaRouteButton.setRouteSelector(selector);
        // Lets the Cast framework attach its route chooser and controller dialogs to the button.
        CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton);

    }

    public double getVolume(){
        try {
            if (castSession != null && castSession.isConnected()) {
                // The session reports volume as a fraction from 0 to 1, and scaling turns it into
                // a percentage, so 0.35 becomes 35. With no connected session, or if the read
                // throws, 0 is returned.
                return castSession.getVolume() * 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public boolean isConnectedToCast() {
        return connectedToCast;
    }

    /**
     * Unregisters both listeners so events stop while the host is paused. onResume adds the same
     * listeners back to the same castContext.
     */
    public void onPause() {
        Log.i("MY_DEBUG_MY_CAST", "onPause");
        if (castContext != null) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }
    }

    public void onResume() {
        Log.i("MY_DEBUG_MY_CAST", "onResume.mCastContext="+castContext);
        if (castContext != null) {
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        }
    }

    public void play(Track media) {
        // With no connected session the track is not sent anywhere. The flag is only reset to
        // false, and the callback is not told.
        if (castSession != null && castSession.isConnected()) {
            Log.i("MY_DEBUG_MY_CAST", "play.PlaybackLocation.REMOTE");

            final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                // One callback per manager: the one an earlier play registered is taken off first.
                if (mediaClientCallback != null) remoteMediaClient.unregisterCallback(mediaClientCallback);
                // Each override only calls the default implementation, so this callback has no
                // effect of its own.
                remoteMediaClient.registerCallback(mediaClientCallback = new RemoteMediaClient.Callback() {
                    @Override
                    public void onStatusUpdated() {
                        super.onStatusUpdated();
                    }

                    @Override
                    public void onMetadataUpdated() {
                        super.onMetadataUpdated();
                    }

                    @Override
                    public void onQueueStatusUpdated() {
                        super.onQueueStatusUpdated();
                    }

                    @Override
                    public void onPreloadStatusUpdated() {
                        super.onPreloadStatusUpdated();
                    }

                    @Override
                    public void onSendingRemoteMediaRequest() {
                        super.onSendingRemoteMediaRequest();
                    }

                    @Override
                    public void onAdBreakStatusUpdated() {
                        super.onAdBreakStatusUpdated();
                    }
                });
                Log.i("MY_DEBUG_MY_CAST", "play.PlaybackLocation load & play");
                // Loads the track with default options. Once the load result arrives, it tells the
                // receiver to start playback; the status passed to onComplete is not checked.
                remoteMediaClient.load(buildMediaInfo(media), new MediaLoadOptions.Builder().build()).addStatusListener(new PendingResult.StatusListener() {
                    @Override
                    public void onComplete(@NonNull Status status) {
                        remoteMediaClient.play();
                    }
                });
            }else{
                Log.i("MY_DEBUG_MY_CAST", "play.PlaybackLocation.REMOTE remoteMediaClient==null");
            }
        } else {
            Log.i("MY_DEBUG_MY_CAST", "play.PlaybackLocation.LOCAL");
            connectedToCast = false;
        }
    }

    /**
     * Builds the Cast media description. It uses the track title as title and radioTitle as
     * subtitle, and adds the radio image only when its URL is non-empty.
     */
    private MediaInfo buildMediaInfo(Track track) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, track.radioTitle);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, track.title);

        if(track.radioImageURL!=null && !track.radioImageURL.isEmpty()){
            movieMetadata.addImage(new WebImage(Uri.parse(track.radioImageURL)));
            movieMetadata.addImage(new WebImage(Uri.parse(track.radioImageURL)));
        }

        // Uses source as the content id and the track's MIME type as content type. The track is
        // sent as a buffered stream with a duration of 0.
        return new MediaInfo.Builder(track.source)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(track.mimeType)
                .setMetadata(movieMetadata)
                .setStreamDuration(0)
                .build();
    }

    /**
     * Updates the flag and shows or hides the host's playback controls to match. callback must be
     * non-null here.
     */
    public void setConnectedToCast(boolean connectedToCast) {
        Log.i("MY_DEBUG_MY_CAST", "setConnectedToCast="+connectedToCast);
        this.connectedToCast = connectedToCast;
        callback.setControlsVisible(connectedToCast);
    }

    /**
     * Takes a percentage and passes a fraction to the session, so 50 becomes 0.5. The call is
     * ignored when no session is connected, and failures are only printed.
     */
    public void setVolume(double value){
        try {
            if (castSession != null && castSession.isConnected()) {
                castSession.setVolume(value/100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the remote media and leaves the session connected. It does nothing when there is no
     * connected session or no media client.
     */
    public void stop() {
        if (castSession != null && castSession.isConnected()) {
            Log.i("MY_DEBUG_MY_CAST", "stop");
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null){
                remoteMediaClient.pause();
            }
        }
    }

    /**
     * Receives the manager's state changes: volume as a percentage, the loading and connection
     * flags, and whether playback controls should show.
     */
    public interface CastCallback {
        void setVolumeLevel(double level);
        void setLoading(boolean loading);
        void setConnectedState(boolean connected);
        void setControlsVisible(boolean visible);

    }
}
