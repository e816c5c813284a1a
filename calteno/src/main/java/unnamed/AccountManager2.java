/*
 * Keeps the signed-in account's session, profile names and avatars, ahas sign fields and query
 * flag in one process-wide instance, mirrored in the "torch.account" shared preferences. The
 * private constructor reads the stored values once through loadFromStorage. updateSession,
 * updateAccountProfile, setUserId and clear change fields under the instance lock, then write them
 * back with saveAll or a narrower persist method. Query-flag changes go synchronously to
 * registered listeners, and user-id changes are posted on the default EventBus as a
 * TimestampHolder. Callers read single fields from getters, or a matched set through
 * getSessionSnapshot and toParamMap.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.services.account.IQueryFlagChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class AccountManager2 {
    private static transient IpChange $ipChange;
    public static final String TAG = "hk0";
    /**
     * JSON text of the profile's statusList, written by updateAccountProfile; loadFromStorage
     * parses it back into a rebuilt profile when no profile JSON was stored.
     */
    public String accountStatus;
    @Nullable
    public UserProfileInfo accountProfile;

    @NonNull
    public String ahasAid = "";
    @NonNull
    public String ahasSign = "";
    /**
     * Copied from the session along with ahasFlag, sent as a decimal string in toParamMap, and
     * reset to zero by clear.
     */
    public long ahasExpire;
    public int ahasFlag;

    /**
     * The audited name and avatar win over the raw ones in the display getters; the auditing ones
     * win over both in the audit getters.
     */
    public String auditedAvatarUrl;
    public String auditingAvatarUrl;

    public String auditedNickName;
    public String auditingNickName;
    /**
     * Must be positive for isLoggedIn, and updateAccountProfile only accepts a profile carrying
     * this same id.
     */
    public long accountId;

    public String avatarUrl;
    /**
     * Set at the end of loadFromStorage, so any later call to it returns at once and leaves the
     * in-memory fields untouched.
     */
    public boolean initialized;
    public String nickName;
    public String sessionId;
    /**
     * Server time taken when updateSession stored the session; kept next to sidValidDuration, and
     * no method here compares the two.
     */
    public long sidValidSince;

    /**
     * Clamped to zero or more by updateSession; a zero value makes isLoggedIn false.
     */
    public long sidValidDuration;

    /**
     * Only ever replaced by a positive value, and clear leaves it as it is, so the last user id
     * survives a logout.
     */
    public long userId;

    public String refreshToken;
    /**
     * setQueryFlag turns null or empty input into "0", which is also the stored default; clear
     * does not reset it.
     */
    public String queryFlag = "0";

    @NonNull
    public List<IQueryFlagChangeListener> queryFlagListeners = new CopyOnWriteArrayList();

    /**
     * The instance is built when this holder class is first initialized, on the first getInstance
     * call, and building it runs loadFromStorage; class initialization happens once per class
     * loader.
     */
    public static class InstanceHolder {
        public static AccountManager2 instance = new AccountManager2();

        private InstanceHolder() {
        }

        public static AccountManager2 getInstance() {
            return instance;
        }
    }

    public static AccountManager2 getInstance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "16504") ? (AccountManager2) ipChange.ipc$dispatch("16504", new Object[0]) : InstanceHolder.getInstance();
    }

    /**
     * Writes only the query-flag key; apply commits to memory at once and to disk in the
     * background.
     */
    public final void persistQueryFlag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16680")) {
            ipChange.ipc$dispatch("16680", new Object[]{this});
            return;
        }
        SharedPreferences.Editor preferencesByName = SharedPrefsProvider.getPreferencesByName("torch.account").edit();
        preferencesByName.putString("flutter.torch.open.account.queryFlag", this.queryFlag);
        preferencesByName.apply();
    }

    /**
     * Writes only the user-id key, the same way persistQueryFlag writes the flag.
     */
    public final void persistUserId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16710")) {
            ipChange.ipc$dispatch("16710", new Object[]{this});
            return;
        }
        SharedPreferences.Editor preferencesByName = SharedPrefsProvider.getPreferencesByName("torch.account").edit();
        preferencesByName.putLong("flutter.torch.open.account.userId", this.userId);
        preferencesByName.apply();
    }

    /**
     * Null input and any length other than 11 are ignored; only a masked form is stored and
     * logged, through the provider's putString rather than an editor.
     */
    public void savePhoneNumber(@NonNull String rawPhone) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16736")) {
            ipChange.ipc$dispatch("16736", new Object[]{this, rawPhone});
        } else if (rawPhone != null && rawPhone.length() == 11) {
            // Keeps characters 0 to 2 and 7 to 10 and puts four asterisks in place of 3 to 6, so
            // "13812345678" becomes "138****5678" and the length stays 11.
            String maskedPhone = rawPhone.substring(0, 3) + "****" + rawPhone.substring(7, 11);
            SharedPrefsProvider.getPreferencesByName("torch.account").putString("flutter.torch.open.account.phone.num", maskedPhone);
            Logger4.log(TAG, maskedPhone);
        }
    }

    public void unregisterQueryFlagListener(@NonNull IQueryFlagChangeListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16815")) {
            ipChange.ipc$dispatch("16815", new Object[]{this, listener});
        } else {
            this.queryFlagListeners.remove(listener);
        }
    }

    /**
     * Ignored unless the user is logged in and the profile's accountId equals the current one, so
     * a profile fetched for another account cannot overwrite this one. Only the profile-related
     * keys are saved, through putAccountFields; session keys stay as they are.
     */
    public void updateAccountProfile(@NonNull UserProfileInfo profile) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16823")) {
            ipChange.ipc$dispatch("16823", new Object[]{this, profile});
        } else {
            synchronized (this) {
                if (isLoggedIn() && profile.accountId == this.accountId) {
                    this.accountProfile = profile;
                    try {
                        // If serializing the status list fails, the error is logged and
                        // accountStatus keeps its old text while the other fields are still
                        // updated.
                        this.accountStatus = JSON.toJSONString(profile.statusList);
                    } catch (Throwable th) {
                        Logger4.e(TAG, th);
                    }
                    this.nickName = profile.nickName;
                    this.avatarUrl = profile.avatarUrl;
                    this.auditingNickName = profile.nickNameAuditing;
                    this.auditingAvatarUrl = profile.avatarUrlAuditing;
                    this.auditedNickName = profile.nickNameAudited;
                    this.auditedAvatarUrl = profile.avatarUrlAudited;
                    SharedPreferences.Editor preferencesByName = SharedPrefsProvider.getPreferencesByName("torch.account").edit();
                    putAccountFields(preferencesByName);
                    preferencesByName.apply();
                }
            }
        }
    }

    /**
     * Not persisted here; listeners are told only on a real change, after the new value is in
     * place. For example, with the current flag "0", both null and "" become "0" and nobody is
     * called. Callbacks run on the caller's thread, inside the instance lock when they are reached
     * from updateSession.
     */
    public final void setQueryFlag(@Nullable String newFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16875")) {
            ipChange.ipc$dispatch("16875", new Object[]{this, newFlag});
            return;
        }
        if (StringUtils5.isEmpty(newFlag)) {
            newFlag = "0";
        }
        if (!TextUtils.equals(this.queryFlag, newFlag)) {
            String oldFlag = this.queryFlag;
            this.queryFlag = newFlag;
            notifyQueryFlagChanged(oldFlag, newFlag);
        }
    }

    /**
     * Null input is ignored. Under the lock it copies the session and the names, stamps the server
     * time, mirrors names and avatars into an existing profile and applies the query flag. It then
     * saves every key and posts the resulting userId, even when that id did not change.
     */
    public void updateSession(AccountInfo accountInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16900")) {
            ipChange.ipc$dispatch("16900", new Object[]{this, accountInfo});
        } else if (accountInfo == null) {
        } else {
            synchronized (this) {
                this.sessionId = accountInfo.sessionId;
                // A negative expire is stored as zero, which makes isLoggedIn false.
                this.sidValidDuration = Math.max(0L, accountInfo.expire);
                this.sidValidSince = TimeUtils2.getCurrentServerTime();
                this.refreshToken = accountInfo.refreshToken;
                String str = accountInfo.nickName;
                this.nickName = str;
                String str2 = accountInfo.avatarUrl;
                this.avatarUrl = str2;
                String str3 = accountInfo.nickNameAuditing;
                this.auditingNickName = str3;
                String str4 = accountInfo.avatarUrlAuditing;
                this.auditingAvatarUrl = str4;
                String str5 = accountInfo.nickNameAudited;
                this.auditedNickName = str5;
                String str6 = accountInfo.avatarUrlAudited;
                this.auditedAvatarUrl = str6;
                // Only an existing profile is patched; a null profile stays null here.
                if (this.accountProfile != null) {
                    this.accountProfile.accountId = accountInfo.accountId;
                    this.accountProfile.nickName = str;
                    this.accountProfile.nickNameAuditing = str3;
                    this.accountProfile.nickNameAudited = str5;
                    this.accountProfile.avatarUrl = str2;
                    this.accountProfile.avatarUrlAudited = str6;
                    this.accountProfile.avatarUrlAuditing = str4;
                }
                this.accountId = accountInfo.accountId;
                long j = accountInfo.userId;
                // A userId of zero or less from the server keeps the previous id, so the event
                // below may carry the old value.
                if (j > 0) {
                    this.userId = j;
                }
                this.ahasSign = accountInfo.ahasSign;
                this.ahasAid = accountInfo.ahasAid;
                this.ahasExpire = accountInfo.ahasExpire;
                this.ahasFlag = accountInfo.ahasFlag;
                // Runs before saveAll so the saved flag is the new, normalized one; listeners may
                // be told here before the write.
                setQueryFlag(accountInfo.queryFlag);
                saveAll();
                postUserIdChanged(this.userId);
            }
        }
    }

    /**
     * Compares the raw value before normalization, so with the current flag "0", passing null
     * still reaches persistQueryFlag and writes "0" again, while setQueryFlag sends no callback.
     */
    public void setQueryFlagPersisted(String newFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16979")) {
            ipChange.ipc$dispatch("16979", new Object[]{this, newFlag});
            return;
        }
        synchronized (this) {
            if (!TextUtils.equals(this.queryFlag, newFlag)) {
                setQueryFlag(newFlag);
                persistQueryFlag();
            }
        }
    }

    /**
     * Ids of zero or less are ignored; otherwise the id is stored, saved under its key alone and
     * posted on the EventBus.
     */
    public void setUserId(long newUserId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17038")) {
            ipChange.ipc$dispatch("17038", new Object[]{this, Long.valueOf(newUserId)});
        } else if (newUserId <= 0) {
        } else {
            synchronized (this) {
                this.userId = newUserId;
                Logger4.log(TAG, "启用userId:" + newUserId);
                persistUserId();
                postUserIdChanged(newUserId);
            }
        }
    }

    /**
     * Resets the session, names, avatars, profile and ahas fields, then saves everything. userId
     * and queryFlag are not touched, so saveAll writes them back unchanged, and no user-id event
     * is posted.
     */
    public void clear() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15662")) {
            ipChange.ipc$dispatch("15662", new Object[]{this});
            return;
        }
        synchronized (this) {
            this.sessionId = "";
            this.sidValidDuration = 0L;
            this.sidValidSince = 0L;
            this.refreshToken = "";
            this.nickName = "";
            this.avatarUrl = "";
            this.auditingNickName = "";
            this.auditingAvatarUrl = "";
            this.auditedNickName = "";
            this.auditedAvatarUrl = "";
            this.accountId = 0L;
            this.accountProfile = null;
            this.ahasSign = "";
            this.ahasAid = "";
            this.ahasExpire = 0L;
            this.ahasFlag = 0;
            saveAll();
        }
    }

    public long getAccountId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "15668") ? ((Long) ipChange.ipc$dispatch("15668", new Object[]{this})).longValue() : this.accountId;
    }

    @Nullable
    public UserProfileInfo getAccountProfile() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "15687") ? (UserProfileInfo) ipChange.ipc$dispatch("15687", new Object[]{this}) : this.accountProfile;
    }

    public String getAccountStatus() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "15725") ? (String) ipChange.ipc$dispatch("15725", new Object[]{this}) : this.accountStatus;
    }

    /**
     * Returns the audited avatar when it is non-empty, otherwise the raw avatarUrl.
     */
    public String getDisplayAvatarUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15758")) {
            return (String) ipChange.ipc$dispatch("15758", new Object[]{this});
        }
        String str = this.auditedAvatarUrl;
        return StringUtils5.isNotEmpty(str) ? str : this.avatarUrl;
    }

    public String getDisplayNickName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15763")) {
            return (String) ipChange.ipc$dispatch("15763", new Object[]{this});
        }
        String str = this.auditedNickName;
        return StringUtils5.isNotEmpty(str) ? str : this.nickName;
    }

    @Deprecated
    public String getRawAvatarUrl() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "15862") ? (String) ipChange.ipc$dispatch("15862", new Object[]{this}) : this.avatarUrl;
    }

    /**
     * Built under the lock so every entry comes from the same session state; numbers become
     * decimal strings, and each call returns a new HashMap.
     */
    public Map<String, String> toParamMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15956")) {
            return (Map) ipChange.ipc$dispatch("15956", new Object[]{this});
        }
        synchronized (this) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("sessionId", this.sessionId);
            hashMap.put("userId", String.valueOf(this.userId));
            hashMap.put("ahasSign", this.ahasSign);
            hashMap.put("ahasAid", this.ahasAid);
            hashMap.put("ahasExpire", String.valueOf(this.ahasExpire));
            hashMap.put("ahasFlag", String.valueOf(this.ahasFlag));
            hashMap.put("queryFlag", this.queryFlag);
            return hashMap;
        }
    }

    /**
     * Falls back in the order auditing, audited, raw: with auditing "", audited "a" and raw "b"
     * the result is "a".
     */
    public String getAvatarUrlForAudit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16016")) {
            return (String) ipChange.ipc$dispatch("16016", new Object[]{this});
        }
        String str = this.auditingAvatarUrl;
        return StringUtils5.isNotEmpty(str) ? str : getDisplayAvatarUrl();
    }

    /**
     * Same fallback order as getAvatarUrlForAudit, applied to the nickname fields.
     */
    public String getNickNameForAudit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16066")) {
            return (String) ipChange.ipc$dispatch("16066", new Object[]{this});
        }
        String str = this.auditingNickName;
        return StringUtils5.isNotEmpty(str) ? str : getDisplayNickName();
    }

    @Deprecated
    public String getRawNickName() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "16106") ? (String) ipChange.ipc$dispatch("16106", new Object[]{this}) : this.nickName;
    }

    /**
     * Reads the masked number written by savePhoneNumber; gives "" when none was stored.
     */
    public String getStoredPhone() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "16180") ? (String) ipChange.ipc$dispatch("16180", new Object[]{this}) : SharedPrefsProvider.getPreferencesByName("torch.account").getString("flutter.torch.open.account.phone.num", "");
    }

    public String getQueryFlag() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "16221") ? (String) ipChange.ipc$dispatch("16221", new Object[]{this}) : this.queryFlag;
    }

    /**
     * Holds a session id and refresh token copied together so they come from the same update.
     */
    public static class SessionSnapshot {
        public String refreshToken;
        public String sessionId;
    }

    /**
     * Both fields are read under the lock, so a concurrent updateSession or clear cannot produce a
     * mixed pair.
     */
    @NonNull
    public SessionSnapshot getSessionSnapshot() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16259")) {
            return (SessionSnapshot) ipChange.ipc$dispatch("16259", new Object[]{this});
        }
        synchronized (this) {
            SessionSnapshot sessionSnapshot = new SessionSnapshot();
            sessionSnapshot.sessionId = this.sessionId;
            sessionSnapshot.refreshToken = this.refreshToken;
            return sessionSnapshot;
        }
    }

    public String getSessionId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "16364") ? (String) ipChange.ipc$dispatch("16364", new Object[]{this}) : this.sessionId;
    }

    public long getSidValidDuration() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "16396") ? ((Long) ipChange.ipc$dispatch("16396", new Object[]{this})).longValue() : this.sidValidDuration;
    }

    public long getSidValidSince() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "16404") ? ((Long) ipChange.ipc$dispatch("16404", new Object[]{this})).longValue() : this.sidValidSince;
    }

    public long getUserId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "16436") ? ((Long) ipChange.ipc$dispatch("16436", new Object[]{this})).longValue() : this.userId;
    }

    /**
     * Runs only until initialized is set and takes no lock, since the constructor is its only
     * caller here. Each key falls back to an empty string or zero when absent, and the query flag
     * to "0".
     */
    public void loadFromStorage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16464")) {
            ipChange.ipc$dispatch("16464", new Object[]{this});
        } else if (this.initialized) {
        } else {
            SharedPrefsProvider.SafeSharedPreferences preferencesByName = SharedPrefsProvider.getPreferencesByName("torch.account");
            this.sessionId = preferencesByName.getString("flutter.torch.open.account.sid", "");
            this.sidValidDuration = preferencesByName.getLong("flutter.torch.open.account.sidValidDuration", 0L);
            this.sidValidSince = preferencesByName.getLong("flutter.torch.open.account.sidValidSince", 0L);
            this.refreshToken = preferencesByName.getString("flutter.torch.open.account.refreshToken", "");
            this.nickName = preferencesByName.getString("flutter.torch.open.account.nickName", "");
            this.avatarUrl = preferencesByName.getString("flutter.torch.open.account.avatarUrl", "");
            this.auditingNickName = preferencesByName.getString("flutter.torch.open.account.auditingNickName", "");
            this.auditingAvatarUrl = preferencesByName.getString("flutter.torch.open.account.auditingAvatarUrl", "");
            this.auditedNickName = preferencesByName.getString("flutter.torch.open.account.auditedNickName", "");
            this.auditedAvatarUrl = preferencesByName.getString("flutter.torch.open.account.auditedAvatarUrl", "");
            this.userId = preferencesByName.getLong("flutter.torch.open.account.userId", 0L);
            this.queryFlag = preferencesByName.getString("flutter.torch.open.account.queryFlag", "0");
            this.accountId = preferencesByName.getLong("flutter.torch.open.account.accountId", 0L);
            this.accountStatus = preferencesByName.getString("flutter.torch.open.account.accountStatus", "");
            String string = preferencesByName.getString("flutter.torch.open.account.accountProfile", "");
            // Bad stored JSON is logged and leaves the profile null, which leads to the rebuild
            // below.
            if (!StringUtils5.isEmpty(string)) {
                try {
                    this.accountProfile = (UserProfileInfo) JSON.parseObject(string, UserProfileInfo.class);
                } catch (Throwable th) {
                    Logger4.e(TAG, th);
                }
            }
            // Rebuilds the profile from the flat fields that were just loaded, so callers see a
            // profile even when only the older keys exist.
            if (this.accountProfile == null) {
                UserProfileInfo userProfileInfo = new UserProfileInfo();
                this.accountProfile = userProfileInfo;
                userProfileInfo.accountId = this.accountId;
                userProfileInfo.nickName = this.nickName;
                userProfileInfo.nickNameAuditing = this.auditingNickName;
                userProfileInfo.nickNameAudited = this.auditedNickName;
                userProfileInfo.avatarUrl = this.avatarUrl;
                userProfileInfo.avatarUrlAuditing = this.auditingAvatarUrl;
                userProfileInfo.avatarUrlAudited = this.auditedAvatarUrl;
                try {
                    // A status text that fails to parse is logged, and the rebuilt profile keeps
                    // its default statusList.
                    userProfileInfo.statusList = JSON.parseArray(this.accountStatus, UserProfileInfo.StatusItem.class);
                } catch (Throwable th2) {
                    Logger4.e(TAG, th2);
                }
            }
            this.ahasSign = preferencesByName.getString("flutter.torch.open.account.ahas.sign", "");
            this.ahasAid = preferencesByName.getString("flutter.torch.open.account.ahas.aid", "");
            this.ahasExpire = preferencesByName.getLong("flutter.torch.open.account.ahas.expire", 0L);
            this.ahasFlag = preferencesByName.getInt("flutter.torch.open.account.ahas.flag", 0);
            Logger4.log(TAG, "init: userId=" + this.userId);
            // Set last, so a failure in any read above leaves the instance uninitialized.
            this.initialized = true;
        }
    }

    /**
     * True only when sessionId and refreshToken are non-empty and both sidValidDuration and
     * accountId are positive. The session's age is not checked against sidValidSince. For example,
     * a session id with an empty refresh token gives false.
     */
    public boolean isLoggedIn() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16515")) {
            return ((Boolean) ipChange.ipc$dispatch("16515", new Object[]{this})).booleanValue();
        }
        synchronized (this) {
            boolean z = false;
            if (!TextUtils.isEmpty(this.sessionId) && !TextUtils.isEmpty(this.refreshToken) && this.sidValidDuration > 0 && this.accountId > 0) {
                z = true;
            }
            return z;
        }
    }

    /**
     * Listeners are called in the order they registered; nothing is done when the list is empty.
     */
    public final void notifyQueryFlagChanged(String oldFlag, String newFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16542")) {
            ipChange.ipc$dispatch("16542", new Object[]{this, oldFlag, newFlag});
        } else if (CollectionUtils3.isCollectionEmpty(this.queryFlagListeners)) {
        } else {
            for (IQueryFlagChangeListener iQueryFlagChangeListener : this.queryFlagListeners) {
                iQueryFlagChangeListener.onQueryFlagChanged(oldFlag, newFlag);
            }
        }
    }

    /**
     * Wraps the id in a TimestampHolder and posts it on the default EventBus.
     */
    public final void postUserIdChanged(long userId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16589")) {
            ipChange.ipc$dispatch("16589", new Object[]{this, Long.valueOf(userId)});
        } else {
            EventBus.getDefault().post(new TimestampHolder(userId));
        }
    }

    /**
     * Null strings are stored as "" so later reads see empty text rather than a missing key. The
     * profile is stored as JSON, or "" when null; if serializing fails, that key is simply left
     * out of this edit. The caller must apply the editor.
     */
    public final void putAccountFields(@NonNull SharedPreferences.Editor editor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16613")) {
            ipChange.ipc$dispatch("16613", new Object[]{this, editor});
            return;
        }
        String str = this.nickName;
        if (str == null) {
            str = "";
        }
        editor.putString("flutter.torch.open.account.nickName", str);
        String str2 = this.avatarUrl;
        if (str2 == null) {
            str2 = "";
        }
        editor.putString("flutter.torch.open.account.avatarUrl", str2);
        String str3 = this.auditingNickName;
        if (str3 == null) {
            str3 = "";
        }
        editor.putString("flutter.torch.open.account.auditingNickName", str3);
        String str4 = this.auditingAvatarUrl;
        if (str4 == null) {
            str4 = "";
        }
        editor.putString("flutter.torch.open.account.auditingAvatarUrl", str4);
        String str5 = this.auditedNickName;
        if (str5 == null) {
            str5 = "";
        }
        editor.putString("flutter.torch.open.account.auditedNickName", str5);
        String str6 = this.auditedAvatarUrl;
        if (str6 == null) {
            str6 = "";
        }
        editor.putString("flutter.torch.open.account.auditedAvatarUrl", str6);
        String str7 = this.accountStatus;
        if (str7 == null) {
            str7 = "";
        }
        editor.putString("flutter.torch.open.account.accountStatus", str7);
        try {
            UserProfileInfo userProfileInfo = this.accountProfile;
            editor.putString("flutter.torch.open.account.accountProfile", userProfileInfo != null ? JSON.toJSONString(userProfileInfo) : "");
        } catch (Throwable th) {
            Logger4.e(TAG, th);
        }
    }

    /**
     * A listener already in the list is not added again, so it is called once per change.
     */
    public void registerQueryFlagListener(@NonNull IQueryFlagChangeListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16630")) {
            ipChange.ipc$dispatch("16630", new Object[]{this, listener});
        } else if (this.queryFlagListeners.contains(listener)) {
        } else {
            this.queryFlagListeners.add(listener);
        }
    }

    /**
     * Writes every key that loadFromStorage reads in one editor with a single apply, so the stored
     * fields change together.
     */
    public final void saveAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16668")) {
            ipChange.ipc$dispatch("16668", new Object[]{this});
            return;
        }
        SharedPreferences.Editor preferencesByName = SharedPrefsProvider.getPreferencesByName("torch.account").edit();
        String str = this.sessionId;
        if (str == null) {
            str = "";
        }
        preferencesByName.putString("flutter.torch.open.account.sid", str);
        preferencesByName.putLong("flutter.torch.open.account.sidValidDuration", this.sidValidDuration);
        String str2 = this.refreshToken;
        if (str2 == null) {
            str2 = "";
        }
        preferencesByName.putString("flutter.torch.open.account.refreshToken", str2);
        putAccountFields(preferencesByName);
        preferencesByName.putLong("flutter.torch.open.account.userId", this.userId);
        preferencesByName.putString("flutter.torch.open.account.queryFlag", this.queryFlag);
        preferencesByName.putLong("flutter.torch.open.account.accountId", this.accountId);
        preferencesByName.putLong("flutter.torch.open.account.sidValidSince", this.sidValidSince);
        preferencesByName.putString("flutter.torch.open.account.ahas.sign", this.ahasSign);
        preferencesByName.putString("flutter.torch.open.account.ahas.aid", this.ahasAid);
        preferencesByName.putLong("flutter.torch.open.account.ahas.expire", this.ahasExpire);
        preferencesByName.putInt("flutter.torch.open.account.ahas.flag", this.ahasFlag);
        preferencesByName.apply();
    }

    /**
     * Loads the stored account as soon as the single instance is built.
     */
    private AccountManager2() {
        loadFromStorage();
    }
}
