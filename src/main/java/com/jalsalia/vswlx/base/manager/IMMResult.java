/*
 * ResultReceiver handed to InputMethodManager that stores the reported code so it can be read
 * later.
 */
package com.jalsalia.vswlx.base.manager;

import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Receives the result code of an InputMethodManager show or hide call (-1 until it comes).
 */
public class IMMResult extends ResultReceiver {

    private volatile int mResult = -1;

    public IMMResult() {
        // With a null handler the result is delivered on the sending thread, which is why the
        // field is volatile.
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        mResult = resultCode;
    }

    public int getResult() {
        return mResult;
    }
}
