/*
 * Declares the factory that hands out every adapter the client uses: a component loader,
 * transcoder, media recorder, resource manager, image compressor, video view, snapshot generator
 * and native bridge channel. The transcoder, recorder and video view factories take a Context, and
 * those adapter types store the Context passed to their constructors.
 */
package com.uc.flutterllvo;

import android.content.Context;

import com.uc.flutterllvo.adapter.ComponentAdapter;
import com.uc.flutterllvo.adapter.ImageCompressorAdapter;
import com.uc.flutterllvo.adapter.MediaRecorderAdapter;
import com.uc.flutterllvo.adapter.ResourceManagerAdapter;
import com.uc.flutterllvo.adapter.TranscoderAdapter;
import com.uc.flutterllvo.adapter.VideoViewAdapter;

import unnamed.AbstractSnapshotGenerator;
import unnamed.BridgeChannelBase;

public interface IClientAdapterProvider {
    public ComponentAdapter newComponent();
    public TranscoderAdapter newTranscoder(Context context);
    public MediaRecorderAdapter newMediaRecorderAdapter(Context context);
    public ResourceManagerAdapter newResourceManagerAdapter();
    public ImageCompressorAdapter newImageCompressorAdapter();
    public VideoViewAdapter newVideoView(Context context);
    public AbstractSnapshotGenerator newSnapshotGenerator();
    public BridgeChannelBase newNativeBridge(Context context);
}
