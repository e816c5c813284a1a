/*
 * Keeps an up-to-date key file for the player's anti-hotlinking check in the app's internal files
 * directory, and publishes its absolute path through ControllerUI. initCntvDatFile is the entry
 * point: it reads the on/off switch from MainConfig, looks for an existing key file, and copies
 * the bundled asset when none is found. It then compares the version number parsed from the local
 * file name with the one in the config. If the local copy is current, it only reports a tracking
 * event; otherwise it deletes the local file and starts a background download that writes the new
 * file and sets the path.
 */
package cn.tallafen.util;

import android.content.Context;

import cn.ixtato.player.encry.ControllerUI;
import cn.ixtato.player.encry.FileUtil;
import cn.ixtato.player.encry.Logs;
import cn.ixtato.player.encry.StringTools;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * @Title EncryptionUtil
 * @Package cn.tallafen.util
 * @Description 防盗链功能辅助类
 */
public class EncryptionUtil {

    /**
     * There is one shared instance; the Context passed on the first getInstance call is kept from
     * then on and is used for all file and asset access.
     */
    private static EncryptionUtil mSingleInstance;
    private Context mContext;
    private EncryptionUtil(Context context){
        this.mContext = context;
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance; a Context passed
     * on any later call is ignored.
     */
    public synchronized static EncryptionUtil getInstance(Context context){
        if(mSingleInstance == null){
            mSingleInstance = new EncryptionUtil(context);
        }
        return mSingleInstance;
    }

    /**
     * @Title initCntvDatFile
     * @Description 初始化防盗链密钥文件，总的逻辑是：
     * 				1、对比本地密钥文件与服务器密钥文件的版本号，如果服务器文件版本更高，则执行下载服务器文件的操作
     * 				2、下载服务器文件，如果由于网络原因下载失败，等到下次启动客户端检查本地无密钥文件后走预埋逻辑
     * 				3、下载服务器密钥文件前，会删除本地密钥文件
     */
    public void initCntvDatFile(final Context context){
        try {
            // The switch is on only when the config value is exactly "1"; any other value,
            // including a missing one, turns it off.
            ControllerUI.getInstance().setmEncryptionFileStateOpen("1".equals(MainConfig.getConfigData("encryption_file_state")));//防盗链开关

            //Step1、获取本地cntv*.dat文件，如果获取完毕且本地无密钥文件，那么执行一次预埋的过程
            File localCntvDatFile = this.getCntvDatFile();//cntv*.dat，*号代表版本号
            // The lookup also yields null when the files directory cannot be listed, so that case
            // embeds the bundled file as well.
            if(localCntvDatFile == null){
                Logs.i("tag_encrytion", "获取失败，执行预埋");
                localCntvDatFile = this.createCntvDatFile();
            }

            //Step2、获取客户端本地程序的cntv*.dat版本号，本地无密钥文件时版本号是0，在对比的时候优先级最低
            int localCntvDatFilVersionNum = localCntvDatFile==null ? 0 : this.getCntvDatVersionNum(localCntvDatFile.getName());
            Logs.i("tag_encrytion", "本地cntvdat文件的版本号："+localCntvDatFilVersionNum);

            //Step3、获取服务器端cntv*.dat版本号
            int serverCntvDatFileVersionNum = this.getCntvDatVersionNum(MainConfig.getConfigData("encryption_file_version"));
            Logs.i("tag_encrytion", "服务器cntvdat文件的版本号："+serverCntvDatFileVersionNum);

            //Step4、对比本地密钥文件与服务器密钥文件的版本号，如果服务器密钥文件版本更高，那么执行下载服务器文件的逻辑
            if(serverCntvDatFileVersionNum <= localCntvDatFilVersionNum && localCntvDatFilVersionNum != 0){//本地cntv*.dat版本号大于等于服务器端的版本号，且本地版本号不为0，那么使用本地的cntv*.dat文件
                Logs.i("tag_encrytion", "国双统计的版本名："+this.getGuoShuangCntvDatVersionName(localCntvDatFile.getName()));
                // The event label is the local file name up to its first dot.
                MobileAppTracker.trackEvent(this.getGuoShuangCntvDatVersionName(localCntvDatFile.getName()), "", "防盗链", 0, this.mContext);
            } else {//服务器版本号高，则执行下载服务器文件的操作
                Logs.i("tag_encrytion", "满足服务器有更高版本的cntvdat文件或者本地无cntvdat文件，执行从服务器下载cntvdat文件的操作");
                if(localCntvDatFile != null){//下载服务器密钥文件之前先删除本地密钥文件
                    Logs.i("tag_encrytion", "删除本地cntvdat文件");
                    // The old file is removed before the download starts, so if the download fails
                    // no key file exists until the next launch embeds the bundled one again.
                    localCntvDatFile.delete();
                }

                Logs.i("tag_encrytion", "从服务器下载cntvdat文件");
                // The raw config version string is passed for the tracking label, and the parsed
                // number is passed for naming the saved file.
                this.downloadServerCntvDatFile(MainConfig.getConfigData("encryption_file_url"), MainConfig.getConfigData("encryption_file_version"), serverCntvDatFileVersionNum);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @Title downloadServerCntvDatFile
     * @Description 从服务器下载密钥文件，在线程内执行
     */
    private void downloadServerCntvDatFile(final String url, final String version, final int serverCntvDatVersionNum){
        // With a blank URL nothing is fetched; if the local file was just deleted, this run is
        // left without a key file.
        if(StringTools.isBlank(url)){
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                try{
                    InputStream is = FileUtil.getRemoteFile(url);
                    final String oriCntvDatFileName = version;
                    // The saved name is rebuilt from the parsed number, so server version 12
                    // becomes "cntv12.dat", which getCntvDatFile and getCntvDatVersionNum
                    // recognise on later launches.
                    final String cntvDatFile = "cntv" + serverCntvDatVersionNum + ".dat";
                    String path = mContext.getFilesDir().getPath()+"/"+cntvDatFile;
                    File file = new File(path);
                    if(file != null && !file.exists()){
                        file.createNewFile();
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    int len = -1;
                    byte[] buf = new byte[1024];
                    // read returns -1 at end of stream, and the loop also stops on any
                    // non-positive count.
                    while((len = is.read(buf)) > 0){
                        fos.write(buf, 0, len);
                    }
                    fos.close();
                    is.close();
                    Logs.i("tag_encrytion", "从服务器下载cntvdat文件成功，保存的文件名是："+cntvDatFile+",存储地址是："+path);
                    // The path is published only after the whole stream has been written and both
                    // streams are closed.
                    ControllerUI.getInstance().setmCntvDatFilePath(path);
                    MobileAppTracker.trackEvent(oriCntvDatFileName, "", "防盗链", 0, mContext);
                    Logs.i("tag_encrytion", "国双统计的版本名："+oriCntvDatFileName);
                } catch (Exception e) {
                    // Any network or write error ends here, leaving no key file on disk from this
                    // attempt.
                    Logs.i("tag_encrytion", "从服务器下载cntvdat文件失败，因下载前已删除本地的cntvdat文件，下次启动客户端会执行预埋，比对版本号，使用预埋文件或者从服务器下载更高版本的cntvdat文件的操作");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * @Title getCntvDatVersionNum
     * @Description 从cntv*.dat文件名中获取版本号
     */
    private int getCntvDatVersionNum(String cntvDatFileName){
        // A null name counts as version 0, the lowest priority in the comparison.
        if(cntvDatFileName == null){
            return 0;
        }

        try{
            // For "cntv12.dat", cntvIndex is 0 and dotIndex is 6, so substring(4, 6) gives "12".
            // Without a dot, "cntv7" gives "7". Without the prefix, numSt stays empty.
            int cntvIndex = cntvDatFileName.indexOf("cntv");
            int dotIndex = cntvDatFileName.indexOf(".");
            String numSt = "";
            if(cntvIndex != -1 && dotIndex != -1){
                numSt = cntvDatFileName.substring(cntvIndex+4, dotIndex);//cntv*.dat中的*号
            }else if(cntvIndex != -1 && dotIndex == -1){
                numSt = cntvDatFileName.substring(cntvIndex+4);//没有.dat后缀的处理
            }

            // Non-numeric text, or an exception such as a dot that comes before the prefix making
            // substring throw, falls through to -1.
            if(StringTools.isNumeric(numSt)){
                return Integer.parseInt(numSt);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * @Title getGuoShuangCntvDatVersionName
     * @Description 获取国双统计需要的cntvdat文件名，取文件名中第一个点之前的字符串
     */
    private String getGuoShuangCntvDatVersionName(String cntvDatFileName){
        String guoShuangStr = "";

        try {
            if(StringTools.isNotBlank(cntvDatFileName)){
                // "cntv12.dat" gives "cntv12"; a blank or null name gives "".
                String[] token = cntvDatFileName.split("\\.");
                if(token.length > 0){
                    guoShuangStr = token[0];
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return guoShuangStr;
    }

    /**
     * @Title getCntvDatFile
     * @Description 获取内部存储目录中的cntv*.dat文件
     * @return 找到的文件对象，没有则返回null
     */
    private File getCntvDatFile(){
        Logs.i("tag_encrytion", "开始获取内部存储目录中的cntv*.dat文件");
        File cntvDatFile = null;
        File dataDir = new File(mContext.getFilesDir().getPath());
        File[] files = dataDir.listFiles();
        if(files != null && files.length > 0){
            for(File f : files){
                String fileName = f.getName();
                // A name qualifies only with exactly two dot-separated parts, a first part
                // containing the prefix and a second part of "dat" in any case; "cntv12.dat.tmp"
                // is skipped and "xcntv3.DAT" matches.
                String[] token = fileName.split("\\.");
                if(token != null && token.length == 2){
                    if(token[0].indexOf("cntv") != -1 && "dat".equalsIgnoreCase(token[1])){
                        // The first match wins, and listFiles returns names in no guaranteed
                        // order, so with several key files present any one of them may be chosen.
                        cntvDatFile = f;
                        // Setting the path here is a side effect of the lookup, so the player gets
                        // a path even before versions are compared.
                        ControllerUI.getInstance().setmCntvDatFilePath(f.getAbsolutePath());//获取成功，设置cntv*.dat文件的绝对路径
                        Logs.i("tag_encrytion", "获取成功，不用执行预埋，文件名称为"+fileName);
                        break;
                    }
                }
            }
        }

        return cntvDatFile;
    }

    /**
     * @Title createCntvDatFile
     * @Description 预埋cntv*.dat文件到客户端程序所在的磁盘目录中
     * @return 预埋的文件对象，失败返回null
     */
    private File createCntvDatFile(){
        File file = null;

        try {
            // The asset and the file it is copied to share this name, which parses to a version
            // through getCntvDatVersionNum.
            String cntvDatFileName = "cntv000120170323.dat";
            Logs.i("tag_encrytion", "预埋的文件名称为"+cntvDatFileName);
            String path = mContext.getFilesDir().getPath()+"/"+cntvDatFileName;
            file = new File(path);
            if(file != null && !file.exists()){
                file.createNewFile();
            }
            // If the asset cannot be opened, the exception path returns null.
            InputStream is = mContext.getResources().getAssets().open(cntvDatFileName);
            FileOutputStream fos = new FileOutputStream(file);
            int len = -1;
            byte[] buf = new byte[1024];
            while((len = is.read(buf)) > 0){
                fos.write(buf, 0, len);
            }
            fos.close();
            is.close();
            ControllerUI.getInstance().setmCntvDatFilePath(path);
            Logs.i("tag_encrytion", "预埋成功");
        }catch (Exception e){
            Logs.i("tag_encrytion", "预埋失败，失败原因："+e.getMessage());
            e.printStackTrace();
            // Returning null makes initCntvDatFile treat the local version as 0 and attempt the
            // download.
            return null;
        }

        return file;
    }
}
