/*
 * String helpers for nickname input and display: a character check, truncation with an ellipsis,
 * and language-dependent separators for joining words.
 */
package cn.belvatix.android.smarthermo.utils;

import android.content.Context;

import com.basic.controller.LanguageManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("ConstantConditions")
public class StringUtil {

	/**
	 * Returns true for an all-digit string, a single ASCII letter, a single character in
	 * U+4E00–U+9FA5, or any string whose default-charset bytes include a negative value, meaning a
	 * byte with the high bit set. The empty string returns true, since [0-9]* allows zero digits.
	 */
	public static boolean isNormalChar(String str) {
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(str);
		if (m.matches()) {
			return true;
		} else {
			Pattern p2 = Pattern.compile("[a-zA-Z]");
			Matcher m2 = p2.matcher(str);
			if (m2.matches()) {
				return true;
			} else {
				Pattern p3 = Pattern.compile("[\\u4e00-\\u9fa5]");
				Matcher m3 = p3.matcher(str);
				if (m3.matches()) {
					return true;
				} else {
					byte bytStr[] = str.getBytes();
					for (byte aBytStr : bytStr) {
						if (aBytStr < 0) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public static String getShortNickname(String nickname) {
		int maxLength = 12;
		// Cuts the name to 12 UTF-16 units and appends "...", so a 15-character name comes back as
		// 15 characters. Names of 12 or fewer characters are returned unchanged.
		if (nickname.length() > maxLength) {
			nickname = nickname.substring(0, maxLength);
			nickname += "...";
		}
		return nickname;
	}

	public static String getShortNickname(String nickname, int maxLength) {
		if (nickname.length() > maxLength) {
			nickname = nickname.substring(0, maxLength);
			nickname += "...";
		}
		return nickname;
	}

	public static String getSpilt(Context context) {
		// Chinese text joins words with no space; other languages join them with one space.
		return LanguageManager.getInstance().isChinese(context) ? "" : " ";
	}

	public static String getLabelSpilt(Context context) {
		return LanguageManager.getInstance().isChinese(context) ? "、" : ", ";
	}


}
