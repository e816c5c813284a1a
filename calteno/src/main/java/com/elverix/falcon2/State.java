/*
 * Tracks the current effect and facts read from its file: hint text, hint icon path, required
 * camera id, and whether the file mentions music. setCurrentEffect reads and parses the file and
 * refreshes all of these together; the getters only return the last values. getBeautyParam returns
 * the BeautyParam instance created with the object.
 */
package com.elverix.falcon2;

import android.text.TextUtils;

import com.elverix.falcon2.utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Falcon 运行中的状态
 * </p>
 * 
 */
public class State {
    private String effectPath;
    private String hintInfo;
    private String hintIcon;
    private boolean hasMusic = false;
    private int cameraId = -1;

    private BeautyParam param = new BeautyParam();

    public void setBeautyParam(BeautyParam param) {
    }

    public BeautyParam getBeautyParam() {
        return param;
    }

    /**
     * effectPath is stored even when the file yields no content. Fields are reset before parsing,
     * so a missing body or a JSON error leaves null hints and camera -1. Inside body, optString
     * gives an empty string rather than null for an absent key. hasMusic comes from a plain text
     * search for the quoted key music, so it is computed even when parsing failed.
     */
    public void setCurrentEffect(String path) {
        effectPath = path;
        String content = FileUtils.readStringFromFile(path);
        if (content != null) {
            hintInfo = null;
            hintIcon = null;
            cameraId = -1;
            try {
                JSONObject root = new JSONObject(content);
                JSONObject body = root.optJSONObject("body");
                if (body != null) {
                    hintInfo = body.optString("hintInfo");
                    hintIcon = body.optString("hintIcon");
                    cameraId = body.optInt("camera", -1);
                }
            } catch (JSONException e) {
            }
            hasMusic = content.indexOf("\"music\"") > 0;
        } else {
            hintInfo = null;
            hintIcon = null;
            cameraId = -1;
            hasMusic = false;
        }
        if (!TextUtils.isEmpty(hintIcon)) {
            // the icon path is relative to the directory of the effect file
            String prefix;
            if (path.endsWith(".json")) {
                // Cuts off the file name to keep its directory, e.g. /a/b/fx.json with icon i.png
                // gives /a/b/i.png. A path not ending in .json is used unchanged as the prefix.
                prefix = path.replaceAll("/[^/]+?\\.json", "/");
            } else {
                prefix = path;
            }
            hintIcon = prefix + hintIcon;
        }
    }

    /**
     * 当前正在特效
     * 
     * @return null = 没有特效
     */
    public String getCurrentEffect() {
        return this.effectPath;
    }

    /**
     * 当前特效的提示语
     * 
     * @return null = 没有提示语
     */
    public String getCurrentHintInfo() {
        return hintInfo;
    }

    /**
     * 当前特效的提示语图标地址
     * 
     * @return null = 没有提示语icon
     */
    public String getCurrentHintIcon() {
        return hintIcon;
    }

    /**
     * 当前特效是否有音乐
     * 
     * @return true = 有背景音乐或音效
     */
    public boolean hasMusic() {
        return hasMusic;
    }

    /**
     * 当前特效支持摄像头ID
     * 
     * @return 摄像头ID,Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT
     */
    public int getCameraId() {
        return cameraId;
    }

    /**
     * Set SDK extra data.
     *
     * @param key Key
     * @param data Data
     */
    public void setExtraData(String key, String data) {
       Falcon.setExtraData(key, data);
    }
}
