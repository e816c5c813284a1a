// Stand-in for the EFS SDK: told when the reporter's remote config has been loaded.
package com.efs.sdk.base.listener;

public interface IWPKConfigListener {
    void onChange();
}
