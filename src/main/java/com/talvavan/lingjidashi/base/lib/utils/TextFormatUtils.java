/*
 * String formatting helpers for numeric display: parsing a decimal, substituting defaults for
 * empty text, and shortening digit strings into counts with a "w" unit for ten-thousands or "亿"
 * for hundred-millions. formatNumber and formatNumberSimple share one path: they answer "0" for
 * empty or non-digit input, compare the number as a BigDecimal against thresholds, divide, and
 * then keep at most one decimal digit. formatBadgeCount is the int counterpart of the "99+" cap.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 文本格式化类
 */
public class TextFormatUtils {
  /**
   * 将数字字符串解析为Float后格式化，解析失败时原样返回
   */
  public static String formatDecimal(String str) {
    try {
      // Any parse failure, including null input, is swallowed and the original string is returned
      // unchanged.
      float gold = Float.parseFloat(str);
      str = TimeFormatUtils.formatDecimalTwo(gold);
    } catch (Exception e) {
    }

    return str;
  }

  public static String emptyToDefault(String txt, String replace) {
    if (TextUtils.isEmpty(txt)) {
      return replace;
    }
    return txt;
  }

  //校验字符串是否都是数字
  public static boolean isAllDigits(String str) {
    // Scans from the last character back; an empty string has no characters and counts as all
    // digits, which formatNumber avoids by checking for emptiness first.
    int size = str.length();
    while (--size >= 0) {
      if (!Character.isDigit(str.charAt(size))) {
        return false;
      }
    }
    return true;
  }

  //格式化数字类型的文本, negative为true时使用“99+”样式
  public static String formatNumber(String num, Boolean negative) {
    if (TextUtils.isEmpty(num)) {
      return "0";
    }
    String dw1 = "";
    String dw2 = "";
    StringBuffer buffer = new StringBuffer();
    try {
      if (!isAllDigits(num)) {
        return "0";
      }
      BigDecimal  integer1 = new BigDecimal("100");
      BigDecimal  integer2 = new BigDecimal("10000");
      BigDecimal  integer3 = new BigDecimal("100000000");
      BigDecimal  number = new BigDecimal(num);
      //大于等于100显示为99+  true
      if (negative) {
        // With the cap on, 100 and above become "99+" and smaller values return the input string
        // untouched, so "007" stays "007".
        if (number.compareTo(integer1) == 0 || number.compareTo(integer1) == 1) { //大于等于100
          return "99+";
        }
        return num;
      } else { //无需显示“99+”样式
        if (number.compareTo(integer2) == -1) { //小于1W
          buffer.append(number.toString());
        } else if ((number.compareTo(integer2) == 0 && number.compareTo(integer2) == 1) || number.compareTo(integer3) == -1) {//number大于等于１W小于１亿
          // Division by a power of ten always terminates, so BigDecimal.divide is exact: 12345
          // gives "1.2345" and 20000 gives "2".
          dw1 = number.divide(integer2).toString();
          dw2 = "w";
        } else if (number.compareTo(integer3) == 0 || number.compareTo(integer3) == 1) { //number>=１亿
          dw1 = number.divide(integer3).toString();
          dw2 = "亿";
        }
        if (!"".equals(dw1)) {
          int temp = dw1.indexOf(".");
          if (temp == -1) {
            buffer.append(dw1).append(dw2);
          } else {//小数
            // Keeps one decimal when it is non-zero and otherwise drops the fraction: "1.2345"
            // becomes "1.2w" and "1.05" becomes "1w".
            if (!dw1.substring(temp + 1, temp + 1 + 1).equals("0")) {  //第一位不是0
              buffer.append(dw1.substring(0, temp + 1 + 1)).append(dw2);
            } else {
              buffer.append(dw1.substring(0, temp + 1 - 1)).append(dw2);
            }
          }
        }
        if (buffer.length() == 0) {
          return "0";
        }
        return buffer.toString();
      }
    } catch (Exception e) {

    }
    // Reached when an exception is caught, such as a null negative failing on unboxing, and then
    // returns an empty string.
    return buffer.toString();
  }

  //格式化数字类型的文本, 仅用于未加“99+”样式情况
  public static String formatNumberSimple(String num) {
    if (TextUtils.isEmpty(num)) {
      return "0";
    }
    String dw1 = "";
    String dw2 = "";
    StringBuffer buffer = new StringBuffer();
    try {
      if (!isAllDigits(num)) {
        return "0";
      }
      BigDecimal  integer1 = new BigDecimal("1000");
      BigDecimal  integer2 = new BigDecimal("10000");
      BigDecimal  integer3 = new BigDecimal("100000000");
      BigDecimal  number = new BigDecimal(num);
      if (number.compareTo(integer2) == -1) { //小于1W
        buffer.append(number.toString());
      } else if ((number.compareTo(integer2) == 0 && number.compareTo(integer2) == 1) || number.compareTo(integer3) == -1) {//number大于等于１W小于１亿
        dw1 = number.divide(integer2).toString();
        dw2 = "w";
      } else if (number.compareTo(integer3) == 0 || number.compareTo(integer3) == 1) { //number>=１亿
        dw1 = number.divide(integer3).toString();
        dw2 = "亿";
      }
      if (!"".equals(dw1)) {
        int temp = dw1.indexOf(".");
        if (temp == -1) {
          buffer.append(dw1).append(dw2);
        } else {//小数
          if (!dw1.substring(temp + 1, temp + 1 + 1).equals("0")) {  //第一位不是0
            buffer.append(dw1.substring(0, temp + 1 + 1)).append(dw2);
          } else {
            buffer.append(dw1.substring(0, temp + 1 - 1)).append(dw2);
          }
        }
      }
      if (buffer.length() == 0) {
        return "0";
      }
      return buffer.toString();
    } catch (Exception e) {

    }
    return buffer.toString();
  }


  public static String formatBadgeCount(int size) {
    // 100 and above show "99+", so 99 stays "99"; zero and negatives are printed as they are.
    if (size > 99) {
      return "99+";
    }
    return String.valueOf(size);
  }

  public static boolean isTextTooShort(String text, int size) {
    // True for null, blank, or a trimmed length under size: " ab " with size 3 trims to "ab" and
    // counts as too short.
    return TextUtils.isEmpty(text) 
            || TextUtils.isEmpty(text.trim())
            || text.trim().length() < size;
  }
}
