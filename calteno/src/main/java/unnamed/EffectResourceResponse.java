package unnamed;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.live.bean.EffectInfoBean;

import java.util.List;

/**
 * 特效资源response
 */
public class EffectResourceResponse {
    /**
     * 特效资源列表
     */
    @SerializedName("resources")
    public List<EffectInfoBean> resources;
}
