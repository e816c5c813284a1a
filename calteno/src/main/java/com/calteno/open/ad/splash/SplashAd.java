/*
 * Holds one splash ad read from JSON, with its images, and carries it between Android components
 * as a Parcelable. parse() uses a Gson with SplashAdDeserializer, which unwraps each image from
 * its ad_image wrapper. setParentFilePath() turns each image's file name into an absolute path
 * under a given folder, and isValid() accepts the ad only when every image path exists. Each
 * Parcel constructor reads fields in the order its writeToParcel writes them.
 */
package com.calteno.open.ad.splash;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.FileUtils;
import unnamed.AppLogger;

public class SplashAd implements Parcelable {
    private static final String TAG = "Splash-Ad";

    @SerializedName("ad_log_id_text")
    public String id;

    @SerializedName("ad_log_name_text")
    public String name;

    @SerializedName("type_text")
    public String type;

    @SerializedName("ad_url")
    public String link;

    /**
     * A plain Gson mapping would fill this from the wrapper objects with empty Image fields, so
     * SplashAdDeserializer rebuilds it.
     */
    @SerializedName("ad_image_group")
    public List<Image> imageList;

    /**
     * Reads four strings, then the typed image list, matching writeToParcel.
     */
    public SplashAd(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        link = in.readString();
        imageList = in.createTypedArrayList(Image.CREATOR);
    }

    /**
     * A new Gson is built on each call. Any exception, such as malformed JSON or an ad_image_group
     * that is not an array, is logged and gives a null result, so callers must check for null.
     */
    public static SplashAd parse(Reader reader) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(SplashAd.class, new SplashAdDeserializer())
                .create();
        SplashAd result = null;
        try {
            result = gson.fromJson(reader, SplashAd.class);
        } catch (Exception e) {
            AppLogger.d(TAG, "parse..." + e);
        }
        return result;
    }

    public boolean isFullScreen() {
        // Only the exact string "1" counts; a null or other type is not full screen.
        return "1".equals(type);
    }

    /**
     * A null or empty list is invalid and the first missing file ends the check; before
     * setParentFilePath runs, filePath holds the JSON url value.
     */
    public boolean isValid() {
        if (CollectionUtils.isCollectionEmpty(imageList)) {
            return false;
        }
        for (Image image : imageList) {
            if (!FileUtils.exists(image.filePath)) {
                AppLogger.d(TAG, image.filePath + " not exist...");
                return false;
            }
        }
        return true;
    }

    /**
     * Overwrites every image's filePath; a null or empty list is left alone.
     */
    public void setParentFilePath(String parent) {
        if (CollectionUtils.isCollectionEmpty(imageList)) {
            return;
        }
        for (Image image : imageList) {
            image.setParentFilePath(parent);
        }
    }

    @Override
    public String toString() {
        return "SplashAd{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", link='" + link + '\'' +
                ", imageList=" + imageList +
                '}';
    }

    public static final Creator<SplashAd> CREATOR = new Creator<SplashAd>() {
        @Override
        public SplashAd createFromParcel(Parcel in) {
            return new SplashAd(in);
        }

        @Override
        public SplashAd[] newArray(int size) {
            return new SplashAd[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(type);
        parcel.writeString(link);
        parcel.writeTypedList(imageList);
    }

    public static class Image implements Parcelable {
        @SerializedName("file")
        public String file;

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

        @SerializedName("type")
        public String type;

        /**
         * Starts as the JSON url and is replaced by setParentFilePath.
         */
        @SerializedName("url")
        public String filePath;

        /**
         * Field order must match writeToParcel: file, width, height, type, filePath.
         */
        public Image(Parcel in) {
            file = in.readString();
            width = in.readInt();
            height = in.readInt();
            type = in.readString();
            filePath = in.readString();
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Float division, so 1080 by 1920 gives 0.5625; a height of 0 yields Infinity, or NaN when
         * width is 0 too, rather than an exception.
         */
        public float getRatio() {
            return width * 1.0f / height;
        }

        public void setParentFilePath(String parent) {
            // Parent "/cache/splash" and file "a.png" give "/cache/splash/a.png"; a null file
            // makes the File constructor throw NullPointerException.
            this.filePath = new File(parent, file).getAbsolutePath();
        }

        @Override
        public String toString() {
            return "Image{" +
                    "file='" + file + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    ", type='" + type + '\'' +
                    ", localFilePath='" + filePath + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(file);
            parcel.writeInt(width);
            parcel.writeInt(height);
            parcel.writeString(type);
            parcel.writeString(filePath);
        }
    }

    public static class SplashAdDeserializer implements JsonDeserializer<SplashAd> {

        @Override
        public SplashAd deserialize(JsonElement json,
                                    Type typeOfT,
                                    JsonDeserializationContext context) throws JsonParseException {
            // A plain Gson without the registered adapter, so parsing SplashAd here does not call
            // back into this deserializer.
            Gson gsonDelegate = new Gson();
            final SplashAd ad = gsonDelegate.fromJson(json, SplashAd.class);
            // Images are nested as {"ad_image": {...}} inside the group, so rebuild the list
            if (ad.imageList == null) {
                ad.imageList = new ArrayList<>();
            } else {
                ad.imageList.clear();
            }

            JsonObject jsonObject = json.getAsJsonObject();
            JsonArray imageListJsonArray = null;
            // A missing or JSON null group leaves the list empty; a non-array value throws, which
            // parse() catches.
            if (jsonObject.has("ad_image_group") && !jsonObject.get("ad_image_group").isJsonNull()) {
                imageListJsonArray = jsonObject
                        .get("ad_image_group")
                        .getAsJsonArray();
            }
            if (null != imageListJsonArray) {
                for (JsonElement imgListElementItem : imageListJsonArray) {
                    // Each entry must be an object or getAsJsonObject throws; entries without an
                    // ad_image key are skipped.
                    JsonObject imgListElementItemJsonObj = imgListElementItem.getAsJsonObject();
                    JsonElement impJsonObj = null;
                    if (imgListElementItemJsonObj.has("ad_image")) {
                        impJsonObj = imgListElementItemJsonObj
                                .get("ad_image");
                    }
                    if (null != impJsonObj) {
                        Image image = gsonDelegate.fromJson(impJsonObj, Image.class);
                        ad.imageList.add(image);
                    }
                }
            }
            return ad;
        }
    }
}
