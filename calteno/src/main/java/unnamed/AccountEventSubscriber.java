/*
 * Forwards app-wide EventBus events to the Flutter side. One instance is built eagerly in the
 * holder. initialize must be called once. It adds the login plugin to the Flutter plugin registry,
 * registers the event stream handler and subscribes this object to EventBus. Logout, kick and
 * forced-offline events all become the same logout notification on the plugin. Login cancel, login
 * success, route pops and subscribe changes each map to their own plugin call. Profile updates go
 * instead through the event stream sink, inside a task posted to another thread.
 */
package unnamed;

import com.calteno.open.service.module.services.subscribe.SubscribeInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 处理账号关联的其他事件, 将事件转发给 Flutter 层
 */
public class AccountEventSubscriber {

    public static AccountEventSubscriber getInstance() {
        return SingletonHolder.getInstance();
    }

    private AccountEventSubscriber() {
    }

    public static class SingletonHolder {

        /**
         * Built when SingletonHolder is first loaded, so both getInstance methods return this same
         * object.
         */
        public static AccountEventSubscriber instance = new AccountEventSubscriber();

        private SingletonHolder() {

        }

        public static AccountEventSubscriber getInstance() {
            return instance;
        }

    }

    /**
     * EventBus rejects a second register of the same subscriber, so this must run only once.
     */
    public void initialize() {
        FlutterBoostUtils.getPluginRegistry().add(LoginMethodPlugin.getInstance());
        EventStreamHandler.register();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onLogout(LogoutEvent logoutEvent) {
        LoginMethodPlugin.getInstance().notifyLogout();
    }

    @Subscribe
    public void onUserKicked(UserKickedEvent event) {
        LoginMethodPlugin.getInstance().notifyLogout();
    }

    @Subscribe
    public void onAccountForceOffline(AccountForceOfflineEvent event) {
        LoginMethodPlugin.getInstance().notifyLogout();
    }

    @Subscribe
    public void onLoginCancel(LoginCancelEvent event) {
        LoginMethodPlugin.getInstance().notifyLoginCancelled();
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        LoginMethodPlugin.getInstance().notifyLoginSuccess();
    }

    @Subscribe
    public void popRouteName(TextWrapper routeName){
        LoginMethodPlugin.getInstance().notifyPopRouteName(routeName.text);
    }

    @Subscribe
    public void onAccountProfileUpdated(StringHolder userId) {
        // Skips building the map when no Flutter listener is attached.
        if (EventStreamHandler.getInstance().getEventSink() != null) {
            Map<String, String> data = new HashMap<>(4);
            data.put("event", "onAccountProfileUpdated");
            data.put("data", userId.value);
            // The sink is looked up again inside the posted task and checked there, since it may
            // have been detached by the time the task runs.
            ThreadManager.postTo(2, () -> {
                if (EventStreamHandler.getInstance().getEventSink() != null) {
                    EventStreamHandler.getInstance().getEventSink().success(data);
                }
            });
        }
    }


    @Subscribe
    public void onAreaCodeChanged(AreaCodeChangedEvent event) {
        if (EventStreamHandler.getInstance().getEventSink() != null) {
            Map<String, Object> data = new HashMap<>(1);
            data.put("event", "onAreaCodeChanged");
            throw null;
        }
    }

    @Subscribe
    public void onSubscribe(SubscribeGroup subscribeGroup) {
        // A null group or a null list is ignored. Otherwise each SubscribeInfo yields one plugin
        // notification, with its media type string parsed to an int by NumberUtils.
        if (subscribeGroup == null || subscribeGroup.subscribeInfos == null) {
            return;
        }
        for(SubscribeInfo info : subscribeGroup.subscribeInfos) {
            LoginMethodPlugin.getInstance().notifySubscribeStatusChanged(
                    info.isFollowed,
                    info.weMediaId,
                    info.weMediaName,
                    NumberUtils.parseInt(info.weMediaType));
        }
    }
}
