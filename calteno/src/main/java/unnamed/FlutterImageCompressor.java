/*
 * Connects an ImageCompressorAdapter to Flutter so that lists of compressed image paths reach Dart
 * by one of two routes. The adapter reports completion through compressCallback, which passes
 * through notifyCompleted to sendEventResult. If startCompress began the work, awaitingResult is
 * set and the list is answered once to the stored MethodChannel.Result as {"imageList": list}.
 * Otherwise, as after compress, the list is pushed to eventSinkHolder as {"event": "onComplete",
 * "result": list}. The holder gets the channel's sink from onListen and null from onCancel in the
 * handler that setEventChannel installs.
 */
package unnamed;

import android.content.Context;

import com.uc.flutterllvo.adapter.IImageCompressorInterface;
import com.uc.flutterllvo.adapter.ImageCompressorAdapter;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FlutterImageCompressor implements IImageCompressorInterface {
        public Context context;
        public ImageCompressorAdapter compressorAdapter;
        public EventChannel eventChannel;
        public BufferedEventSink eventSinkHolder = new BufferedEventSink();
        /**
         * True from startCompress until the next completion; it decides between answering the
         * method result and using the event stream.
         */
        public boolean awaitingResult;
        public MethodChannel.Result result;
        public ImageCompressorAdapter.Callback compressCallback = new ImageCompressorAdapter.Callback() {
            @Override
            public void onCompleted(ArrayList<String> list) {
                FlutterImageCompressor.notifyCompleted(FlutterImageCompressor.this,list);
            }
        };

        public FlutterImageCompressor(final Context context, ImageCompressorAdapter compressorAdapter) {
            this.context = context;
            this.compressorAdapter = compressorAdapter;
            // Without this registration the adapter has no callback to report to, and no list
            // would ever come back.
            compressorAdapter.setCallback(compressCallback);
        }

        public static void notifyCompleted(FlutterImageCompressor thiz, ArrayList list){
            thiz.sendEventResult(list);
        }

        public static BufferedEventSink getEventSinkHolder(FlutterImageCompressor thiz) {
            return thiz.eventSinkHolder;
        }

        public final void sendEventResult(ArrayList<String> list){
            // For example, startCompress followed by completion sends the map to result and clears
            // the flag, so a later completion after compress goes to the event stream instead.
            if (awaitingResult){
                sendResult(list);
                awaitingResult = false;
            }else {
                Map map = new HashMap();
                map.put("event","onComplete");
                map.put("result",list);
                eventSinkHolder.success(map);
            }
        }

        @Override
        public void clear(Context context) {
            compressorAdapter.clear(context);
        }

        @Override
        public void compress(Context context, ArrayList<String> list,int defaultQuality) {
            compressorAdapter.compress(context,list,defaultQuality);
        }

        public void setEventChannel(EventChannel channel){
            // Removes the handler from the previous channel first, so that channel no longer
            // changes this object's sink holder.
            if (this.eventChannel != null) {
                this.eventChannel.setStreamHandler(null);
            }

            this.eventChannel = channel;
            if (channel != null) {
                channel.setStreamHandler(new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object arguments, EventChannel.EventSink events) {
                        FlutterImageCompressor.getEventSinkHolder(FlutterImageCompressor.this).setDelegate(events);
                    }

                    @Override
                    public void onCancel(Object arguments) {
                        FlutterImageCompressor.getEventSinkHolder(FlutterImageCompressor.this).setDelegate(null);
                    }
                });
            }
        }

        @Override
        public void dispose() {
            this.setEventChannel(null);
            // Also drops the sink delegate directly, so the holder no longer refers to a channel
            // sink after disposal.
            eventSinkHolder.setDelegate(null);
        }

        public void startCompress(Context context, ArrayList<String> list, int defaultQuality,MethodChannel.Result result) {
            // Set before calling the adapter, so a completion reported during or after compress is
            // answered to this result.
            awaitingResult = true;
            this.result = result;
            compressorAdapter.compress(context,list,defaultQuality);
        }

        public final void sendResult(ArrayList<String> list){
            // With no stored result nothing is sent, though sendEventResult still clears
            // awaitingResult.
            if (result != null){
                Map map = new HashMap();
                map.put("imageList",list);
                result.success(map);
            }
        }
}
