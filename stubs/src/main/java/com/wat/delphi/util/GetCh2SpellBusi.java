// Stand-in for the WAT host: the pinyin initials of a text, handed on to pinyin4j.
package com.wat.delphi.util;

import net.sourceforge.pinyin4j.PinyinHelper;

public class GetCh2SpellBusi {
    /** The first letter of each Chinese character's pinyin; other characters stay as they are. */
    public static String getBeginCharacter(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            out.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return out.toString();
    }
}
