/*
 * Adds two public string fields to BaseRequest: the feedback text and the reply address.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * Request of feedback/save: the text and the sender's e-mail.
 */
public class FeedBackRequest extends BaseRequest {
    public String content;
    public String email;
}
