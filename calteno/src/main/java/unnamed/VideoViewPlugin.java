/*
 * Bridges a Flutter method channel to native video players, one per texture created through the
 * registrar. The create call converts width and height to pixels, makes a surface texture and an
 * event channel named after the texture id, and stores the player under that id, which it returns
 * as videoId. Every other call finds the player by videoId, forwards the call to it and answers on
 * the result. dispose and onDetached stop players, detach their channels and remove them.
 */
package unnamed;

import android.content.Context;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.TextureRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** VideoViewPlugin */
public class VideoViewPlugin implements MethodChannel.MethodCallHandler {
  public PluginRegistry.Registrar registrar;
  /**
   * Keyed by texture id. An entry lives from create until dispose or onDetached.
   */
  public final LongSparseArray<FlutterVideoPlayer> videoPlayers;

  /**
   * Each player is stopped and its channel detached before the array is cleared, so no detached
   * player keeps sending events.
   */
  public void onDetached() {
    for (int i = 0; i < videoPlayers.size(); i++) {
      FlutterVideoPlayer player = videoPlayers.valueAt(i);
      player.stop();
      player.detachChannel();
    }
    videoPlayers.clear();
  }

  public VideoViewPlugin(PluginRegistry.Registrar registrar) {
    this.registrar = registrar;
    this.videoPlayers = new LongSparseArray<>();
  }

  /**
   * The texture id has three roles: event channel suffix, map key and returned handle. For
   * example, texture id 3 gives the channel flutter.io/llvo_flutter/videoview/videoEvents3 and
   * videoPlayers key 3.
   */
  public final long createPlayer(TextureRegistry textureRegistry,int width,int height){
    TextureRegistry.SurfaceTextureEntry entry = textureRegistry.createSurfaceTexture();
    EventChannel channel = new EventChannel(
            registrar.messenger(), "flutter.io/llvo_flutter/videoview/videoEvents" + entry.id());
    FlutterVideoPlayer player = new FlutterVideoPlayer(registrar.context(), ClientAdapterFactory.getVideoView(registrar.context()));
    player.setEventChannel(channel);
    player.attachSurface(entry,width,height);
    videoPlayers.put(entry.id(), player);
    return entry.id();
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    Context context = registrar.context();
    // Without a context the call returns with no success, error or notImplemented reply.
    if(context == null){
      return;
    }
    if("create".equals(call.method)){
      // width and height may arrive as any Number and are converted by DisplayUtils.convertToPx. A
      // missing argument makes the unboxing throw a NullPointerException.
      int width = DisplayUtils.convertToPx(context,((Number)call.argument("width")).intValue());
      int  height = DisplayUtils.convertToPx(context,((Number)call.argument("height")).intValue());
      long videoId = createPlayer(registrar.textures(),width,height);
      Map<String,Object> object = new HashMap<>();
      object.put("videoId",videoId);
      result.success(object);
    }else{
      // Every method other than create needs videoId. An unknown id answers error code -1 before
      // the method name is checked, so even an unsupported name gets that error when no player
      // matches.
      long videoId = ((Number) call.argument("videoId")).longValue();
      FlutterVideoPlayer player = videoPlayers.get(videoId);
      if (player == null) {
        result.error("-1", "can not found videoview", null);
        return;
      }

      switch (call.method){
        case "setVideoPath":{
          String videoPath = (String) call.argument("path");
          // A path the player cannot open answers as the engine answers a handler that throws.
          try {
            player.setVideoPath(videoPath);
          } catch (IOException e) {
            result.error("error", e.getMessage(), null);
            // The break skips the success call so the result is answered only once.
            break;
          }
          result.success(null);
        }
          break;
        case "seekTo":{
          long position = ((Number)call.argument("position")).longValue();
          // sync is unboxed from a Boolean, so a missing argument throws instead of defaulting to
          // false.
          boolean sync = call.argument("sync");
          player.seekTo(position,sync);
          result.success(null);
        }
          break;
        case "start":{
          player.start();
          result.success(null);
        }
          break;
        case "pause":{
          player.pause();
          result.success(null);
        }
          break;
        case "stop":{
          player.stop();
          result.success(null);
        }
          break;
        case "getPosition":{
          result.success(player.getCurrentPosition());
        }
          break;
        case "getDuration":{
          result.success(player.getDuration());
        }
          break;
        case "setLooping":{
          boolean looping = call.argument("looping");
          player.setLooping(looping);
          result.success(null);
        }
        break;
        case "setVolume":{
          float volume = ((Number)call.argument("volume")).floatValue();
          // The single volume value is applied to both the left and right channels.
          player.setVolume(volume,volume);
          result.success(null);
        }
          break;
        case "getVideoWidth":{
          result.success(player.getVideoWidth());
        }
          break;
        case "getVideoHeight":{
          result.success(player.getVideoHeight());
        }
          break;
        case "getVideoDisplayWidth":{
          result.success(player.getVideoDisplayWidth());
        }
          break;
        case "getVideoDisplayHeight":{
          result.success(player.getVideoDisplayHeight());
        }
          break;
        // Same teardown as onDetached, for one player. Afterwards the id is unknown, and later
        // calls with it get the -1 error.
        case "dispose":{
          player.stop();
          player.detachChannel();
          videoPlayers.remove(videoId);
          result.success(null);
        }
          break;
        case "setOption":{
          // The Dart key argument is passed to the player as the option category.
          String category = (String)call.argument("key");
          String value = (String) call.argument("value");
          player.setOption(category,value);
          result.success(null);
        }
        break;
        case "setRange":{
          long start = ((Number)call.argument("start")).longValue();
          long end = ((Number)call.argument("end")).longValue();
          player.setRange(start,end);
          result.success(null);
        }
          break;
        case "addFilter":{
          String filterName = (String) call.argument("lookUpPath");
          player.addFilter(filterName);
          result.success(null);
         }
        break;
        case "setAudioTrackVolume":{
          float volume = ((Number)call.argument("volume")).floatValue();
          player.setAudioTrackVolume(volume);
          result.success(null);
        }
          break;
        case "removeAudioTrack":{
          player.removeAudioTrack();
          result.success(null);
        }
          break;
        case "setProtocol":{
          String protocol = call.argument("protocol");
          // setProtocol, like modifyPlayerComposition, answers with the player's return value
          // instead of null.
          result.success(player.applyProtocol(protocol));
        }
          break;
        case "removeAllFilter":{
          player.removeAllFilter();
          result.success(null);
        }
        break;
        case "addAudioTrack":{
          String dataSource = call.argument("dataSource");
          long startTime = ((Number)call.argument("startTime")).longValue();
          // Handled like setVideoPath: an IOException answers with an error and skips the success
          // reply.
          try {
            player.addAudioTrack(dataSource,startTime);
          } catch (IOException e) {
            result.error("error", e.getMessage(), null);
            break;
          }
          result.success(null);
        }
          break;
        case "setExternalAudioTrackVolume":{
          float volume = ((Number)call.argument("volume")).floatValue();
          player.setExternalAudioTrackVolume(volume);
          result.success(null);
        }
          break;
        case "setImageAlbumEffect": {
          String imageAlbumResMap = (String) call.argument("assetsDir");
          // imageList is read as a list of strings and passed with the assetsDir string.
          ArrayList<String> imageUrlList =  call.argument("imageList");
          player.setImageAlbumEffect(imageAlbumResMap,imageUrlList);
          result.success(null);
        }
          break;
        case "modifyPlayerComposition":{
          String protocol = (String) call.argument("protocol");
          result.success(player.modifyPlayerComposition(protocol));
        }
          break;
        default:{
          // Reached only by unrecognized names that carry a valid videoId.
          result.notImplemented();
        }
          break;
      }
    }
  }
}
