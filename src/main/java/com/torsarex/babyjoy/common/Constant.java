/*
 * Shared pieces for page addresses and the status codes that LoadDataService stores as
 * ResourceAdapter's message code; ViewManage stops requesting pages once it reads NO_PAGE.
 */
package com.torsarex.babyjoy.common;

public class Constant {
	public static final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	public static final String URL_PRE = "index_";
	public static final String URL_SUFFIX = ".html";
	public static final String URL_SUFFIX_1 = ".htm";
	public static final String URL_ROOT = "http://flash.78baby.com";
	public static final int SUCCESS_FULL = 1;
	public static final int UNKNOWN_ERROR = 2;
	public static final int NET_LINK_ERROR = 3;
	public static final int NO_PAGE = 4;
}
