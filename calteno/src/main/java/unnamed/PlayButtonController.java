/*
 * Drives a player's play/pause ImageView from a four-dimension state table. collectStateClasses
 * declares the dimensions: play status, multi-screen connect status, multi-screen play status and
 * TV audio play status. setupStateData hands over the PlayerStateData, and bindPlayButton fills
 * rows keyed by the view's id, each pairing one combination of dimension conditions with an icon.
 * When the table reports a change for that key, the listener sets the icon on the view.
 * setupStateData must run before bindPlayButton, because bindPlayButton skips both the rows and
 * the listener while stateData2 is null. Clicks on the bottom-bar play button are forwarded to the
 * observer as event 10001.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.MulDimensionStateData;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class PlayButtonController extends BaseVideoFunction<PlayButtonController.IconState> implements View.OnClickListener {
    private static transient IpChange $ipChange;

    public ImageView playButton;

    /**
     * Set only by setupStateData. bindPlayButton builds nothing while this is null.
     */
    public PlayerStateData<IconState> stateData2;

    public PlayButtonController(Context context, IObserver iObserver, IVideoEnv iVideoEnv) {
        super(context, iObserver, iVideoEnv);
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12304")) {
            ipChange.ipc$dispatch("12304", new Object[]{this, list});
            return;
        }
        // The condition arrays in bindPlayButton list these same four dimensions in this same
        // order. Keep the two aligned when changing either.
        list.add(PlayerStateData.PlayStatus.class);
        list.add(PlayerExtendStateData.MultiScreenConnectStatus.class);
        list.add(PlayerExtendStateData.MultiScreenPlayStatus.class);
        list.add(PlayerExtendStateData.TVAudioPlayStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<IconState> playerStateData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12372")) {
            ipChange.ipc$dispatch("12372", new Object[]{this, playerStateData});
            return;
        }
        this.stateData2 = playerStateData;
    }

    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12165")) {
            return (View) ipChange.ipc$dispatch("12165", new Object[]{this});
        }
        // Null until bindPlayButton has been given a view.
        return this.playButton;
    }

    public void bindPlayButton(ImageView imageView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12688")) {
            ipChange.ipc$dispatch("12688", new Object[]{this, imageView});
            return;
        }
        // Assigned even when null, in which case getView returns null and no table or listener is
        // set up.
        this.playButton = imageView;
        if (imageView != null) {
            if (this.stateData2 != null) {
                // All rows share the key imageView.getId(), and each
                // setDimensionConditions/fillValues pair on the returned chain adds one row. This
                // first row has ~Playing in slot 0, DisConnected in slot 1, ALL in slot 2 and
                // ~TVAudioPlayStatus.Playing in slot 3, and maps to icon_c_play.
                PlayerStateData<IconState> fillValues = this.stateData2.setPrimaryKeys(new int[]{imageView.getId()}).setDimensionConditions(new int[]{~PlayerStateData.PlayStatus.Playing.value(), PlayerExtendStateData.MultiScreenConnectStatus.DisConnected.value(), PlayerExtendStateData.MultiScreenPlayStatus.ALL, ~PlayerExtendStateData.TVAudioPlayStatus.Playing.value()}).fillValues(new IconState(Integer.valueOf(DrawableIds13.icon_c_play)));
                // Identical to the first row except that slot 0 holds Playing.value() itself, and
                // it maps to icon_c_pause.
                int[] iArr = new int[4];
                iArr[0] = PlayerStateData.PlayStatus.Playing.value();
                iArr[1] = PlayerExtendStateData.MultiScreenConnectStatus.DisConnected.value();
                iArr[2] = PlayerExtendStateData.MultiScreenPlayStatus.ALL;
                iArr[3] = ~PlayerExtendStateData.TVAudioPlayStatus.Playing.value();
                PlayerStateData<IconState> fillValues2 = fillValues.setDimensionConditions(iArr).fillValues(new IconState(Integer.valueOf(DrawableIds13.icon_c_pause)));
                // Relative to the first row, this swaps which of slots 0 and 3 is complemented:
                // slot 0 is ~Playing and slot 3 is plain TVAudioPlayStatus.Playing. It also maps
                // to icon_c_pause.
                int[] iArr2 = new int[4];
                iArr2[0] = ~PlayerStateData.PlayStatus.Playing.value();
                iArr2[1] = PlayerExtendStateData.MultiScreenConnectStatus.DisConnected.value();
                iArr2[2] = PlayerExtendStateData.MultiScreenPlayStatus.ALL;
                iArr2[3] = PlayerExtendStateData.TVAudioPlayStatus.Playing.value();
                PlayerStateData<IconState> fillValues3 = fillValues2.setDimensionConditions(iArr2).fillValues(new IconState(Integer.valueOf(DrawableIds13.icon_c_pause)));
                // With Connected in slot 1, slots 0 and 3 take ALL, so only slot 2 distinguishes
                // this row from the next. The complemented MultiScreenPlayStatus.Playing maps to
                // icon_c_play.
                int[] iArr3 = new int[4];
                iArr3[0] = PlayerStateData.PlayStatus.ALL;
                iArr3[1] = PlayerExtendStateData.MultiScreenConnectStatus.Connected.value();
                iArr3[2] = ~PlayerExtendStateData.MultiScreenPlayStatus.Playing.value();
                iArr3[3] = PlayerExtendStateData.TVAudioPlayStatus.ALL;
                PlayerStateData<IconState> fillValues4 = fillValues3.setDimensionConditions(iArr3).fillValues(new IconState(Integer.valueOf(DrawableIds13.icon_c_play)));
                // Same as the previous row but with plain MultiScreenPlayStatus.Playing, mapping
                // to icon_c_pause.
                int[] iArr4 = new int[4];
                iArr4[0] = PlayerStateData.PlayStatus.ALL;
                iArr4[1] = PlayerExtendStateData.MultiScreenConnectStatus.Connected.value();
                iArr4[2] = PlayerExtendStateData.MultiScreenPlayStatus.Playing.value();
                iArr4[3] = PlayerExtendStateData.TVAudioPlayStatus.ALL;
                fillValues4.setDimensionConditions(iArr4).fillValues(new IconState(Integer.valueOf(DrawableIds13.icon_c_pause)));
                // The listener captures this imageView. A later bind call with another view needs
                // its own rows and listener.
                this.stateData2.setListener(new MulDimensionStateData.MulDimensionDataChangedListener<IconState>() {
                    public void notifyStateChanged(int obj, IconState iconState) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "12500")) {
                            ipChange.ipc$dispatch("12500", new Object[]{imageView, obj, iconState});
                            return;
                        }
                        // Changes for keys other than this view's id are ignored. A null state or
                        // a null iconResId leaves the current image untouched.
                        if (iconState != null && imageView.getId() == ((Integer) obj).intValue()) {
                            Integer iconResId = iconState.iconResId;
                            if (iconResId != null) {
                                imageView.setImageResource(iconResId.intValue());
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12582")) {
            ipChange.ipc$dispatch("12582", new Object[]{this, view});
        } else if (view.getId() == PlayerViewId.VIDEO_BOTTOM_BAR_PLAY_BTN) {
            // Both bundles are null, so the receiver of event 10001 must not expect extra data.
            observer.handleEvent(10001, null, null);
        }
    }

    @Override
    public boolean handleEvent(int i, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12231")) {
            return ((Boolean) ipChange.ipc$dispatch("12231", new Object[]{this, Integer.valueOf(i), recyclableBundle, recyclableBundle2})).booleanValue();
        }
        // Returns false for every event code, so this controller takes no part in event handling.
        return false;
    }

    @Override
    public boolean processCommand(int i, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12588")) {
            return ((Boolean) ipChange.ipc$dispatch("12588", new Object[]{this, Integer.valueOf(i), recyclableBundle, recyclableBundle2})).booleanValue();
        }
        // Likewise returns false for every command.
        return false;
    }

    /**
     * Value stored in each table row. A null iconResId makes the listener keep the existing image.
     */
    public static class IconState {
        @Nullable
        public Integer iconResId;

        public IconState(@Nullable Integer num) {
            this.iconResId = num;
        }
    }
}
