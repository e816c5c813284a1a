/*
 * Acts as a short-lived relay for notification clicks arriving through a third-party push channel,
 * reporting the outcome and then closing itself. onCreate snapshots the launch intent's extras as
 * JSON and reports command 2010 with status 0. It then hands the intent to a NotifyClickHelper
 * whose callbacks post handleMessageBody or handleParseFailure through ThreadManager.postTo(2,
 * ...), while timeoutTask is queued on the same target 5000 ms later. The shared byte state
 * decides which path wins, and each handling path ends in finishActivity.
 */
package com.calteno.open.onepush.aliyun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.alibaba.sdk.android.push.common.util.JSONUtils;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;
import com.calteno.open.onepush.bean.MessageType;
import com.calteno.open.onepush.bean.OnePushMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.CollectionUtils3;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.NotifyClickHelper;
import unnamed.OnePushFacade;
import unnamed.OnePushUtils;
import unnamed.ThreadManager;

/**
 * 处理第三方推送通道通知点击的中转Activity，上报结果后结束自身。
 */
public class ThirdPushPopupActivity extends Activity {

    public static final String TAG = ThirdPushPopupActivity.class.getSimpleName();

    /**
     * 初始、正在处理消息、解析失败、超时，分别为 0，1，2，3。
     */
    public byte state = 0;
    /**
     * Starts as the empty string, so any report sent before extractIntentInfo succeeds carries ""
     * rather than null.
     */
    @NonNull
    public String intentInfo = "";
    /**
     * 超时任务：若仍未开始处理消息，则上报超时并结束Activity。
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Only state 1 stops the timeout here; the parse-failure path relies on cancelling
            // this task instead.
            if (state == 1) {
                return;
            }
            try {
                Logger4.debug(TAG, "time out ");
                // Setting 3 before reporting makes any handler that is posted later return at its
                // state check.
                state = 3;
                // Sends the same 2009/1 command type and status that the other failure paths use,
                // with "time out" as the error message.
                reportResult(2009, 1, intentInfo, "", "time out");
            } catch (Throwable e) {
                Logger4.error(TAG, "time out exception: ", e);
            } finally {
                finishActivity();
            }
        }
    };

    /**
     * 收集intent信息。
     */
    public final void extractIntentInfo(@Nullable Intent intent) {
        try {
            Map<String, String> data = new HashMap<>(8);
            // The intent's toString (or a fixed placeholder for a null intent) is stored under
            // "_intent_str", so the JSON is never empty.
            data.put("_intent_str", null != intent ? intent.toString() : "intent is null.");
            Bundle bundle = intent != null ? intent.getExtras() : null;
            Set<String> keys = bundle != null ? bundle.keySet() : null;
            // keys is non-null only when bundle is non-null, so this check also covers bundle.get
            // below; an empty extras set adds nothing.
            if (!CollectionUtils3.isCollectionEmpty(keys)) {
                for (String key : keys) {
                    // String.valueOf turns a null extra into the text "null".
                    data.put(key, String.valueOf(bundle.get(key)));
                }
            }
            intentInfo = JsonUtils.toJson(data);
        } catch (Throwable t) {
            Logger4.error(TAG, "extractIntentInfo exception: ", t);
        }
    }

    /**
     * 初始化并绑定{@link PopupNotifyClickListener}。
     *
     * @param intent Activity.intent。
     * @return true表示正常绑定。
     */
    public final boolean startNotifyClick(@Nullable Intent intent) {
        try {
            // This listener only logs; the click is actually handled by the helper overrides
            // below.
            PopupNotifyClickListener notifyClickListener = new PopupNotifyClickListener() {

                @Override
                public void onSysNoticeOpened(String title, String content, Map<String, String> extraMap) {
                    Logger4.debug(TAG, "onSysNoticeOpened: title=" + title + " content=" + content + " extraMap=" + extraMap);
                }
            };

            // Each override posts its work to ThreadManager target 2 instead of running inline, so
            // it is queued alongside the delayed timeoutTask.
            new NotifyClickHelper(notifyClickListener) {
                @Override
                public void onMessageBody(final Intent intent) {
                    ThreadManager.postTo(2, new Runnable() {
                        @Override
                        public void run() {
                            Logger4.debug(TAG, "onMessageBody ");
                            handleMessageBody(intent);
                        }
                    });
                }

                @Override
                public void onNotPushData(Intent data) {
                    // Calls super first so the helper's own handling still runs before the failure
                    // is reported.
                    super.onNotPushData(data);
                    ThreadManager.postTo(2, new Runnable() {
                        @Override
                        public void run() {
                            handleParseFailure("on not push data.");
                        }
                    });
                }

                @Override
                public void onParseFailed(Intent data) {
                    super.onParseFailed(data);
                    ThreadManager.postTo(2, new Runnable() {
                        @Override
                        public void run() {
                            handleParseFailure("on parse failed.");
                        }
                    });
                }
            }.onCreate(this, intent);
            // True means only that the helper's onCreate did not throw; the outcome arrives later
            // through the posted callbacks.
            return true;
        } catch (Throwable t) {
            Logger4.error(TAG, "notifyClick.onCreate exception: ", t);
            transmitCommandResult(2009, 1, intentInfo, "", "notifyClick.onCreate exception", t);
        }
        return false;
    }

    /**
     * 解析通知body并上报通知点击，随后结束Activity。
     */
    @UiThread
    public final void handleMessageBody(Intent intent) {
        if (state == 3) {
            // 如果已经超时，不再处理。
            return;
        }
        // Marking 1 before cancelling means that if timeoutTask still runs, it returns at its
        // state check.
        state = 1;
        // 取消超时任务。
        ThreadManager.cancelTask(timeoutTask);
        try {
            Logger4.debug(TAG, "handleMessageBody: intent=" + intent);
            // A null intent yields "", which takes the empty-body branch.
            String bodyInfo = intent != null ? intent.getStringExtra("body") : "";
            if (!TextUtils.isEmpty(bodyInfo)) {
                Logger4.debug(TAG, "handleMessageBody: body=" + bodyInfo);
                // The body must be a JSON object; it becomes a map and then a message marked as a
                // third-channel notification. Malformed JSON throws and is reported below with its
                // stack trace.
                OnePushMessage.Builder builder = OnePushUtils.buildMessageFromMap(
                        JSONUtils.toMap(new JSONObject(bodyInfo)));
                builder.setType(MessageType.TYPE_NOTIFICATION);
                builder.setThirdChannel(true);
                OnePushFacade.transmitNotificationClick(this,
                        builder.build());
            } else {
                Logger4.debug(TAG, "handleMessageBody: body content is empty.");
                reportResult(2009, 1, intentInfo, "", "body content is empty.");
            }
        } catch (Throwable t) {
            Logger4.error(TAG, "Parse json error, ", t);
            transmitCommandResult(2009, 1, intentInfo, "", "", t);
        }
        // Reached after both branches and after the catch, so the activity closes whether or not
        // the click was transmitted.
        finishActivity();
    }

    /**
     * 结束当前的Activity。
     */
    public final void finishActivity() {
        // Several paths may call this, and the guard stops finish from being called again once
        // finishing has begun.
        if (!isFinishing()) {
            Logger4.debug(TAG, "call activity finish.");
            finish();
        }
    }

    @UiThread
    public final void handleParseFailure(String msg) {
        // A failure that arrives after the timeout is dropped; otherwise state becomes 2.
        if (state == 3) {
            return;
        }
        try {
            state = 2;
            // 取消超时任务。
            ThreadManager.cancelTask(timeoutTask);
            reportResult(2009, 1, intentInfo, "", msg);
        } catch (Throwable t) {
            Logger4.error(TAG, "onPushDataParseFailed exception: ", t);
        } finally {
            finishActivity();
        }
    }

    /**
     * 上报命令执行结果。
     *
     * @param commandType 命令类型。
     * @param status      状态。
     * @param intentInfo  intent信息。
     * @param msg         消息。
     * @param errorMsg    错误信息，或null。
     */
    public final void reportResult(int commandType, int status, @Nullable String intentInfo,
                              @Nullable String msg, @Nullable String errorMsg) {
        // Passes a null throwable, so no stack_trace or exception_msg keys are added.
        transmitCommandResult(commandType, status, intentInfo, msg, errorMsg, null);
    }

    /**
     * 上报结果，附带错误信息和异常堆栈。
     */
    public final void transmitCommandResult(int commandType,
                                       int status,
                                       @Nullable String intentInfo,
                                       @Nullable String msg,
                                       @Nullable String errorMsg,
                                       @Nullable Throwable t) {
        try {
            Map<String, String> data = new HashMap<>(8);
            // Any non-null value is kept, even "": the start report from onCreate produces
            // {"error_msg":""}.
            if (errorMsg != null) {
                data.put("error_msg", errorMsg);
            }
            if (t != null) {
                data.put("stack_trace", Log.getStackTraceString(t));
                // getMessage can be null, in which case the key is stored with a null value.
                data.put("exception_msg", t.getMessage());
            }
            // The collected details go in as the last JSON argument; with no error message and no
            // throwable, this is the JSON of an empty map.
            OnePushFacade.transmitCommandResult(this, commandType, status,
                    intentInfo, msg, JsonUtils.toJson(data));
        } catch (Throwable t1) {
            Logger4.error(TAG, "transmitCommandResult exception: ", t1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Logger4.debug(TAG, "onCreate");
            Intent intent = getIntent();
            extractIntentInfo(intent);
            reportResult(2010, 0, intentInfo, "", "");
            // On false, startNotifyClick has already reported the failure, so the activity
            // finishes without scheduling timeoutTask; on true, timeoutTask is queued 5000 ms
            // later on target 2.
            if (!startNotifyClick(intent)) {
                finishActivity();
            } else {
                // 处理通知点击超时后上报并结束。
                ThreadManager.postToDelayed(2, timeoutTask, 5000);
            }
        } catch (Throwable t) {
            Logger4.error(TAG, "onCreate exception: ", t);
            // intentInfo may still be "" here if the failure came before extraction.
            transmitCommandResult(2009, 1, intentInfo, "", "Activity.onCreate exception", t);
            finishActivity();
        }
    }
}
