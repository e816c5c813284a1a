package com.calteno.open.signer.sign;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calteno.open.signer.init.TocDataSecurityInitializerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SecurityComponents;

@RunWith(RobolectricTestRunner.class)
public class TocSignCheckerTest {
    @Test
    public void onAnUnverifiedDeviceOnlyAnEmptyAnswerPasses() {
        try {
            SecurityComponents.getSignCheck().check("{}", "c2lnbg==");
            throw new AssertionError("a check before init must fail");
        } catch (IllegalStateException expected) {
        }
        SecurityComponents.getDataSecurityInitializer().configContext(RuntimeEnvironment.getApplication())
                .configAppData("app").configPublicKeyUpdatable(false).init();
        TocDataSecurityInitializerImpl.getInstance().checkInitialized();
        // No public key comes from the security guard, so a signed answer fails; nothing to check passes.
        assertFalse(SecurityComponents.getSignCheck().check("{}", "c2lnbg==").isSuccess());
        assertFalse(SecurityComponents.getSignCheck().check("{}", "").isSuccess());
        assertTrue(SecurityComponents.getSignCheck().check("", "").isSuccess());
    }
}
