/*
 * Bottom-anchored comment input dialog that subclasses complete by implementing onSendComment.
 * onCreateView inflates getLayoutResId() and passes the result to initView. initView wires the
 * optional template list, the send button and the input field, each only if its id exists in the
 * layout. Text changes toggle the send button's status, and tapping send hands the current text to
 * the subclass. The lifecycle methods re-focus the input and show the keyboard on resume after a
 * stop. An optional listener is told when the dialog shows and whether a dismissal counted as a
 * cancel.
 */
package com.calteno.open.framework.ui.widget.comment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.calteno.open.framework.ui.dialog.SafeDialogFragment;
import com.calteno.open.framework.ui.util.ViewUtils;

import java.util.List;

import unnamed.CommentConfig;
import unnamed.FontLoader;
import unnamed.FoldScreenHelper2;
import unnamed.LayoutIds3;
import unnamed.Logger;
import unnamed.MaxLengthInputFilter;
import unnamed.StringUtils5;
import unnamed.StyleIds;
import unnamed.ViewIds;

/**
 * 评论输入框底层，共用部分在这里
 */
public abstract class BaseInputCommentDialogFragment extends SafeDialogFragment implements BackEditText.OnBackListener, View.OnClickListener, TextWatcher {

    private static final String TAG = BaseInputCommentDialogFragment.class.getSimpleName();

    public static final int MAX_TEMPLATE_LENGTH = 1000;
    public static final int MAX_TEMPLATE_SHOW_LENGTH = 3;
    public static final int MIN_STR_MATCH_LENGTH = 1;

    private @Nullable
    IInputCommentListener mInputCommentListener;
    private @Nullable
    View mContentView;

    /**
     * Typed as View so any layout works; status updates reach it only when it is a SendButton.
     */
    private @Nullable
    View mTvSend; // 发送消息按钮
    private @Nullable
    CommentTemplateView mCommentTemplateView; //预设消息
    private @Nullable
    CommentTemplateAdapter mCommentTemplateData; // 预设消息数据

    public @Nullable BackEditText mEtInput; // 输入框

    // 是否是点击取消按钮
    private boolean mIsCancel = true;

    // onResume 时是否请求焦点并弹出键盘
    public boolean mEtInputNeedRequestFocus = true;

    public @StyleRes
    int mTheme = StyleIds.comment_input_dialog_theme;

    public BaseInputCommentDialogFragment() {

    }

    public @Nullable
    IInputCommentListener getInputCommentListener() {
        return mInputCommentListener;
    }

    public @LayoutRes
    int getLayoutResId() {
        return LayoutIds3.comment_dialog_input;
    }

    @Override
    public @StyleRes
    int getTheme() {
        return mTheme;
    }

    @CallSuper
    public void initView(View v) {

        // A null view returns before the reset at the end, leaving mIsCancel as it was.
        if (v == null) {
            return;
        }

        // 点击模板布局时关闭对话框
        View commentTemplateLayout = v.findViewById(ViewIds.commentTemplateLayout);
        if (commentTemplateLayout != null) {
            commentTemplateLayout.setOnClickListener(v1 -> {
                Logger.log(TAG, "initView:onClick");
                dismissAllowingStateLoss();
            });
        }

        mCommentTemplateView = v.findViewById(ViewIds.commentTemplate);
        if (mCommentTemplateView != null) {
            mCommentTemplateData = new CommentTemplateAdapter();
            // The click uses mEtInput, which is assigned further down; this is fine because clicks
            // arrive only after initView returns. INVISIBLE keeps the template area's space in the
            // layout.
            mCommentTemplateData.setOnItemClickListener(content -> {
                Logger.log(TAG, "initView:onItemClick-content:" + content);
                mEtInput.setText(content);
                ViewUtils.moveCursorToEnd(mEtInput);

                mCommentTemplateView.setVisibility(View.INVISIBLE);
            });
            mCommentTemplateView.setAdapter(mCommentTemplateData);
        }

        mTvSend = v.findViewById(ViewIds.tv_send);
        if (mTvSend != null) {
            mTvSend.setOnClickListener(this);
        }

        mEtInput = v.findViewById(ViewIds.ed_input);
        if (mEtInput != null) {
            boolean isPasteEnable = CommentConfig.isInputPasteEnabled();
            mEtInput.setTypeface(FontLoader.getTypeface());

            int maxLength = CommentConfig.getMaxCommentLength();
            MaxLengthInputFilter maxLengthInputFilter = new MaxLengthInputFilter(maxLength);
            // setFilters replaces any filters declared in the layout, so this length limit is the
            // only filter left.
            mEtInput.setFilters(new InputFilter[]{maxLengthInputFilter});
            // Turning off long-click when pasting is disabled removes the long-press route to the
            // paste menu.
            mEtInput.setLongClickable(isPasteEnable);
            mEtInput.setBackListener(this);

            mEtInput.setOnFocusChangeListener((view, focused) -> {
                if (focused) {
                    if (getDialog() != null && getDialog().getWindow() != null) {
                        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the
                        // keyboard, and ALWAYS_VISIBLE keeps the keyboard up while the window pans
                        // to keep the field visible.
                        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                    mEtInputFocus();
                }

                Logger.log(TAG, "onFocusChange focused :" + focused);
            });

            mEtInput.addTextChangedListener(this);
        }

        mIsCancel = true;
    }

    /**
     * Empty hook, called every time the input gains focus, after the window's keyboard settings
     * are applied.
     */
    public void mEtInputFocus() {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The show listener is attached only when the fragment is actually shown as a dialog, not
        // when it is embedded as a plain view.
        if (getDialog() != null && getShowsDialog()) {
            getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Logger.log(TAG, "onShow:");
                    if (mInputCommentListener != null) {
                        mInputCommentListener.onShow();
                    }
                }
            });
        }
    }

    @Override
    public void onBack() {
        // Unlike the template-area click, this uses dismiss() rather than
        // dismissAllowingStateLoss().
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.tv_send) {
            String content = null;
            if (mEtInput != null && mEtInput.getText() != null) {
                content = mEtInput.getText().toString();
            }
            // Content is null when the layout has no input field.
            onSendComment(content);
        }
    }

    public abstract void onSendComment(@Nullable String content);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.gravity = Gravity.BOTTOM;
                // Bottom gravity plus dimming makes the input sit like a sheet over a darkened
                // screen, and a touch outside cancels it.
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(params);
            }
        }

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(getLayoutResId(), container, false);
        initView(mContentView);
        return mContentView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.log(TAG, "onDismiss:");
        if (mInputCommentListener != null) {
            mInputCommentListener.onDismiss(mIsCancel);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mEtInputNeedRequestFocus = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isInterceptShowKeyboard lets a subclass skip the keyboard once, and
        // resetInterceptShowKeyboard is called after every focus request so it can clear that
        // choice.
        if (mEtInput != null && mEtInputNeedRequestFocus) {
            mEtInput.requestFocus();
            if (!isInterceptShowKeyboard()) {
                FoldScreenHelper2.showKeyboard(mEtInput);
            }

            resetInterceptShowKeyboard();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mEtInputNeedRequestFocus = true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Send is disabled only when the text is empty and no location info is shown. When
        // isShowLocationInfo() returns true, an empty comment stays sendable.
        if (StringUtils5.isEmpty(s) && !isShowLocationInfo()) {
            setSendEnable(false);
        } else {
            setSendEnable(true);
        }
    }

    public void setCancel(boolean cancel) {
        mIsCancel = cancel;
    }

    public void setEditInputHint(CharSequence content) {
        if (mEtInput != null) {
            mEtInput.setHint(content);
        }
    }

    public void setEditInputText(CharSequence content) {
        if (mEtInput != null) {
            // Triggers onTextChanged, so the send button state follows the new text. Before
            // onCreateView this is a no-op.
            mEtInput.setText(content);
        }
    }

    public void setInputCommentListener(@Nullable IInputCommentListener inputCommentListener) {
        this.mInputCommentListener = inputCommentListener;
    }

    public void setSendEnable(boolean enable) {
        if (mTvSend instanceof SendButton) {
            // 0: 可发送，1: 不可发送
            ((SendButton) mTvSend).setStatus(enable ? 0 : 1);
        }
    }

    public void setTemplateData(List<String> data) {

        // Data passed before initView found the template view is dropped.
        if (mCommentTemplateData != null) {
            mCommentTemplateData.setData(data);
        }
    }

    public void setTemplateViewVisibility(int visibility) {
        if (mCommentTemplateView != null) {
            mCommentTemplateView.setVisibility(visibility);
        }
    }

    public void setTheme(@StyleRes int theme) {
        // Takes effect only if set before onCreateDialog, because DialogFragment builds its dialog
        // with getTheme().
        mTheme = theme;
    }

    /**
     * Hook returning false here, so the keyboard is shown on every qualifying resume unless a
     * subclass overrides it.
     */
    public boolean isInterceptShowKeyboard() {
        return false;
    }

    public boolean isShowLocationInfo() {
        return false;
    }

    public void resetInterceptShowKeyboard() {

    }
}
