/*
 * Builds styled Spannable text. parseLinkString strips numbered [clickN]...[/clickN] tag pairs
 * from a string, sets the result on a TextView, and puts the caller's ClickableSpans and a color
 * over the enclosed text. The setColor and setColorSize overloads tint one substring, and some
 * also resize it. That substring is found either at the '%' of a string resource or by a
 * case-insensitive search.
 */
package com.basic.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {

    /**
     * linkStr 格式 : xxxxx [click1] clickable [/click1] xxxxx [click2] clickable [/click2] xxxxx
     * <p>
     * 实现原理 : 通过 ClickableSpan 实现超链接的功能
     */
    public static void parseLinkString(TextView tv, String linkStr, List<ClickableSpan> clickableSpans, int linkNormalColor, int linkPressColor) {
        // Empty input returns before the TextView is touched.
        if (linkStr.length() < 1)
            return;
        List<Integer> startList = new ArrayList<>();
        List<Integer> endList = new ArrayList<>();
        // Tag numbers start at 1, and the loop stops at the first missing start or end tag.
        // Example: "a[click1]x[/click1]" gives start 1, then "ax[/click1]" and end 2, leaving "ax"
        // with span [1,2) over "x".
        for (int i = 1; i < linkStr.length(); i++) {
            String startTag = "[click" + i + "]";
            String endTag = "[/click" + i + "]";
            int start = linkStr.indexOf(startTag);
            if (start < 0)
                break;
            startList.add(start);
            linkStr = linkStr.replace(startTag, ""); // 去除 tag
            // The end tag is searched only after the start tag is removed, so its index already
            // fits the stripped text.
            int end = linkStr.indexOf(endTag);
            if (end < 0)
                break;
            endList.add(end);
            linkStr = linkStr.replace(endTag, ""); // 去除 tag
            // 互相修改(准备进行下一轮检索)
            for (int j = 0; j < startList.size() - 1; j++) {
                if (startList.get(j) > start) {
                    startList.set(j, startList.get(j) - startTag.length() - endTag.length());
                    endList.set(j, endList.get(j) - startTag.length() - endTag.length());
                }
            }
        }
        // LinkMovementMethod lets the ClickableSpans receive clicks, and BufferType.SPANNABLE
        // makes getText return a Spannable that can take spans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(linkStr, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) tv.getText();
        // Pair i gets clickableSpans.get(i), so the list needs one span per complete pair; a start
        // tag without its end is skipped because the loop is bounded by both lists.
        for (int i = 0; i < startList.size() && i < endList.size(); i++) {
            spannable.setSpan(clickableSpans.get(i), startList.get(i), endList.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(linkNormalColor), startList.get(i), endList.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static Spannable setColor(Context context, int strId, String str, String data,
                                     int colorId) {
        // Positions come from the first '%' of the unformatted resource, so the text before it
        // must be identical in str. Example: template "Score %d pts", str "Score 42 pts" and data
        // "42" tint [6,8).
        int start = context.getString(strId).indexOf("%");
        int end = start + data.length();
        Spannable wordToSpan = new SpannableString(str);
        wordToSpan.setSpan(new ForegroundColorSpan(colorId), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return wordToSpan;
    }

    /**
     * Uses the same range as the overload above and also scales it by relativeSize.
     */
    public static Spannable setColor(Context context, int strId, String str, String data,
                                     int colorId, float relativeSize) {
        int start = context.getString(strId).indexOf("%");
        int end = start + data.length();
        Spannable wordToSpan = new SpannableString(str);
        wordToSpan.setSpan(new ForegroundColorSpan(colorId), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new RelativeSizeSpan(relativeSize), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return wordToSpan;
    }

    public static Spannable setColorSize(Context context, int strId, String replace,
                                         int colorId, float relativeSize) {
        String oldStr = context.getString(strId);
        // Matching runs on lowercase copies while spans go on the original, so case is ignored in
        // the search but kept in the output. Only the first match is styled, and no match returns
        // the text unstyled.
        String old = oldStr.toLowerCase();
        String find = replace.toLowerCase();
        int start = old.indexOf(find);
        if (start < 0) {
            return new SpannableString(oldStr);
        }
        int end = start + replace.length();

        Spannable wordToSpan = new SpannableString(oldStr);
        wordToSpan.setSpan(new ForegroundColorSpan(colorId), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new RelativeSizeSpan(relativeSize), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return wordToSpan;
    }

    /**
     * Same as the resource overload, but searches oldStr directly.
     */
    public static Spannable setColorSize(String oldStr, String replace,
                                         int colorId, float relativeSize) {
        String old = oldStr.toLowerCase();
        String find = replace.toLowerCase();
        int start = old.indexOf(find);
        if (start < 0) {
            return new SpannableString(oldStr);
        }
        int end = start + replace.length();

        Spannable wordToSpan = new SpannableString(oldStr);
        wordToSpan.setSpan(new ForegroundColorSpan(colorId), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new RelativeSizeSpan(relativeSize), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return wordToSpan;
    }
}
