/*
 * Holds the settings for one speech request (credentials, endpoint, audio format and recognition
 * or synthesis options) and turns them into JSON strings. Callers fill an instance through the
 * nested Builder. They then either read values back through getters or call buildInitParamString
 * and buildNormalParamString to get the payloads. Both JSON methods read the same sample rate and
 * format fields, but they write the format under different keys.
 */
package com.calteno.open.speech.base.api.request;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;

public class RequestParam {

    /**
     * Sample rates are kept as strings here, while setSampleRate takes an int, so a caller has to
     * convert one, e.g. Integer.parseInt(SAMPLE_RATE_16K) gives 16000.
     */
    public static final String SAMPLE_RATE_8K = "8000";
    public static final String SAMPLE_RATE_16K = "16000";
    public static final String SAMPLE_RATE_24K = "24000";

    /**
     * Format names are stored exactly as passed to setFormat and written verbatim under "format"
     * or "sr_format".
     */
    public static final String FORMAT_PCM = "pcm";
    public static final String FORMAT_MP3 = "mp3";

    /**
     * Voice identifiers for setVoice; the stored value is never checked against this list.
     */
    public static final String VOICE_XIAOYUN = "xiaoyun";
    public static final String VOICE_AMEI = "amei";
    public static final String VOICE_RUOXI = "ruoxi";
    public static final String VOICE_SIJIA = "sijia";
    public static final String VOICE_SICHENG = "sicheng";
    public static final String VOICE_SITONG = "sitong";
    public static final String VOICE_SIQI = "siqi";
    public static final String VOICE_SIYUE = "siyue";
    public static final String VOICE_XIAOBEI = "xiaobei";
    public static final String VOICE_XIAOGANG = "xiaogang";
    public static final String VOICE_YINA = "yina";
    public static final String VOICE_XIAOMEI = "xiaomei";
    public static final String VOICE_XIAOWEI = "xiaowei";
    public static final String VOICE_XIAOXUE = "xiaoxue";
    public static final String VOICE_XIAOMENG = "xiaomeng";
    public static final String VOICE_NINGER = "ninger";

    /**
     * Rebuilt on each call from the application's private files directory, e.g. a files dir of
     * /x/files yields /x/files/asr_my; it depends on AppContextHolder returning a context.
     */
    public static String getModelPath() {
        return AppContextHolder.getAppContext().getFilesDir().toString() + "/asr_my";
    }

    /**
     * Produces the flat JSON used at initialization. With org.json, putting a null string removes
     * the key, so an unset url, device id or format is simply absent, while an unset sample rate
     * is written as 0. On a JSONException the error goes to AssertUtil.e and an empty string is
     * returned instead of a partial object.
     */
    public String buildInitParamString() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("app_key", getAppKey());
            jo.put("token", getToken());
            jo.put("url", getUrl());
            jo.put("device_id", getDeviceId());

            // The workspace always follows getModelPath, so no Builder setting can change it.
            jo.put("workspace", getModelPath());

            jo.put("sample_rate", getSampleRate());
            jo.put("format", getFormat());

            return jo.toString();
        } catch (JSONException e) {
            AssertUtil.e(e);
        }

        return "";
    }

    /**
     * Produces a two-level object: the options go into nls_config, and the outer object adds
     * service_type 0. Booleans that were never set are written as false and silences as 0; null
     * customization or vocabulary ids are dropped by put.
     */
    public String buildNormalParamString() {
        try {
            JSONObject nlsConfig = new JSONObject();
            // Normal 方法的常规参数。
            nlsConfig.put("enable_intermediate_result", isEnableIntermediateResult());
            nlsConfig.put("enable_punctuation_prediction", isEnablePunctuationPrediction());
            nlsConfig.put("enable_inverse_text_normalization", isEnableInverseTextNormalization());
            nlsConfig.put("enable_voice_detection", isEnableVoiceDetection());
            nlsConfig.put("customization_id", getCustomizationId());
            nlsConfig.put("vocabulary_id", getVocabularyId());

            nlsConfig.put("max_start_silence", getMaxStartSilence());
            nlsConfig.put("max_end_silence", getMaxEndSilence());
            nlsConfig.put("sample_rate", getSampleRate());
            // Same format value as in the init string, but under the key sr_format.
            nlsConfig.put("sr_format", getFormat());

            JSONObject jo = new JSONObject();
            jo.put("nls_config", nlsConfig);
            jo.put("service_type", 0);
            return jo.toString();
        } catch (JSONException e) {
            AssertUtil.e(e);
        }

        return "";
    }

    /**
     * Only the app key and token are final; they and the type come from the constructor, and every
     * other field is filled afterwards by Builder setters.
     */
    private final String mAppKey;
    private final String mToken;
    private String mUrl;

    private String mCustomizationId;
    private String mVocabularyId;

    private String mDeviceId;

    private String mFormat;
    private int mSampleRate;

    private int mMaxStartSilence;
    private int mMaxEndSilence;
    private boolean mEnableIntermediateResult;
    private boolean mEnablePunctuationPrediction;
    private boolean mEnableInverseTextNormalization;
    private boolean mEnableVoiceDetection;

    /**
     * None of the fields from here down is written by either JSON method; callers read them
     * through their getters.
     */
    private String mText;
    private String mVoice;
    private int mVolume;
    private int mSpeechRate;
    private int mPitchRate;

    private int mMaxSentenceSilence;
    private int mWaveFrameSize;

    private RequestCallback mCallback;
    private RequestType mType;

    public String getAppKey() {
        return mAppKey;
    }

    public RequestCallback getCallback() {
        return mCallback;
    }

    public String getCustomizationId() {
        return mCustomizationId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getFormat() {
        return mFormat;
    }

    public int getMaxEndSilence() {
        return mMaxEndSilence;
    }

    public int getMaxSentenceSilence() {
        return mMaxSentenceSilence;
    }

    public int getMaxStartSilence() {
        return mMaxStartSilence;
    }

    public int getPitchRate() {
        return mPitchRate;
    }


    public int getSampleRate() {
        return mSampleRate;
    }

    public int getSpeechRate() {
        return mSpeechRate;
    }

    public String getText() {
        return mText;
    }

    public String getToken() {
        return mToken;
    }

    public RequestType getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getVocabularyId() {
        return mVocabularyId;
    }

    public String getVoice() {
        return mVoice;
    }

    public int getVolume() {
        return mVolume;
    }

    public int getWaveFrameSize() {
        return mWaveFrameSize;
    }

    public boolean isEnableIntermediateResult() {
        return mEnableIntermediateResult;
    }

    public boolean isEnableInverseTextNormalization() {
        return mEnableInverseTextNormalization;
    }

    public boolean isEnablePunctuationPrediction() {
        return mEnablePunctuationPrediction;
    }

    public boolean isEnableVoiceDetection() {
        return mEnableVoiceDetection;
    }

    private RequestParam(@NonNull String appKey, @NonNull String token, @NonNull RequestType type) {
        this.mAppKey = appKey;
        this.mToken = token;
        this.mType = type;
    }

    /**
     * The type is fixed at construction; no Builder method changes it.
     */
    public enum RequestType {
        Recognizer, Transcriber, Synthesizer,
    }

    /**
     * Creates its RequestParam up front, and each setter writes straight into it and returns the
     * Builder for chaining.
     */
    public static class Builder {
        private RequestParam mParam;

        public Builder(String appKey, String token, RequestType type) {
            mParam = new RequestParam(appKey, token, type);
        }

        /**
         * Returns the same instance every time, so setter calls made after build also change the
         * object already handed out.
         */
        public RequestParam build() {
            return mParam;
        }

        public Builder enableIntermediateResult(boolean enable) {
            mParam.mEnableIntermediateResult = enable;
            return this;
        }

        public Builder enableInverseTextNormalization(boolean enable) {
            mParam.mEnableInverseTextNormalization = enable;
            return this;
        }

        public Builder enablePunctuationPrediction(boolean enable) {
            mParam.mEnablePunctuationPrediction = enable;
            return this;
        }

        public Builder enableVoiceDetection(boolean enable) {
            mParam.mEnableVoiceDetection = enable;
            return this;
        }

        public Builder setCallback(RequestCallback callback) {
            mParam.mCallback = callback;
            return this;
        }

        public Builder setCustomizationId(String id) {
            mParam.mCustomizationId = id;
            return this;
        }

        public Builder setDeviceId(String id) {
            mParam.mDeviceId = id;
            return this;
        }

        public Builder setFormat(String format) {
            mParam.mFormat = format;
            return this;
        }

        public Builder setMaxEndSilence(int mMaxEndSilence) {
            mParam.mMaxEndSilence = mMaxEndSilence;
            return this;
        }

        public Builder setMaxSentenceSilence(int mMaxSentenceSilence) {
            mParam.mMaxSentenceSilence = mMaxSentenceSilence;
            return this;
        }

        public Builder setMaxStartSilence(int mMaxStartSilence) {
            mParam.mMaxStartSilence = mMaxStartSilence;
            return this;
        }

        public Builder setPitchRate(int mPitchRate) {
            mParam.mPitchRate = mPitchRate;
            return this;
        }

        /**
         * Expects the numeric rate, e.g. 16000, which both JSON methods write as a number.
         */
        public Builder setSampleRate(int sampleRate) {
            mParam.mSampleRate = sampleRate;
            return this;
        }

        public Builder setSpeechRate(int mSpeechRate) {
            mParam.mSpeechRate = mSpeechRate;
            return this;
        }

        public Builder setText(String text) {
            mParam.mText = text;
            return this;
        }

        /**
         * The url goes into the init string only, and is left out there when null.
         */
        public Builder setUrl(String url) {
            mParam.mUrl = url;
            return this;
        }

        /**
         * The vocabulary id goes into nls_config only, and is dropped when null.
         */
        public Builder setVocabularyId(String id) {
            mParam.mVocabularyId = id;
            return this;
        }

        /**
         * Any string is accepted, not only the VOICE_ constants.
         */
        public Builder setVoice(String voice) {
            mParam.mVoice = voice;
            return this;
        }

        /**
         * Stored without any range check, like the other int setters.
         */
        public Builder setVolume(int volume) {
            mParam.mVolume = volume;
            return this;
        }

        public Builder setWaveFrameSize(int mWaveFrameSize) {
            mParam.mWaveFrameSize = mWaveFrameSize;
            return this;
        }
    }
}
