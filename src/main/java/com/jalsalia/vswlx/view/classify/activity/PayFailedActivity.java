/*
 * An activity subclass that adds no members of its own to BaseActivity.
 */
package com.jalsalia.vswlx.view.classify.activity;

import com.jalsalia.vswlx.base.BaseActivity;

public class PayFailedActivity extends BaseActivity {
}
