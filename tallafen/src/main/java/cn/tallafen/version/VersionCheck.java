/*
 * Checks whether a newer build of the app exists and, if the user agrees, downloads and installs
 * it. BeginCheckVersion runs CheckVersionTask on a pool thread. That task either uses UpdateInfo
 * passed in or fetches and parses it from the update URL, then compares version codes and posts
 * the result to mHandler. All dialogs, toasts and listener callbacks happen in the handler's
 * messages. The download dialog starts DownLoadTask, which passes the same handler to
 * DownLoadManager, and the success message triggers installApk. mUpdateInfo and the status flags
 * are written on the worker thread and read on the handler's thread, so the posted message is what
 * orders those reads after the writes.
 */
package cn.tallafen.version;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.player.p2p.engine.ThreadPool;
import cn.tallafen.R;
import cn.tallafen.entity.UpdateInfo;
import cn.tallafen.util.Utils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;

/**
 * 此对象为进行版本更新核心类
 * <br> 1.检测当前版本信息
 * <br> 2.获取远程版本信息
 * <br> 3.判断是否需要更新，安装，启动APP
 */
public class VersionCheck {

    public static final String TAG = "VersionCheck";

    private Activity mActivity;
    /**
     * An empty value, together with mmUpdate and a non-null UpdateInfo, selects the preloaded-info
     * path in CheckVersionTask; otherwise it is parsed as a URL, so a null or malformed value ends
     * in MSG_CHECK_VERSION_ERROR.
     */
    private String mCntvUpdateUrl;  // 自己服务器更新的url
    /**
     * app本地的versioncode
     */
    private int mLocalVersionCode;
    /**
     * 升级包的全路径下载
     */
    private String mFilepath;
    /**
     * 检查版本升级回调到给用户
     */
    private UpdateVersionListener mUpdateVersionListener;
    /**
     * 是否点击了下载按钮
     */
    private boolean mIsClickDownLoadButton;
    /**
     * 是否下载成功
     */
    private boolean mIsDownLoadsuccess;
    /**
     * 下载弹框
     */
    private Dialog mDownLoadDialog;
    /**
     * These three views are assigned only in showDownLoadDialog, so the download progress messages
     * rely on that dialog having been built first.
     */
    private ProgressBar mProgressBar;
    private TextView mDownloadPercentage;
    private TextView mDownloadSize;
    private LayoutInflater mLayoutInflater;
    /**
     * 升级信息
     */
    private UpdateInfo mUpdateInfo;
    /**
     * file文件Size
     */
    private int mFileMax;
    /**
     * 是否是主动点击检查版本接口（true：弹出对话框）
     */
    private boolean mIsActiveCheck;
    /**
     * 是否是mm更新模式(接口和自己服务器有所区分)
     */
    private boolean mmUpdate;
    /**
     * 是否弹出Toast
     */
    private boolean mIsshowToast;

    /**
     * Negative codes report failures and positive codes report normal steps; MSG_DOWNLOAD_START
     * and MSG_DOWNLOAD_ING are expected to carry an Integer in msg.obj.
     */
    public static final int MSG_CHECK_VERSION_ERROR = -1;
    public static final int MSG_DOWNLOAD_ERROR = -2;
    public static final int MSG_SDCARD_NOMOUNTED = -3;
    public static final int MSG_VERSION_CHECKED = 1;
    public static final int MSG_DOWNLOAD_START = 2;
    public static final int MSG_DOWNLOAD_ING = 3;
    public static final int MSG_DOWNLOAD_CANCEL = 4;
    public static final int MSG_DOWNLOAD_SUCCESS = 5;

    /**
     * The filepath is both where the download is saved and what installApk later opens, and
     * updateInfo may already hold info parsed in MM mode.
     */
    public VersionCheck(Activity activity, String cntvUpdateUrl, String filepath,
                        UpdateInfo updateInfo, boolean mmUpdate, UpdateVersionListener updateVersionListener) {
        mActivity = activity;
        mCntvUpdateUrl = cntvUpdateUrl;
        mFilepath = filepath;
        mUpdateInfo = updateInfo;
        this.mmUpdate = mmUpdate;
        mUpdateVersionListener = updateVersionListener;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 检查服务器端最新版本信息
     *
     * @param isActiveCheck 是否是主动检测版本
     */
    public void BeginCheckVersion(boolean isActiveCheck, boolean isshowToast) {
        // Both flags are stored before the task starts because mHandler reads them when the result
        // message arrives.
        mIsshowToast = isshowToast;
        mIsActiveCheck = isActiveCheck;
        ThreadPool.getInstance().execute(new CheckVersionTask());
    }

    /**
     * 获取当前app的VersionCode
     */
    private int getVersionCode() throws Exception {
        PackageManager packageManager = mActivity.getPackageManager();
        // 获取当前应用的包信息
        PackageInfo packInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
        return packInfo.versionCode;
    }

    @NBSInstrumented
    private class CheckVersionTask implements Runnable {

        public CheckVersionTask() {
        }

        @Override
        public void run() {
            int serverVersionCode = 0;
            int serverVersionsUpdate = 0;
            int serverMinVersionCode = 0;
            try {
                // getVersionCode can throw if the package is not found, which sends the same error
                // message as a network failure.
                mLocalVersionCode = getVersionCode();
                // In this branch the update flag and minimum version stay 0, so an MM update can
                // be offered but is never forced.
                if (mmUpdate && mUpdateInfo != null && TextUtils.isEmpty(mCntvUpdateUrl)) {
                    // mUpdateInfo按mm接口解析成功
                    serverVersionCode = Utils.strToInt(mUpdateInfo.getVersionsNum());
                    if (serverVersionCode == 0) {
                        Log.i(TAG, "MM update new version, but versionName = " + mUpdateInfo.getVersionsNum());
                    }
                } else {
                    // 自己服务器信息解析
                    URL url = new URL(mCntvUpdateUrl);
                    // The connection is wrapped by the NBS instrumentation agent before any
                    // timeout is set or any data is read.
                    HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    // With 5000 ms connect and read timeouts, a slow or unreachable server throws
                    // into the catch block instead of blocking this thread indefinitely.
                    InputStream is = conn.getInputStream();
                    // mUpdateInfo is replaced with the freshly parsed object, which is the one
                    // later passed to the dialogs, the download and the listener.
                    mUpdateInfo = VersionParser.getUpdateInfo(is);
                    serverVersionCode = Utils.strToInt(mUpdateInfo.getVersionsNum());
                    serverVersionsUpdate = Utils.strToInt(mUpdateInfo.getVersionsUpdate());
                    serverMinVersionCode = Utils.strToInt(mUpdateInfo.getVersionsMin());
                }

                /**
                 * 比较代码
                 * */
                if (mLocalVersionCode < serverVersionCode) {
                    // 升级
                    mUpdateInfo.setNeedUpdate(true);
                    // Example: local 10, server 12, minimum 11, update flag 0 gives a forced
                    // update because 10 < 11; with local 11 it is optional. A flag of 1 forces it
                    // regardless of the minimum.
                    if (serverVersionsUpdate == 1 || mLocalVersionCode < serverMinVersionCode) {
                        // 强制升级
                        mUpdateInfo.setMustUpdate(true);
                    } else {
                        mUpdateInfo.setMustUpdate(false);
                    }
                } else {
                    // 不需要升级
                    mUpdateInfo.setNeedUpdate(false);
                }
                // The result is posted rather than acted on here because the dialogs and toasts
                // must run on the handler's thread.
                mHandler.sendEmptyMessage(MSG_VERSION_CHECKED);
            } catch (Exception e) {
                // Any exception in the check or the parsing, including a null mUpdateInfo, only
                // produces this message, and onVersionChecked is not called.
                mHandler.sendEmptyMessage(MSG_CHECK_VERSION_ERROR);
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示更新信息对话框
     */
    private void showUpdateInfoDialog() {
        // When the activity is gone or finishing, no dialog is shown, so onUpdateInfoDialogDismiss
        // is never called for this check.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        View view = mLayoutInflater.inflate(R.layout.dialog_update_info, null, false);

        final Dialog updateInfoDialog = new Dialog(mActivity, R.style.VersionDialog);
        int screenWidth = Utils.getWidthPixels(mActivity);
        // The dialog is 8/9 of the screen width; for example, 1080 px gives 960 px.
        updateInfoDialog.setContentView(view, new ViewGroup.LayoutParams(screenWidth * 8 / 9, WindowManager.LayoutParams.WRAP_CONTENT));
        updateInfoDialog.setCanceledOnTouchOutside(false);
        // 显示文本
        StringBuilder updateMessage = new StringBuilder();
        // A forced update puts the update_alert text in front of the release notes.
        if (mUpdateInfo.isMustUpdate()) {
            updateMessage.append(mActivity.getString(R.string.update_alert));
            updateMessage.append(mUpdateInfo.getVersionsinfo());
        } else {
            updateMessage.append(mUpdateInfo.getVersionsinfo());
        }
        TextView updateinfo_tv = (TextView) view.findViewById(R.id.updateinfo_tv);
        updateinfo_tv.setText(updateMessage);

        Button cancel_bt = (Button) view.findViewById(R.id.bt_cancel);
        Button downLoad_bt = (Button) view.findViewById(R.id.bt_downLoad);

        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsClickDownLoadButton = false;
                updateInfoDialog.dismiss();
            }
        });

        downLoad_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before dismiss() because the dismiss listener reports it to
                // the caller.
                mIsClickDownLoadButton = true;
                updateInfoDialog.dismiss();
                showDownLoadDialog();
            }
        });

        updateInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mUpdateVersionListener != null) {
                    mUpdateVersionListener.onUpdateInfoDialogDismiss(mIsClickDownLoadButton);
                }
            }
        });
        updateInfoDialog.show();
    }

    /**
     * 显示下载对话框
     */
    private void showDownLoadDialog() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Without mounted external storage, no download dialog is shown and no download starts;
        // only the toast from MSG_SDCARD_NOMOUNTED appears.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mHandler.sendEmptyMessage(MSG_SDCARD_NOMOUNTED);
            return;
        }
        View view = mLayoutInflater.inflate(R.layout.dialog_download, null,
                false);
        mDownLoadDialog = new Dialog(mActivity, R.style.VersionDialog);
        int screenWidth = Utils.getWidthPixels(mActivity);
        mDownLoadDialog.setContentView(view,
                new ViewGroup.LayoutParams(screenWidth * 8 / 9,
                        WindowManager.LayoutParams.WRAP_CONTENT));
        // 点击出去不消失
        mDownLoadDialog.setCanceledOnTouchOutside(false);
        // Back-key cancellation asks DownLoadManager to stop the running download.
        mDownLoadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                DownLoadManager.getInstance().cancelDownLoad();
            }
        });

        // The handler sets mIsDownLoadsuccess before each dismiss it triggers, so this callback
        // sees the outcome of that attempt.
        mDownLoadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mUpdateVersionListener != null) {
                    mUpdateVersionListener.onDownLoadDialogDismiss(mIsDownLoadsuccess);
                }
            }
        });

        mProgressBar = (ProgressBar) view.findViewById(R.id.download_progressbar);
        mDownloadPercentage = (TextView) view.findViewById(R.id.download_percentage);
        mDownloadSize = (TextView) view.findViewById(R.id.download_size);
        mDownLoadDialog.show();
        // The download is started only after the views are bound and the dialog is shown, so
        // progress messages have views to update.
        ThreadPool.getInstance().execute(new DownLoadTask());
    }

    private class DownLoadTask implements Runnable {

        @Override
        public void run() {
            // DownLoadManager receives mHandler and reports start, progress, cancel, error and
            // success through it.
            DownLoadManager.getInstance().getFileFromServer(mUpdateInfo, mHandler, mFilepath);
        }
    }

    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs VersionCheck,
     * and every UI reaction to the worker threads runs here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_VERSION_ERROR:
                    // The failure toast appears only when the caller asked for toasts, so
                    // background checks fail silently.
                    if (mIsshowToast) {
                        Toast.makeText(mActivity.getApplicationContext(), "检查版本信息失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MSG_DOWNLOAD_ERROR:
                    mIsDownLoadsuccess = false;
                    Toast.makeText(mActivity.getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT)
                            .show();
                    if (mDownLoadDialog != null && mDownLoadDialog.isShowing()) {
                        mDownLoadDialog.dismiss();
                    }
                    break;
                case MSG_SDCARD_NOMOUNTED:
                    Toast.makeText(mActivity.getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT)
                            .show();
                    break;
                case MSG_VERSION_CHECKED:
                    boolean isNeedUpdate = mUpdateInfo.isNeedUpdate();
                    boolean isMustUpdate = mUpdateInfo.isMustUpdate();

                    // A forced update always shows the dialog, but an optional one does so only
                    // for an active check. onVersionChecked is called in every case after this
                    // decision.
                    if (isNeedUpdate) {
                        // 显示更新对话框
                        if (isMustUpdate || mIsActiveCheck) {
                            showUpdateInfoDialog();
                        }
                    } else {
                        // 获取当前已经是最新版本
                        if (mIsshowToast) {
                            Toast.makeText(mActivity, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (mUpdateVersionListener != null) {
                        mUpdateVersionListener.onVersionChecked(mUpdateInfo);
                    }
                    break;
                case MSG_DOWNLOAD_START:
                    // The file size sets the progress bar maximum and mFileMax, and updateProgress
                    // divides by mFileMax, so this message must come before progress messages.
                    mFileMax = (int) msg.obj;
                    mProgressBar.setMax(mFileMax);
                    break;
                case MSG_DOWNLOAD_ING:
                    int currentTotal = (int) msg.obj;
                    updateProgress(currentTotal);
                    break;
                case MSG_DOWNLOAD_CANCEL:
                    mIsDownLoadsuccess = false;
                    if (mDownLoadDialog != null && mDownLoadDialog.isShowing()) {
                        mDownLoadDialog.dismiss();
                    }
                    Toast.makeText(mActivity.getApplicationContext(), "下载已取消", Toast.LENGTH_SHORT)
                            .show();
                    break;
                case MSG_DOWNLOAD_SUCCESS:
                    // The flag is set before dismiss so onDownLoadDialogDismiss(true) is reported,
                    // and then the installer is launched.
                    mIsDownLoadsuccess = true;
                    if (mDownLoadDialog != null && mDownLoadDialog.isShowing()) {
                        mDownLoadDialog.dismiss();
                    }
                    installApk();
                    break;
            }
        }
    };

    /**
     * 更新进度条进度信息
     *
     * @param currentTotal
     */
    private void updateProgress(int currentTotal) {
        // Example: 1572864 of 3145728 bytes gives 50% and "1.5M/3M". The fileMax string is not
        // padded, which is why "3" appears without ".0".
        mProgressBar.setProgress(currentTotal);
        float current_f = (float) currentTotal;
        float fileMax_f = (float) mFileMax;
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        // The percent format uses no decimal places here, so values are rounded to whole percent.
        percentFormat.setMinimumFractionDigits(0);
        String percent_str = percentFormat.format(current_f / fileMax_f);
        mDownloadPercentage.setText(percent_str);

        // 显示进度大小
        float current_M = current_f / 1024f / 1024f;
        float fileMax_M = fileMax_f / 1024f / 1024f;
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(1);
        String current_str = numberFormat.format(current_M);
        String fileMax_str = numberFormat.format(fileMax_M);
        // Only a one-character result such as "2" is padded to "2.0"; "12" stays as it is.
        if (current_str.length() == 1) {
            current_str = current_str + ".0";
        }
        mDownloadSize.setText(current_str + "M/" + fileMax_str + "M");
    }

    private void installApk() {
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        Uri uri;
        // When VersionUtil.isBigger23 is true, a content URI from FileProvider is used, and its
        // authority must match the app's configured provider or getUriForFile throws
        // IllegalArgumentException.
        if (VersionUtil.isBigger23(mActivity)) {
            // android 7.0版本
            uri = FileProvider.getUriForFile(mActivity, "cn.tallafen.fileprovider", new File(mFilepath));
            // This flag lets the installer activity read the file through the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(mFilepath));
        }
        // The package-archive MIME type routes the intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mActivity.startActivity(intent);

        // The listener is called right after the install screen is launched, not after
        // installation finishes.
        if (mUpdateVersionListener != null) {
            mUpdateVersionListener.onInstallAPK();
        }
    }
}
