package com.calteno.open.live.emotions.model;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.calteno.open.live.emotions.listeners.ICommentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContextHolder3;

/** How the live comment input's panels follow the emotion keyboard's state and the soft keyboard. */
@RunWith(RobolectricTestRunner.class)
public class CommentViewModelTest {

    private final List<String> calls = new ArrayList<>();
    private CommentViewModel model;

    @Before
    public void setUp() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ICommentView view = (ICommentView) Proxy.newProxyInstance(ICommentView.class.getClassLoader(), new Class<?>[] {ICommentView.class},
                (proxy, method, args) -> {
                    if (method.getReturnType() == boolean.class) {
                        return method.getName().equals("isVisible");
                    }
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        model = new CommentViewModel(view);
    }

    private List<String> take() {
        List<String> taken = new ArrayList<>(calls);
        calls.clear();
        return taken;
    }

    @Test
    public void theEmotionKeyboardsStateChoosesThePanel() {
        model.handleKeyboardState(1, false);
        assertEquals(List.of(), take());
        model.handleKeyboardState(6, true);
        assertEquals(List.of(), take());
        model.handleKeyboardState(1, true);
        assertEquals("showErrorStatus[4]", take().get(3));
        model.handleKeyboardState(3, true);
        assertEquals("showErrorStatus[2]", take().get(3));
        model.handleKeyboardState(2, true);
        assertEquals(true, model.isEmotionBoardVisible());
        assertEquals("showEmotionBoard[true, " + model.getKeyboardHeight(false) + ", false]", take().get(0));
    }

    @Test
    public void theSoftKeyboardOpensOnceAndItsCloseHidesTheInputUnlessIntercepted() {
        model.switchPanel(false);
        take();
        model.onBoardHeightChanged(700);
        assertEquals(List.of(), take());

        model.onSoftKeyboardOpened(500);
        assertEquals(List.of("showEmotionIcon[true]", "showEmotionBoard[false, 500, true]", "enableInputEdit[true]", "postShowInputViewWithKeyboard"), take());
        assertEquals(500, model.getKeyboardHeight(false));
        model.onSoftKeyboardOpened(600);
        assertEquals(List.of(), take());

        model.setInterceptHide(true);
        model.onSoftKeyboardClosed();
        assertEquals(List.of(), take());
        model.onSoftKeyboardOpened(500);
        take();
        model.onSoftKeyboardClosed();
        assertEquals(List.of("hideCommentView"), take());
        model.showLocationAddress("Hangzhou");
        assertEquals(List.of("showLocationInfo[Hangzhou]"), take());
        assertEquals(true, model.isLocationInfoVisible());
    }
}
