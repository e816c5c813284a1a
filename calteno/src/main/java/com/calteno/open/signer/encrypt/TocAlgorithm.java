/*
 * Cipher choices for TocEncryptor; each constant carries the integer mode passed to the security
 * component.
 */
package com.calteno.open.signer.encrypt;

import com.calteno.open.signer.utils.Keep;

/**
 * @Description: 加密算法枚举
 */
@Keep
public enum TocAlgorithm {
    RC_4(0x03),
    AES_128(0x10),
    AES_192(0x11),
    AES_256(0x12);

    TocAlgorithm(int i) {
        this.mode = i;
    }

    public int mode;
}
