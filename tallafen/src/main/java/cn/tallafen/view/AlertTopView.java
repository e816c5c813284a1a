/*
 * Shows a content view in its own overlay window across the top of the screen and removes it when
 * tapped. showWindowView makes the content a child of this frame, sets a click listener that calls
 * dismiss, builds full-width, wrap-height window params and adds this frame to the WindowManager.
 * On API 23 and later without overlay permission, it opens the permission settings screen and adds
 * no window, so the caller has to call again once permission is granted. dismiss works only after
 * a successful add.
 */
package cn.tallafen.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.tallafen.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class AlertTopView extends FrameLayout {

    private WindowManager mManager;
    private Context mContext;

    /**
     * Only this constructor is public. The others chain into init, which caches the WindowManager.
     */
    public  AlertTopView(Context context){
        this(context, null);
    }

    private AlertTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private AlertTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * contentView must have no parent other than this view, or this throws before anything is added.
     */
    public void showWindowView(View contentView) throws Exception{
        // A view that is already a child of this frame is accepted and not added again, so showing
        // the same content twice does not throw.
        if(contentView.getParent() != null && contentView.getParent() != this){
            throw new  Exception("contetnview has a parent View already!");
        }
        if(contentView.getParent() == null){
            addView(contentView);
        }

        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it. Gravity TOP
        // with x and y at 0 pins it to the top edge.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.alertTopViewAnimation ;
        lp.format = PixelFormat.TRANSPARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.gravity = Gravity.TOP | Gravity.CENTER;

        // Without overlay permission, the settings screen opens and this call returns with nothing
        // shown; nothing retries the add later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                mContext.startActivity(intent);
            } else {
                mManager.addView(this, lp);
            }
        } else {
            mManager.addView(this, lp);
        }
    }

    /**
     * WindowManager.removeView throws if this view was never added.
     */
    public void dismiss() {
        mManager.removeView(this);
    }
}
