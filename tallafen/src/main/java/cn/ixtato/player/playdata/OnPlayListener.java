/*
 * Callbacks through which a live source delivers its play modes and default mode.
 */
package cn.ixtato.player.playdata;

import cn.ixtato.player.entity.PlayMode;

import java.util.List;

public interface OnPlayListener {

    public void onSuccess(List<PlayMode>modes, PlayMode defaultMode);
    public void onError();
    public void onAreaCopyright(boolean isCopyright);

}
