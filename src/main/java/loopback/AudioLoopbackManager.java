/*
 * Holds the recorder, track and job of a running loopback, which are filled in from outside.
 * stop() clears the flag before cancelling and releasing, and it nulls each field, so a second
 * stop, or one while idle, does nothing more.
 */
package loopback;

import android.media.AudioRecord;
import android.media.AudioTrack;

import kotlinx.coroutines.Job;

public final class AudioLoopbackManager {
    // The pump reads running from its own thread.
    public volatile boolean running;
    public AudioRecord record;
    public AudioTrack track;
    public Job job;

    public final void stop() {
        running = false;
        if (job != null) {
            job.cancel(null);
            job = null;
        }
        // release() stops first, and skips that stop where setup left them uninitialized.
        if (record != null) {
            record.release();
            record = null;
        }
        if (track != null) {
            track.release();
            track = null;
        }
    }
}
