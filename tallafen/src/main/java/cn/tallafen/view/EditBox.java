/*
 * A FrameLayout holding a comment EditText with cancel and submit icons. The submit background
 * switches as the text becomes non-empty or empty. Taps on the icons go to the listener given to
 * setOnEditEventListener, and submit passes along the text.
 */
package cn.tallafen.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.tallafen.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class EditBox extends FrameLayout implements View.OnClickListener {
    private EditText mEditText;
    private ImageView mCancel;
    private ImageView mSubmit;
    private OnEditEventListener mOnEventListener;
    private Context mContext;

    public EditBox(Context context) {
        // The shorter constructors chain to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public EditBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        // The layout is inflated with no parent, so its root's layout attributes are not applied.
        // addView below then gives it the frame's default parameters.
        View content = LayoutInflater.from(mContext).inflate(R.layout.edit_box, null);
        mEditText = (EditText) content.findViewById(R.id.et_comment);
        mCancel = (ImageView) content.findViewById(R.id.iv_cancel);
        mSubmit = (ImageView) content.findViewById(R.id.iv_submit);
        mCancel.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any non-empty text gets selector_submit. Deleting the last character gives
                // length 0 and restores bg_submit_press.
                if (charSequence != null &&charSequence.toString().length() > 0)
                    mSubmit.setBackgroundResource(R.drawable.selector_submit);
                else mSubmit.setBackgroundResource(R.drawable.bg_submit_press);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        addView(content);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_cancel:
                // With no listener set, the taps do nothing.
                if (mOnEventListener != null) mOnEventListener.onCancel(this);
                break;
            case R.id.iv_submit:
                if (mOnEventListener != null) mOnEventListener.onSubmit(this, getText());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public String getText() {
        // Every ASCII apostrophe in the returned string becomes U+2018, so "it's" comes back as
        // "it‘s". The EditText content itself is left unchanged.
        return mEditText.getText().toString().replaceAll("\'", "\u2018");
    }

    public EditText getEditText() {
        return mEditText;
    }



    public void setOnEditEventListener(OnEditEventListener listener) {
        this.mOnEventListener = listener;
    }

    public interface OnEditEventListener {
        void onCancel(EditBox editBox);
        void onSubmit(EditBox editBox, String content);
    }
}
