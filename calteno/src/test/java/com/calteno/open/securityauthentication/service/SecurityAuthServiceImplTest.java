package com.calteno.open.securityauthentication.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calteno.open.foundation.utils.safety.ISafety;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.verify.ISecurityAuthService;
import com.calteno.open.service.module.services.verify.RPVerifyResult;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder3;
import unnamed.EncryptUtils;

/** The real-person verification service, found as callers find it, its requests answered on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SecurityAuthServiceImplTest {
    private final List<JSONObject> asked = new CopyOnWriteArrayList<>();

    @Before
    public void startGateway() throws Exception {
        AppContextHolder3.init(RuntimeEnvironment.getApplication());
        ServedGateway.install(request -> {
            try {
                asked.add(new JSONObject(request.getData()).put("api", request.getApiName()));
            } catch (Exception e) {
                return null;
            }
            return request.getApiName().endsWith("getToken") ? "{\"token\":\"t1\"}"
                    : "{\"idCardName\":\"Li Lei\",\"idCardNumber\":\"1101\",\"verifyStatus\":1}";
        });
    }

    @After
    public void dropEncryption() {
        EncryptUtils.setComponent(null);
    }

    @Test
    public void withoutTheSecurityGuardsEncryptionNothingIsSent() {
        ISecurityAuthService service = ServiceManager.INSTANCE.getService(ISecurityAuthService.class);
        Throwable error = service.startRPVerify("Li Lei", "1101").timeout(5, TimeUnit.SECONDS)
                .materialize().blockingFirst().getError();
        assertEquals("发生未知错误,请求失败", error.getMessage());
        assertTrue(asked.isEmpty());
    }

    @Test
    public void theServersResultForTheSameRequestIsTheAnswer() throws Exception {
        EncryptUtils.setComponent(new ISafety() {
            @Override
            public String encrypt(String content) {
                return "enc:" + content;
            }

            @Override
            public String decrypt(String content) {
                return null;
            }
        });
        RPVerifyResult result = ServiceManager.INSTANCE.getService(ISecurityAuthService.class)
                .startRPVerify("Li Lei", "1101").timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals(RPVerifyResult.SUCCESS, result.code);
        assertEquals("1", result.originalCode);
        assertEquals("Li Lei", result.idCardName);
        assertEquals(2, asked.size());
        assertEquals("enc:Li Lei", asked.get(0).getString("nameEncrypted"));
        assertEquals("enc:1101", asked.get(0).getString("idCardNumEncrypted"));
        assertTrue(asked.get(1).getString("api").endsWith("getVerifyResult"));
        assertEquals(asked.get(0).getString("bizId"), asked.get(1).getString("bizId"));
    }
}
