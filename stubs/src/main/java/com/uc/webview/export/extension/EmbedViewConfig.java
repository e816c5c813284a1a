// Stand-in for the UC web core's description of an embedded (same-layer) view: its size, type and attributes.
package com.uc.webview.export.extension;

import java.util.HashMap;

public class EmbedViewConfig {
    public int mWidth;
    public int mHeight;
    public String mType;
    public int mEmbedViewID;
    public HashMap<String, String> mObjectParam = new HashMap<>();
}
