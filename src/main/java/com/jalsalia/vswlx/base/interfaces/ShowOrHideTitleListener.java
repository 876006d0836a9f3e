/*
 * Lets a caller ask its host to show or hide a title.
 */
package com.jalsalia.vswlx.base.interfaces;

/**
 * description:显示或者隐藏标题
 */
public interface ShowOrHideTitleListener {
	void showTitle();

	void hideTitle();
}
