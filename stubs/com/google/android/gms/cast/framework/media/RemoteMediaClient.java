// Stand-in for Play services' Cast framework, which is not served here: the media player of the
// one device, which holds the loaded media and whether it plays. Callbacks are kept, not called.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaInfo mediaInfo;
    private boolean playing;

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * In this stub a load leaves the player paused, unlike Play services, where default load
     * options start playback.
     */
    public PendingResult load(MediaInfo mediaInfo, MediaLoadOptions options) {
        this.mediaInfo = mediaInfo;
        playing = false;
        return new PendingResult(Status.RESULT_SUCCESS);
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean isPlaying() {
        return mediaInfo != null && playing;
    }

    public boolean isPaused() {
        return mediaInfo != null && !playing;
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }

        public void onQueueStatusUpdated() {
        }

        public void onPreloadStatusUpdated() {
        }

        public void onSendingRemoteMediaRequest() {
        }

        public void onAdBreakStatusUpdated() {
        }
    }
}
