/*
 * Wraps an array of any element type T in one public field.
 */
package com.jalsalia.vswlx.view.home.entity;

public class HotProductListModel<T> {
    public T[] dataArray;
}
