/*
 * Builds and binds one row of a comment list: a circular avatar column beside a vertical column
 * with the author line and like control, an optional verification line, the expandable comment
 * text with its collapse link, an action line (mark, time, reply, delete) and a box of up to three
 * reply rows. The constructor creates the whole view tree once. onBindData and onAttachedToWindow
 * then pass a CommentModel through initData, which resets and refills every part so a recycled row
 * keeps no values from an earlier comment. Taps are mapped from view ids to integer event codes
 * and sent, with the bound model, to the parent IObserver. Long presses on the comment or a reply
 * open a small copy popup placed from the pressed view's screen position, and the text's expand
 * state is written back onto the model so it survives rebinding.
 */
package com.calteno.open.feeddetailcomment.list.item;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayout;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.list.ViewDebugUtils;
import com.calteno.open.feeddetailcomment.util.CommentUtils;
import com.calteno.open.feeddetailcomment.util.EventParamsKey;
import com.calteno.open.feeddetailcomment.util.ViewIdUtils;
import com.calteno.open.feeddetailcomment.widget.RoundedFrameLayout;
import com.calteno.open.feeddetailcomment.widget.StrokeCircleImageView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;
import com.calteno.open.framework.ui.widget.shadow.ShadowLayout;
import com.calteno.open.framework.ui.widget.textview.CopyContentHelper;
import com.calteno.open.framework.ui.widget.textview.ExpandableEditText;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;
import com.calteno.open.theme.extra.widget.ThemeLinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.BizExceptionTracker;
import unnamed.CollectionUtils3;
import unnamed.CommentConfig;
import unnamed.ConfigSwitches;
import unnamed.CountFormatter;
import unnamed.DrawableUtils;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.TimeUtils2;
import unnamed.TrackerLogger2;
import unnamed.RecyclableBundle;
import unnamed.ViewUtils3;

/**
 * The row is the click listener for its own child views and the copy listener for the comment
 * text. The fields keep the child views created in init so the bind methods can update them
 * directly without lookups.
 */
public class CommentListItem extends ThemeLinearLayout implements View.OnClickListener, CopyContentHelper.OnCopyContentListener, ICommentItem {
    /**
     * Every method first asks AndroidInstantRuntime whether this object handles the method's key.
     * If it does, the receiver and arguments go to ipc$dispatch, any result is cast back, and the
     * local body is skipped. Otherwise the body below runs as written.
     */
    private static transient IpChange $ipChange;
    /**
     * Used as the clipboard label in copyContent.
     */
    private static final String TAG = CommentListItem.class.getSimpleName();
    /**
     * Model from the last onBindData. It is replaced only after initData finishes, so setters
     * running inside initData still see the previous bind here and can skip work when nothing
     * changed.
     */
    private CommentModel mCommentModel;
    /**
     * Receives every click event and the data-key query. When it is null, clicks report nothing
     * and getCommentDataKey returns null.
     */
    private IObserver mParentObserver = null;
    private LinearLayout mUserInfoLayer = null;
    private LinearLayout mCommentLayer = null;
    private LinearLayout mCommentActionLayer = null;
    private LinearLayout mReplyLayer = null;
    private LinearLayout mLikeArea = null;
    private RoundedFrameLayout mRoundedWrapper;
    private StrokeCircleImageView mUserAvatar;
    private TextView mUserName;
    private TextView mUserLabel;
    private LinearLayout mReplyExtra;
    private TextView mTime;
    private TextView mReplyExtraText;
    private TextView mReply;
    private TextView mDelete;
    private TextView mLikeNumber;
    private ImageView mLikeIcon;
    /**
     * Reply row views, exactly mMaxReplies of them, created once in initReplyLayer. initReplyData
     * indexes this list from 0 to mMaxReplies - 1, so its size has to stay equal to mMaxReplies.
     */
    private List<ReplyListItem> mReplyListItems;
    /**
     * Number of reply rows built and shown. A comment with more replies shows only its first
     * three, plus the view-all entrance.
     */
    private int mMaxReplies = 3;
    /**
     * Header mode hides the reply box and the delete action and adds top padding to the comment.
     * It is false during construction, so the modifyHeaderMargin call at the end of init changes
     * nothing.
     */
    private boolean mIsHeader = false;
    private ExpandableEditText mCommentView;
    private TextView mTvCollapse;
    /**
     * Pixels added on every side of the like, reply and delete bounds when their tap targets are
     * enlarged.
     */
    private int mExpandTouchWidth = ResHelper.getDimenPx(R.dimen.comment_expand_clicked_width);
    /**
     * The like, reply and delete rectangles are kept and reused for the enlarged tap areas, so
     * layout passes don't allocate new ones.
     */
    private Rect mLikeRect = new Rect();
    private Rect mReplyRect = new Rect();
    private Rect mDeleteRect = new Rect();
    /**
     * Starts true and is set back to true on detach. setUserImage loads the avatar whenever this
     * flag is set, even when the URL matches the previous bind, and clears it afterwards.
     */
    private boolean isNeedRefresh = true;
    private int mCardPadding = ResHelper.getDimenPx(R.dimen.comment_list_card_padding);
    /**
     * Right margin shared by the comment layer, the action line and the reply box, equal to 16 dp
     * in pixels.
     */
    private int mReplyRightMargin = ResHelper.dp2px(16f);
    /**
     * The verification views are declared nullable, and each method that uses them checks for null
     * first.
     */
    @Nullable
    private LinearLayout mUserVerifiedLayer;
    @Nullable
    private ImageView mIvUserVerified;
    @Nullable
    private TextView mTvUserVerified;
    
    /**
     * Mark badge shown in the action line before the time. setCommentMark checks it for null
     * before use.
     */
    @Nullable
    private OpMarkView mMarkView;
    /**
     * Passed to CopyContentHelper.calculateCopyPosition when the copy popup is placed.
     */
    private boolean mIsFromDialog = false;
    
    /**
     * Optional listener told when the comment text expands or collapses. It is set through
     * setOnItemClickListener.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The observer and the dialog flag are stored before init runs because init already needs the
     * observer: getCommentDataKey asks it for the data key, and every reply row receives it.
     */
    public CommentListItem(Context context, IObserver observer, boolean isFromDialog) {
        super(context);
        mParentObserver = observer;
        mIsFromDialog = isFromDialog;
        init();
    }

    /**
     * Builds the fixed view tree: an avatar column and a main column side by side. The init calls
     * on the main column each append children, so their call order is the vertical order of the
     * row: author line, verification line, comment text followed by its collapse link, action
     * line, then the reply box.
     */
    private void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13871")) {
            change.ipc$dispatch("13871", new Object[]{this});
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        // Bottom padding separates consecutive rows. The avatar column adds the card padding on
        // its own top and left instead.
        setPadding(0, 0, 0, ResHelper.getDimenPx(R.dimen.comment_list_card_padding));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        var mAvatarLayer = new LinearLayout(getContext());
        mAvatarLayer.setOrientation(LinearLayout.VERTICAL);
        mAvatarLayer.setPadding(mCardPadding, mCardPadding, 0, 0);
        mAvatarLayer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewDebugUtils.setContentDescription(mAvatarLayer, "avatarLayer");
        addView(mAvatarLayer);

        initUserAvatar(mAvatarLayer);

        var mMainLayer = new LinearLayout(getContext());
        mMainLayer.setOrientation(LinearLayout.VERTICAL);
        // Match-parent width lets the main column take all the space to the right of the avatar
        // column.
        mMainLayer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mMainLayer);

        initUserInfoLayer(mMainLayer);
        initUserVerifiedLayer(mMainLayer);
        initCommentLayer(mMainLayer);
        initCommentActionLayer(mMainLayer);
        initReplyLayer(mMainLayer);
        modifyHeaderMargin();
    }

    /**
     * Sets a small top padding on the comment layer only in header mode. When mIsHeader is false,
     * the padding is left as it is.
     */
    private void modifyHeaderMargin() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15227")) {
            change.ipc$dispatch("15227", new Object[]{this});
            return;
        }
        if (mIsHeader) {
            mCommentLayer.setPadding(0, ResHelper.getDimenPx(R.dimen.comment_dimen_4), 0, 0);
        }
    }

    /**
     * Builds the verification line, hidden at first: a 12 dp icon followed by one line of
     * ellipsized grey text. setUserVerified shows the line when the model has an icon or text.
     */
    private void initUserVerifiedLayer(@NonNull LinearLayout layout) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14608")) {
            change.ipc$dispatch("14608", new Object[]{this, layout});
            return;
        }
        mUserVerifiedLayer = new LinearLayout(getContext());
        mUserVerifiedLayer.setOrientation(LinearLayout.HORIZONTAL);
        var params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = mCardPadding;
        // A small top margin separates this line from the author line above it.
        params.topMargin = ResHelper.getDimenPx(R.dimen.common_dimen_2);
        mUserVerifiedLayer.setLayoutParams(params);
        mUserVerifiedLayer.setGravity(Gravity.CENTER_VERTICAL);
        mUserVerifiedLayer.setVisibility(View.GONE);

        mIvUserVerified = new ImageView(getContext());
        var lp1 = new LinearLayout.LayoutParams(ResHelper.getDimenPx(R.dimen.dp12), ResHelper.getDimenPx(R.dimen.dp12));
        lp1.rightMargin = ResHelper.getDimenPx(R.dimen.common_dimen_4);
        mIvUserVerified.setLayoutParams(lp1);
        mUserVerifiedLayer.addView(mIvUserVerified);

        mTvUserVerified = new TextView(getContext());
        mTvUserVerified.setSingleLine();
        mTvUserVerified.setEllipsize(TextUtils.TruncateAt.END);
        mTvUserVerified.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenPx(R.dimen.common_dimen_12));
        mTvUserVerified.setTextColor(ResHelper.getColor(R.color.common_level4_color));
        mUserVerifiedLayer.addView(mTvUserVerified);

        layout.addView(mUserVerifiedLayer);
    }

    /**
     * Author line: a flexbox holding the name and the owner label takes the remaining width, and
     * the like area sits at the right end.
     */
    private void initUserInfoLayer(@NonNull LinearLayout layout) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14479")) {
            change.ipc$dispatch("14479", new Object[]{this, layout});
            return;
        }
        mUserInfoLayer = new LinearLayout(getContext());
        ViewDebugUtils.setContentDescription(mUserInfoLayer, "mUserInfoLayer");
        mUserInfoLayer.setOrientation(LinearLayout.HORIZONTAL);
        mUserInfoLayer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The top card padding lines the author line up with the avatar column, which uses the
        // same top padding.
        mUserInfoLayer.setPadding(0, mCardPadding, ResHelper.getDimenPx(R.dimen.comment_list_card_padding_end), 0);
        mUserInfoLayer.setGravity(Gravity.CENTER_VERTICAL);

        var mUserLayer = new FlexboxLayout(getContext());
        mUserLayer.setAlignItems(AlignItems.CENTER);

        initUserName();
        mUserLayer.addView(mUserName);

        initUserLabel();
        mUserLayer.addView(mUserLabel);

        // Zero width with weight 1 makes the flexbox fill only the width the like area leaves
        // free. A long name therefore shrinks inside the flexbox instead of pushing the like area
        // off the row.
        var wrapperParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapperParams.weight = 1;
        mUserInfoLayer.addView(mUserLayer, wrapperParams);

        mUserInfoLayer.addView(initLikeArea());

        layout.addView(mUserInfoLayer);
    }

    /**
     * Builds the comment text area and the collapse link. Both go into the main column, the link
     * directly under the text layer.
     */
    private void initCommentLayer(@NonNull LinearLayout layout) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13895")) {
            change.ipc$dispatch("13895", new Object[]{this, layout});
            return;
        }
        mCommentLayer = new LinearLayout(getContext());
        ViewDebugUtils.setContentDescription(mCommentLayer, "mCommentLayer");
        var params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = mReplyRightMargin;
        params.topMargin = ResHelper.getDimenPx(R.dimen.comment_list_card_comment_top);
        mCommentLayer.setLayoutParams(params);

        mCommentView = new ExpandableEditText(getContext());
        mCommentView.setId(ViewIdUtils.COMMENT_ITEM_COMMENT_TEXT);
        mCommentView.setOnClickListener(this);
        // The text is capped at five lines, and collapsing inside the text view is switched off.
        // mTvCollapse below calls collapse() instead, and the unfold description string is given
        // for expanding.
        mCommentView.setMaxLines(5);
        mCommentView.setEnableCollapse(false);
        mCommentView.setExpandDesc(ResHelper.getString(R.string.comment_unfold));
        
        // 复制长按
        mCommentView.setCanCopy(CommentConfig.isArticleCommentCopyEnabled());
        mCommentView.setOnCopyContentListener((view, realContent, clickXOffset) -> onLongClick(view, realContent, clickXOffset));
        var p2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Line height is fixed at 22 dp so the spacing stays the same whatever font FontLoader
        // supplies.
        TextViewCompat.setLineHeight(mCommentView, ResHelper.dp2px(22f));
        mCommentView.setLayoutParams(p2);
        mCommentView.setTextColor(ResHelper.getColor(R.color.common_level1_color));
        mCommentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenPx(R.dimen.comment_list_card_comment_size));
        mCommentView.setTypeface(FontLoader.getTypeface());
        
        mCommentView.setPadding(0, 0, 0, 0);
        mCommentLayer.addView(mCommentView);
        layout.addView(mCommentLayer);

        // 点击收起
        mTvCollapse = new TextView(getContext());
        mTvCollapse.setIncludeFontPadding(false);
        mTvCollapse.setTextColor(ResHelper.getColor(R.color.common_level3_color));
        mTvCollapse.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenPx(R.dimen.comment_list_card_comment_size));
        mTvCollapse.setText(ResHelper.getString(R.string.comment_collapse));
        mTvCollapse.setPadding(0, 0, 0, ResHelper.getDimenPx(R.dimen.comment_list_card_comment_text_padding_bottom));
        mTvCollapse.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "12895")) {
                    change.ipc$dispatch("12895", new Object[]{this, v});
                    return;
                }
                // The link calls collapse() with no argument, while updateCommentExpandStatus
                // passes false when it restores a saved state on bind.
                if (mCommentView != null) {
                    mCommentView.collapse();
                }
            }
        });
        mTvCollapse.setVisibility(View.GONE);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 靠右
        llp.rightMargin = ResHelper.getDimenPx(R.dimen.comment_list_card_padding);
        llp.gravity = Gravity.END;
        layout.addView(mTvCollapse, llp);
    }

    /**
     * Action line, left to right: mark badge, time, reply, a weighted spacer, then delete.
     */
    private void initCommentActionLayer(@NonNull LinearLayout layout) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13882")) {
            change.ipc$dispatch("13882", new Object[]{this, layout});
            return;
        }
        mCommentActionLayer = new LinearLayout(getContext());
        ViewDebugUtils.setContentDescription(mCommentActionLayer, "mCommentActionLayer");
        var params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = mReplyRightMargin;
        params.topMargin = ResHelper.getDimenPx(R.dimen.comment_list_time_margin_top);
        mCommentActionLayer.setLayoutParams(params);
        mCommentActionLayer.setGravity(Gravity.CENTER_VERTICAL);
        mCommentActionLayer.setOrientation(LinearLayout.HORIZONTAL);
        
        // 评论标
        mMarkView = new OpMarkView(getContext());
        // The mark stays hidden until setCommentMark finds non-empty content in the model.
        mMarkView.setId(ViewIdUtils.COMMENT_ITEM_MARK);
        mMarkView.setVisibility(View.GONE);
        var markLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
                                                  LinearLayout.LayoutParams.WRAP_CONTENT);
        markLp.rightMargin = ResHelper.getDimenPx(R.dimen.common_dimen_4);
        mMarkView.setLayoutParams(markLp);
        mCommentActionLayer.addView(mMarkView);
        
        mTime = new TextView(getContext());
        mTime.setId(ViewIdUtils.COMMENT_ITEM_TIME);
        mTime.setIncludeFontPadding(false);
        // The time is clickable and reports its own event code through onClick.
        mTime.setOnClickListener(this);
        var ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTime.setLayoutParams(ll);
        mTime.setTextColor(ResHelper.getColor(R.color.common_level4_color));
        mTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenPx(R.dimen.comment_list_card_time_size));
        mCommentActionLayer.addView(mTime);

        mReply = new TextView(getContext());
        mReply.setId(ViewIdUtils.COMMENT_ITEM_REPLY);
        mReply.setIncludeFontPadding(false);
        mReply.setOnClickListener(this);
        var repParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mReply.setLayoutParams(repParam);
        mReply.setText(ResHelper.getString(R.string.comment_reply));
        mReply.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenPx(R.dimen.comment_list_card_reply_size));
        mReply.setTextColor(ResHelper.getColor(R.color.common_level3_color));

        // 控制评论文案的隐藏与显示
        CommentDataKey commentDataKey = getCommentDataKey();
        boolean isEnableComment = CommentDataKey.isEnableWriteComment(commentDataKey);
        mReply.setVisibility(isEnableComment ? View.VISIBLE : View.GONE);

        mCommentActionLayer.addView(mReply);

        // The weighted spacer takes all free width, which places the delete action at the far end
        // of the line.
        mCommentActionLayer.addView(initSpaceView());

        mDelete = new TextView(getContext());
        mDelete.setIncludeFontPadding(false);
        mDelete.setId(ViewIdUtils.COMMENT_ITEM_DELETE);
        mDelete.setOnClickListener(this);
        var delParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDelete.setLayoutParams(delParam);
        mDelete.setText(ResHelper.getString(R.string.comment_delete));
        mDelete.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenPx(R.dimen.comment_list_card_reply_size));
        mDelete.setTextColor(ResHelper.getColor(R.color.common_level3_color));

        // Delete is shown only for the signed-in user's own comments, through setDeleteVisible
        // during initData.
        mCommentActionLayer.addView(mDelete);
        layout.addView(mCommentActionLayer);
    }

    @Nullable
    private CommentDataKey getCommentDataKey() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13824")) {
            return (CommentDataKey) change.ipc$dispatch("13824", new Object[]{this});
        }
        if (mParentObserver == null) {
            return null;
        }
        // 由父级把数据 key 写入返回的 bundle
        RecyclableBundle result = RecyclableBundle.obtain();
        mParentObserver.handleEvent(17, null, result);
        CommentDataKey key = result.getValue(EventParamsKey.COMMENT_DATA_KEY);
        result.recycle();
        return key;
    }

    /**
     * Builds the reply box: the reply rows first, then the view-all entrance with its text and
     * arrow, then a bottom spacer, all on a rounded background. A tap on the box itself reports
     * the reply-area event.
     */
    private void initReplyLayer(@NonNull LinearLayout layout) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14287")) {
            change.ipc$dispatch("14287", new Object[]{this, layout});
            return;
        }
        mReplyLayer = new LinearLayout(getContext());
        ViewDebugUtils.setContentDescription(mReplyLayer, "mReplyLayer");
        mReplyLayer.setId(ViewIdUtils.COMMENT_ITEM_REPLY_ITEM_AREA);
        mReplyLayer.setOnClickListener(this);
        mReplyLayer.setOrientation(LinearLayout.VERTICAL);
        var params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ResHelper.getDimenPx(R.dimen.comment_reply_top);
        params.rightMargin = mReplyRightMargin;
        mReplyLayer.setLayoutParams(params);
        mReplyLayer.setPadding(0, ResHelper.dp2px(4f), 0, 0);

        // The reply rows are added before the entrance and the spacer, so they always stay at the
        // top of the box. Rows without a reply are hidden later, not removed.
        mReplyListItems = getReplyItemViewList();
        for (var view : mReplyListItems) {
            ViewUtils3.addViewSafely(mReplyLayer, view);
        }

        mReplyExtra = new LinearLayout(getContext());
        mReplyExtra.setId(ViewIdUtils.COMMENT_ITEM_ALL_REPLY_ENTRANCE);
        mReplyExtra.setOnClickListener(this);
        mReplyExtra.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mReplyExtra.setLayoutParams(lp);
        // Left padding lines the entrance up with the reply text, and top padding separates it
        // from the last reply row.
        mReplyExtra.setPadding(ResHelper.getDimenPx(R.dimen.comment_reply_padding), ResHelper.getDimenPx(R.dimen.comment_reply_extra_padding_top), 0, 0);
        mReplyLayer.addView(mReplyExtra);

        mReplyExtraText = new TextView(getContext());
        var rLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mReplyExtraText.setLayoutParams(rLp);
        mReplyExtraText.setTextColor(ResHelper.getColor(R.color.common_primary1_color));
        mReplyExtraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenPx(R.dimen.comment_reply_extra_size));
        mReplyExtraText.setIncludeFontPadding(false);
        mReplyExtra.addView(mReplyExtraText);

        ImageView icon = new ImageView(getContext());
        LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(ResHelper.getDimenPx(R.dimen.dp14), ResHelper.getDimenPx(R.dimen.dp14));
        l1.leftMargin = ResHelper.getDimenPx(R.dimen.comment_reply_extra_icon_left);
        icon.setLayoutParams(l1);
        // The arrow is tinted with the same primary color as the entrance text.
        icon.setImageDrawable(DrawableUtils.applyTint(ResHelper.getDrawable(R.drawable.icon_c_narrow), ResHelper.getColor(R.color.common_primary1_color)));
        mReplyExtra.addView(icon);

        // Empty view whose height, the reply padding dimension, adds bottom spacing inside the box
        // under its last visible child.
        View view = new View(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResHelper.getDimenPx(R.dimen.comment_reply_padding)));
        mReplyLayer.addView(view);

        mReplyLayer.setBackground(ResHelper.getDrawable(R.drawable.comment_reply_area_bg));
        layout.addView(mReplyLayer);
    }

    /**
     * Creates mMaxReplies reply rows that all share the parent observer. A tap on any row is
     * redirected to onClick(mReplyLayer), so it reports the same event as the reply box; onClick
     * drops it while the box isn't visible. Each row's long press opens this row item's copy
     * popup.
     */
    private List<ReplyListItem> getReplyItemViewList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13840")) {
            return (List<ReplyListItem>) change.ipc$dispatch("13840", new Object[]{this});
        }
        List<ReplyListItem> replyListItems = new ArrayList<>();
        for (int i = 0; i < mMaxReplies; i++) {
            var item = new ReplyListItem(getContext(), mParentObserver);
            item.setOnClickListener(v -> onClick(mReplyLayer));
            item.setOnCopyContentListener((view, realContent, clickXOffset) -> onLongClick(view, realContent, clickXOffset));
            replyListItems.add(item);
        }
        return replyListItems;
    }

    /**
     * Zero width with weight 1 makes this 1 dp tall view absorb the spare width of a horizontal
     * LinearLayout.
     */
    private View initSpaceView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14308")) {
            return (View) change.ipc$dispatch("14308", new Object[]{this});
        }
        var spaceView = new View(getContext());
        var lp = new LinearLayout.LayoutParams(0, ResHelper.dp2px(1f));
        lp.weight = 1;
        lp.gravity = Gravity.CENTER_VERTICAL;
        spaceView.setLayoutParams(lp);
        return spaceView;
    }

    /**
     * Builds the avatar as a circular image inside a rounded wrapper. The wrapper carries the
     * square size and the right margin, and the image carries the click id.
     */
    private void initUserAvatar(@NonNull LinearLayout layout) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14370")) {
            change.ipc$dispatch("14370", new Object[]{this, layout});
            return;
        }
        mRoundedWrapper = new RoundedFrameLayout(getContext());
        mUserAvatar = new StrokeCircleImageView(getContext());
        mUserAvatar.setStrokeWidth(0);
        int imageSize = ResHelper.getDimenPx(R.dimen.comment_list_card_user_avatar_height);
        // 设置圆形背景和裁剪
        mRoundedWrapper.setRadius(imageSize / 2f);
        
        mUserAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mUserAvatar.setEnableAnmator(false);
        mRoundedWrapper.addView(mUserAvatar);
        mUserAvatar.setId(ViewIdUtils.COMMENT_ITEM_AVATAR);
        mUserAvatar.setOnClickListener(this);
        var params = new LinearLayout.LayoutParams(imageSize, imageSize);
        params.rightMargin = ResHelper.getDimenPx(R.dimen.comment_list_card_user_avatar_right);
        mRoundedWrapper.setLayoutParams(params);
        layout.addView(mRoundedWrapper);
    }

    /**
     * The author name is one line, ellipsized at the end. Its click reports the user-name event.
     */
    private void initUserName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14535")) {
            change.ipc$dispatch("14535", new Object[]{this});
            return;
        }
        mUserName = new TextView(getContext());
        mUserName.setIncludeFontPadding(false);
        mUserName.setId(ViewIdUtils.COMMENT_ITEM_USER_NAME);
        mUserName.setOnClickListener(this);
        FlexboxLayout.LayoutParams fll = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mUserName.setMaxLines(1);
        mUserName.setEllipsize(TextUtils.TruncateAt.END);
        mUserName.setLayoutParams(fll);
        mUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenPx(R.dimen.comment_list_card_user_name_size));
        mUserName.setTextColor(ResHelper.getColor(R.color.common_level2_color));
    }

    /**
     * Builds the owner label: a pill-shaped tag with a fixed height and fixed text next to the
     * name, hidden unless setUserMarkVisible shows it.
     */
    private void initUserLabel() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14517")) {
            change.ipc$dispatch("14517", new Object[]{this});
            return;
        }
        GradientDrawable labelBgDrawable = DrawableUtils.createCircleDrawable(ResHelper.getDimenPx(R.dimen.tag_radius), ResHelper.getColor(R.color.common_primary3_color));
        mUserLabel = new TextView(getContext());
        mUserLabel.setIncludeFontPadding(false);
        mUserLabel.setId(ViewIdUtils.COMMENT_ITEM_USER_TAG);
        mUserLabel.setOnClickListener(this);
        FlexboxLayout.LayoutParams fll = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResHelper.getDimenPx(R.dimen.comment_list_card_user_label_height));
        // Flex shrink 0 keeps the label at its full width. The name keeps FlexboxLayout's default
        // shrink, so when space runs out the name ellipsizes and the label stays whole.
        fll.setFlexShrink(0);
        fll.leftMargin = ResHelper.dp2px(4f);
        mUserLabel.setLayoutParams(fll);
        int labelPadding = ResHelper.dp2px(5f);
        mUserLabel.setPadding(labelPadding, 0, labelPadding, 0);
        mUserLabel.setText(ResHelper.getString(R.string.comment_i));
        mUserLabel.setTextColor(ResHelper.getColor(R.color.common_primary1_color));
        mUserLabel.setGravity(Gravity.CENTER);
        mUserLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenPx(R.dimen.comment_list_card_user_label_size));
        mUserLabel.setBackgroundDrawable(labelBgDrawable);
    }

    /**
     * Builds the like area: the count followed by the icon, with horizontal padding and margins
     * around it that setDeleteVisible and expandTouch add to through a touch delegate.
     */
    private View initLikeArea() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13970")) {
            return (View) change.ipc$dispatch("13970", new Object[]{this});
        }
        // The icon and the count have to exist before they are added to mLikeArea below.
        initLikeIcon();
        initLikeCount();
        mLikeArea = new LinearLayout(getContext());
        ViewDebugUtils.setContentDescription(mLikeArea, "mLikeArea");
        mLikeArea.setOrientation(LinearLayout.HORIZONTAL);
        mLikeArea.setGravity(Gravity.CENTER_VERTICAL);
        mLikeArea.setPadding(ResHelper.getDimenPx(R.dimen.comment_list_card_like_area_padding), 0, ResHelper.getDimenPx(R.dimen.comment_list_card_like_area_padding), 0);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.leftMargin = ResHelper.dp2px(11f);
        llp.rightMargin = ResHelper.dp2px(4f);
        llp.gravity = Gravity.CENTER_VERTICAL;

        mLikeArea.setLayoutParams(llp);
        mLikeArea.addView(mLikeNumber);
        mLikeArea.addView(mLikeIcon);
        mLikeArea.setOnClickListener(this);
        mLikeArea.setId(ViewIdUtils.COMMENT_ITEM_LIKE_AREA);
        return mLikeArea;
    }

    /**
     * The count starts at "0" but hidden. setLikeNum shows it only for a positive number when the
     * list switch allows counts.
     */
    private void initLikeCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14056")) {
            change.ipc$dispatch("14056", new Object[]{this});
            return;
        }
        mLikeNumber = new TextView(getContext());
        mLikeNumber.setIncludeFontPadding(false);
        mLikeNumber.setId(ViewIdUtils.COMMENT_ITEM_LIKE_COUNT);
        mLikeNumber.setText(String.valueOf(0));
        mLikeNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenPx(R.dimen.comment_list_card_like_number_size));
        mLikeNumber.setTextColor(ResHelper.getColor(R.color.common_level4_color));
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.rightMargin = ResHelper.getDimenPx(R.dimen.comment_list_card_user_icon_left);
        mLikeNumber.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        mLikeNumber.setLayoutParams(llp);
        mLikeNumber.setVisibility(View.GONE);
    }

    /**
     * Fixed icon width with wrap-content height. It starts with the outline like icon in the
     * level-3 tint.
     */
    private void initLikeIcon() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14159")) {
            change.ipc$dispatch("14159", new Object[]{this});
            return;
        }
        mLikeIcon = new ImageView(getContext());
        mLikeIcon.setId(ViewIdUtils.COMMENT_ITEM_LIKE);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ResHelper.getDimenPx(R.dimen.comment_list_card_like_icon_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        mLikeIcon.setLayoutParams(llp);
        mLikeIcon.setImageDrawable(DrawableUtils.applyTint(ResHelper.getDrawable(R.drawable.icon_c_like), ResHelper.getColor(R.color.common_level3_color)));
    }

    /**
     * Clears the count and returns the icon and count color to the unliked tint, so a recycled row
     * shows nothing from its previous comment before setLikeNum applies the new values.
     */
    private void resetLikeNum() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15818")) {
            change.ipc$dispatch("15818", new Object[]{this});
            return;
        }
        mLikeNumber.setText("");
        mLikeNumber.setVisibility(View.GONE);
        int color = ResHelper.getColor(R.color.common_level3_color);
        mLikeIcon.setImageDrawable(DrawableUtils.applyTint(ResHelper.getDrawable(R.drawable.icon_c_like), color));
        mLikeNumber.setTextColor(color);
    }

    /**
     * Compares the comment's user id with the string form of the signed-in account id. It is false
     * when no account service is registered. String.valueOf never returns null, so a null user id
     * never counts as the owner.
     */
    private boolean isOwner(String userId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14709")) {
            return (Boolean) change.ipc$dispatch("14709", new Object[]{this, userId});
        }
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        if (accountService == null) {
            return false;
        } else {
            return TextUtils.equals(userId, String.valueOf(accountService.getAccountId()));
        }
    }

    /**
     * Refreshes every part of the row from the model. It runs on each bind and again on attach,
     * and it has to tolerate mCommentModel still holding the previous bind or nothing at all.
     */
    private void initData(@NonNull CommentModel commentModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13921")) {
            change.ipc$dispatch("13921", new Object[]{this, commentModel});
            return;
        }
        setUserImage(commentModel);
        setUserName(commentModel.userId, commentModel.userName);
        boolean isOwner = isOwner(commentModel.userId);
        // The owner label needs both ownership and the model's own showUserMark flag. The delete
        // action needs only ownership.
        setUserMarkVisible(isOwner && commentModel.showUserMark());
        setDeleteVisible(isOwner);
        setLikeNum(commentModel.likeCount, commentModel.isLiked);
        setUserVerified(commentModel);
        setCommentMessage(commentModel);
        setCommentMark(commentModel);
        mTime.setText(TimeUtils2.formatDate((commentModel.createTime)));
        initReplyData(commentModel.commentReplies);
        initReplyExtra(commentModel);
        // Header handling runs after the reply and delete setup because it hides the reply box and
        // the delete action that initReplyData and setDeleteVisible may have just made visible.
        this.setTitle(mIsHeader);
        // A new listener is set on every bind, so the captured commentModel is always the one from
        // the latest initData call.
        mCommentView.setOnExpandListener(new ExpandableEditText.OnExpandListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onExpand(boolean expandStatus) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "13026")) {
                    change.ipc$dispatch("13026", new Object[]{this, expandStatus});
                    return;
                }
                // Saving the state on the bound model lets setCommentMessage restore it the next
                // time this model is bound, for example after the row scrolls out and back.
                if (mCommentModel != null) {
                    mCommentModel.mExpandStatus = expandStatus;
                }
                mTvCollapse.setVisibility(expandStatus ? View.VISIBLE : View.GONE);
                if (onItemClickListener != null) {
                    onItemClickListener.onExpand(expandStatus, commentModel);
                }
            }
        });
    }

    /**
     * Shows the reply box only for a non-empty list and binds one row per reply. For example, with
     * 2 replies, rows 0 and 1 are bound and shown and row 2 is hidden, because 2 > 2 - 1. Replies
     * beyond the third are never bound.
     */
    private void initReplyData(List<CommentModel> replies) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14167")) {
            change.ipc$dispatch("14167", new Object[]{this, replies});
            return;
        }
        // An empty or null list hides the whole box. The rows keep their old data but can't be
        // seen.
        if (CollectionUtils3.isCollectionEmpty(replies)) {
            mReplyLayer.setVisibility(View.GONE);
        } else {
            mReplyLayer.setVisibility(View.VISIBLE);
            for (int i = 0; i < mMaxReplies; i++) {
                if (i > replies.size() - 1) {
                    mReplyListItems.get(i).setVisibility(View.GONE);
                } else {
                    mReplyListItems.get(i).setVisibility(View.VISIBLE);
                    mReplyListItems.get(i).onBindData(replies.get(i));
                }
            }
        }
    }

    /**
     * Decides whether the view-all entrance is needed. The model's mMaxReplies is used as the
     * total shown in the entrance text. With a null reply list the method returns early, leaving
     * the entrance's visibility unchanged.
     */
    private void initReplyExtra(CommentModel originComment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14174")) {
            change.ipc$dispatch("14174", new Object[]{this, originComment});
            return;
        }
        List<CommentModel> replies = originComment.commentReplies;
        if (replies == null) return;
        // The entrance is hidden only when every reply is already in the list and fits in the
        // rows. For example, a total of 2 with 2 loaded replies hides it, while a total of 5 with
        // 3 loaded shows it with 5 in the text.
        if (originComment.mMaxReplies == replies.size() && originComment.mMaxReplies <= mMaxReplies) {
            mReplyExtra.setVisibility(View.GONE);
        } else {
            mReplyExtra.setVisibility(View.VISIBLE);
            mReplyExtraText.setText(String.format(ResHelper.getString(R.string.comment_query_all), originComment.mMaxReplies));
        }
    }

    /**
     * A top-level comment, or one missing the parent name or parent text, shows only its own
     * message. Otherwise the parent's name and text are appended after it. In both cases the saved
     * expand state is applied after the text is set.
     */
    private void setCommentMessage(CommentModel comment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16013")) {
            change.ipc$dispatch("16013", new Object[]{this, comment});
            return;
        }
        // Clears the text view's state from the previous bind before the new text goes in.
        mCommentView.resetState();
        if (comment.isFirst || TextUtils.isEmpty(comment.getParentName()) || TextUtils.isEmpty(comment.getParentMessage())) {
            mCommentView.setOriginalText(comment.message);
            mCommentView.setCopyText(comment.message);
            updateCommentExpandStatus(comment.mExpandStatus);
        } else {
            setCommentMessage(comment.getParentName(), comment.getParentMessage(), comment.message);
            updateCommentExpandStatus(comment.mExpandStatus);
        }
    }

    /**
     * Applies a saved expand state without a user action and shows the collapse link only while
     * the text is expanded.
     */
    private void updateCommentExpandStatus(boolean expand) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16865")) {
            change.ipc$dispatch("16865", new Object[]{this, expand});
            return;
        }
        if (expand) {
            mCommentView.expand(false);
            mTvCollapse.setVisibility(View.VISIBLE);
        } else {
            mCommentView.collapse(false);
            mTvCollapse.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the mark badge when the model has a mark with non-empty content, passing through its
     * type, text, icon and colors. Without a mark, or with an empty one, the badge is hidden.
     */
    private void setCommentMark(@NonNull CommentModel commonModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15911")) {
            change.ipc$dispatch("15911", new Object[]{this, commonModel});
            return;
        }
        if (mMarkView == null) {
            return;
        }
        if (commonModel.commonMark != null) {
            if (StringUtils5.isNotEmpty(commonModel.commonMark.getContent())) {
                mMarkView.setVisibility(View.VISIBLE);
                mMarkView
                        .setMarkType(commonModel.commonMark.getType())
                        .setContent(commonModel.commonMark.getContent())
                        .setContentColor(commonModel.commonMark.getContentColorCompat())
                        .setIconUrl(commonModel.commonMark.getIconUrl())
                        .setIconColor(commonModel.commonMark.getIconColorCompat())
                        .setBgColor(commonModel.commonMark.getBackgroundColorCompat())
                        .bind();
            } else {
                mMarkView.setVisibility(View.GONE);
                // A mark whose content is empty is hidden, logged and reported as an error rather
                // than drawn blank.
                TrackerLogger2.error("comment", "list_item")
                        .code("-1")
                        .message("CommonMark content is empty")
                        .commit();
                BizExceptionTracker.report("comment", "list_item", "comment_mark_content", "-1",
                        "CommonMark content is empty");
            }
        } else {
            mMarkView.setVisibility(View.GONE);
        }
    }

    /**
     * The line is shown when either the icon URL or the text is non-empty, and each child is then
     * shown or hidden on its own. For example, an icon with no text shows the line and the image
     * and hides the text.
     */
    private void setUserVerified(@NonNull CommentModel commentModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16627")) {
            change.ipc$dispatch("16627", new Object[]{this, commentModel});
            return;
        }
        if (mUserVerifiedLayer == null) {
            return;
        }

        if (StringUtils5.isNotEmpty(commentModel.verifiedIcon) || StringUtils5.isNotEmpty(commentModel.verifiedInfo)) {
            mUserVerifiedLayer.setVisibility(View.VISIBLE);
            setUserVerifiedIcon(commentModel);
            setUserVerifiedInfo(commentModel);
        } else {
            mUserVerifiedLayer.setVisibility(View.GONE);
        }
    }

    private void setUserVerifiedIcon(@NonNull CommentModel commentModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16632")) {
            change.ipc$dispatch("16632", new Object[]{this, commentModel});
            return;
        } else if (mIvUserVerified == null) {
            return;
        } else if (StringUtils5.isNotEmpty(commentModel.verifiedIcon)) {
            setIvUserVerifiedVisibility(View.VISIBLE);
            // Loads the verification icon with a placeholder, the same drawable on error, and disk
            // caching of the source data.
            Glide.with(mIvUserVerified).load(commentModel.verifiedIcon)
                    .placeholder(R.drawable.common_fg_light_corner)
                    .error(R.drawable.common_fg_light_corner).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(new RequestListener<Drawable>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "13097")) {
                                return (Boolean) change.ipc$dispatch("13097", new Object[]{this, e, model, target, isFirstResource});
                            }
                            TrackerLogger2.error("comment", "list_item")
                                    .code("-1")
                                    .message(String.format("Glide onLoadFailed, verifiedIcon is [%s]", model != null ? model.toString() : "null"))
                                    .commit();
                            // Returning false lets Glide continue and put the error drawable into
                            // the view; the listener only logs the failed URL.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "13151")) {
                                return (Boolean) change.ipc$dispatch("13151", new Object[]{this, resource, model, target, dataSource, isFirstResource});
                            }
                            // Returning false leaves normal display of the loaded icon to Glide.
                            return false;
                        }
                    })
                    .into(mIvUserVerified);
        } else {
            setIvUserVerifiedVisibility(View.GONE);
        }
    }

    /**
     * Null-safe visibility setter for the verification icon.
     */
    private void setIvUserVerifiedVisibility(int viewVisibility) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16208")) {
            change.ipc$dispatch("16208", new Object[]{this, viewVisibility});
            return;
        }
        if (mIvUserVerified != null) {
            mIvUserVerified.setVisibility(viewVisibility);
        }
    }

    /**
     * Shows the verification text when it is non-empty and hides only the text view otherwise. The
     * line itself is handled by setUserVerified.
     */
    private void setUserVerifiedInfo(@NonNull CommentModel commentModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16676")) {
            change.ipc$dispatch("16676", new Object[]{this, commentModel});
            return;
        } else if (mTvUserVerified == null) {
            return;
        } else if (StringUtils5.isNotEmpty(commentModel.verifiedInfo)) {
            mTvUserVerified.setVisibility(View.VISIBLE);
            mTvUserVerified.setText(commentModel.verifiedInfo);
        } else {
            mTvUserVerified.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the owner label next to the author name.
     */
    private void setUserMarkVisible(boolean isVisible) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16509")) {
            change.ipc$dispatch("16509", new Object[]{this, isVisible});
            return;
        }
        mUserLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows delete and enlarges its tap area through a TouchDelegate on the action line, or hides
     * it and removes that delegate. A parent holds only one TouchDelegate, and mReply shares this
     * parent, so whichever call runs last decides which enlarged area on this line is active.
     */
    private void setDeleteVisible(boolean isVisible) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16197")) {
            change.ipc$dispatch("16197", new Object[]{this, isVisible});
            return;
        }
        mDelete.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            expandTouchView(mDelete, mDeleteRect);
        } else {
            clearExpandTouchView(mDelete);
        }
    }

    /**
     * Starts from the reset state, then applies the count and liked state passed in. The liked
     * state uses the filled icon and a red tint for both icon and count.
     */
    private void setLikeNum(long likeNumber, boolean isLiked) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16242")) {
            change.ipc$dispatch("16242", new Object[]{this, likeNumber, isLiked});
            return;
        }
        resetLikeNum();
        // Only the reset applies until a model has been stored. onBindData stores it after
        // initData, so on a row's first bind the count and liked tint are left reset until a later
        // initData call, such as the one in onAttachedToWindow.
        if (mCommentModel == null) {
            return;
        }
        // The count appears only when it is positive and the list switch allows counts. For
        // example, 0 likes leave it hidden, and a positive count is shown in CountFormatter's
        // format.
        if (likeNumber > 0 && ConfigSwitches.isInteractionCountShownInList()) {
            mLikeNumber.setText(CountFormatter.format(likeNumber));
            mLikeNumber.setVisibility(View.VISIBLE);
        }
        if (isLiked) {
            int color = ResHelper.getColor(R.color.common_red1_color);
            mLikeIcon.setImageDrawable(DrawableUtils.applyTint(ResHelper.getDrawable(R.drawable.icon_c_like_fill), color));
            mLikeNumber.setTextColor(color);
        }
    }

    /**
     * Skips the update when the stored model already has the same user id and name, which avoids
     * rebuilding the span when the same model is bound again on attach.
     */
    public void setUserName(String userId, String userName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16552")) {
            change.ipc$dispatch("16552", new Object[]{this, userId, userName});
            return;
        }
        if (mCommentModel != null) {
            if (TextUtils.equals(mCommentModel.userId, userId) && TextUtils.equals(mCommentModel.userName, userName)) {
                return;
            }
        }
        userName = CommentUtils.ensureNoNull(userName);
        var span = new SpannableStringBuilder(userName);
        // The color span covers the whole name, so its length has to come from the name after
        // ensureNoNull.
        span.setSpan(new ForegroundColorSpan(ResHelper.getColor(R.color.common_level2_color)), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUserName.setText(span);
    }

    private void setCommentMessage(String parentName, String parentMessage, String childMessage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16166")) {
            change.ipc$dispatch("16166", new Object[]{this, parentName, parentMessage, childMessage});
            return;
        }
        parentName = CommentUtils.ensureNoNull(parentName);
        parentMessage = CommentUtils.ensureNoNull(parentMessage);
        childMessage = CommentUtils.ensureNoNull(childMessage);
        var span = new SpannableStringBuilder(childMessage);
        span.append("//@").append(parentName).append("：").append(parentMessage);
        span.setSpan(new ForegroundColorSpan(ResHelper.getColor(R.color.common_level4_color)), childMessage.length(), childMessage.length() + parentName.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCommentView.setOriginalText(span);
        mCommentView.setCopyText(childMessage);
    }

    /**
     * Loads the avatar unless the stored model has the same URL and no refresh is pending.
     * Placeholder and error both use the default avatar. Clearing isNeedRefresh afterwards lets
     * later binds of the same URL skip the reload until the next detach.
     */
    private void setUserImage(CommentModel commentModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16461")) {
            change.ipc$dispatch("16461", new Object[]{this, commentModel});
            return;
        }
        if (mCommentModel != null) {
            if (TextUtils.equals(mCommentModel.userAvatar, commentModel.userAvatar) && !isNeedRefresh) {
                return;
            }
        }
        Glide.with(mUserAvatar).load(commentModel.userAvatar)
                .placeholder(R.drawable.icon_c_default_avatar)
                .error(R.drawable.icon_c_default_avatar)
                .into(mUserAvatar);
        isNeedRefresh = false;
    }

    /**
     * Sends the event code with the bound model in a pooled bundle, then recycles the bundle. The
     * parent receives no result bundle here. Without an observer nothing is sent, and the return
     * value is false in every case.
     */
    private boolean parentHandleEvent(int eventCode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15752")) {
            return (Boolean) change.ipc$dispatch("15752", new Object[]{this, eventCode});
        }
        if (mParentObserver != null) {
            RecyclableBundle bundle = RecyclableBundle.obtain();
            bundle.put(EventParamsKey.COMMENT_DATA, mCommentModel);
            mParentObserver.handleEvent(eventCode, bundle, null);
            bundle.recycle();
        }
        return false;
    }

    /**
     * Removes the TouchDelegate from the view's parent. This clears any enlarged area on that
     * parent, not only the one set for this view. Null views and views without a parent are
     * ignored.
     */
    private void clearExpandTouchView(View v) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13445")) {
            change.ipc$dispatch("13445", new Object[]{this, v});
            return;
        }
        if (v == null) {
            return;
        }
        View parentView = (View) v.getParent();
        if (parentView == null) {
            return;
        }
        parentView.setTouchDelegate(null);
    }

    /**
     * Enlarges the view's tap area by mExpandTouchWidth on each side and installs it on the
     * parent. The bounds are read in parent coordinates, so the view has to be laid out first;
     * onLayout calls expandTouch again when bounds change. For example, bounds (100,10,140,30)
     * with a width of 20 become (80,-10,160,50).
     */
    private void expandTouchView(View v, Rect rect) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13560")) {
            change.ipc$dispatch("13560", new Object[]{this, v, rect});
            return;
        }
        if (v == null) {
            return;
        }
        View parentView = (View) v.getParent();
        if (parentView == null) {
            return;
        }
        rect.set(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());

        rect.inset(-mExpandTouchWidth, -mExpandTouchWidth);
        parentView.setTouchDelegate(new TouchDelegate(rect, v));
    }

    /**
     * Stores header mode and applies it at once. It is also called at the end of initData, which
     * makes the header state win over the reply and delete setup done earlier in the bind.
     */
    public void setTitle(boolean isHeader) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16403")) {
            change.ipc$dispatch("16403", new Object[]{this, isHeader});
            return;
        }
        mIsHeader = isHeader;
        modifyHeaderMargin();
        changeHeaderVisible();
    }

    /**
     * In header mode the reply box and delete action are hidden and the delete touch delegate is
     * removed. Outside header mode nothing is changed here; the next initData shows those views
     * again as needed.
     */
    private void changeHeaderVisible() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13408")) {
            change.ipc$dispatch("13408", new Object[]{this});
            return;
        }
        if (mIsHeader) {
            mReplyLayer.setVisibility(View.GONE);
            mDelete.setVisibility(View.GONE);
            clearExpandTouchView(mDelete);
        }
    }

    /**
     * Puts the text on the system clipboard as plain text labeled with TAG and shows a short
     * success toast. Without a clipboard service nothing happens and no toast appears.
     */
    private void copyContent(@NonNull String text) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13511")) {
            change.ipc$dispatch("13511", new Object[]{this, text});
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) AppContextHolder3.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(TAG, text);
            clipboardManager.setPrimaryClip(clipData);
            ToastManager.getInstance().showText(ResHelper.getString(R.string.comment_copy_success), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows a one-item copy popup centered horizontally on centerPoint, inside a shadow layout
     * whose 14 dp shadow limit the position math subtracts. reverse turns the bubble background
     * upside down and places the popup below the point instead of above it. A tap on the popup
     * copies the text and dismisses it.
     */
    private void showCopyPopWindow(PointF centerPoint, View targetView, String copyContent, boolean reverse) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16787")) {
            change.ipc$dispatch("16787", new Object[]{this, centerPoint, targetView, copyContent, reverse});
            return;
        }
        ShadowLayout windowBgView = new ShadowLayout(getContext());
        windowBgView.setShadowHidden(false);
        windowBgView.setShadowLimit(ResHelper.getDimenPx(R.dimen.common_dimen_14));
        windowBgView.setShadowColor(ResHelper.getAlphaColor(R.integer.alpha_10, R.color.common_black_color));

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setBackground(ResHelper.getDrawable(R.drawable.comment_menu_bg));

        // By default the popup sits above the point. Its top is centerY minus the popup height
        // minus the 14 dp shadow margin.
        int interceptViewY = (int) centerPoint.y - ResHelper.getDimenPx(R.dimen.comment_popwindow_height) - ResHelper.getDimenPx(R.dimen.common_dimen_14);
        int paddingTop = ResHelper.getDimenPx(R.dimen.comment_popwindow_copy_padding_top);
        int paddingBottom = ResHelper.getDimenPx(R.dimen.comment_popwindow_copy_padding_bottom);
        // Reversed, the popup hangs from the point, minus only the shadow margin. The top and
        // bottom padding are swapped to match the flipped background.
        if (reverse) {
            setRotatedBackground(linearLayout, 180);

            interceptViewY = (int) centerPoint.y - ResHelper.getDimenPx(R.dimen.common_dimen_14);
            paddingTop = ResHelper.getDimenPx(R.dimen.comment_popwindow_copy_padding_bottom);
            paddingBottom = ResHelper.getDimenPx(R.dimen.comment_popwindow_copy_padding_top);
        }

        TextView contentView = new TextView(getContext());
        contentView.setIncludeFontPadding(false);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        contentView.setText(ResHelper.getString(R.string.comment_copy));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimension(com.calteno.open.feeddetailcomment.R.dimen.text_size_14));
        contentView.setTextColor(ResHelper.getColor(R.color.common_level1_color));
        contentView.setPadding(ResHelper.getDimenPx(R.dimen.comment_popwindow_copy_padding_left),
                paddingTop,
                ResHelper.getDimenPx(R.dimen.comment_popwindow_copy_padding_right),
                paddingBottom);
        linearLayout.addView(contentView);

        FrameLayout.LayoutParams windowLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        windowLp.gravity = Gravity.CENTER;
        windowBgView.addView(linearLayout, windowLp);

        PopupWindow mPopWindow = new PopupWindow(getContext());
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setContentView(windowBgView);
        mPopWindow.setBackgroundDrawable(null);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        // The left edge is centerX minus half the popup width minus the shadow margin. For
        // example, centerX 540 px, width 120 px and a 14 px margin give x = 540 - 60 - 14 = 466.
        mPopWindow.showAtLocation(targetView, Gravity.NO_GRAVITY,
                (int) centerPoint.x - ResHelper.getDimenPx(R.dimen.comment_popwindow_width) / 2 - ResHelper.getDimenPx(R.dimen.common_dimen_14),
                interceptViewY);
        // Copies only non-empty text, but dismisses the popup in every case.
        windowBgView.setOnClickListener(v -> {
            if (StringUtils5.isNotEmpty(copyContent)) {
                copyContent(copyContent);
            }
            mPopWindow.dismiss();
        });
    }

    /**
     * Wraps the current background in a RotateDrawable at the given angle. A layout without a
     * background is left unchanged.
     */
    private void setRotatedBackground(@NonNull LinearLayout layout, int rotation) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16360")) {
            change.ipc$dispatch("16360", new Object[]{this, layout, rotation});
            return;
        }
        Drawable drawable = layout.getBackground();
        if (drawable != null) {
            RotateDrawable rotateDrawable = new RotateDrawable();
            rotateDrawable.setDrawable(drawable);
            // RotateDrawable maps level 0–10000 onto its 0–360 degree range, so 180 degrees
            // becomes level 180 / 360 × 10000 = 5000.
            rotateDrawable.setLevel((int) (rotation / 360f * 10000));
            layout.setBackground(rotateDrawable);
        }
    }

    @Override
    public void onBindData(CommentModel model) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15298")) {
            change.ipc$dispatch("15298", new Object[]{this, model});
            return;
        }
        if (model == null) {
            return;
        }
        initData(model);
        mCommentModel = model;
    }

    @Override
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15244")) {
            change.ipc$dispatch("15244", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        if (mUserAvatar != null) {
            if (mCommentModel != null) {
                initData(mCommentModel);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15478")) {
            change.ipc$dispatch("15478", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        isNeedRefresh = true;
    }

    @Override
    public void onClick(View v) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15359")) {
            change.ipc$dispatch("15359", new Object[]{this, v});
            return;
        }
        if (v != null) {
            // This check is what makes a reply row's redirected tap do nothing while the reply box
            // is hidden.
            if (v.getVisibility() != VISIBLE) {
                return;
            }
            int id = v.getId();
            if (ViewIdUtils.COMMENT_ITEM_AVATAR == id) {
                parentHandleEvent(2);
            } else if (ViewIdUtils.COMMENT_ITEM_USER_NAME == id) {
                parentHandleEvent(3);
            } else if (ViewIdUtils.COMMENT_ITEM_USER_TAG == id) {
                parentHandleEvent(4);
            } else if (ViewIdUtils.COMMENT_ITEM_SHARE == id) {
                parentHandleEvent(7);
            } else if (ViewIdUtils.COMMENT_ITEM_COMMENT_TEXT == id) {
                parentHandleEvent(8);
            } else if (ViewIdUtils.COMMENT_ITEM_TIME == id) {
                parentHandleEvent(9);
            } else if (ViewIdUtils.COMMENT_ITEM_REPLY == id) {
                parentHandleEvent(10);
            } else if (ViewIdUtils.COMMENT_ITEM_DELETE == id) {
                parentHandleEvent(11);
            } else if (ViewIdUtils.COMMENT_ITEM_REPLY_ITEM_AREA == id) {
                parentHandleEvent(12);
            } else if (ViewIdUtils.COMMENT_ITEM_SINGLE_REPLY_ITEM == id) {
                parentHandleEvent(13);
            } else if (ViewIdUtils.COMMENT_ITEM_ALL_REPLY_ENTRANCE == id) {
                parentHandleEvent(14);
            } else if (ViewIdUtils.COMMENT_ITEM_LIKE_AREA == id) {
                parentHandleEvent(6);
            }
        }
    }

    /**
     * Re-installs the enlarged tap areas after layout. The like area's delegate goes on the author
     * line, and the reply delegate goes on the action line. Delete's delegate, set only for the
     * owner, goes on that same action line and replaces the reply delegate there.
     */
    private void expandTouch() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13520")) {
            change.ipc$dispatch("13520", new Object[]{this});
            return;
        }
        expandTouchView(mLikeArea, mLikeRect);
        expandTouchView(mReply, mReplyRect);
        if (mCommentModel != null) {
            String userId = mCommentModel.userId;
            if (isOwner(userId)) {
                expandTouchView(mDelete, mDeleteRect);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15540")) {
            change.ipc$dispatch("15540", new Object[]{this, changed, l, t, r, b});
            return;
        }
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            expandTouch();
        }
    }

    /**
     * The listener is stored and used by the expand listener that initData sets on the comment
     * text.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16354")) {
            change.ipc$dispatch("16354", new Object[]{this, onItemClickListener});
            return;
        }
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onExpandStatus(boolean expand) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15492")) {
            change.ipc$dispatch("15492", new Object[]{this, expand});
            return;
        }
        mCommentView.setAlwaysShowExpand(expand);
    }

    @Override
    public void onLongClick(View v, String realContent, int clickXOffset) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15706")) {
            change.ipc$dispatch("15706", new Object[]{this, v, realContent, clickXOffset});
            return;
        }
        if (v == null) {
            return;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int width = v.getWidth();

        Pair<Boolean, Integer> p = CopyContentHelper.calculateCopyPosition(v, top, mIsFromDialog);
        // A positive click offset narrows the width used for centering, so the popup centers on
        // the left part up to the press point. For example, left 48, width 600 and offset 200 give
        // centerX = 48 + 100 = 148. With no offset it is 48 + 300 = 348.
        if (clickXOffset > 0) {
            width = width > clickXOffset? clickXOffset : width;
        }
        int centerX = left + width / 2;
        int centerY = top + p.second;

        // 显示复制 popupWindow
        showCopyPopWindow(new PointF(centerX, centerY), v, realContent, p.first);
    }
    
    /**
     * Callback for hosts that react to the comment text expanding or collapsing. It receives the
     * new state and the model bound when the listener was set.
     */
    public interface OnItemClickListener {
        /**
         * 展开折叠
         */
        void onExpand(boolean expandState, CommentModel comment);
    }
}
