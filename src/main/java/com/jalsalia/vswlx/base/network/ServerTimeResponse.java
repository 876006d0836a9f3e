/*
 * Response whose payload is a single long in data, alongside code and msg.
 */
package com.jalsalia.vswlx.base.network;

public class ServerTimeResponse extends BaseResponse {

	public long data;

}
