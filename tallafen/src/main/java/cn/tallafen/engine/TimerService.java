/*
 * Runs a countdown to switch off: each start command reads a whole number of minutes from the
 * totalTimer extra and restarts a CountDownTimer. Every second it formats the remaining minutes
 * and seconds as HTML and sends the text out through ObserverManager. At the end it sends the off
 * text, stops NewsFragment.cusSpeechView from reading if that view exists, and stops the service.
 * The service's onDestroy then resets the saved radio choice.
 */
package cn.tallafen.engine;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Html;
import android.text.Spanned;

import cn.tallafen.R;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.SharedPrefUtils;

//定时器服务

public class TimerService extends Service{

    /**
     * Shared by openTimer and onDestroy, so only the latest countdown runs and a destroyed service
     * leaves none behind.
     */
    CountDownTimer countDownTimer;  //倒计时
    private final String CHECKED_ID = "listentv_checkid";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        // When the system restarts the service after killing it, it can deliver a null intent; in
        // that case no countdown starts.
        if (intent != null) {
            int totalTimer = intent.getIntExtra("totalTimer", 0);
            openTimer(totalTimer);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void openTimer(int totalTimer){
        //倒计时 显示多少 分 秒
        int total = totalTimer*60*1000;
        // Cancel the running countdown first, or both timers would keep sending text.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        // totalTimer minutes become total milliseconds, so 30 gives 1,800,000, with a tick every
        // 1000 ms. A missing extra gives 0, and the countdown finishes almost at once.
        countDownTimer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Spanned text;
                // With 125,400 ms left, second is 125, min is 2 and reduceSecond is 5. Under one
                // minute, only the seconds are shown.
                long second = millisUntilFinished / 1000;
                long min = second / 60;
                long reduceSecond = second % 60;
                if( min > 0 ){
                    text = Html.fromHtml("<font color='#d0021b'>" + min + "</font>分钟"+ "<font color='#d0021b'>" + reduceSecond + "</font>秒后关闭");
                }else{
                    text = Html.fromHtml("<font color='#d0021b'>" + reduceSecond+ "</font>秒后关闭");
                }
                ObserverManager.getInstance().notifyTimerChanged(text);
            }

            @Override
            public void onFinish() {
                Spanned text = Html.fromHtml("不开启定时关闭");
                ObserverManager.getInstance().notifyTimerChanged(text);
                if(NewsFragment.cusSpeechView != null){
                    NewsFragment.cusSpeechView.stopRead();
                }
                stopSelf();
            }
        }.start();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        //电台定时器没有时，清空定时 RadioButton id
        int checkedId = R.id.rb_no;
        // Every destroy, whether from stopSelf at the end or a stop from elsewhere, stores
        // R.id.rb_no under CHECKED_ID.
        SharedPrefUtils.getInstance(getApplicationContext()).putInt(CHECKED_ID, checkedId);
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }
}
