/*
 * Builds a chain of AbstractJumpHandler objects for one Context and passes permission lists to its
 * head. The constructor wires the chain once through initHandlers. invoke then hands the list to
 * handlerChain; the links set by setHandler decide which handler each one can reach next.
 */
package com.calteno.open.permission;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.permission.handler.AbstractJumpHandler;
import com.calteno.open.permission.handler.HuaWeiJumpHandler;
import com.calteno.open.permission.handler.MeiZuJumpHandler;
import com.calteno.open.permission.handler.OppoJumpHandler;
import com.calteno.open.permission.handler.SafetyJumpHandler;
import com.calteno.open.permission.handler.SpecialJumpHandler;
import com.calteno.open.permission.handler.SystemJumpHandler;
import com.calteno.open.permission.handler.XiaoMiJumpHandler;

import java.util.List;

/**
 * 跳转管理类
 */
public class JumpManager {
    private static transient IpChange $ipChange;
    /**
     * 跳转授权页面
     */
    public AbstractJumpHandler handlerChain;

    /**
     * Only wires the chain; no handler is invoked here.
     */
    public JumpManager(@NonNull Context context) {
        initHandlers(context);
    }

    /**
     * Final keeps subclasses from overriding a method the constructor calls. Calling it again
     * builds a new chain and replaces handlerChain.
     */
    public final void initHandlers(Context context) {
        IpChange ipChange = $ipChange;
        // When a dispatch exists for this key, the method body is skipped and handlerChain is not
        // set here.
        if (AndroidInstantRuntime.support(ipChange, "24")) {
            ipChange.ipc$dispatch("24", new Object[]{this, context});
            return;
        }
        handlerChain = new SystemJumpHandler(context);
        AbstractJumpHandler hw = new HuaWeiJumpHandler(context);
        AbstractJumpHandler mz = new MeiZuJumpHandler(context);
        AbstractJumpHandler oppo = new OppoJumpHandler(context);
        AbstractJumpHandler sh = new SafetyJumpHandler(context);
        AbstractJumpHandler special = new SpecialJumpHandler<>(context);
        AbstractJumpHandler xm = new XiaoMiJumpHandler(context);

        // The setHandler calls fix the order: the system head, then special, then hw, mz and the
        // rest in the order below, with sh at the tail. Reordering them changes which handler sees
        // the list first.
        handlerChain.setHandler(special);
        special.setHandler(hw);
        hw.setHandler(mz);
        mz.setHandler(oppo);
        oppo.setHandler(xm);
        xm.setHandler(sh);
    }

    public void invoke(@NonNull List<String> permissions) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "158")) {
            // The whole list goes to the head of the chain. handlerChain is set by initHandlers in
            // the constructor unless that call was dispatched.
            handlerChain.invoke(permissions);
        } else {
            ipChange.ipc$dispatch("158", new Object[]{this, permissions});
        }
    }
}
