/*
 * Shows a grid of preset tags the user can select, then submits the selection or a skip and moves
 * on to the home page. onCreate builds the views and view model, fetches the tags off the main
 * thread, and installs an adapter whose clicks update the view model's selection and the submit
 * button's text and enabled state. Submit and skip both go through submitPreTagList, with type 0
 * for submit and 1 for skip. isRequesting blocks overlapping calls, and mType records which
 * button's loading state onDestroy must clear. An empty tag list, a fetch error, a successful save
 * or confirming the error dialog all end in goToHome.
 */
package com.calteno.open.userpretags;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.framework.ui.designtoken.DesignTokenButton;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.dialog.listener.OnBindViewListener;
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener;
import com.calteno.open.seer.annotation.Page;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.List;

import unnamed.AguaManagerImpl;
import unnamed.CollectionUtils3;
import unnamed.DialogViewHolder;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.ResHelper;
import unnamed.RouterUris;
import unnamed.RxSchedulers;
import unnamed.StatusBarUtils;

/**
 * 用户预设标签页面
 */
@Route(path = "/start_up/user_pre_tags")
@Page(bizPage = "reco_guide_page")
public class PreTagsActivity extends BaseActivity
        implements View.OnClickListener {
    private static final String TAG = PreTagsActivity.class.getSimpleName();
    private static final String REMOTE_LOG_MODEL = "pre_tag";
    private static final String REMOTE_LOG_TAG = "pre_tag_page";

    /**
     * NAMESPACE and KEY_CLOSE_PAGE_IMMEDIATELY select the boolean config entry that goToHome reads
     * to decide when this page finishes.
     */
    private static final String NAMESPACE = "pre_tag_page_config";
    private static final String KEY_CLOSE_PAGE_IMMEDIATELY = "close_page_immediately";

    /**
     * 标签列表
     */
    private RecyclerView mTagListView;

    /**
     * 提交按钮
     */
    private DesignTokenButton mSubmitContainer;

    /**
     * 错误提示弹窗
     */
    private CommonDialogFragment mErrorDialog;

    private PreTagsViewModel mViewModel;

    /**
     * Set at the start of submitPreTagList so a second tap on submit or skip returns at once; the
     * error callback clears it again.
     */
    private boolean isRequesting;

    /**
     * Holds the type of the last submission that passed the checks, 0 or 1; it starts at 0, so
     * onDestroy clears the submit button's loading state even if nothing was sent.
     */
    private int mType;

    @SuppressLint("AutoDispose")
    private void getPreTagList() {
        // The view model call runs on a new thread and its result is delivered on the main thread,
        // because the callbacks touch views and the adapter.
        mViewModel.getPreTagList()
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(new Consumer<List<PreTagInfo>>() {
                    @Override
                    public void accept(List<PreTagInfo> tags) throws Throwable {
                        // A null or empty list leaves nothing to show, so the user is sent
                        // straight on instead of seeing an empty grid.
                        if (CollectionUtils3.isCollectionEmpty(tags)) {
                            // 如果内部列表为空，就不能展示了
                            goToHome();
                        } else {
                            PreTagsListAdapter adapter = new PreTagsListAdapter(tags);
                            adapter.setOnItemClickListener(new PreTagsListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(PreTagInfo item) {
                                    if (item == null) {
                                        return;
                                    }
                                    // The view model holds the selection state; the button is
                                    // refreshed right after so its text and enabled flag follow
                                    // the new selection count.
                                    mViewModel.updatePreTagSelectState(item);
                                    updateSubmitBtnState();
                                }
                            });
                            mTagListView.setAdapter(adapter);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger4.error(TAG, "Get pre tag list error: " + Log.getStackTraceString(throwable));
                        // 发生错误，就不能弹出该页面
                        goToHome();
                    }
                });
    }

    /**
     * Navigates first, then decides when to finish; finishing before the navigation call could
     * leave no activity in front.
     */
    private void goToHome() {
        // 1. 跳转首页
        CRouter.postcardForPath("/home/main").navigation();

        // 2. 是否需要关闭页面
        boolean closePageImmediately = AguaManagerImpl.getInstance()
                .getDictValue(NAMESPACE, KEY_CLOSE_PAGE_IMMEDIATELY, Boolean.FALSE);

        RemoteLogger.debug(REMOTE_LOG_MODEL, REMOTE_LOG_TAG, "goToHome, closePageImmediately: " + closePageImmediately);
        if (closePageImmediately) {
            finish();
        } else {
            // When closing immediately is not configured, finish() is handed to
            // RouterUris.runWhenActivityMatches with this class, and that helper decides when it
            // runs.
            RouterUris.runWhenActivityMatches(Collections.singletonList(PreTagsActivity.class),
                    new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
        }
    }

    /**
     * Type 0 maps to the submit button and type 1 to skip; any other value does nothing. Skip has
     * no loading state, so only type 0 changes the UI.
     */
    private void hideLoadingView(int type) {
        if (type == 0) {
            hideSubmitLoadingView();
        } else if (type == 1) {
            hideSkipLoadingView();
        }
    }

    private void hideSkipLoadingView() {
        // 跳过按钮没有加载状态
    }

    private void hideSubmitLoadingView() {
        mSubmitContainer.setLoading(false);
    }

    private void showErrorDialog() {
        // Any dialog still tracked is dismissed first, so at most one error dialog is held in
        // mErrorDialog.
        if (mErrorDialog != null) {
            mErrorDialog.dismiss();
        }
        mErrorDialog = new CommonDialogFragment.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.layout_title_content_single_button_dialog)
                .setDimAmountWithContext(PreTagsActivity.this, 0.75F)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(DialogViewHolder holder) {
                        holder.setTextRes(R.id.tv_title, R.string.userpretags_submit_error_content);
                        // Only the title is used for the error message; the content view is hidden
                        // and the single left button shows the confirm text.
                        holder.findView(R.id.tv_content).setVisibility(View.GONE);
                        holder.setTextRes(R.id.btn_left, R.string.userpretag_sure);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(DialogViewHolder holder, View v, CommonDialogFragment dialog) {
                        // Confirming the error also leaves the page, so a failed save never keeps
                        // the user here; with outside cancel turned off this button is the only
                        // way to close it.
                        if (v.getId() == R.id.btn_left) {
                            dialog.dismiss();
                            goToHome();
                        }
                    }
                }, R.id.btn_left)
                .setCancelableOutside(false)
                .build()
                .show();
    }

    private void showLoadingView(int type) {
        if (type == 0) {
            showSubmitLoadingView();
        } else if (type == 1) {
            showSkipLoadingView();
        }
    }

    private void showSkipLoadingView() {
        // 跳过按钮没有加载状态
    }

    private void showSubmitLoadingView() {
        mSubmitContainer.setLoading(true);
    }

    /**
     * 提交标签列表
     *
     * @param type 当前用户的操作类型 0: 提交 1: 跳过
     */
    @SuppressLint("AutoDispose")
    private void submitPreTagList(final int type) {
        // The guard is set before the type check below, so it takes effect for every call that
        // gets past this line.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // Skip (type 1) goes ahead with no selection; submit (type 0) needs at least one selected
        // tag in the view model.
        if (type == 0 && !mViewModel.hasSelectOptions()) {
            return;
        }

        mType = type; // 缓存该值，用来 OnDestroy 时隐藏加载动画

        // The click is recorded and the loading state shown before the request, so both happen
        // even if the request then fails.
        mViewModel.statClickEvent(type);
        showLoadingView(type);
        mViewModel.submitPreTags(type).to(bindUntilDestroy()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Throwable {
                // A false result means the server did not accept the save: the loading state is
                // cleared and the error dialog shown.
                if (result) {
                    goToHome();
                } else {
                    hideLoadingView(type);
                    showErrorDialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                hideLoadingView(type);
                // Clearing the guard here lets the user try again after a thrown error.
                isRequesting = false;
                Logger4.error(TAG, "Submit pre tag list error: " + Log.getStackTraceString(throwable));
                showErrorDialog();
            }
        });
    }

    /**
     * Called once at creation with no tags loaded yet, so the button starts disabled with the
     * unselected text, and again after every tag click.
     */
    private void updateSubmitBtnState() {
        boolean hasSelectOptions = mViewModel.hasSelectOptions();
        mSubmitContainer.setText(hasSelectOptions
                ? R.string.userpretags_submit_btn_selected_text
                : R.string.userpretags_submit_btn_text);
        mSubmitContainer.setEnabled(hasSelectOptions);
    }

    // **********************************************************************************
    //
    // Life cycle
    //
    // **********************************************************************************
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initWindow(getWindow());
        StatusBarUtils.setStatusBarMode(this, false);
        setContentView(R.layout.activity_pre_tags);

        mSubmitContainer = findViewById(R.id.submit_container);
        // The button stays disabled until a tag is selected; updateSubmitBtnState is the only
        // place that enables it.
        mSubmitContainer.setEnabled(false);
        mSubmitContainer.setOnClickListener(this);

        findViewById(R.id.skip_container).setOnClickListener(this);

        mTagListView = findViewById(R.id.tag_list);
        // The divider color is transparent, so the decoration only adds gaps of the two dimension
        // sizes between tiles.
        mTagListView.addItemDecoration(new DividerItemDecoration(ResHelper.getDimenAsInt(R.dimen.userpretags_horizontal_divider_height),
                ResHelper.getDimenAsInt(R.dimen.userpretags_vertical_divider_height),
                Color.TRANSPARENT));
        // Position 0 receives SpanInfo(1, 2) and every later position SpanInfo(1, 1), so the first
        // tile is sized differently from the rest.
        mTagListView.setLayoutManager(new SpannedGridLayoutManager(new SpannedGridLayoutManager.GridSpanLookup() {
            @Override
            public SpannedGridLayoutManager.SpanInfo getSpanInfo(int position) {
                if (position == 0) {
                    return new SpannedGridLayoutManager.SpanInfo(1, 2);
                } else {
                    return new SpannedGridLayoutManager.SpanInfo(1, 1);
                }
            }
        }, 2, 1.71739f));

        // The view model must exist before getPreTagList and updateSubmitBtnState, since both read
        // it.
        mViewModel = new ViewModelProvider(this).get(PreTagsViewModel.class);
        getPreTagList();
        updateSubmitBtnState();
    }

    @Override
    public void onClick(View v) {
        // Submit maps to type 0 and skip to type 1; both share the isRequesting guard in
        // submitPreTagList.
        int id = v.getId();
        if (id == R.id.submit_container) {
            submitPreTagList(0);
        } else if (id == R.id.skip_container) {
            submitPreTagList(1);
        }
    }

    /**
     * Left empty so the back key does nothing; the page is left only through goToHome.
     */
    @Override
    public void onBackPressed() {
        // 拦截返回事件
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears whichever loading state the last submission turned on, using the cached type.
        hideLoadingView(mType);
    }
}
