/*
 * Installs a RequestManager factory into a GlideBuilder. applyWebpFactory installs one that builds
 * GlideRequestManager2, but only when the WebpDrawable class could be loaded. applyDefaultFactory
 * always tries to install one that builds GlideRequestManager. The class lookup runs once in the
 * static initializer, and its result is stored in webpAvailable. Both factories attach the global
 * request listener to every manager they build, and both are installed through
 * injectRequestManagerFactory, which reports success as a boolean.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.lang.reflect.Method;

public class GlideWebpHelper {
    private static transient IpChange $ipChange;
    /**
     * Written only by the static initializer, and it stays false if the lookup throws anything at
     * all, errors included, since Throwable is caught.
     */
    public static boolean webpAvailable = false;

    static {
        try {
            // Loading the class by name avoids a compile-time link, so this helper still loads and
            // initialises when the WebP decoder class is not on the classpath.
            Class.forName("com.bumptech.glide.integration.webp.decoder.WebpDrawable");
            webpAvailable = true;
        } catch (Throwable th) {
        }
    }

    public static boolean applyWebpFactory(@NonNull GlideBuilder b) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28442")) {
            return ((Boolean) ipChange.ipc$dispatch("28442", new Object[]{b})).booleanValue();
        }
        // When the WebP class was not found, the builder is left untouched and false is returned,
        // the same result as a failed injection.
        if (!isWebpAvailable()) {
            return false;
        }
        return injectRequestManagerFactory(b, new RequestManagerRetriever.RequestManagerFactory() {
            private static transient IpChange $ipChange;

            @Override // com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
            @NonNull
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "28376")) {
                    return (RequestManager) ipChange.ipc$dispatch("28376", new Object[]{this, glide, lifecycle, requestManagerTreeNode, context});
                }
                // The variable is declared as GlideRequestManager, so GlideRequestManager2 must be
                // a subtype of it, and the listener setup below is shared with the default
                // factory.
                GlideRequestManager glideRequestManager = new GlideRequestManager2(glide, lifecycle, requestManagerTreeNode, context);
                // The global listener is read each time a manager is built, not once when the
                // factory is created.
                glideRequestManager.setRequestListener(GlideRequestListenerHolder.getGlobalRequestListener());
                return glideRequestManager;
            }
        });
    }

    public static void applyDefaultFactory(@NonNull GlideBuilder b) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28463")) {
            ipChange.ipc$dispatch("28463", new Object[]{b});
        } else {
            injectRequestManagerFactory(b, new RequestManagerRetriever.RequestManagerFactory() {
                private static transient IpChange $ipChange;

                @Override // com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
                @NonNull
                public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "28418")) {
                        return (RequestManager) ipChange.ipc$dispatch("28418", new Object[]{this, glide, lifecycle, requestManagerTreeNode, context});
                    }
                    GlideRequestManager glideRequestManager = new GlideRequestManager(glide, lifecycle, requestManagerTreeNode, context);
                    glideRequestManager.setRequestListener(GlideRequestListenerHolder.getGlobalRequestListener());
                    return glideRequestManager;
                }
            });
        }
    }

    // GlideBuilder's factory setter is not public, so it is invoked reflectively
    public static boolean injectRequestManagerFactory(@NonNull GlideBuilder builder, @NonNull RequestManagerRetriever.RequestManagerFactory factory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28471")) {
            return ((Boolean) ipChange.ipc$dispatch("28471", new Object[]{builder, factory})).booleanValue();
        }
        try {
            // getDeclaredMethod searches only the builder's runtime class and not its
            // superclasses, so a subclass of GlideBuilder fails the lookup and the call returns
            // false.
            Method method = builder.getClass().getDeclaredMethod("setRequestManagerFactory", RequestManagerRetriever.RequestManagerFactory.class);
            method.setAccessible(true);
            method.invoke(builder, factory);
            return true;
        } catch (Throwable th) {
            // Any failure, such as a missing method, denied access or an exception thrown by the
            // setter, is swallowed and reported as false.
            return false;
        }
    }

    public static boolean isWebpAvailable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28518")) {
            return ((Boolean) ipChange.ipc$dispatch("28518", new Object[0])).booleanValue();
        }
        return webpAvailable;
    }
}
