/*
 * Converts a string to lowercase toneless pinyin one character at a time, joining the readings
 * without separators.
 */
package com.zensaza.allhouseagent.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

//汉字转拼音（小写、不带声调），如 "天津" -> "tianjin"，用作 citycode
public class PinYin {

    public static String getPinYin(String str) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // With tones left out the format is a valid combination, so this is not expected;
                // if it happens, py stays null and the character is kept as is.
                e.printStackTrace();
            }
            // Characters with no reading, such as digits or Latin letters, are appended unchanged
            // ("A1" stays "A1"); a character with several readings uses only the first.
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
