package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.calteno.open.subscribe.base.model.bean.SubscribeBean;

import java.util.List;

/** The authors that a subscription call of MediaApi answers with. */
public class MediaListResponse {
    @JSONField(name = "items")
    public List<SubscribeBean> mSubscribeBeansForUpdateApi;

    @NonNull
    @Override
    public String toString() {
        return "MediaListResponse{mSubscribeBeansForUpdateApi=" + mSubscribeBeansForUpdateApi + '}';
    }
}
