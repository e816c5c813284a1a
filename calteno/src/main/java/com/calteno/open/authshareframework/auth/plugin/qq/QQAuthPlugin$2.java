/*
 * Completes a login result with the user's nickname and avatar, copying them into authResult and
 * then reporting success. On error or cancel it still reports success, with authResult as it
 * already was. Both fields must be assigned before any callback fires.
 */
package com.calteno.open.authshareframework.auth.plugin.qq;

import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.calteno.open.authshareframework.auth.data.AuthResultInfo;

import org.json.JSONObject;

import unnamed.Logger;

public class QQAuthPlugin$2 implements IUiListener {

    public QQAuthPlugin plugin;
    public AuthResultInfo authResult;

    @Override
    public void onComplete(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        String nickname = null, avatar = null;
        // If o is null, the cast succeeds but optString throws inside the try, so nickname and
        // avatar both end up null.
        try {
            nickname = jsonObject.optString("nickname");
            avatar = jsonObject.optString("figureurl_qq");
            // The avatar lookup falls back from figureurl_qq to figureurl_qq_2 to figureurl_qq_1;
            // optString gives an empty string for a missing key, which isEmpty treats as absent.
            if (TextUtils.isEmpty(avatar)) avatar = jsonObject.optString("figureurl_qq_2");
            if (TextUtils.isEmpty(avatar)) avatar = jsonObject.optString("figureurl_qq_1");
        } catch (Exception e) {
            // keep whatever was read before the failure
        }
        authResult.nickname = nickname;
        authResult.avatarUrl = avatar;
        QQAuthPlugin.reportUserInfoSuccess(plugin, authResult);
    }

    @Override
    public void onError(UiError uiError) {
        QQAuthPlugin.reportSuccessAfterError(plugin, authResult);
    }

    @Override
    public void onCancel() {
        QQAuthPlugin.reportSuccessAfterCancel(plugin, authResult);
    }

    @Override
    public void onWarning(int i) {
        Logger.i(QQAuthPlugin.getTag(), "onWaring: " + i);
    }
}
