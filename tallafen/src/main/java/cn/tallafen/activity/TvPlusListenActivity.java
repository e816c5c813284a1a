/*
 * Shows a fixed layout and leaves on the back key with a fade transition instead of the default
 * back handling.
 */
package cn.tallafen.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;

public class TvPlusListenActivity extends BaseActivity {
    private TextView tv_close;
    private View rl_content;

    @Override
    protected int setContentView() {
        return R.layout.tv_plus_listentv;
    }

    @Override
    protected void findViews() {
        super.findViews();
    }

    @Override
    protected void setListensers() {
        super.setListensers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed by returning true, so the superclass never handles it.
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void close() {
        finish();
        // The fade pair applies to the finish called just before.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
