/*
 * Supplies server base addresses, and getWebsiteUrl lets the system property priceinfo.url replace
 * its built-in default.
 */
package util;

public class Url {
	/**
	 * 网站地址
	 */
	public static String getWebsiteUrl(){
		return System.getProperty("priceinfo.url", "http://www.portal.example");
	}
	/**
	 * 测试服务器地址
	 */
	public static String getTestServerUrl(){
		return "http://192.168.1.249:8007";
	}
	/**
	 * 软测服务器地址
	 */
	public static String getSoftTestServerUrl(){
		return "http://soft.testsite.example:8001";
	}
}
