// Stand-in for the Flutter engine's method call handler.
package channels;

import replies.CallReply;

public interface ChannelCallListener {
    void onCall(ChannelCall call, CallReply reply);
}
