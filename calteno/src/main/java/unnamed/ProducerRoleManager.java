/*
 * Keeps the signed-in user's producer roles and the current one, publishing both through LiveData
 * and the list also through a PublishSubject. A reload runs an RPC on a new thread and parses
 * ProducerRole objects. Then, on the main thread, handleRoleList picks the role whose matrix id is
 * stored, falling back to the first role, and publishes the list. EventBus login, logout,
 * force-offline and kick events trigger a reload or clearRoles. An account-change listener
 * registered in init switches roles within the loaded list. The requesting flag blocks overlapping
 * unforced requests.
 */
package unnamed;



import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.core.Observable;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.utils.CollectionUtils;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.produce.IProduceService;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.produce.flutter.channel.produce.entry.ProducerRole;
import com.calteno.produce.flutter.channel.produce.entry.RequestRoleListCallBack;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ProducerRoleManager {
    private static transient IpChange $ipChange;
    public final MutableLiveData<ProducerRole> currentRoleLiveData;
    /**
     * Matrix id of the selected role, or -1 when no role is selected or no id could be read from
     * IProduceService.
     */
    public long currentMatrixId;
    /**
     * Set by the first init call, so later calls do nothing.
     */
    public boolean initialized;
    /**
     * SystemClock.elapsedRealtime of the last handled response, read by isRecentlyReloaded; it is
     * 0 until the first response.
     */
    public long lastReloadTime;
    public final MutableLiveData<List<ProducerRole>> roleListLiveData;
    /**
     * Receives every published list, including the empty list from clearRoles. Unlike LiveData, it
     * does not replay the last value to new subscribers.
     */
    public final PublishSubject<List<ProducerRole>> roleListSubject;
    /**
     * True from buildRoleListRequest until the request's doFinally runs; while it is set, unforced
     * builds return null.
     */
    public boolean requesting;

    private ProducerRoleManager() {
        this.roleListLiveData = new MutableLiveData<>();
        this.currentRoleLiveData = new MutableLiveData<>();
        this.currentMatrixId = -1;
        this.initialized = false;
        // Registering here subscribes the single instance to the @Subscribe handlers below for as
        // long as it exists; each handler asks for delivery on the main thread.
        EventBus.getDefault().register(this);
        this.roleListSubject = PublishSubject.create();
    }

    public static ProducerRoleManager getInstance() {
        // The holder class is initialised only on first use, so the one instance and its EventBus
        // registration are created lazily and once.
        return AndroidInstantRuntime.support($ipChange, "28135") ? (ProducerRoleManager) $ipChange.ipc$dispatch("28135", new Object[0]) : SingletonHolder.getInstance();
    }

    private void onAccountChanged(String str) {
        if (AndroidInstantRuntime.support($ipChange, "28149")) {
            $ipChange.ipc$dispatch("28149", new Object[]{this, str});
            return;
        }
        // Only the list already loaded is searched. With roles [7, 42] and account "42", role 42
        // becomes current; an unknown id or a list not yet loaded leaves the selection unchanged.
        // The log line shows the previous id because the switch happens afterwards.
        long parseLong = NumberUtils.parseLong(str);
        MatrixLog.logMatrix("Account Change, current matrix id:" + this.currentMatrixId);
        List<ProducerRole> roleList = getRoleList();
        if (roleList == null) {
            return;
        }
        for (int i = 0; i < roleList.size(); i++) {
            ProducerRole producerRole = roleList.get(i);
            if (producerRole.matrixId == parseLong) {
                setCurrentRole(producerRole);
                return;
            }
        }
    }

    private List<ProducerRole> parseRoleList(CommonCallback.Response response) throws Throwable {
        if (AndroidInstantRuntime.support($ipChange, "28204")) {
            return (List) $ipChange.ipc$dispatch("28204", new Object[]{this, response});
        }
        // The TypeToken carries the List<ProducerRole> element type past erasure. This runs inside
        // the request's map, so a parse exception reaches the subscriber's error handler, and so
        // does a null result, because RxJava's map rejects null.
        return (List) JsonUtils.fromJson(response.getData(), new TypeToken<List<ProducerRole>>() {
        }.getType());
    }

    @NotNull
    public final List<ProducerRole> handleRoleList(List<ProducerRole> list) {
        if (AndroidInstantRuntime.support($ipChange, "28058")) {
            return (List) $ipChange.ipc$dispatch("28058", new Object[]{this, list});
        }
        // Stamped before the empty check, so even an empty response counts as a reload for
        // isRecentlyReloaded.
        this.lastReloadTime = SystemClock.elapsedRealtime();
        // An empty or null list clears all role state and is passed on unchanged to the
        // subscriber, which then reports failure.
        if (CollectionUtils.isEmpty(list)) {
            clearRoles();
            return list;
        }
        // Re-reads the stored matrix id, so the selection follows the account IProduceService
        // reports now; with no service this is -1 and the fallback applies.
        this.currentMatrixId = loadCachedMatrixId();
        MatrixLog.logMatrix("reloadProducerRoleList success, current matrix id:" + this.currentMatrixId + ", role list length:" + list.size());
        Iterator<ProducerRole> it = list.iterator();
        boolean matched = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ProducerRole next = it.next();
            // Example: stored id 42 with roles [7, 42] selects 42; a stored id of -1 or 99 matches
            // nothing, and the fallback below selects 7.
            if (next.matrixId == this.currentMatrixId) {
                setCurrentRole(next);
                MatrixLog.logMatrix("reloadProducerRoleList, match current role" + this.currentMatrixId);
                matched = true;
                break;
            }
        }
        // No role matches the stored matrix id: fall back to the first role
        if (!matched) {
            setCurrentRole(list.get(0));
            MatrixLog.logMatrix("reloadProducerRoleList, default matrix id:" + this.currentMatrixId);
        }
        // Publishing happens after setCurrentRole, so list observers already see the matching
        // current role. setValue needs the main thread, which reloadRoleList provides with
        // observeOn.
        this.roleListLiveData.setValue(list);
        this.roleListSubject.onNext(list);
        return list;
    }

    private void resetRequesting() throws Throwable {
        if (AndroidInstantRuntime.support($ipChange, "28196")) {
            $ipChange.ipc$dispatch("28196", new Object[]{this});
            return;
        }
        // Called from doFinally, so the flag clears on success, on error and on disposal alike.
        this.requesting = false;
    }

    public ProducerRole getCurrentRole() {
        return AndroidInstantRuntime.support($ipChange, "28035") ? (ProducerRole) $ipChange.ipc$dispatch("28035", new Object[]{this}) : this.currentRoleLiveData.getValue();
    }

    public String getCurrentLogoUrl() {
        if (AndroidInstantRuntime.support($ipChange, "28043")) {
            return (String) $ipChange.ipc$dispatch("28043", new Object[]{this});
        }
        try {
            // A missing current role throws NullPointerException here, and the catch turns that
            // into an empty URL.
            return this.currentRoleLiveData.getValue().logoUrl;
        } catch (Throwable unused) {
            return "";
        }
    }

    public List<ProducerRole> getRoleList() {
        return AndroidInstantRuntime.support($ipChange, "28069") ? (List) $ipChange.ipc$dispatch("28069", new Object[]{this}) : this.roleListLiveData.getValue();
    }

    public PublishSubject<List<ProducerRole>> getRoleListSubject() {
        return AndroidInstantRuntime.support($ipChange, "28100") ? (PublishSubject) $ipChange.ipc$dispatch("28100", new Object[]{this}) : this.roleListSubject;
    }

    public void init() {
        if (AndroidInstantRuntime.support($ipChange, "28123")) {
            $ipChange.ipc$dispatch("28123", new Object[]{this});
        } else if (!this.initialized) {
            // Starts the reload before reading the cached id below; handleRoleList reads the
            // stored id again when the response arrives.
            reloadIfLoggedIn();
            IProduceService iProduceService = ServiceManager.instance.getService(IProduceService.class);
            if (iProduceService != null) {
                this.currentMatrixId = loadCachedMatrixId();
                MatrixLog.logMatrix("init, current matrix id:" + this.currentMatrixId);
                iProduceService.registerAccountChangeListener(accountId -> onAccountChanged(accountId));
            }
            this.initialized = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountForceOffline(AccountForceOfflineEvent accountForceOfflineEvent) {
        if (AndroidInstantRuntime.support($ipChange, "28222")) {
            $ipChange.ipc$dispatch("28222", new Object[]{this, accountForceOfflineEvent});
            return;
        }
        // Force-offline, logout and kick all reset the same state through clearRoles.
        clearRoles();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginSuccessEvent loginSuccessEvent) {
        if (AndroidInstantRuntime.support($ipChange, "28240")) {
            $ipChange.ipc$dispatch("28240", new Object[]{this, loginSuccessEvent});
            return;
        }
        IProduceService iProduceService = ServiceManager.instance.getService(IProduceService.class);
        if (iProduceService != null) {
            String currentMatrixAccount = iProduceService.getCurrentMatrixAccount();
            MatrixLog.logMatrix("onLogin, current matrix id:" + currentMatrixAccount);
            if (!TextUtils.isEmpty(currentMatrixAccount)) {
                // An empty matrix account keeps the previous id; in either case handleRoleList
                // reads the stored id again if this reload is handled.
                this.currentMatrixId = NumberUtils.parseLong(currentMatrixAccount);
            }
        }
        // Unforced, so a login that arrives while a request is running starts no second request.
        reloadRoleList(null, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(LogoutEvent logoutEvent) {
        if (AndroidInstantRuntime.support($ipChange, "28249")) {
            $ipChange.ipc$dispatch("28249", new Object[]{this, logoutEvent});
            return;
        }
        clearRoles();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserKicked(UserKickedEvent userKickedEvent) {
        if (AndroidInstantRuntime.support($ipChange, "28286")) {
            $ipChange.ipc$dispatch("28286", new Object[]{this, userKickedEvent});
            return;
        }
        clearRoles();
    }

    public void reloadRoleList(final RequestRoleListCallBack requestRoleListCallBack, boolean force) {
        if (AndroidInstantRuntime.support($ipChange, "28292")) {
            $ipChange.ipc$dispatch("28292", new Object[]{this, requestRoleListCallBack, Boolean.valueOf(force)});
            return;
        }
        // A null observable means an unforced request is already running, and the caller gets a
        // failure result at once.
        Observable<List<ProducerRole>> buildRoleListRequest = buildRoleListRequest(force);
        if (buildRoleListRequest != null) {
            // The RPC and parsing run on a new thread; observeOn moves handleRoleList and both
            // callbacks to the main thread, where LiveData.setValue is allowed.
            buildRoleListRequest.observeOn(AndroidSchedulers.mainThread()).map(new Function<List<ProducerRole>, List<ProducerRole>>() {
                private static transient IpChange $ipChange;

                @Override
                public List<ProducerRole> apply(List<ProducerRole> list) {
                    return AndroidInstantRuntime.support($ipChange, "27996") ? (List) $ipChange.ipc$dispatch("27996", new Object[]{this, list}) : ProducerRoleManager.this.handleRoleList(list);
                }
            }).subscribe(list -> {
                if (AndroidInstantRuntime.support($ipChange, "28166")) {
                    $ipChange.ipc$dispatch("28166", new Object[]{requestRoleListCallBack, list});
                } else if (CollectionUtils.isEmpty(list)) {
                    if (requestRoleListCallBack != null) {
                        requestRoleListCallBack.onRoleListResult(false, null);
                    }
                    MatrixLog.logMatrix("reloadProducerRoleList roleList is empty");
                } else {
                    if (requestRoleListCallBack != null) {
                        requestRoleListCallBack.onRoleListResult(true, list);
                    }
                }
            }, th -> {
                if (AndroidInstantRuntime.support($ipChange, "28172")) {
                    $ipChange.ipc$dispatch("28172", new Object[]{requestRoleListCallBack, th});
                    return;
                }
                // Network, parse and handleRoleList errors all end here and report failure to the
                // callback when one was given.
                th.printStackTrace();
                MatrixLog.logMatrix(th.getMessage());
                if (requestRoleListCallBack != null) {
                    requestRoleListCallBack.onRoleListResult(false, null);
                }
            });
        } else {
            if (requestRoleListCallBack != null) {
                requestRoleListCallBack.onRoleListResult(false, null);
            }
            MatrixLog.logMatrix("reloadProducerRoleList requestObservable is empty");
        }
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised, which the JVM does once, under its
         * class-initialisation lock.
         */
        public static ProducerRoleManager INSTANCE = new ProducerRoleManager();

        private SingletonHolder() {
        }

        public static ProducerRoleManager getInstance() {
            return INSTANCE;
        }
    }

    public final long loadCachedMatrixId() {
        if (AndroidInstantRuntime.support($ipChange, "28053")) {
            return ((Long) $ipChange.ipc$dispatch("28053", new Object[]{this})).longValue();
        }
        // -1 means no stored matrix account and is returned when the service is missing or reports
        // an empty string.
        long matrixId = -1L;
        IProduceService iProduceService = ServiceManager.instance.getService(IProduceService.class);
        if (iProduceService != null) {
            String currentMatrixAccount = iProduceService.getCurrentMatrixAccount();
            if (!TextUtils.isEmpty(currentMatrixAccount)) {
                matrixId = NumberUtils.parseLong(currentMatrixAccount);
                MatrixLog.logMatrix("get disk matrix id:" + matrixId);
            }
        }
        return matrixId;
    }

    public void reloadIfLoggedIn() {
        if (AndroidInstantRuntime.support($ipChange, "28322")) {
            $ipChange.ipc$dispatch("28322", new Object[]{this});
            return;
        }
        IAccountService iAccountService = ServiceManager.instance.getService(IAccountService.class);
        // Without a logged-in account there is nothing to request, so neither a reload nor a
        // callback happens.
        if (iAccountService != null && iAccountService.isLogined()) {
            MatrixLog.logMatrix("has login, reloadProducerRoleList");
            reloadRoleList(null, false);
        }
    }

    /**
     * Returns null while a request is already running, unless {@code force} is set.
     */
    @Nullable
    public Observable<List<ProducerRole>> buildRoleListRequest(boolean force) {
        if (AndroidInstantRuntime.support($ipChange, "28351")) {
            return (Observable) $ipChange.ipc$dispatch("28351", new Object[]{this, Boolean.valueOf(force)});
        } else if (this.requesting && !force) {
            return null;
        } else {
            // Set while building rather than on subscription, so the flag is already up when the
            // observable is returned. Passing force lets two requests overlap, and whichever
            // finishes first clears the flag.
            this.requesting = true;
            // Builds a URL-encoded GET call with version 1.0. subscribeOn places the RPC,
            // doFinally and the parsing map on RxSchedulers.getNewThread().
            return new RpcObservable(RpcRequest.newBuilder().setVersion("1.0").setApiName("emas.zlrmt.c.matrix.facade.getMatrixAccountList").setContentType(ContentType.URL_ENCODE).setMethod(Method.GET).build()).subscribeOn(RxSchedulers.getNewThread()).doFinally(() -> resetRequesting()).map(response -> parseRoleList(response));
        }
    }

    public final void clearRoles() {
        if (AndroidInstantRuntime.support($ipChange, "28371")) {
            $ipChange.ipc$dispatch("28371", new Object[]{this});
            return;
        }
        // Resets the id, publishes an empty list (never null) to both the LiveData and the
        // subject, and sets the current role to null.
        this.currentMatrixId = -1;
        this.roleListLiveData.setValue(Collections.emptyList());
        this.currentRoleLiveData.setValue(null);
        this.roleListSubject.onNext(Collections.emptyList());
    }

    public final void setCurrentRole(ProducerRole producerRole) {
        if (AndroidInstantRuntime.support($ipChange, "28379")) {
            $ipChange.ipc$dispatch("28379", new Object[]{this, producerRole});
            return;
        }
        // producerRole must be non-null because its matrixId is read. The LiveData is updated
        // before the id field, so an observer reading currentMatrixId during that update still
        // sees the old id.
        this.currentRoleLiveData.setValue(producerRole);
        this.currentMatrixId = producerRole.matrixId;
    }

    public boolean isRecentlyReloaded() {
        // True within 3000 ms of the last handled response: a reload at 10000 ms checked at 12500
        // ms gives 2500 < 3000, so true. Because lastReloadTime starts at 0, the result is false
        // before any response once the device has been up for more than 3 s.
        return AndroidInstantRuntime.support($ipChange, "28118") ? ((Boolean) $ipChange.ipc$dispatch("28118", new Object[]{this})).booleanValue() : SystemClock.elapsedRealtime() - this.lastReloadTime < 3000;
    }
}
