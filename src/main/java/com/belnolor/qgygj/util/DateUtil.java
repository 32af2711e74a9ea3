/*
 * Formats and parses dates with SimpleDateFormat, using one of three fixed patterns or a pattern
 * the caller gives, and the current time when no Date is passed. The methods that take a pattern
 * catch every exception and return null. The fixed-pattern helpers do not catch, so they throw on
 * a null date.
 */
package com.belnolor.qgygj.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Digits only, always 14 characters, so the strings sort as text in time order.
	 */
	public static final String NUM_PATTERN = "yyyyMMddHHmmss";
	/**
	 * The slashes make the result usable as a nested year/month/day path.
	 */
	public static final String DIR_PATTERN = "yyyy/MM/dd";
	
	
	/**
	 * SimpleDateFormat is not safe across threads, so getDirDateStr, getNumDateStr and
	 * getFullDateStr build a new formatter on each call, as the methods that take a pattern do.
	 */
	public static final SimpleDateFormat FULL_SDF = new SimpleDateFormat(FULL_PATTERN);
	public static final SimpleDateFormat NUM_SDF = new SimpleDateFormat(NUM_PATTERN);
	public static final SimpleDateFormat DIR_SDF = new SimpleDateFormat(DIR_PATTERN);
	
	/**
	 * 根据日期和格式获取到相应的日期格式的字符串
	 * 当参数date为null或pattern为null时，返回null
	 * 
	 * @param pattern
	 * @param date
	 * @return
	 */
	public static final String getDateStr(String pattern, Date date){
		String dateStr = null;
		try {
			// An invalid pattern also ends here as null, since the constructor's exception is
			// caught too.
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			dateStr = sdf.format(date);
		} catch (Exception e) {
		}
		
		return dateStr;
		
	}
	
	/**
	 * 根据日期字符和格式转换成Date型日期
	 * 当参数pattern为null或dateStr为null时，返回null
	 * @param pattern
	 * @param dateStr
	 * @return
	 */
	public static final Date getDate(String pattern, String dateStr){
		Date date = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			// Parsing is lenient by default, so an out-of-range field such as month 13 rolls over
			// into the next year. Trailing text after a valid date is ignored.
			date = sdf.parse(dateStr);
		} catch (Exception e) {
		}
		return date;
	}
	
	public static final String getDateStr(){
		return getDateStr(FULL_PATTERN, new Date());
	}
	
	
	public static final String getDateStr(String pattern){
		return getDateStr(pattern, new Date());
	}
	
	
	public static final String getDirDateStr(Date date){
		// No catch here: a null date throws instead of returning null as getDateStr does.
		return new SimpleDateFormat(DIR_PATTERN).format(date);
	}
	
	public static final String getDirDateStr(){
		return getDirDateStr(new Date());
	}
	
	
	public static final String getNumDateStr(Date date){
		return new SimpleDateFormat(NUM_PATTERN).format(date);
	}
	
	public static final String getNumDateStr(){
		return getNumDateStr(new Date());
	}
	
	public static final String getFullDateStr(Date date){
		return new SimpleDateFormat(FULL_PATTERN).format(date);
	}
	
	public static final String getFullDateStr(){
		return getFullDateStr(new Date());
	}

}
