/*
 * Runtime permission helpers: they check which permissions the app holds, show a toast naming the
 * denied storage, camera or phone-state ones, and ask the system for only the missing ones. Below
 * API 23 the permission checks report success and no request is made. requestPermissions keeps the
 * caller's listener in a static field, and onRequestPermission later hands the system's result to
 * it, so that result must be forwarded through onRequestPermission for the listener to run.
 */
package cn.tallafen.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    private static final String TAG = "PermissionUtils";
    /**
     * Holds only the listener from the latest requestPermissions call; a newer request replaces
     * it.
     */
    private static RequestListener requestListener;
    public interface RequestListener {
        /**
         * 权限管理类回调
         *
         * @param requestCode 请求码
         * @param results    各权限的授权标示
         */
        void runAfterRequest(int requestCode, int[] results);
    }

    /**
     * 是否高于6.0版本
     * */
    private static boolean isOverMarshmallow(){
        // M is API 23, the level where runtime permission requests begin.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 查询权限是否开通
     * @param perStr 该权限的字符串名
     * @return true->已开通
     * */
    public static boolean isPermitted( Activity activity, String perStr){
        // Stays false if the check throws, so an error reads as not permitted.
        boolean result = false;
        try {
            int check = ContextCompat.checkSelfPermission(activity, perStr);
            // Below API 23 the answer is true whatever the check returned.
            result = !isOverMarshmallow() || check == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            Logs.e(TAG, "checkPermission was wrong -----> " + e);
        }
        return result;
    }

    /**
     * 查询权限是否全部开通
     * @param perStrs 权限字符串数组
     * @return true->全部已开通
     * */
    public static boolean isPermitted(Activity activity, String[] perStrs){
        boolean result = false;
        try {
            if (!isOverMarshmallow()){
                result = true;
            }else {
                // On API 23 and up an empty array gives an empty deny list and so true.
                List<String> denyList = denyPerList(activity, perStrs);
                return denyList.size() == 0;
            }
        } catch (Exception e) {
            Logs.e(TAG, "checkPermission was wrong -----> " + e);
        }
        return result;
    }

    /**
     * 获取拒绝的权限列表
     * */
    public static List<String> denyPerList(Activity activity, String[] perStrs){
        // Ignores the API level and keeps, in input order, every permission whose check is not
        // PERMISSION_GRANTED.
        List<String> denyList = new ArrayList<>();
        for (String per : perStrs){
            int check = ContextCompat.checkSelfPermission(activity, per);
            Logs.w(TAG, "permission --> " + per + " check --> " + check);
            if (check != PackageManager.PERMISSION_GRANTED){
                denyList.add(per);
            }
        }
        return denyList;
    }

    /**
     * List-input twin of the array version with the same logic.
     */
    public static List<String> denyPerList(Activity activity, List<String> perList){
        List<String> denyList = new ArrayList<>();
        for (String per : perList){
            int check = ContextCompat.checkSelfPermission(activity, per);
            Logs.w(TAG, "permission --> " + per + " check --> " + check);
            if (check != PackageManager.PERMISSION_GRANTED){
                denyList.add(per);
            }
        }
        return denyList;
    }

    /**
     * 提示被拒绝的授权
     * */
    public static void ToastDenyWarn( Activity activity, String[] perStrs){
        if (perStrs.length == 0)return;
        StringBuilder denyPermission = new StringBuilder();
        List<String> denylist = PermissionUtils.denyPerList(activity, perStrs);
        // Each denied permission with a known display name appends a comma plus that name; any
        // other permission adds nothing.
        for (String strPermission : denylist){
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(strPermission)
                    || Manifest.permission.READ_EXTERNAL_STORAGE.equals(strPermission)) {
                denyPermission.append(",").append("媒体存储器");
            } else if (Manifest.permission.CAMERA.equals(strPermission)) {
                denyPermission.append(",").append("相机");
            } else if (Manifest.permission.READ_PHONE_STATE.equals(strPermission)) {
                denyPermission.append(",").append("电话信息");
            }
        }
        // If no denied permission had a known name, no toast is shown.
        if (denyPermission.length() == 0)return;
        // substring(1) drops the leading comma: with camera and phone state denied the builder
        // holds ",相机,电话信息" and the message lists "相机,电话信息".
        String str = "请去\"设置\"中开启本应用所需的\"" + denyPermission.substring(1) + "\"权限";
        Logs.w(TAG, str);
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 申请权限
     * @param perStrs 权限字符串数组
     * @param perCode 权限Code
     * */
    public static void requestPermissions( Activity activity, String[] perStrs,
                                         int perCode, RequestListener listener){
        // Null or empty input returns before the listener is saved, so an earlier listener stays
        // in place.
        if (perStrs == null || perStrs.length == 0)return;
        if (isOverMarshmallow()) {
            List<String> denyList = PermissionUtils.denyPerList(activity, perStrs);
            // Already granted permissions are left out of the request; if all are granted no
            // system dialog is opened.
            if (denyList.size() > 0){
                activity.requestPermissions(denyList.toArray(new String[denyList.size()]),perCode);
            }
        }
        // Saved even below API 23 or when nothing was requested, so it runs on the next result
        // passed to onRequestPermission.
        requestListener = listener;
    }


    /**
     * Package-private; passes the code and grant results to the saved listener, only logs the
     * permissions array, and drops the result when no listener is saved.
     */
    static void onRequestPermission(int requestCode, String[] permissions, int[] grantResults){
        Logs.w(TAG, "onRequestPermission---permissions:" + permissions.length);
        if (requestListener != null) {
            requestListener.runAfterRequest(requestCode, grantResults);
        }
    }
}
