/*
 * Holds one record of eight text properties describing a unit as a plain mutable bean: callers
 * fill it through the setters and read it through the getters, with no validation, defaults or
 * shared state. Because every field is a String, any property that was never set reads back as
 * null.
 */
package com.example.entity;

import java.io.Serializable;

/**
 * 公共基数表
 *
 * @ClassName: PublicUnit
 */

public class PublicUnit implements Serializable {
	/**
	 * Implementing Serializable with no declared serialVersionUID means the runtime derives one
	 * from the class shape, so adding, removing or retyping fields makes previously serialized
	 * instances unreadable.
	 */
	private String pubchargeunit_typeclass;//所属行业，农贸市场，商店，超市，电商
	private String pubchargeunit_iccode;// 登录卡号
	private String pubchargeunit_name;//商户名
	private String pubchargeunit_linkman;//联系人
	private String pubchargeunit_phone;//联系电话
	private String pubchargeunit_address;//地址
	private String pubchargeunit_toarea;//所属区域
	private String pubchargeunit_remark;//描述

	/**
	 * Accessor names follow the JavaBeans pattern, so introspection sees this property as
	 * pubchargeunit_typeclass; renaming a field without its getter and setter, or the reverse,
	 * changes the name that name-based mappers bind.
	 */
	public String getPubchargeunit_typeclass() {
		return pubchargeunit_typeclass;
	}
	public void setPubchargeunit_typeclass(String pubchargeunit_typeclass) {
		this.pubchargeunit_typeclass = pubchargeunit_typeclass;
	}

	public String getPubchargeunit_iccode() {
		return pubchargeunit_iccode;
	}

	public void setPubchargeunit_iccode(String pubchargeunit_iccode) {
		this.pubchargeunit_iccode = pubchargeunit_iccode;
	}

	public String getPubchargeunit_name() {
		return pubchargeunit_name;
	}

	public void setPubchargeunit_name(String pubchargeunit_name) {
		this.pubchargeunit_name = pubchargeunit_name;
	}

	public String getPubchargeunit_linkman() {
		return pubchargeunit_linkman;
	}

	public void setPubchargeunit_linkman(String pubchargeunit_linkman) {
		this.pubchargeunit_linkman = pubchargeunit_linkman;
	}

	public String getPubchargeunit_phone() {
		return pubchargeunit_phone;
	}

	public void setPubchargeunit_phone(String pubchargeunit_phone) {
		this.pubchargeunit_phone = pubchargeunit_phone;
	}

	public String getPubchargeunit_address() {
		return pubchargeunit_address;
	}

	public void setPubchargeunit_address(String pubchargeunit_address) {
		this.pubchargeunit_address = pubchargeunit_address;
	}

	public String getPubchargeunit_toarea() {
		return pubchargeunit_toarea;
	}

	public void setPubchargeunit_toarea(String pubchargeunit_toarea) {
		this.pubchargeunit_toarea = pubchargeunit_toarea;
	}

	public String getPubchargeunit_remark() {
		return pubchargeunit_remark;
	}

	public void setPubchargeunit_remark(String pubchargeunit_remark) {
		this.pubchargeunit_remark = pubchargeunit_remark;
	}
}
