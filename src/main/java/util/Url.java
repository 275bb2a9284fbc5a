package util;

public class Url {
	/**
	 * 网站地址
	 */
	public static String u1(){
		return System.getProperty("priceinfo.url", "http://www.portal.example");
	}
	public static String getWebsiteUrl(){
		return u1();
	}
	/**
	 * 测试服务器地址
	 */
	public static String u2(){
		return "http://192.168.1.249:8007";
	}
	/**
	 * 软测服务器地址
	 */
	public static String u3(){
		return "http://soft.testsite.example:8001";
	}
}
