/*
 * One shared instance holds a pinyin4j output format that the constructor configures once.
 * getSelling converts text character by character with that format and joins the results.
 * PinyinComparator and SortAdapter rely on it for sorting and grouping.
 */
package com.jalsalia.vswlx.view.mine.widget;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into its pinyin through pinyin4j.
 */
public class CharacterParser {

    private static final CharacterParser instance = new CharacterParser();

    /**
     * Shared by every call and only read after construction.
     */
    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 女 gives "nv".
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * The full pinyin in lower case without tones, using the first reading of each character;
     * other characters are kept as they are. For example "北京" gives "beijing".
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // chs must not be null. The loop works on single chars, so a character outside the basic
        // plane arrives as two surrogates, each copied unchanged.
        for (char c : chs.toCharArray()) {
            // Stays null when the character has no reading, such as a Latin letter, digit or
            // punctuation mark. Such characters are appended as they are, so "A1" gives "A1".
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // cannot happen: the format above is a valid combination
            }
            buffer.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return buffer.toString();
    }
}
