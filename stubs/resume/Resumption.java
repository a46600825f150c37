// Stand-in for the coroutine runtime's continuation: what a block resumes when it ends.
package resume;

public interface Resumption {
}
