/*
 * Value holder for one install session's state, built from raw session values and exposed through
 * the SplitInstallSessionState accessors. The fields are final, but the lists are stored as
 * passed, not copied. equals and hashCode cover the same fields and compare against any
 * SplitInstallSessionState, so instances work in sets and as map keys. toString prints every field
 * for logging. Error type and args are stored but take no part in equals or hashCode.
 */
package com.alibaba.android.split.core.splitinstall;

import android.app.PendingIntent;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Concrete SplitInstallSessionState holding the session's values.
 */
public final class SplitInstallSessionStateDetail extends SplitInstallSessionState {
    private final int session_id;
    private final int status;
    private final int error_type;
    private final int error_code;
    private final long bytes_downloaded;
    private final long total_bytes_to_download;
    private final List module_names;
    private final List languages;
    private final PendingIntent user_confirmation_intent;
    private final List<Parcelable> intents;
    private final String args;

    public SplitInstallSessionStateDetail(int sessionId, int status, int errorType, int errorCode, long bytesDownloaded, long totalBytesToDownload,
                                          List<String> moduleNames, List<String> languages, PendingIntent resolutionIntent, ArrayList<Parcelable> intents) {
        // Delegates to the full constructor with args set to an empty string.
        this(sessionId, status, errorType, errorCode, bytesDownloaded, totalBytesToDownload, moduleNames, languages, resolutionIntent, intents, "");
    }

    public SplitInstallSessionStateDetail(int sessionId, int status, int errorType, int errorCode, long bytesDownloaded, long totalBytesToDownload,
                                          List<String> moduleNames, List<String> languages, PendingIntent resolutionIntent, ArrayList<Parcelable> intents, String args) {
        this.session_id = sessionId;
        this.status = status;
        this.error_type = errorType;
        this.error_code = errorCode;
        this.bytes_downloaded = bytesDownloaded;
        this.total_bytes_to_download = totalBytesToDownload;
        this.module_names = moduleNames;
        this.languages = languages;
        this.user_confirmation_intent = resolutionIntent;
        this.intents = intents;
        this.args = args;
    }

    @Override
    public String args() {
        return args;
    }

    @Override
    public final long bytesDownloaded() {
        return bytes_downloaded;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SplitInstallSessionState implementation is accepted, and only its accessors are
        // read, so different implementations with the same values compare equal.
        if (!(o instanceof SplitInstallSessionState)) {
            return false;
        }
        SplitInstallSessionState splitInstallSessionState = (SplitInstallSessionState) o;
        // Error type and args are not compared, so two states that differ only in those fields are
        // equal.
        if (this.session_id == splitInstallSessionState.sessionId()
                && this.status == splitInstallSessionState.status()
                && this.error_code == splitInstallSessionState.errorCode()
                && this.bytes_downloaded == splitInstallSessionState.bytesDownloaded()
                && this.total_bytes_to_download == splitInstallSessionState.totalBytesToDownload()) {
            // Each nullable field matches only when both sides are null or equals holds; null
            // against a non-null list is unequal.
            List list = this.module_names;
            if (list == null) {
                if (splitInstallSessionState.moduleNames() != null) {
                    return false;
                }
            } else if (!list.equals(splitInstallSessionState.moduleNames())) {
                return false;
            }
            list = this.languages;
            if (list == null) {
                if (splitInstallSessionState.languages() != null) {
                    return false;
                }
            } else if (!list.equals(splitInstallSessionState.languages())) {
                return false;
            }
            PendingIntent pendingIntent = this.user_confirmation_intent;
            if (pendingIntent == null) {
                if (splitInstallSessionState.resolutionIntent() != null) {
                    return false;
                }
            } else if (!pendingIntent.equals(splitInstallSessionState.resolutionIntent())) {
                return false;
            }
            List intentList = this.intents;
            if (intentList == null) {
                if (splitInstallSessionState.getIntents() != null) {
                    return false;
                }
            } else if (!intentList.equals(splitInstallSessionState.getIntents())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int errorCode() {
        return this.error_code;
    }

    @Override
    public final int errorType() {
        return this.error_type;
    }

    @Override
    public final List getIntents() {
        return this.intents;
    }

    @Override
    public final int hashCode() {
        // Each step xors in one field and multiplies by 1000003, so the field order changes the
        // result. The fields are exactly those equals compares, which keeps equal states at equal
        // hashes.
        int hashCode = (((((this.session_id ^ 1000003) * 1000003) ^ this.status) * 1000003) ^ this.error_code) * 1000003;
        long value = this.bytes_downloaded;
        // A long is folded into an int by xoring its high and low halves. For example, 0x100000005
        // gives 1 ^ 0x100000005 = 0x100000004, whose low 32 bits are 4.
        int partial = (hashCode ^ ((int) ((value >>> 32) ^ value))) * 1000003;
        value = this.total_bytes_to_download;
        hashCode = (partial ^ ((int) ((value >>> 32) ^ value))) * 1000003;
        List list = this.module_names;
        int intentsHash = 0;
        int elementHash;
        // Null fields contribute 0, matching the null handling in equals.
        if (list == null) {
            elementHash = 0;
        } else {
            elementHash = list.hashCode();
        }
        partial = (hashCode ^ elementHash) * 1000003;
        List languageList = this.languages;
        if (languageList == null) {
            elementHash = 0;
        } else {
            elementHash = languageList.hashCode();
        }
        hashCode = (partial ^ elementHash) * 1000003;
        PendingIntent pendingIntent = this.user_confirmation_intent;
        if (pendingIntent == null) {
            elementHash = 0;
        } else {
            elementHash = pendingIntent.hashCode();
        }
        hashCode = (hashCode ^ elementHash) * 1000003;
        List intentList = this.intents;
        if (intentList != null) {
            intentsHash = intentList.hashCode();
        }
        // The last field is xored in without a final multiply.
        return hashCode ^ intentsHash;
    }

    @Override
    public final List languages() {
        return this.languages;
    }

    @Override
    public final List moduleNames() {
        return this.module_names;
    }

    @Override
    public final PendingIntent resolutionIntent() {
        return this.user_confirmation_intent;
    }

    @Override
    public final int sessionId() {
        return this.session_id;
    }

    @Override
    public final int status() {
        return this.status;
    }

    @Override
    public final String toString() {
        int sessionId = this.session_id;
        int status = this.status;
        int errorCode = this.error_code;
        long bytesDownloaded = this.bytes_downloaded;
        int errorType = this.error_type;
        long totalBytesToDownload = this.total_bytes_to_download;
        String moduleNamesText = String.valueOf(this.module_names);
        String languagesText = String.valueOf(this.languages);
        String resolutionIntentText = String.valueOf(this.user_confirmation_intent);
        String intentsText = String.valueOf(this.intents);
        // Initial capacity is the four text lengths plus 251 for labels and numbers; if the text
        // turns out longer, the builder simply grows.
        StringBuilder stringBuilder = new StringBuilder(((((moduleNamesText.length() + 251) + languagesText.length()) + resolutionIntentText.length()) + intentsText.length()));
        stringBuilder.append("SplitInstallSessionState{sessionId=");
        stringBuilder.append(sessionId);
        stringBuilder.append(", status=");
        stringBuilder.append(status);
        stringBuilder.append(", errorCode=");
        stringBuilder.append(errorCode);
        stringBuilder.append(", errorType=");
        stringBuilder.append(errorType);
        stringBuilder.append(", bytesDownloaded=");
        stringBuilder.append(bytesDownloaded);
        stringBuilder.append(", totalBytesToDownload=");
        stringBuilder.append(totalBytesToDownload);
        stringBuilder.append(", moduleNamesNullable=");
        stringBuilder.append(moduleNamesText);
        stringBuilder.append(", languagesNullable=");
        stringBuilder.append(languagesText);
        stringBuilder.append(", resolutionIntent=");
        stringBuilder.append(resolutionIntentText);
        stringBuilder.append(", splitFileIntents=");
        stringBuilder.append(intentsText);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final long totalBytesToDownload() {
        return this.total_bytes_to_download;
    }
}
