/*
 * Keeps one cntv*.dat file in the app's internal files directory and publishes its path through
 * ControllerUI. At startup initCntvDatFile looks for an existing file, or else copies the bundled
 * asset file in. It then compares the version number parsed from that file name with the server
 * version taken from the app's main config. If the local file is at least as new and its number is
 * nonzero, it only reports the local version name to the tracker. Otherwise it deletes the local
 * file and starts a background download that writes the new file and records its path.
 */
package cn.tallafen.Encription;

import android.content.Context;

import cn.ixtato.player.encry.ControllerUI;
import cn.ixtato.player.encry.FileUtil;
import cn.ixtato.player.encry.Logs;
import cn.ixtato.player.encry.StringTools;
import cn.tallafen.base.App;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

public class EncryptionUtil {

    private Context mContext;
    private static EncryptionUtil mSingleInstance;

    private EncryptionUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first caller's context is stored; later calls return the same instance and ignore
     * the context they pass, so all file and tracker work uses that first context.
     */
    public static synchronized EncryptionUtil getInstance(Context context) {
        if (mSingleInstance == null) {
            mSingleInstance = new EncryptionUtil(context);
        }
        return mSingleInstance;
    }

    /**
     * 防盗链算法需要依赖cntv*.dat文件
     * cntvdat_client表示本地cntv*.dat文件的版本号，如果本地没有cntv*.dat文件的话，版本号为0，
     * cntvdat_server表示服务器上cntv*.dat文件的版本号，如果服务器没有配置版本，版本号也为0，
     * 客户端在启动时候会比对cntvdat_client和cntvdat_server两个参数：
     * 1如果本地有cntv*.dat文件且cntvdat_client>=cntvdat_server，客户端不从服务器下载cntv*.dat文件，继续使用本地的cntv*.dat文件;
     * 2否则删除本地的cntv*.dat文件，并从服务器上下载cntv*.dat文件到客户端的内部存储目录里
     * 本地没有cntv*.dat文件时，先执行预埋操作
     */
    public void initCntvDatFile(Context context) {
        // This cast sits outside the try block, so an application context that is not an App
        // throws ClassCastException to the caller instead of being logged.
        App app = (App) context.getApplicationContext();
        Map<String, String> config = app.getMainConfig();
        int cntvdat_client = 0;
        int cntvdat_server = 0;
        try {
            //应用每次启动的时候都判断一下是否开启加密功能
            ControllerUI.getInstance().setmEncryptionFileStateOpen("1".equals(config.get("encryption_file_state")));

            //先从内部存储目录获取，没有的话用预埋文件
            File cntvDatFile = getCntvDatFile();
            // Null means no name in the files directory matched the cntv*.dat pattern.
            if (cntvDatFile == null) {
                Logs.i("tag_encrytion", "获取失败，执行预埋");
                //将assets中的预埋文件拷贝到内部存储目录
                cntvDatFile = createCntvDatFile();
            }
            if (cntvDatFile != null) {
                // For example, "cntv12.dat" gives 12, and a file whose middle part is not numeric
                // gives -1.
                cntvdat_client = getCntvDatVersionNum(cntvDatFile.getName());
            }
            Logs.i("tag_encrytion", "本地cntvdat文件的版本号：" + cntvdat_client);
            //获取服务端的版本号
            cntvdat_server = getCntvDatVersionNum(config.get("encryption_file_version"));
            Logs.i("tag_encrytion", "服务器cntvdat文件的版本号：" + cntvdat_server);
            // cntvdat_client stays 0 when no file was found or copied, so a nonzero value
            // guarantees cntvDatFile is non-null for the getName calls below. Examples: client 12
            // and server 12 keep the local file; server 13 downloads; client -1 and server 0 also
            // download, because 0 <= -1 is false.
            if (cntvdat_server <= cntvdat_client && cntvdat_client != 0) {
                Logs.i("tag_encrytion", "国双统计的版本名：" + getGuoShuangCntvDatVersionName(cntvDatFile.getName()));
                MobileAppTracker.trackEvent(getGuoShuangCntvDatVersionName(cntvDatFile.getName()), "", "防盗链", 0, mContext);
            } else {
                //执行从服务器下载防盗链文件的操作
                Logs.i("tag_encrytion", "满足服务器有更高版本的cntvdat文件或者本地无cntvdat文件，执行从服务器下载cntvdat文件的操作");
                if (cntvDatFile != null) {
                    Logs.i("tag_encrytion", "删除本地cntvdat文件");
                    // The local file is gone before the download starts. If the download fails or
                    // the url is blank, no file remains, so the next launch copies the asset again
                    // and compares versions anew.
                    cntvDatFile.delete();
                }
                Logs.i("tag_encrytion", "从服务器下载cntvdat文件");
                // The download runs on its own thread, so this method returns before the new file
                // exists, and the path is recorded only once the download succeeds.
                downloadServerCntvDatFile(config.get("encryption_file_url"), config.get("encryption_file_version"), cntvdat_server);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 从服务器端下载cntv文件保存，默认保存在应用的内部存储的文件夹
     *
     * @param url            cntv文件下载的地址
     * @param version        cntv文件的版本名，
     * @param serverVersionNum cntv文件的版本号
     */
    private void downloadServerCntvDatFile(final String url, final String version, final int serverVersionNum) {
        // With a blank url no thread starts and no file is written.
        if (!StringTools.isBlank(url)) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    InputStream inputStream = null;
                    FileOutputStream fos = null;
                    File cntvFile = null;
                    boolean downloaded = false;
                    try {
                        inputStream = FileUtil.getRemoteFile(url);
                        String oriCntvDatFileName = version;
                        // The saved name comes from the parsed server number, not the version
                        // string. For example, server number 13 gives "cntv13.dat", which
                        // getCntvDatFile will match next launch. The version string is used only
                        // as the tracker event name.
                        String cntvDatFileName = "cntv" + serverVersionNum + ".dat";
                        String cntvDatFilePath = mContext.getFilesDir().getPath() + "/" + cntvDatFileName;
                        cntvFile = new File(cntvDatFilePath);
                        if (!cntvFile.exists()) {
                            cntvFile.createNewFile();
                        }
                        fos = new FileOutputStream(cntvFile);
                        int temp = -1;
                        byte[] buffer = new byte[1024];
                        while ((temp = inputStream.read(buffer)) > 0){
                            fos.write(buffer, 0, temp);
                        }
                        fos.close();
                        fos = null;
                        // downloaded becomes true only after the output stream closes without
                        // error, so the finally block deletes any partially written file.
                        downloaded = true;
                        inputStream.close();
                        inputStream = null;
                        Logs.i("tag_encrytion", "从服务器下载cntvdat文件成功，保存的文件名是：" + cntvDatFileName + ",存储地址是：" + cntvDatFilePath);
                        //记录防盗链文件的路径
                        ControllerUI.getInstance().setmCntvDatFilePath(cntvDatFilePath);
                        MobileAppTracker.trackEvent(oriCntvDatFileName, "", "防盗链", 0, mContext);
                        Logs.i("tag_encrytion", "国双统计的版本名：" + oriCntvDatFileName);
                    } catch (Exception e) {
                        Logs.i("tag_encrytion", "从服务器下载cntvdat文件失败，因下载前已删除本地的cntvdat文件，下次启动客户端会执行预埋，比对版本号，使用预埋文件或者从服务器下载更高版本的cntvdat文件的操作");
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!downloaded && cntvFile != null) {
                            cntvFile.delete();
                        }
                    }

                }
            }).start();
        }

    }

    /**
     * 获取cntv*.dat文件的版本号cntvdat_client和cntvdat_server
     * 不规则的话默认为-1
     * 解析逻辑是这样的 例如：cntv1.dat，截取cntv和.中间部分的值，转变为int型，文件名为null的话为0
     *
     * @return 版本号
     */
    private int getCntvDatVersionNum(String fileName) {
        // Any name that parses to nothing numeric keeps -1, which is lower than the 0 given to a
        // missing server version.
        int versionNum = -1;
        try {
            if (fileName == null) {
                //本地没有cntv*.dat文件，则版本号为0
                versionNum = 0;
                return versionNum;
            } else {
                //预埋文件的格式是"cntv000120170323.dat"
                int cntvPosition = fileName.indexOf("cntv");
                // This is the first dot anywhere in the name. If it comes before "cntv", substring
                // throws, the exception is caught, and the result stays -1.
                int datPosition = fileName.indexOf(".");
                String versionNumStr = "";
                if (cntvPosition != -1 && datPosition != -1) {
                    versionNumStr = fileName.substring(cntvPosition + "cntv".length(), datPosition);
                } else if (cntvPosition != -1 && datPosition == -1){
                    //没有扩展名时截取cntv之后的全部内容
                    versionNumStr = fileName.substring(cntvPosition + "cntv".length());
                }
                //只有纯数字才解析为版本号
                if (StringTools.isNumeric(versionNumStr)) {
                    // A run of digits too large for an int makes parseInt throw, which is caught
                    // and leaves -1.
                    versionNum = Integer.parseInt(versionNumStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionNum;
    }

    /**
     * cntv0001.dat的版本号是cntv0001
     */
    private String getGuoShuangCntvDatVersionName(String fileName) {
        String result = "";
        try {
            if (StringTools.isNotBlank(fileName)) {
                // "cntv12.dat" splits into "cntv12" and "dat", so the result is "cntv12". A name
                // like "." splits into an empty array, which the length check guards against.
                String[] val = fileName.split("\\.");
                if (val.length > 0) {
                    result = val[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取本地保存的防盗链文件
     *
     * @return File
     */
    private File getCntvDatFile() {
        Logs.i("tag_encrytion", "开始获取内部存储目录中的cntv*.dat文件");
        String filesPath = mContext.getFilesDir().getPath();
        File dir = new File(filesPath);
        // listFiles returns null if the path is not a readable directory, and that falls through
        // to a null result.
        File[] files = dir.listFiles();
        File cntvFile = null;
        if (files != null && files.length > 0) {
            //目录下有文件，判断文件是否为cntv*.dat文件
            for (File subFile : files) {
                String fileName = subFile.getName();
                String[] tokens = fileName.split("\\.");
                // The name must have exactly one dot, a first part containing "cntv", and the
                // extension dat in any case. For example, "mycntv5.DAT" matches but "a.cntv.dat"
                // is rejected. The first match in listFiles order wins, and that order is not
                // specified.
                if (tokens != null && tokens.length == 2 && tokens[0].indexOf("cntv") != -1 && "dat".equalsIgnoreCase(tokens[1])) {
                    cntvFile = subFile;
                    //记录防盗链文件的路径
                    ControllerUI.getInstance().setmCntvDatFilePath(subFile.getAbsolutePath());
                    Logs.i("tag_encrytion", "获取成功，不用执行预埋，文件名称为" + fileName);
                    break;
                }
            }
        }

        return cntvFile;
    }

    /**
     * 预埋，将assets中的默认cntv*.dat文件拷贝到内部存储目录
     */
    private File createCntvDatFile() {
        File cntvFile = null;
        try {
            // The asset name is reused as the target name, so the copy matches getCntvDatFile's
            // pattern on later launches.
            String defaultCntvDatFileName = "cntv000120170323.dat";
            Logs.i("tag_encrytion", "预埋的文件名称为" + defaultCntvDatFileName);
            String cntvDatFilePath = mContext.getFilesDir().getPath() + "/" + defaultCntvDatFileName;
            cntvFile = new File(cntvDatFilePath);
            if (!cntvFile.exists()) {
                cntvFile.createNewFile();
            }
            // The open call throws if the asset is missing, which the catch turns into a null
            // result.
            InputStream inputStream = mContext.getResources().getAssets().open(defaultCntvDatFileName);
            FileOutputStream fos = new FileOutputStream(cntvFile);
            int temp = -1;
            byte[] buffer = new byte[1024];
            while ((temp = inputStream.read(buffer)) > 0){
                fos.write(buffer, 0, temp);
            }
            fos.close();
            inputStream.close();
            //记录防盗链文件的路径
            ControllerUI.getInstance().setmCntvDatFilePath(cntvDatFilePath);
            Logs.i("tag_encrytion", "预埋成功");
        } catch (Exception e) {
            Logs.i("tag_encrytion", "预埋失败，失败原因：" + e.getMessage());
            e.printStackTrace();
            // A null result makes the caller treat the device as having no local file, so
            // cntvdat_client stays 0 and a download is attempted.
            cntvFile = null;
        }

        return cntvFile;
    }
}
