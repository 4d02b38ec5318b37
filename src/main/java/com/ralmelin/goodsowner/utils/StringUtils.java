/*
 * Static helpers that parse objects and strings into numbers and booleans, check text against
 * regular expressions, and format dates, file sizes, money, distances and weights for display.
 * Most conversions catch every exception and return null, 0 or a caller-supplied default instead
 * of throwing, so failure and a real zero can look the same. check stores its result in the static
 * flag field before returning it, and checkName and checkchineseandenglish both go through check.
 * Date helpers build a new SimpleDateFormat on every call, and none of them shares a formatter.
 */
package com.ralmelin.goodsowner.utils;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 类说明 字符串相关操作类
 * 
 */

public class StringUtils {
	/**
	 * Shared by toJson, which builds a fresh Gson from it on each call.
	 */
	private static GsonBuilder gsonBuilder = new GsonBuilder();
	static boolean flag = false;

	/**
	 * A null value throws inside the try and comes back as null.
	 */
	public static String ObjectToString(Object value) {
		String rel = null;
		try {
			rel = value.toString();
		} catch (Exception e) {
		}
		return rel;
	}

	/**
	 * Parses value.toString(), so null, "1.5" or a number past the int range such as "3000000000"
	 * all yield null.
	 */
	public static Integer ObjectToInteger(Object value) {
		Integer rel = null;
		try {
			rel = Integer.valueOf(value.toString());
		} catch (Exception e) {
		}
		return rel;
	}

	/**
	 * Like ObjectToInteger but with the long range; bad or null input yields null.
	 */
	public static Long ObjectToLong(Object value) {
		Long rel = null;
		try {
			rel = Long.valueOf(value.toString());
		} catch (Exception e) {
		}
		return rel;
	}

	/**
	 * Boolean.parseBoolean maps anything other than a case-insensitive "true" to false, so only a
	 * null value yields null.
	 */
	public static Boolean ObjectToBoolean(Object value) {
		Boolean rel = null;
		try {
			rel = Boolean.parseBoolean(value.toString());
		} catch (Exception e) {
		}
		return rel;
	}

	/**
	 * Strips trailing zeros and then a bare trailing dot, for example 3.0 gives "3.0", then "3.",
	 * then "3", and 2.50 gives "2.5".
	 */
	public static String DoubleToString(double value) {
		String rel = null;
		try {
			rel = String.valueOf(value);
			if (rel.indexOf(".") > 0) {
				rel = rel.replaceAll("0+$", "").replaceAll("\\.$", "");
			}
		} catch (Exception e) {
		}
		return rel;
	}

	/**
	 * Returns 0 for null or unparsable input, which cannot be told apart from a real "0".
	 */
	public static int StringToInt(String strInt) {
		int rel = 0;
		try {
			rel = Integer.valueOf(strInt);
		} catch (Exception e) {
		}
		return rel;
	}

	public static Integer StringToInteger(String strInt) {
		Integer rel = null;
		try {
			rel = Integer.valueOf(strInt);
		} catch (Exception e) {
		}
		return rel;
	}

	/**
	 * Casts the argument to String, so a non-String argument (for example a Long) fails the cast
	 * and gives 0.
	 */
	public static long StringToLong(Object strInt) {
		long rel = 0;
		try {
			rel = Long.valueOf((String) strInt);
		} catch (Exception e) {
		}
		return rel;
	}

	/**
	 * Looks only at the first character, which must be one ASCII letter or a CJK ideograph in
	 * U+4E00 to U+9FA5. An empty string makes substring throw, and the exception is not caught.
	 */
	private static Boolean execUserNameValidate(String content) {
		//校验首字符为英文或中文
		if (isEnglish(content.substring(0, 1))) {
			return true;
		}
		if (ischinese(content.substring(0, 1))) {
			return true;
		}
		return false;
	}

	public static Boolean userNameValidate(String username) {
		return execUserNameValidate(username);
	}

	/**
	 * matches() checks the whole string, so only a single ASCII letter passes and "ab" is false.
	 */
	public static Boolean isEnglish(String str) {
		String regex = "[a-zA-Z]";
		Pattern pattern = Pattern.compile(regex);
		return pattern.matcher(str).matches();
	}

	private static Boolean ischinese(String str) {
		String regex = "[\u4e00-\u9fa5]";
		Pattern pattern = Pattern.compile(regex);
		return pattern.matcher(str).matches();
	}

	/**
	 * A bad pattern or a null input is caught and gives false.
	 */
	public static boolean check(String input, String regEx) {
		try {
			Pattern pat = Pattern.compile(regEx);
			Matcher mat = pat.matcher(input);
			flag = mat.matches();
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * The {0,} quantifier lets an empty string pass, and any character outside the CJK range fails
	 * it.
	 */
	public static boolean checkName(String userName) {
		String usname = "^[\u4e00-\u9fa5]{0,}$"; // 姓名字符过滤
		return check(userName, usname);
	}

	public final static String UTF_8 = "utf-8";

	public static String toJson(List<?> list) {
		String s = null;
		try {
			s = gsonBuilder.create().toJson(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Returns defVal for null, empty or unparsable text, for example ("abc", 1.5) gives 1.5.
	 */
	public static double convertToDouble(String text, double defVal) {
		double result = defVal;
		if (!TextUtils.isEmpty(text)) {
			try {
				result = Double.parseDouble(text);
			} catch (Exception e) {
				result = defVal;
			}
		}
		return result;
	}

	/**
	 * Allows only CJK ideographs and ASCII letters, and an empty string passes.
	 */
	public static boolean checkchineseandenglish(String sbBuffer) {
		String usname = "^[\u4e00-\u9fa5a-zA-Z]{0,}$"; // 中文和英文过滤
		return check(sbBuffer, usname);
	}

	/**
	 * 把Date转化为字符串
	 *
	 */
	public static String formatDate(Date data) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return sdf.format(data);
	}

	/**
	 * DateFormat.format(Object) accepts the boxed long as epoch milliseconds and formats it in the
	 * default time zone.
	 */
	public static String formatDate2(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
		return sdf.format(time);
	}

	public static String formatDate3(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
		return sdf.format(time);
	}

	/**
	 * 时间搓 转化日期
	 */
	public static String formatDate(long time) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return dateFormat.format(time);
	}

	public static String formatDate(long time1, long time2) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return dateFormat.format(time1) + "~" + dateFormat.format(time2);
	}

	public static String formatDistance(double distance) {
		return new DecimalFormat("0.00").format(distance);
	}

	/**
	 * 字符串时间转化日期
	 */
	public static String formatDateString(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String string = "";
		try {
			string = sdf.format(sdf.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
			string = "—";
		}
		return string;
	}

	/**
	 * 获取时间的时分
	 * 
	 * @return 例如：9:40
	 */
	public static String getDate(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		String dateString = dateFormat.format(date); // 获得的属于这一时区的系统的当前时间，或者任意指定Date类型的时间日期
		return dateString;
	}

	/**
	 * Each tier scales with integer division before the float cast, which truncates rather than
	 * rounds: 1536 gives 1536*100/1024 = 150, then 1.5, then "1.5KB". 5000000 gives 476 in the MB
	 * tier, then 4.76. isShort only changes the two MB tiers, where DecimalFormat pads to a fixed
	 * count of decimals instead of using float's toString.
	 */
	public static String formatFileSize(long size, boolean isShort) {
		String fileSizeString = "";
		DecimalFormat df = new DecimalFormat("#.00");
		DecimalFormat df_2 = new DecimalFormat("#.0");
		if (size < 1024) {

			fileSizeString = String.valueOf(size + "B");
		} else if (size < 10240) {
			fileSizeString = String.valueOf((float) (size * 100 / 1024) / 100) + "KB";
		} else if (size < 102400) {
			fileSizeString = String.valueOf((float) (size * 10 / 1024) / 10) + "KB";
		} else if (size < 1024 * 1024) {
			fileSizeString = String.valueOf(size / 1024) + "KB";
		} else if (size < 1024 * 1024 * 10) {
			if (isShort) {
				fileSizeString = String.valueOf(df.format((float) (size * 100 / 1024 / 1024) / 100)) + "MB";
			} else {
				fileSizeString = String.valueOf((float) (size * 100 / 1024 / 1024) / 100) + "MB";
			}

		} else if (size < 1024 * 1024 * 100) {
			if (isShort) {
				fileSizeString = String.valueOf(df_2.format((float) (size * 10 / 1024 / 1024) / 10)) + "MB";//保留一位有效数字
			} else {
				fileSizeString = String.valueOf((float) (size * 10 / 1024 / 1024) / 10) + "MB";
			}

		} else if (size < 1024 * 1024 * 1024) {
			fileSizeString = String.valueOf(size / 1024 / 1024) + "MB";
		} else {
			fileSizeString = String.valueOf((float) (size * 100 / 1024 / 1024 / 1024) / 100) + "GB";
		}
		return fileSizeString;
	}

	/**
	 * 获取将要相隔的分钟
	 * 
	 * @param startTime
	 *            其实时间
	 * @return Date类型的时间集合 例如：9:30 10:00 10:30 11:00
	 */
	public static List<Date> getDateList(String startTime, String endTime, String minutes) {

		// Parses both times as HH:mm on the same day, and steps are minutes converted to
		// milliseconds. From 09:30 to 11:00 with "30", the span is 90 minutes and number is 3, so
		// the loop makes 4 entries including the end. If the end comes before the start by more
		// than one step, number is negative and the list is empty. A minutes value of "0" divides
		// by zero, and that failure, like a parse failure, returns null.
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		try {

			Date dateBegin = df.parse(startTime);// 设置开始时间
			Date dateEnd = df.parse(endTime);// 设置结束时间

			long tempTime = Long.parseLong(minutes);

			long timeSub = dateEnd.getTime() - dateBegin.getTime();// 得出时间间距
			long millisecond = tempTime * 60 * 1000;// 得出应分毫秒数
			List<Date> dateList = new ArrayList<>();
			int number = (int) (timeSub / millisecond);

			long temp;
			for (int i = 0; i <= number; i++) {
				temp = dateBegin.getTime() + (millisecond * i);
				dateList.add(new Date(temp));
			}
			return dateList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取当前日期的日期组
	 */
	public static List<String> getDatePeriod(Date todayDate, int dayNum) {

		List<String> weekDates = new ArrayList<>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The calendar is reset to todayDate on each pass before adding i days, so the entries are
		// todayDate plus 0 to dayNum-1 days, and a dayNum of 0 or less gives an empty list.
		Calendar c = Calendar.getInstance();
		for (int i = 0; i < dayNum; i++) {

			c.setTime(todayDate);
			c.add(Calendar.DAY_OF_YEAR, i);

			weekDates.add(sdf.format(c.getTime()));
		}
		return weekDates;
	}

	/**
	 * 字符串转日期
	 */
	public static Date strToDate(String strDate) {
		String str = strDate;
		// Expects yyyy-MM-dd HH:mm:ss and returns null when parsing fails.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;
		try {
			d = format.parse(str);
		} catch (ParseException e) {

		}
		return d;
	}


	/**
	 * 比较是否一样
	 */
	public static boolean isEquals(String ... string) {
		// Returns false if any argument is empty by isEmpty (including "null"), or if it differs
		// from the previous one ignoring case. No arguments gives true, and ("a","A") gives true.
		String temp = null;
		for (int i = 0,len = string.length; i < len; i++) {
			if(isEmpty(string[i])){
				return false;
			}
			if(temp != null && !string[i].equalsIgnoreCase(temp)){
				return false;
			}
			temp = string[i];
		}
		return true;
	}
	public static String nullToEmpty(String value) {
		// The literal text "null" is treated the same as a null reference.
		if(value==null||value.equals("null")){
			return "";
		}
		return value;
	}
	public static boolean isEmpty(String str) {
		// Whitespace-only text and "null" in any letter case count as empty.
		return str == null
				|| "".equalsIgnoreCase(str.trim())||"null".equalsIgnoreCase(str.trim());
	}

	/**
	 * 截取字符串末尾指定长度
	 */
	public static String substring(String string,int length){
		// Returns the last length characters and throws when length exceeds the string's length.
		return string.substring(string.length()-length,string.length());
	}
	public static boolean isMobile(String mobile) {
		if(isEmpty(mobile))
			return false;
		else {
			// Requires exactly 11 digits with a first digit of 1 and a second digit of 3, 5, 7 or
			// 8.
			String regex = "[1][3578]\\d{9}";
			return mobile.matches(regex);
		}
	}

	/**
	 * 判断字符串是否为中文字母数字_
	 */
	public static boolean isName(String name){
		// The + needs at least one character, so an empty name fails.
		Pattern p = Pattern.compile("^[\u4E00-\u9FA5_a-zA-Z0-9]+$");
		Matcher m = p.matcher(name);
		if(!m.matches()){
			return false;
		}
		return true;
	}

	/**
	 * 保留两位小数
	 */
	public static String getdecimal(String str){
		// An unparsable string throws NumberFormatException here, and nothing catches it.
		Double dou = Double.parseDouble(str);
		return new DecimalFormat("0.00").format(dou);
	}

	/***
	 * 将元转换成万
	 */
	public static String formatMoney(double money){
		String result="";
		// The cast truncates before the check, so 25000.9 becomes 25000, and 25000/10000 gives
		// "2万". Values below 10000, negatives included, are shown as whole numbers.
		int tempinteger=(int) money;
		if(tempinteger<10000){
			result=String.valueOf(tempinteger);
		}else{
			result=String.valueOf(tempinteger/10000)+"万";
		}
		return result;
	}


	public static String getDistanceCM(long distance) {
		// Divides by 100 and rounds, then cuts the ".0", so 250 gives 2.5, rounded to 3, then "3".
		return ("" + (double) Math.round(distance * 1.0 / 100)).split("\\.")[0];
	}
	public static String getDistance(long distance) {
		double kgNum;
		kgNum = distance * 1.0 / 100;
		// Rounds to hundreds, divides by 10 and keeps the part before the dot: 12345 gives 123.45,
		// rounded to 123, then 12.3, then "12".
		return ("" + Math.round(kgNum) * 1.0 / 10).split("\\.")[0];
	}
	public static String getDistanceKG(Long distance) {
		double kgNum = 0;
		// A null distance leaves 0 and gives "0", while 1234 gives 1.234 and "#.##" formats it as
		// "1.23".
		if(distance!=null){
			try{
				kgNum = distance * 0.001;
			}catch (Exception e){
				return "";
			}
		}
		try{
			DecimalFormat df = new DecimalFormat("#.##");
			return df.format(kgNum).toString();
		}catch (Exception e){
		}
		return "";
	}
	/**
	 * 获取字符串长度
	 */
	public static  int String_length(String value) {
		int i = value.length();

		return i;
	}

	/**
	 * 将字符串中的元素提取出来放到数组中，以切割符
	 * @param methodStr
	 * @param regex
	 * @return
	 */
	public static String[] splitString(String methodStr,String regex) {
		// regex is a regular expression passed to String.split, and null or empty input gives null
		// rather than an empty array.
		if(methodStr!=null&&!methodStr.isEmpty()){
			String[] split = methodStr.split(regex);
			return split;
		}
		return null;
	}

	/**
	 * 银行卡号掩码处理，只保留后四位，其余数字替换为*
	 *
	 * @param bankCardNum 银行卡号
	 * @return String 银行卡号
	 */
	public static String bankCardReplaceWithStar(String bankCardNum) {
		if (bankCardNum == null || bankCardNum.isEmpty()) {
			return null;
		}
		// The \d{0} lookbehind always matches, so each digit that has four more digits right after
		// it becomes "*", and "123456789" gives "*****6789". Digits separated by spaces have no
		// four digits in a row after them and stay visible.
		return bankCardNum.replaceAll("(?<=\\d{0})\\d(?=\\d{4})", "*");
	}

}
