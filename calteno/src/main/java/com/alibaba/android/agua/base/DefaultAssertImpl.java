/*
 * Default assertion handler that acts on the global Agua debug flag. Debug builds fail loudly, and
 * other builds only log the tip.
 */
package com.alibaba.android.agua.base;

import android.widget.Toast;

import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.export.base.adapter.IAssert;
import com.alibaba.android.agua.util.Log;
import com.calteno.open.foundation.utils.toast.ToastManager;

public class DefaultAssertImpl implements IAssert {

    @Override
    public void assertDie(final String tips) {
        if (AguaEnv.getInstance().getAguaConfig().isDebug()) {
            Exception exception = new Exception(tips);

            // The toast goes up before the throw, so the tip stays visible on screen even if a
            // caller catches the AssertionError.
            ToastManager.getInstance().showText("fatal exception >>> " + tips, Toast.LENGTH_LONG);
            throw new AssertionError(tips);
        } else {
            Log.e("Agua_ASSERT", tips);
        }
    }
}
