/*
 * Row that shows one reply in a single TextView capped at three lines, colouring the author name
 * with spans. For replies to another reply it also colours the reply tip and the target name.
 * onBindData chooses the plain or reply form from the model and keeps the model, so its raw
 * message can be copied. When config enables copying, touches go through a CopyContentHelper whose
 * long-press and tap callbacks come back to this row. A long press hands the raw message and a
 * text width to the registered copy listener.
 */
package com.calteno.open.feeddetailcomment.list.item;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.util.CommentUtils;
import com.calteno.open.feeddetailcomment.util.ViewIdUtils;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.CopyContentHelper;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.service.module.services.comment.CommentModel;

import unnamed.CommentConfig;
import unnamed.ResHelper;

/**
 * 回复评论的展示Item
 */
public class ReplyListItem extends LinearLayout implements ICommentItem, CopyContentHelper.OnGestureListener {

    /**
     * When the runtime supplies a replacement through this field, each guarded method forwards its
     * arguments to it and skips its own body.
     */
    private static transient IpChange $ipChange;
    private IObserver mParentObserver = null;
    private TextView mContent;
    /**
     * Last bound model, read by getReplayMessage; it keeps the previous value when onBindData
     * receives null.
     */
    private CommentModel mCommentModel;
    private CopyContentHelper mCopyContentHelper;
    private CopyContentHelper.OnCopyContentListener mOnCopyContentListener;
    /**
     * Line cap applied in init; longer replies are cut with an ellipsis at the end.
     */
    private int mMaxLines = 3;

    /**
     * Read once per instance at construction; when false, no helper is built and touch handling
     * falls through to the default path.
     */
    private boolean mCanCopy = CommentConfig.isArticleReplyCopyEnabled();

    public ReplyListItem(Context context, IObserver parentObserver) {
        super(context);
        mParentObserver = parentObserver;
        init();

    }

    private void init() {
        if (AndroidInstantRuntime.support($ipChange, "19655")) {
            $ipChange.ipc$dispatch("19655", new Object[]{this});
            return;
        }
        // The row sets margin layout params on itself, and the right margin copies the left so the
        // text is inset equally on both sides.
        setId(ViewIdUtils.COMMENT_ITEM_SINGLE_REPLY_ITEM);
        setOrientation(VERTICAL);

        LayoutParams containerLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        containerLp.leftMargin = ResHelper.getDimenAsInt(R.dimen.comment_reply_item_left);
        containerLp.topMargin = ResHelper.getDimenAsInt(R.dimen.comment_reply_item_top);
        containerLp.rightMargin = containerLp.leftMargin;

        setLayoutParams(containerLp);

        mContent = new TextView(getContext());
        LayoutParams contentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mContent.setLayoutParams(contentLp);
        mContent.setIncludeFontPadding(false);
        mContent.setMaxLines(mMaxLines);
        mContent.setEllipsize(TextUtils.TruncateAt.END);

        // The size is given in pixels because the resource value is already converted, and the
        // line height is fixed at 21dp converted to pixels.
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(R.dimen.comment_reply_text_size));
        TextViewCompat.setLineHeight(mContent, ResHelper.dpToPxInt(21.0F));
        mContent.setTextColor(ResHelper.getColorWithAlpha(R.integer.alpha_75, R.color.common_level2_color));
        addView(mContent);

        // The touch listener is installed even when copying is off; in that case it returns false
        // and normal touch handling runs.
        setOnTouchListener((v, event) -> onCopyContentHelperInterceptEvent(v, event));
        trySetupCopyContentHelper(getContext());
    }

    /**
     * Returns whatever the helper reports as consumed, which keeps the event from default
     * handling; returns false when copying is off or no helper exists.
     */
    private boolean onCopyContentHelperInterceptEvent(View v, MotionEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "19702")) {
            return ((Boolean) $ipChange.ipc$dispatch("19702", new Object[]{this, v, event})).booleanValue();
        } else if (mCanCopy && mCopyContentHelper != null) {
            return mCopyContentHelper.handleTouch(v, event);
        } else {
            return false;
        }
    }

    /**
     * 回复的是楼主。
     */
    private void setFirstCommentMessage(String userName, String message) {
        if (AndroidInstantRuntime.support($ipChange, "19851")) {
            $ipChange.ipc$dispatch("19851", new Object[]{this, userName, message});
            return;
        }
        // Both inputs pass through ensureNoNull first, and the span bounds are measured on those
        // results.
        String name = CommentUtils.ensureNoNull(userName);
        String content = CommentUtils.ensureNoNull(message);
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        builder.append("：");
        builder.append(content);
        ForegroundColorSpan span = new ForegroundColorSpan(ResHelper.getColor(R.color.common_level1_color));
        // The span ends one past the name so it includes the full-width colon. For example, name
        // "Ann" colours indices 0 to 4, i.e. "Ann：", and leaves the message in the default colour.
        builder.setSpan(span, 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent.setText(builder);
    }

    /**
     * 正常的回复评论
     */
    private void setReplyCommentMessage(String userName, String parentName, String message) {
        if (AndroidInstantRuntime.support($ipChange, "19896")) {
            $ipChange.ipc$dispatch("19896", new Object[]{this, userName, parentName, message});
            return;
        }
        String name = CommentUtils.ensureNoNull(userName);
        String parent = CommentUtils.ensureNoNull(parentName);
        String content = CommentUtils.ensureNoNull(message);
        String replyTip = ResHelper.getString3(R.string.comment_reply_with_space);
        // uidLen holds the replier name length and userNameLen the target name length; together
        // with the tip length they mark the span boundaries.
        int uidLen = name.length();
        int userNameLen = parent.length();
        int replayTipLen = replyTip.length();
        // The text is built as replier, tip, target, colon, message in that order, which the span
        // offsets below rely on.
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        builder.append(replyTip);
        builder.append(parent);
        builder.append("：");
        builder.append(content);
        // 回复者spannable
        ForegroundColorSpan span = new ForegroundColorSpan(ResHelper.getColor(R.color.common_level1_color));
        builder.setSpan(span, 0, uidLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 回复spannable
        span = new ForegroundColorSpan(ResHelper.getColor(R.color.common_level4_color));
        builder.setSpan(span, uidLen, uidLen + replayTipLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 用户spannable
        span = new ForegroundColorSpan(ResHelper.getColor(R.color.common_level1_color));
        // With replier "Bo" (2 chars), a 4-char tip and target "Cy" (2 chars), the spans cover
        // 0–2, 2–6 and 6–8, so the colon at index 8 and the message stay uncoloured.
        builder.setSpan(span, uidLen + replayTipLen, uidLen + replayTipLen + userNameLen,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent.setText(builder);
    }

    /**
     * Creates the helper at most once and only when copying is enabled; the helper wraps this row
     * and reports gestures back to onLongPress and onSingleTapUp.
     */
    private void trySetupCopyContentHelper(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "19934")) {
            $ipChange.ipc$dispatch("19934", new Object[]{this, context});
        } else if (mCanCopy) {
            if (mCopyContentHelper == null) {
                mCopyContentHelper = new CopyContentHelper(context, this);
                mCopyContentHelper.setGestureListener(this);
            }
        }
    }

    /**
     * Returns the bound model's message, or an empty string when nothing is bound or the message
     * is null or empty, so this path never returns null.
     */
    public String getReplayMessage() {
        if (AndroidInstantRuntime.support($ipChange, "19567")) {
            return (String) $ipChange.ipc$dispatch("19567", new Object[]{this});
        } else {
            String replyMessgae = "";
            if (mCommentModel != null) {
                replyMessgae = mCommentModel.message;
            }

            if (TextUtils.isEmpty(replyMessgae)) {
                replyMessgae = "";
            }
            return replyMessgae;
        }
    }

    @Override
    public void onBindData(CommentModel commentModel) {
        if (AndroidInstantRuntime.support($ipChange, "19683")) {
            $ipChange.ipc$dispatch("19683", new Object[]{this, commentModel});
        } else if (commentModel != null) {
            // commentModel不能等于null
            mCommentModel = commentModel;
            // A first-level reply, or one without a target name, uses the plain name-colon form;
            // all others use the reply form with the target name.
            if (commentModel.isFirst || TextUtils.isEmpty(commentModel.getParentName())) {
                setFirstCommentMessage(commentModel.userName, commentModel.message);
            } else {
                setReplyCommentMessage(commentModel.userName, commentModel.getParentName(), commentModel.message);
            }
        }
    }

    @Override
    public void onExpandStatus(boolean isExpanded) {
        if (AndroidInstantRuntime.support($ipChange, "19738")) {
            $ipChange.ipc$dispatch("19738", new Object[]{this, Boolean.valueOf(isExpanded)});
        }
    }

    @Override
    public void onLongPress(@NonNull View view, @NonNull MotionEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "19782")) {
            $ipChange.ipc$dispatch("19782", new Object[]{this, view, event});
        } else if (mOnCopyContentListener != null && mContent != null) {
            String rawText = "";
            if (!TextUtils.isEmpty(mContent.getText())) {
                rawText = mContent.getText().toString();
            }

            // For wrapped text the full view width is reported, and for a single line only the
            // drawn text width, so a short reply reports its measured pixel width rather than the
            // row width.
            boolean isMultiLine = mContent.getLineCount() > 1;
            int clickTextWidth = isMultiLine ? mContent.getWidth()
                    : (int) mContent.getPaint().measureText(rawText);
            // The listener receives the text view and the raw message, without the name prefix
            // shown on screen.
            mOnCopyContentListener.onLongClick(mContent, getReplayMessage(), clickTextWidth);
        }
    }

    @Override
    public void onSingleTapUp(@NonNull View view, @NonNull MotionEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "19812")) {
            $ipChange.ipc$dispatch("19812", new Object[]{this, view, event});
        } else {
            // Turning the tap back into a click keeps the row's click listener working while the
            // helper consumes touches.
            view.performClick();
        }
    }

    public void setOnCopyContentListener(CopyContentHelper.OnCopyContentListener onCopyContentListener) {
        if (AndroidInstantRuntime.support($ipChange, "19861")) {
            $ipChange.ipc$dispatch("19861", new Object[]{this, onCopyContentListener});
        } else {
            // Without a listener, long presses do nothing.
            mOnCopyContentListener = onCopyContentListener;
        }
    }
}
