package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.tallafen.R;
import cn.tallafen.util.MainConfig;

/** The Mine tab's report: pictures picked from the phone's gallery, one dropped in the big view, the rest posted. */
@RunWith(RobolectricTestRunner.class)
public class MyReportActivityTest {
    private volatile String posted;
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        MainConfig.setMainConfig(null);
    }

    /** The phone's picture store, as the selector queries it. */
    public static class Gallery extends ContentProvider {
        static final List<String> PATHS = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : PATHS) {
                cursor.addRow(new Object[] { path });
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static String picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The intent as the system hands it to the started screen: parcelled, so its lists are copies. */
    private static Intent delivered(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void picturesArePickedOneIsDroppedAndTheReportIsPostedWithTheRest() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager.class)).setSimOperatorName("");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            byte[] body = "{\"code\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        MainConfig.setMainConfig(Collections.singletonMap("feedbackNewUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/report"));
        Gallery.PATHS.clear();
        Gallery.PATHS.add(picture("street.png", 64, 36));
        Gallery.PATHS.add(picture("flood.png", 36, 64));
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(Gallery.class));

        MyReportActivity report = Robolectric.buildActivity(MyReportActivity.class).setup().get();
        LinearLayout tiles = report.findViewById(R.id.ll_photo_result);
        tiles.getChildAt(0).findViewById(R.id.iv_photolistview).performClick();
        Intent toSelector = shadowOf(report).getNextStartedActivityForResult().intent;
        Activity selector = Robolectric.buildActivity(ImagesSelectorActivity.class, delivered(toSelector)).setup().get();
        GridView grid = selector.findViewById(R.id.gv_images);
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        selector.findViewById(R.id.btn_images_done).performClick();
        shadowOf(report).receiveResult(toSelector, shadowOf(selector).getResultCode(), delivered(shadowOf(selector).getResultIntent()));
        assertEquals(3, tiles.getChildCount());

        tiles.getChildAt(0).findViewById(R.id.iv_photolistview).performClick();
        Intent toBigView = shadowOf(report).getNextStartedActivityForResult().intent;
        Activity bigView = Robolectric.buildActivity(ShowBigImageActivity.class, delivered(toBigView)).setup().get();
        bigView.findViewById(R.id.tv_delete_btn).performClick();
        shadowOf(report).receiveResult(toBigView, shadowOf(bigView).getResultCode(), delivered(shadowOf(bigView).getResultIntent()));
        assertEquals(2, tiles.getChildCount());

        ((EditText) report.findViewById(R.id.et_report_content)).setText("路口积水很深，车辆无法通行");
        ((EditText) report.findViewById(R.id.et_report_contact)).setText("13812345678");
        report.findViewById(R.id.btn_report_submit).performClick();
        for (int i = 0; i < 300 && posted == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(posted, posted.contains("filename=\"flood.png\"") && !posted.contains("street.png")
                && posted.contains("13812345678") && !posted.contains("name=\"file2\""));
    }
}
