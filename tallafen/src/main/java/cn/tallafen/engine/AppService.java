/*
 * Loads the app's main configuration over HTTP and stores it on the application object, driven by
 * start intents whose action is one of the two command strings. The config command downloads only
 * while the application holds no config, and the close command stops the service for that start
 * id. initConifg blocks overlapping requests with a flag that both response callbacks clear, so
 * each success or failure allows a new attempt.
 */
package cn.tallafen.engine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import cn.tallafen.base.App;
import cn.tallafen.base.entity.MainConfig;
import cn.tallafen.util.ParseUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class AppService extends Service {
    public static final String TAG = "AppService";
    /**
     * Assigned in onCreate to the instance being created.
     */
    public static AppService appService;
    public static final String CMD_GETMAIN_CONFIG = "0";
    public static final String CMD_CLOSE = "1";
    public App app;
    /**
     * 1 while a config request is in flight, 0 otherwise.
     */
    private int main_config_task = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients reach the service only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        appService = this;
        app = (App) getApplicationContext();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            String action = intent.getAction();
            if (CMD_GETMAIN_CONFIG.equals(action)) {
                // Once a config has been stored, repeated start commands do not download it again.
                if (app.getMainConfig() == null) {
                    initConifg();
                }
            }
            else if (CMD_CLOSE.equals(action)) {
                // stopSelfResult stops only when startId is the most recent start, so a later
                // pending command keeps the service running.
                stopSelfResult(startId);
            }
        }
        // If the process is killed, Android does not restart the service with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Synchronized together with the flag check so two start commands cannot both launch a
     * request.
     */
    synchronized void initConifg(){
        if(main_config_task==0){
            main_config_task = 1;
            app.httpRequest().get(
                    "http://m.news.ixtato.cn/special/json/url/index.json",
                    new AjaxCallBack<String>() {


                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String t) {
                            try {
                                JSONObject jsonbject = new JSONObject(t);
                                Log.v(TAG, t);
                                // Maps the object under the "data" key to a MainConfig; any parse
                                // error goes to the catch and leaves the stored config unchanged.
                                MainConfig mainConfig = ParseUtil
                                        .parseDataToEntity(jsonbject, "data",
                                                MainConfig.class);
                                app.setMainConfig(mainConfig);
                                Log.v(TAG, "Appservice获得mainconfig:" + t);
                            } catch (Exception e) {
                                Log.e(TAG, "mainconfig parse failed", e);
                                Toast.makeText(AppService.this,
                                        "网络异常，请检查网络连接状况", Toast.LENGTH_SHORT)
                                        .show();
                            }
                            // Cleared after success or a parse error so a later config command can
                            // retry.
                            main_config_task=0;
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            Toast.makeText(AppService.this,
                                    "网络异常，请检查网络连接状况", Toast.LENGTH_SHORT)
                                    .show();
                            main_config_task=0;
                        }
                    });
        }

    }
}
