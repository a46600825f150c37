/*
 * Static helpers that build a low-importance "Music Playback" notification channel and change
 * single settings on a given channel: vibration off, badge off, public lockscreen visibility and
 * no Do Not Disturb bypass. Each helper sets one property, so callers combine them on the same
 * channel.
 */
package app.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class NotificationChannelHelper {

    public static NotificationChannel createMusicChannel(String channelId) {
        return new NotificationChannel(
            channelId,
            "Music Playback",
            NotificationManager.IMPORTANCE_LOW
        );
    }

    public static void noop() {
        // Intentionally does nothing.
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void setPublicOnLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void disableBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(false);
    }
}
