/*
 * Date and time patterns in java.text.SimpleDateFormat syntax, from day precision up to the
 * 17-digit millisecond stamp of DATE_FORMAT_INT.
 */
package com.belnolor.qgygj.consts;

public class SystemConsts {

	/**	yy-mm--dd日历 */
	public final static String DATE_FORMAT_DAY = "yyyy-MM-dd";
	/**	标准日期 */
	public final static String DATE_FORMAT_MINUTE = "yyyy-MM-dd HH:mm";
	/**	标准日期-时间 */
	public final static String DATE_FORMAT_GENERAL = "yyyy-MM-dd HH:mm:ss";
	/** 	统一换算用，不用于界面显示 */
	public final static String DATE_FORMAT_INT = "yyyyMMddHHmmssSSS";
	
}
