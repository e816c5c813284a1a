// Stand-in for the EFS SDK: encrypts and decrypts a log body with the app's key; getDeVal names the method used.
package com.efs.sdk.base.processor.action;

public interface ILogEncryptAction {
    byte[] encrypt(String key, byte[] data);

    byte[] decrypt(String key, byte[] data);

    int getDeVal();
}
