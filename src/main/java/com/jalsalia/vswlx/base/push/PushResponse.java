/*
 * Declares an empty push response type with no fields or methods.
 */
package com.jalsalia.vswlx.base.push;

public class PushResponse {
}
