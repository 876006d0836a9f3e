/*
 * Static helpers for the list filters. They map route names to codes and back, copy a chosen
 * CommonFillterDataModel into one slot of a FilterGroupModel, and turn marked-up text into bullet
 * lines. getSplitString runs getFilterHtmlMarkString first and then splits and formats what it
 * returns. No state is kept between calls.
 */
package com.jalsalia.vswlx.view.list.helper;

import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.list.model.CommonFillterDataModel;
import com.jalsalia.vswlx.view.list.model.FilterCityModel;
import com.jalsalia.vswlx.view.list.model.FilterDestionModel;
import com.jalsalia.vswlx.view.list.model.FilterGroupModel;
import com.jalsalia.vswlx.view.list.model.FilterTravelType;

public class ListHelpUtil {
	
	/**
	 * Selects which FilterGroupModel slot setFilterModelBySelectCurrent replaces: CPLX the product
	 * type, MDD the destination, CFCS the departure city.
	 */
	public static enum FilterEnumType {CPLX,MDD,CFCS};
	
	public ListHelpUtil(){
		
	}
	
	/**
	 * 通过name-->code
	 * 6511:国内游 6512:出境游 全部:空
	 * @param route
	 * @return
	 */
	public static String getRouteCode(String route){
		// route must be non-null because equalsIgnoreCase is called on it. "出境游" gives "6512",
		// while "全部" and any unlisted name both give "".
		String code = "";
		if(route.equalsIgnoreCase("国内游")){
			code = "6511";
		}else if(route.equals("出境游")){
			code = "6512";
		}else if(route.equals("全部")){
			code = "";
		}
		
		return code;
	}
	
	/**
	 * 通过code-->name
	 * @param route
	 * @return
	 */
	public static String getRouteName(String route){
		// The reverse of getRouteCode: the empty code maps back to "全部", and an unknown code such
		// as "9999" returns "".
		String name = "";
		if(route.equalsIgnoreCase("6511")){
			name = "国内游";
		}else if(route.equalsIgnoreCase("6512")){
			name = "出境游";
		}else if(route.equalsIgnoreCase("")){
			name = "全部";
		}
		
		return name;
	}
	
	/**
	 * 通过列表的选项来重新设置model,选中
	 * @param currentType
	 * @param model
	 * @param filterModel
	 * @return
	 */
	public static FilterGroupModel setFilterModelBySelectCurrent(FilterEnumType currentType,
			CommonFillterDataModel model,
			FilterGroupModel filterModel){
		// Each case builds a fresh sub-model and swaps it into the same filterModel, which is then
		// returned, so the other two slots stay untouched. CPLX copies only name and code; the
		// other two cases also copy pinyin.
		switch(currentType){
			case CPLX:
				FilterTravelType travelType = new FilterTravelType();
				travelType.setTravelType(model.name);
				travelType.setCode(model.code);
				filterModel.setFilterProductType(travelType);
				break;
			case MDD:
				FilterDestionModel destionModel = new FilterDestionModel();
				destionModel.setPinying(model.pinyin);
				destionModel.setCityName(model.name);
				destionModel.setCode(model.code);
				filterModel.setFilterDestion(destionModel);
				break;
			case CFCS:
				FilterCityModel cityModel = new FilterCityModel();
				cityModel.setPinying(model.pinyin);
				cityModel.setCityName(model.name);
				cityModel.setCode(model.code);
				filterModel.setFilterCity(cityModel);
				break;
		}
		return filterModel;
	}
	
	/**
	 * 去掉标签后按分隔符拆分,每段前加圆点并换行
	 * @param originalText
	 * @param regularExpression
	 * @return
	 */
	public static String getSplitString(String originalText,String regularExpression){
		String newStr = getFilterHtmlMarkString(originalText);
		// Segments that StringUtil.emptyOrNull rejects are skipped. For "a;b" split on ";", the
		// result is "• a\n• b": a newline follows every segment except the one at the last index.
		String[] splitTagData = newStr.split(regularExpression);
		StringBuffer buffer = new StringBuffer();
		if(splitTagData != null && splitTagData.length > 0){
			for(int i=0;i<splitTagData.length;i++){
				if(!StringUtil.emptyOrNull(splitTagData[i])){
					buffer.append("\u2022 ").append(splitTagData[i]);
					if(i < (splitTagData.length -1)){
						buffer.append("\n");
					}
				}
			}
		}
		return buffer.toString();
	}
	
	/**
	 * 去掉html标签、换行、制表符等
	 * @param originalText
	 * @return
	 */
	public static String getFilterHtmlMarkString(String originalText) {
		String source = originalText;
		if (!StringUtil.emptyOrNull(source)) {
			// Tags are removed first, so "<b>Day 1</b>" becomes "Day 1" before the character rules
			// below run.
			source = source.replaceAll("</?[^<]+>", ""); // 剔出<html>的标签
			// Each pattern removes both the literal two-character sequence, a backslash followed
			// by the letter, and the real control character.
			source = source.replaceAll("\\\\n|\\\n|\\n|\n", "");// 去掉回车换行
			source = source.replaceAll("\\\\t|\\\t|\\t|\t", "");// 去掉制表符
			source = source.replaceAll("\\\\r|\\\r|\\r|\r", "");// 去掉回车换行
			source = source.replaceAll("\\[|\\]", "");// 去掉中括号
			// "&nbsp;" must go before "&nbsp", or its ';' would be left behind.
			source = source.replaceAll("&nbsp;", "");// 去掉英文中的空格
			source = source.replaceAll("&nbsp", "");// 去掉英文中的空格
			source = source.replaceAll("<p>|</p>", "");// 去p空间
			source = source.replaceAll("\"", "");// 去双引号
		}
		return source;
	}

}
