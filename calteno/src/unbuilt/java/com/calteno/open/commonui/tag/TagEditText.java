/*
 * An EditText that keeps tag text intact while the user types, deletes, selects and inserts. Every
 * edit passes through an appended InputFilter. It blocks edits that touch sticky tags and enforces
 * a length limit kept outside the filter chain. It also lets TagStrategy objects rewrite input,
 * and turns a one-character delete at a non-sticky tag's end into two steps: select the whole tag
 * first, remove it on the next delete. After each change a TextWatcher rebuilds mTagInfoList from
 * every strategy, repaints colour and typeface spans, and reports the content. The prepared-delete
 * fields are shared by the filter, watcher and touch handling.
 */
package com.calteno.open.commonui.tag;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.CollectionUtils3;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.TagSpans;
import unnamed.TagStrategy;
import unnamed.ToastThrottle;

/**
 * 支持Sticky和可编辑文本的标签
 */
public class TagEditText extends AppCompatEditText {
    /**
     * Per-class slot checked at the top of each method: when AndroidInstantRuntime.support reports
     * a replacement for that method's id, the call is forwarded through ipc$dispatch and the rest
     * of the body is skipped; each nested class carries its own slot and does the same.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = "TagEditText";
    /**
     * Marks "no prepared delete"; resetDeletePrepare puts both ends of the prepared range back to
     * this value.
     */
    private static final int INVALIDATE_INDEX = -1;

    /**
     * Not installed in the view's filter chain: appendInputFilter stores any LengthFilter here,
     * and both the tag filter and addTag compare against getMax() themselves so they can show a
     * tip and count tag text; null means no length limit.
     */
    private InputFilter.LengthFilter mLengthFilter;

    /**
     * Keyed by token, matched against TagInfo.getToken() in addTag and setTextWithTags; being a
     * HashMap, the order in which the filter asks strategies is unspecified, and the first one
     * that returns non-empty text wins.
     */
    private Map<String, TagStrategy> mStrategies;

    // 待删除标签的起始/结束位置
    private int mPreparedDelStart = INVALIDATE_INDEX;
    /**
     * The range is only acted on when start is at least 0 and end is greater than start, which the
     * watcher and resetDeletePrepare both check.
     */
    private int mPreparedDelEnd = INVALIDATE_INDEX;
    // 提示delete操作将删除一个非sticky的tag
    private boolean mDelPrepared;

    /**
     * 当前按下到点位置
     */
    private float mTouchX = -1;
    /**
     * Both stay -1 outside a gesture; dispatchTouchEvent updates them and the long-click listener
     * reads them.
     */
    private float mTouchY = -1;
    /**
     * Rebuilt from all strategies in refreshTextStyle after each text change, so between an edit
     * and the watcher it may still hold old positions; getTags hands out this same list object.
     */
    private List<TagInfo> mTagInfoList;

    /**
     * Shown through mTagEditHelper when an edit or addTag would pass the length limit.
     */
    private String mExceedLenTips;
    /**
     * When empty, the sticky-delete tip is only shown in debuggable builds, with a built-in text.
     */
    private String mDeleteStickyTips;

    /**
     * Starts as the text colour current at construction, so tags look like normal text until
     * setTagTextColor is called.
     */
    private int mTagTextColor;
    /**
     * When null, refreshTextStyle adds no typeface span to tags.
     */
    private Typeface mTagTypeface;

    /**
     * Used both to test whether an edit range spans a sticky tag and to show the exceed tip; a
     * true result from showToast ends showExceedLenTips.
     */
    private ToastThrottle mTagEditHelper;

    private OnContentChangedListener mOnContentChangedListener;
    /**
     * Needed by resolveTagText; while null, typed text never turns into a tag insert.
     */
    private OnToInsertTagListener mTagInsertListener;

    /**
     * Colour spans added by the last refresh, removed at the start of the next one so spans do not
     * pile up on the Editable.
     */
    private List<ForegroundColorSpan> mPreFgColorSpans;

    public TagEditText(Context context) {
        this(context, null);
    }

    /**
     * The lists and map are created before init() because init installs the filter and watcher
     * whose callbacks read them; the colour is read after super so the attributes are already
     * applied.
     */
    public TagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTagEditHelper = new ToastThrottle();
        mTagInfoList = new ArrayList<>();
        mStrategies = new HashMap<>();
        mTagTextColor = getCurrentTextColor();
        mPreFgColorSpans = new ArrayList<>();
        init();
    }

    /**
     * 添加输入过滤链
     */
    private void addInputFilter() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15897")) {
            change.ipc$dispatch("15897", new Object[]{this});
            return;
        }
        // Goes through appendInputFilter with a non-LengthFilter, so it is appended after any
        // filters the view already has.
        appendInputFilter(new InputFilter() {
            private static transient IpChange $ipChange;

            /**
             * 检查是否是可插入的tag，并返回最终插入text
             */
            public final String resolveTagText(String original) {
                // Asks each strategy whether the typed text should trigger a tag insert through
                // the listener and returns that strategy's insert text; returns null when there is
                // no listener or no strategy matches.
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "15368")) {
                    return (String) change.ipc$dispatch("15368", new Object[]{this, original});
                }
                if (mTagInsertListener == null) {
                    return null;
                }
                for (TagStrategy helper : mStrategies.values()) {
                    if (helper.matchesInsert(original, mTagInsertListener)) {
                        return helper.getInsertText();
                    }
                }
                return null;
            }

            /**
             * 向各个标签策略发送文本插入事件，各个策略Tag范围调整
             */
            public final void notifyStrategiesInserted(String insertedText, Spanned dest,
                                                       int destStart, int destEnd) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "15514")) {
                    change.ipc$dispatch("15514", new Object[]{this, insertedText, dest, destStart, destEnd});
                    return;
                }
                // Every strategy is told about the replacement of [destStart, destEnd) by
                // insertedText, not just the one that produced it, so each can shift its own tag
                // ranges.
                for (TagStrategy helper : mStrategies.values()) {
                    helper.onTextInserted(insertedText, dest, destStart, destEnd);
                }
            }

            // Filter contract: returning null keeps the source unchanged, and returning
            // dest.subSequence(destStart, destEnd) puts back the text already there, which cancels
            // the edit.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int destStart, int destEnd) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "15377")) {
                    return (CharSequence) change.ipc$dispatch("15377",
                            new Object[]{this, source, start, end, dest, destStart, destEnd});
                }

                // 检查删除sticky tag
                if (mTagEditHelper.isSpanningStickyTag(mTagInfoList, destStart, destEnd)) {
                    showDeleteStickyTips();
                    return dest.subSequence(destStart, destEnd);
                }

                // 检查字符串总长度
                if (mLengthFilter != null) {
                    // Length after the edit; for example, with dest length 18, typing 3 characters
                    // over a 1-character selection gives 18 + 3 - 1 = 20, which is rejected when
                    // the max is 19.
                    int newLength = dest.length() + (end - start) - (destEnd - destStart);
                    if (newLength - mLengthFilter.getMax() > 0) {
                        // Only used to word the debug tip as a replacement rather than an append.
                        boolean replacing = destEnd != destStart;
                        int deleteLength = destEnd - destStart;
                        showExceedLenTips(source.toString(), deleteLength, replacing);
                        return dest.subSequence(destStart, destEnd);
                    }
                }
                String s = source.toString();

                // 由各个标签策略转换输入文本
                for (TagStrategy helper : mStrategies.values()) {
                    // The first strategy that returns non-empty text replaces the source with it;
                    // all strategies are then notified and the remaining ones are not asked.
                    String newI = helper.filterInput(s, start, end, dest, destStart, destEnd);
                    if (StringUtils5.isNotEmpty(newI)) {
                        notifyStrategiesInserted(newI, dest, destStart, destEnd);
                        return newI;
                    }
                }
                // 检查是否是可插入的tag，并返回最终插入text
                String insertText = resolveTagText(s);
                // A resolved tag insert replaces the typed text both for the checks below and as
                // the filter's result.
                if (insertText != null) {
                    s = insertText;
                }
                // Only a one-character removal with nothing typed counts, as from a single
                // backspace; longer deletions skip the tag check below.
                boolean delete = StringUtils5.isEmpty(s) && (destEnd - destStart == 1);

                // 检查delete操作
                if (mDelPrepared) {
                    notifyStrategiesInserted(s, dest, destStart, destEnd);
                    resetDeletePrepare(false);
                    // insertText is null unless a tag insert was resolved, so the edit keeps its
                    // own source text.
                    return insertText;
                } else if (delete) {
                    // Text up to the end of the character being deleted, so it can be checked for
                    // ending with a whole tag.
                    String beforeDel = dest.subSequence(0, destEnd).toString();
                    if (!CollectionUtils3.isCollectionEmpty(mTagInfoList)) {
                        for (TagInfo info : mTagInfoList) {
                            if (!info.isValid()) {
                                continue;
                            }
                            String txt = info.getText();
                            // For example, in "hi @bob" with tag "@bob" ending at 7, a backspace
                            // removes range 6..7; beforeDel is "hi @bob", which ends with the tag,
                            // and destEnd equals the tag end.
                            if (beforeDel.endsWith(txt) && destEnd == info.getEnd()) { // 删除文字为1个字符
                                // sticky tag不能删除，直接return，并toast提示
                                if (info.isSticky()) {
                                    showDeleteStickyTips();
                                    return dest.subSequence(destStart, destEnd);
                                }

                                // 准备待删除的非sticky tag，遮罩+屏蔽键盘输入删除
                                mPreparedDelStart = destEnd - txt.length();
                                mPreparedDelEnd = destEnd;
                                mDelPrepared = true;

                                // The whole tag is selected instead of losing one character; the
                                // watcher keeps re-applying this selection while mDelPrepared is
                                // set.
                                setSelection(mPreparedDelStart, mPreparedDelEnd);
                                break;
                            }
                        }
                    }
                    // Cancels the one-character delete so the tag stays whole but selected; the
                    // next delete then removes the selection through the branch above.
                    if (mDelPrepared) {
                        return dest.subSequence(destStart, destEnd);
                    }
                }
                // end检查delete操作

                notifyStrategiesInserted(s, dest, destStart, destEnd);
                // Null passes the source through unchanged; a resolved tag insert replaces it with
                // the tag text.
                return insertText;
            }
        });
    }

    private void addTextWatcher() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16074")) {
            change.ipc$dispatch("16074", new Object[]{this});
            return;
        }
        addTextChangedListener(new NoOpTextWatcher() {
            private static transient IpChange $ipChange;

            @Override
            public void afterTextChanged(Editable s) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "15251")) {
                    change.ipc$dispatch("15251", new Object[]{this, s});
                    return;
                }
                // While a delete is prepared, the tag selection is restored, and restyling and the
                // content listener are both skipped until it is reset.
                if (mDelPrepared && mPreparedDelStart >= 0 && mPreparedDelEnd > mPreparedDelStart) {
                    setSelection(mPreparedDelStart, mPreparedDelEnd);
                } else {
                    // 刷新字符串样式
                    refreshTextStyle();
                    if (mOnContentChangedListener != null) {
                        // The listener receives the full text and the same live tag list that
                        // getTags returns.
                        mOnContentChangedListener.onContentChanged(getText().toString(), mTagInfoList);
                    }
                }
            }
        });
    }

    /**
     * 移除Tag和前景色的Span
     */
    private void clearTagAnFgSpan() {
        // Forgets the tag list, each strategy's state and the tracked colour spans; the span list
        // is only cleared here, and no span is taken off the text.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16122")) {
            change.ipc$dispatch("16122", new Object[]{this});
            return;
        }
        mTagInfoList.clear();
        for (TagStrategy helper : mStrategies.values()) {
            helper.clear();
        }
        mPreFgColorSpans.clear();
    }

    /**
     * The filter is installed before the watcher; the long-click listener works with the touch
     * point stored by dispatchTouchEvent.
     */
    private void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16319")) {
            change.ipc$dispatch("16319", new Object[]{this});
            return;
        }
        // 添加InputFilter
        addInputFilter();
        // 添加TextWatcher
        addTextWatcher();
        setOnLongClickListener(new View.OnLongClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onLongClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "15122")) {
                    return (Boolean) change.ipc$dispatch("15122", new Object[]{this, v});
                }

                // Character offset under the point last recorded by dispatchTouchEvent.
                int offset = getOffsetForPosition(mTouchX, mTouchY);
                // 长按位置不在当前选中区域内部时，不消费长按事件
                if (offset <= getSelectionStart() || offset >= getSelectionEnd()) {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * 处理Select到位置点
     */
    private void processSelectForPos(int start) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16386")) {
            change.ipc$dispatch("16386", new Object[]{this, start});
            return;
        }
        // The first tag with an edge at the cursor ends the loop; a cursor inside a tag is moved,
        // but the loop goes on to later tags.
        for (TagInfo info : mTagInfoList) {
            if (!info.isValid()) {
                continue;
            }
            int s = info.getStart();
            int e = info.getEnd();
            // A cursor on an edge of a non-sticky tag is left alone, while on either edge of a
            // sticky tag it is moved to the tag's end.
            if (start == s || start == e) {
                Logger4.log(TAG, info.getText() + " 头尾部");
                // 点击位置还在tag外，但是sticky，重新定位到sticky tag尾部
                if (info.isSticky()) {
                    setSelection(info.getEnd());
                }
                break;
            } else if (start > s && start < e) {
                // 点击位置在tag内部
                int position = (start - s < e - start) ? s : e;
                Logger4.log(TAG, info.getText() + " 中间，重定位到头尾部");
                // 点击位置在tag前半部分，重定位到头部；
                // 点击位置在tag后半部分，重定位到尾部；sticky tag总是重定位到尾部
                position = info.isSticky() ? info.getEnd() : position;
                // setSelection calls onSelectionChanged again, which re-enters this method with a
                // cursor on an edge, so the loop then stops.
                setSelection(position);
            }
        }
    }

    /**
     * 处理Select到区间
     */
    private void processSelectForRange(int start, int end) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16480")) {
            change.ipc$dispatch("16480", new Object[]{this, start, end});
            return;
        }
        // A collapsed range is a cursor and is handled as a single position.
        if (start == end) {
            processSelectForPos(start);
            return;
        } else if (start > end) {
            // Swapped so that start is never after end for the checks below.
            int temp = end;
            end = start;
            start = temp;
        }

        // 范围内包含tag，重定位到tag边界
        int newStart = start;
        int newEnd = end;
        for (TagInfo info : mTagInfoList) {
            if (!info.isValid()) {
                continue;
            }
            // A start inside [start, end) of a tag moves to the tag start, or to the tag end for a
            // sticky tag; for tag [3,7] and range 5..10 this gives 3..10, or 7..10 when sticky.
            if (start >= info.getStart() && start < info.getEnd()) {
                newStart = info.getStart();
                newStart = info.isSticky() ? info.getEnd() : newStart;
            }
            // An end inside (start, end] of a tag moves to the tag end; for tag [3,7] and range
            // 1..5 this gives 1..7.
            if (end > info.getStart() && end <= info.getEnd()) {
                newEnd = info.getEnd();
            }
        }

        // A snapped range maps to itself on the next pass, so the onSelectionChanged this triggers
        // makes no further change.
        if (newStart != start || newEnd != end) {
            setSelection(newStart, newEnd);
        }
    }

    /**
     * 刷新字符串样式
     * 1、文字颜色
     * 2、Tag文字颜色
     * 3、Tag字体
     */
    private void refreshTextStyle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16681")) {
            change.ipc$dispatch("16681", new Object[]{this});
            return;
        }
        ForegroundColorSpan span;
        Editable e = getText();
        int len = e.length();
        // Empty text drops every tag, including strategy state, and there is nothing to style.
        if (len <= 0) {
            clearTagAnFgSpan();
            return;
        }

        // Rebuilt from each strategy in map order, so the list always mirrors what the strategies
        // hold after this edit.
        mTagInfoList.clear();
        for (TagStrategy helper : mStrategies.values()) {
            final List<TagInfo> list = helper.getTagInfos();
            mTagInfoList.addAll(list);
        }

        // step1：移除上一次Span
        if (!CollectionUtils3.isCollectionEmpty(mPreFgColorSpans)) {
            // Removes only the colour spans recorded by the last refresh.
            for (ForegroundColorSpan colorSpan : mPreFgColorSpans) {
                e.removeSpan(colorSpan);
            }
        }

        // step2：设置前器字符串前景色样式，注意位置靠前
        span = new ForegroundColorSpan(getCurrentTextColor());
        e.setSpan(span, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPreFgColorSpans.add(span);


        // step3：设置Tag字符串前景色样式，最后设置，将覆盖前面的
        for (TagInfo info : mTagInfoList) {
            // 设置前景色
            span = new ForegroundColorSpan(mTagTextColor);
            // Tag positions come from the strategies and must lie within [0, len], or setSpan
            // throws.
            e.setSpan(span, info.getStart(), info.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPreFgColorSpans.add(span);
            // 设置字体
            if (mTagTypeface != null) {
                // Gives tag text the custom typeface set through setTagTypeface.
                TagSpans.TypefaceSpan2 spanTypeFace = new TagSpans.TypefaceSpan2(mTagTypeface);
                e.setSpan(spanTypeFace, info.getStart(), info.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 重置delete操作，并移除遮罩
     */
    private void resetDeletePrepare(boolean mask) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16704")) {
            change.ipc$dispatch("16704", new Object[]{this, mask});
            return;
        }
        // When masking is asked for, a transparent background span is put over the prepared range
        // before it is cleared; the flag and both indexes are reset either way.
        if (mask && mPreparedDelStart >= 0 && mPreparedDelEnd > mPreparedDelStart) {
            getText().setSpan(new BackgroundColorSpan(Color.TRANSPARENT), mPreparedDelStart, mPreparedDelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mDelPrepared = false;
        mPreparedDelStart = mPreparedDelEnd = INVALIDATE_INDEX;
    }

    /**
     * 提示sticky标签不能删除
     */
    private void showDeleteStickyTips() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17189")) {
            change.ipc$dispatch("17189", new Object[]{this});
            return;
        }
        // Release builds without a configured tip show nothing.
        if (StringUtils5.isNotEmpty(mDeleteStickyTips)) {
            ToastManager.getInstance().showText(mDeleteStickyTips, Toast.LENGTH_SHORT);
        } else if (AppContextHolder3.isDebuggable()) {
            ToastManager.getInstance().showText("Sticky标签不支持删除", Toast.LENGTH_SHORT);
        }
    }

    /**
     * @param txt           超长字符串
     * @param deleteLen     被替换掉的长度
     * @param replaceDetect true为替换操作，false为追加操作
     */
    private void showExceedLenTips(String txt, int deleteLen, boolean replaceDetect) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17211")) {
            change.ipc$dispatch("17211", new Object[]{this, txt, deleteLen, replaceDetect});
            return;
        }
        // When the throttle shows the configured tip, nothing more is shown.
        if (mTagEditHelper.showToast(mExceedLenTips)) {
            return;
        }
        if (AppContextHolder3.isDebuggable()) {
            // Debug tip with the current length and the projected one; for current length 18, text
            // "abc" and a deleted length of 1, it reports 20.
            int curLen = getText().length();
            String txt2 = replaceDetect ? "，替换为\"" : "，加上\"";
            ToastManager.getInstance().showText("当前长度 " + curLen + txt2 + txt + "\"，长度 " + (curLen + txt.length() - deleteLen), Toast.LENGTH_SHORT);
        }
    }

    public void addTag(TagInfo txt) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15904")) {
            change.ipc$dispatch("15904", new Object[]{this, txt});
            return;
        }
        // A null tag or a tag with empty text is ignored.
        if (txt == null || StringUtils5.isEmpty(txt.getText())) {
            return;
        }

        Editable editable = getText();

        int selectionStart = getSelectionStart();
        // A negative selection means there is no cursor, so the tag goes at the end of the text.
        if (selectionStart < 0) { // 默认追加到尾部
            selectionStart = (editable == null) ? 0 : editable.length();
        }

        int selectionEnd = getSelectionEnd();
        // Without a selection end, the insert acts as a collapsed cursor at selectionStart.
        if (selectionEnd < 0) {
            selectionEnd = selectionStart;
        }

        // 策略模式，调用具体方法
        String token = txt.getToken();
        TagStrategy helper = mStrategies.get(token);
        // With no strategy for the token, the text is inserted or replaces the selection as plain
        // text, without registering a tag or adding a trailing space; the edit still runs through
        // the view's input filters.
        if (helper == null) {
            if (editable == null) {
                setText(txt.getText());
            } else if (selectionEnd >= 0 && selectionStart != selectionEnd) {
                editable.replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), txt.getText());
            } else {
                editable.insert(selectionStart, txt.getText());
            }
        } else {
            // 根据设置的keyword生成Tag文字信息
            txt.setText(helper.buildTagText(txt));
            // 根据needPreToken标识，是否向Tag添加前缀符号处理
            int deleteLength = txt.needPreToken() ? 0 : txt.getToken().length();

            // 检查字符串总长度
            if (mLengthFilter != null) {
                // Uses the same limit as the input filter, but counts the whole tag at once and
                // shows the tip.
                int curLen = (editable == null) ? 0 : editable.length();
                // The count includes the reused token, the trailing space and any selected
                // text being replaced. For example, 10 chars plus "@abc" and a space with "@"
                // already typed gives 10 + 4 - 1 + 1 = 14.
                int replacedLength = Math.abs(selectionEnd - selectionStart);
                int newLength = curLen + txt.getText().length() - deleteLength
                        + ((editable == null) ? 0 : 1) - replacedLength;
                // An insert over the limit is dropped entirely, with no partial tag.
                if (newLength > mLengthFilter.getMax()) {
                    showExceedLenTips(txt.getText(), deleteLength, false);
                    return;
                }
            }
            // 设置TagInfo起始坐标，检查范围可能会变化
            txt.setStart(selectionStart - deleteLength);
            // Registered before the text changes, so the strategy already holds the tag when the
            // insert below triggers the filter and the watcher.
            helper.registerTag(txt);
            // 插入Tag文字后追加空格
            if (editable == null) {
                // With no Editable the whole tag text is set, without a trailing space.
                setText(txt.getText());
            } else {
                // Drops a token the user already typed; for example, after typing "@", tag text
                // "@abc" inserts "abc " and the tag starts one character before the cursor.
                String t = txt.getText().substring(deleteLength);
                if (selectionEnd >= 0 && selectionStart != selectionEnd) {
                    editable.replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), t + " ");
                } else {
                    editable.insert(selectionStart, t + " ");
                }
            }
        }
    }

    public void addTagStrategy(@NonNull String token, @NonNull TagStrategy helper) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16048")) {
            change.ipc$dispatch("16048", new Object[]{this, token, helper});
            return;
        }
        // A second strategy with the same token replaces the first.
        mStrategies.put(token, helper);
    }

    public void appendInputFilter(@NonNull InputFilter inputFilter) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16081")) {
            change.ipc$dispatch("16081", new Object[]{this, inputFilter});
            return;
        }
        // A LengthFilter is kept aside rather than installed, and a later one replaces an earlier
        // one.
        if (inputFilter instanceof InputFilter.LengthFilter) {
            mLengthFilter = (InputFilter.LengthFilter) inputFilter;
        } else {
            InputFilter[] filters = getFilters();
            InputFilter[] list = Arrays.copyOf(filters, filters.length + 1);
            list[filters.length] = inputFilter;
            // Goes through super because this class's setFilters rejects any non-empty array.
            TagEditText.super.setFilters(list);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16126")) {
            return (Boolean) change.ipc$dispatch("16126", new Object[]{this, event});
        }

        // Any touch-down cancels a prepared tag deletion and masks its range.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 清空准备delete的tag
            resetDeletePrepare(true);
        }
        // Stored for the long-click listener, which maps them to a text offset.
        mTouchX = event.getX();
        mTouchY = event.getY();
        // Reset to -1 once the gesture ends.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mTouchX = -1;
            mTouchY = -1;
        }

        return super.dispatchTouchEvent(event);
    }

    public List<TagInfo> getTags() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16202")) {
            return (List) change.ipc$dispatch("16202", new Object[]{this});
        }
        // The live list is returned, not a copy, and it is rebuilt on every text change.
        return mTagInfoList;
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16341")) {
            change.ipc$dispatch("16341", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        // Drops tags, strategy state and the tracked spans once the view leaves the window.
        clearTagAnFgSpan();
    }

    /**
     * 选中区域变化时，若光标或选区落在Tag内部，
     * 通过{@link #processSelectForPos(int)}或{@link #processSelectForRange(int, int)}
     * 强制设置选中区域在Tag头尾部
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16381")) {
            change.ipc$dispatch("16381", new Object[]{this, selStart, selEnd});
            return;
        }
        super.onSelectionChanged(selStart, selEnd);

        // With no tags there is nothing to snap the selection to.
        if (CollectionUtils3.isCollectionEmpty(mTagInfoList)) {
            return;
        }

        // 避免选中位置超出文本长度时出现越界异常
        if (selStart >= getText().length()) {
            return;
        }
        if (selStart == selEnd) {
            processSelectForPos(selStart);
        } else { // 针对区域选择
            processSelectForRange(selStart, selEnd);
        }

    }

    public void setDeleteStickyTips(String deleteStickyTips) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16743")) {
            change.ipc$dispatch("16743", new Object[]{this, deleteStickyTips});
            return;
        }
        mDeleteStickyTips = deleteStickyTips;
    }

    public void setExceedLenTips(String tips) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16826")) {
            change.ipc$dispatch("16826", new Object[]{this, tips});
            return;
        }
        mExceedLenTips = tips;
    }

    /**
     * 不支持直接设置Filter，
     * 请使用{@link #appendInputFilter(InputFilter)}方法
     */
    @Override
    public final void setFilters(InputFilter[] filters) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16901")) {
            change.ipc$dispatch("16901", new Object[]{this, filters});
            return;
        }
        // Any non-empty array fails through AssertUtil; an empty array is accepted and ignored,
        // and filters only arrive through appendInputFilter.
        if (filters.length > 0) {
            AssertUtil.failWith("TagEditText please use appendInputFilter！");
        }
    }

    public void setOnContentChangedListener(@NonNull OnContentChangedListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16938")) {
            change.ipc$dispatch("16938", new Object[]{this, listener});
            return;
        }
        mOnContentChangedListener = listener;
    }

    public void setOnToInsertTagListener(@NonNull OnToInsertTagListener tagInsertListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16943")) {
            change.ipc$dispatch("16943", new Object[]{this, tagInsertListener});
            return;
        }
        mTagInsertListener = tagInsertListener;
    }

    public void setSelectedBgColor(@ColorInt int bgColor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16949")) {
            change.ipc$dispatch("16949", new Object[]{this, bgColor});
            return;
        }
        // The highlight colour is the background of the selected range, including a tag selected
        // for deletion.
        setHighlightColor(bgColor);
    }

    public void setSelectedHandleColor(@StyleRes int style) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16986")) {
            change.ipc$dispatch("16986", new Object[]{this, style});
            return;
        }
        Resources.Theme theme = getContext().getTheme();
        if (theme != null) {
            // The style is applied to the Context's theme with force set to true, so its values
            // override existing ones in that theme, which other views using the same Context
            // share.
            theme.applyStyle(style, true);
        }
    }

    public void setTagTextColor(@ColorInt int textColor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16992")) {
            change.ipc$dispatch("16992", new Object[]{this, textColor});
            return;
        }
        // Takes effect at the next refresh, that is, after the next text change.
        mTagTextColor = textColor;
    }

    public void setTagTypeface(@NonNull Typeface typeface) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17058")) {
            change.ipc$dispatch("17058", new Object[]{this, typeface});
            return;
        }
        // Like the colour, this applies from the next refresh.
        mTagTypeface = typeface;
    }

    /**
     * 《根据接口源字符串+标签信息》的方式，还原接口返回的字符串+TagInfo数据
     */
    public void setTextWithTags(CharSequence text, List<TagInfo> tagList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17116")) {
            change.ipc$dispatch("17116", new Object[]{this, text, tagList});
            return;
        }
        // 将 TagInfo 数据同步到 TagStrategy 里
        if (!CollectionUtils3.isCollectionEmpty(tagList)) {
            // Tags are handed to their strategies before setText, so the refresh that follows the
            // new text finds them; tags whose token has no strategy are skipped.
            for (TagInfo i : tagList) {
                String token = i.getToken();
                TagStrategy helper = mStrategies.get(token);
                if (helper != null) {
                    helper.registerTag(i);
                }
            }
        }

        setText(text);
    }

    /**
     * Empty TextWatcher callbacks, so the watcher above only needs to override afterTextChanged.
     */
    public static class NoOpTextWatcher implements TextWatcher {
        private static transient IpChange $ipChange;

        private NoOpTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "15682")) {
                change.ipc$dispatch("15682", new Object[]{this, s, start, count, after});
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "15766")) {
                change.ipc$dispatch("15766", new Object[]{this, s, start, before, count});
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "15674")) {
                change.ipc$dispatch("15674", new Object[]{this, s});
            }
        }
    }

    /**
     * Called after each refresh that is not blocked by a prepared delete, with the full text and
     * the live tag list.
     */
    public interface OnContentChangedListener {
        void onContentChanged(String source, List<TagInfo> tagInfos);
    }

}
