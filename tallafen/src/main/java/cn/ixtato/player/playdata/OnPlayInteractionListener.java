/*
 * Callbacks through which a VR play source reports its result.
 */
package cn.ixtato.player.playdata;

public interface OnPlayInteractionListener {

    public void onRequestSuccess(String url);
    public void onRequestError();
    public void onAreaCopyright(boolean isCopyright);

}
