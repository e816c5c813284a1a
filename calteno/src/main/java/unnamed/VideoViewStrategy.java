/*
 * Walks the view tree under a bound video view and passes interrupt, release and multi-screen
 * reset commands to each AbstractFunctionController found in it. bindPlayer stores the video view
 * in a field that the other entry points read, so until a non-null view is bound they do nothing
 * or return false. Each walk is depth-first: it handles a node before its children and visits
 * every child. Interrupts are also reported to VideoPlayerReporter, once per command and again for
 * each controller that accepts it. Every method first asks AndroidInstantRuntime whether $ipChange
 * supports its key; if it does, the whole call goes to ipc$dispatch and the body is skipped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.interfaces.IPlayerEnv;
import com.calteno.open.mediacore.interfaces.IStrategyManager;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.controller.function.AbstractFunctionController;

public class VideoViewStrategy implements IStrategyManager {

    /**
     * Each method reads this first. When support accepts it for that method's key, the call is
     * handed to ipc$dispatch with this and the arguments in an Object array.
     */
    private static transient IpChange $ipChange;
    /**
     * Null until bindPlayer sets it. The entry points use its getVideoView() as the root of their
     * walks, and interruptViewTree needs it to report.
     */
    public IVideoView videoView = null;

    /**
     * Replaces any view bound earlier; binding null makes the other entry points no-ops again.
     */
    @Override
    public void bindPlayer(Context playerContext, IVideoView videoView, IPlayerEnv playerEnv) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39279")) {
            change.ipc$dispatch("39279", new Object[]{this, playerContext, videoView, playerEnv});
            return;
        }
        this.videoView = videoView;
    }

    /**
     * 打断ViewTree所有View
     *
     * @param targetView   打断ViewTree的根节点
     * @param interruptCmd 打断命令
     * @return 中断命令是否被执行
     */
    public boolean interruptViewTree(View targetView, int interruptCmd) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39286")) {
            return (Boolean) change.ipc$dispatch("39286", new Object[]{this, targetView, Integer.valueOf(interruptCmd)});
        }
        if (targetView == null) {
            return false;
        }
        // controllerName stays empty unless this node is itself a controller that accepted the
        // command, so the report below names only the node that accepted.
        String controllerName = "";
        boolean isInterrupted = false;
        if (targetView instanceof AbstractFunctionController) {
            isInterrupted = ((AbstractFunctionController) targetView).interrupted(interruptCmd);
            if (isInterrupted) {
                controllerName = targetView.getClass().getName();
            }
        }
        if (targetView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) targetView;
            int i = 0;
            while (i < viewGroup.getChildCount()) {
                // The recursive call sits left of ||, so every child is walked even once
                // isInterrupted is true, and the flag never goes back to false. Take a root group
                // with controller A, which accepts, and controller B, which declines. A is
                // reported during its own call, the flag stays true through B, and the root
                // returns true without a report of its own.
                if (interruptViewTree(viewGroup.getChildAt(i), interruptCmd) || isInterrupted) {
                    isInterrupted = true;
                } else {
                    isInterrupted = false;
                }
                i++;
            }
        }
        // A controller that declined but has an accepting descendant is not reported, because its
        // controllerName is still empty.
        if (isInterrupted && !TextUtils.isEmpty(controllerName) && this.videoView != null) {
            VideoPlayerReporter.getInstance().reportInterrupterTrue(controllerName, interruptCmd, this.videoView.getVideoUrl(), this.videoView);
        }
        return isInterrupted;
    }

    /**
     * 重置ViewTree所有View的多屏状态
     *
     * @param targetView ViewTree的根节点
     */
    public void resetMultiScreenStateTree(View targetView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39309")) {
            change.ipc$dispatch("39309", new Object[]{this, targetView});
        } else if (targetView != null) {
            // A node may be both a controller and a ViewGroup; it is reset first, then its
            // children in index order.
            if (targetView instanceof AbstractFunctionController) {
                ((AbstractFunctionController) targetView).resetMultiScreenState();
            }
            if (targetView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) targetView;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    resetMultiScreenStateTree(viewGroup.getChildAt(i));
                }
            }
        }
    }

    public void resetMultiScreenState2() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39331")) {
            change.ipc$dispatch("39331", new Object[]{this});
            return;
        }
        IVideoView iVideoView = this.videoView;
        if (iVideoView != null) {
            resetMultiScreenStateTree(iVideoView.getVideoView());
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IStrategyManager
    public boolean interrupted(int interruptCmd) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39316")) {
            return (Boolean) change.ipc$dispatch("39316", new Object[]{this, Integer.valueOf(interruptCmd)});
        }
        if (this.videoView == null) {
            return false;
        }
        // The command is reported before the walk, so it is recorded even when no controller
        // accepts it.
        VideoPlayerReporter.getInstance().reportInterrupted(interruptCmd, this.videoView.getVideoUrl(), this.videoView);
        return interruptViewTree(this.videoView.getVideoView(), interruptCmd);
    }

    /**
     * 释放ViewTree所有View
     *
     * @param targetView ViewTree的根节点
     */
    public void releaseViewTree(View targetView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39301")) {
            change.ipc$dispatch("39301", new Object[]{this, targetView});
            return;
        }
        if (targetView != null) {
            // A parent controller is released before the controllers inside it.
            if (targetView instanceof AbstractFunctionController) {
                ((AbstractFunctionController) targetView).release();
            }
            if (targetView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) targetView;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    releaseViewTree(viewGroup.getChildAt(i));
                }
            }
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IStrategyManager
    public void release() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39327")) {
            change.ipc$dispatch("39327", new Object[]{this});
            return;
        }
        // videoView stays bound after release, so a later interrupted or release call walks the
        // same tree again.
        IVideoView iVideoView = this.videoView;
        if (iVideoView != null) {
            releaseViewTree(iVideoView.getVideoView());
        }
    }
}
