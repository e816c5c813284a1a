/*
 * Requests Android runtime permissions for an activity through RxPermissions and shows a rationale
 * message with the request. The rationale comes from the share framework service's resource ID, or
 * from a built-in string when that ID is 0. The listener is told the request finished whether it
 * succeeded or failed, and failures are only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.authshareframework.R;
import com.calteno.open.authshareframework.processor.IRequestPermissionsProcessor;
import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.permission.Permission;
import com.calteno.open.permission.RxPermissions;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public class PermissionRequester implements IRequestPermissionsProcessor {

	public static final String TAG = "mu0";
	public String mRationale;
	public RxPermissions mPermissions;
	public Context mContext;

	public PermissionRequester(@NonNull FragmentActivity activity) {
		mPermissions = RxPermissions.newInstance(activity);
		mContext = activity;
	}

	/**
	 * The rationale is resolved only once, so a resource ID configured after the first request has
	 * no effect on this instance.
	 */
	public final void ensureRationale() {
		if (!TextUtils.isEmpty(mRationale)) {
			return;
		}
		if (ShareFrameworkService.getInstance().getPermissionRationaleResId() != 0) {
			mRationale = mContext.getString(ShareFrameworkService.getInstance().getPermissionRationaleResId());
		} else {
			mRationale = mContext.getString(R.string.authshareframework_share_request_permission_rationale);
		}
	}

	@Override
	public void requestPermissions(final IRequestPermissionsListener listener, String... permissions) {
		ensureRationale();
		// doFinally calls the listener when the stream ends or is disposed, so an error still
		// reports completion; the list of granted permissions is not inspected.
		mPermissions.request(mRationale, permissions)
				.doFinally(new Action() {

					@Override
					public void run() throws Throwable {
						if (listener != null) {
							listener.onRequestPermissionFinish();
						}
					}
				})
				.subscribe(new Consumer<List<Permission>>() {

					@Override
					public void accept(List<Permission> permissions) throws Throwable {
						//权限处理结束
					}
				}, new Consumer<Throwable>() {

					@Override
					public void accept(Throwable throwable) throws Throwable {
						String message = "Request permissions error: " + Log.getStackTraceString(throwable);
						Log.e(TAG, message);
					}

				});
	}
}
