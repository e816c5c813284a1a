package unnamed;

/**
 * The answer to an ApiRequest's own post request (AdLoader adds the ad position to it), handed to the request's
 * listener; a failed request reports code -1001 as ApiRequest.sendRequest does.
 */
public class ApiRequestCallback extends StringResponseConverter {
    public final ApiRequest apiRequest;

    public ApiRequestCallback(ApiRequest apiRequest) {
        this.apiRequest = apiRequest;
    }

    @Override
    public void onSuccess(LoadResult2<String> response) {
        if (apiRequest.callback != null) {
            apiRequest.callback.onSuccess(response.getData());
        }
    }

    @Override
    public void onError(LoadResult2<String> response) {
        super.onError(response);
        if (apiRequest.callback != null) {
            apiRequest.callback.onError(-1001, "系统忙一小会儿，请稍后再试！");
        }
    }
}
