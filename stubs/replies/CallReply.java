// Stand-in for the Flutter engine's method call result.
package replies;

public interface CallReply {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
