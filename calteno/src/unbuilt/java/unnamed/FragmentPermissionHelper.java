/*
 * Binds PermissionRationaleHelper to a Fragment: permission requests and rationale checks go
 * through the fragment, so request results are delivered to that fragment rather than to its
 * Activity.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentPermissionHelper extends PermissionRationaleHelper<Fragment> {
    public FragmentPermissionHelper(@NonNull Fragment frag) {
        super(frag);
    }

    @Override
    public void requestPermissions(int code, @NonNull String... perms){
        //  使用目标 Fragment 对象申请权限
        getHost().requestPermissions(perms, code);
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        // 使用目标 Fragment 对象执行
        return getHost().shouldShowRequestPermissionRationale(perm);
    }

    /**
     * getActivity is null while the fragment is detached, so callers can receive a null Context.
     */
    @Override
    public Context getContext() {
        // 获得目标 Fragment 所在的 Activity
        return getHost().getActivity();
    }

    @Override
    public FragmentManager getFragmentManager() {
        // 获得目标 Fragment 的子 FragmentManager
        return getHost().getChildFragmentManager();
    }
}
