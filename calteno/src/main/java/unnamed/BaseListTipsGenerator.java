package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;

import org.json.JSONObject;

/**
 * The texts of a list's refresh and load-more states. Each text comes from the remote
 * default_tips_config dictionary (the JSON object under this generator's key) when the tips are
 * enabled and it names the text, else from the local resource; subclasses replace the local texts.
 */
public class BaseListTipsGenerator implements IPullToRefreshTipsGenerator {
    private final String tipsKey;

    public BaseListTipsGenerator() {
        this("feeds_list_tips");
    }

    public BaseListTipsGenerator(String tipsKey) {
        this.tipsKey = tipsKey;
    }

    public boolean isAguaTipsEnabled() {
        return Boolean.TRUE.equals(AguaManagerImpl.getInstance().getDictValue("default_tips_config", "enable", true));
    }

    private String generate(String field, String localText) {
        if (!isAguaTipsEnabled()) {
            return localText;
        }
        JSONObject tips = JsonUtils2.parseJsonObject(AguaManagerImpl.getInstance().getDictValue("default_tips_config", tipsKey, "{}"));
        return JsonFieldUtil.getStringOrDefault(tips, field, localText);
    }

    @NonNull
    public String getLocalLoading() {
        return ResHelper.getString3(StringIds.feeds_list_load_loading);
    }

    @NonNull
    public String getLocalRefreshSuccess() {
        return ResHelper.getString3(StringIds.feeds_list_refresh_success);
    }

    @NonNull
    public String getLocalRefreshFailure() {
        return ResHelper.getString3(StringIds.feeds_list_refresh_failure);
    }

    @NonNull
    public String getLocalRefreshNoMore() {
        return ResHelper.getString3(StringIds.feeds_list_refresh_no_more);
    }

    @NonNull
    public String getLocalLoadNoMore() {
        return ResHelper.getString3(StringIds.feeds_list_load_no_more);
    }

    @NonNull
    public String getLocalLoadFailure() {
        return ResHelper.getString3(StringIds.feeds_list_load_more_failure);
    }

    @Override
    public String generateLoading() {
        return generate("loading", getLocalLoading());
    }

    @Override
    public String generateRefreshSuccess() {
        return generate("refresh_success", getLocalRefreshSuccess());
    }

    @Override
    public String generateRefreshFailure() {
        return generate("refresh_failure", getLocalRefreshFailure());
    }

    @Override
    public String generateRefreshNoMore() {
        return generate("refresh_no_more", getLocalRefreshNoMore());
    }

    @Override
    public String generateLoadNoMore() {
        return generate("load_no_more", getLocalLoadNoMore());
    }

    @Override
    public String generateLoadFailure() {
        return generate("load_failure", getLocalLoadFailure());
    }
}
