package cn.ixtato.player.encry;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.ixtato.common.utils.ParseDataUtil;
import cn.tallafen.util.MainConfig;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 检查本地cntv版本图片，配置中版本更新时下载新图片
 */
@NBSInstrumented
public class LoginUtil {
    private static LoginUtil instance = null;
    private Context mContext;
    File loginC;

    private LoginUtil(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held by the singleton.
        mContext = context.getApplicationContext();
    }

    public static LoginUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginUtil.class) {
                if (instance == null) {
                    instance = new LoginUtil(context);
                }
            }
        }
        return instance;
    }

    // 先取动态接口 没有拿本地 默认用户
    private String user_status_str = "cntv000120170915";
    private String cntv_logoImg_url = "http://static.example/images/logo.png";

    /**
     * 检查本地图片，没有则从assets还原默认图片；配置版本较新时后台下载
     */
    public void loginPng() {
        // Order matters. The local image is found, or restored from assets, before the config is
        // read, so an image path is recorded even when the config is absent. Versions are the
        // digits after "cntv" in a name. A download starts when the configured version is higher
        // or no local image exists.
        try {
            loginC = loginExit();
            if (loginC == null) {
                loginC = loginError();
            }

            if (MainConfig.getConfigData("user_status_str") == null || MainConfig.getConfigData("cntv_logoImg_url") == null) {
                Log.e("player ", "getMainConfig=null");
                return;
            }

            long lcLoginC;
            if (loginC == null) {
                lcLoginC = 0;
            } else {
                // An unparsable local name gives -1, so any non-negative configured version
                // replaces it.
                lcLoginC = loginIn(loginC.getName());
            }
            user_status_str = MainConfig.getConfigData("user_status_str");
            Log.e("player ", "user_status_str=" + user_status_str);
            long srLoginC = loginIn(user_status_str);
            Log.e("player ", "new version=" + srLoginC);
            Log.e("player ", "old version=" + lcLoginC);
            if (srLoginC > lcLoginC || lcLoginC == 0) {// 更新壳或无壳
                cntv_logoImg_url = MainConfig.getConfigData("cntv_logoImg_url");
                Log.e("player ", "cntv_logoImg_url=" + cntv_logoImg_url);
                login(cntv_logoImg_url, srLoginC);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads on a background thread into temp<version>.png, then renames it to
     * cntv<version>.png. A partly written file therefore never carries the "cntv" name that
     * loginExit looks for.
     */
    private void login(String url, long srLoginC) {
        if (isBlank(url)) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream is = getRemoteFile(url);
                    if (is == null) return;
                    String loginSC = "cntv" + srLoginC + ".png";
                    String path = mContext.getFilesDir().getPath() + "/" + loginSC;
                    String tempPath = mContext.getFilesDir().getPath() + "/temp" + srLoginC + ".png";
                    File file = new File(tempPath);
                    File resultFile = new File(path);
                    if (!file.exists()) file.createNewFile();
                    FileOutputStream os = new FileOutputStream(file);
                    int read;
                    byte[] buf = new byte[1024];
                    while ((read = is.read(buf)) > 0) {
                        os.write(buf, 0, read);
                    }
                    os.close();
                    is.close();
                    ControllerUI.getInstance().setmCntvDatFilePath(path);
                    // 刷新登录图片
                    if (loginC != null) loginC.delete();
                    file.renameTo(resultFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // file <-> 正整数 srLoginC
    private long loginIn(String fileName) {
        // The version is the text between "cntv" and the first dot, e.g. cntv123.png gives 123. A
        // name without a dot uses everything after "cntv". Null gives 0. Non-digits or a parse
        // error give -1.
        if (fileName == null) return 0;
        try {
            int start = fileName.indexOf("cntv");
            int end = fileName.indexOf(".");
            String numberSt = "";
            if (start != -1 && end != -1) {
                numberSt = fileName.substring(start + 4, end);
            } else if (start != -1 && end == -1) {
                numberSt = fileName.substring(start + 4);
            }
            if (isNumeric(numberSt)) {
                return ParseDataUtil.parseLong(numberSt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;//错误
    }

    private File loginExit() {
        // Picks the first file whose name has exactly one dot, contains "cntv" before the dot and
        // ends in png, and records its path. listFiles order is unspecified, so with several
        // matches the choice is arbitrary. Returns null when nothing matches or the directory
        // cannot be listed.
        File[] listFiles = new File(mContext.getFilesDir().getPath()).listFiles();
        File result = null;
        if (listFiles != null && listFiles.length > 0) {
            for (File childFile : listFiles) {
                String[] token = childFile.getName().split("\\.");
                if (token != null && token.length == 2) {
                    if (token[0].indexOf("cntv") != -1 && "png".equalsIgnoreCase(token[1])) {
                        result = childFile;
                        ControllerUI.getInstance().setmCntvDatFilePath(childFile.getAbsolutePath());
                        break;
                    }
                }
            }
            return result;
        } else {
            return result;
        }
    }

    private File loginError() {
        try {
            // Copies the bundled asset of this name into the files directory as the fallback image
            // and records its path. Returns null if the copy fails.
            String loginC = "cntv000120170323.png";
            String path = mContext.getFilesDir().getPath() + "/" + loginC;
            File file = new File(path);
            if (!file.exists()) file.createNewFile();

            //assets 文件的读取
            InputStream is = mContext.getResources().getAssets().open(loginC);
            FileOutputStream os = new FileOutputStream(file);
            int read;
            byte[] buf = new byte[1024];
            while ((read = is.read(buf)) > 0) {
                os.write(buf, 0, read);
            }
            os.close();
            is.close();
            ControllerUI.getInstance().setmCntvDatFilePath(path);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static InputStream getRemoteFile(String u) {
        // The same GET as FileUtil.getRemoteFile. Errors are logged and give null, and the caller
        // must close the returned stream.
        if (TextUtils.isEmpty(u)) {
            return null;
        }
        InputStream inputStream = null;
        try {
            URL url = new URL(u);
            HttpURLConnection urlConnection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            urlConnection.setRequestProperty("user-agent", "mozilla/4.0 (compatible; msie 6.0; windows 2000)");
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
        } catch (Exception e) {
            Log.e("player ", "error=" + e.getMessage());
            e.printStackTrace();
        }
        return inputStream;
    }

    private boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    // 判断version 正整数
    private boolean isNumeric(String text) {
        // Digits only, with no sign. The empty string also matches.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(text);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
