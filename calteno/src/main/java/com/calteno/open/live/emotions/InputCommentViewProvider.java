/*
 * Keeps at most one InputCommentView per activity in a static weak-keyed map, so the comment input
 * view and its landscape draft live as long as that activity. with() creates and attaches a
 * provider on first use, which registers it as a lifecycle observer and builds the view. The
 * static getView and setLandScapeDraft look the provider up from a context or owner, and they
 * return null or do nothing when none exists. When the activity is destroyed, onDestroy removes
 * the map entry and release destroys the view and clears the draft, so later lookups for that
 * owner yield null.
 */
package com.calteno.open.live.emotions;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.live.widget.InputCommentView;

import java.util.Map;
import java.util.WeakHashMap;

import unnamed.CommentLogger;
import unnamed.EmotionProvider;
import unnamed.StringUtils5;

public class InputCommentViewProvider implements DefaultLifecycleObserver {
    private static final String TAG = "InputCommentViewProvider";
    private InputCommentView commentView;
    private String currentParentTag, landScapeDraft; // 草稿
    /**
     * Keys are held weakly, so this map alone does not keep an activity alive; entries are
     * normally removed explicitly in onDestroy.
     */
    private static final Map<LifecycleOwner, InputCommentViewProvider> mMap = new WeakHashMap<>();

    private InputCommentViewProvider() {
    }

    private void attach(@NonNull AppCompatActivity activity) {
        // In this case no observer is added and no view is built; with() still stores the
        // provider, but its getView returns null because commentView stays null.
        if (activity.isFinishing() || activity.isDestroyed()) {
            CommentLogger.error(TAG , "attach  but activity not active");
            return;
        }
        CommentLogger.info(TAG , "attach");
        // Registering the observer is what routes the activity's destroy event to onDestroy below,
        // the only caller of release.
        activity.getLifecycle().addObserver(this);
        if (commentView == null) {
            commentView = new InputCommentView(activity);
            EmotionProvider.getEmotionKeyboardLog().commentViewCreate(StringUtils5.concat("创建InputCommentView" , " ,view = " , String.valueOf(commentView)));
        }
    }

    @Nullable
    public static InputCommentViewProvider get(@NonNull LifecycleOwner owner) {
        return mMap.get(owner);
    }

    /**
     * 从 context 对应的 LifecycleOwner 获取评论输入框，MutableContextWrapper 先取其 baseContext
     * @param context currentContext
     * @param parentTag 父视图标识
     * @return commentView
     */
    @Nullable
    public static InputCommentView getView(Context context , String parentTag){
        CommentLogger.info(TAG , "getView parentTag = " + parentTag);
        // The map is keyed by the activity itself, so a wrapper has to be unwrapped first or the
        // lookup would miss.
        if (context instanceof MutableContextWrapper) {
            context = ((MutableContextWrapper) context).getBaseContext();
        }
        if (context instanceof LifecycleOwner){
            final InputCommentViewProvider provider = get((LifecycleOwner) context);
            if (provider != null){
                return provider.getView(parentTag);
            }
        }
        // Reached when the context is not a lifecycle owner or no provider was created for it
        // through with().
        return null;
    }

    /**
     * 创建宽高均为 MATCH_PARENT 的 layoutParams
     * @return lp
     */
    public static FrameLayout.LayoutParams newMatchFrameParams(){
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT);
    }

    private void release() {
        EmotionProvider.getEmotionKeyboardLog().shouldDestroyCommentView(StringUtils5.concat("已移除对View的引用", " ,view = " , String.valueOf(commentView)));
        // The view is destroyed with the activity it reports as current before the reference is
        // dropped.
        commentView.onDestroy(commentView.getCurrentActivity());
        commentView = null;
        landScapeDraft = null;
    }

    public static void setLandScapeDraft(LifecycleOwner owner , String landScapeDraft){
        CommentLogger.info(TAG , "static setLandScapeDraft");
        if (owner == null){
            return;
        }
        final InputCommentViewProvider provider = get(owner);
        if (provider != null){
            provider.setLandScapeDraft(landScapeDraft);
        }
    }

    @NonNull
    public static InputCommentViewProvider with(@NonNull AppCompatActivity activity) {
        // First call for an activity creates, attaches and stores a provider; later calls return
        // that same instance without attaching again, so each activity gets one observer and one
        // view.
        InputCommentViewProvider provider = mMap.get(activity);
        if (provider == null) {
            provider = new InputCommentViewProvider();
            provider.attach(activity);
            mMap.put(activity, provider);
        }
        return provider;
    }

    public String getLandScapeDraft() {
        return landScapeDraft;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removal is keyed by the destroyed owner; since a provider observes only the activity it
        // was stored under, the entry removed is normally this provider.
        InputCommentViewProvider provider = mMap.remove(owner);
        if (provider != null) {
            provider.release();
        }
    }

    /**
     * Does nothing when no view exists, for example after release.
     */
    public void resetLoadStatus(){
        if (commentView != null){
            commentView.resetPosManager();
        }
    }

    /**
     * 更新房间号
     * @param roomId 为空时忽略
     */
    public void updateRoomId(String roomId){
        // A null or empty roomId is ignored, as is any call made while no view exists.
        if (!TextUtils.isEmpty(roomId)){
            if (commentView != null){
                commentView.setCurrentRoomId(roomId);
            }
        }
    }

    public void setLandScapeDraft(String landScapeDraft) {
        this.landScapeDraft = landScapeDraft;
    }

    public InputCommentView getView(String currentParentTag) {
        if (commentView == null) {
            EmotionProvider.getEmotionKeyboardLog().commentViewGet(StringUtils5.concat("getView 返回null !!!", "parentTag = " , currentParentTag , " currentParentTag = " , this.currentParentTag));
            return null;
        } else {
            // The tag is remembered only when a view is returned; the null branch logs both the
            // requested tag and the last remembered one.
            this.currentParentTag = currentParentTag;
            EmotionProvider.getEmotionKeyboardLog().commentViewGet(StringUtils5.concat("getView 返回非空, ", "parentTag = " , currentParentTag , " ,view = " , String.valueOf(commentView)));
            return commentView;
        }
    }

}
