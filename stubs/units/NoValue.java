// Stand-in for the coroutine runtime's Unit: the result of a block that returns nothing.
package units;

public enum NoValue {
    INSTANCE
}
