/*
 * Drives the app off-device from system properties. mic names a raw audio file for the recorder
 * (no audio when it is absent), calls lists channel calls sent in order, and speaker names the
 * file that receives the played bytes at the end. After each call the test prints the reply. If
 * the call started a service, it runs that service and prints its foreground channel name.
 */
package com.launchpod.ca.launchpod;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts MainActivity as Android would and sends it the calls of -Dcalls, as the UI does. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        String mic = System.getProperty("mic");
        String speaker = System.getProperty("speaker");
        Host host = new Host(mic == null ? new byte[0] : Files.readAllBytes(Paths.get(mic)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calls are separated by whitespace, for example "audio_loopback/startAudioLoopback
        // foreground_service/startForegroundService".
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            System.out.println(call + " -> " + host.call(call));
            // The pause gives work on other threads, such as the loopback pump, time to run before
            // the next call.
            Thread.sleep(500);
            // Each started intent is taken off the queue once, and this is null when the call
            // started nothing.
            Intent intent = shadowOf(activity).getNextStartedService();
            if (intent != null) {
                // Robolectric only records the start, so the service is built from that intent and
                // started here to make its onCreate run.
                Service service = Robolectric.buildService(MediaPlaybackService.class, intent).create().startCommand(0, 0).get();
                String channelId = shadowOf(service).getLastForegroundNotification().getChannelId();
                System.out.println("foreground channel: " + service.getSystemService(NotificationManager.class).getNotificationChannel(channelId).getName());
            }
        }
        if (speaker != null) {
            Files.write(Paths.get(speaker), host.speaker.toByteArray());
        }
    }
}
