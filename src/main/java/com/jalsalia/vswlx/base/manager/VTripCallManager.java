/*
 * Eager singleton whose one method asks the user to confirm before it dials a number.
 */
package com.jalsalia.vswlx.base.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Calls the service line after the user agrees.
 */
public class VTripCallManager {

    private static final VTripCallManager sInstance = new VTripCallManager();

    public static VTripCallManager getInstance() {
        return sInstance;
    }

    /**
     * Asks with the title and the number, then dials the number.
     */
    public void callVIPService(final Activity activity, String title, final String phone) {
        // The number is shown as the message, so the user sees what will be dialed; cancel has no
        // listener and just closes.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(phone)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL dials straight away without opening the dialer screen, which
                        // needs the CALL_PHONE permission.
                        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                    }
                }).show();
    }
}
