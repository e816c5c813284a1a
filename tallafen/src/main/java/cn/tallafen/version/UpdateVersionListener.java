package cn.tallafen.version;

import cn.tallafen.entity.UpdateInfo;

public interface UpdateVersionListener {
    /**
     * after get remote version info
     * */
    void onVersionChecked(UpdateInfo updateInfo);

    /**
     * 更新信息对话框消失，会回调给调用者
     * @param isClickDownLoadButton 是否点击了下载按钮
     * */
    void onUpdateInfoDialogDismiss(boolean isClickDownLoadButton);

    /**
     * 下载对话框消失，会回调给调用者
     * @param isDownLoadSuccess 标记下载成功失败
     * */
    void onDownLoadDialogDismiss(boolean isDownLoadSuccess);

    /**
     * 去安装apk了，回调给调用者
     * */
    void onInstallAPK();
}
