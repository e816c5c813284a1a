/*
 * Holds the editor's ordered list of text, image, video and audio items and turns it to and from a
 * draft's manuscript, where media sit in their own lists and the content string points to them
 * through indexed placeholders split by divider markers. setDraftBean parses a draft into items
 * and adds a trailing "insert" row. Edits (insert, replace, delete) change mItemList and
 * mRvLiveEvent together and then rebuild the manuscript for the change listener. clickInsertItem
 * or clickItem must run before insertOrUpdateItem, because they set the flag that picks insert or
 * replace.
 */
package com.calteno.open.text.editor;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.RvLiveEvent;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.draft.ManuscriptAudioEntity;
import com.calteno.open.service.module.services.draft.ManuscriptEntity;
import com.calteno.open.service.module.services.draft.ManuscriptImageEntity;
import com.calteno.open.service.module.services.draft.ManuscriptVideoEntity;
import com.calteno.open.service.module.services.editor.TextEditorConfig;
import com.calteno.open.text.editor.pojo.AudioItem;
import com.calteno.open.text.editor.pojo.ImageItem;
import com.calteno.open.text.editor.pojo.Item;
import com.calteno.open.text.editor.pojo.TextItem;
import com.calteno.open.text.editor.pojo.VideoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.ManuscriptActionReporter;
import unnamed.Logger4;
import unnamed.StringUtils5;

public class EditorEntranceViewModel extends BaseViewModel {

    private final static String TAG = "EditorEntranceViewModel";

    /**
     * Mirrors mItemList for the list UI, so each edit updates both at the same position to keep
     * indexes matched.
     */
    public RvLiveEvent<Item> mRvLiveEvent = new RvLiveEvent<>();
    public SingleLiveEvent<Value2<Integer, String>> mClickAddItemLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> mScrollToPositionLiveEvent = new SingleLiveEvent<>();
    public List<Item> mItemList = new ArrayList<>();
    /**
     * Set by clickInsertItem (true) and clickItem (false), then read by insertOrUpdateItem to
     * choose between adding and replacing at the position.
     */
    public boolean isInsertAction;
    public int clickPos;
    private TextEditorConfig mTextEditorConfig;
    /**
     * Stays null until setDraftBean runs, so the upload size getters return null and onDraftUpdate
     * ignores updates.
     */
    @Nullable
    @Deprecated
    private DraftBean mDraftBean;
    public OnManuscriptChangeListener mManuscriptChangeListener;

    public EditorEntranceViewModel(@NonNull Application application) {
        super(application);
    }

    private void notifyManuscriptChange() {
        if (mManuscriptChangeListener != null) {
            // The rebuilt manuscript is stored on the draft before the listener sees it, so the
            // draft and the callback carry the same object. The rebuild happens only while a
            // listener is set.
            mDraftBean.manuscriptContent = generateManuscript();
            mManuscriptChangeListener.onChange(mDraftBean.manuscriptContent);
        }
    }

    public void clickInsertItem(final int clickPos, String type) {
        isInsertAction = true;
        this.clickPos = clickPos;
        mClickAddItemLiveEvent.setValue(new Value2<>(clickPos, type));
        Logger4.log(TAG, "clickInsertItem...clickPos = " + this.clickPos);
    }

    public void clickItem(int clickPos, String type) {
        isInsertAction = false;
        this.clickPos = clickPos;
        Logger4.log(TAG, "clickItem...clickPos = " + this.clickPos);
    }


    /**
     * The item is dropped from the UI list and the backing list at the same index, and the
     * manuscript is rebuilt before reporting. The report gets the removed item's type and content
     * plus the items that remain.
     */
    public void delete(int pos) {
        mRvLiveEvent.remove(pos);
        final Item item = mItemList.remove(pos);
        notifyManuscriptChange();
        if (item != null) {
            // report
            ManuscriptActionReporter.deleteContent(ManuscriptActionReporter.itemType(item), ManuscriptActionReporter.itemContent(item), ManuscriptActionReporter.joinItemsWithType(mItemList));
        }
    }

    @NonNull
    public ManuscriptEntity generateManuscript() {
        StringBuilder content = new StringBuilder();
        List<ManuscriptImageEntity> images = new ArrayList<>();
        List<ManuscriptVideoEntity> videos = new ArrayList<>();
        List<ManuscriptAudioEntity> audios = new ArrayList<>();

        // The counters start at -1 and are raised before use, so the first media item of each kind
        // gets index 0, matching its position in its own list.
        int imageIndex = -1;
        int videoIndex = -1;
        int audioIndex = -1;
        int size = mItemList.size();

        Item item;
        ManuscriptEntity manuscriptEntity = new ManuscriptEntity();

        for (int i = 0; i < size; i++) {
            item = mItemList.get(i);
            // Null items and the trailing "insert" row added by setDraftBean never reach the
            // manuscript.
            if (item == null || "insert".equals(item.type)) {
                continue;
            }

            // media items are stored in their own lists and referenced by index placeholders in the content
            if (item instanceof TextItem) {
                content.append(((TextItem) item).getData());
                content.append("<!--{divider}-->");
            } else if (item instanceof ImageItem) {
                imageIndex++;
                images.add(((ImageItem) item).getData());
                // For example, [text "a", image X, text "b", image Y] gives images [X, Y] and
                // content "a", divider, image placeholder 0, divider, "b", divider, image
                // placeholder 1, divider. Every item, the last included, ends with a divider.
                content.append(Item.placeHolder2Html("<!--{img:%d}-->", imageIndex));
                content.append("<!--{divider}-->");
            } else if (item instanceof VideoItem) {
                videoIndex++;
                videos.add(((VideoItem) item).getData());
                content.append(Item.placeHolder2Html("<!--{video:%d}-->", videoIndex));
                content.append("<!--{divider}-->");
            } else if (item instanceof AudioItem) {
                audioIndex++;
                audios.add(((AudioItem) item).getData());
                content.append(Item.placeHolder2Html("<!--{audio:%d}-->", audioIndex));
                content.append("<!--{divider}-->");
            }
        }

        Logger4.log(TAG, "generateHtmlDocument...content = " + content.toString());

        manuscriptEntity.images = images;
        manuscriptEntity.videos = videos;
        manuscriptEntity.audios = audios;
        manuscriptEntity.content = content.toString();

        return manuscriptEntity;
    }

    @Nullable
    public Integer getImageUploadMaxSize() {
        return mDraftBean != null ? mDraftBean.imageUploadMaxSize : null;
    }

    public TextEditorConfig getTextEditorConfig() {
        return mTextEditorConfig;
    }

    @Nullable
    public Integer getVideoUploadMaxSize() {
        return mDraftBean != null ? mDraftBean.videoUploadMaxSize : null;
    }

    /**
     * A null or empty list returns early, so nothing is added and no change is reported.
     */
    public void insertItemList(int start, List<Item> itemList) {
        if (CollectionUtils3.isCollectionEmpty(itemList)) {
            return;
        }

        mItemList.addAll(start, itemList);
        mRvLiveEvent.insert(start, itemList);
        // Scrolls to the last inserted item. For example, start 2 with 3 items fills positions 2
        // to 4 and scrolls to 4.
        mScrollToPositionLiveEvent.setValue(start + itemList.size() - 1);
        notifyManuscriptChange();
    }

    public <T> void insertOrUpdateItem(int pos, Item<T> item) {
        if (isInsertAction) {
            // Inserting shifts later items down by one and scrolls to the new item. Replacing
            // keeps the list size and does not scroll.
            mItemList.add(pos, item);
            mRvLiveEvent.insert(pos, item);
            mScrollToPositionLiveEvent.setValue(pos);
        } else {
            mItemList.set(pos, item);
            mRvLiveEvent.replace(pos, item);
        }
        notifyManuscriptChange();
    }

    public void onDraftUpdate(DraftBean draftBean) {
        // Only an update for the draft already loaded (same draftId) is applied, and applying it
        // rebuilds the whole item list.
        if (mDraftBean != null && draftBean != null && TextUtils.equals(mDraftBean.draftId, draftBean.draftId)) {
            setDraftBean(draftBean);
        }
    }

    @NonNull
    public List<Item> parseItemList(@Nullable DraftBean draftBean) {
        final ManuscriptEntity manuscriptEntity = draftBean == null ? null : draftBean.manuscriptContent;
        if (manuscriptEntity == null || StringUtils5.isEmpty(manuscriptEntity.content)) {
            return Collections.emptyList();
        }

        final List<Item> itemList = new ArrayList<>();
        // Braces are escaped because split takes a regular expression. Java's split drops trailing
        // empty strings, and the check below skips any other empty segments, such as one from a
        // leading divider.
        final String[] contentDividerList = manuscriptEntity.content.split("<!--\\{divider\\}-->");
        for (String oneContent : contentDividerList) {

            if (StringUtils5.isEmpty(oneContent)) {
                continue;
            }

            Item item;
            // A type matching no case is skipped, since the switch has no default.
            switch (Item.getTypeFromHtml(oneContent)) {
                case "text":
                    item = new TextItem();
                    ((TextItem) item).setData(oneContent);
                    itemList.add(item);
                    break;
                case "image":
                    // Media items are built from the placeholder and the matching media list. A
                    // null result is left out rather than added.
                    item = Item.createItem(oneContent, "image", manuscriptEntity.images);
                    if (item != null) {
                        itemList.add(item);
                    }
                    break;
                case "video":
                    item = Item.createItem(oneContent, "video", manuscriptEntity.videos);
                    if (item != null) {
                        itemList.add(item);
                    }
                    break;
                case "audio":
                    item = Item.createItem(oneContent, "audio", manuscriptEntity.audios);
                    if (item != null) {
                        itemList.add(item);
                    }
                    break;
            }
        }

        return itemList;
    }

    public void setDraftBean(@NonNull DraftBean draftBean) {
        mDraftBean = draftBean;
        mItemList.clear();
        mItemList.addAll(parseItemList(draftBean));
        // Always appends one "insert" row at the end. generateManuscript skips it, so it never
        // reaches the content.
        mItemList.add(Item.createInsertItem());

        // A copy is posted, so the event's list and mItemList are separate List objects.
        mRvLiveEvent.replaceList(new ArrayList<>(mItemList));
    }

    public void setManuscriptChangeListener(OnManuscriptChangeListener manuscriptChangeListener) {
        mManuscriptChangeListener = manuscriptChangeListener;
    }

    public void setTextEditorConfig(@NonNull TextEditorConfig textEditorConfig) {
        mTextEditorConfig = textEditorConfig;
    }

}
