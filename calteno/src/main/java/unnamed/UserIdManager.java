/*
 * Fetches the logged-in user's id in the background and stores it in AccountManager2, keeping at
 * most one fetch in flight. A fetch starts from isUserIdReady or initialUpdate while no id has
 * been stored. It can also start from intercept when an outgoing request finds AccountManager2's
 * id at 0 or below. requestUserId guards entry with the requesting flag, which the RxJava chain
 * clears when the fetch ends. A successful response stores the id and query flag, then marks
 * userIdReady; any failure leaves it false, so a later trigger retries.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 异步获取登录状态下的userId
 */
public class UserIdManager {
    private transient static IpChange $ipChange;

    /**
     * True while a fetch is in flight. requestUserId sets it and resetRequesting clears it.
     */
    public AtomicBoolean requesting;
    /**
     * Set to true only after a successful parse, and never reset within this class.
     */
    public boolean userIdReady;

    public static UserIdManager getInstance() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "18798")) {
            UserIdManager result = (UserIdManager)change.ipc$dispatch("18798", new Object[0]);
            return result;
        } else {
            return UserIdManager.SingletonHolder.getInstance();
        }
    }

    private void resetRequesting() throws Throwable {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "18823")) {
            change.ipc$dispatch("18823", new Object[]{this});
        } else {
            // compareAndSet leaves the flag unchanged if it is already false.
            this.requesting.compareAndSet(true, false);
            DebugLog.debug("reset mRequesting to false");
        }
    }

    private void onResponse(CommonCallback.Response response) throws Throwable {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "18824")) {
            change.ipc$dispatch("18824", new Object[]{this, response});
        } else {
            this.handleUserIdResponse(response);
        }
    }

    public boolean isUserIdReady() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "18735")) {
            return ((Boolean)change.ipc$dispatch("18735", new Object[]{this})).booleanValue();
        } else {
            // When not ready, this starts a fetch that finishes later. The value returned on that
            // call is normally still false, so callers must ask again.
            if(!this.userIdReady) {
                this.initialUpdate();
            }

            return this.userIdReady;
        }
    }

    public void initialUpdate() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "18780")) {
            change.ipc$dispatch("18780", new Object[]{this});
        } else {
            if(!this.userIdReady) {
                if(this.requestUserId()) {
                    DebugLog.info(String.format("initialUpdate, begin..."));
                } else {
                    DebugLog.debug(String.format("initialUpdate, but already running"));
                }
            }

        }
    }

    public RpcRequest intercept(RpcRequest request) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "18811")) {
            return (RpcRequest)change.ipc$dispatch("18811", new Object[]{this, request});
        } else {
            // Requests for the user-id API itself are exempt, compared case-insensitively. Any
            // other request starts a fetch only while AccountManager2 holds no positive id. The
            // request is always returned unchanged.
            if(!request.getApiName().equalsIgnoreCase("emas.usercenter.user.id.getUserId") && AccountManager2.getInstance().getUserId() <= 0L) {
                if(this.requestUserId()) {
                    DebugLog.info(String.format("intercept interface %s, begin...", request.getApiName()));
                } else {
                    DebugLog.debug(String.format("intercept interface %s, but already running", request.getApiName()));
                }
            }

            return request;
        }
    }

    @SuppressLint({"DefaultLocale"})
    public final void handleUserIdResponse(CommonCallback.Response response) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "18831")) {
            change.ipc$dispatch("18831", new Object[]{this, response});
        } else if(response.getCode() != 0) {
            DebugLog.error(String.format("getUserId failed, code:%d", new Object[]{Integer.valueOf(response.getCode())}));
        } else {
            DebugLog.info(String.format("getUserId ret:%s", new Object[]{response.getData()}));

            try {
                // Any Throwable from parsing or the setters is swallowed. If setUserId succeeds
                // but a later step throws, the id stays stored while userIdReady remains false.
                UserQueryParams e = (UserQueryParams)ResponseUtils.parseResponse(response, UserQueryParams.class);
                AccountManager2.getInstance().setUserId(e.userId);
                AccountManager2.getInstance().setQueryFlagPersisted(e.queryFlag);
                this.userIdReady = true;
            } catch (Throwable ignored) {
                ;
            }

        }
    }

    public final boolean requestUserId() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "18849")) {
            return ((Boolean)change.ipc$dispatch("18849", new Object[]{this})).booleanValue();
        } else if(this.requesting.compareAndSet(false, true)) {
            // The callback passed to doFinally() clears the gate. If it never ran, requesting would stay
            // true and every later requestUserId would return false.
            LoginApi.getInstance().fetchUserId().subscribeOn(RxSchedulers.getNewThread()).doFinally(() -> {
                this.resetRequesting();
            }).subscribe((response) -> {
                this.onResponse(response);
            }, (e) -> {
                IpChange change1 = $ipChange;
                if(AndroidInstantRuntime.support(change1, "18828")) {
                    change1.ipc$dispatch("18828", new Object[]{e});
                } else {
                    // Failures are logged and then posted to the default EventBus wrapped in a
                    // ThrowableHolder.
                    DebugLog.error(String.format("getUserId exception happened: %s", new Object[]{e.getMessage()}));
                    EventBus.getDefault().post(new ThrowableHolder(e));
                }

            });
            return true;
        } else {
            return false;
        }
    }

    private UserIdManager() {
        this.requesting = new AtomicBoolean();
        // Construction asserts that it is running in the main process.
        AssertUtil.assertTrue(ProcessUtils.isMainProcess());
    }
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, on the first getInstance call; the
         * JVM runs that initialization once, under a lock.
         */
        public static UserIdManager INSTANCE = new UserIdManager();

        private SingletonHolder() {
        }

        public static UserIdManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
