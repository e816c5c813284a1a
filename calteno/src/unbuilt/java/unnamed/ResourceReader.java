/*
 * Lazily created singleton that keeps an AssetManager from the first context it receives and looks
 * up resource ids by name and type in the app's own package. Later getInstance calls ignore their
 * context and return the first instance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;

import com.meizu.cloud.pushinternal.DebugLogger;

public class ResourceReader {
   public AssetManager assets;
   public static ResourceReader instance;

   public ResourceReader(Context context) {
      this.loadAssets(context);
   }

   public static ResourceReader getInstance(Context context) {
      if (instance == null) {
         instance = new ResourceReader(context);
      }

      return instance;
   }

   public int getResourceId(Context context, String name, String type) {
      DebugLogger.i("ResourceReader", "Get resource type " + type + " " + name);
      ApplicationInfo info = context.getApplicationInfo();
      // Logs each lookup and returns getIdentifier's result, which is 0 when no such resource
      // exists.
      return context.getResources().getIdentifier(name, type, info.packageName);
   }

   public final void loadAssets(Context context) {
      this.assets = context.getAssets();
   }
}
