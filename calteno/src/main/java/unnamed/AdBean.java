/*
 * Turns one ad's JSON text into public fields. parse reads single values through AdUtils helpers,
 * copies liveIds and programDate into string lists, and builds one AdSlice per matInfo entry in
 * array order. The getters then tidy values: getLinkUrl and getAdSource rewrite the text "null" to
 * an empty string in the field itself, and the two validity checks compare showFlag and showSource
 * against fixed codes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdBean {

  public String adId;
  public String adTitle;
  public String adDesc;
  public String adType;
  public int matType;
  public String matUrl;
  public String showFlag;
  public String showSource;
  public String linkUrl;
  public boolean isAppLinkUrl;
  public String adSource;
  public String encodeUrl;
  public int matDuration;
  public String matText;
  public int skipTime;
  public String vipText;
  public String noVipSkip;
  public ArrayList<String> programDates;
  public ArrayList<String> liveIds;
  public ArrayList<AdSlice> matSlices;
  public String matUrlSlave1;
  public String matUrlSlave2;
  public String matUrlSlave3;
  public String adPositionId;
  public boolean isVip;

  // 广告片段
  public class AdSlice {
    public int sliceTime;
    public String linkUrl;
    public String masterSlaveNode;

    /**
     * Fills one slice from a matInfo entry; because AdSlice is an inner class, each slice is
     * created through its AdBean, as parse does.
     */
    public void parse(JSONObject slice) {
      this.sliceTime = AdUtils.getJsonInt(slice, "sliceTime");
      this.linkUrl = AdUtils.getJsonString(slice, "linkUrl");
      if (slice.has("showFlag")) {
        AdUtils.getJsonString(slice, "showFlag");
      }
      if (slice.has("showSource")) {
        AdUtils.getJsonString(slice, "showSource");
      }
      this.masterSlaveNode = AdUtils.getJsonString(slice, "masterSlaveNode");
    }
  }

  public String getAdId() {
    return this.adId;
  }

  public void parse(String adInfo) {
    JSONObject adJson = AdUtils.parseJsonObject(adInfo);
    // Unparsable text leaves every field as it was, so a fresh bean keeps nulls, zeros and false.
    if (adJson == null) return;

    this.adPositionId = AdUtils.getJsonString(adJson, "adPositionId");
    this.adId = AdUtils.getJsonString(adJson, "adId");
    this.matType = AdUtils.getJsonInt(adJson, "matType");
    this.matUrl = AdUtils.getJsonString(adJson, "matUrl");
    // showFlag, showSource and noVipSkip are written only when their key exists, so on a reused
    // bean an absent key keeps the earlier value.
    if (adJson.has("showFlag")) {
      this.showFlag = AdUtils.getJsonString(adJson, "showFlag");
    }
    if (adJson.has("showSource")) {
      this.showSource = AdUtils.getJsonString(adJson, "showSource");
    }
    this.linkUrl = AdUtils.getJsonString(adJson, "linkUrl");
    this.adSource = AdUtils.getJsonString(adJson, "adSource");
    this.encodeUrl = AdUtils.getJsonString(adJson, "encodeUrl");
    this.matDuration = AdUtils.getJsonInt(adJson, "matDuration");
    this.skipTime = AdUtils.getJsonInt(adJson, "skipTime");
    this.vipText = AdUtils.getJsonString(adJson, "vipText");
    AdUtils.getJsonString(adJson, "skipText");
    this.isVip = AdUtils.getJsonBoolean(adJson, "isVip");
    this.isAppLinkUrl = AdUtils.getJsonBoolean(adJson, "isAppLinkUrl");
    this.adType = AdUtils.getJsonString(adJson, "adType");
    if (adJson.has("noVipSkip")) {
      this.noVipSkip = AdUtils.getJsonString(adJson, "noVipSkip");
    }
    if (adJson.has("liveIds")) {
      JSONArray liveIdArray = AdUtils.getJsonArray(adJson, "liveIds");
      if (liveIdArray != null) {
        try {
          // The list is created before the loop, so if reading an element throws, the error is
          // dropped and liveIds keeps only the entries read before it; an empty array gives an
          // empty list, and a missing key leaves liveIds untouched.
          this.liveIds = new ArrayList<>();
          for (int iIndexOfJson = 0; iIndexOfJson < liveIdArray.length(); iIndexOfJson += 1) {
            String liveId = liveIdArray.getString(iIndexOfJson);
            this.liveIds.add(liveId);
          }
        } catch (Exception e) {
        }
      }
    }

    parseProgramDates(adJson);
    JSONArray matInfoArray = AdUtils.getJsonArray(adJson, "matInfo");
    if (matInfoArray != null) {
      this.matSlices = new ArrayList<>();
      for (int iIndex = 0; iIndex < matInfoArray.length(); iIndex += 1) {
        AdSlice slice = new AdSlice();
        JSONObject jsonObject = AdUtils.getJsonObjectAt(matInfoArray, iIndex);
        slice.parse(jsonObject);
        this.matSlices.add(slice);
      }
    }
    this.matUrlSlave1 = AdUtils.getJsonString(adJson, "matUrlSlave1");
    this.matUrlSlave2 = AdUtils.getJsonString(adJson, "matUrlSlave2");
    this.matUrlSlave3 = AdUtils.getJsonString(adJson, "matUrlSlave3");
    this.matText = AdUtils.getJsonString(adJson, "matText");
  }

  /**
   * Follows the liveIds rule: a present array gives a new list, and an unreadable element silently
   * ends the filling.
   */
  public final void parseProgramDates(JSONObject adJson) {
    if (adJson.has("programDate")) {
      JSONArray dateArray = AdUtils.getJsonArray(adJson, "programDate");
      if (dateArray != null) {
        try {
          this.programDates = new ArrayList<>();
          for (int iIndexOfJson = 0; iIndexOfJson < dateArray.length(); iIndexOfJson += 1) {
            String dateStr = dateArray.getString(iIndexOfJson);
            this.programDates.add(dateStr);
          }
        } catch (Exception e) {
        }
      }
    }
  }

  public String getDecodedMatUrl() {
    // Returns AdUtils.sha256Hex applied to matUrl; the stored matUrl is not changed.
    return AdUtils.sha256Hex(matUrl);
  }

  public String getLinkUrl() {
    // Only the literal text "null" is rewritten, and the rewrite is stored in the field; a real
    // null linkUrl is returned as null.
    if (TextUtils.equals(this.linkUrl, "null")) {
      this.linkUrl = "";
    }
    return this.linkUrl;
  }

  public String getAdSource() {
    // Unlike getLinkUrl, a real null is also turned into an empty string, so this getter never
    // returns null.
    if ((this.adSource == null) || TextUtils.equals(this.adSource, "null")) {
      this.adSource = "";
    }
    return this.adSource;
  }

  @Override public String toString() {
    return "AdBean{" + "adPositionId='" + this.adPositionId + "'" + "adId='" + this.adId + '\'' + ", matType=" + this.matType + ", matUrl='" + this.matUrl + '\'' + ", linkUrl='" + this.linkUrl + '\'' + '}';
  }

  public int getMatType() {
    return this.matType;
  }

  /**
   ** 广告元素的url，即广告素材的地址
   */
  public String getMatUrl() {
    return this.matUrl;
  }

  public boolean isShowFlagValid() {
    // A missing or empty showFlag counts as valid; otherwise only the one fixed code makes it
    // invalid, e.g. "493001" gives false and any other text gives true. isShowSourceValid follows
    // the same rule with its own code.
    if ((showFlag != null) && (!TextUtils.isEmpty(showFlag))) {
      return !this.showFlag.equals("493001");
    } else {
      return true;
    }
  }

  public boolean isShowSourceValid() {
    if ((showSource != null) && (!TextUtils.isEmpty(showSource))) {
      return !this.showSource.equals("494001");
    } else {
      return true;
    }
  }
}
