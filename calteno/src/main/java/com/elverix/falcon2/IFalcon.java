package com.elverix.falcon2;

import com.elverix.falcon2.base.IClock;

/**
 * <p>
 * falcon 接口
 * </p>
 * 
 */
public interface IFalcon {
    /**
     * 初始化
     */
    void init();

    /**
     * 当状态需要重新初始化时,比如切换摄像头,分辨率改变等,调用该方法
     */
    void restart();

    /**
     * 加入指定路径的Effect <br>
     * 
     * @param path
     *            指定的绝对路径
     * @see #addEffectByOrder(String, int)
     */
    public void addEffect(String path);

    /*
     * 加入指定路径的Effect
     * 
     * @param path
     *            指定的绝对路径
     * 
     * @param order
     *            同时存在多个特效时的显示顺序
     */
    public void addEffectByOrder(String path, int order);

    /**
     * 加入指定Effect
     * 
     * @param effect
     */
    public void addEffect(Effect effect);

    /**
     * 移除指定的Effect
     * 
     * @param path
     */
    public void removeEffect(String path);

    /**
     * 禁用/启用指定Effect中的特效
     * 
     * @param path
     *            指定特效文件的路径
     * @param disable
     *            true表示禁用, false表示启用
     */
    public void disableEffect(String path, boolean disable);

    /**
     * 设置美化和微整型的效果参数值
     * 
     * @param key
     *            美形参数键
     * @param value
     *            参数值
     */
    public void setParam(int key, int value);

    /**
     * 调用设定的Context，返回合成的fbo值
     * 
     * @param tex
     *            texture的fbo值
     * @param width
     *            texture 宽 width
     * @param height
     *            texture 高 height
     * @param type
     *            texture 方向
     */
    public int glProcess(int tex, int width, int height, int type);

    /**
     * 释放后Context后必须调用释放该方法;
     */
    public void glDestroy();

    /**
     * 当activity或fragment 后台时调用该方法,恢复前台时调用{@link #resume()}方法
     */
    public void pause();

    /**
     * 当activity或fragment 前台时调用该方法,后台时调用{@link #pause()}方法
     */
    public void resume();

    /**
     * Returns the running effect's state: path, hint text and icon, music flag and camera id, as
     * filled in by State.setCurrentEffect.
     */
    public State getState();

    /**
     * 当滤镜强度调整时,请填入对应的滤镜类型及强度值
     */
    @Deprecated
    void setBeautyParam(BeautyParam param);

    /**
     * 当特效的时间轴需要跳转时,请调用此方法
     * 
     * @param path
     *            指定的绝对路径
     * @param x
     *            绝对位置x轴
     * @param y
     *            绝对位置y轴
     * @param z
     *            绝对位置z轴
     */
    void setEffectPosition(String path, float x, float y, float z);

    /**
     * Clock driving effect timing. FalconBuilder installs a DefaultClock when none is given; it
     * reports milliseconds since its start and stops advancing while paused.
     */
    public void setTimer(IClock timer);

    /*
     * 加入指定路径的Effect
     * 
     * @param path 加入指定的绝对路径
     */
    public int setEffect(String path);
}
