/*
 * compare sorts first by getSortLetter, placing '#' after every letter, and breaks ties by
 * comparing the full pinyin of the names as plain strings. SortAdapter reuses getSortLetter for
 * its group headers, so sorting and grouping always agree.
 */
package com.jalsalia.vswlx.view.mine.widget;

import android.text.TextUtils;

import com.jalsalia.vswlx.view.home.entity.PlaceName;

import java.util.Comparator;

/**
 * Orders places by index letter (A to Z, then '#'), then by the pinyin of their names.
 */
public class PinyinComparator implements Comparator<PlaceName> {

    @Override
    public int compare(PlaceName o1, PlaceName o2) {
        String l1 = getSortLetter(o1);
        String l2 = getSortLetter(o2);
        if (!l1.equals(l2)) {
            // For "#" against "B" this returns 1, so '#' goes last even though '#' comes before
            // 'A' in character order.
            return l1.equals("#") ? 1 : l2.equals("#") ? -1 : l1.compareTo(l2);
        }
        CharacterParser parser = CharacterParser.getInstance();
        // The pinyin is recomputed on every comparison, and both place names must be non-null.
        return parser.getSelling(o1.name).compareTo(parser.getSelling(o2.name));
    }

    /**
     * The upper-case first letter of the place's spy, or of its name's pinyin when spy is empty;
     * "#" when that is no letter A to Z.
     */
    static String getSortLetter(PlaceName place) {
        String spelling = TextUtils.isEmpty(place.spy) ? CharacterParser.getInstance().getSelling(place.name) : place.spy;
        String letter = spelling.length() > 0 ? spelling.substring(0, 1).toUpperCase() : "#";
        // A spelling starting with a digit, a symbol or a character without a reading lands in
        // '#'.
        return letter.matches("[A-Z]") ? letter : "#";
    }
}
