package com.calteno.open.framework.ui.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calteno.open.framework.ui.widget.pickerview.wheelview.adapter.WheelAdapter;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the given dates on a wheel; "确定" hands the chosen index to the callback.
 */
public class DatePickerDialogFragment extends DialogFragment {
    private static final String KEY_DATES = "dates";
    private static final String KEY_POSITION = "position";

    public interface DatePickerCallback {
        void onDatePickerConfirm(int position);
    }

    private DatePickerCallback mCallback;

    public static DatePickerDialogFragment newInstance(ArrayList<String> dates, int position) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_DATES, dates);
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDatePickerCallback(DatePickerCallback callback) {
        mCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final List<String> dates = args.getStringArrayList(KEY_DATES) != null ? args.getStringArrayList(KEY_DATES) : new ArrayList<String>();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView confirm = new TextView(requireContext());
        confirm.setText("确定");
        confirm.setGravity(Gravity.END);
        confirm.setPadding(32, 32, 32, 32);
        final WheelView wheel = new WheelView(requireContext());
        wheel.setCyclic(false);
        wheel.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return dates.size();
            }

            @Override
            public String getItem(int item) {
                return dates.get(item);
            }

            @Override
            public int indexOf(String item) {
                return dates.indexOf(item);
            }
        });
        wheel.setCurrentItem(args.getInt(KEY_POSITION));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onDatePickerConfirm(wheel.getCurrentItem());
                }
                dismissAllowingStateLoss();
            }
        });
        root.addView(confirm);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
