/*
 * Checks the channel calls end to end against Robolectric's audio and service shadows. Every test
 * gets a fresh Host and activity because JUnit builds a new instance per test. The loopback tests
 * feed a fixed pseudo-random tone and inspect the manager's fields directly, while the service
 * tests look only at what the activity asked Android to start or stop, or at the notification
 * channel the service registered.
 */
package com.launchpod.ca.launchpod;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

import java.util.Random;

import loopback.AudioLoopbackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final byte[] TONE = new byte[20000];
    private final Host host = new Host(TONE);
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final AudioLoopbackManager manager = activity.audioLoopbackManager;

    static {
        // A fixed seed makes the tone the same on every run, so a mismatch can be reproduced.
        new Random(7).nextBytes(TONE);
    }

    @Test
    public void loopbackCopiesMicrophoneToSpeakerAndStartsOnce() throws Exception {
        assertEquals("Audio loopback started", host.call("audio_loopback/startAudioLoopback"));
        AudioRecord record = manager.record;
        // A second start gives the same reply but must keep the first recorder, showing that an
        // already running loopback is not set up again.
        assertEquals("Audio loopback started", host.call("audio_loopback/startAudioLoopback"));
        assertSame(record, manager.record);
        // The test polls up to 500 times at 10 ms each (5 s) until all 20000 bytes have reached
        // the speaker. Exact equality then requires every microphone byte to arrive in order, with
        // nothing added once the microphone returns 0.
        for (int i = 0; i < 500 && host.speaker.size() < TONE.length; i++) {
            Thread.sleep(10);
        }
        manager.stop();
        assertArrayEquals(TONE, host.speaker.toByteArray());
    }

    @Test
    public void stopReleasesAndRepliesAlsoWhenIdle() {
        // A stop with nothing running still gives the normal reply.
        assertEquals("Audio loopback stopped", host.call("audio_loopback/stopAudioLoopback"));
        host.call("audio_loopback/startAudioLoopback");
        AudioRecord record = manager.record;
        AudioTrack track = manager.track;
        assertEquals("Audio loopback stopped", host.call("audio_loopback/stopAudioLoopback"));
        assertFalse(manager.running);
        assertNull(manager.record);
        assertNull(manager.track);
        // Released objects report STATE_UNINITIALIZED, which shows stop released them before
        // dropping the references.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, record.getState());
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
    }

    @Test
    public void setupFailureRepliesErrorAloneAndLeavesNothingRunning() {
        // The shadow track now throws IllegalStateException on play, so start fails after the
        // recorder and track exist. The test requires a single error reply with every field
        // cleared afterwards.
        ShadowAudioTrack.enableIllegalStateOnPlay(true);
        assertEquals("error LOOPBACK_ERROR: Failed to start audio loopback", host.call("audio_loopback/startAudioLoopback"));
        assertFalse(manager.running);
        assertNull(manager.record);
        assertNull(manager.track);
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        // An unknown method gives notImplemented on both channels.
        assertEquals("not implemented", host.call("audio_loopback/pause"));
        assertEquals("not implemented", host.call("foreground_service/pause"));
    }

    @Test
    public void startAndStopNameTheService() {
        // Host turns the boolean true into a string. Robolectric only records the started service,
        // so the test checks the intent's component.
        assertEquals("true", host.call("foreground_service/startForegroundService"));
        assertEquals(MediaPlaybackService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals("true", host.call("foreground_service/stopForegroundService"));
        assertEquals(MediaPlaybackService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void serviceIsInForegroundOnSilentMusicChannel() {
        // The service is only created, not started, because onCreate alone puts it in the
        // foreground.
        MediaPlaybackService service = Robolectric.buildService(MediaPlaybackService.class).create().get();
        String channelId = shadowOf(service).getLastForegroundNotification().getChannelId();
        NotificationChannel channel = service.getSystemService(NotificationManager.class).getNotificationChannel(channelId);
        assertEquals("Music Playback", channel.getName());
        // The channel's importance comes from NotificationChannelHelper.createMusicChannel, since
        // onCreate does not set it.
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertFalse(channel.shouldVibrate());
        assertFalse(channel.canShowBadge());
        assertFalse(channel.canBypassDnd());
    }
}
