package com.ralmelin.goodsowner.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

/**
 * 通用工具类：金额、重量等的显示格式，版本号，请求id，两点距离
 * <p>
 * Every number format rounds half up and uses no grouping separator; formatMoney puts the ￥ sign
 * before the amount, the other formats give the plain number, which can be parsed back or sent to
 * the server as it is. Text input that is empty or not a number formats as
 * zero.
 */
public class CommonUtils {

    /**
     * 地球平均半径，单位米
     */
    private static final double EARTH_RADIUS = 6371000;

    /**
     * 金额，带人民币符号，保留两位小数。例：35.298 → "￥35.30" (ConfirmReceiveActivity sends the
     * shown fee without its first character)
     */
    public static String formatMoney(double money) {
        return "￥" + format(toDecimal(money), 2, false);
    }

    /**
     * 金额文字，带人民币符号，保留两位小数。例："1500.0" → "￥1500.00"
     */
    public static String formatMoney(String money) {
        return "￥" + format(parse(money), 2, false);
    }

    /**
     * 金额（余额、单价、提现、充值等），保留两位小数，结果总带小数点。例：12.5 → "12.50"
     */
    public static String formatMoney2(double money) {
        return format(toDecimal(money), 2, false);
    }

    public static String formatMoney2(String money) {
        return format(parse(money), 2, false);
    }

    /**
     * 费用（保险费、税费、服务费、佣金），保留两位小数。例：3 → "3.00"
     */
    public static String formatMoney3(double money) {
        return format(toDecimal(money), 2, false);
    }

    /**
     * 代金券金额，保留两位小数。例：50 → "50.00"
     */
    public static String formatMoney4(double money) {
        return format(toDecimal(money), 2, false);
    }

    /**
     * 重量、体积、费率百分数，最多两位小数，去掉末尾的0。例：12.50 → "12.5"，1.0 → "1"
     */
    public static String formatWeight(double weight) {
        return format(toDecimal(weight), 2, true);
    }

    public static String formatWeight(String weight) {
        return format(parse(weight), 2, true);
    }

    /**
     * 油耗百分比及整数计数，取整。例：30.000000000000004 → "30"，4.0 → "4"
     */
    public static String formatOilPercent(double percent) {
        return format(toDecimal(percent), 0, false);
    }

    /**
     * 评分，保留一位小数。例：4.5 → "4.5"，5 → "5.0"
     */
    public static String formatGrade(double grade) {
        return format(toDecimal(grade), 1, false);
    }

    /**
     * 随机的请求id
     */
    public static String getMyUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 当前应用的版本名，取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 两个经纬度点之间的球面距离（haversine），单位米
     */
    public static double pointDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(longitude2 - longitude1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * NaN and infinities, e.g. from a division by zero, count as 0.
     */
    private static BigDecimal toDecimal(double number) {
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return BigDecimal.ZERO;
        }
        return BigDecimal.valueOf(number);
    }

    /**
     * 文字转数字，空或非数字时为0
     */
    private static BigDecimal parse(String number) {
        if (TextUtils.isEmpty(number)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String format(BigDecimal number, int scale, boolean stripZeros) {
        BigDecimal rounded = number.setScale(scale, RoundingMode.HALF_UP);
        if (stripZeros) {
            rounded = rounded.stripTrailingZeros();
            if (rounded.scale() < 0) {
                rounded = rounded.setScale(0);
            }
        }
        return rounded.toPlainString();
    }
}
