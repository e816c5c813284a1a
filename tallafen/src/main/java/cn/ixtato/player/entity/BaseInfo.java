package cn.ixtato.player.entity;

import java.io.Serializable;

/**
 * 播放页带上的页面信息（分享地址、统计标题等）的基类
 */
public class BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
