/*
 * Dispatches platform-channel method calls either to microphone-to-speaker audio loopback or to
 * starting and stopping MediaPlaybackService, and answers each call through its reply once before
 * returning. The kind fixed at construction decides which method names the handler understands,
 * and any other name gets notImplemented. Starting loopback builds an AudioRecord and an
 * AudioTrack on the activity's AudioLoopbackManager, starts both and sets running. It then
 * launches a LoopbackPump coroutine on the IO dispatcher, which copies audio until running turns
 * false. Stopping hands over to the manager's stop.
 */
package app.audio;

import replies.CallReply;

import channels.ChannelCall;
import channels.ChannelCallListener;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;

import com.launchpod.ca.launchpod.MainActivity;
import com.launchpod.ca.launchpod.MediaPlaybackService;

import loopback.AudioLoopbackManager;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ChannelCallHandler implements ChannelCallListener {
    /**
     * Fixed at construction, so one handler serves only one of the two method sets.
     */
    public final int kind;
    public final MainActivity activity;

    public ChannelCallHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onCall(ChannelCall call, CallReply reply) {
        MainActivity activity = this.activity;
        // Kind 0 serves the audio loopback channel, any other kind the foreground service channel.
        switch (this.kind) {
            case 0:
                {
                    String method = call.method;
                    if ("startAudioLoopback".equals(method)) {
                        AudioLoopbackManager manager = activity.audioLoopbackManager;
                        // A repeated start leaves the existing record, track and job alone and
                        // still replies success.
                        if (!manager.running) {
                            try {
                                // Record and track share the minimum input buffer size for 44100
                                // Hz mono 16-bit PCM, and LoopbackPump later reads and writes
                                // chunks of that same size.
                                int minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                                manager.record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
                                manager.track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
                                AudioRecord audioRecord = (AudioRecord) manager.record;
                                if (audioRecord != null) {
                                    audioRecord.startRecording();
                                }
                                AudioTrack audioTrack = (AudioTrack) manager.track;
                                if (audioTrack != null) {
                                    audioTrack.play();
                                }
                                // Set before the launch so that the pump's first check of running
                                // does not end it at once.
                                manager.running = true;
                                // The coroutine runs on an IO-dispatcher thread, so the blocking
                                // read/write loop stays off the caller's thread, and the job
                                // handle is kept on the manager.
                                manager.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoopbackPump(minBufferSize, manager, null));
                            } catch (Exception e) {
                                // Any failure while building or starting passes to the manager's
                                // stop and answers LOOPBACK_ERROR; the return keeps the success
                                // reply from being sent too.
                                e.printStackTrace();
                                manager.stop();
                                reply.error("LOOPBACK_ERROR", "Failed to start audio loopback", null);
                                return;
                            }
                        }
                        reply.success("Audio loopback started");
                    } else if ("stopAudioLoopback".equals(method)) {
                        AudioLoopbackManager manager = activity.audioLoopbackManager;
                        // Replies success whether or not loopback was running.
                        manager.stop();
                        reply.success("Audio loopback stopped");
                    } else {
                        reply.notImplemented();
                    }
                    return;
                }
            default:
                {
                    String method = call.method;
                    if ("startForegroundService".equals(method)) {
                        Intent intent = new Intent(activity, MediaPlaybackService.class);
                        // startForegroundService exists only from API 26 (O), so earlier versions
                        // fall back to startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            activity.startForegroundService(intent);
                        } else {
                            activity.startService(intent);
                        }
                        // The reply is true once the start request has been issued; it does not
                        // wait for the service to come up.
                        reply.success(Boolean.TRUE);
                    } else if ("stopForegroundService".equals(method)) {
                        activity.stopService(new Intent(activity, MediaPlaybackService.class));
                        reply.success(Boolean.TRUE);
                    } else {
                        reply.notImplemented();
                    }
                    return;
                }
        }
    }
}
