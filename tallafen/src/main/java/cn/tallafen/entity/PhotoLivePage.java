package cn.tallafen.entity;

/**
 * 图文直播列表页的数据，和二级页面（SecondPage）同一结构
 */
public class PhotoLivePage extends SecondPage {

	private static final long serialVersionUID = 1L;
}
