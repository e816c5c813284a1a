/*
 * A floating card that shows one pinned live-room comment over a video player and removes it on a
 * termination message, a timer or destroy. A caller passes the player state, an operation type and
 * a PlaybackInfo2 to setCommentUpWallData, which hands the work to a SceneTaskRunner.
 * refreshPlayStatus forwards later player states to that runner, and destroy cancels it. When the
 * task runs, doCommentUpWall checks the data, fills the two text views, builds layout params for
 * one of six edge positions (ConstraintLayout or FrameLayout, depending on the parent), sizes the
 * text to a width cap and posts a delayed hide. Caller flags for portrait and full screen,
 * together with the stored position, let a configuration change redo the layout.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AguaManagerImpl;
import unnamed.CollectionUtils3;
import unnamed.ColorResources6;
import unnamed.DisplayUtils3;
import unnamed.DrawableResources4;
import unnamed.LiveRoomComment;
import unnamed.PlaybackInfo2;
import unnamed.PlayerStateUtil2;
import unnamed.ResHelper;
import unnamed.SceneTaskRunner;
import unnamed.StringUtils5;
import unnamed.TimeUtils2;
import unnamed.TrackerLogger2;
import unnamed.UserProfile;

public class LiveCommentUpWallView extends FrameLayout {

    /**
     * Every method first asks the runtime whether it holds a replacement for the given key; if so,
     * the call is forwarded with its arguments boxed in an Object array and the body below is
     * skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Created in initView, which the constructor calls before anything else, so mTitle and
     * mContent are set before any other method can reach them.
     */
    @NonNull
    private TextView mTitle;
    @NonNull
    private TextView mContent;
    /**
     * Right margin of the title in pixels (24dp), kept so updateChildWidth can reserve the same
     * space the layout params give the title.
     */
    private int mTitleMarginRight;
    /**
     * Set only through setUiStayle and read only by updateBackGround; the layout uses
     * isFullScreen(), which asks the player env instead.
     */
    private boolean mIsFullScreen;
    /**
     * Adds the status bar height to the top margin for top positions and blocks the relayout in
     * onConfigurationChanged.
     */
    private boolean mIsPortrait;
    /**
     * True for positions 4, 5 and 6 (the left column); picks the left-corner background when not
     * full screen.
     */
    private boolean mIsLeft;
    /**
     * Last shown position, reused when a configuration change redoes the layout.
     */
    private int mCommentPos;
    /**
     * Receives every request from setCommentUpWallData together with the player state, gets state
     * updates from refreshPlayStatus and is cancelled in destroy.
     */
    @Nullable
    private SceneTaskRunner mWaitPlayExecuteTask;
    /**
     * Queried by isFullScreen(); while it is null, that result depends on PlayerStateUtil2.
     */
    @Nullable
    private IVideoEnv mPlayerEnv;
    /**
     * A single shared instance, so removeCallbacks can cancel a hide that is still pending before
     * a new one is posted.
     */
    private Runnable mDismissRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        public void run() {
            if (AndroidInstantRuntime.support($ipChange, "49779")) {
                $ipChange.ipc$dispatch("49779", new Object[]{this});
                return;
            }
            LiveCommentUpWallView.this.setVisibility(GONE);
            TrackerLogger2.info("live", "commentUpWall").message("auto dismiss").log();
        }
    };

    public LiveCommentUpWallView(@NonNull Context context) {
        this(context, null);
    }

    public LiveCommentUpWallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so each instance builds its children and its task
     * runner exactly once.
     */
    public LiveCommentUpWallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        this.mWaitPlayExecuteTask = new SceneTaskRunner();
    }

    /**
     * Nothing is queued when the remote switch is off. The arguments are captured as finals and
     * read only when the runner executes the task, not at call time.
     */
    public void setCommentUpWallData(@Nullable final IState playerState, final int commentOpType, @Nullable final PlaybackInfo2 playbackInfo) {
        if (AndroidInstantRuntime.support($ipChange, "49808")) {
            $ipChange.ipc$dispatch("49808", new Object[]{this, playerState, Integer.valueOf(commentOpType), playbackInfo});
        } else if (enableCommentUpWall()) {
            SceneTaskRunner sceneTaskRunner = this.mWaitPlayExecuteTask;
            if (sceneTaskRunner != null) {
                sceneTaskRunner.execute(new Runnable() {
                    private static transient IpChange $ipChange;

                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "49775")) {
                            $ipChange.ipc$dispatch("49775", new Object[]{this});
                            return;
                        }
                        LiveCommentUpWallView.this.doCommentUpWall(commentOpType, playbackInfo);
                    }
                }, playerState);
            }
        }
    }

    /**
     * Passes a new player state to the runner that holds the pending tasks from
     * setCommentUpWallData; it does nothing after the runner is gone.
     */
    public void refreshPlayStatus(IState playerState) {
        if (AndroidInstantRuntime.support($ipChange, "49807")) {
            $ipChange.ipc$dispatch("49807", new Object[]{this, playerState});
            return;
        }
        SceneTaskRunner sceneTaskRunner = this.mWaitPlayExecuteTask;
        if (sceneTaskRunner != null) {
            sceneTaskRunner.refresh(playerState);
        }
    }

    /**
     * A null playbackInfo is ignored. An op type other than 2 hides the view. A playbackInfo type
     * of 2 hides it and cancels the timer, type 1 shows it, and any other type changes nothing.
     */
    private void doCommentUpWall(int commentOpType, @Nullable PlaybackInfo2 playbackInfo) {
        int commentPos;
        if (AndroidInstantRuntime.support($ipChange, "49789")) {
            $ipChange.ipc$dispatch("49789", new Object[]{this, Integer.valueOf(commentOpType), playbackInfo});
        } else if (playbackInfo == null) {
        } else {
            if (!isLiveState(commentOpType)) {
                setVisibility(GONE);
            } else if (playbackInfo.type == 2) {
                // Cancels the pending hide so a stale timer cannot fire later against a comment
                // shown afterwards.
                TrackerLogger2.info("live", "commentUpWall").message("termination").log();
                removeCallbacks(this.mDismissRunnable);
                setVisibility(GONE);
            } else if (playbackInfo.type != 1) {
            } else {
                // An expired or zero-length entry is logged and dropped without hiding a card that
                // is already on screen.
                if (isValidEndTime(playbackInfo)) {
                    commentPos = playbackInfo.position;
                    this.mCommentPos = commentPos;
                    boolean isFullScreen = isFullScreen();
                    // The position is stored before the content check, so even a rejected entry
                    // updates mCommentPos and mIsLeft.
                    this.mIsLeft = commentPos == 6 || commentPos == 5 || commentPos == 4;
                    LiveRoomComment liveRoomComment = playbackInfo.content;
                    if (liveRoomComment != null) {
                        setVisibility(VISIBLE);
                        UserProfile commentSender = liveRoomComment.getSenderInfo();
                        // A missing sender gives an empty title, which setContent hides, leaving
                        // only the comment text.
                        setContent(commentSender != null ? commentSender.getUserName() : "", liveRoomComment.getComment());
                        // Content is set before the layout pass because updateChildWidth measures
                        // the current text of both views.
                        updateViewProperty(commentPos, isFullScreen, this.mIsPortrait);
                        updateBackGround();
                        // Restarts the hide timer from now, so a new comment replaces both the
                        // text and the countdown of the previous one.
                        autoDismiss(playbackInfo.duration);
                        TrackerLogger2.info("live", "commentUpWall").message("show up wall comment position:" + commentPos + " duration:" + playbackInfo.duration).log();
                        return;
                    }
                    TrackerLogger2.info("live", "commentUpWall").message("is not valid LiveRoomCommentMessage").log();
                    return;
                }
                TrackerLogger2.info("live", "commentUpWall").message("is not valid endTime").log();
            }
        }
    }

    /**
     * Drops the pending hide and cancels the runner; the view stays in whatever visibility it had.
     */
    public void destroy() {
        if (AndroidInstantRuntime.support($ipChange, "49788")) {
            $ipChange.ipc$dispatch("49788", new Object[]{this});
            return;
        }
        removeCallbacks(this.mDismissRunnable);
        SceneTaskRunner sceneTaskRunner = this.mWaitPlayExecuteTask;
        if (sceneTaskRunner != null) {
            sceneTaskRunner.cancel();
        }
    }

    private boolean enableCommentUpWall() {
        if (AndroidInstantRuntime.support($ipChange, "49791")) {
            return ((Boolean) $ipChange.ipc$dispatch("49791", new Object[]{this})).booleanValue();
        }
        // Remote dictionary lookup in "open_video_config"; it falls back to true when no value is
        // present.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "enable_show_comment_wall", Boolean.TRUE).booleanValue();
    }

    private boolean isValidEndTime(@NonNull PlaybackInfo2 playbackInfo) {
        if (AndroidInstantRuntime.support($ipChange, "49804")) {
            return ((Boolean) $ipChange.ipc$dispatch("49804", new Object[]{this, playbackInfo})).booleanValue();
        }
        // The entry must not have ended by server time and must have a positive duration. For
        // example, endTimestamp equal to the current server time still passes, and duration 0
        // fails.
        if (playbackInfo.endTimestamp >= TimeUtils2.getCurrentServerTime() && playbackInfo.duration > 0) {
            return true;
        }
        return false;
    }

    public boolean isFullScreen() {
        if (AndroidInstantRuntime.support($ipChange, "49800")) {
            return ((Boolean) $ipChange.ipc$dispatch("49800", new Object[]{this})).booleanValue();
        }
        return PlayerStateUtil2.isDisplayStatus(this.mPlayerEnv, PlayerExtendStateData.DisplayStatus.FullScreen);
    }

    public void setPlayerEnv(@Nullable IVideoEnv playerEnv) {
        if (AndroidInstantRuntime.support($ipChange, "49816")) {
            $ipChange.ipc$dispatch("49816", new Object[]{this, playerEnv});
            return;
        }
        this.mPlayerEnv = playerEnv;
    }

    public void setIsPortrait(boolean isPortrait) {
        if (AndroidInstantRuntime.support($ipChange, "49811")) {
            $ipChange.ipc$dispatch("49811", new Object[]{this, Boolean.valueOf(isPortrait)});
            return;
        }
        this.mIsPortrait = isPortrait;
    }

    /**
     * The duration is in milliseconds, as postDelayed expects; removing first keeps only one hide
     * pending.
     */
    private void autoDismiss(long duration) {
        if (AndroidInstantRuntime.support($ipChange, "49786")) {
            $ipChange.ipc$dispatch("49786", new Object[]{this, Long.valueOf(duration)});
            return;
        }
        removeCallbacks(this.mDismissRunnable);
        postDelayed(this.mDismissRunnable, duration);
    }

    /**
     * Returns true only for 2; every other value, including 1, gives false.
     */
    public boolean isLiveState(int type) {
        if (AndroidInstantRuntime.support($ipChange, "49802")) {
            return ((Boolean) $ipChange.ipc$dispatch("49802", new Object[]{this, Integer.valueOf(type)})).booleanValue();
        } else if (type != 2) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * An empty string hides its TextView so it takes no space; the text is still assigned.
     */
    private void setContent(String title, String content) {
        if (AndroidInstantRuntime.support($ipChange, "49809")) {
            $ipChange.ipc$dispatch("49809", new Object[]{this, title, content});
            return;
        }
        this.mTitle.setVisibility(StringUtils5.isEmpty(title) ? GONE : VISIBLE);
        this.mTitle.setText(title);
        this.mContent.setVisibility(StringUtils5.isEmpty(content) ? GONE : VISIBLE);
        this.mContent.setText(content);
    }

    private void updateViewProperty(int position, boolean isFullScreen, boolean isPortrait) {
        if (AndroidInstantRuntime.support($ipChange, "49822")) {
            $ipChange.ipc$dispatch("49822", new Object[]{this, Integer.valueOf(position), Boolean.valueOf(isFullScreen), Boolean.valueOf(isPortrait)});
            return;
        }
        // New params are built each time from the parent's params type: constraint-based when the
        // parent is a ConstraintLayout, gravity-based otherwise. Previous top and bottom margins
        // are therefore dropped.
        ViewGroup.MarginLayoutParams layoutParams = getLayoutParams() instanceof ConstraintLayout.LayoutParams ? getPortraitLayoutParams(position) : getFrameLayoutParams(position);
        // Left and right margins come from the current params, so side insets set by the parent
        // layout survive the rebuild.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            layoutParams.leftMargin = ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin;
            layoutParams.rightMargin = ((ViewGroup.MarginLayoutParams) getLayoutParams()).rightMargin;
        }
        setMargin(isFullScreen, isPortrait, layoutParams, position);
        // The width cap is 256dp in full screen and half the resources width otherwise; it is
        // applied before setLayoutParams so the children already have their widths at the next
        // layout.
        updateChildWidth(isFullScreen ? ResHelper.dpToPxInt(256.0f) : DisplayUtils3.getResourcesWidth() / 2);
        setLayoutParams(layoutParams);
    }

    /**
     * Measures the title and the widest content line with each view's own Paint, then sets both
     * widths so the title fits beside the icon and lines up with the content.
     */
    private void updateChildWidth(int componentMaxWidth) {
        if (AndroidInstantRuntime.support($ipChange, "49820")) {
            $ipChange.ipc$dispatch("49820", new Object[]{this, Integer.valueOf(componentMaxWidth)});
            return;
        }
        float mTitleTextWidth = 0.0f;
        if (this.mTitle.getText() != null) {
            String text = this.mTitle.getText().toString();
            if (this.mTitle.getPaint() != null) {
                mTitleTextWidth = this.mTitle.getPaint().measureText(text);
            }
        }
        float mContentMaxLineWidth = 0.0f;
        if (this.mContent.getText() != null) {
            // The content is split on newlines so that each explicit line is measured on its own;
            // the widest one counts.
            String[] contentArray = StringUtils5.split(this.mContent.getText().toString(), "\n");
            if (!CollectionUtils3.isArrayEmpty(contentArray) && this.mContent.getPaint() != null) {
                for (String content : contentArray) {
                    mContentMaxLineWidth = Math.max(this.mContent.getPaint().measureText(content), mContentMaxLineWidth);
                }
            }
        }
        // Both caps subtract twice the left padding. With a cap of 512px, a title margin of 48 and
        // a padding of 16, the title cap is 432 and the content cap is 480.
        float mLeastTitleWidth = (float) ((componentMaxWidth - this.mTitleMarginRight) - (getPaddingLeft() * 2));
        float mContentMaxWidth = (float) (componentMaxWidth - (getPaddingLeft() * 2));
        if (((float) this.mTitleMarginRight) + mTitleTextWidth >= mContentMaxLineWidth) {
            mLeastTitleWidth = Math.min(mLeastTitleWidth, mTitleTextWidth);
            mContentMaxWidth = Math.min(((float) this.mTitleMarginRight) + mLeastTitleWidth, mContentMaxWidth);
        } else {
            mContentMaxWidth = Math.min(mContentMaxLineWidth, mContentMaxWidth);
            mLeastTitleWidth = Math.max(mContentMaxWidth - ((float) this.mTitleMarginRight), Math.min(mTitleTextWidth, mLeastTitleWidth));
        }
        ViewGroup.LayoutParams titleLayoutParams = this.mTitle.getLayoutParams();
        if (titleLayoutParams != null) {
            // The casts truncate the float widths toward zero.
            titleLayoutParams.width = (int) mLeastTitleWidth;
            this.mTitle.setLayoutParams(titleLayoutParams);
        }
        ViewGroup.LayoutParams contentLayoutParams = this.mContent.getLayoutParams();
        if (contentLayoutParams != null) {
            contentLayoutParams.width = (int) mContentMaxWidth;
            this.mContent.setLayoutParams(contentLayoutParams);
        }
    }

    /**
     * Only the edge that the card touches gets a margin: top for positions 1 and 6, bottom for 3
     * and 4. The center positions 2 and 5 get none.
     */
    private void setMargin(boolean isFullScreen, boolean isPortrait, @NonNull ViewGroup.MarginLayoutParams fl, int position) {
        if (AndroidInstantRuntime.support($ipChange, "49813")) {
            $ipChange.ipc$dispatch("49813", new Object[]{this, Boolean.valueOf(isFullScreen), Boolean.valueOf(isPortrait), fl, Integer.valueOf(position)});
        } else if (position == 1 || position == 6) {
            if (isFullScreen) {
                fl.topMargin = ResHelper.dpToPxInt(70.0f);
            } else if (isPortrait) {
                fl.topMargin = ResHelper.dpToPxInt(80.0f) + DisplayUtils3.getStatusBarHeight();
            } else {
                fl.topMargin = ResHelper.dpToPxInt(44.0f);
            }
        } else if (position == 3 || position == 4) {
            // Full screen and portrait share a bottom inset of 70dp; the embedded landscape player
            // uses 48dp.
            if (isFullScreen || isPortrait) {
                fl.bottomMargin = ResHelper.dpToPxInt(70.0f);
            } else {
                fl.bottomMargin = ResHelper.dpToPxInt(48.0f);
            }
        }
    }

    /**
     * Changes only the background; the layout still follows isFullScreen() from the player env.
     */
    public void setUiStayle(boolean isFullScreen) {
        if (AndroidInstantRuntime.support($ipChange, "49818")) {
            $ipChange.ipc$dispatch("49818", new Object[]{this, Boolean.valueOf(isFullScreen)});
            return;
        }
        this.mIsFullScreen = isFullScreen;
        updateBackGround();
    }

    /**
     * Full screen gets the all-corner drawable, which takes priority over the side chosen by
     * mIsLeft.
     */
    private void updateBackGround() {
        if (AndroidInstantRuntime.support($ipChange, "49819")) {
            $ipChange.ipc$dispatch("49819", new Object[]{this});
        } else if (this.mIsFullScreen) {
            setBackground(ResHelper.getDrawable(DrawableResources4.comment_up_wall_corner_all_radius_bg));
        } else if (this.mIsLeft) {
            setBackground(ResHelper.getDrawable(DrawableResources4.comment_up_wall_corner_left_bg));
        } else {
            setBackground(ResHelper.getDrawable(DrawableResources4.comment_up_wall_corner_right_bg));
        }
    }

    private void initView() {
        if (AndroidInstantRuntime.support($ipChange, "49798")) {
            $ipChange.ipc$dispatch("49798", new Object[]{this});
            return;
        }
        // The view starts hidden and becomes visible only once a valid type-1 entry with content
        // arrives.
        setVisibility(GONE);
        // A clickable view consumes the touches that land on it, so they do not reach the player
        // behind.
        setClickable(true);
        // Left, top, right and bottom padding of 8, 6, 6 and 8 dp; only the left value enters the
        // width math in updateChildWidth.
        setPadding(ResHelper.dpToPxInt(8.0f), ResHelper.dpToPxInt(6.0f), ResHelper.dpToPxInt(6.0f), ResHelper.dpToPxInt(8.0f));
        ImageView iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setImageResource(DrawableResources4.pic_comment_bg);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(ResHelper.dpToPxInt(18.0f), ResHelper.dpToPxInt(18.0f));
        // The 18dp icon sits in the top-right corner inside the padding.
        arrowParams.gravity = Gravity.TOP | Gravity.RIGHT;
        addView(iconView, arrowParams);
        this.mTitle = new TextView(getContext());
        this.mTitle.setTextColor(ResHelper.getColor(ColorResources6.common_black_50_color));
        // The size is already converted from dp.
        this.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.dpToPx(10.0f));
        this.mTitle.setEllipsize(TextUtils.TruncateAt.END);
        this.mTitle.setSingleLine();
        this.mTitle.setIncludeFontPadding(false);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(-2, -2);
        titleParams.gravity = Gravity.TOP | Gravity.LEFT;
        titleParams.topMargin = ResHelper.dpToPxInt(2.0f);
        // This 24dp gap keeps the title text clear of the 18dp icon in the top-right corner.
        this.mTitleMarginRight = ResHelper.dpToPxInt(24.0f);
        titleParams.rightMargin = this.mTitleMarginRight;
        addView(this.mTitle, titleParams);
        this.mContent = new TextView(getContext());
        this.mContent.setTextColor(ResHelper.getColor(ColorResources6.common_black_color));
        this.mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.dpToPx(12.0f));
        this.mContent.setEllipsize(TextUtils.TruncateAt.END);
        // At most two lines with an end ellipsis; the max width of half the resources width is
        // later narrowed by updateChildWidth.
        this.mContent.setMaxLines(2);
        this.mContent.setIncludeFontPadding(false);
        this.mContent.setMaxWidth(DisplayUtils3.getResourcesWidth() / 2);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(-2, -2);
        contentParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentParams.rightMargin = ResHelper.dpToPxInt(2.0f);
        // The 17dp top offset places the content below the single-line title. Both children use
        // TOP|LEFT.
        contentParams.topMargin = ResHelper.dpToPxInt(17.0f);
        addView(this.mContent, contentParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (AndroidInstantRuntime.support($ipChange, "49806")) {
            $ipChange.ipc$dispatch("49806", new Object[]{this, newConfig});
            return;
        }
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // An undefined orientation is skipped. The layout is redone only while the comment is
        // visible and the view is not in portrait mode.
        if ((orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT) && getVisibility() == VISIBLE && !this.mIsPortrait) {
            // The stored position is reused because a rotation changes the size and full-screen
            // state but not the side the card is on.
            updateViewProperty(this.mCommentPos, isFullScreen(), this.mIsPortrait);
        }
    }

    /**
     * Used when the parent is not a ConstraintLayout: positions 1 to 3 sit on the right edge and 4
     * to 6 on the left, top, center or bottom.
     */
    private FrameLayout.LayoutParams getFrameLayoutParams(int position) {
        if (AndroidInstantRuntime.support($ipChange, "49792")) {
            return (FrameLayout.LayoutParams) $ipChange.ipc$dispatch("49792", new Object[]{this, Integer.valueOf(position)});
        }
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(-2, -2);
        // Unknown positions keep the default gravity.
        switch (position) {
            case 1:
                fl.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case 2:
                fl.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            case 3:
                fl.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case 4:
                fl.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 5:
                fl.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 6:
                fl.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            default:
                break;
        }
        return fl;
    }

    private ViewGroup.MarginLayoutParams getPortraitLayoutParams(int position) {
        if (AndroidInstantRuntime.support($ipChange, "49795")) {
            return (ViewGroup.MarginLayoutParams) $ipChange.ipc$dispatch("49795", new Object[]{this, Integer.valueOf(position)});
        }
        ConstraintLayout.LayoutParams fl = new ConstraintLayout.LayoutParams(-2, -2);
        // A value of 0 means the parent. The center positions constrain both top and bottom, which
        // centers the card vertically; an unknown position gets no constraints.
        if (position == 1) {
            fl.rightToRight = 0;
            fl.topToTop = 0;
        } else if (position == 2) {
            fl.rightToRight = 0;
            fl.topToTop = 0;
            fl.bottomToBottom = 0;
        } else if (position == 3) {
            fl.bottomToBottom = 0;
            fl.rightToRight = 0;
        } else if (position == 4) {
            fl.bottomToBottom = 0;
            fl.leftToLeft = 0;
        } else if (position == 5) {
            fl.leftToLeft = 0;
            fl.topToTop = 0;
            fl.bottomToBottom = 0;
        } else if (position == 6) {
            fl.leftToLeft = 0;
            fl.topToTop = 0;
        }
        return fl;
    }

    /**
     * Source-only int constants for the op type; doCommentUpWall compares the same numbers against
     * playbackInfo.type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommentOpType {
        public static final int PUBLISH = 1;
        public static final int TERMINATION = 2;
    }

    /**
     * Values 1 to 3 are the right column from top to bottom and 4 to 6 the left column from bottom
     * to top, which matches the gravity and constraint tables above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommentPosition {
        public static final int LEFT_BOTTOM = 4;
        public static final int LEFT_CENTER = 5;
        public static final int LEFT_TOP = 6;
        public static final int RIGHT_BOTTOM = 3;
        public static final int RIGHT_CENTER = 2;
        public static final int RIGHT_TOP = 1;
    }
}
