/*
 * Runs Android runtime permission requests from a retained fragment and reports each one as an
 * RxJava Observable of Permission results. The public request methods split the given permissions
 * into ones already held and ones still needed. requestInner builds a PublishSubject whose
 * subscription assigns a random request code, records state under that code, and calls doRequest,
 * which picks a guide dialog, an EasyPermissions request with rationale, or a plain
 * requestPermissions call. The result handlers each remove the entries for their code, emit one
 * list and complete. Every method first checks AndroidInstantRuntime.support with its key and,
 * when true, hands the call to ipChange.ipc$dispatch and skips its own body.
 */
package com.calteno.open.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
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
import java.util.concurrent.atomic.AtomicInteger;

import pub.devrel.easypermissions.EasyPermissions;

import io.reactivex.rxjava3.core.Observable;
import unnamed.CollectionUtils3;

/**
 * Hosting Fragment.
 */

public class RxPermissionsFragment extends Fragment implements EasyPermissions.RationaleCallbacks, IRxPermissionsFragment {

    /**
     * Checked at the start of every method, including the anonymous callbacks' own copies; when
     * support reports the method's key, the call goes to ipc$dispatch instead of the code below.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Pending subjects keyed by request code; an entry lives from subscription until a result
     * handler removes it, and generateRequestCode avoids any code still present here.
     */
    private SparseArray<PublishSubject<List<Permission>>> mSubjects = new SparseArray<>();

    /**
     * Permissions already held at the latest request() call. It is cleared on each call and copied
     * per request, so each result reflects the split of its own call.
     */
    @NonNull
    private List<String> mAlreadyGrantedPermission = new ArrayList<>();

    /**
     * Snapshot of permissions held when each request was made, keyed by request code; the result
     * handlers append these as granted after the asked-for ones.
     */
    @NonNull
    private SparseArray<List<String>> mAlreadyGrantedByCode = new SparseArray<>();

    /**
     * Permissions actually asked for under each code; only onRationaleDenied reads it, because it
     * receives no per-permission results of its own.
     */
    @NonNull
    private SparseArray<String[]> mRequestedByCode = new SparseArray<>();

    /**
     * Title for the next sensitive guide dialog; requestInner takes and clears it, and the
     * subscription sets it back only while doRequest runs.
     */
    @Nullable
    private String mSensitiveDialogTitle;

    @Nullable
    private String mSensitiveDialogContent;

    /**
     * Sensitive permissions waiting for a return from the guide dialog or settings, keyed by
     * request code, each first recorded as not granted.
     */
    @NonNull
    private Map<Integer, List<Permission>> mSensitivePermissionMap = new HashMap<>();

    /**
     * Invoked when {@link EasyPermissions} check that the permissions are not permanently denied.
     *
     * @param requestCode used to map {@link #mSubjects}
     */
    @Override
    public void onRationaleAccepted(int requestCode) {
        // Apart from the dispatch check nothing happens here, so the subject for this code stays
        // in mSubjects until another handler removes it.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10136")) {
            ipChange.ipc$dispatch("10136", new Object[]{this, Integer.valueOf(requestCode)});
        }
    }

    /**
     * Invoked when {@link EasyPermissions} check that permission(s) have been permanently denied.
     *
     * @param requestCode used to map {@link #mSubjects}
     */
    @Override
    public void onRationaleDenied(int requestCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10276")) {
            ipChange.ipc$dispatch("10276", new Object[]{this, Integer.valueOf(requestCode)});
        } else {
            // A code with no subject is not pending, for example already answered, so nothing is
            // emitted.
            PublishSubject<List<Permission>> subject = mSubjects.get(requestCode);
            if (subject == null) {
                return;
            }
            mSubjects.remove(requestCode);
            // Defaults keep this working if only the subject was stored; e.g. requested [CAMERA]
            // with RECORD_AUDIO held yields [CAMERA false, RECORD_AUDIO true].
            List<String> alreadyGranted = mAlreadyGrantedByCode.get(requestCode, Collections.emptyList());
            mAlreadyGrantedByCode.remove(requestCode);
            String[] requested = mRequestedByCode.get(requestCode, new String[0]);
            mRequestedByCode.remove(requestCode);

            // Requested permissions are reported as denied, followed by those held beforehand.
            List<Permission> permissionList = new ArrayList<>();
            for (String permission : requested) {
                permissionList.add(new Permission(permission, false));
            }
            for (String permission : alreadyGranted) {
                permissionList.add(new Permission(permission, true));
            }
            // One list is emitted, then completion, so subscribers see exactly one result per
            // request.
            subject.onNext(permissionList);
            subject.onComplete();
        }
    }

    /**
     * Returns the activity this fragment is attached to.
     */
    @Override
    public Activity getHostActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9776")) {
            return (Activity) ipChange.ipc$dispatch("9776", new Object[]{this});
        } else {
            // getActivity returns null while the fragment is not attached.
            return getActivity();
        }
    }

    /**
     * Receives the result of the runtime permission request.
     *
     * @param requestCode  used to map {@link #mSubjects}
     * @param permissions  result of request permissions
     * @param grantResults result of request permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10355")) {
            ipChange.ipc$dispatch("10355", new Object[]{this, Integer.valueOf(requestCode), permissions, grantResults});
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The code is removed from all three maps before emitting, which frees it for
        // generateRequestCode.
        PublishSubject<List<Permission>> subject = mSubjects.get(requestCode);
        if (subject == null) {
            return;
        }
        mSubjects.remove(requestCode);
        List<String> alreadyGranted = mAlreadyGrantedByCode.get(requestCode, Collections.emptyList());
        mAlreadyGrantedByCode.remove(requestCode);
        mRequestedByCode.remove(requestCode);

        List<Permission> permissionList = new ArrayList<>();
        // Results are paired by index, so grantResults must be at least as long as permissions;
        // e.g. [CAMERA, LOCATION] with [GRANTED, DENIED] gives CAMERA true, LOCATION false. An
        // interrupted request arrives with empty arrays, leaving only the held permissions.
        for (int index = 0; index < permissions.length; index++) {
            boolean granted = grantResults[index] == PackageManager.PERMISSION_GRANTED;
            permissionList.add(new Permission(permissions[index], granted));
        }
        for (String permission : alreadyGranted) {
            permissionList.add(new Permission(permission, true));
        }
        subject.onNext(permissionList);
        subject.onComplete();
    }

    /**
     * OnActivityResult result of request single permission in Settings.
     * Note: it is not effective to request multiple permission because of different activity result.
     *
     * @param requestCode result of request single permissions
     * @param resultCode  result of request single permissions
     * @param data        result of request single permissions
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9914")) {
            ipChange.ipc$dispatch("9914", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
        } else {
            super.onActivityResult(requestCode, resultCode, data);

            // Every activity result reaches here, but only codes recorded in
            // mSensitivePermissionMap lead to an emission.
            handleSensitivePermissionResult(requestCode);
        }
    }

    /**
     * Handle the sensitive permission result.
     *
     * @param requestCode the request code that to map {@link #mSubjects} and {@link #mSensitivePermissionMap}.
     */
    private void handleSensitivePermissionResult(int requestCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9830")) {
            ipChange.ipc$dispatch("9830", new Object[]{this, Integer.valueOf(requestCode)});
            return;
        }
        // Removing the entry first means a second call for the same code, from onCancel and
        // onActivityResult, finds nothing and returns.
        List<Permission> sensitivePermissions = mSensitivePermissionMap.remove(requestCode);
        if (CollectionUtils3.isCollectionEmpty(sensitivePermissions)) {
            return;
        }
        PublishSubject<List<Permission>> subject = mSubjects.get(requestCode);
        if (subject == null) {
            return;
        }
        // The maps are cleared before the check runs; the callback below keeps its own reference
        // to the subject, so the emission still reaches subscribers.
        mSubjects.remove(requestCode);
        mAlreadyGrantedByCode.remove(requestCode);
        mRequestedByCode.remove(requestCode);

        // PermissionUtil rechecks the current state of the recorded sensitive permissions and
        // hands the resulting list to onChecked, which emits it.
        PermissionUtil.checkPermissionOnActivityResult(getContext(), sensitivePermissions, new IActivityResultCallback() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onChecked(List<Permission> result) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "9417")) {
                    ipChange2.ipc$dispatch("9417", new Object[]{this, result});
                    return;
                }
                subject.onNext(result);
                subject.onComplete();
            }
        });
    }

    /**
     * 申请权限
     *
     * @param rationale        Using reason of permission
     * @param permissionsArray request permissions
     */
    private Observable<List<Permission>> requestInner(@Nullable String rationale,
                                                                 @NonNull List<String> permissionsArray) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10693")) {
            return (Observable) ipChange.ipc$dispatch("10693", new Object[]{this, rationale, permissionsArray});
        }
        String[] permissions = permissionsArray.toArray(new String[]{});
        // The dialog texts are taken now and cleared, so they belong only to this request; the
        // subscription puts them back just for its doRequest call.
        String title = mSensitiveDialogTitle;
        String content = mSensitiveDialogContent;
        mSensitiveDialogTitle = null;
        mSensitiveDialogContent = null;

        // Nothing is left to ask for, so the held permissions are emitted at once as granted and
        // no code is assigned; e.g. request(null, CAMERA) with CAMERA held emits [CAMERA true].
        if (permissions.length == 0) {
            List<Permission> result = new ArrayList<>();
            for (String p : mAlreadyGrantedPermission) {
                result.add(new Permission(p, true));
            }
            return Observable.just(result);
        }

        PublishSubject<List<Permission>> subject = PublishSubject.create();
        // Copied because mAlreadyGrantedPermission is cleared and refilled by the next request
        // call.
        List<String> alreadyGranted = new ArrayList<>(mAlreadyGrantedPermission);
        // Holds the code assigned at subscription so the subscriber registered below, created
        // before any code exists, can read it; it is 0 until then.
        AtomicInteger requestCode = new AtomicInteger();
        // Subscribed at build time, so it receives every list this subject emits, alongside the
        // caller's own subscribers.
        subject.subscribe((List<Permission> grants) -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "9907")) {
                ipChange2.ipc$dispatch("9907", new Object[]{this, rationale, requestCode, grants});
                return;
            }
            // Location permission not granted for the comment scene: show a guide dialog.
            if (TextUtils.equals(rationale, "live_location_comment") && !PermissionUtil.isLocationPermissionGranted(grants)) {
                // The dialog uses this fragment as host and the location title and content
                // strings; confirming hands the emitted grants and this request's code to
                // SpecialJumpHandler.
                PermissionUtil.showPermissionGuideDialog(this,
                        getContext().getString(R.string.live_request_location_title),
                        getContext().getString(R.string.live_request_location_content), new IDialogCallback() {

                            private static transient /* synthetic */ IpChange $ipChange;

                            @Override
                            public void onCancel() {
                                IpChange ipChange3 = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange3, "9094")) {
                                    ipChange3.ipc$dispatch("9094", new Object[]{this});
                                } else {
                                    // Cancelling only logs; the result has already been emitted to
                                    // subscribers.
                                    Log.e("LIVE_PERM", "CANCEL");
                                }
                            }

                            @Override
                            public void onConfirm() {
                                IpChange ipChange3 = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange3, "9159")) {
                                    ipChange3.ipc$dispatch("9159", new Object[]{this});
                                } else {
                                    SpecialJumpHandler<RxPermissionsFragment> specialJumpHandler = new SpecialJumpHandler<>(RxPermissionsFragment.this);
                                    specialJumpHandler.invokeRequest(grants, requestCode.get());
                                }
                            }
                        });
            }
            // Runs after each emission whether or not the dialog was shown.
            requestCode.set(0);
        });
        // The request starts on subscription, not when this method returns; each new subscription
        // draws another code and calls doRequest again with the same subject.
        return subject.doOnSubscribe(new Consumer<Disposable>() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override // io.reactivex.rxjava3.functions.Consumer
            public void accept(Disposable disposable) throws Throwable {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "9211")) {
                    ipChange2.ipc$dispatch("9211", new Object[]{this, disposable});
                    return;
                }
                // The code is chosen only now, so it is unique among pending subjects at the
                // moment of the request.
                int pCode = generateRequestCode();
                requestCode.set(pCode);

                // All three maps must be filled before doRequest, because a result handler may
                // look them up under this code.
                mSubjects.put(pCode, subject);
                mAlreadyGrantedByCode.put(pCode, alreadyGranted);
                mRequestedByCode.put(pCode, permissions);
                // Restored only around doRequest, which reads them when building a sensitive
                // dialog, then cleared so later requests fall back to defaults.
                mSensitiveDialogTitle = title;
                mSensitiveDialogContent = content;
                doRequest(pCode, permissions, rationale);
                mSensitiveDialogTitle = null;
                mSensitiveDialogContent = null;
            }
        });
    }

    /**
     * Do permission request.
     *
     * @param requestCode       the request code that to map {@link #mSubjects}.
     * @param requestPermission request permission list.
     * @param rationale         the request permission reason.
     */
    private void doRequest(final int requestCode, @NonNull String[] requestPermission, @Nullable String rationale) {
        // The sensitive branch is taken only for a single permission that PermissionUtil flags;
        // multi-permission requests always use the system request.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9499")) {
            ipChange.ipc$dispatch("9499", new Object[]{this, Integer.valueOf(requestCode), requestPermission, rationale});
        } else if (requestPermission.length == 1 && PermissionUtil.isSensitivePermissions(requestPermission[0])) {
            // To check the current permission result when the user returns to the current page, if it is not obtained, the current request request needs to obtain the result.
            final List<Permission> sensitivePermissions = new ArrayList<>();
            for (int index = 0; index < requestPermission.length; index++) {
                sensitivePermissions.add(new Permission(requestPermission[index], false));
            }
            // Stored before the dialog is shown so that both onCancel and onActivityResult can
            // find this code.
            mSensitivePermissionMap.put(requestCode, sensitivePermissions);

            // The result is read back in onActivityResult after returning from the settings page.
            PermissionUtil.showPermissionGuideDialog(RxPermissionsFragment.this,
                    PermissionUtil.getSensitiveDialogTitle(requestPermission, mSensitiveDialogTitle),
                    PermissionUtil.getSensitiveDialogContent(requestPermission, mSensitiveDialogContent),
                    new IDialogCallback() {

                        private static transient /* synthetic */ IpChange $ipChange;

                        @Override
                        public void onConfirm() {
                            IpChange ipChange2 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange2, "9288")) {
                                ipChange2.ipc$dispatch("9288", new Object[]{this});
                            } else {
                                SpecialJumpHandler<RxPermissionsFragment> specialJumpHandler = new SpecialJumpHandler<>(RxPermissionsFragment.this);
                                // SpecialJumpHandler receives this code, so the matching
                                // onActivityResult resolves the pending request.
                                specialJumpHandler.invokeRequest(sensitivePermissions, requestCode);
                            }
                        }

                        @Override
                        public void onCancel() {
                            IpChange ipChange2 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange2, "9229")) {
                                ipChange2.ipc$dispatch("9229", new Object[]{this});
                            } else {
                                // Simulate the permission request callback after popping up the guide page.
                                handleSensitivePermissionResult(requestCode);
                            }
                        }
                    });
        } else if (!TextUtils.isEmpty(rationale)) {
            // A non-empty rationale routes the request through EasyPermissions with this fragment
            // and code.
            EasyPermissions.requestPermissions(this, rationale, requestCode, requestPermission);
        } else {
            // The fragment's own request; the system answers in onRequestPermissionsResult with
            // the same code.
            requestPermissions(requestPermission, requestCode);
        }
    }

    /**
     * Generate a requestCode that does not exist in {@link #mSubjects}.
     *
     * @return requestCode.
     */
    private int generateRequestCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9690")) {
            return ((Integer) ipChange.ipc$dispatch("9690", new Object[]{this})).intValue();
        }
        // Codes are drawn from 0 to 65535, the range Fragment permission and activity request
        // codes must fit in; a draw that hits a pending code, e.g. 4211 still in mSubjects, is
        // retried.
        Random random = new Random();
        int requestCode;
        do {
            requestCode = random.nextInt(65536);
        } while (mSubjects.get(requestCode) != null);
        return requestCode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10126")) {
            ipChange.ipc$dispatch("10126", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes preserves the pending maps and
        // subjects, so results arriving after a rotation still find their request.
        setRetainInstance(true);
    }

    @Override
    public Observable<List<Permission>> request(@Nullable String rationale, @NonNull String... permissions) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10475")) {
            return (Observable) ipChange.ipc$dispatch("10475", new Object[]{this, rationale, permissions});
        } else if (getContext() == null) {
            AssertUtil.failWith("fragment is not currently associated with context.");
            return Observable.just(Collections.emptyList());
        } else {
            // Cleared and refilled per call; e.g. [CAMERA, LOCATION] with CAMERA held gives held
            // [CAMERA] and asks only for LOCATION.
            mAlreadyGrantedPermission.clear();
            List<String> permissionList = new ArrayList<>();
            for (String p : permissions) {
                if (PermissionUtil.hasPermissions(getContext(), p)) {
                    mAlreadyGrantedPermission.add(p);
                } else {
                    permissionList.add(p);
                }
            }
            return requestInner(rationale, permissionList);
        }
    }

    @Override
    public Observable<List<Permission>> request(@Nullable String rationale, @NonNull List<String> permissionList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10672")) {
            return (Observable) ipChange.ipc$dispatch("10672", new Object[]{this, rationale, permissionList});
        } else if (getContext() == null) {
            AssertUtil.failWith("fragment is not currently associated with context.");
            return Observable.just(Collections.emptyList());
        } else {
            // Same split as the varargs overload, for callers holding a List.
            mAlreadyGrantedPermission.clear();
            List<String> requestList = new ArrayList<>();
            for (String permission : permissionList) {
                if (PermissionUtil.hasPermissions(getContext(), permission)) {
                    mAlreadyGrantedPermission.add(permission);
                } else {
                    requestList.add(permission);
                }
            }
            return requestInner(rationale, requestList);
        }
    }

    @Override
    public Observable<List<Permission>> requestSensitive(@Nullable String rationale,
                                                                    @Nullable String sensitiveDialogTitle,
                                                                    @Nullable String sensitiveDialogContent,
                                                                    @NonNull String permission) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10698")) {
            return (Observable) ipChange.ipc$dispatch("10698", new Object[]{this, rationale, sensitiveDialogTitle, sensitiveDialogContent, permission});
        }
        // These texts are taken by the request made below and cleared for later requests.
        mSensitiveDialogTitle = sensitiveDialogTitle;
        mSensitiveDialogContent = sensitiveDialogContent;
        // Delegates to the varargs overload with a single permission, which is what lets doRequest
        // take its sensitive branch.
        return request(rationale, permission);
    }

    @Override
    public boolean somePermissionPermanentlyDenied(@NonNull List<String> perms) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10836")) {
            return ((Boolean) ipChange.ipc$dispatch("10836", new Object[]{this, perms})).booleanValue();
        }
        // Delegates to EasyPermissions with this fragment as host.
        return EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }
}
