/*
 * Shares the success code 200, checked against HTTP status and payload codes.
 */
package com.jalsalia.vswlx.base.network;

public interface NetWorkConstans {
	 int VIPNetworkSuccess = 200;
}
