/*
 * Each showPopWindow call inflates the subclass's layout afresh and shows it in a new focusable
 * PopupWindow below the anchor, full width and as tall as its content. The background, anchor and
 * callback are read only at show time, so the setters must run before showPopWindow.
 */
package com.jalsalia.vswlx.base.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * A drop-down window under an anchor view showing the subclass's layout (getLayoutID). When that
 * layout is a list, picking an item closes the window and passes the position to SelectClick.
 */
public abstract class CustomPopWindow {

    public interface SelectClick {
        void finishSelect(int selectPosition);
    }

    private final Context mContext;
    private Drawable mBackground;
    private View mAnchorView;
    private SelectClick mSelectClick;

    public CustomPopWindow(Context context) {
        mContext = context;
    }

    public abstract int getLayoutID();

    public void setBgroundDrawable(Drawable background) {
        mBackground = background;
    }

    public void setAnchorView(View anchorView) {
        mAnchorView = anchorView;
    }

    public void setOnItemClickListener(SelectClick selectClick) {
        mSelectClick = selectClick;
    }

    public void showPopWindow() {
        View content = LayoutInflater.from(mContext).inflate(getLayoutID(), null);
        // The last argument makes the window focusable, so it takes input focus while shown.
        final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(mBackground);
        // Only a layout whose root is an AdapterView gets item handling; any other layout is just
        // shown.
        if (content instanceof AdapterView) {
            ((AdapterView<?>) content).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    window.dismiss();
                    // mSelectClick is read at click time, so a listener set after the window
                    // opened still receives the position.
                    if (mSelectClick != null) {
                        mSelectClick.finishSelect(position);
                    }
                }
            });
        }
        window.showAsDropDown(mAnchorView);
    }
}
