/*
 * Builds and shows a configurable dialog fragment. The nested Builder collects options into a
 * DialogController.Builder. build() then creates the fragment, and applyBuilder copies those
 * options onto the fragment's DialogController and its extras into the fragment arguments. Each
 * overridden getter returns a value from that controller, so the controller is the one shared
 * state for layout, window sizing, listeners and tag. show() adds the fragment under the
 * controller's tag through the controller's FragmentManager. The controller is written into the
 * saved-state bundle and read back in onCreate, so a recreated fragment keeps its settings.
 */
package com.calteno.open.framework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.dialog.listener.OnBindViewListener;
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener;

import unnamed.DialogViewHolder;

public class CommonDialogFragment extends BaseDialogFragment {

    private static final String TAG = CommonDialogFragment.class.getSimpleName();
    /**
     * Checked at the top of each method other than the Builder constructors. When a replacement is
     * registered for that method's id, the call is forwarded with the receiver and arguments
     * packed into an Object array, and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;


    /**
     * Bundle key under which onSaveInstanceState stores the controller and onCreate looks for it;
     * both must use the same key for restoration to work.
     */
    private static final String KEY_DIALOG_CONTROLLER = "key_dialog_controller";

    public static final String KEY_IS_LANDSCAPE = "is_landscape";
    public static final String KEY_RECO_ID = "reco_id";
    public static final String KEY_URL = "url";

    /**
     * Starts as an empty controller so the getters never see null. It is filled by applyBuilder or
     * replaced wholesale by the instance restored in onCreate.
     */
    @NonNull
    public DialogController mController = new DialogController();

    /**
     * Reapplies the controller's width, height and gravity to the live dialog window. It returns
     * early when no dialog or window exists yet or any longer, so calling it at any point in the
     * lifecycle does nothing rather than failing.
     */
    private void relayoutWhenResize() {
        if (AndroidInstantRuntime.support($ipChange, "28381")) {
            $ipChange.ipc$dispatch("28381", new Object[]{this});

            return;
        }

        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        final WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes != null) {
            attributes.width = getDialogWidth();
            attributes.height = getDialogHeight();
            attributes.gravity = getGravity();
        }
        // The LayoutParams are only edited in place above; handing them back through setAttributes
        // is what makes the window pick up the new size and gravity.
        window.setAttributes(attributes);
    }

    /**
     * Must run before the fragment is added, because the fragment library rejects setArguments
     * once the fragment's state has been saved. The builder's extras become the arguments, which
     * may be null, and the remaining builder fields are copied into mController.
     */
    public CommonDialogFragment applyBuilder(@NonNull Builder builder) {
        if (AndroidInstantRuntime.support($ipChange, "27872")) {
            return (CommonDialogFragment) $ipChange.ipc$dispatch("27872", new Object[]{this, builder});
        }
        setArguments(builder.params.extras);
        builder.params.apply(mController);
        return this;
    }

    /**
     * Wraps the inflated view in a DialogViewHolder tied to this fragment. It registers a click
     * for every configured id before handing the holder to the bind listener. With null or empty
     * ids no clicks are registered, and with no bind listener the holder is built but not passed
     * on.
     */
    @Override
    public void bindView(@Nullable View view) {
        if (AndroidInstantRuntime.support($ipChange, "27898")) {
            $ipChange.ipc$dispatch("27898", new Object[]{this, view});
        } else {
            DialogViewHolder holder = new DialogViewHolder(view, this);
            if (mController.getIds() != null && mController.getIds().length > 0) {
                for (int id : mController.getIds()) {
                    holder.setOnClickListener(id);
                }
            }
            if (mController.getOnBindViewListener() != null) {
                mController.getOnBindViewListener().bindView(holder);
            }
        }
    }

    /**
     * @return Return the Dialog animation to be displayed to the user.
     */
    @Override
    public int getDialogAnimationRes() {
        if (AndroidInstantRuntime.support($ipChange, "27926")) {
            return ((Integer) $ipChange.ipc$dispatch("27926", new Object[]{this}));
        } else {
            // This getter and the overridden getters below simply expose the controller's stored
            // values, so any setting made through the Builder reaches the base class only by way
            // of mController.
            return mController.getDialogAnimationRes();
        }
    }

    /**
     * @return Return the dialog height to be displayed to the user.
     */
    @Override
    public int getDialogHeight() {
        if (AndroidInstantRuntime.support($ipChange, "27979")) {
            return ((Integer) $ipChange.ipc$dispatch("27979", new Object[]{this}));
        } else {
            // Assigned directly to the window's LayoutParams.height in relayoutWhenResize, so it
            // may be a pixel size or a LayoutParams constant such as MATCH_PARENT (-1) or
            // WRAP_CONTENT (-2).
            return mController.getHeight();
        }
    }

    @Override
    @Nullable
    public View getDialogView() {
        if (AndroidInstantRuntime.support($ipChange, "27989")) {
            return ((View) $ipChange.ipc$dispatch("27989", new Object[]{this}));
        } else {
            return mController.getDialogView();
        }
    }

    /**
     * 获取对话框窗口宽度
     *
     * @return Return the window width to be displayed to the user.
     */
    @Override
    public int getDialogWidth() {
        if (AndroidInstantRuntime.support($ipChange, "28022")) {
            return ((Integer) $ipChange.ipc$dispatch("28022", new Object[]{this}));
        } else {
            return mController.getWidth();
        }
    }

    @Override
    public float getDimAmount() {
        if (AndroidInstantRuntime.support($ipChange, "28031")) {
            return ((Float) $ipChange.ipc$dispatch("28031", new Object[]{this}));
        } else {
            return mController.getDimAmount();
        }
    }

    @Override
    public String getFragmentTag() {
        if (AndroidInstantRuntime.support($ipChange, "28055")) {
            return ((String) $ipChange.ipc$dispatch("28055", new Object[]{this}));
        } else {
            // The same tag that show() uses both to add the fragment and to look for an existing
            // one.
            return mController.getTag();
        }
    }

    @Override
    public int getGravity() {
        if (AndroidInstantRuntime.support($ipChange, "28082")) {
            return ((Integer) $ipChange.ipc$dispatch("28082", new Object[]{this}));
        } else {
            return mController.getGravity();
        }
    }

    @Override
    public int getLayoutRes() {
        if (AndroidInstantRuntime.support($ipChange, "28102")) {
            return ((Integer) $ipChange.ipc$dispatch("28102", new Object[]{this}));
        } else {
            return mController.getLayoutRes();
        }
    }

    @Override
    public DialogInterface.OnKeyListener getOnKeyListener() {
        if (AndroidInstantRuntime.support($ipChange, "28146")) {
            return ((DialogInterface.OnKeyListener) $ipChange.ipc$dispatch("28146", new Object[]{this}));
        } else {
            return mController.getOnKeyListener();
        }
    }

    @Override
    @Nullable
    public DialogInterface.OnShowListener getOnShowListener() {
        if (AndroidInstantRuntime.support($ipChange, "28162")) {
            return ((DialogInterface.OnShowListener) $ipChange.ipc$dispatch("28162", new Object[]{this}));
        } else {
            return mController.getOnShowListener();
        }
    }

    /**
     * Not an override; it exposes the controller's click listener to callers outside the base
     * hooks.
     */
    public OnViewClickListener getOnViewClickListener() {
        if (AndroidInstantRuntime.support($ipChange, "28169")) {
            return ((OnViewClickListener) $ipChange.ipc$dispatch("28169", new Object[]{this}));
        } else {
            return mController.getOnViewClickListener();
        }
    }

    @Override
    public boolean isBlockBackEvent() {
        if (AndroidInstantRuntime.support($ipChange, "28188")) {
            return ((Boolean) $ipChange.ipc$dispatch("28188", new Object[]{this}));
        } else {
            return mController.isBlockBackEvent();
        }
    }

    @Override
    public boolean isCancelableOutside() {
        if (AndroidInstantRuntime.support($ipChange, "28198")) {
            return ((Boolean) $ipChange.ipc$dispatch("28198", new Object[]{this}));
        } else {
            return mController.isCancelableOutside();
        }
    }

    @Override
    public boolean isFullscreen() {
        if (AndroidInstantRuntime.support($ipChange, "28227")) {
            return ((Boolean) $ipChange.ipc$dispatch("28227", new Object[]{this}));
        } else {
            return mController.isFullscreen();
        }
    }

    @Override
    public boolean needClearDecorViewPadding() {
        if (AndroidInstantRuntime.support($ipChange, "28255")) {
            return ((Boolean) $ipChange.ipc$dispatch("28255", new Object[]{this}));
        } else {
            return mController.needClearDecorViewPadding();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "28280")) {
            $ipChange.ipc$dispatch("28280", new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
            // Only a non-null controller found under the key replaces the current one; on a first
            // creation, or if the entry is missing, the controller set by applyBuilder stays in
            // place.
            if (null != savedInstanceState && savedInstanceState.containsKey(KEY_DIALOG_CONTROLLER)) {
                DialogController tmp = savedInstanceState.getParcelable(KEY_DIALOG_CONTROLLER);
                if (tmp != null) {
                    mController = tmp;
                }
            }

        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (AndroidInstantRuntime.support($ipChange, "28315")) {
            $ipChange.ipc$dispatch("28315", new Object[]{this, dialog});
        } else {
            // The base dismissal runs first, and only then is the caller's listener told, with the
            // same DialogInterface the framework passed in.
            super.onDismiss(dialog);

            DialogInterface.OnDismissListener listener = mController.getOnDismissListener();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (AndroidInstantRuntime.support($ipChange, "28331")) {
            $ipChange.ipc$dispatch("28331", new Object[]{this, outState});

        } else {
            // Stored before the base call so the controller is part of the same bundle that
            // onCreate later receives.
            outState.putParcelable(KEY_DIALOG_CONTROLLER, mController);
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onSmallestScreenSize() {
        if (AndroidInstantRuntime.support($ipChange, "28359")) {
            $ipChange.ipc$dispatch("28359", new Object[]{this});
        } else {
            super.onSmallestScreenSize();
            // Dismissal wins over relayout when both flags are set. The state-loss variant is used
            // because a size change can arrive after the host's state has already been saved,
            // where a plain dismiss would throw.
            if (mController.isDismissOnWindowResize()) {
                dismissAllowingStateLoss();
            } else if (mController.isRelayoutWhenResize()) {
                relayoutWhenResize();
            }
        }
    }

    /**
     * 主动调用可主动显示出CommonDialog
     */
    public CommonDialogFragment show() {
        if (AndroidInstantRuntime.support($ipChange, "28407")) {
            return ((CommonDialogFragment) $ipChange.ipc$dispatch("28407", new Object[]{this}));
        } else {
            try {
                FragmentManager fragmentManager = mController.getFragmentManager();
                if (fragmentManager != null) {
                    // Flushes queued transactions first, so a fragment with the same tag that is
                    // still pending becomes visible to findFragmentByTag below.
                    fragmentManager.executePendingTransactions();
                    String tag = mController.getTag();
                    // Both guards together prevent a second copy. The fragment is added only if
                    // this instance is not already attached and no other fragment holds the tag; a
                    // null manager makes the whole call a no-op.
                    if (!isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.add(this, tag);
                        // Allowing state loss avoids an exception when show is called after the
                        // host has saved its state, at the cost that such a transaction may not
                        // survive recreation.
                        ft.commitAllowingStateLoss();
                    }
                }
            } catch (Exception e) {
                // failures while showing are logged and otherwise ignored
                Log.e(TAG, "show failed", e);
            }
            // Returned whether or not the fragment was actually added, so chained calls still work
            // after a skipped or failed show.
            return this;
        }
    }

    /**
     * Each setter writes one field of the shared params object and returns this for chaining; the
     * values take effect only when build() passes them to applyBuilder.
     */
    public static class Builder {

        private static transient IpChange $ipChange;
        public DialogController.Builder params;

        /**
         * Leaves the tag at whatever DialogController.Builder starts with unless setTag is called
         * later.
         */
        @Deprecated
        public Builder(FragmentManager manager) {
            params = new DialogController.Builder();
            params.fragmentManager = manager;
        }

        public Builder(@NonNull FragmentManager manager, @NonNull String fragmentTag) {
            params = new DialogController.Builder();
            params.fragmentManager = manager;
            params.tag = fragmentTag;
        }

        @NonNull
        public CommonDialogFragment build() {
            if (AndroidInstantRuntime.support($ipChange, "27403")) {
                return ((CommonDialogFragment) $ipChange.ipc$dispatch("27403", new Object[]{this}));
            } else {
                // Each call creates a new fragment from the same params. Building twice therefore
                // gives two fragments with the same tag, and show() will only add the first.
                final CommonDialogFragment fragment = new CommonDialogFragment();
                fragment.applyBuilder(this);
                return fragment;
            }
        }

        @NonNull
        public Builder setFullscreen() {
            if (AndroidInstantRuntime.support($ipChange, "27422")) {
                return ((Builder) $ipChange.ipc$dispatch("27422", new Object[]{this}));
            } else {
                params.clearDecorViewPadding = true;
                return this;
            }
        }

        @NonNull
        public Builder setDismissOnWindowResize() {
            if (AndroidInstantRuntime.support($ipChange, "27427")) {
                return ((Builder) $ipChange.ipc$dispatch("27427", new Object[]{this}));
            } else {
                params.relayoutWhenResize = true;
                return this;
            }
        }

        @NonNull
        public Builder setArguments2(@Nullable Bundle extra) {
            if (AndroidInstantRuntime.support($ipChange, "27432")) {
                return ((Builder) $ipChange.ipc$dispatch("27432", new Object[]{this, extra}));
            } else {
                // These extras become the fragment's arguments in applyBuilder; null is stored as
                // is.
                params.extras = extra;
                return this;
            }
        }

        /**
         * @param isCancel is cancelable outside dialog touch will close it.
         */
        @NonNull
        public Builder setCancelableOutside(boolean isCancel) {
            if (AndroidInstantRuntime.support($ipChange, "27487")) {
                return ((Builder) $ipChange.ipc$dispatch("27487", new Object[]{this, Boolean.valueOf(isCancel)}));
            } else {
                params.cancelableOutside = isCancel;
                return this;
            }
        }

        @NonNull
        public Builder setGravity(int gravity) {
            if (AndroidInstantRuntime.support($ipChange, "27505")) {
                return ((Builder) $ipChange.ipc$dispatch("27505", new Object[]{this, Integer.valueOf(gravity)}));
            } else {
                // Written to LayoutParams.gravity on relayout, so values are android.view.Gravity
                // flags, for example Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL.
                params.gravity = gravity;
                return this;
            }
        }

        /**
         * @param amount the dim amount of the entire screen.
         */
        @NonNull
        public Builder setDimAmount(float amount) {
            if (AndroidInstantRuntime.support($ipChange, "27519")) {
                return ((Builder) $ipChange.ipc$dispatch("27519", new Object[]{
                        this, Float.valueOf(amount)
                }));
            } else {
                params.dimAmount = amount;
                return this;
            }
        }

        /**
         * @param blockBackEvent is dialog block the keyback event.
         */
        @NonNull
        public Builder setBlockBackEvent(boolean blockBackEvent) {
            if (AndroidInstantRuntime.support($ipChange, "27563")) {
                return ((Builder) $ipChange.ipc$dispatch("27563", new Object[]{this, Boolean.valueOf(blockBackEvent)}));
            } else {
                params.blockBackEvent = blockBackEvent;
                return this;
            }
        }

        /**
         * @param height the dialog height
         */
        @NonNull
        public Builder setHeight(int height) {
            if (AndroidInstantRuntime.support($ipChange, "27589")) {
                return ((Builder) $ipChange.ipc$dispatch("27589", new Object[]{this, Integer.valueOf(height)}));
            } else {
                params.height = height;
                return this;
            }
        }

        /**
         * @param width the dialog width
         */
        @NonNull
        public Builder setWidth(int width) {
            if (AndroidInstantRuntime.support($ipChange, "27631")) {
                return ((Builder) $ipChange.ipc$dispatch("27631", new Object[]{this, Integer.valueOf(width)}));
            } else {
                // Used as LayoutParams.width on relayout, so a width of 600 means 600 pixels,
                // while -1 requests the full parent width.
                params.width = width;
                return this;
            }
        }

        /**
         * @param layoutRes The resource identifier of the layout for the dialog content.
         */
        @NonNull
        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            if (AndroidInstantRuntime.support($ipChange, "27645")) {
                return ((Builder) $ipChange.ipc$dispatch("27645", new Object[]{this, Integer.valueOf(layoutRes)}));
            } else {
                params.layoutRes = layoutRes;
                return this;
            }
        }

        /**
         * @param listener the listener bind the view.
         */
        @NonNull
        public Builder setOnBindViewListener(OnBindViewListener listener) {
            if (AndroidInstantRuntime.support($ipChange, "27667")) {
                return ((Builder) $ipChange.ipc$dispatch("27667", new Object[]{this, listener}));
            } else {
                params.bindViewListener = listener;
                return this;
            }
        }

        /**
         * @param listener the dismiss callback will be invoked.
         */
        @NonNull
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            if (AndroidInstantRuntime.support($ipChange, "27690")) {
                return ((Builder) $ipChange.ipc$dispatch("27690", new Object[]{this, listener}));
            } else {
                params.dismissListener = listener;
                return this;
            }
        }

        /**
         * @param listener the key callback will be invoked.
         */
        @NonNull
        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            if (AndroidInstantRuntime.support($ipChange, "27714")) {
                return ((Builder) $ipChange.ipc$dispatch("27714", new Object[]{this, listener}));
            } else {
                params.keyListener = listener;
                return this;
            }
        }

        /**
         * @param listener the show listener will be invoked.
         */
        @NonNull
        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            if (AndroidInstantRuntime.support($ipChange, "27733")) {
                return ((Builder) $ipChange.ipc$dispatch("27733", new Object[]{this, listener}));
            } else {
                params.showListener = listener;
                return this;
            }
        }

        /**
         * @param listener the view listener will be invoked.
         * @param id       the ids of the views the listener is bound to.
         */
        @NonNull
        public Builder setOnViewClickListener(OnViewClickListener listener, int... id) {
            if (AndroidInstantRuntime.support($ipChange, "27745")) {
                return ((Builder) $ipChange.ipc$dispatch("27745", new Object[]{
                        this, listener, id
                }));
            } else {
                // The ids are stored as given. A call with no ids stores an empty array, which
                // bindView skips, and a second call replaces both the listener and the earlier id
                // list.
                params.viewClickListener = listener;
                params.ids = id;
                return this;
            }
        }

        @NonNull
        public Builder
        setDimAmountWithContext(Context context, float amount) {
            if (AndroidInstantRuntime.support($ipChange, "27799")) {
                return ((Builder) $ipChange.ipc$dispatch("27799", new Object[]{
                        this, context, amount
                }));
            } else {
                params.contextDimAmount = amount;
                return this;
            }
        }

        /**
         * @param tag Tag to use for adding the fragment to the FragmentManager.
         */
        @NonNull
        public Builder setTag(String tag) {
            if (AndroidInstantRuntime.support($ipChange, "27820")) {
                return ((Builder) $ipChange.ipc$dispatch("27820", new Object[]{this, tag}));
            } else {
                // Choose a tag unique to this dialog. While any fragment with the same tag is in
                // the manager, show() adds nothing.
                params.tag = tag;
                return this;
            }
        }

        @NonNull
        public Builder setAnimationRes(int windowAnimationsRes) {
            if (AndroidInstantRuntime.support($ipChange, "27836")) {
                return ((Builder) $ipChange.ipc$dispatch("27836", new Object[]{this, Integer.valueOf(windowAnimationsRes)}));
            } else {
                // Returned by getDialogAnimationRes, so it takes the resource id of a window
                // animation style.
                params.dialogAnimationRes = windowAnimationsRes;
                return this;
            }
        }

    }
}
