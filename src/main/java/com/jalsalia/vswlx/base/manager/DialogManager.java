/*
 * Opens message dialogs and custom-view dialogs and routes their results back by tag. The caller
 * picks the host: with a fragment the dialog lives in its child fragment manager and reports to
 * that fragment, otherwise it reports to the activity. Dialogs hold no listener references; on
 * each click or build they look up their owner and test it for the matching callback interface, so
 * they keep working after being recreated.
 */
package com.jalsalia.vswlx.base.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.jalsalia.vswlx.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vswlx.base.interfaces.ExcuteDialogFragmentCallBack;

/**
 * Shows dialogs as support DialogFragments under a tag: in the fragment's child fragment manager
 * when a fragment is given, else in the activity's. That fragment (or activity) is the owner
 * the dialog reports to.
 */
public class DialogManager {

    /**
     * A message with the system's cancel (left) and OK (right) buttons.
     */
    public static void showSimpleExcuteDialog(FragmentActivity activity, Fragment fragment, String message, String tag) {
        // Null button texts make ExcuteDialog fall back to the system cancel and OK labels,
        // because Bundle.getString with a default treats a stored null as missing.
        showSimpleExcuteDialog(activity, fragment, message, tag, null, null);
    }

    /**
     * A message with a left (negative) and a right (positive) button; a click closes the dialog
     * and goes to the owner's ExcuteDialogFragmentCallBack with the tag.
     */
    public static void showSimpleExcuteDialog(FragmentActivity activity, Fragment fragment, String message, String tag,
            String rightText, String leftText) {
        Bundle args = new Bundle();
        // The texts go through arguments rather than fields, so a recreated dialog still has them.
        args.putString("message", message);
        args.putString("right", rightText);
        args.putString("left", leftText);
        show(activity, fragment, new ExcuteDialog(), args, tag);
    }

    /**
     * The view the owner's CustomerFragmentCallBack gives for the tag, over the dimmed screen and
     * placed by its own FrameLayout parameters; the owner closes it with
     * FragmentExchangeController.removeFragment.
     */
    public static void showCustomViewDialog(FragmentActivity activity, Fragment fragment, String tag) {
        show(activity, fragment, new CustomViewDialog(), null, tag);
    }

    private static void show(FragmentActivity activity, Fragment fragment, DialogFragment dialog, Bundle args, String tag) {
        dialog.setArguments(args);
        // The tag names the dialog in the fragment manager and is what the owner receives back, so
        // an owner can tell several dialogs apart.
        dialog.show(fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager(), tag);
    }

    private static Object getOwner(DialogFragment dialog) {
        // A parent fragment exists only when the dialog was shown through a child fragment
        // manager, which mirrors the choice made in show.
        return dialog.getParentFragment() != null ? dialog.getParentFragment() : dialog.getActivity();
    }

    public static class ExcuteDialog extends DialogFragment implements DialogInterface.OnClickListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            // Both buttons share this listener, and onClick tells them apart by the which value.
            return new AlertDialog.Builder(getActivity()).setMessage(args.getString("message"))
                    .setNegativeButton(args.getString("left", getString(android.R.string.cancel)), this)
                    .setPositiveButton(args.getString("right", getString(android.R.string.ok)), this)
                    .create();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // An owner without the interface gets nothing; the AlertDialog still closes on the
            // click.
            Object owner = getOwner(this);
            if (owner instanceof ExcuteDialogFragmentCallBack) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ((ExcuteDialogFragmentCallBack) owner).onRightBtnClick(getTag());
                } else {
                    ((ExcuteDialogFragmentCallBack) owner).onLeftBtnClick(getTag());
                }
            }
        }
    }

    public static class CustomViewDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A translucent theme without a title lets the screen show through the dim root.
            Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            FrameLayout root = new FrameLayout(getActivity());
            // Half-transparent black, the dim layer behind the custom view.
            root.setBackgroundColor(0x80000000);
            Object owner = getOwner(this);
            // After the screen is rebuilt the owner may have no view any more.
            View view = owner instanceof CustomerFragmentCallBack ? ((CustomerFragmentCallBack) owner).getCustomerView(getTag()) : null;
            // A null view leaves only the dim layer.
            if (view != null) {
                root.addView(view);
            }
            dialog.setContentView(root);
            return dialog;
        }
    }
}
