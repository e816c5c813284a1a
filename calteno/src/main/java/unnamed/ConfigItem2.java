/*
 * Holds one configuration item read from JSON. It carries an id, a business type, a style type and
 * a nested ItemConfig with time, frequency, loading, page and display settings. The payload is
 * kept twice, as a raw JsonElement and as a parsed PopLayerConfig2. The @SerializedName strings
 * tie each field to its JSON key, so changing a key string stops existing JSON from filling that
 * field. getPayload builds the parsed form from the raw element on first use and caches it, and
 * setPayload writes both forms together.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfigItem2 {

    /**
     * Every field is a boxed type or an object that stays null when its key is absent, so callers
     * must null-check before unboxing; displayTimes is the one field with a default.
     */
    public static final class ItemConfig {

        @SerializedName("time")
        @Nullable
        private TimeRange time;

        public static final class TimeRange {

            @SerializedName("beginTime")
            @Nullable
            private Long beginTime;

            @SerializedName("endTime")
            @Nullable
            private Long endTime;

            @Nullable
            public final Long getBeginTime() {
                return beginTime;
            }

            @Nullable
            public final Long getEndTime() {
                return endTime;
            }
        }

        @SerializedName("freq")
        @Nullable
        private FreqConfig freq;

        /**
         * A read-only holder for three frequency limits, any of which may be null; nothing here
         * checks their signs or how they relate to each other.
         */
        public static final class FreqConfig {

            @SerializedName("freqSecs")
            @Nullable
            private Integer freqSecs;

            @SerializedName("freqMaxCount")
            @Nullable
            private Integer freqMaxCount;

            @SerializedName("freqIntervalSecs")
            @Nullable
            private Integer freqIntervalSecs;

            @Nullable
            public final Integer getFreqIntervalSecs() {
                return freqIntervalSecs;
            }

            @Nullable
            public final Integer getFreqMaxCount() {
                return freqMaxCount;
            }

            @Nullable
            public final Integer getFreqSecs() {
                return freqSecs;
            }
        }

        @SerializedName("layerType")
        @Nullable
        private String layerType;

        /**
         * This key uses an underscore, unlike the camel-case keys around it, so the string must
         * stay as written to match incoming data.
         */
        @SerializedName("auto_resume")
        @Nullable
        private Boolean autoResume;

        @SerializedName("embed")
        @Nullable
        private Boolean embed;

        /**
         * When Gson builds ItemConfig through its implicit no-arg constructor, an absent key keeps
         * this default of 1, but an explicit JSON null replaces it; setDisplayTimes also accepts
         * null.
         */
        @SerializedName("displayTimes")
        @Nullable
        private Integer displayTimes = 1;

        @SerializedName("loadingConfig")
        @Nullable
        private LoadingConfig loadingConfig;

        /**
         * Unlike TimeRange, FreqConfig and PageConfig, this class has setters, so code holding the
         * reference from getLoadingConfig can change the settings in place.
         */
        public static final class LoadingConfig {

            @SerializedName("showLoading")
            @Nullable
            private Boolean showLoading;

            @SerializedName("autoCloseSeconds")
            @Nullable
            private Integer autoCloseSeconds;

            @SerializedName("autoCloseMessage")
            @Nullable
            private String autoCloseMessage;

            @Nullable
            public final String getAutoCloseMessage() {
                return autoCloseMessage;
            }

            @Nullable
            public final Integer getAutoCloseSeconds() {
                return autoCloseSeconds;
            }

            @Nullable
            public final Boolean getShowLoading() {
                return showLoading;
            }

            public final void setAutoCloseMessage(@Nullable String autoCloseMessage) {
                this.autoCloseMessage = autoCloseMessage;
            }

            public final void setAutoCloseSeconds(@Nullable Integer autoCloseSeconds) {
                this.autoCloseSeconds = autoCloseSeconds;
            }

            public final void setShowLoading(@Nullable Boolean showLoading) {
                this.showLoading = showLoading;
            }
        }

        @SerializedName("page")
        @Nullable
        private PageConfig page;

        public static final class PageConfig {

            @SerializedName("uri")
            @Nullable
            private String uri;

            @SerializedName("uris")
            @Nullable
            private List<String> uris;

            @SerializedName("params")
            @Nullable
            private String params;

            /**
             * The list is stored by reference, so later changes to the caller's list show through
             * getUris.
             */
            public PageConfig(@Nullable String uri, @Nullable List<String> uris, @Nullable String params) {
                this.uri = uri;
                this.uris = uris;
                this.params = params;
            }

            @Nullable
            public final String getParams() {
                return params;
            }

            @Nullable
            public final String getUri() {
                return uri;
            }

            @Nullable
            public final List<String> getUris() {
                return uris;
            }
        }

        @SerializedName("priority")
        @Nullable
        private Integer priority;

        @SerializedName("sharedLayer")
        @Nullable
        private Boolean sharedLayer;

        /**
         * Returns the stored Boolean as is, with null when the key was absent, so compare it with
         * Boolean.TRUE instead of unboxing it.
         */
        @Nullable
        public final Boolean getAutoResume() {
            return autoResume;
        }

        @Nullable
        public final Integer getDisplayTimes() {
            return displayTimes;
        }

        @Nullable
        public final Boolean getEmbed() {
            return embed;
        }

        @Nullable
        public final FreqConfig getFreq() {
            return freq;
        }

        @Nullable
        public final String getLayerType() {
            return layerType;
        }

        @Nullable
        public final LoadingConfig getLoadingConfig() {
            return loadingConfig;
        }

        @Nullable
        public final PageConfig getPage() {
            return page;
        }

        @Nullable
        public final Integer getPriority() {
            return priority;
        }

        @Nullable
        public final Boolean getSharedLayer() {
            return sharedLayer;
        }

        @Nullable
        public final TimeRange getTime() {
            return time;
        }

        public final void setAutoResume(@Nullable Boolean autoResume) {
            this.autoResume = autoResume;
        }

        public final void setDisplayTimes(@Nullable Integer displayTimes) {
            this.displayTimes = displayTimes;
        }

        public final void setLoadingConfig(@Nullable LoadingConfig loadingConfig) {
            this.loadingConfig = loadingConfig;
        }

        public final void setPage(@Nullable PageConfig page) {
            this.page = page;
        }

        public final void setPriority(@Nullable Integer priority) {
            this.priority = priority;
        }
    }

    /**
     * Starts as an empty string so that getId stays non-null when the JSON has no id key.
     */
    @SerializedName("id")
    @NotNull
    private String id="";

    /**
     * Created eagerly so that getExtras returns non-null unless something assigns null to this
     * public field directly.
     */
    @NotNull
    public ExtraInfo extras=new ExtraInfo();

    @SerializedName("bizType")
    @Nullable
    private String bizType;

    /**
     * The raw payload in whatever JSON shape it arrived in; getPayload turns it into a
     * PopLayerConfig2 on demand.
     */
    @SerializedName("payload")
    private JsonElement payloadJsonObject;

    @SerializedName("config")
    @Nullable
    private ItemConfig config;

    /**
     * The cache for getPayload. Because it is public, assigning it directly skips setPayload and
     * leaves payloadJsonObject describing a different payload.
     */
    public PopLayerConfig2 parsedPayload;

    @SerializedName("styleType")
    @Nullable
    private Integer styleType;

    @Nullable
    public final String getBizType() {
        return this.bizType;
    }

    @Nullable
    public final ItemConfig getConfig() {
        return this.config;
    }

    @NotNull
    public final ExtraInfo getExtras() {
        return this.extras;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final JsonElement getPayloadJsonObject() {
        return this.payloadJsonObject;
    }

    @Nullable
    public final Integer getStyleType() {
        return this.styleType;
    }

    public final void setId(@NotNull String id) {
        this.id = id;
    }

    /** Parses the raw payload lazily and caches the result. */
    @Nullable
    public final PopLayerConfig2 getPayload() {
        // Any null cache triggers a parse, so a payload that parses to null is parsed again on
        // every call.
        if (this.parsedPayload == null) {
            // A missing raw payload becomes an empty string in the next step, not null.
            String json = payloadJsonObject != null ? payloadJsonObject.toString() : null;
            parsedPayload= JsonUtils.fromJson(json != null ? json : "", PopLayerConfig2.class);

        }
        return this.parsedPayload;
    }

    public final void setPayload(@Nullable PopLayerConfig2  finalPayload) {
        this.parsedPayload = finalPayload;
        // Round-trips the object through JSON text so the raw element matches the new parsed form.
        this.payloadJsonObject = JsonUtils.parseNode(JsonUtils.toJson(finalPayload));
    }

    public final void setBizType(@Nullable String bizType) {
        this.bizType = bizType;
    }

    public final void setStyleType(@Nullable Integer styleType) {
        this.styleType = styleType;
    }

    public final void setConfig(@Nullable ItemConfig config) {
        this.config = config;
    }

    @Override
    @NotNull
    public String toString() {
        // Goes through getPayload, so printing an item can parse the raw payload and fill the
        // cache as a side effect.
        PopLayerConfig2 payload = this.getPayload();
        return "ConfigItem(id='" + this.id + "', styleType=" + this.styleType + ", bizType=" + this.bizType + " ,url=" + (payload != null ? payload.getUrl() : null) + ')';
    }
}
