/*
 * Provides static helpers for the home page: mapping a subject label to SubjectEnum, building
 * styled text from two or three parts, reading and changing the SearchRecordTable search history,
 * and finding a city code by name. The text builders round the middle part to a whole number, then
 * give each part its own TextAppearanceSpan. The history helpers share one ordering rule: the
 * highest _id is the newest entry. Reading takes the five highest ids, moving an entry up gives it
 * the id maxId + 1, and inserting also prunes rows below maxId. The city lookups scan PlaceName
 * entries for the first trimmed, case-insensitive name match.
 */
package com.jalsalia.vswlx.view.home.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.jalsalia.vswlx.base.database.DataBaseUtil;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.home.entity.PlaceName;

import java.util.ArrayList;

public class HomePageHelpUtil {
    /**
     * Subject labels matched by getSubject; each constant pairs with the SubjectEnum value of the
     * same name.
     */
    public static final String QZ = "亲子";
    public static final String QL = "情侣";
    public static final String GM = "闺蜜";
    public static final String FM = "父母";

    public static enum SubjectEnum {
        /**
         * NON is the fallback for any label that matches none of the four constants.
         */
        QZ, QL, GM, FM, NON
    }

    public static SubjectEnum getSubject(String type) {
        // Starts at NON so null or unknown text falls through every branch and returns NON;
        // equalsIgnoreCase returns false for a null argument.
        SubjectEnum subjectEnum = SubjectEnum.NON;
        if (QZ.equalsIgnoreCase(type)) {
            subjectEnum = SubjectEnum.QZ;
        } else if (QL.equalsIgnoreCase(type)) {
            subjectEnum = SubjectEnum.QL;
        } else if (GM.equalsIgnoreCase(type)) {
            subjectEnum = SubjectEnum.GM;
        } else if (FM.equalsIgnoreCase(type)) {
            subjectEnum = SubjectEnum.FM;
        }
        return subjectEnum;
    }

    /**
     * 根据StyleId获取两种字体带样式的SpannableStringBuilder
     */
    public static SpannableStringBuilder getSpannableStringBuilder(Context context, int firstStyle, String strFirst,
                                                                   int secondStyle, String strSecond) {
        // The second part must parse as a number and is shown rounded: "99.5" becomes "100" and
        // "12.4" becomes "12". Text that does not parse throws NumberFormatException. Empty or
        // null text is left unparsed and shown as empty.
        if (!StringUtil.emptyOrNull(strSecond))
            strSecond = String.valueOf(Math.round(Double.parseDouble(strSecond)));
        else
            strSecond = "";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(strFirst);
        builder.append(strSecond);
        TextAppearanceSpan spanFirst = new TextAppearanceSpan(context, firstStyle);
        TextAppearanceSpan spanSecond = new TextAppearanceSpan(context, secondStyle);
        // Spans are set by index on the joined text: with strFirst "¥" and strSecond "99.5" the
        // text is "¥100", the first span covers 0 to 1 and the second 1 to 4. strFirst must be
        // non-null because its length is read. EXCLUSIVE_INCLUSIVE means text inserted right after
        // the first part also takes the first style.
        builder.setSpan(spanFirst, 0, strFirst.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(spanSecond, strFirst.length(), strFirst.length() + strSecond.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * 根据StyleId获取三种字体带样式的SpannableStringBuilder
     */
    public static SpannableStringBuilder getSpannableStringBuilder(Context context, int firstStyle, String strFirst,
                                                                   int secondStyle, String strSecond, int threeStyle,
                                                                   String strThree) {
        // Same rounding rule as the two-part builder: empty or null becomes "", anything else must
        // parse as a number.
        if (!StringUtil.emptyOrNull(strSecond))
            strSecond = String.valueOf(Math.round(Double.parseDouble(strSecond)));
        else
            strSecond = "";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(strFirst);
        builder.append(strSecond);
        builder.append(strThree);
        TextAppearanceSpan spanFirst = new TextAppearanceSpan(context, firstStyle);
        TextAppearanceSpan spanSecond = new TextAppearanceSpan(context, secondStyle);
        TextAppearanceSpan spanThree = new TextAppearanceSpan(context, threeStyle);
        builder.setSpan(spanFirst, 0, strFirst.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(spanSecond, strFirst.length(), strFirst.length() + strSecond.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The third span runs from the end of the rounded number to the end of the text, so it
        // covers all of strThree; e.g. "¥", "12.4" and "起" give "¥12起" with spans 0–1, 1–3 and
        // 3–4.
        builder.setSpan(spanThree, strFirst.length() + strSecond.length(), builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * 查询最近5条搜索记录，按_id倒序
     */
    public static ArrayList<SearchHistoryModel> getSearchHistoryDataTable() {
        ArrayList<SearchHistoryModel> searchList = new ArrayList<SearchHistoryModel>();
        // Descending _id puts the newest or most recently moved-up entry first, and limit 5 caps
        // the list.
        String searchSql = "select * from SearchRecordTable order by _id desc limit 5";
        Cursor cur = DataBaseUtil.getInstance().selectTable(searchSql);
        // moveToFirst is false when there are no rows, so the loop is skipped and an empty list is
        // returned.
        if (cur.moveToFirst()) {
            do {
                SearchHistoryModel baseModel = new SearchHistoryModel();
                String content = cur.getString(cur.getColumnIndex("recorddata"));
                int id = cur.getInt(cur.getColumnIndex("_id"));
                baseModel.id = id;
                // isHaveSame and viewIndex keep their defaults (false and 0); only id and content
                // come from the row.
                baseModel.recordContent = content;
                searchList.add(baseModel);
            }
            while (cur.moveToNext());
        }
        // The cursor is closed only after every row has been copied into a model.
        cur.close();
        return searchList;
    }

    /**
     * One row of search history plus two display fields, isHaveSame and viewIndex, that are not
     * read from the table.
     */
    public static class SearchHistoryModel implements Cloneable {
        public int id;
        public String recordContent = "";
        public boolean isHaveSame = false;
        public int viewIndex;

        @Override
        public Object clone() throws CloneNotSupportedException {
            super.clone();
            // Builds a fresh instance and copies all four fields; recordContent is an immutable
            // String, so sharing it does not tie the copies together.
            SearchHistoryModel tempModel = new SearchHistoryModel();
            tempModel.id = this.id;
            tempModel.recordContent = this.recordContent;
            tempModel.isHaveSame = this.isHaveSame;
            tempModel.viewIndex = this.viewIndex;
            return tempModel;
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        /**
         * Both hashCode and equals use Object's identity, so two models are equal only if they are
         * the same object, even with matching id and content.
         */
        @Override
        public boolean equals(Object o) {
            return super.equals(o);
        }
    }

    /**
     * 保存最近搜索
     */
    public static int updateSearchHistoryTable(int id, int maxId) {
        // Moves an entry to the top: the row gets _id maxId + 1, the highest value, so the next
        // read lists it first; e.g. id 3 with maxId 7 becomes 8. maxId must be the current highest
        // _id, or the entry may not land on top.
        ContentValues values = new ContentValues();
        values.put("_id", maxId + 1);
        return DataBaseUtil.getInstance().update("SearchRecordTable", values, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * A null where clause with null arguments asks for every row of SearchRecordTable to be
     * deleted.
     */
    public static int deleteAllSearchHistoryRecord() {
        return DataBaseUtil.getInstance().delete("SearchRecordTable", null, null);
    }

    public static void insertSearchHistoryTable(String strKey, int maxId) {
        ContentValues values = new ContentValues();
        values.put("recorddata", strKey);
        // 双引号加倍转义，避免搜索词破坏SQL语句
        String escapedKey = strKey == null ? null : strKey.replace("\"", "\"\"");
        // The key sits inside a double-quoted SQL literal, which is why its quotes are doubled
        // above; a null key is concatenated as the text null.
        String sql1 = " insert into SearchRecordTable (recorddata) values(\"" + escapedKey + "\")";
        // Prune statement: removes rows whose _id is below maxId; e.g. maxId 10 keeps ids 10 and
        // above plus the newly inserted row.
        String sql2 = " delete from SearchRecordTable where _id<" + maxId;
        // Both statements go to DataBaseUtil in one call, the insert first and the prune second.
        DataBaseUtil.getInstance().insert(sql1, sql2);

    }

    /**
     * Removes the one history row with this _id; an id that does not exist matches nothing.
     */
    public static int deleteSearchHistoryRecordById(int id) {
        String whereClause = "_id=?";
        String[] whereArgs = {String.valueOf(id)};
        return DataBaseUtil.getInstance().delete("SearchRecordTable", whereClause, whereArgs);
    }

    /**
     * First match wins: both names are trimmed and compared ignoring case, so " Beijing" matches
     * "beijing ". Returns "" for an empty cityName or no match; allPlaceData must be non-null
     * whenever cityName is non-empty, since it is iterated directly.
     */
    public static String getCityCode(String cityName, ArrayList<PlaceName> allPlaceData) {
        String cityCode = "";
        if (!StringUtil.emptyOrNull(cityName)) {
            for (PlaceName placeName : allPlaceData) {
                // The empty-name check comes first so trim is never called on a null entry name.
                if (!StringUtil.emptyOrNull(placeName.name) && cityName.trim().equalsIgnoreCase(placeName.name.trim())) {
                    cityCode = placeName.code;
                    break;
                }
            }
        }
        return cityCode;
    }

    /**
     * Looks up the code in the global place list. Returns "" when that list is null or empty, or
     * when nothing matches. Entries with empty names are skipped.
     */
    public static String getCityCode(String cityName) {
        // Reads the shared list on each call, so the result reflects what the global manager holds
        // at that moment.
        ArrayList<PlaceName> allPlaceData = GloalApplicationInforManager.getInstance().getAllPlaceList();
        String cityCode = "";
        if (!StringUtil.emptyOrNull(cityName) && allPlaceData != null && allPlaceData.size() > 0) {
            for (PlaceName placeName : allPlaceData) {
                if (!StringUtil.emptyOrNull(placeName.name) && cityName.trim().equalsIgnoreCase(placeName.name.trim())) {
                    cityCode = placeName.code;
                    break;
                }
            }
        }
        return cityCode;
    }
}
