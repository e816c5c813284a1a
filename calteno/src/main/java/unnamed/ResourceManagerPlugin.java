/*
 * Flutter method-channel handler that creates, drives and disposes ResourceManager instances by
 * id. create builds an instance, opens an event channel whose name ends in the id, stores the
 * instance in the instances map and replies with the id. loadFilterResource and dispose look the
 * id up in that map, and dispose also removes it; any other method name gets notImplemented.
 */
package unnamed;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

public class ResourceManagerPlugin implements MethodChannel.MethodCallHandler {
   public PluginRegistry.Registrar registrar;
   public final LongSparseArray<ResourceManager> instances;

   public ResourceManagerPlugin(PluginRegistry.Registrar registrar) {
      this.registrar = registrar;
      this.instances = new LongSparseArray<>();
   }

   public final long createInstance() {
      ResourceManager player = new ResourceManager(this.registrar.context(),
            ClientAdapterFactory.getResourceManagerAdapter());
      // This hashCode, widened to long, is both the event channel suffix and the map key, so Dart
      // must send it back as instanceId.
      long hash = (long)player.hashCode();
      player.setEventChannel(new EventChannel(this.registrar.messenger(), "flutter.io/llvo_flutter/resourcemanager/events" + hash));
      this.instances.put(hash, player);
      return hash;
   }

   @Override
   public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
      long textureId;
      if ("create".equals(call.method)) {
         textureId = this.createInstance();
         Map<String, Object> reply = new HashMap<>();
         reply.put("instanceId", textureId);
         result.success(reply);
      } else if ("loadFilterResource".equals(call.method)) {
            // instanceId may arrive as any Number and is read with longValue; it must come from an
            // earlier create that has not been disposed, or get returns null here.
            textureId = ((Number)call.argument("instanceId")).longValue();
            this.instances.get(textureId).loadFilterResource();
            result.success(null);
      } else if ("dispose".equals(call.method)) {
            textureId = ((Number)call.argument("instanceId")).longValue();
            this.instances.get(textureId).dispose();
            // Removed after dispose, so a later call with the same id finds no instance.
            this.instances.remove(textureId);
            result.success(null);
      } else {
         result.notImplemented();
      }

   }
}
