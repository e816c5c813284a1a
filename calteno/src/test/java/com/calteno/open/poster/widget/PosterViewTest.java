package com.calteno.open.poster.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppContextHolder3;
import unnamed.PosterHelper;
import unnamed.PosterViewState;
import unnamed.ViewIds3;

/** The poster drawn from an article's share info: its title, and a QR code that scans to its link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class PosterViewTest {

    @Test
    public void anArticlePosterShowsTheTitleAndAQrCodeOfTheLink() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        ArticleShareInfo info = new ArticleShareInfo();
        info.title = "River floods the old town";
        info.share_url = "https://news.example/article/42";
        info.allowPosterShare = true;
        info.posterStyleType = 1;
        info.qrCodePressHint = "Press and hold";
        info.qrCodeEffectHint = "to read the whole story";
        PosterViewState state = PosterHelper.createPosterParamsFromShareInfo(info);
        state.activity = activity;
        state.container = new FrameLayout(activity);
        activity.setContentView(state.container);

        AbsPosterView poster = PosterHelper.createPosterView(state, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(poster instanceof DefaultPosterView);
        assertEquals("River floods the old town", ((TextView) poster.findViewById(ViewIds3.tv_title_desc)).getText().toString());
        assertEquals("Press and hold", ((TextView) poster.findViewById(ViewIds3.tv_qrcode_press_hint)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(ViewIds3.iv_bottom_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://news.example/article/42", new QRCodeReader().decode(image).getText());
        controller.pause().stop().destroy();
    }
}
