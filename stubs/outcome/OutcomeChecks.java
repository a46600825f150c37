// Stand-in for the coroutine runtime's result check.
package outcome;

public final class OutcomeChecks {
    public static void throwOnFailure(Object result) {
        if (result instanceof Throwable) {
            throw new IllegalStateException((Throwable) result);
        }
    }
}
