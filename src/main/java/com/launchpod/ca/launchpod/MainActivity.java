/*
 * Registers a ChannelCallHandler for each channel name when created, giving it this activity and 0
 * for audio_loopback or 1 for foreground_service. Tests read the public loopback manager through
 * the activity.
 */
package com.launchpod.ca.launchpod;

import android.app.Activity;
import android.os.Bundle;

import app.audio.ChannelCallHandler;

import channels.Channels;

import loopback.AudioLoopbackManager;

public class MainActivity extends Activity {
    public final AudioLoopbackManager audioLoopbackManager = new AudioLoopbackManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Channels.setListener("audio_loopback", new ChannelCallHandler(this, 0));
        Channels.setListener("foreground_service", new ChannelCallHandler(this, 1));
    }
}
