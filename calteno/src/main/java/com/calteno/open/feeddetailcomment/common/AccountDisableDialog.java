/*
 * Shows a modal notice that the account is barred from commenting, either permanently or until a
 * computed end time. newInstance stores the remaining mute duration in the arguments, onCreate
 * reads it back into mMuteTime, and onCreateView then inflates the layout and lets initView pick
 * the wording, so the field is always set before the text is chosen. Touching outside does not
 * close the dialog; the acknowledge button dismisses it, and onStart stretches the window to full
 * width.
 */
package com.calteno.open.feeddetailcomment.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.framework.ui.dialog.SafeDialogFragment;

import unnamed.ResourceUtils;
import unnamed.TimeUtils4;

/**
 * 账户封禁 Dialog
 */
public class AccountDisableDialog extends SafeDialogFragment {
    private static String ARG_LEFT_MUTE_TIME = "left_mute_time";
    private long mMuteTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only available once the fragment has been attached, not in the constructor
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields 0, which initView treats as a permanent ban.
            mMuteTime = bundle.getLong(ARG_LEFT_MUTE_TIME, 0);
        }
    }

    private void initView(View view) {
        TextView contentView = view.findViewById(R.id.tv_content);
        // Zero or negative selects the permanent text; any positive value is a remaining duration
        // in milliseconds, not an absolute time.
        if (mMuteTime <= 0) {
            contentView.setText(R.string.comment_account_disable_permanent);
        } else {
            String muteContent = ResourceUtils.getString(R.string.comment_account_disable_temporary);
            // The end time is now plus the remaining duration: with mMuteTime of 3_600_000 the
            // formatted time is one hour after the moment the view is built.
            String muteTime = TimeUtils4.formatDateTimeCn(System.currentTimeMillis() + mMuteTime);
            // The formatted end time fills the template's format specifier, so the template must
            // take exactly one string argument.
            contentView.setText(String.format(muteContent, muteTime));
        }

        Button appealView = view.findViewById(R.id.btn_appeal);
        appealView.setVisibility(View.GONE);
        appealView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        Button knowView = view.findViewById(R.id.btn_known);
        // Acknowledging is the only close action this dialog wires itself.
        knowView.setOnClickListener(v -> dismiss());
    }

    /**
     * millis is the remaining mute length; pass 0 or less for a permanent ban.
     */
    public static AccountDisableDialog newInstance(long millis) {
        AccountDisableDialog dialog = new AccountDisableDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_LEFT_MUTE_TIME, millis);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.comment_input_dialog_theme;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_dialog_account_disable, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, height fitting the
            // content.
            getDialog().getWindow().setLayout(-1, -2);
        }
    }
}
