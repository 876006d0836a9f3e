package com.jalsalia.vswlx.base.model;

/**
 * Kinds of dialog. ordinal() follows the declaration order below.
 */
public enum DialogType {
	/**
	 * 单按钮对话框
	 */
	SINGLE,
	/**
	 * 双按钮对话框
	 */
	EXCUTE,
	/**
	 * 带进度提示框
	 */
	PROGRESS,
	/**
	 * 自定义对话框
	 */
	CUSTOM;
}
