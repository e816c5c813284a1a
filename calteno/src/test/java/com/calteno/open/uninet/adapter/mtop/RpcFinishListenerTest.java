package com.calteno.open.uninet.adapter.mtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.rpc.RpcConfig;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.RpcResponseCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import unnamed.SecurityComponents;

// The test hands the secured client's finish listener a finished gateway answer, as MtopAdapter does.
@RunWith(RobolectricTestRunner.class)
public class RpcFinishListenerTest {
    private CommonCallback.Response success;
    private CommonCallback.Failure failure;

    @Test
    public void aSecuredAnswerWhoseSignatureFailsIsRefused() throws Exception {
        Uninet.newBuilder().setApplication(RuntimeEnvironment.getApplication())
                .setRpcConfig(RpcConfig.newBuilder().setDomain("127.0.0.1").setAppKey("key").setAppSecret("secret").build())
                .build();
        SecurityComponents.getDataSecurityInitializer().configContext(RuntimeEnvironment.getApplication())
                .configAppData("app").configPublicKeyUpdatable(false).init();
        String content = new JSONObject().put("code", 0).put("data", "{\"title\":\"hello\"}").toString();
        byte[] body = new JSONObject().put("sign", "d3Jvbmc=")
                .put("response", Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                .toString().getBytes(StandardCharsets.UTF_8);
        RpcRequest request = RpcRequest.newBuilder().setApiName("news.detail").setData("{}").build();

        new RpcFinishListener(new MtopAdapter(RpcClientFactory.RpcClientType.SECURE), request, 0, new HashMap<>(),
                new RpcResponseCallback() {
                    @Override
                    public void onSuccess(CommonCallback.Response response) {
                        success = response;
                    }

                    @Override
                    public void onFailure(CommonCallback.Failure f) {
                        failure = f;
                    }
                }).onFinished(new MtopFinishEvent(new MtopResponse("news.detail", "SUCCESS", "ok", 200, body, new HashMap<>())), null);

        assertNull(success);
        assertEquals(3010001, failure.getCode());
    }
}
