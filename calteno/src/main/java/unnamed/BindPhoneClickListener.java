/*
 * Forwards clicks from the one-key auth page to the owning OneKeyBindModel. Cancel disposes and
 * clears its pending bind request, and switching number reopens manual binding with the model's
 * stored third-party parameters.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.account.method.aliauth.BaseAliAuthStatefulModel;

import org.json.JSONObject;

/**
 * 绑定手机画面点击事件
 */
public class BindPhoneClickListener extends BaseAliAuthStatefulModel.UiClickHandler {

    public final OneKeyBindModel owner;

    public BindPhoneClickListener(OneKeyBindModel owner) {
        // UiClickHandler is an inner class, so the owner is passed as its enclosing instance.
        owner.super();
        this.owner = owner;
    }

    /**
     * 阿里云一键登陆授权界面需要处理的一键登录动作
     */
    @Override
    public void onQuickLogin(@NonNull JSONObject obj) {

    }

    @Override
    public void onCancel() {

        // 取消绑定请求
        if (owner.disposable != null) {
            owner.disposable.dispose();
            owner.disposable = null;
        }
    }

    @Override
    public void onSwitchManual() {
        // 点击【换号登录】
        owner.navigateToBindPhone(owner.openType, owner.openId, owner.accessToken, owner.code);

    }

}
