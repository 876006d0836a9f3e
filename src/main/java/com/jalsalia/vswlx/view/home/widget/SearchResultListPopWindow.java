/*
 * Pop-up window built on CustomPopWindow that only passes the context to its parent and overrides
 * the layout ID.
 */
package com.jalsalia.vswlx.view.home.widget;

import android.content.Context;

import com.jalsalia.vswlx.base.widget.dialog.CustomPopWindow;

public class SearchResultListPopWindow extends CustomPopWindow{

    public SearchResultListPopWindow(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return 0;
    }
}
