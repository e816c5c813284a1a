/*
 * Reads style information from a StateHolder2 and registers the built-in page styles. Lookups go
 * from the holder to holder.getCallback() as a ComponentState, then to that state's getState() for
 * the style object or getTitle() for the config id, and each step gives null or false when a link
 * is null. The id helpers compare against the configId values that initDefaultConfigs registers,
 * so a holder whose title is "feeds_default" or "video_default" matches the JSON below.
 * initDefaultConfigs pushes five JSON style descriptions into the StyleConfig singleton, and an
 * AtomicBoolean limits that to the first call.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.unified.web.style.WebStyleCons;

import java.util.concurrent.atomic.AtomicBoolean;

public class DefaultStyleConfig {
    /**
     * Set to true by the first initDefaultConfigs call. Because getAndSet is atomic, only one
     * caller sees the old false value and performs the registration, even when calls race.
     */
    @NonNull
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Walks from the holder to its callback to the state's style object. A null holder and a
     * holder with no callback both give null, and a non-null result still depends on what getState
     * returns.
     */
    @Nullable
    public static TextHolder2 getStyleConfig(@Nullable StateHolder2 holder) {
        if (holder == null) {
            return null;
        }
        ComponentState state = holder.getCallback();
        if (state == null) {
            return null;
        }
        return state.getState();
    }

    /**
     * The config id is the callback's title, so all holder-based id checks here depend on
     * ComponentState.getTitle.
     */
    @Nullable
    public static String getConfigId(@Nullable StateHolder2 holder) {
        if (holder == null) {
            return null;
        }
        ComponentState state = holder.getCallback();
        return state != null ? state.getTitle() : null;
    }

    /**
     * Returns whatever ChannelUrlUtils.extractChannelParam extracts from the string, with no
     * further change; matchesStyleId applies the same extraction before comparing.
     */
    public static String normalizeStyleId(@Nullable String str) {
        return ChannelUrlUtils.extractChannelParam(str);
    }

    public static boolean isFeedsDefault(@Nullable StateHolder2 holder) {
        return hasConfigId(holder, "feeds_default");
    }

    /**
     * Null and empty input return false before the membership lookup in
     * WebStyleCons.defaultStyleIds runs.
     */
    public static boolean isSupportedStyle(@Nullable String str) {
        return StringUtils5.isNotEmpty(str) && WebStyleCons.defaultStyleIds.contains(str);
    }

    /**
     * The constant id is the receiver of equals, so a null holder, a missing callback or a null
     * title all give false instead of throwing.
     */
    public static boolean hasConfigId(@Nullable StateHolder2 holder, @NonNull String configId) {
        return configId.equals(getConfigId(holder));
    }

    /**
     * The expected id is the receiver of equals, so a null url or a null extracted parameter gives
     * false.
     */
    public static boolean matchesStyleId(@Nullable String url, @NonNull String styleId) {
        return styleId.equals(ChannelUrlUtils.extractChannelParam(url));
    }

    public static boolean isVideoDefault(@Nullable StateHolder2 holder) {
        return hasConfigId(holder, "video_default");
    }

    // Registers the built-in style configs only on the first call.
    public static void initDefaultConfigs() {
        // Only the first call enters this block. The flag is set before any style is added, so if
        // one of the calls below throws, later calls still skip registration.
        if (!initialized.getAndSet(true)) {
            // Sets the study style id to "toc_style_id" before the JSON configs; it is the only
            // setting made outside addStyleJson.
            StyleConfig.setStudyStyleId("toc_style_id");
            // feeds_default has a visible transparent title bar that hovers while scrolling, with
            // back, wemedia, audio and more items. It also has a toolbar of comment, fav and share
            // items, and a comment extension.
            StyleConfig.getInstance().addStyleJson("{\n" +
                    "        \"configId\": \"feeds_default\",\n" +
                    "        \"titlebar\": {\n" +
                    "            \"hidden\": false,\n" +
                    "            \"bar_type\":\"biz_transparent\",\n" +
                    "            \"scroll_type\":\"hover\",\n" +
                    "            \"items\": [{\n" +
                    "                \"id\": \"back_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"wemedia_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"audio_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"more_item\"\n" +
                    "            }]\n" +
                    "        },\n" +
                    "        \"toolbar\": {\n" +
                    "            \"hidden\": false,\n" +
                    "            \"bar_type\":\"biz_default\",\n" +
                    "            \"items\": [{\n" +
                    "                \"id\": \"add_comment_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"read_comment_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"fav_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"share_item\"\n" +
                    "            }]\n" +
                    "        },\n" +
                    "        \"web_extend_biz\": {\n" +
                    "            \"type\": \"comment\"\n" +
                    "        },\n" +
                    "        \"statusbar\":{ \"style\":\"default\" }\n" +
                    "    }");
            // video_default hides the title bar and places video extra content at the top, with
            // the same toolbar and comment extension as feeds_default; TitleBarFactory also
            // returns no title bar for this id.
            StyleConfig.getInstance().addStyleJson("{\n" +
                    "        \"configId\": \"video_default\",\n" +
                    "        \"titlebar\": {\n" +
                    "            \"hidden\": true,\n" +
                    "            \"bar_type\":\"biz_default\",\n" +
                    "            \"scroll_type\":\"fix\",\n" +
                    "            \"items\": [{\n" +
                    "                \"id\": \"back_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"more_item\"\n" +
                    "            }]\n" +
                    "        },\n" +
                    "        \"extra_content\": {\n" +
                    "            \"type\": \"video\",\n" +
                    "            \"pos\": \"top\"\n" +
                    "        },\n" +
                    "        \"toolbar\": {\n" +
                    "            \"hidden\": false,\n" +
                    "            \"bar_type\":\"biz_default\",\n" +
                    "            \"items\": [{\n" +
                    "                \"id\": \"add_comment_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"read_comment_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"fav_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"share_item\"\n" +
                    "            }]\n" +
                    "        },\n" +
                    "        \"web_extend_biz\": {\n" +
                    "            \"type\": \"comment\"\n" +
                    "        },\n" +
                    "        \"statusbar\": {\"style\": \"default\"}\n" +
                    "    }");
            // feeds_with_close has a fixed transparent title bar whose close item starts hidden,
            // given as the string "true" rather than a boolean, and it hides the toolbar.
            StyleConfig.getInstance().addStyleJson("{\n" +
                    "        \"configId\": \"feeds_with_close\",\n" +
                    "        \"titlebar\": {\n" +
                    "            \"hidden\": false,\n" +
                    "            \"bar_type\":\"biz_transparent\",\n" +
                    "            \"scroll_type\":\"fix\",\n" +
                    "            \"items\": [{\n" +
                    "                \"id\": \"back_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"close_item\",\n" +
                    "                \"default_hidden\": \"true\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"more_item\"\n" +
                    "            }]\n" +
                    "        },\n" +
                    "        \"toolbar\": {\n" +
                    "            \"hidden\": true\n" +
                    "        },\n" +
                    "        \"statusbar\":{ \"style\":\"default\" }\n" +
                    "    }");
            // feeds_with_title has a hovering transparent title bar with back, title and more
            // items; the toolbar is hidden, with an empty bar type and item list.
            StyleConfig.getInstance().addStyleJson("{\n" +
                    "        \"configId\": \"feeds_with_title\",\n" +
                    "        \"titlebar\": {\n" +
                    "            \"hidden\": false,\n" +
                    "            \"bar_type\": \"biz_transparent\",\n" +
                    "            \"scroll_type\": \"hover\",\n" +
                    "            \"items\": [{\n" +
                    "                \"id\": \"back_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"title_item\"\n" +
                    "            }, {\n" +
                    "                \"id\": \"more_item\"\n" +
                    "            }]\n" +
                    "        },\n" +
                    "        \"toolbar\": {\n" +
                    "            \"hidden\": true,\n" +
                    "            \"bar_type\": \"\",\n" +
                    "            \"items\": []\n" +
                    "        },\n" +
                    "        \"statusbar\": {\n" +
                    "            \"style\": \"default\"\n" +
                    "        }\n" +
                    "    }");
            // feeds_only_back has a fixed transparent title bar holding only the back item, and
            // the toolbar is hidden.
            StyleConfig.getInstance().addStyleJson("{\n" +
                    "    \"configId\": \"feeds_only_back\",\n" +
                    "    \"titlebar\": {\n" +
                    "        \"hidden\": false,\n" +
                    "        \"bar_type\": \"biz_transparent\",\n" +
                    "        \"scroll_type\": \"fix\",\n" +
                    "        \"items\": [\n" +
                    "            {\n" +
                    "                \"id\": \"back_item\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    \"toolbar\": {\n" +
                    "        \"hidden\": true,\n" +
                    "        \"bar_type\": \"\",\n" +
                    "        \"items\": []\n" +
                    "    },\n" +
                    "    \"statusbar\": {\n" +
                    "        \"style\": \"default\"\n" +
                    "    }\n" +
                    "}");
        }
    }

    /**
     * Like the helpers above, a holder without a callback gives false.
     */
    public static boolean isDefaultConfig(@NonNull StateHolder2 holder) {
        String id = getConfigId(holder);
        // Only the two ids with dedicated helpers count; the other three registered configs give
        // false here.
        return "feeds_default".equals(id) || "video_default".equals(id);
    }
}
