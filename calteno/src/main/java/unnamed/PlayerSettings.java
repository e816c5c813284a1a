/*
 * A mutable set of player and source options, mostly booleans whose defaults are set in the field
 * declarations, plus four per-gesture direction masks. Many getter and setter pairs read or write
 * a field whose name differs from the accessor's, so callers must go by the accessor: getAutoPlay,
 * for example, reads backgroundPlay. isGestureEnabled joins a gesture's on/off switch with its
 * direction mask, and setPanGestures, setPinchGestures and setGestureBits edit the masks of all
 * four gestures at once. The accessors down to setGestureBits first check the instant runtime for
 * a replacement keyed by an id string; the later ones assign and return fields directly.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class PlayerSettings {
    private static transient IpChange $ipChange;
    /**
     * A boolean that starts false and backs getFullscreen and setFullscreen; the float rate field
     * is playbackRate2.
     */
    public boolean playbackRate = false;
    /**
     * Backs getControlsLocked and setControlsLocked, not getFullscreen.
     */
    public boolean fullscreen;
    /**
     * On by default and read by both getShowControls and isMenuEnabled, so setShowControls(false)
     * changes both answers.
     */
    public boolean showControls = true;
    public boolean seekable;
    public boolean stretchToFill = true;
    /**
     * Backs getFitWindow and setFitWindow; getKeepScreenOn reads fitWindow instead.
     */
    public boolean keepScreenOn;
    /**
     * Backs getLoopEnabled and setLoopEnabled; getAutoPlay reads backgroundPlay instead.
     */
    public boolean autoPlay;
    /**
     * Starts false and backs getPipEnabled and setPipEnabled; the swipe-seek switch that
     * isGestureEnabled reads is swipeSeekEnabled2.
     */
    public boolean swipeSeekEnabled = false;
    /**
     * Gesture 0's on/off switch in isGestureEnabled, on by default and set by setSwipeSeekEnabled
     * or setGestureEnabled.
     */
    public boolean swipeSeekEnabled2 = true;
    /**
     * Direction mask for gesture 0. Each of the four masks starts at 1, so only direction bit 1
     * passes until setGestureBits or a flags setter changes it.
     */
    public int swipeSeekFlags = 1;
    /**
     * The switch and mask pairs below serve gestures 1, 2 and 3 in isGestureEnabled, in that
     * order, and all start as on with mask 1.
     */
    public boolean panEnabled = true;
    public int panFlags = 1;
    public boolean pinchEnabled = true;
    public int pinchFlags = 1;
    public boolean rotateEnabled = true;
    public int rotateFlags = 1;
    /**
     * Starts as landscape, so isLandscape is true and isForcePortrait false until setOrientation
     * changes it; both compare from the literal, so null or any other string makes both false.
     */
    public String orientation = "landscape";
    /**
     * Written by setRotationLocked and returned as it stands by isScreenRotateEnabled.
     */
    public boolean rotationLocked;
    public boolean mirror;
    /**
     * Backs getBackgroundPlay and setBackgroundPlay.
     */
    public boolean backgroundPlay2;
    /**
     * Backs getAutoPlay and setAutoPlay, not the background-play accessors.
     */
    public boolean backgroundPlay;
    /**
     * Backs getMuted and setMuted.
     */
    public boolean pipEnabled;
    public boolean doubleTapSeek;
    /**
     * On by default; getRetainPosition and setRetainPosition read and write it.
     */
    public boolean retainPosition = true;
    /**
     * Backs getKeepScreenOn and setKeepScreenOn.
     */
    public boolean fitWindow;
    public float playbackRate2 = 0.0f;
    /**
     * Two separate progress flags, both on by default: showProgress goes through getShowProgress
     * and setShowProgress, and progressVisible through getProgressVisible and setProgressVisible,
     * so changing one leaves the other as it was.
     */
    public boolean showProgress = true;
    public boolean progressVisible = true;
    public boolean nightMode;
    public boolean autoHide;
    public boolean showBattery = true;
    public boolean showClock;
    /**
     * Set by setShowTitle and read back through isTopBarVisible.
     */
    public boolean showTitle;
    public boolean showNetwork = true;
    public boolean showPlayButton = true;
    public boolean compact;
    public boolean looping;
    /**
     * Set by setFeatureEnabled and read back through isPanelEnabled.
     */
    public boolean featureEnabled;
    public boolean destroyOnExitFullScreen;
    public boolean independentExtendLayer;
    public boolean miniScreenPlayEnabled;
    /**
     * On mobile data the network controller pauses the player unless the source turned this off.
     */
    public boolean mobileNetworkCheckEnabled = true;
    /** The page kind the source is played in (VideoSourceBuilder.withOptionIntTwo). */
    public int pageKind;
    /** Go on to the collection's next video when this one ends. */
    public boolean autoContinuePlay;
    /** Play the opening ad before the video. */
    public boolean beginVideoAds;
    /** Set on by the web page's embedded video; no part of the code reads it. */
    public boolean flagM;

    public boolean getAutoPlay() {
        IpChange change = $ipChange;
        // When AndroidInstantRuntime supports this method's id, the arguments go to the dispatched
        // change and its Boolean result is returned in place of the field. The same check, each
        // with its own id, opens every accessor down to setGestureBits; a dispatched setter
        // returns without assigning.
        if (AndroidInstantRuntime.support(change, "19191")) {
            return (Boolean) change.ipc$dispatch("19191", new Object[]{this});
        }
        // Returns backgroundPlay, the field that setAutoPlay writes.
        return backgroundPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20357")) {
            change.ipc$dispatch("20357", new Object[]{this, autoPlay});
            return;
        }
        // Writes backgroundPlay, so getAutoPlay reads this value back, while the autoPlay field is
        // left alone.
        this.backgroundPlay = autoPlay;
    }

    public boolean getBackgroundPlay() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18530")) {
            return (Boolean) change.ipc$dispatch("18530", new Object[]{this});
        }
        // Returns backgroundPlay2, the field that setBackgroundPlay writes.
        return backgroundPlay2;
    }

    public void setBackgroundPlay(boolean backgroundPlay) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19199")) {
            change.ipc$dispatch("19199", new Object[]{this, backgroundPlay});
            return;
        }
        this.backgroundPlay2 = backgroundPlay;
    }

    public boolean getPipEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18558")) {
            return (Boolean) change.ipc$dispatch("18558", new Object[]{this});
        }
        // Returns swipeSeekEnabled; no gesture check reads this field.
        return swipeSeekEnabled;
    }

    public void setPipEnabled(boolean pipEnabled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19210")) {
            change.ipc$dispatch("19210", new Object[]{this, pipEnabled});
            return;
        }
        // Writes swipeSeekEnabled, which getPipEnabled reads back.
        this.swipeSeekEnabled = pipEnabled;
    }

    public boolean getKeepScreenOn() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18598")) {
            return (Boolean) change.ipc$dispatch("18598", new Object[]{this});
        }
        // Returns fitWindow, the field that setKeepScreenOn writes.
        return fitWindow;
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19223")) {
            change.ipc$dispatch("19223", new Object[]{this, keepScreenOn});
            return;
        }
        this.fitWindow = keepScreenOn;
    }

    public boolean getFullscreen() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18607")) {
            return (Boolean) change.ipc$dispatch("18607", new Object[]{this});
        }
        // Returns the boolean playbackRate field, which starts false.
        return playbackRate;
    }

    public void setFullscreen(boolean fullscreen) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19300")) {
            change.ipc$dispatch("19300", new Object[]{this, fullscreen});
            return;
        }
        playbackRate = fullscreen;
    }

    public boolean isLandscape() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18668")) {
            return (Boolean) change.ipc$dispatch("18668", new Object[]{this});
        }
        // Compares from the literal, so a null orientation gives false.
        return "landscape".equals(orientation);
    }

    public void setPanGestures(boolean enabled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19345")) {
            change.ipc$dispatch("19345", new Object[]{this, enabled});
            return;
        }
        // Sets or clears direction bit 1 on all four masks, not only the pan mask. Example: from
        // the defaults, setPanGestures(false) turns every mask from 1 to 0, so isGestureEnabled
        // answers false for direction 1 on any gesture.
        setGestureBits(enabled, 1);
    }

    public void setOrientation(String orientation) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19378")) {
            change.ipc$dispatch("19378", new Object[]{this, orientation});
            return;
        }
        this.orientation = orientation;
    }

    public boolean getFitWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18688")) {
            return (Boolean) change.ipc$dispatch("18688", new Object[]{this});
        }
        // Returns keepScreenOn, the field that setFitWindow writes.
        return keepScreenOn;
    }

    public void setFitWindow(boolean fitWindow) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19395")) {
            change.ipc$dispatch("19395", new Object[]{this, fitWindow});
            return;
        }
        this.keepScreenOn = fitWindow;
    }

    /**
     * Replaces the whole mask; setGestureBits also goes through this setter when it edits one bit.
     */
    public void setPinchFlags(int pinchFlags) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19493")) {
            change.ipc$dispatch("19493", new Object[]{this, pinchFlags});
            return;
        }
        this.pinchFlags = pinchFlags;
    }

    public void setSwipeSeekEnabled(boolean swipeSeekEnabled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19539")) {
            change.ipc$dispatch("19539", new Object[]{this, swipeSeekEnabled});
            return;
        }
        // Writes swipeSeekEnabled2, gesture 0's switch, not the swipeSeekEnabled field.
        this.swipeSeekEnabled2 = swipeSeekEnabled;
    }

    public void setSwipeSeekFlags(int swipeSeekFlags) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19548")) {
            change.ipc$dispatch("19548", new Object[]{this, swipeSeekFlags});
            return;
        }
        this.swipeSeekFlags = swipeSeekFlags;
    }

    public void setRotateFlags(int rotateFlags) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19594")) {
            change.ipc$dispatch("19594", new Object[]{this, rotateFlags});
            return;
        }
        this.rotateFlags = rotateFlags;
    }

    public void setPanFlags(int panFlags) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19671")) {
            change.ipc$dispatch("19671", new Object[]{this, panFlags});
            return;
        }
        this.panFlags = panFlags;
    }

    public void setPinchGestures(boolean enabled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19734")) {
            change.ipc$dispatch("19734", new Object[]{this, enabled});
            return;
        }
        // Sets or clears direction bit 2 on all four masks. Example: from the defaults,
        // setPinchGestures(true) turns every mask from 1 to 3, so direction 2 now passes for every
        // gesture that is switched on.
        setGestureBits(enabled, 2);
    }

    public boolean getProgressVisible() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18736")) {
            return (Boolean) change.ipc$dispatch("18736", new Object[]{this});
        }
        // Reads progressVisible, which is independent of showProgress.
        return progressVisible;
    }

    public void setProgressVisible(boolean showProgress) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19743")) {
            change.ipc$dispatch("19743", new Object[]{this, showProgress});
            return;
        }
        this.progressVisible = showProgress;
    }

    public boolean isScreenRotateEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18764")) {
            return (Boolean) change.ipc$dispatch("18764", new Object[]{this});
        }
        // Returns rotationLocked unchanged, so setRotationLocked(true) reads back here as true.
        return rotationLocked;
    }

    public void setRotationLocked(boolean rotationLocked) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19798")) {
            change.ipc$dispatch("19798", new Object[]{this, rotationLocked});
            return;
        }
        this.rotationLocked = rotationLocked;
    }

    public boolean getSeekable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18770")) {
            return (Boolean) change.ipc$dispatch("18770", new Object[]{this});
        }
        return seekable;
    }

    public void setSeekable(boolean seekable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19818")) {
            change.ipc$dispatch("19818", new Object[]{this, seekable});
            return;
        }
        this.seekable = seekable;
    }

    public boolean getNightMode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18803")) {
            return (Boolean) change.ipc$dispatch("18803", new Object[]{this});
        }
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19860")) {
            change.ipc$dispatch("19860", new Object[]{this, nightMode});
            return;
        }
        this.nightMode = nightMode;
    }

    public boolean getShowProgress() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18812")) {
            return (Boolean) change.ipc$dispatch("18812", new Object[]{this});
        }
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19928")) {
            change.ipc$dispatch("19928", new Object[]{this, showProgress});
            return;
        }
        this.showProgress = showProgress;
    }

    public boolean getDoubleTapSeek() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18854")) {
            return (Boolean) change.ipc$dispatch("18854", new Object[]{this});
        }
        return doubleTapSeek;
    }

    public void setDoubleTapSeek(boolean doubleTapSeek) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19949")) {
            change.ipc$dispatch("19949", new Object[]{this, doubleTapSeek});
            return;
        }
        this.doubleTapSeek = doubleTapSeek;
    }

    public boolean getShowPlayButton() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18858")) {
            return (Boolean) change.ipc$dispatch("18858", new Object[]{this});
        }
        return showPlayButton;
    }

    public boolean getShowControls() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18928")) {
            return (Boolean) change.ipc$dispatch("18928", new Object[]{this});
        }
        return showControls;
    }

    public void setShowControls(boolean showControls) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19956")) {
            change.ipc$dispatch("19956", new Object[]{this, showControls});
            return;
        }
        this.showControls = showControls;
    }

    public boolean getCompact() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18958")) {
            return (Boolean) change.ipc$dispatch("18958", new Object[]{this});
        }
        return compact;
    }

    public void setCompact(boolean compact) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19964")) {
            change.ipc$dispatch("19964", new Object[]{this, compact});
            return;
        }
        this.compact = compact;
    }

    public boolean getControlsLocked() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18972")) {
            return (Boolean) change.ipc$dispatch("18972", new Object[]{this});
        }
        // Returns the fullscreen field, which setControlsLocked writes.
        return fullscreen;
    }

    public void setControlsLocked(boolean controlsLocked) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19997")) {
            change.ipc$dispatch("19997", new Object[]{this, controlsLocked});
            return;
        }
        this.fullscreen = controlsLocked;
    }

    public boolean getLoopEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18979")) {
            return (Boolean) change.ipc$dispatch("18979", new Object[]{this});
        }
        // Returns the autoPlay field, which setLoopEnabled writes.
        return autoPlay;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20066")) {
            change.ipc$dispatch("20066", new Object[]{this, loopEnabled});
            return;
        }
        this.autoPlay = loopEnabled;
    }

    public boolean getMuted() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19033")) {
            return (Boolean) change.ipc$dispatch("19033", new Object[]{this});
        }
        // Returns the pipEnabled field, which setMuted writes.
        return pipEnabled;
    }

    public void setMuted(boolean muted) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20106")) {
            change.ipc$dispatch("20106", new Object[]{this, muted});
            return;
        }
        this.pipEnabled = muted;
    }

    public boolean getRetainPosition() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19048")) {
            return (Boolean) change.ipc$dispatch("19048", new Object[]{this});
        }
        return retainPosition;
    }

    public void setRetainPosition(boolean resumeFromPrevious) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20143")) {
            change.ipc$dispatch("20143", new Object[]{this, resumeFromPrevious});
            return;
        }
        this.retainPosition = resumeFromPrevious;
    }

    public boolean getStretchToFill() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19053")) {
            return (Boolean) change.ipc$dispatch("19053", new Object[]{this});
        }
        // On by default.
        return stretchToFill;
    }

    public void setStretchToFill(boolean stretchToFill) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20170")) {
            change.ipc$dispatch("20170", new Object[]{this, stretchToFill});
            return;
        }
        this.stretchToFill = stretchToFill;
    }

    public boolean getShowBattery() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19065")) {
            return (Boolean) change.ipc$dispatch("19065", new Object[]{this});
        }
        // On by default, like showNetwork.
        return showBattery;
    }

    public void setShowBattery(boolean showBattery) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20177")) {
            change.ipc$dispatch("20177", new Object[]{this, showBattery});
            return;
        }
        this.showBattery = showBattery;
    }

    public boolean getShowClock() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19071")) {
            return (Boolean) change.ipc$dispatch("19071", new Object[]{this});
        }
        return showClock;
    }

    public void setShowClock(boolean showClock) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20216")) {
            change.ipc$dispatch("20216", new Object[]{this, showClock});
            return;
        }
        this.showClock = showClock;
    }

    public boolean getShowNetwork() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19126")) {
            return (Boolean) change.ipc$dispatch("19126", new Object[]{this});
        }
        return showNetwork;
    }

    public void setShowNetwork(boolean showNetwork) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20253")) {
            change.ipc$dispatch("20253", new Object[]{this, showNetwork});
            return;
        }
        this.showNetwork = showNetwork;
    }

    public boolean getAutoHide() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19149")) {
            return (Boolean) change.ipc$dispatch("19149", new Object[]{this});
        }
        return autoHide;
    }

    public void setAutoHide(boolean autoHide) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20285")) {
            change.ipc$dispatch("20285", new Object[]{this, autoHide});
            return;
        }
        this.autoHide = autoHide;
    }

    public boolean getMirror() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19159")) {
            return (Boolean) change.ipc$dispatch("19159", new Object[]{this});
        }
        return mirror;
    }

    public void setMirror(boolean mirror) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20303")) {
            change.ipc$dispatch("20303", new Object[]{this, mirror});
            return;
        }
        this.mirror = mirror;
    }

    public void setShowTitle(boolean showTitle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20329")) {
            change.ipc$dispatch("20329", new Object[]{this, showTitle});
            return;
        }
        this.showTitle = showTitle;
    }

    /**
     * Tests direction as a mask, so a direction with several bits passes when any one of them is
     * set in the gesture's mask. Example: with the defaults, isGestureEnabled(1, 1) is true
     * because panEnabled is on and 1 & 1 is 1, while isGestureEnabled(1, 2) is false because 1 & 2
     * is 0.
     */
    public boolean isGestureEnabled(int gesture, int direction) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18695")) {
            return (Boolean) change.ipc$dispatch("18695", new Object[]{this, gesture, direction});
        }
        switch (gesture) {
            case 0:
                return swipeSeekEnabled2 && ((swipeSeekFlags & direction) != 0);

            case 1:
                return panEnabled && ((panFlags & direction) != 0);

            case 2:
                return pinchEnabled && ((pinchFlags & direction) != 0);

            case 3:
                return rotateEnabled && ((rotateFlags & direction) != 0);

            default:
                // A gesture outside 0 to 3 is reported through AssertUtil.failWith; if that call
                // returns, the answer is false.
                AssertUtil.failWith("Invalid gesture:" + gesture);
                return false;
        }
    }

    // Sets or clears the given direction bits on every gesture's flags.
    public final void setGestureBits(boolean flag, int bits) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20057")) {
            change.ipc$dispatch("20057", new Object[]{this, flag, bits});
            return;
        }
        // Each mask is written through its own setter, so each write passes that setter's runtime
        // check. Example: with all masks at 1, setGestureBits(true, 2) makes each 3, and
        // setGestureBits(false, 1) then leaves each at 2.
        if (flag) {
            setSwipeSeekFlags(swipeSeekFlags | bits);
            setPanFlags(panFlags | bits);
            setPinchFlags(pinchFlags | bits);
            setRotateFlags(rotateFlags | bits);
        } else {
            setSwipeSeekFlags(swipeSeekFlags & ~bits);
            setPanFlags(panFlags & ~bits);
            setPinchFlags(pinchFlags & ~bits);
            setRotateFlags(rotateFlags & ~bits);
        }
    }


    /**
     * From here to the end, the methods have no runtime dispatch check and just assign or return
     * their field.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setFeatureEnabled(boolean featureEnabled) {
        this.featureEnabled = featureEnabled;
    }

    /** More than one definition to pick from, as the definition switch finds. */
    public boolean multiDefinition;

    public void setMultiDefinition(boolean multiDefinition) {
        this.multiDefinition = multiDefinition;
    }

    /** The top bar's title row, as withShowTitle sets it. */
    public boolean isTopBarVisible() {
        return showTitle;
    }

    /** The top bar's panel buttons, as withFeatureEnabled sets them. */
    public boolean isPanelEnabled() {
        return featureEnabled;
    }

    /** The top bar's more menu goes with the controls. */
    public boolean isMenuEnabled() {
        return showControls;
    }

    public boolean isDestroyOnExitFullScreen() {
        return destroyOnExitFullScreen;
    }

    public boolean isIndependentExtendLayer() {
        return independentExtendLayer;
    }

    public boolean isMobileNetworkCheckEnabled() {
        return mobileNetworkCheckEnabled;
    }

    public void setMobileNetworkCheckEnabled(boolean enabled) {
        this.mobileNetworkCheckEnabled = enabled;
    }

    public boolean isMiniScreenPlayEnabled() {
        return miniScreenPlayEnabled;
    }

    public boolean isForcePortrait() {
        // True only for the exact string portrait; the default landscape and null give false.
        return "portrait".equals(orientation);
    }

    /**
     * Turns the four gesture switches that isGestureEnabled reads on or off together; the
     * direction masks stay as they are.
     */
    public void setGestureEnabled(boolean enabled) {
        // Because the masks are untouched, switching the gestures back on restores whichever
        // directions were set before.
        swipeSeekEnabled2 = enabled;
        panEnabled = enabled;
        pinchEnabled = enabled;
        rotateEnabled = enabled;
    }

    /**
     * Whether the source carries a begin ad and an end ad; CADShowFunction counts them.
     */
    public boolean showBeginAd;
    public boolean showEndAd;

    public boolean isShowBeginAd() {
        return showBeginAd;
    }

    public boolean isShowEndAd() {
        return showEndAd;
    }

    /**
     * A source whose address must be signed first asks AuthUrlController to fetch it before play.
     */
    public boolean authUrlEnabled;
    /**
     * Neither auth field has a setter here, so both start false until they are assigned directly.
     */
    public boolean authUrlRequired;

    public boolean isAuthUrlEnabled() {
        return authUrlEnabled;
    }

    public boolean isAuthUrlRequired() {
        return authUrlRequired;
    }

    /**
     * Set when the definition a retry plays still waits for its signed addresses.
     */
    public boolean pendingValues;

    public void setPendingValues(boolean pendingValues) {
        this.pendingValues = pendingValues;
    }

    /**
     * A live-shift source plays its direct address while this is on.
     */
    public boolean directPlayback;

    public void setDirectPlayback(boolean directPlayback) {
        this.directPlayback = directPlayback;
    }

    /**
     * Whether the status bar shows dark text again when a portrait full screen is left.
     */
    public boolean exitFullScreenStatusBarLight;

    public boolean isExitFullScreenStatusBarLight() {
        return exitFullScreenStatusBarLight;
    }

    /**
     * The player's extra buttons a feed card turns off (content types 6 and 7), and the
     * subtitle switch a source with a WebVTT track turns on.
     */
    public boolean shareEnabled = true;
    /**
     * favEnabled and the three fields after it start on, like shareEnabled, so each button shows
     * until its setter turns it off; subtitleEnabled starts off and has no setter here.
     */
    public boolean favEnabled = true;
    public boolean posterEnabled = true;
    public boolean downloadEnabled = true;
    public boolean posterShareEnabled = true;
    public boolean subtitleEnabled;
    /**
     * Set off by the feed's live card; no part of the code reads it.
     */
    public boolean flagU = true;
    /**
     * Set off by the short-video player; no part of the code reads it.
     */
    public boolean liveFlag = true;

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    /**
     * Read back through isShowStar.
     */
    public void setFavEnabled(boolean favEnabled) {
        this.favEnabled = favEnabled;
    }

    /** Whether the video share panel offers the favourite item. */
    public boolean isShowStar() {
        return favEnabled;
    }

    public void setPosterEnabled(boolean posterEnabled) {
        this.posterEnabled = posterEnabled;
    }

    public void setDownloadEnabled(boolean downloadEnabled) {
        this.downloadEnabled = downloadEnabled;
    }

    public void setPosterShareEnabled(boolean posterShareEnabled) {
        this.posterShareEnabled = posterShareEnabled;
    }

    /** A live room's source while the room is live (not its playback). */
    public boolean liveNow;

    /**
     * What the live rooms set on their source: the line switch (which the line panel reads), the
     * instance switch, the room's kind, ids and share texts, and the buttons the portrait player
     * shows.
     */
    public boolean lineSwitchEnabled = true;
    /**
     * Starts on, like lineSwitchEnabled. The fields after it start false, null or 0 until their
     * setters run.
     */
    public boolean instanceSwitchEnabled = true;
    public boolean otherLiveType;
    public String liveId;
    public int enabledFlag;
    public String shareInfo;
    public String shareExtra;
    public boolean showMore;
    public boolean showPip;
    public boolean showHover;
    public boolean competitionLive;

    /**
     * Returns lineSwitchEnabled, the field that setLineSwitchEnabled writes.
     */
    public boolean isVideoLineEnabled() {
        return lineSwitchEnabled;
    }

    public void setLineSwitchEnabled(boolean lineSwitchEnabled) {
        this.lineSwitchEnabled = lineSwitchEnabled;
    }

    public void setInstanceSwitchEnabled(boolean instanceSwitchEnabled) {
        this.instanceSwitchEnabled = instanceSwitchEnabled;
    }

    public void setOtherLiveType(boolean otherLiveType) {
        this.otherLiveType = otherLiveType;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setShareExtra(String shareExtra) {
        this.shareExtra = shareExtra;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setShowPip(boolean showPip) {
        this.showPip = showPip;
    }

    public void setShowHover(boolean showHover) {
        this.showHover = showHover;
    }

    public void setCompetitionLive(boolean competitionLive) {
        this.competitionLive = competitionLive;
    }
}
