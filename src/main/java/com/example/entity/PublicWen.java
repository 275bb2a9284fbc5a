/*
 * Carries one text item as a mutable bean: its classification, title, body, click count, creator
 * id, add time and a weburl string. Callers fill it through setters and read it through getters,
 * and the class performs no checks and derives no values.
 */
package com.example.entity;

import java.io.Serializable;

/**
 * 公共基础表
 *
 * @ClassName: PublicWen
 */
public class PublicWen implements Serializable {
	/**
	 * weburl is a free-standing string, and nothing here builds it from or checks it against the
	 * other fields.
	 */
	private String weburl;
	private String publiecharge_w_class;//文章分类
	private String publiecharge_w_title;//文章标题
	private String publiecharge_w_content;//文章内容
	/**
	 * The click count is a primitive int, so an instance that was never filled reads 0 rather than
	 * null, and a caller cannot tell an unset count from a real zero.
	 */
	private int publiecharge_w_click;//点击量
	private String publiecharge_w_createuserid;//创建人id
	private String publiecharge_w_addtime;//创建时间，网站发布时间

	public String getPubliecharge_w_class() {
		return publiecharge_w_class;
	}

	public void setPubliecharge_w_class(String publiecharge_w_class) {
		this.publiecharge_w_class = publiecharge_w_class;
	}

	public String getPubliecharge_w_title() {
		return publiecharge_w_title;
	}

	public void setPubliecharge_w_title(String publiecharge_w_title) {
		this.publiecharge_w_title = publiecharge_w_title;
	}

	public String getPubliecharge_w_content() {
		return publiecharge_w_content;
	}

	public void setPubliecharge_w_content(String publiecharge_w_content) {
		this.publiecharge_w_content = publiecharge_w_content;
	}

	public int getPubliecharge_w_click() {
		return publiecharge_w_click;
	}

	public void setPubliecharge_w_click(int publiecharge_w_click) {
		this.publiecharge_w_click = publiecharge_w_click;
	}

	public String getPubliecharge_w_createuserid() {
		return publiecharge_w_createuserid;
	}

	public void setPubliecharge_w_createuserid(String publiecharge_w_createuserid) {
		this.publiecharge_w_createuserid = publiecharge_w_createuserid;
	}

	/**
	 * The add time is kept as an unparsed string, so its format and ordering depend entirely on
	 * what the caller stored.
	 */
	public String getPubliecharge_w_addtime() {
		return publiecharge_w_addtime;
	}

	public void setPubliecharge_w_addtime(String publiecharge_w_addtime) {
		this.publiecharge_w_addtime = publiecharge_w_addtime;
	}

	public String getWeburl() {
		return weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}
}
