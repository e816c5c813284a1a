/*
 * Sends manuscript editing events to the remote log. Each action method starts from
 * createBaseParams, which holds the current manuscript produce id, and then adds an action name
 * and its own fields. report removes the action name and logs it next to the JSON of the remaining
 * fields. close and giveUpEdit reset the produce id after reporting, so later events carry
 * whatever id the service returns next. The join and item helpers turn editor item lists into the
 * strings these methods take.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.draft.ManuscriptAudioEntity;
import com.calteno.open.service.module.services.draft.ManuscriptImageEntity;
import com.calteno.open.service.module.services.draft.ManuscriptVideoEntity;
import com.calteno.open.service.module.services.produce.romotelog.IMobileProduceRemoteIdService;
import com.calteno.open.service.module.services.produce.romotelog.MobileProduceType;
import com.calteno.open.text.editor.pojo.AudioItem;
import com.calteno.open.text.editor.pojo.ImageItem;
import com.calteno.open.text.editor.pojo.Item;
import com.calteno.open.text.editor.pojo.TextItem;
import com.calteno.open.text.editor.pojo.VideoItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManuscriptActionReporter {
  public static void addMusic(String musicList, String curItemList) {
    Map<String, Object> map = createBaseParams();
    map.put("action", "addMusic");
    map.put("musicList", musicList);
    map.put("curItemList", curItemList);
    report(map);
  }

  public static void addPicture(String pictureList, String curItemList) {
    Map<String, Object> map = createBaseParams();
    map.put("action", "addPicture");
    map.put("pictureList", pictureList);
    map.put("curItemList", curItemList);
    report(map);
  }

  public static void addText(String text, String curItemList) {
    Map<String, Object> map = createBaseParams();
    map.put("action", "addText");
    map.put("text", text);
    map.put("curItemList", curItemList);
    report(map);
  }

  public static void addVideo(String videoList, String curItemList) {
    Map<String, Object> map = createBaseParams();
    map.put("action", "addVideo");
    map.put("videoList", videoList);
    map.put("curItemList", curItemList);
    report(map);
  }

  public static void close() {
    Map<String, Object> map = createBaseParams();
    map.put("action", "close");
    report(map);

    // The reset runs after the report, so the close event still carries the id that was in use.
    resetProduceId();
  }

  public static void deleteContent(int type, String content, String curItemList) {
    Map<String, Object> map = createBaseParams();
    map.put("action", "deleteContent");
    map.put("type", type);
    map.put("content", content);
    map.put("curItemList", curItemList);
    report(map);
  }

  public static void enterManuscript(int manuscriptType) {
    Map<String, Object> map = createBaseParams();
    map.put("action", "enterManuscript");
    map.put("manuscriptType", manuscriptType);
    report(map);
  }

  @NonNull
  public static Map<String, Object> createBaseParams() {
    IMobileProduceRemoteIdService service = ServiceManager.instance.getService(IMobileProduceRemoteIdService.class);

    Map<String, Object> baseParams = new HashMap<String, Object>(3);
    // Every event map starts with actionId, so the id appears inside the logged JSON.
    baseParams.put("actionId", service.getIdByType(MobileProduceType.MANUSCRIPT_PRODUCE));
    return baseParams;
  }

  /**
   * Appends each item's content followed by a comma. For example, a text item "hi" and an image
   * with url u give "hi,u,". A null or empty list gives "". Null and insert items are not skipped
   * here, so a null item adds only a comma.
   */
  public static String joinItemContents(List<Item> items) {
    if (items == null || items.size() == 0) {
      return "";
    }
    StringBuilder stringBuilder = new StringBuilder();

    for (int i = 0; i < items.size(); i++) {
      stringBuilder.append(itemContent(items.get(i)));
      stringBuilder.append(",");
    }
    return stringBuilder.toString();
  }

  /**
   * Image, video and audio items are cast to their manuscript entity types to read url, so data of
   * any other type throws ClassCastException. Any other item, including null, yields an empty
   * string.
   */
  public static String itemContent(Item item) {
    if (item instanceof TextItem) {
      return ((TextItem) item).getData();
    }
    if (item instanceof ImageItem) {
      return ((ManuscriptImageEntity) ((ImageItem) item).getData()).url;
    }
    if (item instanceof VideoItem) {
      return ((ManuscriptVideoEntity) ((VideoItem) item).getData()).url;
    }
    if (item instanceof AudioItem) {
      return ((ManuscriptAudioEntity) ((AudioItem) item).getData()).url;
    }
    return "";
  }

  /**
   * Codes are 1 for text, 2 for image, 3 for video and 4 for audio. Any other item, including
   * null, falls back to 1.
   */
  public static int itemType(Item item) {
    if (item instanceof TextItem) {
      return 1;
    }
    if (item instanceof ImageItem) {
      return 2;
    }
    if (item instanceof VideoItem) {
      return 3;
    }
    if (item instanceof AudioItem) {
      return 4;
    }
    return 1;
  }

  /**
   * Writes each item as content, a plus sign and the itemType code, followed by a comma. For
   * example, text "hi" and then a video with url v give "hi+1,v+3,". Null items and items whose
   * type is "insert" are skipped, and items of other classes add nothing. A null list throws
   * NullPointerException.
   */
  public static String joinItemsWithType(List<Item> items) {
    StringBuilder stringBuilder = new StringBuilder();

    for (int i = 0, count = items.size(); i < count; i++) {
      Item item = items.get(i);
      // The constant comes first, so an item with a null type does not throw.
      if (item == null || "insert".equals(item.type)) {
        continue;
      }
      if (item instanceof TextItem) {
        stringBuilder.append(((TextItem) item).getData());
        stringBuilder.append("+");
        stringBuilder.append(1);
        stringBuilder.append(",");
        continue;
      }
      if (item instanceof ImageItem) {
        stringBuilder.append(((ManuscriptImageEntity) ((ImageItem) item).getData()).url);
        stringBuilder.append("+");
        stringBuilder.append(2);
        stringBuilder.append(",");
        continue;
      }
      if (item instanceof VideoItem) {
        stringBuilder.append(((ManuscriptVideoEntity) ((VideoItem) item).getData()).url);
        stringBuilder.append("+");
        stringBuilder.append(3);
        stringBuilder.append(",");
        continue;
      }
      if (item instanceof AudioItem) {
        stringBuilder.append(((ManuscriptAudioEntity) ((AudioItem) item).getData()).url);
        stringBuilder.append("+");
        stringBuilder.append(4);
        stringBuilder.append(",");
      }
    }
    return stringBuilder.toString();
  }

  public static void giveUpEdit() {
    Map<String, Object> map = createBaseParams();
    // The logged action name is spelled giveUPEdit.
    map.put("action", "giveUPEdit");
    report(map);

    resetProduceId();
  }

  public static void preview(String content, String curItemList) {
    Map<String, Object> map = createBaseParams();
    map.put("action", "preview");
    map.put("content", content);
    map.put("curItemList", curItemList);
    report(map);
  }

  public static void previewUrl(String url, String nextRouteUrl) {
    Map<String, Object> map = createBaseParams();
    map.put("action", "previewUrl");
    map.put("url", url);
    map.put("nextRouteUrl", nextRouteUrl);
    report(map);
  }

  public static void resetProduceId() {
    IMobileProduceRemoteIdService service = ServiceManager.instance.getService(IMobileProduceRemoteIdService.class);
    service.resetIdByType(MobileProduceType.MANUSCRIPT_PRODUCE);
  }

  public static void report(Map<String, Object> params) {
    // Removing the action keeps it out of the JSON. This changes the caller's map.
    String action = (String) params.remove("action");
    String param = JsonUtils.toJson(params);

    // Logged under the app_mobile_produce_module tag with the produce type's enum name as the
    // subtag, in the form action:close,param: followed by the JSON.
    RemoteLogger.info("app_mobile_produce_module", MobileProduceType.MANUSCRIPT_PRODUCE.name(), "action:" + action + ",param:" + param);
  }

}
