/*
 * Activity reachable through the route path "/subscribe/mineex" that, on creation, reads a JSON
 * payload from its launching intent and logs the parsed result. It then builds a fixed list
 * request around one sample SubscribeBean and hands it to a new SubscribeViewModel to start the
 * media list call.
 */
package com.calteno.open.subscribe.base.present;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calteno.open.subscribe.base.model.bean.SubscribeBean;
import com.calteno.open.subscribe.viewmodel.SubscribeViewModel;

import java.util.Arrays;

import unnamed.IntentPayloadReader;
import unnamed.JsonHelper;
import unnamed.Logger4;
import unnamed.MediaListResponse;
import unnamed.SubscribeRequest;

@Route(path = "/subscribe/mineex")
public class MySubscribePresent extends AppCompatActivity {

    private static final String TAG = "MySubscribePresent";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);
        Logger4.debug(TAG, "onCreate");

        String jsonStr = IntentPayloadReader.read(this);
        // A null result means the payload did not parse, so the log below only runs when parsing
        // produced an object.
        MediaListResponse subscribeResponse = JsonHelper.parseObjectSafely(jsonStr, MediaListResponse.class);
        if (subscribeResponse != null) {
            Logger4.info(TAG, "onCreate-subscribeResponse:" + subscribeResponse.toString());
        }

        // The bean's values are fixed samples, not taken from the intent payload.
        SubscribeBean bean = new SubscribeBean();
        bean.isFollowed = true;
        bean.mDesc = "描述文字";
        bean.mFollowTimeStamp = String.valueOf(4049494);
        bean.mMediaId = String.valueOf(4445);
        bean.mUrlDomain = "media.example";

        SubscribeRequest.SubscribeRequestBuilder builder = new SubscribeRequest.SubscribeRequestBuilder();
        builder.withMediaType(1)
                .withMediaCategory(1)
                .withFollowState(0)
                .withPageSize(20)
                .withMediaInfos(Arrays.asList(bean))
                .withLastItemTimestamp(0L);
        // The request carries one followed media entry, asks for pages of 20 items, and sets the
        // last-item timestamp to 0.
        SubscribeRequest request = builder.build();

        //发起请求
        new SubscribeViewModel(this.getApplication()).listMedias(request);
    }
}
