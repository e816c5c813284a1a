/*
 * Builds and wires the layer controllers a video provider shows, in three slots: foreground,
 * center and background. Each builder picks a layer for each slot it fills, either a caller's
 * layer or a default, sometimes an anonymous subclass that appends extra beans in
 * createLayerBeans. It registers that layer with addController or addCustomLayer, then gathers the
 * observers of every built layer into one list and sets that list on each layer, so all layers
 * share the same observers. Several builders also append a PlayerEventObserver and a
 * PlayerMultiScreenListener. Many builders first reset a VideoViewImpl2 view when clearPlayer is
 * set and do nothing further for a null provider; the map builders also return the layers under
 * fixed string keys.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.function.CGestureStatusController;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.interfaces.IVideoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoLayerFactory {
    /**
     * Shared dispatch target: each method, and each anonymous layer through its own field, checks
     * support for its id first and, when supported, returns the ipc$dispatch result instead of
     * running its body.
     */
    private static transient IpChange $ipChange;

    /**
     * Builds the full three-slot setup for a provider and returns it keyed by slot; a null
     * foreground, center or background is replaced by a default. For a null provider the map comes
     * back empty and nothing is registered. createLayerMapInternal calls it when useForVideoView
     * is true.
     */
    public static Map<String, BaseVideoLayer> createLayerMap(Context context,
                                                             IVideoProvider iVideoProvider,
                                                             boolean clearPlayer,
                                                             boolean showSoundBt,
                                                             @Nullable BaseVideoLayer foreground,
                                                             @Nullable BaseVideoLayer center,
                                                             @Nullable BaseVideoLayer background) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44153")) {
            return (Map) change.ipc$dispatch("44153", new Object[]{context, iVideoProvider, Boolean.valueOf(clearPlayer), Boolean.valueOf(showSoundBt), foreground, center, background});
        }
        // Allocated before the null check so that a null provider still yields an empty, non-null
        // map.
        Map<String, BaseVideoLayer> layers = new HashMap<>();
        // The reset runs only when clearPlayer is set and the view is a VideoViewImpl2; other view
        // types are left as they are.
        if (iVideoProvider != null && (iVideoProvider.getVideoView() instanceof VideoViewImpl2) && clearPlayer) {
            ((VideoViewImpl2) iVideoProvider.getVideoView()).resetView();
        }
        if (iVideoProvider != null) {
            // One list collects every observer and is later handed to all three layers, so each
            // layer sees the other layers' observers.
            List<IObserver> observers = new ArrayList<>();
            if (foreground == null) {
                // The default foreground captures context, iVideoProvider and showSoundBt, so the
                // sound switch bean is built only when createLayerBeans runs.
                foreground = new CenterLayerController(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView()) {
                    private static transient IpChange $ipChange;

                    @Override
                    public List<PlayerLayerBean> createLayerBeans() {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "44144")) {
                            return (List) change.ipc$dispatch("44144", new Object[]{this});
                        }
                        List<PlayerLayerBean> list = super.createLayerBeans();
                        // Only this default foreground clears the layer flag; the otherwise
                        // identical default in createLayerMapWith does not.
                        setLayerFlag(false);
                        // With showSoundBt true the list gains one bean after the superclass
                        // beans, so the sound switch comes last.
                        if (showSoundBt) {
                            list.add(SoundSwitchController.newPlayerLayer(context, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView()));
                        }
                        return list;
                    }
                };
            }
            // Each layer is registered as soon as it is chosen, before any observer list exists.
            iVideoProvider.addController(CustomLayer.Foreground, foreground, null);
            if (center == null) {
                center = new PlayerLayerController(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
            }
            iVideoProvider.addController(CustomLayer.Center, center, null);
            if (background == null) {
                background = new VideoPlayerLayers(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
            }
            iVideoProvider.addController(CustomLayer.Background, background, null);
            // Observers are gathered in slot order (foreground, center, background), followed by
            // the two player-wide observers built here.
            observers.addAll(foreground.getObservers());
            observers.addAll(center.getObservers());
            observers.addAll(background.getObservers());
            observers.add(new PlayerEventObserver(iVideoProvider.getVideoView(), iVideoProvider.getVideoEnv()));
            observers.add(new PlayerMultiScreenListener(iVideoProvider.getVideoView(), iVideoProvider.getVideoEnv()));
            // The same list object is passed to all three layers.
            foreground.setObservers(observers);
            center.setObservers(observers);
            background.setObservers(observers);
            // These three string keys are the only entries, so a map from this method holds either
            // all three or none.
            layers.put("FOREGROUND_LAYER_KEY", foreground);
            layers.put("CENTER_LAYER_KEY", center);
            layers.put("BACKGROUND_LAYER_KEY", background);
        }
        return layers;
    }

    /**
     * Registers a fixed foreground, center and background for the provider and wires their shared
     * observer list, returning nothing. Unlike the map builders it has no null check and no view
     * reset, so iVideoProvider must not be null.
     */
    public static void addDefaultLayers(Context context, IVideoProvider iVideoProvider) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44156")) {
            change.ipc$dispatch("44156", new Object[]{context, iVideoProvider});
            return;
        }
        List<IObserver> observers = new ArrayList<>();
        BaseVideoLayer foreground = new VideoPlayerLayer(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
        iVideoProvider.addController(CustomLayer.Foreground, foreground, null);
        BaseVideoLayer center = new VideoLayerManager(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
        iVideoProvider.addController(CustomLayer.Center, center, null);
        BaseVideoLayer background = new VideoLayerProvider(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
        iVideoProvider.addController(CustomLayer.Background, background, null);
        // Same observer wiring as the map builders: all three layers' observers plus the event and
        // multi-screen observers, in one shared list.
        observers.addAll(foreground.getObservers());
        observers.addAll(center.getObservers());
        observers.addAll(background.getObservers());
        observers.add(new PlayerEventObserver(iVideoProvider.getVideoView(), iVideoProvider.getVideoEnv()));
        observers.add(new PlayerMultiScreenListener(iVideoProvider.getVideoView(), iVideoProvider.getVideoEnv()));
        foreground.setObservers(observers);
        center.setObservers(observers);
        background.setObservers(observers);
    }

    /**
     * Sets up a two-slot layout with foreground and center only, switching the center's gesture
     * controller to VR gesture mode 2 when it has one. Nothing is registered in the background
     * slot.
     */
    public static void addVrLayers(Context context, IVideoProvider iVideoProvider, boolean clearPlayer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44158")) {
            change.ipc$dispatch("44158", new Object[]{context, iVideoProvider, Boolean.valueOf(clearPlayer)});
            return;
        }
        if (iVideoProvider != null && (iVideoProvider.getVideoView() instanceof VideoViewImpl2) && clearPlayer) {
            ((VideoViewImpl2) iVideoProvider.getVideoView()).resetView();
        }
        if (iVideoProvider != null) {
            List<IObserver> observers = new ArrayList<>();
            BaseVideoLayer foreground = new PlayerLayerProvider2(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
            iVideoProvider.addController(CustomLayer.Foreground, foreground, null);
            BaseVideoLayer center = new VideoLayerManager(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
            // The gesture mode is set on the center layer before it is registered; when
            // findFunction returns null, the layer is registered unchanged.
            CGestureStatusController cGestureStatusController = (CGestureStatusController) center.findFunction(CGestureStatusController.class);
            if (cGestureStatusController != null) {
                cGestureStatusController.setVRGestureMode(2);
            }
            iVideoProvider.addController(CustomLayer.Center, center, null);
            // Only the two built layers contribute observers, but the two player-wide observers
            // are still appended.
            observers.addAll(foreground.getObservers());
            observers.addAll(center.getObservers());
            observers.add(new PlayerEventObserver(iVideoProvider.getVideoView(), iVideoProvider.getVideoEnv()));
            observers.add(new PlayerMultiScreenListener(iVideoProvider.getVideoView(), iVideoProvider.getVideoEnv()));
            foreground.setObservers(observers);
            center.setObservers(observers);
        }
    }

    /**
     * Adds center and background layers straight to a VideoViewImpl2 through addCustomLayer,
     * without a provider. The view is passed as both the environment and the view argument of each
     * constructor, and panoramaUserTouch goes only to the center layer. No foreground layer and no
     * PlayerEventObserver are added, and videoView must not be null.
     */
    public static void addPanoramaLayers(Context context, VideoViewImpl2 videoView, boolean panoramaUserTouch) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44161")) {
            change.ipc$dispatch("44161", new Object[]{context, videoView, Boolean.valueOf(panoramaUserTouch)});
            return;
        }
        List<IObserver> observers = new ArrayList<>();
        BaseVideoLayer center = new PanoramaCenterLayerController(context, null, videoView, videoView, panoramaUserTouch);
        videoView.addCustomLayer(CustomLayer.Center, center, null);
        BaseVideoLayer background = new VideoPlayerLayer2(context, null, videoView, videoView);
        videoView.addCustomLayer(CustomLayer.Background, background, null);
        observers.addAll(center.getObservers());
        observers.addAll(background.getObservers());
        // Only the multi-screen listener is added here, built from the same view for both
        // arguments.
        observers.add(new PlayerMultiScreenListener(videoView, videoView));
        center.setObservers(observers);
        background.setObservers(observers);
    }

    /**
     * Trace: showProviderBt is forced false, so createLayerMapInternal builds no provider or list
     * layer. With useForVideoView true, it then calls createLayerMap with all three layers null,
     * so every slot gets createLayerMap's default.
     */
    public static Map<String, BaseVideoLayer> createDefaultLayerMap(Context context, IVideoProvider iVideoProvider, boolean clearPlayer, boolean showSoundBt) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44163")) {
            return (Map) change.ipc$dispatch("44163", new Object[]{context, iVideoProvider, Boolean.valueOf(clearPlayer), Boolean.valueOf(showSoundBt)});
        }
        return createLayerMapInternal(context, iVideoProvider, clearPlayer, false, showSoundBt, true);
    }

    /**
     * Registers just a CenterOnlyLayerController in the center slot. Its observers, if it has any,
     * become its own observer list, and no player-wide observers are added.
     */
    public static void addCenterLayer(Context context, IVideoProvider iVideoProvider, boolean clearPlayer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44166")) {
            change.ipc$dispatch("44166", new Object[]{context, iVideoProvider, Boolean.valueOf(clearPlayer)});
            return;
        }
        if (iVideoProvider != null && (iVideoProvider.getVideoView() instanceof VideoViewImpl2) && clearPlayer) {
            ((VideoViewImpl2) iVideoProvider.getVideoView()).resetView();
        }
        if (iVideoProvider != null) {
            List<IObserver> observers = new ArrayList<>();
            BaseVideoLayer center = new CenterOnlyLayerController(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
            iVideoProvider.addController(CustomLayer.Center, center, null);
            // The emptiness check guards the addAll; when the layer has no observers, setObservers
            // still receives a new empty list.
            if (!CollectionUtils3.isCollectionEmpty(center.getObservers())) {
                observers.addAll(center.getObservers());
            }
            center.setObservers(observers);
        }
    }

    /**
     * Main-view preset: resets the view (clearPlayer true), omits the sound switch, lets
     * createLayerMapWith pick its default foreground and center, and supplies a background that
     * appends a first-frame controls bean. iVideoProvider is dereferenced before delegating, so it
     * must not be null even though createLayerMapWith tolerates null.
     */
    public static Map<String, BaseVideoLayer> createMainLayerMap(@NonNull Context context, @NonNull IVideoProvider iVideoProvider) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44171")) {
            return (Map) change.ipc$dispatch("44171", new Object[]{context, iVideoProvider});
        }
        IVideoEnv videoEnv = iVideoProvider.getVideoEnv();
        IVideoView videoView = iVideoProvider.getVideoView();
        return createLayerMapWith(context, iVideoProvider, true, false, null, null, new PlayerLayerVideoView(context, null, videoEnv, videoView) {
            private static transient IpChange $ipChange;

            @Override
            @NonNull
            public List<PlayerLayerBean> createLayerBeans() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "44137")) {
                    return (List) change.ipc$dispatch("44137", new Object[]{this});
                }
                List<PlayerLayerBean> list = super.createLayerBeans();
                // The bean is appended after the superclass beans and is built from this layer's
                // own context, view and environment fields, with the flag set to true.
                list.add(PlayerControllerFactory.createFirstFrameControlsBean(this.context, this.videoView, this.videoEnv, true));
                return list;
            }
        });
    }

    /**
     * Same flow as createLayerMap, differing only in defaults: the default foreground leaves the
     * layer flag untouched, the default center is a VideoLayerManager and the default background
     * is a PlayerLayerVideoView. A null provider gives an empty map with nothing registered.
     */
    public static Map<String, BaseVideoLayer> createLayerMapWith(Context context,
                                                                 IVideoProvider iVideoProvider,
                                                                 boolean clearPlayer,
                                                                 boolean showSoundBt,
                                                                 @Nullable BaseVideoLayer foreground,
                                                                 @Nullable BaseVideoLayer center,
                                                                 @Nullable BaseVideoLayer background) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44186")) {
            return (Map) change.ipc$dispatch("44186", new Object[]{context, iVideoProvider, Boolean.valueOf(clearPlayer), Boolean.valueOf(showSoundBt), foreground, center, background});
        }
        Map<String, BaseVideoLayer> layers = new HashMap<>();
        if (iVideoProvider != null && (iVideoProvider.getVideoView() instanceof VideoViewImpl2) && clearPlayer) {
            ((VideoViewImpl2) iVideoProvider.getVideoView()).resetView();
        }
        if (iVideoProvider != null) {
            List<IObserver> observers = new ArrayList<>();
            if (foreground == null) {
                // Anonymous default foreground; the sound switch bean is appended after the
                // superclass beans only when showSoundBt is true.
                foreground = new CenterLayerController(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView()) {
                    private static transient IpChange $ipChange;

                    @Override
                    public List<PlayerLayerBean> createLayerBeans() {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "44142")) {
                            return (List) change.ipc$dispatch("44142", new Object[]{this});
                        }
                        List<PlayerLayerBean> list = super.createLayerBeans();
                        if (showSoundBt) {
                            list.add(SoundSwitchController.newPlayerLayer(context, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView()));
                        }
                        return list;
                    }
                };
            }
            iVideoProvider.addController(CustomLayer.Foreground, foreground, null);
            if (center == null) {
                center = new VideoLayerManager(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
            }
            iVideoProvider.addController(CustomLayer.Center, center, null);
            if (background == null) {
                background = new PlayerLayerVideoView(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
            }
            iVideoProvider.addController(CustomLayer.Background, background, null);
            observers.addAll(foreground.getObservers());
            observers.addAll(center.getObservers());
            observers.addAll(background.getObservers());
            // The two player-wide observers are new instances on every call and come after all
            // layer observers.
            observers.add(new PlayerEventObserver(iVideoProvider.getVideoView(), iVideoProvider.getVideoEnv()));
            observers.add(new PlayerMultiScreenListener(iVideoProvider.getVideoView(), iVideoProvider.getVideoEnv()));
            foreground.setObservers(observers);
            center.setObservers(observers);
            background.setObservers(observers);
            // Keys match those of createLayerMap, so results of both builders can be read the same
            // way.
            layers.put("FOREGROUND_LAYER_KEY", foreground);
            layers.put("CENTER_LAYER_KEY", center);
            layers.put("BACKGROUND_LAYER_KEY", background);
        }
        return layers;
    }

    /**
     * With showProviderBt true, all three slots get fixed layers (PlayerLayerProvider,
     * PlayerLayerList, VideoPlayerLayers); with it false, all three are null and
     * createLayerMapWith fills in its defaults. The provider is only dereferenced inside the true
     * branches, so a null provider with showProviderBt false still returns an empty map.
     */
    public static Map<String, BaseVideoLayer> createLayerMapWithOptions(Context context, IVideoProvider iVideoProvider, boolean clearPlayer, boolean showProviderBt, boolean showSoundBt) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44175")) {
            return (Map) change.ipc$dispatch("44175", new Object[]{context, iVideoProvider, Boolean.valueOf(clearPlayer), Boolean.valueOf(showProviderBt), Boolean.valueOf(showSoundBt)});
        }
        return createLayerMapWith(context, iVideoProvider, clearPlayer, showSoundBt,
                showProviderBt ? new PlayerLayerProvider(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView()) : null,
                showProviderBt ? new PlayerLayerList(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView()) : null,
                showProviderBt ? new VideoPlayerLayers(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView()) : null);
    }

    /**
     * Builds the foreground and center layers only when showProviderBt is set, always leaves
     * background null for the callee's default, and picks the callee by useForVideoView: true goes
     * to createLayerMap, false to createLayerMapWith. Example: showProviderBt false and
     * useForVideoView false give createLayerMapWith's three defaults.
     */
    public static Map<String, BaseVideoLayer> createLayerMapInternal(Context context, IVideoProvider iVideoProvider, boolean clearPlayer, boolean showProviderBt, boolean showSoundBt, boolean useForVideoView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44180")) {
            return (Map) change.ipc$dispatch("44180", new Object[]{context, iVideoProvider, Boolean.valueOf(clearPlayer), Boolean.valueOf(showProviderBt), Boolean.valueOf(showSoundBt), Boolean.valueOf(useForVideoView)});
        }
        PlayerLayerProvider playerLayerProvider = null;
        if (showProviderBt) {
            playerLayerProvider = new PlayerLayerProvider(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
        }
        PlayerLayerList playerLayerList = null;
        if (showProviderBt) {
            playerLayerList = new PlayerLayerList(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
        }
        // The two callees differ only in which defaults fill the null slots; supplied layers are
        // handled the same way by both.
        if (useForVideoView) {
            return createLayerMap(context, iVideoProvider, clearPlayer, showSoundBt, playerLayerProvider, playerLayerList, null);
        }
        return createLayerMapWith(context, iVideoProvider, clearPlayer, showSoundBt, playerLayerProvider, playerLayerList, null);
    }

    /**
     * Registers one anonymous PlaybackLayerProvider in the center slot that appends the sound
     * switch bean when showSoundBt is true; observer handling matches addCenterLayer.
     */
    public static void addCenterLayerWithInfo(Context context, IVideoProvider iVideoProvider, boolean clearPlayer, boolean showSoundBt) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44190")) {
            change.ipc$dispatch("44190", new Object[]{context, iVideoProvider, Boolean.valueOf(clearPlayer), Boolean.valueOf(showSoundBt)});
            return;
        }
        if (iVideoProvider != null && (iVideoProvider.getVideoView() instanceof VideoViewImpl2) && clearPlayer) {
            ((VideoViewImpl2) iVideoProvider.getVideoView()).resetView();
        }
        if (iVideoProvider != null) {
            List<IObserver> observers = new ArrayList<>();
            BaseVideoLayer center = new PlaybackLayerProvider(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView()) {
                private static transient IpChange $ipChange;

                @Override
                public List<PlayerLayerBean> createLayerBeans() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "44149")) {
                        return (List) change.ipc$dispatch("44149", new Object[]{this});
                    }
                    List<PlayerLayerBean> list = super.createLayerBeans();
                    if (showSoundBt) {
                        list.add(SoundSwitchController.newPlayerLayer(context, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView()));
                    }
                    return list;
                }
            };
            iVideoProvider.addController(CustomLayer.Center, center, null);
            if (!CollectionUtils3.isCollectionEmpty(center.getObservers())) {
                observers.addAll(center.getObservers());
            }
            center.setObservers(observers);
        }
    }

    /**
     * Adds a PlaybackLayerProvider center and a DefaultVideoController foreground, passing
     * backFuntionEvent to the foreground's constructor in the position where other layers receive
     * null. Center observers are collected before the foreground is built, then the combined list
     * goes to both layers. No background and no player-wide observers are added.
     */
    public static void addCenterAndForegroundLayers(Context context, IVideoProvider iVideoProvider, boolean clearPlayer, @Nullable IObserver backFuntionEvent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44195")) {
            change.ipc$dispatch("44195", new Object[]{context, iVideoProvider, Boolean.valueOf(clearPlayer), backFuntionEvent});
            return;
        }
        if (iVideoProvider != null && (iVideoProvider.getVideoView() instanceof VideoViewImpl2) && clearPlayer) {
            ((VideoViewImpl2) iVideoProvider.getVideoView()).resetView();
        }
        // Created before the null check, unlike in the other builders; with a null provider it is
        // simply unused.
        List<IObserver> observers = new ArrayList<>();
        if (iVideoProvider != null) {
            BaseVideoLayer center = new PlaybackLayerProvider(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
            iVideoProvider.addController(CustomLayer.Center, center, null);
            if (!CollectionUtils3.isCollectionEmpty(center.getObservers())) {
                observers.addAll(center.getObservers());
            }
            BaseVideoLayer foreground = new DefaultVideoController(context, backFuntionEvent, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
            iVideoProvider.addController(CustomLayer.Foreground, foreground, null);
            if (!CollectionUtils3.isCollectionEmpty(foreground.getObservers())) {
                observers.addAll(foreground.getObservers());
            }
            // Both setObservers calls come after both layers are registered and collected, so the
            // shared list holds center's observers followed by foreground's.
            center.setObservers(observers);
            foreground.setObservers(observers);
        }
    }

    /**
     * Registers a center PlayStateLayer2 whose bean list grows by one bean per enabled flag,
     * always in the order loop, sound, live status, audio focus. Example: with showLoopBt and
     * showExtraBt true and the others false, the list is the superclass beans, then the loop bean,
     * then the audio focus bean.
     */
    public static void addCenterLayerWithOverlays(Context context, IVideoProvider iVideoProvider, boolean clearPlayer, boolean showLoopBt, boolean showSoundBt, boolean showLiveBt, boolean showExtraBt) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44201")) {
            change.ipc$dispatch("44201", new Object[]{context, iVideoProvider, Boolean.valueOf(clearPlayer), Boolean.valueOf(showLoopBt), Boolean.valueOf(showSoundBt), Boolean.valueOf(showLiveBt), Boolean.valueOf(showExtraBt)});
            return;
        }
        if (iVideoProvider != null && (iVideoProvider.getVideoView() instanceof VideoViewImpl2) && clearPlayer) {
            ((VideoViewImpl2) iVideoProvider.getVideoView()).resetView();
        }
        if (iVideoProvider != null) {
            List<IObserver> observers = new ArrayList<>();
            BaseVideoLayer center = new PlayStateLayer2(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView()) {
                private static transient IpChange $ipChange;

                @Override
                public List<PlayerLayerBean> createLayerBeans() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "44146")) {
                        return (List) change.ipc$dispatch("44146", new Object[]{this});
                    }
                    List<PlayerLayerBean> list = super.createLayerBeans();
                    if (showLoopBt) {
                        // The loop and sound beans take their context, view and environment from
                        // the factory arguments captured by this anonymous class.
                        list.add(PlayerControllerFactory.createLoopBean(context, iVideoProvider.getVideoView(), iVideoProvider.getVideoEnv()));
                    }
                    if (showSoundBt) {
                        list.add(SoundSwitchController.newPlayerLayer(context, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView()));
                    }
                    if (showLiveBt) {
                        // Unlike the other beans, the live status bean is built from this layer's
                        // own context and videoEnv, not from the factory arguments.
                        list.add(LiveStatusView2.createPlayerLayer(this.context, this.videoEnv));
                    }
                    if (showExtraBt) {
                        // Mixes sources: the layer's own context with the provider's view and
                        // environment.
                        list.add(PlayerControllerFactory.createAudioFocusBean(this.context, iVideoProvider.getVideoView(), iVideoProvider.getVideoEnv()));
                    }
                    return list;
                }
            };
            iVideoProvider.addController(CustomLayer.Center, center, null);
            if (!CollectionUtils3.isCollectionEmpty(center.getObservers())) {
                observers.addAll(center.getObservers());
            }
            // Only the center layer's own observers are wired; no player-wide observers are
            // appended.
            center.setObservers(observers);
        }
    }

    /**
     * Same two-slot VR setup as addVrLayers, except that the foreground is a PlayerLayerProvider3
     * instead of a PlayerLayerProvider2. The center's gesture controller, if found, is put in VR
     * gesture mode 2 before registration.
     */
    public static void addForegroundVrLayers(Context context, IVideoProvider iVideoProvider, boolean clearPlayer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44209")) {
            change.ipc$dispatch("44209", new Object[]{context, iVideoProvider, Boolean.valueOf(clearPlayer)});
            return;
        }
        if (iVideoProvider != null && (iVideoProvider.getVideoView() instanceof VideoViewImpl2) && clearPlayer) {
            ((VideoViewImpl2) iVideoProvider.getVideoView()).resetView();
        }
        if (iVideoProvider != null) {
            List<IObserver> observers = new ArrayList<>();
            BaseVideoLayer foreground = new PlayerLayerProvider3(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
            iVideoProvider.addController(CustomLayer.Foreground, foreground, null);
            BaseVideoLayer center = new VideoLayerManager(context, null, iVideoProvider.getVideoEnv(), iVideoProvider.getVideoView());
            CGestureStatusController cGestureStatusController = (CGestureStatusController) center.findFunction(CGestureStatusController.class);
            if (cGestureStatusController != null) {
                cGestureStatusController.setVRGestureMode(2);
            }
            iVideoProvider.addController(CustomLayer.Center, center, null);
            // No background slot is filled, so only two layers share the observer list.
            observers.addAll(foreground.getObservers());
            observers.addAll(center.getObservers());
            observers.add(new PlayerEventObserver(iVideoProvider.getVideoView(), iVideoProvider.getVideoEnv()));
            observers.add(new PlayerMultiScreenListener(iVideoProvider.getVideoView(), iVideoProvider.getVideoEnv()));
            foreground.setObservers(observers);
            center.setObservers(observers);
        }
    }
}
