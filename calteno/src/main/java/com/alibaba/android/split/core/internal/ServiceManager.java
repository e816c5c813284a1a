package com.alibaba.android.split.core.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;

import com.alibaba.android.split.ILogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定安装服务并在它的线程上依次执行请求: 未绑定时请求排队并发起绑定, 连上后执行排队的请求;
 * 绑定不上时排队的请求失败。
 */
public final class ServiceManager {
    private final Context context;
    private final ILogger logger;
    private final Intent intent;
    private final BinderCreator binderCreator;
    private final Handler handler;
    private final List<AbstractTask> pending = new ArrayList<>();
    private IInterface iInterface;
    private boolean binding;

    public ServiceManager(Context context, ILogger logger, String tag, Intent intent, BinderCreator binderCreator) {
        this.context = context;
        this.logger = logger;
        this.intent = intent;
        this.binderCreator = binderCreator;
        HandlerThread thread = new HandlerThread(tag);
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public IInterface getIInterface() {
        return iInterface;
    }

    public void excuteTask(final AbstractTask task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (iInterface != null) {
                    task.run();
                    return;
                }
                pending.add(task);
                if (!binding) {
                    logger.i("Initiate binding to the service.", new Object[0]);
                    binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                    if (!binding) {
                        logger.e("Failed to bind to the service.", new Object[0]);
                        failPending();
                    }
                }
            }
        });
    }

    private void failPending() {
        for (AbstractTask task : pending) {
            task.getTaskWrapper().notifyCompleteWithFailure(new RuntimeException("Failed to bind to the service."));
        }
        pending.clear();
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, final IBinder service) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    logger.i("ServiceConnectionImpl.onServiceConnected(%s)", new Object[]{name});
                    iInterface = binderCreator.createBinder(service);
                    if (iInterface == null) {
                        binding = false;
                        failPending();
                        return;
                    }
                    for (AbstractTask task : pending) {
                        task.run();
                    }
                    pending.clear();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    logger.i("ServiceConnectionImpl.onServiceDisconnected(%s)", new Object[]{name});
                    iInterface = null;
                    binding = false;
                }
            });
        }
    };
}
