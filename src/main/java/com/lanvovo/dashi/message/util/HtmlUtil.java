/*
 * String helpers for the <# #> highlight markup: one rewrites the markers as font tags and renders
 * the result as HTML into a TextView, the other removes them for plain text.
 */
package com.lanvovo.dashi.message.util;

import android.text.Html;
import android.widget.TextView;

/**
 * Html富文本相关工具方法
 */
public class HtmlUtil {

    /**
     *  解析内容中包含高亮标识 的富文本
     *  高亮内容用<#   #>标识 解析后转换为 <font color='#5888B8'></font>
     */
    public static void setHighlightedHtml(TextView tv, String originContent) {
        String highLightContent = originContent.replaceAll("<#","<font color='#5888B8'>");
        String s = highLightContent.replaceAll("#>", "</font>");
        tv.setText(Html.fromHtml(s));
    }

    public static String stripMarkers(String originContent) {
        if (originContent == null) {
            return "";
        } else {
            return originContent.replaceAll("<#", "").replaceAll("#>", "");
        }
    }
}
