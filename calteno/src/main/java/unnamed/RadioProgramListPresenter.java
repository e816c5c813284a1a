/*
 * Loads a channel's programs over the network, turns the reply into ProgramViewData and flags the
 * current radio's program as playing. onResult builds the request from params and then replaces
 * programs2. getDataList exposes that list and setType reads it by index. setType writes the
 * chosen program's radio id into params.radioId. Because resolveRadioId prefers params.radioId
 * over the audio service, the next reply marks that program.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.biz.audio.bean.ProgramViewData;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class RadioProgramListPresenter extends RadioProgramRepository {

    @NonNull
    public List<ProgramViewData> programs2 = new ArrayList<>();

    public RadioProgramListPresenter(@NonNull ProgramParams params) {
        super(params);
    }

    @NonNull
    @Override
    public List<ProgramViewData> getDataList() {
        return programs2;
    }

    @Override
    public void onResult(boolean isNew, PositionedResponseListener callback) {
        ChannelArticleRequest request = new ChannelArticleRequest();
        request.methodType = isNew ? NetConstDef.ChannelMethodType.NEW : NetConstDef.ChannelMethodType.HISTORY;
        request.channelId = String.valueOf(StringUtils5.parseLong(params.channelId));
        request.channelType = StringUtils5.parseInt(params.channelType);

        networkApi.requestChannelArticle(request, new PositionedResponseListener() {
            @Override
            public void onResponse(TypedHolder<JSONObject> response) {
                // The parsed list replaces programs2 instead of being appended, so after each
                // reply, new or history, the list holds only that reply's programs.
                programs2 = parseProgramList(response.getValue());
                String radioId = resolveRadioId();
                // Mark the program of the current radio as playing
                for (ProgramViewData program : programs2) {
                    if (TextUtils.equals(program.getRadioId(), radioId)) {
                        program.setPlaying(true);
                        break;
                    }
                }

                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(ResponseError error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
        });
    }

    @Override
    public void setType(int type) {
        // An index outside 0 to size minus 1, or an empty list, leaves params unchanged.
        if (!CollectionUtil2.isCollectionEmpty(programs2) && type >= 0 && type < programs2.size()) {
            ProgramViewData viewData = programs2.get(type);
            params.radioId = viewData.getRadioId();
        }
    }

    @NonNull
    public final List<ProgramViewData> parseProgramList(JSONObject jsonResponse) {
        List<ProgramViewData> list = new ArrayList<>();
        try {
            JSONObject data = jsonResponse.getJSONObject("data");
            JSONObject article = data.getJSONObject("articles");
            for (Iterator<String> it = article.keys(); it.hasNext(); ) {
                String key = it.next();
                String json = article.getString(key);
                FeedsDetail feedsDetail = JsonUtil.fromJson(json, FeedsDetail.class);
                if (feedsDetail != null) {
                    list.add(createProgram(feedsDetail));
                }
            }
        } catch (Exception e) {
            // keep whatever was parsed before the failure
        }
        return list;
    }

    @Nullable
    public final String resolveRadioId() {
        if (!TextUtils.isEmpty(params.radioId)) {
            return params.radioId;
        }
        // Falls back to the audio service's current radio id, and returns null when getService
        // returns null.
        IAudioBizService service = ServiceManager.Companion.getService(IAudioBizService.class);
        return service != null ? service.getCurrentRadioId() : null;
    }

}
