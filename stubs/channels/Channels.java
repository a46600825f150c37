// Stand-in for the Flutter engine's messenger: sends a call to the listener of a channel name.
package channels;

import java.util.HashMap;
import java.util.Map;

import replies.CallReply;

public final class Channels {
    private static final Map<String, ChannelCallListener> listeners = new HashMap<>();

    public static void setListener(String name, ChannelCallListener listener) {
        listeners.put(name, listener);
    }

    public static void send(String name, String method, CallReply reply) {
        // Unregistered names throw NullPointerException here, where Flutter reports
        // MissingPluginException.
        listeners.get(name).onCall(new ChannelCall(method), reply);
    }
}
