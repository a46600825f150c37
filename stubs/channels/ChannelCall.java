// Stand-in for the Flutter engine's method call.
package channels;

/**
 * Unlike Flutter's MethodCall, this carries no arguments.
 */
public final class ChannelCall {
    public final String method;

    public ChannelCall(String method) {
        this.method = method;
    }
}
