/*
 * Hosts a draft editor screen with a title field in the title bar area and an
 * EditorEntranceFragment for the body, both feeding a ProduceEditViewModel. initView reads the
 * editor config from the arguments and wires the title bar. onCreate then parses the draft JSON
 * from mBundle, seeds the view model, shows the title, mounts the fragment and subscribes to
 * view-model events. Title edits reach the view model through a TextWatcher and body edits through
 * onChange. mBundle carries the draft and the insert action across recreation and is refreshed in
 * onSaveInstanceState.
 */
package com.calteno.open.text.editor.extra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.fragment.FragmentController;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.base.BaseFragment;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.framework.ui.util.ViewUtils;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.seer.annotation.utils.StringUtils;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.draft.ManuscriptEntity;
import com.calteno.open.service.module.services.editor.TextEditorConfig;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;
import com.calteno.open.service.module.services.knife.IInterruptKnife;
import com.calteno.open.text.editor.EditorEntranceFragment;
import com.calteno.open.text.editor.OnManuscriptChangeListener;
import com.calteno.open.text.editor.widget.BottomSheetListDialog;
import com.calteno.open.theme.extra.annotation.GrayScaleIgnore;

import java.util.HashMap;
import java.util.Map;

import unnamed.DraftNotifier;
import unnamed.DraftSaveManager;
import unnamed.EndTextTitleBar;
import unnamed.ColorResources10;
import unnamed.CharSetInputFilter;
import unnamed.FontLoader;
import unnamed.JsonUtils;
import unnamed.LayoutIds4;
import unnamed.Logger4;
import unnamed.ManuscriptActionReporter;
import unnamed.PluginUtils2;
import unnamed.ResHelper;
import unnamed.StringArrayResources;
import unnamed.StringResources11;
import unnamed.ThumbnailDecoder;
import unnamed.TitleBar;
import unnamed.ViewIds14;

/**
 * Receives body changes from the fragment via onChange and answers true to shouldInterruptKnife;
 * everything else is driven by the lifecycle methods below.
 */
@GrayScaleIgnore
@Route(path = "/editor/produce")
@Page(bizPage = "content_edit_page")
@FloatingHide
@FloatingRemove({2, 5, 1})
public class ProduceEditActivity extends BaseLayoutActivity implements OnManuscriptChangeListener, IInterruptKnife {

    private static final String TAG = ProduceEditActivity.class.getSimpleName();

    // Upper bound for the title, enforced by MaxLengthFilter in initView.
    private static final int MAX_TITLE_LENGTH = 100;

    private ProduceEditViewModel mViewModel;
    private EndTextTitleBar mTitleBar;
    private TextView mTvMore;
    private EditText mEtTitle;
    private TextWatcher mTextWatcher;

    private FragmentController<BaseFragment> mFragmentController;
    private static final String FRAGMENT_TAG = ProduceEditActivity.class.getSimpleName();
    // Holds the screen's arguments or restored state; only assigned in initView, and read by
    // onCreate, restoreUserAction, saveUserAction and onSaveInstanceState.
    private Bundle mBundle;

    // Written by mShowSaveDialogLiveEvent and read by the back callback to choose between the exit
    // dialog and closing at once.
    private boolean isNeedShowExistDialog = false;
    private OnBackPressedCallback mBackPressedCallback;

    /**
     *  草稿标题显示与输入
     */
    private void initDraftTitleView(final String title) {
        // Only an editable config lets the title take focus; otherwise the field cannot be focused
        // and so cannot be typed into.
        if (mViewModel.getTextEditorConfig().isEditable()) {
            mEtTitle.setFocusable(true);
            mEtTitle.setFocusableInTouchMode(true);
            mEtTitle.requestFocus();
        } else {
            mEtTitle.setFocusable(false);
            mEtTitle.setFocusableInTouchMode(false);
        }

        // Forwards every finished title edit to the view model; updateDraftTitle detaches it while
        // setting text programmatically.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.setTitle(s.toString());
            }
        };
        mEtTitle.addTextChangedListener(mTextWatcher);
        // Runs after the watcher exists, so the initial title is shown without being echoed back
        // into the view model.
        updateDraftTitle(title);
    }

    private void initFragmentController() {
        mFragmentController = new FragmentController<BaseFragment>(
                ViewIds14.fragment_container, getSupportFragmentManager()
        );
        // Registers the body fragment with the same mBundle, so it sees the same draft data and
        // flags as this activity.
        mFragmentController.addFragment(FRAGMENT_TAG, EditorEntranceFragment.class, mBundle);
        mFragmentController.switchFragmentByTag(FRAGMENT_TAG);
    }

    private void observeLiveData() {
        // Falls back to the common primary colour when the configured colour cannot be parsed; the
        // same value is computed in initView.
        final int moreTextColor = PluginUtils2.parseColorOrDefault(mViewModel.getTextEditorConfig().getPageEntranceMoreTextColor(), ResHelper.getColor(ColorResources10.common_primary_bright1_color));
        mViewModel.mPreviewLiveEvent.observe(this, canPreview -> {
            ThumbnailDecoder.updateMoreButtonState(mTvMore, moreTextColor, canPreview);
        });
        mViewModel.mDraftTitleUpdateLiveEvent.observe(this, this::updateDraftTitle);
        mViewModel.mShowSaveDialogLiveEvent.observe(this, b -> {
            Logger4.debug(TAG, "mShowSaveDialogLiveEvent..." + b);
            isNeedShowExistDialog = b;
        });

        // When the draft notifier emits true, the save manager is told the page closes and the
        // screen finishes; false is ignored, and the subscription ends with the activity.
        DraftNotifier.getInstance().getDraftStateSubject()
                .to(bindUntilDestroy())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        DraftSaveManager.getInstance().onPageClose(ProduceEditActivity.this);
                        finish();
                    }
                }, e -> {
                    Logger4.error(TAG, "getClosePageSubject...", e);
                });
    }

    /**
     * Copies the saved insert action from mBundle back into the intent.
     */
    private void restoreUserAction() {
        Intent i = getIntent();
        if (null != i) {
            // If mBundle lacks these keys, getBoolean and getInt give false and 0, which are then
            // written into the intent.
            i.putExtra("action_is_insert", mBundle.getBoolean("action_is_insert"));
            i.putExtra("action_insert_pos", mBundle.getInt("action_insert_pos"));
        }
    }

    private void saveUserAction() {
        Intent i = getIntent();
        if (null != i) {
            // Copies the intent's insert flag and position into mBundle so that
            // onSaveInstanceState stores them; defaults are false and 0.
            mBundle.putBoolean("action_is_insert", i.getBooleanExtra("action_is_insert", false));
            mBundle.putInt("action_insert_pos", i.getIntExtra("action_insert_pos", 0));
        }
    }

    private void showExistDialog(boolean canSaveDraft) {
        BottomSheetListDialog bsd = new BottomSheetListDialog(getSupportFragmentManager())
                .setItems(getResources().getStringArray(StringArrayResources.text_editor_save_draft_menu));

        // The handler reports giving up the edit, closes the dialog and finishes the activity, for
        // whichever item position is tapped.
        bsd.setOnItemClickListener2((dialog, itemView, position, itemString) -> {
            ManuscriptActionReporter.giveUpEdit();
            dialog.dismiss();
            finish();
        }).show2();
    }

    private void statPreBtnClick() {
        // Tracking payload for the preview button: element "preview_btn" with type "1".
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        ClickEvent ce = new ClickEvent();
        ce.setElement("preview_btn").setBizArgs(map);
        Seer.getTracker().click(ce);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds4.activity_produce_edit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Restored state wins over the launch arguments, because onSaveInstanceState writes the
        // latest draft JSON into it.
        if (savedInstanceState != null) {
            mBundle = savedInstanceState;
        }
        if (mBundle == null) {
            mBundle = ensureArguments();
        }

        mViewModel = obtainViewModel(ProduceEditViewModel.class);
        TextEditorConfig textEditorConfig = ThumbnailDecoder.getTextEditorConfig(mBundle);
        // Without a config the screen cannot be built, so it finishes, raises the assertion and
        // skips the rest of the setup.
        if (textEditorConfig == null) {
            finish();
            AssertUtil.failWith("TextEditorConfig is null!!!!!");
            return;
        }
        mViewModel.setTextEditorConfig(textEditorConfig);
        // mTitleBar is only assigned in newTitleBar, so that method must have run before this
        // line.
        mTitleBar.setTitleBarBackground(-1);
        mTitleBar.setOnBackClickListener(v -> onBackPressed());
        mTitleBar.setTitleText(StringUtils.isNotEmpty(mViewModel.getTextEditorConfig().getPageEntranceTitle()) ? mViewModel.getTextEditorConfig().getPageEntranceTitle() : ResHelper.getString3(StringResources11.text_editor_entrance_title));

        mTvMore = mTitleBar.getEndView().findViewById(ViewIds14.tv_more);
        final int moreTextColor = PluginUtils2.parseColorOrDefault(mViewModel.getTextEditorConfig().getPageEntranceMoreTextColor(), ResHelper.getColor(ColorResources10.common_primary_bright1_color));
        ThumbnailDecoder.updateMoreButtonState(mTvMore, moreTextColor, false);
        ThumbnailDecoder.setMoreText(mTvMore, mViewModel.getTextEditorConfig().getPageEntranceMoreText(), StringResources11.text_editor_entrance_more);
        // Checks run in order title, content, media; the first failure shows its toast and stops,
        // so nothing is saved or reported unless all three pass.
        mTitleBar.setOnEndClickListener(v -> {
            //校验内容完整性和之前缺失性
            if (!mViewModel.isManuscriptTitleValid()) {
                ToastManager.getInstance().showText(ResHelper.getString3(StringResources11.text_editor_tips_title_invalid), Toast.LENGTH_SHORT);
                return;
            }
            if (!mViewModel.isManuscriptContentValid()) {
                ToastManager.getInstance().showText(ResHelper.getString3(StringResources11.text_editor_tips_manuscript_empty), Toast.LENGTH_SHORT);
                return;
            }
            if (!mViewModel.isManuscriptMediaValid()) {
                ToastManager.getInstance().showText(ResHelper.getString3(StringResources11.text_editor_tips_media_not_exist), Toast.LENGTH_SHORT);
                return;
            }

            // The draft is saved before the preview report and the click tracking.
            DraftSaveManager.getInstance().saveDraft(ProduceEditActivity.this, mViewModel.getDraftBean());

            // The preview report is sent only when the shown fragment is the editor fragment,
            // since its item list supplies the body.
            if (mFragmentController.getCurrentFragment() instanceof EditorEntranceFragment) {
                EditorEntranceFragment fragment = (EditorEntranceFragment) mFragmentController.getCurrentFragment();
                ManuscriptActionReporter.preview(mEtTitle.getText().toString(), ManuscriptActionReporter.joinItemsWithType(fragment.getCurItemList()));
            }
            statPreBtnClick();
        });

        mEtTitle = findViewById(ViewIds14.et_title);
        mEtTitle.setTypeface(FontLoader.getBoldTypeface());
        // Caps the title at 100 characters and applies the character-set filter on line breaks.
        mEtTitle.setFilters(new InputFilter[]{new MaxLengthFilter(MAX_TITLE_LENGTH), CharSetInputFilter.newLineFilter()});

        mLayoutDelegate.setFitsSystemWindows(false, false, false, false);
    }

    @Nullable
    @Override
    public TitleBar newTitleBar(Context context) {
        return mTitleBar = new EndTextTitleBar(context, LayoutIds4.title_bar_end_text_button);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the shown fragment, then drops focus from the title field.
        if (mFragmentController.getCurrentFragment() != null) {
            mFragmentController.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
        mEtTitle.clearFocus();
    }

    @Override
    public void onChange(@NonNull ManuscriptEntity entity) {
        mViewModel.updateManuscript(entity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on initView having set mBundle by now; if it is still null this line throws.
        String jsonStr = mBundle.getString("data");

        restoreUserAction();

        Logger4.debug(TAG, "data = " + jsonStr);
        DraftBean bean = JsonUtils.fromJson(jsonStr, DraftBean.class);
        // Unparseable or missing draft JSON gives a null bean: a toast is shown, the screen
        // finishes and no further setup runs.
        if (bean == null) {
            ToastManager.getInstance().showText("参数有误", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // Forces the media type before the view model takes the bean, whatever value the JSON
        // held.
        bean.mediaType = 3;
        // The view model must hold the draft before the title view, fragment and observers are set
        // up, since they read from or write to it.
        mViewModel.initDraftBean(bean);
        initDraftTitleView(bean.draftTitle);
        initFragmentController();
        observeLiveData();

        // Created disabled and then enabled, so from here the back press always goes through this
        // handler: with the flag set it shows the exit dialog, otherwise it reports the close and
        // finishes.
        mBackPressedCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (isNeedShowExistDialog) {
                    showExistDialog(mViewModel.getTextEditorConfig().canSaveDraft);
                } else {
                    ManuscriptActionReporter.close();
                    finish();
                }
            }
        };
        mBackPressedCallback.setEnabled(true);
        getOnBackPressedDispatcher().addCallback(this, mBackPressedCallback);

        ManuscriptActionReporter.enterManuscript(1);
    }

    @Override
    public boolean shouldInterruptKnife() {
        return true;
    }

    /**
     * 更新标题
     */
    private void updateDraftTitle(String draftTitle) {
        Logger4.debug(TAG, "updateDraftTitle..." + draftTitle);
        // A null title is shown as empty text.
        if (draftTitle == null) {
            draftTitle = "";
        }
        // Detaching the watcher keeps this setText from calling setTitle, so updates coming from
        // the view model are not echoed back to it.
        mEtTitle.removeTextChangedListener(mTextWatcher);
        mEtTitle.setText(draftTitle);
        // Puts the cursor after the new text so typing continues at the end.
        ViewUtils.moveCursorToEnd(mEtTitle);
        mEtTitle.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches and drops the watcher so it cannot reach the view model after destruction.
        mEtTitle.removeTextChangedListener(mTextWatcher);
        mTextWatcher = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        saveUserAction();
        // Copies mBundle, which now holds the insert action, then overwrites "data" with the
        // current draft so a recreated screen reopens the edited draft.
        outState.putAll(mBundle);
        outState.putString("data", JsonUtils.toJson(mViewModel.getDraftBean()));
    }

    // Length filter that also shows the invalid-title toast when an edit would exceed the limit.
    public static class MaxLengthFilter extends InputFilter.LengthFilter {

        public final int maxLength;

        public MaxLengthFilter(int max) {
            super(max);
            this.maxLength = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Example: with 98 characters present and 5 pasted, 103 is over 100, so the toast
            // shows and the parent filter keeps only the first 2 pasted characters.
            if (source.length() + dest.length() > maxLength) {
                ToastManager.getInstance().showText(ResHelper.getString3(StringResources11.text_editor_tips_title_invalid), Toast.LENGTH_SHORT);
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }
    }
}
