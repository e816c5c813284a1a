package com.neusoft.saca.cloudpush.sdk.activity;

import android.app.Activity;

/**
 * 推送 SDK 页面的基类
 */
public class BaseActivity extends Activity {
}
