/*
 * Coroutine body that pumps audio from the manager's AudioRecord into its AudioTrack. invoke
 * builds a fresh instance bound to the given continuation and runs invokeSuspend. That method
 * loops, checking manager.running before each read and returning Unit once it is false. Record and
 * track are fetched again on every pass, so a null field skips that step instead of ending the
 * loop.
 */
package app.audio;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import android.media.AudioRecord;
import android.media.AudioTrack;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import loopback.AudioLoopbackManager;

import kotlin.Unit;

public final class LoopbackPump extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Both the byte array's size and the largest read per pass.
     */
    public final int bufferSize;
    public final AudioLoopbackManager manager;

    public LoopbackPump(int bufferSize, AudioLoopbackManager audioLoopbackManager, Continuation completion) {
        // Arity 2 matches the two-argument Function2 signature.
        super(2, completion);
        this.bufferSize = bufferSize;
        this.manager = audioLoopbackManager;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        AudioLoopbackManager audioLoopbackManager = manager;
        return new LoopbackPump(bufferSize, audioLoopbackManager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoopbackPump) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        byte[] buffer = new byte[bufferSize];
        // Copies recorded audio straight to the output track until the manager is stopped.
        while (true) {
            int read = 0;
            if (!manager.running) {
                return Unit.INSTANCE;
            }
            AudioRecord audioRecord = (AudioRecord) manager.record;
            if (audioRecord != null) {
                read = audioRecord.read(buffer, 0, bufferSize);
            }
            // Only positive counts are written, so zero or a negative error code is dropped; a
            // read of 1764 bytes writes exactly 1764.
            if (read > 0) {
                AudioTrack audioTrack = (AudioTrack) manager.track;
                if (audioTrack != null) {
                    audioTrack.write(buffer, 0, read);
                }
            }
        }
    }
}
