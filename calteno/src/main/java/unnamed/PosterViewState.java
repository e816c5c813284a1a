package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.poster.widget.AbsPosterView;

import java.util.Map;

/**
 * 海报View生成一个图的状态信息
 */
public class PosterViewState {

    /**
     * 海报对应的分享Info
     **/
    public PosterShareInfo helper;
    /**
     * 底层HostView
     **/
    public ViewGroup container;

    /**
     * 海报View
     **/
    public AbsPosterView posterView;

    /**
     * 海报封面View
     **/
    public View coverView;

    /**
     * 海报阴影View
     **/
    public View shadowView;

    /**
     * 海报View生成的activity
     **/
    public FragmentActivity activity;

    /**
     * 当前图对应View所在Index
     **/
    public int currentIndex = -1;

    /**
     * 起始Index
     **/
    public int sourceIndex;

    /**
     * 目标Index
     **/
    public int targetIndex;

    /**
     * 海报当前的Index
     **/
    public int posterIndex;

    /**
     * 是否完成
     **/
    public boolean finished;

    public DialogFragment dialog;

    public ParallaxBackLayout parallaxLayout;

    /**
     * May be null; check before use.
     */
    @Nullable
    public ArticleItem2 extraInfo;

    /**
     * Starts at zero for each new state object.
     */
    public int retryCount = 0;

    /**
     * Stays 0 until set.
     */
    public long startTime;

    /**
     * Null by default; treat a missing map as no extras.
     */
    @Nullable
    public Map<String, String> extras;

    /**
     * Set by the share panel: -1 closed, 0 poster to share, 1 poster image to save; the panel's
     * container, height and click arguments, and whether it reports its dismissal.
     */
    public int posterStatus;

    public FrameLayout extraContainer;

    public ShareMenuPanel shareMenuPanel;

    public int shareMenuPanelHeight;

    public Map<String, String> bizArgs;

    public boolean notifyOnDismiss;
}
