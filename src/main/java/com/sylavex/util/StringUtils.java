/*
 * String checks. isBlank treats null, empty text, whitespace-only text and the text "null" in any
 * case as blank. allEqual is true only when every argument is non-blank and all of them match
 * ignoring case.
 */
package com.sylavex.util;

/**
 * 字符串工具类
 */
final public class StringUtils {
	public static boolean isBlank(String str) {
		if (str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The first non-blank argument becomes the reference. For example, ("Ab", "aB") gives true,
	 * and ("Ab", " ") gives false.
	 */
	public static boolean allEqual(String... strings) {
		String compare = null;
		for (String str : strings) {
			if (isBlank(str))
				return false;
			if (compare != null) {
				if (str.equalsIgnoreCase(compare))
					continue;
				else
					return false;
			} else {
				compare = str;
			}

		}
		// This is also reached with no arguments, so allEqual() returns true.
		return true;
	}


}
