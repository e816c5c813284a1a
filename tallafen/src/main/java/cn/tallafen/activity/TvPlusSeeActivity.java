/*
 * Hosts a see fragment and adapts the header to the screen orientation. The back key first asks
 * the fragment to return from landscape to portrait, and only leaves the screen when the fragment
 * is already portrait or missing. On a configuration change, the title bar and divider are shown
 * in portrait and removed from the layout otherwise. The close button finishes with a fade.
 */
package cn.tallafen.activity;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.fragment.TvPlusSeeFragment;

/**
 * 类描述：看电视页的Activity
 */
public class TvPlusSeeActivity extends BaseActivity {
    private TextView tv_close;
    private View rl_content;
    private View rl_tvplus_title, line;

    @Override
    protected int setContentView() {
        return R.layout.tv_plus_seetv;
    }

    @Override
    protected void findViews() {
        super.findViews();
        rl_content = findViewById(R.id.rl_content);
        tv_close = (TextView) findViewById(R.id.tv_close);
        rl_tvplus_title = findViewById(R.id.rl_tvplus_title);
        line = findViewById(R.id.line);
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The fragment is looked up by its layout id; if none is found, back falls through to
            // the default handling.
            TvPlusSeeFragment fragment = (TvPlusSeeFragment) getSupportFragmentManager().findFragmentById(R.id.seeFragment);
            // Back is consumed only while the fragment reports a non-portrait orientation; in
            // portrait the activity's usual back handling runs.
            if (fragment != null && !fragment.isPortraitScreen()) {
                fragment.requestPortrait();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else
            return super.onKeyDown(keyCode, event);
    }

    private void close() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // GONE rather than INVISIBLE, so in landscape the title and line take no space.
        if (isPortraitScreen()) {
            rl_tvplus_title.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            rl_tvplus_title.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }
}
