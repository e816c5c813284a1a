/*
 * Bridges a web view's resource permission request to Android runtime permissions. permissionsFor
 * translates the requested resources into permission names and records each pair in resourceMap.
 * After the user answers, onGranted maps the granted permissions back to resources and grants only
 * those on the request held in target, while onDenied denies the whole request. permissionsFor
 * must run for a request before its grant callback, and each call clears the pairs left by the
 * previous request.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.webview.client.permission.PermissionAdapter;
import com.uc.webview.export.PermissionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WebResourcePermissionAdapter extends PermissionAdapter<PermissionRequest> {

    private static transient IpChange $ipChange;
    @NonNull
    public final Map<String, String> resourceMap;

    public WebResourcePermissionAdapter(@NonNull Activity activity) {
        super(activity);
        this.resourceMap = new HashMap();
    }

    @Nullable
    public static <T, E> T findKeyByValue(@Nullable Map<T, E> map, @NonNull E value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23134")) {
            return (T) ipChange.ipc$dispatch("23134", new Object[]{map, value});
        } else if (CollectionUtils3.isMapEmpty(map)) {
            return null;
        } else {
            for (Map.Entry<T, E> o : map.entrySet()) {
                if (Objects.equals(value, ((Map.Entry) o).getValue())) {
                    return o.getKey();
                }
            }
            return null;
        }
    }

    @Override
    public void onDenied() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23128")) {
            ipChange.ipc$dispatch("23128", new Object[]{this});
            return;
        }
        super.onDenied();
        if (this.target != null) {
            ((PermissionRequest) this.target).deny();
        }
    }

    @Override
    public void onGranted(@NonNull List<String> permissions) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23198")) {
            ipChange.ipc$dispatch("23198", new Object[]{this, permissions});
            return;
        }
        super.onGranted(permissions);
        // Resources whose permission was not granted, or that never got a mapping, are left out;
        // if none match, grant receives an empty array.
        List<String> target = new ArrayList();
        for (Map.Entry<String, String> entry : this.resourceMap.entrySet()) {
            String key = entry.getKey();
            if (permissions.contains(entry.getValue()) && StringUtils5.isNotEmpty(key)) {
                target.add(key);
            }
        }
        if (this.target != null) {
            ((PermissionRequest) this.target).grant(target.toArray(new String[0]));
        }
    }

    @Override
    public List<String> permissionsFor(@NonNull PermissionRequest target) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23221")) {
            return (List) ipChange.ipc$dispatch("23221", new Object[]{this, target});
        }

        this.resourceMap.clear();
        Map<String, String> mapping = PermissionMappingProvider.getPermissionMapping();
        // Built-in pairs map audio capture to RECORD_AUDIO and video capture to CAMERA; a provider
        // entry for the same resource is put afterwards and replaces the built-in one. With an
        // empty provider mapping and both capture resources requested, the result is RECORD_AUDIO
        // and CAMERA, and if only CAMERA is granted later, only VIDEO_CAPTURE is granted.
        for (String o : target.getResources()) {
            if (o.equals("android.webkit.resource.AUDIO_CAPTURE")) {
                this.resourceMap.put("android.webkit.resource.AUDIO_CAPTURE", "android.permission.RECORD_AUDIO");
            } else if (o.equals("android.webkit.resource.VIDEO_CAPTURE")) {
                this.resourceMap.put("android.webkit.resource.VIDEO_CAPTURE", "android.permission.CAMERA");
            }
            if (!CollectionUtils3.isMapEmpty(mapping) && mapping.get(o) != null) {
                this.resourceMap.put(o, mapping.get(o));
            }
        }
        // Values are copied without removing duplicates, so two resources mapped to one permission
        // list that permission twice.
        return new ArrayList(this.resourceMap.values());
    }
}
