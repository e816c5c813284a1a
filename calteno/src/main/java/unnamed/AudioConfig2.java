/*
 * Holds one process-wide audio configuration: a Context, several delegate and callback objects,
 * and an enabled flag. Callers fill an AudioConfigBuilder through its setters or its public
 * fields. Calling setContext then builds the single shared AudioConfig2 through getOrCreate, which
 * copies each builder field into the new object. The first builder to reach getOrCreate wins.
 * After that, getInstance and the getters read that snapshot, and getInstance returns null until
 * some builder has been used.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.audio.interfaces.IHlsKeyDelegate;
import com.calteno.open.audio.interfaces.INotificationStateCallback;
import com.calteno.open.audio.interfaces.IRadioShiftUrlAuthDelegate;
import com.calteno.open.audio.interfaces.ITTSReadDataDelegate;
import com.calteno.open.audio.interfaces.IUrlAuthDelegate;
import com.calteno.open.audio.notification.view.IAudioNotificationView;

public class AudioConfig2 {
    /**
     * Set once by getOrCreate and never cleared here, so it lasts for the rest of the process;
     * being public, other code can also overwrite it directly.
     */
    public static AudioConfig2 instance;
    public Context context;
    public IUrlAuthDelegate urlAuthDelegate;
    public IHlsKeyDelegate hlsKeyDelegate;
    public IAudioNotificationView notificationView;
    public INotificationStateCallback notificationStateCallback;
    public boolean enabled;
    public ITTSReadDataDelegate ttsReadDataDelegate;
    public IRadioShiftUrlAuthDelegate radioShiftUrlAuthDelegate;

    /**
     * Copies the builder's field references at this moment, so builder changes made afterwards do
     * not reach this object. The builder's static accessors are called through the instance but
     * read only the argument passed in.
     */
    public AudioConfig2(AudioConfigBuilder builder) {
        this.context = builder.getContext(builder);
        this.urlAuthDelegate = builder.getUrlAuthDelegate(builder);
        this.hlsKeyDelegate = builder.getHlsKeyDelegate(builder);
        this.notificationView = builder.getNotificationView(builder);
        this.notificationStateCallback = builder.getNotificationStateCallback(builder);
        this.enabled = builder.isEnabled(builder);
        this.ttsReadDataDelegate = builder.getTtsReadDataDelegate(builder);
        this.radioShiftUrlAuthDelegate = builder.getRadioShiftUrlAuthDelegate(builder);
    }

    /**
     * Synchronized so that threads racing here create just one instance. A second call with a
     * different builder returns the first instance and ignores the new builder's values.
     */
    public static synchronized AudioConfig2 getOrCreate(AudioConfigBuilder builder) {
        if (instance == null) {
            instance = new AudioConfig2(builder);
        }
        return instance;
    }

    /**
     * Not synchronized and never creates anything: returns null until getOrCreate has completed
     * once.
     */
    public static AudioConfig2 getInstance() {
        return instance;
    }

    public Context getContext() {
        return this.context;
    }

    public IAudioNotificationView getNotificationView() {
        return notificationView;
    }

    public IHlsKeyDelegate getHlsKeyDelegate() {
        return hlsKeyDelegate;
    }

    public ITTSReadDataDelegate getTtsReadDataDelegate() {
        return ttsReadDataDelegate;
    }

    public INotificationStateCallback getNotificationStateCallback() {
        return notificationStateCallback;
    }

    public IRadioShiftUrlAuthDelegate getRadioShiftUrlAuthDelegate() {
        return radioShiftUrlAuthDelegate;
    }

    public IUrlAuthDelegate getUrlAuthDelegate() {
        return urlAuthDelegate;
    }

    /**
     * Of this builder's fields, urlAuthDelegate, hlsKeyDelegate and enabled have no setter here
     * and are set only by assigning the public field; enabled stays false unless assigned.
     */
    public static class AudioConfigBuilder {
        public Context context;
        public IUrlAuthDelegate urlAuthDelegate;
        public IHlsKeyDelegate hlsKeyDelegate;
        public IAudioNotificationView notificationView;
        public INotificationStateCallback notificationStateCallback;
        public IRadioShiftUrlAuthDelegate radioShiftUrlAuthDelegate;
        public boolean enabled;
        public ITTSReadDataDelegate ttsReadDataDelegate;

        public static Context getContext(AudioConfigBuilder builder) {
            return builder.context;
        }

        public static IUrlAuthDelegate getUrlAuthDelegate(AudioConfigBuilder builder) {
            return builder.urlAuthDelegate;
        }

        public static IHlsKeyDelegate getHlsKeyDelegate(AudioConfigBuilder builder) {
            return builder.hlsKeyDelegate;
        }

        public static IAudioNotificationView getNotificationView(AudioConfigBuilder builder) {
            return builder.notificationView;
        }

        public static INotificationStateCallback getNotificationStateCallback(AudioConfigBuilder builder) {
            return builder.notificationStateCallback;
        }

        public static boolean isEnabled(AudioConfigBuilder builder) {
            return builder.enabled;
        }

        public static ITTSReadDataDelegate getTtsReadDataDelegate(AudioConfigBuilder builder) {
            return builder.ttsReadDataDelegate;
        }

        public static IRadioShiftUrlAuthDelegate getRadioShiftUrlAuthDelegate(AudioConfigBuilder builder) {
            return builder.radioShiftUrlAuthDelegate;
        }

        /**
         * Returns void, which ends a call chain, and builds the shared config immediately. Every
         * other setter and field assignment must therefore come before this call; values set
         * afterwards never reach the instance once it exists.
         */
        public void setContext(Context context) {
            this.context = context;
            getOrCreate(this);
        }

        /**
         * Each of these setters returns this so calls can be chained, but they only affect the
         * config if they run before setContext.
         */
        public AudioConfigBuilder setNotificationView(IAudioNotificationView view) {
            this.notificationView = view;
            return this;
        }

        public AudioConfigBuilder setNotificationStateCallback(INotificationStateCallback callback) {
            this.notificationStateCallback = callback;
            return this;
        }

        public AudioConfigBuilder setRadioShiftUrlAuthDelegate(IRadioShiftUrlAuthDelegate delegate) {
            this.radioShiftUrlAuthDelegate = delegate;
            return this;
        }

        public AudioConfigBuilder setTtsReadDataDelegate(ITTSReadDataDelegate ttsReadDataDelegate) {
            this.ttsReadDataDelegate = ttsReadDataDelegate;
            return this;
        }
    }
}
