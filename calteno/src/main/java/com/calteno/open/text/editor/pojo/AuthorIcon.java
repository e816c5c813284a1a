/*
 * Serializable author icon holding its URL, width and height, used inside RelatedWmAuthor.
 */
package com.calteno.open.text.editor.pojo;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AuthorIcon implements Serializable {

	private static final long serialVersionUID = -4107710697626767558L;
	public String url;
	public int width, height;

}
