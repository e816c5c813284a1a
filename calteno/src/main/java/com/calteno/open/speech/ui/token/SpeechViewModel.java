/*
 * Supplies a speech token to observers through two LiveData streams, one for the parsed TokenInfo2
 * and one for failures. requestSpeechData serves a cached token unless forced. Otherwise it
 * fetches the token from VoiceTokenApi on a new thread and handles the result on the main thread.
 * There it parses the response data as JSON, posts the token and saves it to SpeechTokenCache.
 * Empty responses and errors go to the throwable stream instead.
 */
package com.calteno.open.speech.ui.token;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RxSchedulers;
import unnamed.VoiceTokenApi;
import unnamed.SpeechTokenCache;
import unnamed.TokenInfo2;
import unnamed.Logger;
import unnamed.StringUtils;

public class SpeechViewModel extends AndroidViewModel {

    private MutableLiveData<TokenInfo2> mSpeechLiveData;
    private MutableLiveData<Throwable> mSpeechLiveDataThrowable;

    private final String TAG = "SpeechViewModel";

    public SpeechViewModel(Application application) {
        super(application);
        init();
    }

    private void init() {
        mSpeechLiveData = new MutableLiveData<>();
        mSpeechLiveDataThrowable = new MutableLiveData<>();
    }

    public LiveData<TokenInfo2> getSpeechLiveData() {
        return mSpeechLiveData;
    }

    public LiveData<Throwable> getSpeechLiveDataThrow() {
        return mSpeechLiveDataThrowable;
    }

    /**
     * When force is false and the cache returns a non-null token, that token is posted and no
     * request is made. When force is true, the cache is skipped and the flag is also passed on to
     * fetchVoiceToken.
     */
    public void requestSpeechData(boolean force) {
        if (!force) {
            //尝试读取缓存数据
            TokenInfo2 tokenInfo = SpeechTokenCache.getCachedToken();
            if (tokenInfo != null) {
                mSpeechLiveData.postValue(tokenInfo);
                return;
            }
        }

        VoiceTokenApi.getInstance()
                .fetchVoiceToken(force)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        String rspDATA = response.getData();
                        // A missing or empty data string counts as a failure and is reported as a
                        // Throwable with no message.
                        if (!StringUtils.isEmpty(rspDATA)) {
                            TokenInfo2 tokenInfo = JSON.parseObject(rspDATA, TokenInfo2.class);
                            mSpeechLiveData.postValue(tokenInfo);
                            // The token is posted before it is cached, so observers see it even if
                            // saving fails afterwards.
                            SpeechTokenCache.saveToken(tokenInfo);
                        } else {
                            mSpeechLiveDataThrowable.postValue(new Throwable());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // This receives request errors and also exceptions thrown inside the
                        // success consumer, such as a JSON parse failure, because RxJava routes
                        // those to onError.
                        Logger.logError(TAG, "requestSpeechData:Throwable", throwable);
                        mSpeechLiveDataThrowable.postValue(throwable);
                    }
                });
    }
}
