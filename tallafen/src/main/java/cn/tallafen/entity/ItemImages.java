package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 条目的配图，最多三张
 */
public class ItemImages implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imgUrl1;
	private String imgUrl2;
	private String imgUrl3;

	public ItemImages() {
	}

	public ItemImages(String imgUrl1) {
		this.imgUrl1 = imgUrl1;
	}

	public String getImgUrl1() {
		return imgUrl1;
	}

	public void setImgUrl1(String imgUrl1) {
		this.imgUrl1 = imgUrl1;
	}

	public String getImgUrl2() {
		return imgUrl2;
	}

	public void setImgUrl2(String imgUrl2) {
		this.imgUrl2 = imgUrl2;
	}

	public String getImgUrl3() {
		return imgUrl3;
	}

	public void setImgUrl3(String imgUrl3) {
		this.imgUrl3 = imgUrl3;
	}

	/** 有几张图 */
	public int size() {
		int size = 0;
		for (String url : new String[]{imgUrl1, imgUrl2, imgUrl3}) {
			if (url != null && url.length() > 0) {
				size++;
			}
		}
		return size;
	}
}
