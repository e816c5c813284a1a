package cn.tallafen.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The masked image view draws the image it was last given. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleImageViewTest {

    private static Bitmap filled(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void aNewImageOfTheSameSizeIsDrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleImageView view = new SingleImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setImageBitmap(filled(Color.RED));
        shadowOf(Looper.getMainLooper()).idle();
        view.setImageBitmap(filled(Color.BLUE));
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // the mask lies over the image's bottom, so its top shows the image
        assertEquals(Color.BLUE, shown.getPixel(1, 1));
    }
}
