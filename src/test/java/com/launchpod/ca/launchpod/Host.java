/*
 * The shadow source is static, so each new Host replaces the microphone for every later recorder,
 * while track listeners are added rather than replaced. call() splits "channel/method", sends it
 * with this object as the reply, and joins the collected replies with " | ".
 */
package com.launchpod.ca.launchpod;

import channels.Channels;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import replies.CallReply;

/** Sends calls as the UI does, feeds the recorder and keeps what the track plays. */
public class Host implements CallReply {
    public final List<String> replies = new ArrayList<>();
    public final ByteArrayOutputStream speaker = new ByteArrayOutputStream();

    public Host(byte[] mic) {
        ByteArrayInputStream audio = new ByteArrayInputStream(mic);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                // read gives -1 once the bytes run out; clamping it to 0 makes later reads return
                // nothing rather than a negative count.
                return Math.max(audio.read(audioData, offset, size), 0);
            }
        });
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> speaker.write(data, 0, data.length));
    }

    public String call(String call) {
        // Text after a second "/" is ignored, and a call without "/" fails at names[1].
        String[] names = call.split("/");
        // The list is cleared first so the result holds only the replies given before send
        // returns.
        replies.clear();
        Channels.send(names[0], names[1], this);
        return String.join(" | ", replies);
    }

    @Override
    public void success(Object result) {
        replies.add(String.valueOf(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        replies.add("error " + code + ": " + message);
    }

    @Override
    public void notImplemented() {
        replies.add("not implemented");
    }
}
