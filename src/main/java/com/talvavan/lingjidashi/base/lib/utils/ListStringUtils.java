/*
 * Null-safe emptiness checks for lists, and conversion between comma-separated text and string
 * lists; joinWithComma screens out null or empty lists before it calls join.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListStringUtils {

  public static boolean isListEmpty(List list) {
    return list == null || list.isEmpty();
  }

  public static boolean isEmpty(List list) {
    return isListEmpty(list);
  }

  public static List<String> splitToList(@NonNull String sources) {
    // The ArrayList copy makes the list resizable; String.split drops trailing empty pieces, so
    // "a,b," gives [a, b].
    return new ArrayList<>(Arrays.asList(sources.split(",")));
  }

  public static String join(@NonNull List<String> sources, Character ch) {
    StringBuilder sb = new StringBuilder();
    for (String str : sources) {
      sb.append(str);
      sb.append(ch);
    }
    // Drops the separator added after the last element: [a, b] with ',' gives "a,b".
    sb.deleteCharAt(sb.length() - 1);
    return sb.toString();
  }

  public static String joinWithComma(@NonNull List<String> sources) {
    if (sources == null || sources.isEmpty()) {
      return "";
    }
    return join(sources, ',');
  }
}
