// Stand-in for the coroutine runtime's function of two arguments.
package callables;

public interface BinaryCall {
    Object invoke(Object first, Object second);
}
