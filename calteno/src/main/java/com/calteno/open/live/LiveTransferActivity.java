/*
 * Routes a live-room entry to the matching room screen. onCreate hides the title bar and reads
 * roomId and channelId from the arguments. It then shows a loading page and fetches the feed
 * detail on a new thread. The detail is mapped to a LiveRoom, whose sort order picks one of three
 * routes. When the room is null, the sort order is unknown or the request fails, the activity
 * shows an error page instead.
 */
package com.calteno.open.live;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;

import unnamed.LiveMessageManager;
import unnamed.LiveRoomHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RouterUris;
import unnamed.RxSchedulers;
import unnamed.StatusBarUtils;
import unnamed.TitleBar;

@Route(path = "/live/transfer")
public class LiveTransferActivity extends BaseLayoutActivity {

  private void navigationToLiveRoom(@NonNull LiveRoom room, @NonNull String feedsId) {
    Postcard post = null;
    // Sort orders 1, 2 and 3 map to the video, picture-text and portrait routes. Any other value
    // leaves post null and falls through to the error page.
    switch (room.getSortOrder()) {
      case 1:
        post = CRouter.postcardForPath("/live/live_video");
        break;
      case 2:
        post = CRouter.postcardForPath("/live/live_picture_text");
        break;
      case 3:
        post = CRouter.postcardForPath("/live/live_portrait");
        break;
    }
    if (post != null) {
      post.withTransition(0, 0);
      // The target screen gets the id passed as feedsId under the key "roomId". onCreate passes
      // the roomId argument here, not the id taken from the fetched room.
      post.withString("roomId", feedsId);
      post.navigation();
      // finish is not called directly. It is handed as a callback to RouterUris together with this
      // class, so when this activity closes depends on that helper.
      RouterUris.runWhenActivityMatches(Collections.singletonList(LiveTransferActivity.class),
          this::finish);
    } else {
      showErrorPage();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setupWindow(getWindow());
    TitleBar titleBar = getTitleBar();
    if (titleBar != null) {
      titleBar.setVisibility(View.GONE);
      titleBar.setOnBackClickListener(view -> finish());
    }

    String roomId = ensureArguments().getString("roomId", "");
    String channelId = ensureArguments().getString("channelId", "");

    // 请求房间数据
    showLoadingPage();
    // The mapping to LiveRoom runs on the new-thread scheduler together with the request. Both
    // callbacks run on the main thread, and the subscription is bound to this activity's destroy
    // through bindUntilDestroy.
    LiveMessageManager.fetchFeedsDetail(roomId, channelId, "6")
        .map(new Function<FeedsDetail, LiveRoom>() {
          @Override
          public LiveRoom apply(FeedsDetail detail) throws Throwable {
            return LiveRoomHelper.fromFeedsDetail(detail);
          }
        })
        .subscribeOn(RxSchedulers.getNewThread())
        .observeOn(AndroidSchedulers.mainThread())
        .to(bindUntilDestroy())
        .subscribe(new Consumer<LiveRoom>() {
          @Override
          public void accept(LiveRoom liveRoom) throws Throwable {
            // A null result from LiveRoomHelper is handled the same way as a request error.
            if (liveRoom == null) {
              showErrorPage();
            } else {
              navigationToLiveRoom(liveRoom, roomId);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Throwable {
            showErrorPage();
          }
        });
  }

  @Override
  public int getLayoutResId() {
    return 0;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {

  }
}
