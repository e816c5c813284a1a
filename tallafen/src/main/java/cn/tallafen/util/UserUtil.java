/*
 * Keeps the logged-in user as one LoginUserInfo database row plus a save timestamp in the userInfo
 * preferences. isLogin treats the login as valid only while the row exists and the timestamp is
 * under 24 hours old, and it wipes both once either check fails.
 */
package cn.tallafen.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.tallafen.base.App;
import cn.tallafen.entity.LoginUserInfo;

import java.util.List;

public class UserUtil {

    public static long VALID_LOGIN_MILLS = 24 * 3600 * 1000;
    public static String USER_LOGIN_TIMESTAMP = "user_login_time_stamp";
    /**
     * Opened when the class loads, so App.getContext() must already be available by then.
     */
    private static SharedPreferences sp = App.getContext().getSharedPreferences("userInfo",Context.MODE_PRIVATE);

    //获取当前登录用户的信息
    public static LoginUserInfo getLoginUserInfo(){
        List<LoginUserInfo> res = DBOperateUtils.getInstance(App.getContext()).Db().findAll(LoginUserInfo.class);
        if(res!=null&&res.size()>0){
            return res.get(0);
        }
        return null;
    }

    //存入用户的信息
    public static void saveLoginUserInfo(String userid, String nickname, String userface){
        LoginUserInfo userInfo = new LoginUserInfo();
        userInfo.setUserid(userid);
        userInfo.setNickname(nickname);
        userInfo.setUserface(userface);
        saveLoginUserInfo(userInfo);
    }

    //存入用户的信息
    public static void saveLoginUserInfo(LoginUserInfo userinfo){
        // Deleting first keeps at most one row, which getLoginUserInfo relies on by returning the
        // first.
        DBOperateUtils.getInstance(App.getContext()).Db().deleteAll(LoginUserInfo.class);
        DBOperateUtils.getInstance(App.getContext()).Db().save(userinfo);
        if(sp!=null){
            sp.edit().putLong(USER_LOGIN_TIMESTAMP,System.currentTimeMillis()).commit();
        }
    }

    //删除用户的登录信息
    public static void deleteLoginUserInfo(){
        DBOperateUtils.getInstance(App.getContext()).Db().deleteAll(LoginUserInfo.class);
        if(sp!=null){
            sp.edit().putLong(USER_LOGIN_TIMESTAMP,-1).commit();
        }
    }

    //判断登录状态是否有效
    public static boolean isLoginStateValideByTimeStamp(){
        long curTimeMills = System.currentTimeMillis();
        long savedTimeStamp = sp.getLong(USER_LOGIN_TIMESTAMP, -1);
        long deltMils = curTimeMills - savedTimeStamp;
        // Saved at T, a check at T+23h gives 82,800,000 < 86,400,000 and is valid, while exactly
        // 24h is not; a missing or reset value of -1 makes the difference exceed the limit.
        if(deltMils<VALID_LOGIN_MILLS){
            return true;
        }
        return false;
    }

    //判断用户是否登录
    public static boolean isLogin(){
        LoginUserInfo userinfo = getLoginUserInfo();
        if(userinfo!=null&&isLoginStateValideByTimeStamp()){
            return true;
        }else{
            // Clears both stores when the login is not valid, so later getLoginUserInfo calls
            // return null.
            deleteLoginUserInfo();
        }
        return false;
    }






}
