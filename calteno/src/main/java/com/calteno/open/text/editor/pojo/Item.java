/*
 * Describes one block of a manuscript as a type string from Type plus a typed payload, with
 * subclasses fixing the type for text, image, video and audio. Media blocks appear in manuscript
 * HTML as comment placeholders that carry an index. placeHolder2Html builds such a placeholder,
 * while getTypeFromHtml and getResPosition read one back. createItem uses that index to pick the
 * payload from a list and wrap it in the matching subclass. Insert items carry no data and are
 * never produced by createItem.
 */
package com.calteno.open.text.editor.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.CollectionUtils3;
import unnamed.Logger4;
import unnamed.StringUtils5;

/**
 * 稿件内容中的Item<p></p>
 * 注意：该类有子类
 * @see TextItem 文本的子类
 * @see ImageItem 图片的子类
 * @see VideoItem 视频的子类
 * @see AudioItem 音频的子类
 */
public class Item<T> {

    /**
     * Payload whose class depends on the subclass, for example String for text and a manuscript
     * entity for media.
     */
    private T data;
    public String type;

    /**
     * Format strings for media placeholders; the text before %d is also the marker that
     * getTypeFromHtml searches for, so each type's prefix must stay distinct.
     */
    public static final String PLACEHOLDER_IMAGE = "<!--{img:%d}-->";
    public static final String PLACEHOLDER_VIDEO = "<!--{video:%d}-->";
    public static final String PLACEHOLDER_AUDIO = "<!--{audio:%d}-->";
    public static final String PLACEHOLDER_DIVIDER = "<!--{divider}-->";
    /**
     * Divider placeholder with its braces backslash-escaped, for use where the string is read as a
     * regular expression.
     */
    public static final String ESCAPE_PLACEHOLDER_DIVIDER = "<!--\\{divider\\}-->";
    private static final String TAG = "Item";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResPlaceholder {
    }

    public static Item<?> createInsertItem() {
        Item<?> item = new Item<>();
        item.type = Type.INSERT;
        return item;
    }

    /**
     * Returns null for text or insert types, an empty string or list, an index outside the list,
     * or an unknown type. If setData throws, the error is logged and the item is still returned
     * without data. For example, "<!--{video:1}-->" with two videos yields a VideoItem holding the
     * second one.
     */
    @Nullable
    public static <Data> Item<Data> createItem(@Nullable String str, String itemType,
                                               @Nullable List<Data> data) {
        if (Type.TEXT.equals(itemType) || Type.INSERT.equals(itemType)) {
            return null;
        }
        if (StringUtils5.isEmpty(str)) {
            return null;
        }
        if (CollectionUtils3.isCollectionEmpty(data)) {
            return null;
        }
        int position = getResPosition(str);
        if (position < 0 || position >= data.size()) {
            return null;
        }
        Item<Data> item = null;
        if (Type.AUDIO.equals(itemType)) {
            item = (Item<Data>) new AudioItem();
        } else if (Type.IMAGE.equals(itemType)) {
            item = (Item<Data>) new ImageItem();
        } else if (Type.VIDEO.equals(itemType)) {
            item = (Item<Data>) new VideoItem();
        }
        if (item == null) {
            return null;
        }
        try {
            item.setData(data.get(position));
        } catch (Throwable t) {
            Logger4.debug(Item.TAG, "createItem...", t);
        }
        return item;
    }

    public static int getResPosition(String html) {
        String type = getTypeFromHtml(html);
        if (!Type.IMAGE.equals(type) && !Type.VIDEO.equals(type) && !Type.AUDIO.equals(type)) {// 文本类型
            return -1;
        }

        // Takes the characters between the first ':' and the first '}', so "<!--{img:12}-->" gives
        // 12; text that does not parse as an integer yields -1.
        int start = html.indexOf(':') + 1;
        int end = html.indexOf('}');

        String number = html.substring(start, end);
        int position = -1;
        try {
            position = Integer.parseInt(number);
        } catch (Throwable t) {
            Logger4.debug(Item.TAG, "getResPosition...", t);
        }
        return position;
    }

    @NonNull
    public static String getTypeFromHtml(@NonNull String html) {
        // Image is checked first, then video, then audio; a string with none of these markers
        // counts as text.
        if (html.contains(PLACEHOLDER_IMAGE.substring(0, PLACEHOLDER_IMAGE.indexOf("%")))) {
            return Type.IMAGE;
        } else if (html.contains(PLACEHOLDER_VIDEO.substring(0, PLACEHOLDER_VIDEO.indexOf("%")))) {
            return Type.VIDEO;
        } else if (html.contains(PLACEHOLDER_AUDIO.substring(0, PLACEHOLDER_AUDIO.indexOf("%")))) {
            return Type.AUDIO;
        } else {
            return Type.TEXT;
        }
    }

    /**
     * 资源的Holder转html的占位字符
     */
    @NonNull
    public static String placeHolder2Html(String holder, int count) {
        return String.format(Locale.getDefault(), holder, count);
    }

    /**
     * INSERT is left out, so only the four content types are listed.
     */
    public static List<String> supportTypeList() {
        return Arrays.asList(Type.TEXT, Type.IMAGE, Type.VIDEO, Type.AUDIO);
    }

    public static String supportTypeStrings() {
        return StringUtils5.join(supportTypeList(), ",");
    }
    public T getData() {
        return data;
    }

    public void setData(@NonNull T data) {
        this.data = data;
    }

}
