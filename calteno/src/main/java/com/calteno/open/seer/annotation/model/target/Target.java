/*
 * Holds a module name, a point name and a noise-track flag, and defines identity by module and
 * point only, so two targets that differ just in the flag are equal and hash alike. getTarget
 * joins the two names with no separator.
 */
package com.calteno.open.seer.annotation.model.target;

public class Target {

    private String mModule;

    private String mPoint;

    private boolean mNoiseTrack;

    /**
     * Module and point must both be set before equals or hashCode is called, since both are
     * dereferenced.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Target)) {
            return false;
        }
        Target target = (Target) o;
        return getModule().equals(target.getModule()) && getPoint().equals(target.getPoint());
    }

    public String getModule() {
        return mModule;
    }

    public String getPoint() {
        return mPoint;
    }

    public String getTarget() {
        return getModule() + getPoint();
    }

    @Override
    public int hashCode() {
        int result = getModule().hashCode();
        result = 31 * result + getPoint().hashCode();
        return result;
    }

    public boolean isNoiseTrack() {
        return mNoiseTrack;
    }

    public void setModule(String module) {
        mModule = module;
    }

    public void setNoiseTrack(boolean noiseTrack) {
        mNoiseTrack = noiseTrack;
    }

    public void setPoint(String point) {
        mPoint = point;
    }
}
