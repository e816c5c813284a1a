package com.yunos.tvhelper.youku.dlna.api.branding;

/**
 * Which steps run on a device before a video is sent to it: stop what it plays, wait, check that
 * it answers.
 */
public class DlnaBranding_preBiz {
    public boolean stop = true;
    public boolean delay = true;
    public boolean checkAvail = true;
}
