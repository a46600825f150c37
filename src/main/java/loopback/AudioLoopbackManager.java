package loopback;

import android.media.AudioRecord;
import android.media.AudioTrack;

import java.util.concurrent.Future;

public final class AudioLoopbackManager {
    // The pump reads running from its own thread.
    public volatile boolean running;
    public AudioRecord record;
    public AudioTrack track;
    public Future<?> job;

    public final void stop() {
        running = false;
        if (job != null) {
            job.cancel(false);
            job = null;
        }
        if (record != null) {
            record.stop();
            record.release();
            record = null;
        }
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }
}
