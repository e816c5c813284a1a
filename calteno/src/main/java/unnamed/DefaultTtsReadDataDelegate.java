package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.audio.interfaces.ITTSReadDataDelegate;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * What the article reader speaks: the article's extracted content from the article server, its title and then each
 * paragraph as one part. The message id handed on is the article's id.
 */
public class DefaultTtsReadDataDelegate implements ITTSReadDataDelegate {

    @Override
    public void requestReadData(String businessId, @NonNull TTSDataCallBack callBack) {
        ArticleRequests.fetchArticleContent(businessId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> {
                    List<String> parts = new ArrayList<>();
                    if (!StringUtils5.isBlank(content.title)) {
                        parts.add(content.title.trim());
                    }
                    if (content.content != null) {
                        for (String paragraph : content.content.split("\n")) {
                            if (!StringUtils5.isBlank(paragraph)) {
                                parts.add(paragraph.trim());
                            }
                        }
                    }
                    callBack.onSuccess(businessId, parts);
                }, error -> callBack.onFailed(error instanceof RpcFailedException
                        ? ((RpcFailedException) error).getFailedCode() : -1, error.getMessage()));
    }
}
