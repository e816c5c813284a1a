/*
 * Relays soft-keyboard open, close and height changes from a SoftInputManager to an optional
 * InputCommentView. bindSoftInput attaches the manager to an activity and a view and registers a
 * listener. Each callback first asks the interceptor taken from ServiceManager and drops the event
 * while it reports interception. The comment view can come from the constructor or setCommentView;
 * any event that arrives while it is null is ignored. Static helpers set the window's soft-input
 * mode and toggle interception for a class name across every helper that shares the service.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.calteno.open.live.utils.SoftInputManager;
import com.calteno.open.live.widget.FixInsetFrameLayout;
import com.calteno.open.live.widget.InputCommentView;
import com.calteno.open.service.module.manager.ServiceManager;

/**
 * softInput help wrapper
 */
public class SoftInputHelper {
    public final SoftInputManager softInputManager;
    /**
     * Looked up once per helper at construction; if the lookup returns null, no event is ever
     * intercepted for this helper.
     */
    public SoftInputManager.IIntercept intercept;
    public InputCommentView commentView; //notify it when key board open/close
    public String tag;

    public SoftInputHelper(String tag) {
        this.tag = tag;
        this.softInputManager = new SoftInputManager();
        intercept = ServiceManager.instance.getService(SoftInputManager.IIntercept.class);

    }

    public SoftInputHelper(String self, InputCommentView commentView) {
        this.tag = self;
        this.commentView = commentView;
        this.softInputManager = new SoftInputManager();
        intercept = ServiceManager.instance.getService(SoftInputManager.IIntercept.class);

    }

    /**
     * 全局拦截Input响应
     * @param intercept 是否拦截
     */
    public static void setGlobalIntercept(String className, boolean intercept) {
        // Goes to the same service that each instance caches, so the flag set here is what their
        // isIntercept checks see; if no service is registered, the call does nothing.
        SoftInputManager.IIntercept service = ServiceManager.instance.getService(SoftInputManager.IIntercept.class);
        if (service != null) {
            service.setIntercept(className, intercept);
        }
    }

    public void onBoardHeightChanged(final int boardHeight) {
        if (commentView != null) {
            commentView.notifyBoardHeightChange(boardHeight);
        }
    }

    public void onSoftKeyboardClosed() {
        if (commentView != null) {
            commentView.notifySoftKeyboardClose();
        }
    }

    public void onSoftKeyboardOpened(final int keyBoardHeight) {
        if (commentView != null) {
            commentView.notifySoftKeyboardOpen(keyBoardHeight);
        }
    }

    public void setCommentView(InputCommentView commentView) {
        this.commentView = commentView;
    }

    public void setInputEnabled(boolean enabled) {
        // The enabled flag is passed straight on as the manager's landscape setting.
        softInputManager.setLandScape(enabled);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void bindSoftInput(@NonNull Activity rootView, @NonNull View view) {
        // Each call adds a new anonymous listener instance to the manager.
        softInputManager.attach(rootView, view);
        SoftInputManager.OnScreenChangedListener listener = new SoftInputManager.OnScreenChangedListener() {
            @Override
            public void onChanged(int height) {
                // The interceptor is checked on every event rather than once at bind time, so a
                // change to interception takes effect on the next callback.
                if (intercept != null && intercept.isIntercept()) {
                    return;
                }
                String msg = "onChanged :  height = " + height;
                onBoardHeightChanged(height);
            }

            @Override
            public void onRecover() {
                if (intercept != null && intercept.isIntercept()) {
                    return;
                }
                onSoftKeyboardClosed();
            }

            @Override
            public void onSquish() {
                if (intercept != null && intercept.isIntercept()) {
                    return;
                }
                // onSquish has no height argument, so the height is read from the manager's stored
                // keyboard height through the static accessor.
                int keyBoardHeight = getSoftInputManager(SoftInputHelper.this).getKeyboardHeight();
                onSoftKeyboardOpened(keyBoardHeight);
            }
        };
        softInputManager.addListener(listener);
    }

    public void bindInsetLayout(FixInsetFrameLayout fixInsetFrameLayout) {
        // Routes the layout's inset callbacks into the manager's keyboard-height resolution
        // through a method reference.
        fixInsetFrameLayout.setOnExpInsetsCall(softInputManager::resolveKeyboardHeight);
    }

    /**
     * 隐藏软键盘并让窗口随软键盘调整大小
     *
     * @param activity The instance.
     */
    public static void setWindowSoftInputMode(Activity activity) {
        if (activity != null) {
            // The two flags are combined with a bitwise OR: the keyboard stays hidden when the
            // window gets focus, and the window resizes when the keyboard shows. The same combined
            // mode is also handed to the emotion keyboard object.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            EmotionProvider.getEmotionKeyboardLog().setWindowSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public static SoftInputManager getSoftInputManager(SoftInputHelper helper) {
        // A static accessor, used by the anonymous listener in bindSoftInput to reach this
        // helper's manager.
        return helper.softInputManager;
    }


}
