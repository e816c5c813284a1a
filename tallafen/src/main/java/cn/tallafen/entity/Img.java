package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 图文条目中的一张图（itemImageNew 的元素）
 */
public class Img implements Serializable {

	private static final long serialVersionUID = 1L;
}
