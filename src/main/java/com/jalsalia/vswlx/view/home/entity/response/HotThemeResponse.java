/*
 * Adds to the base response a list of themes, each an id, a code and a name held as strings.
 */
package com.jalsalia.vswlx.view.home.entity.response;

import com.jalsalia.vswlx.base.network.BaseResponse;

import java.util.List;

/**
 * 获取触发界面，响应主题热门的返回实体类
 */
public class HotThemeResponse extends BaseResponse {
    public List<Topics> data;

    /**
     * Declared static, so it needs no enclosing response; its three fields start as empty strings,
     * not null.
     */
    public static class Topics {
        public String id = "";                   // 主题id
        public String code = "";                 // 主题code
        public String name = "";                 // 主题名称，中文
    }
}
