// Stand-in for the support library's helper that starts a foreground service on API 26 and later.
package org.apache.tika.pipes;

import android.content.Context;
import android.content.Intent;

public final class a_2 {
    public static void n(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
