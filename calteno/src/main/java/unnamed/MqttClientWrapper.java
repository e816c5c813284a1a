/*
 * Wraps a Paho MqttAndroidClient behind IMqttWrapper: init builds the client from a NetworkConfig,
 * and connect, publish and subscribe calls go through it. Every call reports to its
 * IActionListener with 200 or a negative code, posted through ThreadManager. Connect and
 * disconnect are tracked by their Paho tokens; a call made while one is still in flight is parked
 * in a single PendingOperation slot and replayed from the token callbacks. Requested topics are
 * kept in the subscriptions map and sent again on every connectComplete. Arriving and delivered
 * messages pass through Rx transformers into processor, which feeds this object as a
 * FlowableSubscriber that fans each message out to the registered IMqttEventListeners.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.internal.NetworkModuleService;


import io.reactivex.rxjava3.core.Observable;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.open.mqtt.IActionListener;
import com.calteno.open.mqtt.IMqttEventListener;
import com.calteno.open.mqtt.IMqttTraceHandler;
import com.calteno.open.mqtt.IMqttWrapper;
import com.calteno.open.mqtt.message.MqttChannelMessage;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.FlowableSubscriber;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttTraceHandler;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.reactivestreams.Subscription;

public class MqttClientWrapper implements IMqttWrapper, FlowableSubscriber<MqttChannelMessage> {
    private static final String TAG = "MqttWrapperImpl";

    /**
     * Values for PendingOperation.type; runPendingOperation switches on them, and any other value
     * only clears the slot.
     */
    private static final int TYPE_CONNECTION = 1;
    private static final int TYPE_DISCONNECTION = 2;

    /**
     * A copy-on-write list: the notify loops iterate a snapshot, so a listener added or removed
     * during dispatch does not throw and only takes effect for the next message.
     */
    public final CopyOnWriteArrayList<IMqttEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Keyed by topic string, so recording a topic twice keeps only the last qos. Entries are not
     * cleared by disconnect or close, so a later connection subscribes them again through
     * connectComplete.
     */
    @NonNull public final Map<String, TopicSubscription> subscriptions = new ConcurrentHashMap<>();
    public final MessageReceiveTypeTransformer dispatcher = new MessageReceiveTypeTransformer(0);

    public final MqttPayloadTransformer router = new MqttPayloadTransformer();
    public final ObservablePipe<MqttChannelMessage> processor = new ObservablePipe<>();
    /**
     * Guards the single subscription of this object to processor's flowable. close does not reset
     * it, so an init after close reuses the existing subscription.
     */
    public boolean initialized = false;

    // mqtt init
    public Context context;
    /**
     * Null before init and after a completed close; most public calls check it through
     * isClientCreated and answer -3001 when it is null.
     */
    @Nullable public MqttAndroidClient client;
    /**
     * The config kept by init. connect falls back to it when passed null, and autoConnect always
     * uses it. Options passed to connect are not stored here.
     */
    @Nullable public NetworkConfig options;
    /**
     * Tokens of the last connect and disconnect. While either is not complete, isConnected reports
     * false and connect queues its call instead of starting a new one.
     */
    @Nullable public IMqttToken connectToken;
    @Nullable public IMqttToken disconnectToken;
    /**
     * A single slot: a second queued call replaces the first before it runs.
     */
    @Nullable public PendingOperation pendingOperation;

    /**
     * Replays the call parked while a connect or disconnect was in flight. It is run through
     * runOnMainThread from the token callbacks, and the slot is cleared afterwards so the same
     * call is not replayed twice.
     */
    public final void runPendingOperation() {
        if (pendingOperation == null) {
            return;
        }
        switch (pendingOperation.type) {
            case TYPE_CONNECTION:
                if (isConnected()) {
                    // The queued caller already got -3015 or -3016 from connect, so its listener
                    // is notified a second time here, or again from the connect call in the else
                    // branch.
                    notifyListenerAsync(pendingOperation.listener, 200, null);
                } else {
                    // pendingOperation.options may be null, when the original call passed null;
                    // connect then falls back to this.options.
                    connect(pendingOperation.options, pendingOperation.listener);
                    Logger4.debug(TAG, "handlePendingOp: connect.");
                }
                break;
            case TYPE_DISCONNECTION:
                disconnect();
                Logger4.debug(TAG, "handlePendingOp: disconnect.");
                break;
        }
        pendingOperation = null;
    }

    /**
     * Does nothing for a null listener. Otherwise the result is handed to ThreadManager queue 2,
     * the same one runOnMainThread uses off the main thread, and notifyListenerInternal builds the
     * ext map there.
     */
    public final void notifyListenerAsync(@Nullable final IActionListener listener, final int code, final Throwable exception) {
        if (listener == null) {
            return;
        }
        ThreadManager.postTo(2, () -> notifyListener(listener, code, exception));
    }

    private void notifyListener(final IActionListener listener, final int code, final Throwable exception) {
        notifyListenerInternal(listener, code, exception);
    }

    /**
     * Computes HMAC-SHA1 over signing, keyed with accessKey, with both strings UTF-8 encoded, and
     * returns the digest as Base64 without line breaks. buildConnectOptions uses it for the
     * password in mode 0.
     */
    public final String signWithHmacSha1(@NonNull String signing, @NonNull String accessKey) {
        try {
            Charset charset = Charset.forName("UTF-8");
            Mac mac = Mac.getInstance("HmacSHA1");
            SecretKeySpec secretKeySpec = new SecretKeySpec(accessKey.getBytes(charset), "HmacSHA1");
            mac.init(secretKeySpec);
            byte[] signData = mac.doFinal(signing.getBytes(charset));
            return new String(Base64.encode(signData, Base64.NO_WRAP), charset);
        } catch (Exception ignored) {
        }
        // Any failure while signing, such as an empty key that SecretKeySpec rejects, yields an
        // empty string rather than an exception.
        return "";
    }

    /**
     * Connects with the config stored by init and only logs the result; it does nothing before
     * init. subscribeFilteredTopics calls it when a subscribe is asked for while offline.
     */
    public final void autoConnect() {
        if (options != null) {
            connect(options, new IActionListener() {
                @Override
                public void onResult(int errorCode, Map<String, Object> ext, Object... context) {
                    Logger4.debug(TAG, "autoConnect: errorCode=" + errorCode + " ext=" + ext + " context=" + Arrays.toString(context));
                }
            });
        }
    }

    /**
     * Marks each topic as subscribed at its paired qos before the broker answers. The callers
     * check first that topics and qos have the same length.
     */
    public final void recordSubscriptions(@NonNull String[] topics, int[] qos) {
        for (int i = 0; i < topics.length; i++) {
            subscriptions.put(topics[i], new TopicSubscription(topics[i], qos[i], true));
        }
    }

    /**
     * Removes by exact topic string; a topic that is not in the map is ignored.
     */
    public final void removeSubscriptions(@NonNull String[] subscribedTopics) {
        for (String subscribe : subscribedTopics) {
            subscriptions.remove(subscribe);
        }
    }

    /**
     * Sends every recorded topic again in one request with no listener, and is called from
     * connectComplete. Each entry is set to not subscribed and nothing sets it back on success, so
     * a later subscribeTopic for that topic is sent again.
     */
    public final void resubscribeAllTopics() {
        // Copies the values first so the arrays are sized from one fixed view, even if another
        // thread changes the map during the loop.
        List<TopicSubscription> snapshot = new ArrayList<>(subscriptions.values());
        String[] topics = new String[snapshot.size()];
        int[] qos = new int[snapshot.size()];

        int i = 0;
        for (TopicSubscription subscription : snapshot) {
            if (subscription != null) {
                subscription.subscribed = false;
                topics[i] = subscription.topic;
                qos[i] = subscription.qos;
                i++;
            }
        }
        doSubscribe(topics, qos, null);
    }

    /**
     * Sends one request for all topics, with topics[i] at qos[i]. On success the listener gets
     * 200. On failure every topic that is still recorded is marked not subscribed and the listener
     * gets -3011. A synchronous exception from client.subscribe, including one from a null client,
     * is reported in the same way.
     */
    public final void doSubscribe(@NonNull final String[] topics, @NonNull final int[] qos, @Nullable final IActionListener listener) {
        try {
            client.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    MqttLogMonitor.trackSent("3");
                    ErrorReporter3.reportSubscribeSuccess(topics);
                    notifyListenerAsync(listener, 200, null);
                }
                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // Clearing the flag lets a later subscribeTopic for these topics pass the
                    // isSubscribed filter and try again.
                    for (String topic : topics) {
                        TopicSubscription subscription = subscriptions.get(topic);
                        if (subscription != null) {
                            subscription.subscribed = false;
                        }
                    }
                    reportSubscribeFailure(topics, exception);
                    notifyListenerAsync(listener, -3011, exception);
                }
            });
        } catch (Exception exception) {
            reportSubscribeFailure(topics, exception);
            Logger4.error(TAG, "subscribe exception: " + exception.getLocalizedMessage(), exception);
            notifyListenerAsync(listener, -3011, exception);
        }
    }

    @UiThread
    public final void notifyListenerInternal(@NonNull IActionListener listener, int code, Throwable exception) {
        // The ext map is never null. It holds "key_error_message" only when an exception was
        // given, so a 200 result arrives with an empty map.
        HashMap<String, Object> ext = new HashMap<>(1);
        if (exception != null) {
            ext.put("key_error_message", exception.getLocalizedMessage());
        }
        listener.onResult(code, ext);
    }

    /**
     * The topics leave the map before the request is sent, so they are gone from it whether the
     * broker accepts the request or not. Results are 200 on success, or -3012 on failure or on a
     * synchronous exception.
     */
    public final void doUnsubscribe(@Nullable final String[] topics, @Nullable final IActionListener listener) {
        try {
            removeSubscriptions(topics);
            client.unsubscribe(topics, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    MqttLogMonitor.trackSent("4");
                    ErrorReporter3.reportUnsubscribeSuccess(topics);
                    notifyListenerAsync(listener, 200, null);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    reportUnsubscribeFailure(topics, exception);
                    notifyListenerAsync(listener, -3012, exception);
                }
            });
        } catch (Exception exception) {
            reportUnsubscribeFailure(topics, exception);
            Logger4.error(TAG, "unsubscribe exception: " + exception.getLocalizedMessage(), exception);
            notifyListenerAsync(listener, -3012, exception);
        }
    }

    /**
     * True only when the topic is recorded as subscribed and its qos matches; passing -1 for qos
     * skips the qos match. For an entry stored at qos 1 and marked subscribed, (t, 1) and (t, -1)
     * return true and (t, 0) returns false.
     */
    public final boolean isSubscribed(String topic, int qos) {
        boolean subscribed = false;
        if (subscriptions.containsKey(topic)) {
            TopicSubscription subscription = subscriptions.get(topic);
            if (subscription != null) {
                subscribed = subscription.subscribed;
                if (subscription.qos != qos && qos != -1) {
                    subscribed = false;
                }
            }
        }
        return subscribed;
    }

    /**
     * Checks only that both arrays exist and pair up by length; it does not look at the entries
     * themselves.
     */
    public final boolean areTopicsValid(@Nullable String[] topics, @Nullable int[] qos) {
        if (topics == null || qos == null || topics.length != qos.length) {
            return false;
        }
        return true;
    }

    /**
     * Runs inline when already on the main thread, so the runnable can finish before the caller
     * returns; otherwise it is posted to queue 2.
     */
    public final void runOnMainThread(Runnable runnable) {
        if (ThreadManager.isMainThread()) {
            runnable.run();
        } else {
            ThreadManager.postTo(2, runnable);
        }
    }

    public final boolean isClientCreated() {
        return client != null;
    }

    /**
     * Checks the config in a fixed order and stops at the first problem, posting its code: -3003
     * for a missing app key, then -3005 for a missing DNS server. Mode 0 also needs an account id
     * (-3006) and a host (-3004), and mode 1 needs a server URL (-3007). Last, the proxy host must
     * pass Paho's URI check (-3008).
     */
    public final boolean validateOptions(@NonNull NetworkConfig options, @Nullable IActionListener listener) {
        if (TextUtils.isEmpty(options.getAppKey())) {
            notifyListenerAsync(listener, -3003, null);
            return false;
        }
        if (TextUtils.isEmpty(options.getDnsServer())) {
            notifyListenerAsync(listener, -3005, null);
            return false;
        }
        // getRetryCount selects the auth mode that buildConnectOptions uses. Only 0 and 1 add
        // checks here; any other value skips straight to the URI check.
        if (options.getRetryCount() == 0) {
            if (TextUtils.isEmpty(options.getAccountId())) {
                notifyListenerAsync(listener, -3006, null);
                return false;
            }
            if (TextUtils.isEmpty(options.getHost())) {
                notifyListenerAsync(listener, -3004, null);
                return false;
            }
        } else if (options.getRetryCount() == 1) {
            if (TextUtils.isEmpty(options.getServerUrl())) {
                notifyListenerAsync(listener, -3007, null);
                return false;
            }
        }

        try {
            // getProxyHost is the single server URI that both init and buildConnectOptions give to
            // Paho, so it is validated here before either uses it.
            NetworkModuleService.validateURI(options.getProxyHost());
        } catch (Exception exception) {
            notifyListenerAsync(listener, -3008, exception);
            return false;
        }

        return true;
    }

    // ================================================================
    // --------------------------- Report -----------------------------
    public final void reportConnectFailure(Throwable exception) {
        // The first argument pairs with trackSent on the success path: "1" connect, "2"
        // disconnect, "3" subscribe and "4" unsubscribe. Each method reports one fixed code.
        MqttLogMonitor.trackStatus("1", -3010, Logger4.errorMessage(exception));
        ErrorReporter3.reportConnectFailure(-3010, Logger4.errorMessage(exception));
    }

    public final void reportDisconnectFailure(Throwable exception) {
        MqttLogMonitor.trackStatus("2", -3017, Logger4.errorMessage(exception));
        ErrorReporter3.reportDisconnectFailure(-3017, Logger4.errorMessage(exception));
    }

    public final void reportSubscribeFailure(String[] topics, Throwable exception) {
        MqttLogMonitor.trackStatus("3", -3011, Logger4.errorMessage(exception));
        ErrorReporter3.reportSubscribeFailure(topics, -3011, Logger4.errorMessage(exception));
    }

    public final void reportUnsubscribeFailure(String[] topics, Throwable exception) {
        MqttLogMonitor.trackStatus("4", -3012, Logger4.errorMessage(exception));
        ErrorReporter3.reportUnsubscribeFailure(topics, -3012, Logger4.errorMessage(exception));
    }

    /**
     * Converts a NetworkConfig into Paho options. Any exception part way through is swallowed, and
     * the options as filled so far are returned.
     */
    public final MqttConnectOptions buildConnectOptions(@NonNull NetworkConfig options) {
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
        try {
            mqttConnectOptions.setConnectionTimeout(options.getConnectTimeout());
            // served Paho has no write timeout option: mqttConnectOptions.z(options.getWriteTimeout());

            // 遗嘱
            String topic = options.getCacheDir();
            MqttMessage message = options.getInterceptor();
            // A last will is set only when both the topic from getCacheDir() and the message from
            // getInterceptor() are present; its qos and retained flag are taken from that message.
            if (!TextUtils.isEmpty(topic) && message != null) {
                mqttConnectOptions.setWill(topic, message.getPayload(), message.getQos(), message.isRetained());
            }

            // In both modes the user name is "Signature|" + DNS server + "|" + app key. For
            // example, DNS server "d" and app key "k" give "Signature|d|k".
            if (0 == options.getRetryCount()) {
                mqttConnectOptions.setUserName("Signature|"
                        + options.getDnsServer() + "|"
                        + options.getAppKey());
                // Mode 0 signs the host string with the account id as the key.
                String password = signWithHmacSha1(options.getHost(), options.getAccountId());
                mqttConnectOptions.setPassword(password.toCharArray());
            } else if (1 == options.getRetryCount()) {
                mqttConnectOptions.setUserName("Signature|"
                        + options.getDnsServer() + "|"
                        + options.getAppKey());
                // Mode 1 sends the server URL itself as the password; for any other mode neither a
                // user name nor a password is set.
                if (options.getServerUrl() != null) {
                    mqttConnectOptions.setPassword(options.getServerUrl().toCharArray());
                }
            }
            mqttConnectOptions.setSocketFactory(options.getSocketFactory());

            mqttConnectOptions.setCustomWebSocketHeaders(options.getHeaders());
            // served Paho has no DNS switch option: mqttConnectOptions.x(options.isEnableDns());

            mqttConnectOptions.setSSLHostnameVerifier(options.getHostnameVerifier());
            // served Paho has no redirects option: mqttConnectOptions.t(options.isFollowRedirects());
            // served Paho has no read timeout option: mqttConnectOptions.u(options.getReadTimeout());

            mqttConnectOptions.setServerURIs(new String[]{options.getProxyHost()});

            // served Paho has no log switch option: mqttConnectOptions.s(options.isLogEnabled());
            // served Paho has no buffer size option: mqttConnectOptions.A(options.getBufferSize());

            // served Paho has no DNS options option: mqttConnectOptions.v(options.getDnsOptions());
            // served Paho has no thread count option: mqttConnectOptions.w(options.getThreadCount());
        } catch (Exception ignored) {
        }
        // Returned even after a swallowed exception, so a bad field leaves the later settings at
        // Paho's defaults rather than failing the connect.
        return mqttConnectOptions;
    }

    /**
     * --------------------------init--------------------------
     * @param context Context
     * @param options mqtt option
     * @param callback callback
     */
    @Override
    public void init(@NonNull Context context, @NonNull NetworkConfig options, @Nullable IActionListener callback) {
        // A second init while a client exists is refused with -3002. Only close resets client, so
        // close must come before re-initialising.
        if (client != null) {
            notifyListenerAsync(callback, -3002, null);
            return;
        }
        if (!validateOptions(options, callback)) {
            return;
        }

        // The application context is kept, so the client does not hold on to a caller's Activity.
        this.context = context.getApplicationContext();
        this.options = options;

        // The arguments are the server URI (the proxy host), the client id (the host) and an
        // in-memory persistence.
        client = new MqttAndroidClient(
                this.context,
                options.getProxyHost(),
                options.getHost(),
                new MemoryMqttPersistence());
        client.setCallback(this.callback);

        // Done only once per wrapper: subscribing this object again after a close and init would
        // deliver each message to the listeners twice.
        if (!initialized) {
            initialized = true;
            processor.getSubject().toFlowable(BackpressureStrategy.BUFFER).subscribe(this);
        }
        // 200 here means only that the client was created; nothing is connected until connect is
        // called.
        notifyListenerAsync(callback, 200, null);
    }

    /**
     * ------------------------addListener------------------------
     * @param mqttEventListener a listener
     */
    @Override
    public void addMqttEventListener(@NonNull IMqttEventListener mqttEventListener) {
        listeners.add(mqttEventListener);
    }

    /**
     * --------------------------connect------------------------
     * @param options connection options
     * @param listener IActionListener
     */
    @Override
    public void connect(@Nullable NetworkConfig options, @Nullable IActionListener listener) {
        // Checks run in order: a client must exist (-3001), some config must be available (-3014),
        // and that config must pass validateOptions.
        if (!isClientCreated()) {
            notifyListenerAsync(listener, -3001, null);
            return;
        }
        if (options == null && this.options == null) {
            notifyListenerAsync(listener, -3014, null);
            return;
        }
        if (!validateOptions(options != null ? options : this.options, listener)) {
            return;
        }

        try {
            boolean isPendingOp = false;
            // While a connect is in flight the caller gets -3015, and while a disconnect is in
            // flight it gets -3016. In both cases the call is parked and replayed when that token
            // completes.
            if (connectToken != null && !connectToken.isComplete()) {
                isPendingOp = true;
                notifyListenerAsync(listener, -3015, null);
                Logger4.debug(TAG, "connect: connecting.");
            } else if (disconnectToken != null && !disconnectToken.isComplete()) {
                isPendingOp = true;
                notifyListenerAsync(listener, -3016, null);
                Logger4.debug(TAG, "connect: disconnecting.");
            }
            if (isPendingOp) {
                pendingOperation = new PendingOperation(TYPE_CONNECTION, options, listener);
                return;
            }

            // The token is stored so that isConnected and later calls can tell that a connect is
            // in flight until Paho completes it.
            connectToken = client.connect(buildConnectOptions(options != null ? options : this.options), null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    MqttLogMonitor.trackSent("1");
                    ErrorReporter3.reportConnectSuccess();
                    // 重置连接状态
                    runOnMainThread(() -> runPendingOperation());
                    // The call is given the client object, not this wrapper, so this wrapper's
                    // connectToken stays set; its isComplete state is what later checks read.
                    ReflectionHelper2.setFieldValue(client, "connectToken", null);
                    notifyListenerAsync(listener, 200, null);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    reportConnectFailure(exception);
                    // 重置连接状态
                    runOnMainThread(() -> runPendingOperation());
                    ReflectionHelper2.setFieldValue(client, "connectToken", null);
                    notifyListenerAsync(listener, -3010, exception);
                }
            });
        } catch (Exception exception) {
            reportConnectFailure(exception);
            Logger4.error(TAG, "connect exception: " + exception.getLocalizedMessage(), exception);
            notifyListenerAsync(listener, -3010, exception);
        }
    }

    /**
     * ------------------------disconnect------------------------
     */
    @Override
    public void disconnect() {
        // isConnected is false while either token is still in flight, so this also returns early
        // in those cases. Disconnect reports no result to any listener.
        if (!isConnected()) {
            return;
        }
        try {
            if (client != null) {
                boolean isPendingOp = false;
                if (connectToken != null && !connectToken.isComplete()) {
                    isPendingOp = true;
                    Logger4.debug(TAG, "disconnect: connecting.");
                } else if (disconnectToken != null && !disconnectToken.isComplete()) {
                    isPendingOp = true;
                    Logger4.debug(TAG, "disconnect: disconnecting.");
                }
                if (isPendingOp) {
                    pendingOperation = new PendingOperation(TYPE_DISCONNECTION);
                    return;
                }

                // Both outcomes replay the parked call; a failed disconnect is only reported, not
                // retried.
                disconnectToken = client.disconnect(null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken token) {
                        MqttLogMonitor.trackSent("2");
                        ErrorReporter3.reportDisconnectSuccess();
                        // 重置连接状态
                        runOnMainThread(() -> runPendingOperation());
                    }

                    @Override
                    public void onFailure(IMqttToken token, Throwable exception) {
                        reportDisconnectFailure(exception);
                        // 重置连接状态
                        runOnMainThread(() -> runPendingOperation());
                    }
                });
            }
        } catch (Exception exception) {
            reportDisconnectFailure(exception);
            Logger4.error(TAG, "disconnect exception: " + exception.getLocalizedMessage(), exception);
        }
    }

    /**
     * --------------------------close------------------------
     */
    @Override
    public void close() {
        // Tears down in order: listeners first, so no event reaches them during shutdown, then
        // disconnect, unregisterResources and close. If any step throws, client and options keep
        // their old values.
        if (!isClientCreated()) {
            return;
        }
        try {
            listeners.clear();
            client.disconnect();
            client.unregisterResources();
            client.close();
            client = null;
            options = null;
        } catch (Exception exception) {
            Logger4.error(TAG, "close exception: " + exception.getLocalizedMessage(), exception);
        }
    }

    /**
     * ------------------------publish------------------------
     * @param topic topic
     * @param message MqttChannelMessage
     * @param listener IActionListener
     */
    @Override
    public void publishMessage(@NonNull String topic, @NonNull MqttChannelMessage message, @Nullable IActionListener listener) {
        // Answers -3001 before init and -3009 when not connected. Nothing is queued, so a publish
        // while offline is dropped.
        if (!isClientCreated()) {
            notifyListenerAsync(listener, -3001, null);
            return;
        }
        if (!isConnected()) {
            notifyListenerAsync(listener, -3009, null);
            return;
        }

        try {
            MqttMessage mqttMessage = new MqttMessage();
            mqttMessage.setQos(message.getQos());
            mqttMessage.setRetained(message.isRetained());

            byte[] data = message.toData();
            // When toData returns null, the payload stays at the empty default of MqttMessage.
            if (data != null) {
                mqttMessage.setPayload(data);
            }

            // A point-to-point message with a non-empty recipient id goes to a per-user subtopic.
            // For example, topic "room/1" with recipient "u9" becomes "room/1/p2p/u9".
            boolean isP2pMessage = message.isP2p() && message.getToUser() != null && !TextUtils.isEmpty(message.getToUser().getUserId());
            if (isP2pMessage) {
                topic = topic + "/p2p/" + message.getToUser().getUserId();
            }

            client.publish(topic, mqttMessage, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    notifyListenerAsync(listener, 200, null);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    notifyListenerAsync(listener, -3013, exception);
                }
            });
        } catch (Exception exception) {
            Logger4.error(TAG, "publish message exception: " + exception.getLocalizedMessage(), exception);
            notifyListenerAsync(listener, -3013, exception);
        }
    }

    /**
     * ------------------------subscribeTopic------------------------
     * @param topics topic
     * @param listener IActionListener
     */
    @Override
    public void subscribeTopic(@NonNull final String[] topics, @NonNull final int[] qos, @Nullable final IActionListener listener) {
        if (!isClientCreated()) {
            notifyListenerAsync(listener, -3001, null);
            return;
        }
        subscribeFilteredTopics(topics, qos, listener);
    }

    /**
     * Sends only the topics that are not already subscribed at the requested qos. The order is:
     * validate the arrays (-3020), filter, record, then subscribe now or connect first.
     */
    public final void subscribeFilteredTopics(@NonNull final String[] topics, @NonNull final int[] qos, @Nullable final IActionListener listener) {
        if (!areTopicsValid(topics, qos)) {
            notifyListenerAsync(listener, -3020, null);
            return;
        }

        List<String> subscribedTopics = new ArrayList<>();
        List<Integer> subscribedQos = new ArrayList<>();
        for (int i = 0; i < topics.length; i++) {
            if (!isSubscribed(topics[i], qos[i])) {
                subscribedTopics.add(topics[i]);
                subscribedQos.add(qos[i]);
            }
        }
        // When every requested topic is already subscribed, the call fails with -3021 instead of
        // reporting success.
        if (CollectionUtils3.isCollectionEmpty(subscribedTopics) || CollectionUtils3.isCollectionEmpty(subscribedQos)) {
            ErrorReporter3.reportEmptyTopics(topics, "subscribeTopic topics array is empty");
            notifyListenerAsync(listener, -3021, null);
            return;
        }

        String[] subTopic = subscribedTopics.toArray(new String[0]);
        int[] subQos = IntArrayUtils.toIntArray(subscribedQos);
        // Topics are recorded as subscribed before any network call, so asking again for the same
        // topic and qos is filtered out even while offline.
        recordSubscriptions(subTopic, subQos);

        // On the offline path the caller's listener is never notified. The recorded topics are
        // sent by resubscribeAllTopics when the callback's connectComplete fires.
        if (!isConnected()) {
            autoConnect();
        } else {
            doSubscribe(subTopic, subQos, listener);
            Logger4.info(TAG, "start subscribeTopic topic=" + Arrays.toString(subTopic) + " qos=" + Arrays.toString(subQos));
        }
    }

    /**
     * ------------------------unsubscribeTopic------------------------
     * @param topics topic
     * @param listener IActionListener
     */
    @Override
    public void unsubscribeTopic(@NonNull final String[] topics, @Nullable final IActionListener listener) {
        if (!isClientCreated()) {
            notifyListenerAsync(listener, -3001, null);
            return;
        }

        List<String> subscribedTopics = new ArrayList<>();
        for (int i = 0; i < topics.length; i++) {
            // qos -1 matches a recorded topic at any qos, so only topics currently marked
            // subscribed are kept.
            boolean isSubscribed = isSubscribed(topics[i], -1);
            if (isSubscribed) {
                subscribedTopics.add(topics[i]);
            }
        }
        // The subscription check comes before the connection check, so an offline call for unknown
        // topics reports -3022 rather than -3009.
        if (CollectionUtils3.isCollectionEmpty(subscribedTopics)) {
            ErrorReporter3.reportEmptyTopics(topics, "unsubscribeTopic topics array is empty");
            notifyListenerAsync(listener, -3022, null);
            return;
        }
        if (!isConnected()) {
            notifyListenerAsync(listener, -3009, null);
            return;
        }

        String[] unSubTopic = subscribedTopics.toArray(new String[0]);
        doUnsubscribe(unSubTopic, listener);
    }

    /**
     * ------------------------removeListener------------------------
     * @param listener IMqttEventListener
     */
    @Override
    public void removeMqttEventListener(@NonNull IMqttEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * ------------------------setTraceCallback------------------------
     * @param traceHandler IMqttTraceHandler
     */
    @Override
    public void setTraceCallback(final IMqttTraceHandler traceHandler) {
        // A no-op before init, and the handler is not kept for a later client. A null traceHandler
        // is allowed: events are still logged or reported.
        if (!isClientCreated()) {
            return;
        }

        client.setTraceCallback(new MqttTraceHandler() {
            @Override
            public void traceDebug(String tag, String message) {
                Logger4.debug(TAG, "mqtt traceDebug callback, tag: " + tag + "  ,message: " + message);
                if (traceHandler != null) {
                    traceHandler.traceDebug(tag, message);
                }
            }

            @Override
            public void traceError(String tag, String message) {
                ErrorReporter3.reportTraceError(tag, message);
                if (traceHandler != null) {
                    traceHandler.traceError(tag, message);
                }
            }

            @Override
            public void traceException(String tag, String message, Exception exception) {
                ErrorReporter3.reportTraceException(tag, message, exception);
                if (traceHandler != null) {
                    traceHandler.traceException(tag, message, exception);
                }
            }
        });
    }

    /**
     * ------------------------setTraceEnabled------------------------
     * @param enabled enabled
     */
    @Override
    public void setTraceEnabled(boolean enabled) {
        // Also a no-op before init, so tracing must be enabled after the client exists.
        if (!isClientCreated()) {
            return;
        }
        client.setTraceEnabled(enabled);
    }

    @Override
    public boolean isConnected() {
        // The flag is true only when neither token is in flight, despite its name. Only then is
        // Paho asked; otherwise, and on any exception, the answer is false.
        boolean isPendingOp = false;
        try {
            if (client != null) {
                if (connectToken == null || connectToken.isComplete()) {
                    if (disconnectToken == null || disconnectToken.isComplete()) {
                        isPendingOp = true;
                    }
                }
                if (isPendingOp) {
                    return client.isConnected();
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * mqtt callback
     */
    public final MqttCallbackExtended callback = new MqttCallbackExtended() {

        // Runs after every successful connection, both first and automatic reconnects, and sends
        // all recorded topics again, since a new session may not keep them.
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            try {
                ErrorReporter3.reportConnectComplete(reconnect, serverURI);
                // resubscribe
                resubscribeAllTopics();
            } catch (Exception exception) {
                Logger4.error(TAG, "notifyConnectComplete exception: reconnect=" + reconnect + "serverUri=" + serverURI, exception);
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            // Only reports the loss; reconnecting is left to the client options and to callers.
            try {
                ErrorReporter3.reportConnectionLost(Logger4.errorMessage(cause));
            } catch (Exception exception) {
                Logger4.error(TAG, "notifyConnectionLost exception: Exception=" + cause, exception);
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            try {
                // The transform runs on the IO scheduler. The dispatcher turns the topic and
                // message pair into an iterable of MqttChannelMessage, and each element is pushed
                // into processor, which feeds onNext.
                Observable.just(new Value2<>(topic, message))
                        .subscribeOn(RxSchedulers.getIo())
                        .compose(dispatcher)
                        .flatMap(Observable::fromIterable)
                        .subscribe(processor);
            } catch (Exception exception) {
                Logger4.error(TAG, "messageArrived exception: topic=" + topic + "msgId=" + message.getId(), exception);
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            try {
                // The delivered message goes through router instead of the dispatcher, but follows
                // the same path into processor.
                if (token != null) {
                    MqttMessage message = token.getMessage();
                    if (message != null) {
                        Observable.just(message)
                                .subscribeOn(RxSchedulers.getIo())
                                .compose(router)
                                .flatMap(Observable::fromIterable)
                                .subscribe(processor);
                    }
                }
            } catch (Exception exception) {
                Logger4.error(TAG, "deliveryComplete exception: msgId=" + token.getMessageId(), exception);
            }
        }
    };

    @Override
    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Subscription subscription) {
        // Requests unbounded demand. Together with BUFFER in init, nothing is dropped when
        // listeners are slow; messages queue instead.
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    @WorkerThread
    public void onNext(MqttChannelMessage message) {
        if (message != null) {
            // Receive type 0 goes to messageArrived and 1 goes to deliveryComplete; any other
            // type, and a null message, are ignored.
            if (message.getReceiveType() == 0) {
                dispatchMessageArrived(message.getTopic(), message);
            } else if (message.getReceiveType() == 1) {
                dispatchDeliveryComplete(message.getTopic(), message);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // After onError the flowable sends no more signals. Since initialized stays true, no
        // further messages reach listeners for the life of this wrapper.
        t.printStackTrace();
        Logger4.error(TAG, "Message deserialization failed.", t);
    }

    @Override
    public void onComplete() {
    }

    public final void dispatchDeliveryComplete(String topic, MqttChannelMessage message) {
        // Skips the call when nobody is listening; the message is then discarded.
        if (listeners.isEmpty()) {
            return;
        }
        notifyDeliveryComplete(topic, message);
    }

    public final void dispatchMessageArrived(String topic, MqttChannelMessage message) {
        if (listeners.isEmpty()) {
            return;
        }
        notifyMessageArrived(topic, message);
    }

    @WorkerThread
    public final void notifyDeliveryComplete(String topic, MqttChannelMessage message) {
        // Calls listeners one at a time on the delivering thread, and an exception from one
        // listener stops the rest.
        for (IMqttEventListener listener : listeners) {
            listener.deliveryComplete(topic, message);
        }
    }

    @WorkerThread
    public final void notifyMessageArrived(String topic, MqttChannelMessage message) {
        for (IMqttEventListener listener : listeners) {
            listener.messageArrived(topic, message);
        }
    }

    // ================================================================
    // ----------------------------- Task -----------------------------
    public static class PendingOperation {
        /**
         * Either TYPE_CONNECTION or TYPE_DISCONNECTION. options and listener are only set for a
         * connection.
         */
        public int type;
        @Nullable public NetworkConfig options;
        @Nullable public IActionListener listener;

        public PendingOperation(int type) {
            this.type = type;
        }

        public PendingOperation(int type, @Nullable NetworkConfig options, @Nullable IActionListener listener) {
            this.type = type;
            this.options = options;
            this.listener = listener;
        }
    }

    /**
     * One entry of the subscriptions map, holding the qos last requested for the topic.
     */
    public static class TopicSubscription {
        public String topic;
        public int qos;
        /**
         * True from the moment the subscribe is requested. resubscribeAllTopics and a subscribe
         * the broker fails set it back to false.
         */
        public boolean subscribed;

        public TopicSubscription(String topic, int qos, boolean subscribed) {
            this.topic = topic;
            this.qos = qos;
            this.subscribed = subscribed;
        }
    }
}
