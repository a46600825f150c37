// Stand-in for the coroutine runtime's suspending lambda.
package suspending;

import resume.Resumption;

public abstract class SuspendBlock implements Resumption {
    public SuspendBlock(int arity, Resumption completion) {
    }

    public abstract Resumption create(Resumption completion, Object scope);

    public abstract Object invokeSuspend(Object result);
}
