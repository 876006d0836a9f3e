package com.jalsalia.vswlx.base.manager;

import com.jalsalia.vswlx.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The Universal Image Loader options the screens display images with.
 */
public class TravelImageLoadOption {

    /**
     * Cached; a loading picture while it loads, a failure picture for no or a broken image.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.image_loading)
            .showImageForEmptyUri(R.drawable.loadfailed_img_holder)
            .showImageOnFail(R.drawable.loadfailed_img_holder)
            .cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * As options, but the view keeps what it shows while the new image loads.
     */
    public static DisplayImageOptions noImageOnLoadingoptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.loadfailed_img_holder)
            .showImageOnFail(R.drawable.loadfailed_img_holder)
            .cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * Cached, with the default picture while loading and for no or a broken image.
     */
    public static DisplayImageOptions listOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_img_holder)
            .showImageForEmptyUri(R.drawable.default_img_holder)
            .showImageOnFail(R.drawable.default_img_holder)
            .cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * The user's head picture, fetched anew each time (its address stays the same when it is
     * changed), with the default head otherwise.
     */
    public static DisplayImageOptions optionForHeadWithNoCache = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_login_head)
            .showImageOnFail(R.drawable.icon_login_head)
            .cacheInMemory(false).cacheOnDisk(false).build();
}
