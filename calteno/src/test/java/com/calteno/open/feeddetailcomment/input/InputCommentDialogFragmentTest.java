package com.calteno.open.feeddetailcomment.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;
import com.calteno.open.service.module.services.interaction.IInteractionComment;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import io.reactivex.rxjava3.core.Observable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ViewIds;

/** A signed-in reader writes a comment in the article's input panel; it is posted and the panel closes. */
@RunWith(RobolectricTestRunner.class)
public class InputCommentDialogFragmentTest {

    @After
    public void tearDown() {
        ServiceManager.instance.getProviders().remove(IAccountService.class);
    }

    @Test
    public void aWrittenCommentIsPostedForTheArticleAndThePanelCloses() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        List<String> posted = new ArrayList<>();
        ServedGateway.install(request -> {
            posted.add(request.getApiName());
            // the server answers with the comment it took
            return String.valueOf(request.getData()).contains("Well written")
                    ? "{\"comment_id\":\"c9\",\"item_id\":\"a1\",\"message\":\"Well written\"}" : null;
        });
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLogined": return true;
                        case "login": return Observable.just("token");
                        default: return null;
                    }
                }));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentDataKey key = new CommentDataKey();
        key.articleId = "a1";
        List<String> added = new ArrayList<>();

        ServiceManager.INSTANCE.getService(IInteractionComment.class).showInputCommentPanel(activity,
                activity.getSupportFragmentManager(), "input", key, false, null, new IInteractionComment.ICommentListener() {
                    @Override
                    public void onAddCommentSuccess(@NonNull CommentDataKey dataKey, @NonNull CommentModel model) {
                        added.add(dataKey.articleId + " " + model.message);
                    }

                    @Override
                    public void onAddCommentFailure(@NonNull CommentDataKey dataKey, Throwable throwable) {
                        added.add("failure " + throwable);
                    }
                });
        ShadowLooper.idleMainLooper();
        InputCommentDialogFragment panel = (InputCommentDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("input");
        ((EditText) panel.getView().findViewById(ViewIds.ed_input)).setText("Well written");
        panel.getView().findViewById(ViewIds.tv_send).performClick();
        for (int i = 0; i < 200 && added.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(List.of("a1 Well written"), added);
        assertFalse(posted.toString(), posted.isEmpty());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("input"));
    }
}
