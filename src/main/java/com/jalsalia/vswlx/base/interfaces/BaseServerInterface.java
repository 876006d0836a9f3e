package com.jalsalia.vswlx.base.interfaces;

import com.jalsalia.vswlx.base.model.ServerErrorResult;

/**
 * 接收网络状态
 * 
 */
public interface BaseServerInterface {

    // 开始
    public void businessStart();

    // 成功
    public void businessSuccess();

    // 失败
    public void businessFail(ServerErrorResult data);
}
