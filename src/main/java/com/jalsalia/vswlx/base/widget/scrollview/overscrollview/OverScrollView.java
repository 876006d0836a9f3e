/*
 * Declares no fields or methods of its own; the two interfaces are reached through the outer name,
 * such as OverScrollView.OverScrollListener.
 */
package com.jalsalia.vswlx.base.widget.scrollview.overscrollview;

/**
 * Holds the over-scroll callbacks that the clone detail page implements (nothing in the app
 * drives them): OverScrollListener for a released header or footer pull, OverScrollTinyListener
 * for the pull distance and the release.
 */
public class OverScrollView {

    public interface OverScrollListener {
        void headerScroll();

        void footerScroll();
    }

    public interface OverScrollTinyListener {
        void scrollDistance(int tinyDistance, int totalDistance);

        void scrollLoosen();
    }
}
