// Stand-in for the Alibaba HA (EMAS) adapter: its start-up settings.
package com.alibaba.ha.adapter;

import android.app.Application;
import android.content.Context;

public class AliHaConfig {
    public String appKey;
    public String appVersion;
    public String appSecret;
    public String channel;
    public Application application;
    public Context context;
    public boolean isAliyunos;
    public String rsaPublicKey;
    public int tlogFileMaxSize;
}
