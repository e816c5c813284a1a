/*
 * Reports whether the app holds each non-empty permission string, keyed by the string as given.
 * Empty or null entries are skipped, duplicates collapse into one key, and a check that throws
 * leaves its key out of the result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PermissionChecker3 {
   public static Map<String, String> checkPermissions(Context context, String[] permissions) {
      Map<String, String> permissionNames = new HashMap();
      String[] array = permissions;
      int length = permissions.length;

      for(int i = 0; i < length; ++i) {
         String permission = array[i];
         if (!TextUtils.isEmpty(permission)) {
            // Strings without "permission" get the android.permission. prefix; for example, CAMERA
            // is checked as android.permission.CAMERA but stays keyed as CAMERA.
            String permissionName = permission.contains("permission") ? permission : "android.permission." + permission;
            permissionNames.put(permission, permissionName);
         }
      }

      Map<String, String> res = new HashMap();
      Iterator iterator = permissionNames.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();

         try {
            // Any result other than 0 is reported as deny.
            boolean havePermission = ContextCompat.checkSelfPermission(context, (String)permissionNames.get(key)) == 0;
            if (havePermission) {
               res.put(key, "allow");
            } else {
               res.put(key, "deny");
            }
         } catch (Throwable ignored) {
         }
      }

      return res;
   }
}
