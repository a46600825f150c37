/*
 * Puts itself in the foreground as soon as it is created, posting a play-icon notification titled
 * "Music Playback". From Android O that notification needs a registered channel, so onCreate first
 * builds the music_playback channel with vibration, badge and Do Not Disturb bypass off and public
 * lock-screen visibility. Older versions build the notification without a channel. The service can
 * only be started, not bound.
 */
package com.launchpod.ca.launchpod;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.audio.NotificationChannelHelper;

public class MediaPlaybackService extends Service {
    private static final String CHANNEL_ID = "music_playback";

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelHelper.createMusicChannel(CHANNEL_ID);
            NotificationChannelHelper.disableVibration(channel);
            NotificationChannelHelper.disableBadge(channel);
            NotificationChannelHelper.setPublicOnLockscreen(channel);
            NotificationChannelHelper.disableBypassDnd(channel);
            // The channel must be registered before startForeground posts to it, or Android O and
            // later reject the notification.
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // The id must be non-zero, since startForeground rejects 0.
        startForeground(1, builder.setSmallIcon(android.R.drawable.ic_media_play).setContentTitle("Music Playback").build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
