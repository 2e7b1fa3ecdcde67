/*
 * String parsing, formatting and masking helpers. The parse methods turn null, empty or
 * unparseable text into zero instead of throwing, and isEmpty also counts the literal text "null"
 * as empty. isEmpty is reused by parseInt, parseLong, makePwd, getName and isH5. Number formatters
 * wrap DecimalFormat patterns for serials, times, percents and money. makePwd masks part of a name
 * or phone number, and getName falls back to a masked phone when the name is empty.
 */
package com.lanvedex.client.kernel.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public class StringUtils {
    public static final String SPACE = " ";

    public static final String EMPTY = "";

    public static double parseDouble(String val) {
        double d = 0.0;
        try {
            // A null input makes parseDouble throw NullPointerException, which this catch also
            // turns into 0.0.
            d = Double.parseDouble(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public static float parseFloat(String val) {
        float f = 0.0f;
        try {
            f = Float.parseFloat(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    public static int parseInt(String val) {
        int f = 0;
        try {
            if(isEmpty(val)){
                return f;
            }
            f = Integer.parseInt(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    public static long parseLong(String val) {
        long f = 0;
        try {
            if(isEmpty(val)){
                return f;
            }
            f = Long.parseLong(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    public static int charLength(String val) {

        if (isEmpty(val)) {
            return 0;
        }

        char[] vals = val.toCharArray();
        int valLength = 0;
        for (int i = 0; i < vals.length; i++) {
            // ASCII characters (0 to 127) count as 1 and all others as 2, so "a中" gives 3.
            if (vals[i] >= 0 && vals[i] <= 127) {
                valLength += 1;
            } else {
                valLength += 2;
            }
        }
        return valLength;
    }


    public static String forceEllipsizeEnd(String d, int maxLength) {
        if (d.length() <= maxLength)
            return d;
        // The result can be up to three characters longer than maxLength: "abcdef" with 4 gives
        // "abcd...".
        d = d.substring(0, maxLength) + "...";
        return d;
    }

    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    static  String[] sizeOrder = {"S","M","L","XL","XXL","XXXL","TT"};
    public static int sortSize(String size1,String size2){
        // A size that parses to 0 is ranked by its position in sizeOrder, and unknown labels get
        // index -1. "M" vs "L" compares 1 with 2 and gives -1, while "38" vs "40" compares
        // numerically and gives -1. Equal sizes also give -1, so 0 is never returned.
        if(parseInt(size1)==0){
            if(Arrays.asList(sizeOrder).indexOf(size1)<=Arrays.asList(sizeOrder).indexOf(size2)){
                return -1;
            }
            return 1;
        }
        return parseInt(size1)<=parseInt(size2)?-1:1;
    }

    // Empty checks
    // -----------------------------------------------------------------------
    /**
     * <p>
     * Checks if a String is empty (""), null, or the text "null".
     * </p>
     *
     * <pre>
     * StringUtils.isEmpty(null)      = true
     * StringUtils.isEmpty(&quot;&quot;)        = true
     * StringUtils.isEmpty(&quot; &quot;)       = false
     * StringUtils.isEmpty(&quot;bob&quot;)     = false
     * StringUtils.isEmpty(&quot;  bob  &quot;) = false
     * </pre>
     *
     * @param str
     *            the String to check, may be null
     * @return <code>true</code> if the String is empty, null or "null"
     */
    public static boolean isEmpty(String str) {
        return "null".equals(str) || str == null || str.length() == 0;
    }

    /**
     * <p>
     * Checks if a String is not empty ("") and not null.
     * </p>
     *
     * <pre>
     * StringUtils.isNotBlank(null)      = false
     * StringUtils.isNotBlank(&quot;&quot;)        = false
     * StringUtils.isNotBlank(&quot; &quot;)       = false
     * StringUtils.isNotBlank(&quot;bob&quot;)     = true
     * StringUtils.isNotBlank(&quot;  bob  &quot;) = true
     * </pre>
     *
     * @param str
     *            the String to check, may be null
     * @return <code>true</code> if the String is not empty and not null
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static String makeSerial(int serial) {
        DecimalFormat df = new DecimalFormat("000");
        // Pads to at least three digits: 7 becomes "007".
        return df.format(serial);
    }

    public static String makeGdPeriod(int time) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(time);
    }

    public static String makeExamHistory(double history) {
        DecimalFormat df = new DecimalFormat("#0.0");
        // Always one decimal place: 3 becomes "3.0".
        return df.format(history);
    }

    // 保留两位小数
    public static String makeLordsPercent(double history) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(history);
    }

    public static String makeLordsTime(int seconds) {
        // Minutes, then seconds padded to two digits: 125 becomes "2'05''".
        return seconds / 60 + "'" + makeGdPeriod(seconds % 60) + "''";
    }
    public static String makeLordsTimeByms(int seconds) {
        return makeLordsTime(seconds/1000);
    }

    public static String makePercent(double percent) {
        NumberFormat perFormat = NumberFormat.getPercentInstance();
        perFormat.setMinimumFractionDigits(0);
        // The input is in percent units, so 50 is divided to 0.5 and formatted with the default
        // locale's percent style.
        String p = perFormat.format(percent / 100);
        return p;
    }

    public static String makeBonus(double bonus) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);// 将此数字格式的最大小数位数设置为二位
        df.setMinimumFractionDigits(2);// 将此数字格式的最小小数位数设置为二位
        return df.format(bonus);
    }

    public static String makePwd(String name, int from, int to) {
        if (StringUtils.isEmpty(name)) {
            return "****";
        }
        int length = name.length();
        if (from > length) {
            // Out-of-range bounds are pulled inside the string. For "abc" with from 3 and to 7,
            // from stays 3, to becomes 1 + 7/4 = 2, and since 2 <= 3 the range resets to 1..2,
            // giving "a*c".
            from = length / 2 - length / 4;
        }
        if (to > length) {
            to = length / 2 + to / 4;
            if (to <= from) {
                from = length / 3;
                to = length - length / 3;
            }
        }
        String pwd = ("");
        for (int i = 0; i < to - from; i++) {
            pwd += ("*");
        }
        // Characters in [from, to) become asterisks, so "13812345678" with 3 and 7 gives
        // "138****5678".
        pwd = name.substring(0, from) + pwd
                + name.substring(to, name.length());
        return pwd;
    }
    public static String makePwdForPhone(String name) {
        return makePwd(name,3,7);
    }

    public static String toNormalNum(String num) {
        Double pri = parseDouble(num);
        // , 是分位标识 0.00 保留两位小数
        return new DecimalFormat(",##0.00").format(pri);
    }

    public static String toChinese(String str) {
        String[] su = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
        String[] mm = { "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千" };

        int n = str.length();
        String s = "";
        for (int i = 0; i < n; i++) {
            // Each character is treated as a digit by subtracting '0' (48), and mm[n-2-i] is the
            // unit for that position. For "105": 1 adds "一百", 0 adds "零" because the next digit is
            // not '0', and 5 adds "五", giving "一百零五".
            int p = str.charAt(i) - 48;
            if (i != n - 1 && p != 0) {
                s += su[p] + mm[n - 2 - i];
            } else if (p != 0 || n == 1 || (i != n - 1 && str.charAt(i + 1) != '0')) {
                s += su[p];
            }
            System.out.println("  " + s);
        }
        return s;
    }
    public static String getName(String name, String phone) {
        if (isEmpty(name)) {
            // With an empty name, the phone is masked from index 3 to 7.
            return StringUtils.makePwd(phone, 3, 7);
        }
        return name;
    }

    public static String sort(String source){
        char[] word = stringToCharArray(source);
        charSort(word);
        return new String(word);
    }


    private static void charSort(char[] c){
        Arrays.sort(c);
    }


    private static char[] stringToCharArray(String source) {
        return source.toCharArray();
    }


    public static boolean isH5(String codeurl) {
        // True only for non-empty text whose last character is '>'.
        return isNotEmpty(codeurl) && '>' == codeurl.charAt(codeurl.length()-1);
    }
}
