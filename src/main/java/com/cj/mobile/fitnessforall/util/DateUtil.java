/*
 * Formats, parses and measures dates: the pattern strings feed formatNow, formatDate, parseDate
 * and the timestamp formatters. Each of these builds a fresh SimpleDateFormat on every call
 * instead of sharing one, because SimpleDateFormat holds mutable state and is not thread-safe.
 * Timestamps arrive either as numeric strings (seconds or milliseconds) or as longs. formatDay and
 * fileModifiedDate reduce a millisecond time to a yyyy-MM-dd string. The only state shared across
 * calls is the public pattern fields and, once formatSecondsTimestampChina has run, the JVM
 * default locale.
 */
package com.cj.mobile.fitnessforall.util;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil
{
    /**
     * The patterns are public and not final, so assigning one anywhere changes it for every later
     * caller.
     */
    public static String datetimePattern = "yyyy-MM-dd HH:mm:ss";

    public static String datePattern = "yyyy-MM-dd";

    public static String chineseDatePattern = "yyyy年MM月dd日";

    public static String yearMonthPattern = "yyyy-MM";

    public static String dateMinutePattern = "yyyy-MM-dd HH:mm";

    public static String shortDatePattern = "MM/dd";

    public static String timePattern = "HH:mm:ss";
    public static String hourMinutePattern = "HH:mm";
    
    @SuppressLint("SimpleDateFormat")
	public static String formatNow(String pattern)
	{
    	return  new SimpleDateFormat(pattern).format(new Date(currentTimeMillis()));
	}
	
	/**
	 * Returns the current time in milliseconds since January 1, 1970 GMT.
	 */
    public static long currentTimeMillis(){
    	return System.currentTimeMillis();
    }

    /**
     * 处理日期字符串格式，主要处理补零的问题
     * @param dateString 如 2015-8-8 9:9:3 的字符串 统一处理成 2015-08-08 09:09:03
     * @return 返回标准的时间字符串 如 2015-08-08 09:09:03
     */
    public static String normalizeDateString(String dateString){
    	// The result stays null for empty input or on an exception, and is the rebuilt string
    	// otherwise.
    	String result = null;
    	StringBuilder sb = new StringBuilder();
    	try {
    		if(StringUtil.isEmpty(dateString))return result;
    		// The input is split on single spaces. A token containing '-' is rebuilt as the date,
    		// a token containing ':' is rebuilt as the time with a leading space, and any other
    		// token is dropped, so "2015-8-8 at 9:9" gives "2015-08-08 09:09". If the time token
    		// comes first, the result starts with a space.
    		String[] dateTimeGoup = dateString.split( " " );
    		if(dateTimeGoup.length>0){
    			for(String str : dateTimeGoup){
    				if(str.indexOf("-") != -1){
        				String[] dates = str.split("-");
        				for(int i=0;i<dates.length;i++){
        					sb.append(StringUtil.padZero(dates[i]));
        					if(i<dates.length-1){
        						sb.append("-");
        					}
        				}
        			}else if(str.indexOf(":") != -1){
        				sb.append(" ");
        				String[] times = str.split(":");
        				for(int i=0;i<times.length;i++){
        					sb.append(StringUtil.padZero(times[i]));
        					if(i<times.length-1){
        						sb.append(":");
        					}
        				}
        			}
    			}
    		}
    		result = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return result;
    }
    
    /**
     * 判断是否是闰年()
     * @param year 年代（如2012）
     * @return boolean 是否为闰年
     */
    public static boolean isLeapYear(int year) {
        // && binds tighter than ||, so century years count only when divisible by 400: 1900 gives
        // false, 2000 gives true and 2024 gives true.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * 获取某一天到另一天的天数
     * @param one
     * @param two
     * @return the day of between two days
     */
    public static long daysBetween(Date one, Date two) {
        // Integer division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1;
        // the result is negative when two is before one.
        return (two.getTime() - one.getTime()) / DateUtils.DAY_IN_MILLIS;
    }

    /**
     * 距离天数，大于一天
     * @param today
     * @param d2
     * @return String
     */
    public static String remainingTimeText(Date today, Date d2) {
    	StringBuilder sb = new StringBuilder();
        if(d2 == null){
        	sb.append("过期");
        }else{
        	long diff = d2.getTime() - today.getTime();
            // Only a difference below -1 ms counts as expired, so a difference of -1 or 0 still
            // prints 0天0小时0分.
            if(diff < -1){
            	sb.append("过期");
            }else{
                // Example: 90,061,000 ms gives s=90061, m=1501, h=25, d=1; after m%60=1 and h%24=1
                // the text is 1天1小时1分, and the leftover seconds are discarded.
                long s = diff / 1000;
                long m = s / 60;
                long h = m / 60;
                long d = h / 24;

                m %= 60;
                h %= 24;

                sb.append(d).append("天").append(h).append("小时").append(m).append("分");
            }
            
        }
        return sb.toString();
    }

    /**
     * 以指定的格式来格式化日期
     *
     * @param date 日期
     * @param pattern 格式
     * @return String
     */
    @SuppressLint("SimpleDateFormat")
	public static String formatDate(Date date, String pattern)
    {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return df.format(date);
    }

    /**
     * 得到日期
     *
     * @param dateStr 日期字符串
     * @param pattern 格式
     * @return Date
     */
    @SuppressLint("SimpleDateFormat")
	public static Date parseDate(String dateStr, String pattern)
    {
        Date date = null;
        try
        {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            date = df.parse(dateStr);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * 以指定的格式格式化秒级时间戳
     */
    @SuppressLint("SimpleDateFormat")
	public static String formatSecondsTimestamp(String timeStamp,
                                                String pattern) {
    	String result;
    	if(StringUtil.isEmpty(timeStamp)){
    		result = "";
    	}else{
    		// Long.valueOf throws NumberFormatException for non-numeric text, and nothing here
    		// catches it. The value is multiplied by 1000 because the input counts seconds, so "1"
    		// formats the instant 1000 ms after the epoch.
    		long lt = Long.valueOf(timeStamp);
        	Date date = new Date(lt * 1000);// 参数类型为long 标准时间戳 13位
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            result = sdf.format(date);
    	}
        return result;
    }

    /**
     * 以指定的格式格式化毫秒级时间戳
     */
    @SuppressLint("SimpleDateFormat")
	public static String formatMillisTimestamp(String timeStamp,
                                               String pattern) {
    	String result;
    	if(StringUtil.isEmpty(timeStamp)){
    		result = "";
    	}else{
       	 // Same flow as formatSecondsTimestamp, except the number is already in milliseconds and
       	 // is used as is.
       	 long lt = Long.valueOf(timeStamp);
     	 Date date = new Date(lt);// 参数类型为long 标准时间戳 13位
     	 SimpleDateFormat sdf = new SimpleDateFormat(pattern);
     	 result = sdf.format(date);
    	}
        return result;
    }
    /**
     * 以指定的格式格式化10位秒级时间戳，默认区域设为中国
     */
    @SuppressLint("SimpleDateFormat")
	public static String formatSecondsTimestampChina(String timeStamp,
                                                     String pattern) {
        String result;
        if (StringUtil.isEmpty(timeStamp)) {
            result = "";
        } else {
            // Locale.setDefault changes the default for the whole process, so every later
            // formatter built without an explicit locale also uses Locale.CHINA.
            Locale.setDefault(Locale.CHINA);
            long lt = Long.valueOf(timeStamp);
            Date date = new Date(lt * 1000);// 参数类型为long 标准时间戳
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            result = sdf.format(date);
        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
	public static String formatMillis(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(time));
    }
    @SuppressLint("SimpleDateFormat")
	public static String formatMillisChina(long time, String pattern) {
        // Here the locale is given only to this formatter, and the process default is left
        // unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    public static String formatDay(long time) {
        return DateUtil.formatMillis(time, "yyyy-MM-dd");
    }

    /**
     * 读取文件最后一次修改时间
     *
     * @param path
     * @return
     */
    public static String fileModifiedDate(String path) {
        File file = new File(path);
        // A missing path returns the fixed string 1970-01-01 rather than null, so callers always
        // get a value shaped like yyyy-MM-dd.
        if (file.exists()) {
            return DateUtil.formatDay(file.lastModified());
        } else {
            return "1970-01-01";
        }
    }
}
