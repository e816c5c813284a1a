/*
 * Chooses and instantiates the poster view for a share request. createPosterView branches on the
 * helper's posterStyleType: it hands type 1 to createPosterViewForType and builds an
 * ImagePosterView for type 2. createPosterViewForType picks between two sets of view classes by
 * checking a dictionary value read from AguaManagerImpl for the poster type. Every view is built
 * on the application context from AppContextHolder3. Any unmatched input is reported through
 * AssertUtil.failWith, after which the code returns null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.poster.widget.AbsPosterView;
import com.calteno.open.poster.widget.DefaultPosterView;
import com.calteno.open.poster.widget.PresidentPosterView;
import com.calteno.open.poster.widget.YangShiPosterView;
import com.calteno.open.poster.widget.opt.DefaultPosterView1;
import com.calteno.open.poster.widget.opt.ImagePosterView;
import com.calteno.open.poster.widget.opt.PresidentPosterView1;
import com.calteno.open.poster.widget.opt.YangShiPosterView1;

/**
 * 创建海报视图的工厂
 */
public final class PosterViewFactory {
    private transient static IpChange $ipChange;

    private PosterViewFactory() { }

    /**
     * 创建海报视图
     */
    @Nullable
    public static AbsPosterView createPosterView(PosterViewState posterViewState) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "677")) {
            return (AbsPosterView)change.ipc$dispatch("677", new Object[]{posterViewState});
        } else if(posterViewState != null && posterViewState.helper != null) {
            PosterShareInfo helper = posterViewState.helper;
            int posterStyleType = helper.posterStyleType;
            switch(posterStyleType) {
            case 1:
                return createPosterViewForType(posterViewState);
            case 2:
                return new ImagePosterView(AppContextHolder3.get().getApplicationContext());
            default:
                // Any style other than 1 or 2 ends here.
                AssertUtil.failWith("海报类型无法匹配,posterStyleType:" + posterStyleType);
                return null;
            }
        } else {
            AssertUtil.failWith("posterShareParams为空");
            return null;
        }
    }

    /**
     * 创建海报视图
     */
    @Nullable
    public static AbsPosterView createPosterViewForType(@NonNull PosterViewState posterViewState) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "737")) {
            return (AbsPosterView)change.ipc$dispatch("737", new Object[]{posterViewState});
        } else {
            int posterType = PosterShareUtils.getPosterType(posterViewState);
            // Reads the key poster_opt_type under poster_config, defaulting to "". The second
            // switch, which builds the classes ending in 1, is used only when
            // StringUtils5.isNotEmpty accepts the value and it contains the type's decimal text.
            // For example, with "2,3", type 2 gives YangShiPosterView1 while type 1 gives
            // DefaultPosterView. The check is a substring match, so a value of "12" matches types
            // 1 and 2.
            String dictValue = AguaManagerImpl.getInstance().getDictValue("poster_config", "poster_opt_type", "");
            if (!StringUtils5.isNotEmpty(dictValue) || !dictValue.contains(String.valueOf(posterType))) {
                // In both switches, types 0 and 1 share the default view. Any other number is
                // reported and yields null.
                switch(posterType) {
                case 0:
                case 1:
                    return new DefaultPosterView(AppContextHolder3.get().getApplicationContext());
                case 2:
                    return new YangShiPosterView(AppContextHolder3.get().getApplicationContext());
                case 3:
                    return new PresidentPosterView(AppContextHolder3.get().getApplicationContext());
                default:
                    AssertUtil.failWith("海报类型无法匹配,posterType:" + posterType);
                    return null;
                }
            } else {
                switch(posterType) {
                    case 0:
                    case 1:
                        return new DefaultPosterView1(AppContextHolder3.get().getApplicationContext());
                    case 2:
                        return new YangShiPosterView1(AppContextHolder3.get().getApplicationContext());
                    case 3:
                        return new PresidentPosterView1(AppContextHolder3.get().getApplicationContext());
                    default:
                        AssertUtil.failWith("海报类型无法匹配,posterType:" + posterType);
                        return null;
                }
            }
        }
    }
}
