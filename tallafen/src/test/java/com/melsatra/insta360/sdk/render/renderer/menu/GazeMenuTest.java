package com.melsatra.insta360.sdk.render.renderer.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.melsatra.insta360.sdk.render.renderer.model.SphericalModel;

import android.view.MotionEvent;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.materials.MaterialManager;
import org.rajawali3d.renderer.Renderer;
import org.rajawali3d.util.Capabilities;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The gaze menus: the menu looked at gets the focus, two seconds of it select it, and looking away leaves it. */
@RunWith(RobolectricTestRunner.class)
public class GazeMenuTest {

    private final StringBuilder events = new StringBuilder();

    @Before
    public void capabilitiesWithoutAGlContext() throws Exception {
        // a menu's Material asks Rajawali's Capabilities, which read them from a GL context: there is none here
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        Object capabilities = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, Capabilities.class);
        ReflectionHelpers.setStaticField(Capabilities.class, "instance", capabilities);
        // and a renderer that takes the menus' materials, as the panorama's renderer would
        MaterialManager.getInstance().registerRenderer(new Renderer(RuntimeEnvironment.getApplication()) {
            @Override
            protected void initScene() {
            }

            @Override
            public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
            }
        });
    }

    private MenuPlane menu(double x, double y, double z) {
        MenuPlane menu = new MenuPlane(2, 1, x, y, z, 0xff0000);
        menu.setOnFoucsLinstener(new OnFoucsLinstener() {
            public void onFoucs(MenuPlane m) { events.append("focus;"); }
            public void onLostFoucs(MenuPlane m) { events.append("lost;"); }
        });
        menu.setOnSelectedLinstener(new OnSelectedLinstener() {
            public void onSelected(MenuPlane m) { events.append("selected;"); }
            public void onReselected(MenuPlane m) { events.append("again;"); }
            public void onUnselected(MenuPlane m) { events.append("unselected;"); }
        });
        return menu;
    }

    @Test
    public void theMenuAheadTakesTheFocusAndLosesItWhenTheViewTurnsAway() {
        SphericalModel model = new SphericalModel();
        MenuManager manager = new MenuManager();
        manager.addMenu(menu(0, 0, -10));
        manager.addMenu(menu(0, 0, 10)); // behind the viewer: never picked
        manager.onRender(model);
        manager.onRender(model); // still looked at, the dwell has not run out
        assertEquals("focus;", events.toString());

        model.getLayerAt(0).setOrientation(new Quaternion().fromAngleAxis(Vector3.Axis.Y, 90));
        manager.onRender(model);
        assertEquals("focus;lost;", events.toString());
    }

    @Test
    public void theMenuLookedAtIsFoundAfterAnotherInTheList() {
        MenuManager manager = new MenuManager();
        manager.addMenu(menu(0, 0, -10));
        MenuPlane ahead = menu(0, 10, 0);
        manager.addMenu(ahead);
        assertSame(ahead, manager.getLeastAngleMenu(new Quaternion().fromAngleAxis(Vector3.Axis.Y, 90)));
    }

    @Test
    public void twoSecondsOfFocusSelectAndEveryTwoMoreSelectAgain() {
        MenuPlane menu = menu(0, 0, -10);
        menu.foucs();
        menu.foucs(); // too soon: nothing
        ReflectionHelpers.setField(menu, "mStartFoucsTime", System.currentTimeMillis() - 2000.0);
        menu.foucs();
        ReflectionHelpers.setField(menu, "mStartFoucsTime", System.currentTimeMillis() - 2000.0);
        menu.foucs();
        menu.unfoucs();
        menu.unfoucs(); // already left: nothing
        assertEquals("focus;selected;again;unselected;", events.toString());
    }
}
