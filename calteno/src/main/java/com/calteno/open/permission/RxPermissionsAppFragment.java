/*
 * A headless platform Fragment that runs runtime-permission requests and hands back each outcome
 * as an Observable list of Permission values. The request overloads sort the asked permissions.
 * Ones already granted, ones asked below API 23, and ones flagged by
 * PermissionUtil.hasSensitivePermission are counted as granted, and the rest go to
 * requestPermissionsObservable. On subscribe, that method picks a free random request code and
 * stores a PublishSubject and the granted list under it. requestPermissions then routes the code
 * to a sensitive-permission guide dialog, an EasyPermissions rationale dialog, or the framework
 * host. Whichever callback answers the code removes its entries, emits one combined list and
 * completes.
 */
package com.calteno.open.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentHostCallback;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.permission.handler.SpecialJumpHandler;
import com.calteno.open.permission.interfaces.IActivityResultCallback;
import com.calteno.open.permission.interfaces.IDialogCallback;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import pub.devrel.easypermissions.EasyPermissions;

import io.reactivex.rxjava3.core.Observable;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;
import unnamed.CollectionUtils3;
import unnamed.ReflectionHelper2;

public class RxPermissionsAppFragment extends Fragment implements EasyPermissions.RationaleCallbacks, IRxPermissionsFragment {

    /**
     * Built by reflection in onAttach and left null if that fails, in which case
     * somePermissionPermanentlyDenied answers false.
     */
    public PermissionHelper<Activity> permissionHelper;

    /**
     * Pending subjects keyed by request code; an entry lives only until its first result, since
     * every result path removes it before emitting, and generateRequestCode never reuses a code
     * present here.
     */
    public SparseArray<PublishSubject<List<Permission>>> subjects = new SparseArray<>();

    /**
     * Scratch list rebuilt by each request call; requestPermissionsObservable copies it, so a
     * later call cannot change an earlier request's result.
     */
    @NonNull
    public List<String> grantedPermissions = new ArrayList<>();

    /**
     * Set by requestSensitive, then captured and reset to null by requestPermissionsObservable so
     * the text applies to one request only.
     */
    @Nullable
    public String dialogTitle;

    @Nullable
    public String dialogContent;

    /**
     * Filled only on the single sensitive-permission path; checkPermissionsResult does nothing for
     * a code without an entry here.
     */
    @NonNull
    public Map<Integer, List<Permission>> permissionsByRequestCode = new HashMap<>();

    /**
     * Permissions counted as granted when the code was issued; appended as granted to the final
     * result.
     */
    @NonNull
    public Map<Integer, List<String>> grantedPermissionsByRequestCode = new HashMap<>();

    /**
     * Permissions shown in a rationale dialog, reported as not granted if the user declines it.
     */
    @NonNull
    public Map<Integer, String[]> rationalePermissionsByRequestCode = new HashMap<>();

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {
        PublishSubject<List<Permission>> subject = subjects.get(requestCode);
        if (subject == null) {
            return;
        }

        // Removing the subject first makes any later callback for the same code return early, so
        // the subscriber sees one emission.
        subjects.remove(requestCode);
        List<Permission> permissions = new ArrayList<>();
        // The permissions counted as granted are reported as granted; the ones the rationale was
        // shown for are reported as not granted.
        for (String permission : grantedPermissionsByRequestCode.remove(requestCode)) {
            permissions.add(new Permission(permission, true));
        }
        // Null when no rationale was shown for this code, so the denied part is then skipped.
        String[] deniedPermissions = rationalePermissionsByRequestCode.remove(requestCode);
        if (deniedPermissions != null) {
            for (String permission : deniedPermissions) {
                permissions.add(new Permission(permission, false));
            }
        }
        subject.onNext(permissions);
        subject.onComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes stored by the sensitive path have an entry in permissionsByRequestCode; other
        // activity results return without effect.
        checkPermissionsResult(requestCode);
    }

    /**
     * {@link Fragment#onCreate(Bundle)}
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its maps across configuration changes, so pending subjects still
        // exist when results arrive.
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // No pending subject means the code was not issued by this fragment or was already
        // answered.
        PublishSubject<List<Permission>> subject = subjects.get(requestCode);
        if (subject == null) {
            return;
        }

        subjects.remove(requestCode);

        List<Permission> rxResults = new ArrayList<>();
        // Pairs each name with the grant result at the same index, e.g. CAMERA with
        // PERMISSION_DENIED gives Permission(CAMERA, false).
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            rxResults.add(new Permission(permissions[i], granted));
        }

        // Appends the permissions counted as granted when this request was made.
        rationalePermissionsByRequestCode.remove(requestCode);
        for (String permission : grantedPermissionsByRequestCode.remove(requestCode)) {
            rxResults.add(new Permission(permission, true));
        }

        // Emits the system answers followed by the earlier granted ones, then completes.
        subject.onNext(rxResults);
        subject.onComplete();
    }

    @Override
    public Observable<List<Permission>> request(@Nullable String rationale, @NonNull String... permissions) {
        // Without a context nothing can be checked on API 23+, so an empty list is emitted at
        // once; below 23 no context is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext() == null) {
            AssertUtil.d("fragment is not currently associated with context.");
            return Observable.just(Collections.<Permission>emptyList());
        }

        grantedPermissions.clear();
        List<String> filteredPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // Example on API 30: asking CAMERA (not granted, not flagged) and INTERNET (granted)
            // leaves CAMERA to request and INTERNET in grantedPermissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if(!PermissionUtil.hasSensitivePermission(getContext(), new String[]{permission})){
                    filteredPermissions.add(permission);
                } else {
                    grantedPermissions.add(permission);
                }
            } else {
                grantedPermissions.add(permission);
            }
        }
        return requestPermissionsObservable(rationale, filteredPermissions);
    }

    @Override
    public Observable<List<Permission>> request(@NonNull String rationale, @NonNull List<String> permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext() == null) {
            AssertUtil.d("fragment is not currently associated with context.");
            return Observable.just(Collections.<Permission>emptyList());
        }

        grantedPermissions.clear();
        List<String> filteredPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if(!PermissionUtil.hasSensitivePermission(getContext(), new String[]{permission})){
                    filteredPermissions.add(permission);
                } else {
                    grantedPermissions.add(permission);
                }
            } else {
                grantedPermissions.add(permission);
            }
        }
        return requestPermissionsObservable(rationale, filteredPermissions);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean somePermissionPermanentlyDenied(@NonNull List<String> perms) {
        // Delegates to EasyPermissions, which needs the helper built in onAttach.
        if (permissionHelper != null) {
            return permissionHelper.somePermissionPermanentlyDenied(perms);
        }

        return false;
    }

    @Override
    public Observable<List<Permission>> requestSensitive(@Nullable String rationale, @Nullable String dialogTitle, @Nullable String dialogContent, @NonNull String permission) {
        // These fields are taken by the request made below and cleared for later requests.
        this.dialogTitle = dialogTitle;
        this.dialogContent = dialogContent;
        // Passing one permission lets requestPermissions take its single-permission sensitive
        // branch when PermissionUtil.isSensitivePermissions matches.
        return request(rationale, permission);
    }

    /**
     * {@link Fragment#onAttach(Activity)}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The helper is built by class name through ReflectionHelper2; any failure is logged
            // through AssertUtil.e and leaves permissionHelper null.
            permissionHelper = (PermissionHelper) ReflectionHelper2.createInstance(
                    "pub.devrel.easypermissions.helper.ActivityPermissionHelper",
                    new Class[]{Activity.class}, new Object[]{activity});
        } catch (Throwable e) {
            AssertUtil.e(e);
        }
    }

    /**
     * request permissions from framework
     *
     * @param requestCode [0,65536) generated by {@link #generateRequestCode()}
     * @param permissions required permissions
     */
    public final void requestPermissions(int requestCode, @NonNull String[] permissions, @Nullable String rationale) {
        //check sensitive permission
        if (permissions.length == 1
                && PermissionUtil.isSensitivePermissions(permissions[0])) {
            // The permission is first recorded as not granted; checkPermissionsResult later
            // rechecks its real state for this code.
            List<Permission> permissionList = new ArrayList<>();

            for (int i = 0; i < permissions.length; i++) {
                permissionList.add(new Permission(permissions[i], false));
            }

            permissionsByRequestCode.put(requestCode, permissionList);

            PermissionUtil.showPermissionGuideDialog(
                    this,
                    PermissionUtil.getSensitiveDialogTitle(permissions, dialogTitle),
                    PermissionUtil.getSensitiveDialogContent(permissions, dialogContent),
                    new IDialogCallback() {
                        @Override
                        public void onConfirm() {
                            // On confirm, SpecialJumpHandler takes the list and the same request
                            // code.
                            new SpecialJumpHandler<>(RxPermissionsAppFragment.this)
                                    .invokeRequest(permissionList, requestCode);
                        }

                        @Override
                        public void onCancel() {
                            //check result
                            checkPermissionsResult(requestCode);
                        }
                    }
            );
        } else if (!TextUtils.isEmpty(rationale)) {
            // A non-empty rationale goes through EasyPermissions before any system dialog.
            showRationaleDialog(rationale, requestCode, permissions);
        } else {
            //common permission
            if (Build.VERSION.SDK_INT >= 23) {
                // Reads the inherited mHost field by reflection and asks the host directly,
                // throwing if the fragment is detached.
                FragmentHostCallback mHost = (FragmentHostCallback) ReflectionHelper2.getInheritedFieldValue(this, "mHost");
                if (mHost == null) {
                    throw new IllegalStateException("Fragment " + this + " not attached to Activity");
                }
                mHost.onRequestPermissionsFromFragment(this, permissions, requestCode);
            } else {
                // Not reached through request(), which below API 23 counts every permission as
                // granted and so never builds a non-empty array.
                AssertUtil.d("");
            }
        }
    }

    /**
     * request framework permissions, and return permission request result
     *
     * @param rationale   if has rationale, user can see it before request system dialog appears
     * @param permissions required permissions
     * @return request result observable
     */
    public final Observable<List<Permission>> requestPermissionsObservable(
            @Nullable String rationale,
            @NonNull List<String> permissions) {
        // The dialog text is captured and cleared here, because the request itself runs only at
        // subscription, possibly after other calls have changed the fields.
        String[] array = permissions.toArray(new String[0]);
        String title = dialogTitle;
        String content = dialogContent;
        dialogTitle = null;
        dialogContent = null;

        // Nothing left to ask: the granted list is emitted synchronously with no request code.
        if (array.length == 0) {
            List<Permission> permissionList = new ArrayList<>();
            for (String permission : grantedPermissions) {
                permissionList.add(new Permission(permission, true));
            }
            return Observable.just(permissionList);
        } else {
            // Copied now so later clears of grantedPermissions do not touch this request.
            List<String> granted = new ArrayList<>(grantedPermissions);
            PublishSubject<List<Permission>> subject = PublishSubject.create();
            // Nothing is requested until subscription; each subscription draws a new code and
            // makes a new request.
            return subject.doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Throwable {
                    //generate request code
                    int requestCode = generateRequestCode();

                    //keep this subject, continue after results
                    subjects.put(requestCode, subject);
                    grantedPermissionsByRequestCode.put(requestCode, granted);

                    //request permissions
                    dialogTitle = title;
                    dialogContent = content;
                    requestPermissions(requestCode, array, rationale);
                    dialogTitle = null;
                    dialogContent = null;
                }
            });
        }
    }

    /**
     * used for checking runtime permissions, called from Fragment#onActivityResult
     * and when the permission guide dialog is cancelled
     *
     * @param requestCode permission request code
     */
    public final void checkPermissionsResult(int requestCode) {
        // Removed first so a second call for the same code finds nothing and returns.
        List<Permission> permissions = permissionsByRequestCode.remove(requestCode);
        if (CollectionUtils3.isCollectionEmpty(permissions)) {
            return;
        }

        PublishSubject<List<Permission>> subject = subjects.get(requestCode);
        if (subject == null) {
            return;
        }
        subjects.remove(requestCode);
        // The granted list is dropped, not appended, on this path; the emitted list is whatever
        // PermissionUtil reports for the stored permissions.
        grantedPermissionsByRequestCode.remove(requestCode);

        // PermissionUtil rechecks the stored permissions against the host activity and the
        // callback emits its list and completes the subject.
        PermissionUtil.checkPermissionOnActivityResult(
                getHostActivity(),
                permissions,
                new IActivityResultCallback() {
                    @Override
                    public void onChecked(List<Permission> permissionList) {
                        subject.onNext(permissionList);
                        subject.onComplete();
                    }
                }
        );
    }

    /**
     * Shows a prompt dialog
     *
     * @param rationale   rationale message you want user see before ask a permission
     * @param requestCode {@link #requestPermissions}
     * @param permissions {@link #requestPermissions}
     */
    public final void showRationaleDialog(@Nullable String rationale,
                                     int requestCode,
                                     @NonNull String... permissions) {
        // Stored so onRationaleDenied can report these permissions as not granted.
        rationalePermissionsByRequestCode.put(requestCode, permissions);
        // PermissionRequest is built by reflection with positional arguments: helper, permissions,
        // code, rationale, OK and Cancel labels, and -1 as the last value.
        PermissionRequest permissionRequest = (PermissionRequest) ReflectionHelper2.createInstance(
                "pub.devrel.easypermissions.PermissionRequest",
                new Class[]{
                        PermissionHelper.class,
                        String[].class,
                        Integer.class,
                        String.class,
                        String.class,
                        String.class,
                        Integer.class
                },
                new Object[]{
                        permissionHelper,
                        permissions,
                        requestCode,
                        rationale,
                        getString(android.R.string.ok),
                        getString(android.R.string.cancel),
                        -1
                }
        );
        // EasyPermissions shows the rationale dialog; a decline arrives in onRationaleDenied
        // through RationaleCallbacks.
        EasyPermissions.requestPermissions(permissionRequest);
    }

    /**
     * random generate int in range [0,65536)
     *
     * @return request code between [0,65536)
     */
    public final int generateRequestCode() {
        int requestCode;
        Random random = new Random();
        do {
            // Draws from [0, 65536) and retries while the code is still pending, e.g. if 1234 has
            // a subject another value is drawn.
            requestCode = random.nextInt(65536);
        } while (subjects.get(requestCode) != null);

        return requestCode;
    }

}
