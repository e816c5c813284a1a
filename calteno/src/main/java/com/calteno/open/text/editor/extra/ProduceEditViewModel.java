/*
 * Holds the draft being edited and turns changes into one-shot events for the screen: whether
 * preview is enabled, whether the save dialog shows, and the current title. initDraftBean sets the
 * draft, checks preview and subscribes to the memory and disk draft notifiers, which replace the
 * held draft only for a draft with the same id. Local edits through setTitle and updateManuscript
 * go through updateDraftFromInner, which always requests the save dialog and rechecks preview.
 * notifyShowSaveDialog reads mTextEditorConfig, so setTextEditorConfig must run before any edit or
 * notification reaches it.
 */
package com.calteno.open.text.editor.extra;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.draft.ManuscriptEntity;
import com.calteno.open.service.module.services.draft.ManuscriptImageEntity;
import com.calteno.open.service.module.services.draft.ManuscriptVideoEntity;
import com.calteno.open.service.module.services.editor.TextEditorConfig;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.CollectionUtils;
import unnamed.DraftNotifier;
import unnamed.FileUtils;
import unnamed.ImageUrls;
import unnamed.Logger;
import unnamed.StringUtils;

public class ProduceEditViewModel extends BaseViewModel {

  /**
   * Both bounds are inclusive and apply to the trimmed title: "  abcd " trims to 4 characters and
   * fails, while "abcde" passes.
   */
  public static final int MIN_DRAFT_TITLE_LENGTH  = 5;
  public static final int MAX_DRAFT_TITLE_LENGTH  = 100;
  private static final String TAG = "ProduceEditViewModel";

  /**
   * Set to true only when the title, content and media checks all pass, false otherwise.
   */
  public SingleLiveEvent<Boolean> mPreviewLiveEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> mShowSaveDialogLiveEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<String> mDraftTitleUpdateLiveEvent = new SingleLiveEvent<>();

  @NonNull
  private DraftBean mDraftBean = new DraftBean();
  private TextEditorConfig mTextEditorConfig;

  public ProduceEditViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Both subscriptions end when the view model is destroyed, and each ignores drafts whose id
   * differs from the held one. A memory update posts the title and then requests the save dialog,
   * while a disk update posts the title and then dismisses it.
   */
  private void monitorDraftChange() {
    DraftNotifier.getInstance().getMemoryDraftSubject()
        .to(bindUntilDestroy())
        .subscribe((bean) -> {
          if (isSameDraft(bean)) {
            String title = bean == null ? null : bean.draftTitle;
            mDraftTitleUpdateLiveEvent.setValue(title);
            onMemoryDraftUpdate(bean);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Throwable {
            Logger.error(TAG, "getMemoryDraftSubject", throwable);
          }
        });
    DraftNotifier.getInstance().getDiskDraftSubject()
        .to(bindUntilDestroy())
        .subscribe((bean) -> {
          if (isSameDraft(bean)) {
            String title = bean == null ? null : bean.draftTitle;
            mDraftTitleUpdateLiveEvent.setValue(title);
            onDiskDraftUpdate(bean);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Throwable {
            Logger.error(TAG, "getDiskDraftSubject", throwable);
          }
        });
  }

  private void notifyPreviewButtonState() {
    if (isManuscriptTitleValid()
        && isManuscriptContentValid()
        && isManuscriptMediaValid()) {
      mPreviewLiveEvent.setValue(true);
    } else {
      mPreviewLiveEvent.setValue(false);
    }
  }

  private void notifyShowSaveDialog(boolean show) {
    Logger.log(TAG, "notifyShowSaveDialog..." + show + ",saveDraft..." + mTextEditorConfig.canSaveDraft);
    mShowSaveDialogLiveEvent.setValue(show);
  }

  @NonNull
  public DraftBean getDraftBean() {
    return mDraftBean;
  }

  public TextEditorConfig getTextEditorConfig() {
    return mTextEditorConfig;
  }

  /**
   * Replaces the draft without requesting the save dialog, so opening a draft does not count as an
   * edit.
   */
  public void initDraftBean(@NonNull DraftBean draftBean) {
    mDraftBean = draftBean;
    notifyPreviewButtonState();
    monitorDraftChange();
  }

  public boolean isManuscriptContentValid() {
    ManuscriptEntity manuscriptEntity = mDraftBean.manuscriptContent;
    return  manuscriptEntity != null
        && !StringUtils.isEmpty(manuscriptEntity.content);
  }

  /**
   * A missing manuscript counts as valid. Otherwise every image and video URL must be one
   * ImageUrls.isHttpUrl accepts or a path that exists, so a picked local image deleted afterwards
   * makes this false and disables preview. Audios are not checked.
   */
  public boolean isManuscriptMediaValid() {
    ManuscriptEntity manuscriptEntity = mDraftBean.manuscriptContent;
    if (manuscriptEntity == null) {
      return  true;
    }
    if (!CollectionUtils.isCollectionEmpty(manuscriptEntity.images)) {
      for (ManuscriptImageEntity entity : manuscriptEntity.images) {
        if (!ImageUrls.isHttpUrl(entity.url)) {
          if (!FileUtils.exists(entity.url)) {
            return false;
          }
        }
      }
    }
    if (!CollectionUtils.isCollectionEmpty(manuscriptEntity.videos)) {
      for (ManuscriptVideoEntity entity : manuscriptEntity.videos) {
        if (!ImageUrls.isHttpUrl(entity.url)) {
          if (!FileUtils.exists(entity.url)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  public boolean isManuscriptTitleValid() {
    String manuScriptTitle = StringUtils.isNotEmpty(mDraftBean.draftTitle)
        ? mDraftBean.draftTitle.trim()
        : "";
    int length = manuScriptTitle.length();
    return (length >= MIN_DRAFT_TITLE_LENGTH)
        && (length <= MAX_DRAFT_TITLE_LENGTH);
  }

  /**
   * Ids are compared with TextUtils.equals, so two null ids match, while a null draft never
   * matches.
   */
  public boolean isSameDraft(DraftBean draftBean) {
    if (mDraftBean != null
        && draftBean != null) {
      return TextUtils.equals(mDraftBean.draftId, draftBean.draftId);
    }
    return false;
  }

  /**
   * Adopts the draft and dismisses the save dialog.
   */
  public void onDiskDraftUpdate(DraftBean bean) {
    if (isSameDraft(bean)) {
      updateDraftFromOuter(bean);
      notifyShowSaveDialog(false);
    }
  }

  /**
   * Adopts the draft and requests the save dialog.
   */
  public void onMemoryDraftUpdate(DraftBean bean) {
    if (isSameDraft(bean)) {
      updateDraftFromOuter(bean);
      notifyShowSaveDialog(true);
    }
  }

  public void setTextEditorConfig(@NonNull TextEditorConfig config) {
    mTextEditorConfig = config;
  }

  /**
   * Changes the held draft in place, then runs the inner update path so the save dialog and
   * preview state refresh.
   */
  public void setTitle(String title) {
    mDraftBean.draftTitle = title;
    updateDraftFromInner(mDraftBean);
  }

  public void updateDraftFromInner(@NonNull DraftBean draftBean) {
    // 触发更新
    mDraftBean = draftBean;
    notifyShowSaveDialog(true);
    notifyPreviewButtonState();
  }

  /**
   * Used for drafts arriving from the notifiers; unlike the inner path it leaves the save dialog
   * to its caller.
   */
  public void updateDraftFromOuter(@NonNull DraftBean bean) {
    // 同步更新
    mDraftBean = bean;
    notifyPreviewButtonState();
  }

  public void updateManuscript(@NonNull ManuscriptEntity manuscript) {
    updateManuscript(mDraftBean, manuscript);
    updateDraftFromInner(mDraftBean);
  }

  /**
   * Copies fields into the existing manuscript object instead of replacing it, so other holders of
   * that object see the new content; the lists are shared by reference, not copied.
   */
  private void updateManuscript(@NonNull DraftBean draftBean, @NonNull ManuscriptEntity manuscript) {
    if (draftBean.manuscriptContent == null) {
      draftBean.manuscriptContent = new ManuscriptEntity();
    }
    ManuscriptEntity target = draftBean.manuscriptContent;
    target.content = manuscript.content;
    target.images = manuscript.images;
    target.videos = manuscript.videos;
    target.audios = manuscript.audios;
  }

}
