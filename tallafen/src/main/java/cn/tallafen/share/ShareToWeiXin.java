/*
 * Activity that shares an Item to WeChat as a web page and closes itself once it has done so.
 * onCreate registers the WeChat API, reads the Item and the target scene from the starting Intent
 * and, when an Item is present, shares it at once. The link is the item's detail URL, or the
 * configured app download URL when sharing is switched off or no detail URL exists. The API object
 * is static and is set in onCreate, so isWXAppInstalled only works after an instance of this
 * activity has been created.
 */
package cn.tallafen.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.entity.Item;
import cn.tallafen.util.MainConfig;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class ShareToWeiXin extends Activity implements IShare {
    private static final String TAG = "ShareToWeiXin";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private int type;
    private App app;
    private static IWXAPI weiApi;
    private Intent intent;
    private Item item;
    private String mContent = "";

    public int getType() {
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getApplicationContext();
        weiApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        weiApi.registerApp(APP_ID);
        intent = getIntent();
        // The Item is stored in the Intent under its class's full name, and "type" is the WeChat
        // scene, which defaults to 0.
        item = (Item) intent.getSerializableExtra(Item.class.getName());
        type = intent.getIntExtra("type", 0);
        if (item != null) {
            share(null, null);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void share(String content, String detailUrl) {
        toShareByWebMessage();

    }

    void toShareByTextMessage() {

        WXTextObject textObj = new WXTextObject();
        WXMediaMessage msg = new WXMediaMessage();
        String shareUrl="";
        // This checks only the raw "share_enable" value, and the title is joined straight onto the
        // URL with no separator.
        if ("0".equals(MainConfig.getConfigData("share_enable"))) {
            shareUrl = MainConfig.getConfigData("androidDownloadUrl");
        } else {
            shareUrl = item.getDetailUrl().replaceAll("&isfromapp=1",
                    "");
        }
        textObj.text = item.getItemTitle() + shareUrl;
        msg.mediaObject = textObj;
        msg.description = textObj.text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("tedxtdd");
        req.message = msg;
        req.scene = type;
        weiApi.sendReq(req);
        finish();

    }

    void toShareByWebMessage() {
        WXMediaMessage msg = new WXMediaMessage();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.weixin_icon);
        msg.setThumbImage(bmp);
        msg.title=item.getItemTitle();
        WXWebpageObject web = new WXWebpageObject();
        String shareUrl = "";
        // The download link is used only when config is enabled and "share_enable" is exactly "0".
        // Otherwise the detail URL without "&isfromapp=1" is used, and a null or empty result
        // falls back to the download link as well.
        if (MainConfig.isEnable() && "0".equals(MainConfig.getConfigData("share_enable"))) {
            shareUrl = MainConfig.getConfigData("androidDownloadUrl");
        } else {
            shareUrl = item.getDetailUrl() == null ? null
                    : item.getDetailUrl().replaceAll("&isfromapp=1", "");
        }
        if (shareUrl == null || shareUrl.equals("")) {
            shareUrl = MainConfig.getConfigData("androidDownloadUrl");
        }
        web.webpageUrl = shareUrl;
        msg.mediaObject = web;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = type;
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        weiApi.sendReq(req);
        // Closes the activity right after handing the request to WeChat.
        finish();
    }

    private String buildTransaction(final String type) {
        // Adds the current time in milliseconds to the prefix, so "webpage" yields "webpage"
        // followed by those digits, which keeps transaction ids apart between requests.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    public static boolean isWXAppInstalled() {
        return weiApi.isWXAppInstalled();
    }

    private void initData(String url) {
        app.httpRequest().get(url, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                initDataOnSucess(result);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // The network toast appears only when the failure message contains the
                // net_exception_flag string, but the activity is closed on every failure.
                if (strMsg.indexOf(getString(R.string.net_exception_flag)) != -1) {
                    Toast.makeText(ShareToWeiXin.this, "网络异常，请检查网络连接状况",
                            Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
    }

    private void initDataOnSucess(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // Reads data.aphoneUrl from the response and uses it as the item's detail URL before
            // sharing; any parse failure is only printed.
            String aphoneUrl = obj.optJSONObject("data").optString("aphoneUrl");
            item.setDetailUrl(aphoneUrl);
            toShareByWebMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
