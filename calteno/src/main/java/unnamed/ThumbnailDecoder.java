package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.service.module.services.draft.ManuscriptAudioEntity;
import com.calteno.open.service.module.services.draft.ManuscriptImageEntity;
import com.calteno.open.service.module.services.draft.ManuscriptVideoEntity;
import com.calteno.open.service.module.services.draft.MatrixAccountEntity;
import com.calteno.open.service.module.services.editor.PageEntranceConfig;
import com.calteno.open.service.module.services.editor.TextEditorConfig;
import com.calteno.open.text.editor.pojo.AudioItem;
import com.calteno.open.text.editor.pojo.AuthorIcon;
import com.calteno.open.text.editor.pojo.ImageItem;
import com.calteno.open.text.editor.pojo.Item;
import com.calteno.open.text.editor.pojo.RelatedWmAuthor;
import com.calteno.open.text.editor.pojo.VideoItem;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The editor pages' helpers: their title bar's end button, the page config handed on by
 * EditorLauncher, the media pickers' answers as manuscript items, and the preview's times and
 * author.
 */
public class ThumbnailDecoder {

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void applyTextStyle(TextView textView, boolean bold) {
        textView.setTypeface(bold ? FontLoader.getBoldTypeface() : Typeface.DEFAULT);
    }

    /**
     * The end button takes the page's colour once the draft is ready, and a faded one before; it
     * stays clickable, so a tap still says what is missing.
     */
    public static void updateMoreButtonState(TextView textView, int color, boolean ready) {
        textView.setTextColor(ready ? color : Color.argb(77, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public static void setMoreText(TextView textView, @Nullable String text, int defaultTextRes) {
        if (StringUtils5.isNotEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText(defaultTextRes);
        }
    }

    /** The config EditorLauncher keeps under the page arguments' "tag". */
    @Nullable
    public static TextEditorConfig getTextEditorConfig(@Nullable Bundle bundle) {
        return bundle == null ? null : EditorLauncher.getInstance().configs.get(bundle.getString("tag"));
    }

    @Nullable
    public static TextEditorConfig parseTextEditorConfig(@Nullable Bundle bundle) {
        return getTextEditorConfig(bundle);
    }

    /** The entrance types the draft config lists, e.g. "text,image,video,audio". */
    @NonNull
    public static List<String> parseEntranceTypes(@Nullable PageEntranceConfig config) {
        String types = config == null || config.draft == null ? null : config.draft.getTypes();
        return StringUtils5.isEmpty(types) ? Collections.emptyList() : Arrays.asList(types.split(","));
    }

    /** The image picker's answer, a JSON list of images, as image items. */
    @NonNull
    public static List<Item> parseImageItems(@Nullable String json) {
        List<Item> items = new ArrayList<>();
        List<ManuscriptImageEntity> images = JsonUtils.fromJson(json, new TypeToken<List<ManuscriptImageEntity>>() {}.getType());
        if (images != null) {
            for (ManuscriptImageEntity image : images) {
                ImageItem item = new ImageItem();
                item.setData(image);
                items.add(item);
            }
        }
        return items;
    }

    @NonNull
    public static List<Item> parseVideoItems(@Nullable String json) {
        List<Item> items = new ArrayList<>();
        List<ManuscriptVideoEntity> videos = JsonUtils.fromJson(json, new TypeToken<List<ManuscriptVideoEntity>>() {}.getType());
        if (videos != null) {
            for (ManuscriptVideoEntity video : videos) {
                VideoItem item = new VideoItem();
                item.setData(video);
                items.add(item);
            }
        }
        return items;
    }

    @NonNull
    public static List<Item> parseAudioItems(@Nullable String json) {
        List<Item> items = new ArrayList<>();
        List<ManuscriptAudioEntity> audios = JsonUtils.fromJson(json, new TypeToken<List<ManuscriptAudioEntity>>() {}.getType());
        if (audios != null) {
            for (ManuscriptAudioEntity audio : audios) {
                AudioItem item = new AudioItem();
                item.setData(audio);
                items.add(item);
            }
        }
        return items;
    }

    /** The matrix account as the web page reads it, under its JSON names. */
    public static Map<String, Object> toMap(MatrixAccountEntity account) {
        return JsonUtils.fromJson(JsonUtils.toJson(account), new TypeToken<Map<String, Object>>() {}.getType());
    }

    /** A draft time as the preview shows it, e.g. 2026-12-15 21:40:48. */
    public static String formatTimestamp(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
    }

    /** The author the preview names: the draft's matrix account, or none. */
    @Nullable
    public static RelatedWmAuthor toRelatedWmAuthor(@Nullable MatrixAccountEntity account) {
        if (account == null) {
            return null;
        }
        RelatedWmAuthor author = new RelatedWmAuthor();
        author.matrixUserToken = account.matrixUserToken;
        author.wmId = account.matrixId;
        author.name = account.name;
        author.wmType = account.accountType;
        if (StringUtils5.isNotEmpty(account.logoUrl)) {
            author.authorIcon = new AuthorIcon();
            author.authorIcon.url = account.logoUrl;
        }
        return author;
    }
}
