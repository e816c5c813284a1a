package com.calteno.open.feeddetailcomment.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.calteno.open.feeddetailcomment.event.LikeCommentSuccessEvent;
import com.calteno.open.feeddetailcomment.input.ISendCommentListener;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.account.LoginCancelException;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentManagerTest {
    private final List<Object> events = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    @Subscribe
    public void onLike(LikeCommentSuccessEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ServiceManager.instance.getProviders().remove(IAccountService.class);
    }

    @Test
    public void aLikeIsCountedOnceAndAnUnlikeTakesItBack() {
        EventBus.getDefault().register(this);
        CommentDataKey key = new CommentDataKey();
        key.articleId = "article-1";
        CommentModel comment = new CommentModel();
        comment.isFirst = true;
        comment.commentId = "c1";
        comment.likeCount = 3;

        CommentManager.getInstance().like(key, comment, true);
        CommentManager.getInstance().like(key, comment, true);
        assertEquals(4, comment.likeCount);
        assertTrue(comment.isLiked);
        assertEquals(1, events.size());

        CommentManager.getInstance().like(key, comment, false);
        assertEquals(3, comment.likeCount);
        assertFalse(comment.isLiked);
    }

    @Test
    public void writingAsksForSignInAndOnlyASignedInWriterPosts() {
        final boolean[] signedIn = {false};
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLogined": return signedIn[0];
                        case "login":
                            calls.add("login");
                            return signedIn[0] ? Observable.just("token") : Observable.error(new LoginCancelException());
                        default: return null;
                    }
                }));
        CommentDataKey key = new CommentDataKey();
        key.articleId = "article-2";
        SendCommentData data = new SendCommentData("comment", key, null, "hello", true, false);
        LifecycleOwner owner = new ResumedOwner();

        CommentManager.getInstance().sendCommentWhenLogin(owner, data, listener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("login", "cancel"), calls);

        signedIn[0] = true;
        CommentManager.getInstance().sendCommentWhenLogin(owner, data, listener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("login", "cancel", "login", "success"), calls);
    }

    private ISendCommentListener listener() {
        return new ISendCommentListener() {
            @Override
            public void success() {
                calls.add("success");
            }

            @Override
            public void failure(String message) {
                calls.add("failure");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        };
    }

    private static class ResumedOwner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        ResumedOwner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
