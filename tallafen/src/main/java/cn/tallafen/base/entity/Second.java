package cn.tallafen.base.entity;

/**
 * 二级栏目 of the older channel host: a channel as the category list gives it (title, url, itemType, order).
 */
public class Second extends cn.tallafen.entity.ChannelItem {

	private static final long serialVersionUID = 1L;
}
