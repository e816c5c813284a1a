package cn.ixtato.player.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixtato.common.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class VdnEncryptTest {
    private static final String URL = "http://live.example/api2/live.do?client=androidapp&channel=pa://cctv_p2p_hdcctv1";

    @Test
    public void signsTheAddressOnlyWhenTheConfigTurnsSigningOnWithAKey() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(context);
        prefs.putString("vdn_key_android", "k1");
        assertEquals(URL, VdnEncrypt.VdnEncrypt(context, URL));

        prefs.putInt("vdn_encrypt_enable", 1);
        prefs.putInt("vdn_version_android", 3);
        String signed = VdnEncrypt.VdnEncrypt(context, URL);
        assertTrue(signed, signed.matches("\\Q" + URL + "\\E&tsp=\\d+&vn=3&vc=[0-9A-F]{32}"));

        prefs.putString("vdn_key_android", "k2");
        assertNotEquals(signed.substring(signed.indexOf("&vc=")),
                VdnEncrypt.VdnEncrypt(context, URL).substring(signed.indexOf("&vc=")));
    }
}
