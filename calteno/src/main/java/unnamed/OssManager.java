package unnamed;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.calteno.open.oss.Dispatcher;
import com.calteno.open.oss.OssClient;
import com.calteno.open.oss.OssRequestFileInfo;
import com.calteno.open.oss.Persistence;
import com.calteno.oss.upload.UploadInitInfo;

/**
 * UploadHelper's object-store side: one dispatcher and one upload database persistence for all of its uploads, and a
 * client for each upload init reply, which gives the endpoint and the temporary key of that upload.
 */
public class OssManager {
    public final Dispatcher dispatcher = new Dispatcher();
    public final Persistence persistence = new UploadDbPersistence();

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public Persistence getPersistence() {
        return persistence;
    }

    public OssClient getClient(Context context, UploadInitInfo initInfo, OssRequestFileInfo fileInfo) {
        return new OssClient.Builder(context)
                .endpoint(initInfo.endpoint)
                .ossTokenProvider(new OSSStsTokenCredentialProvider(initInfo.accessKeyId, initInfo.accessKeySecret,
                        initInfo.securityToken))
                .dispatcher(dispatcher)
                .persistence(persistence)
                .build();
    }
}
