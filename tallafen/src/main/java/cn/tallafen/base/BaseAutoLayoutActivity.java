package cn.tallafen.base;

import android.support.v4.app.FragmentActivity;

/**
 * 所有页面的基类。布局按 dp 书写，不再按设计稿像素换算。
 */
public class BaseAutoLayoutActivity extends FragmentActivity {
}
