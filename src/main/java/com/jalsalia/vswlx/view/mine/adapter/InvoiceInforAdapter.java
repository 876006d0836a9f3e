/*
 * Binds each InvoiceInfor's title and recipient into the two text views of the invoice row layout.
 * The address and phone stay on the item and are not shown.
 */
package com.jalsalia.vswlx.view.mine.adapter;

import android.content.Context;
import android.view.View;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.mine.model.entity.InvoiceInfor;

/**
 * Rows of the invoice list: invoice title and recipient.
 */
public class InvoiceInforAdapter extends InforListAdapter<InvoiceInfor> {

    public InvoiceInforAdapter(Context context) {
        super(context, R.layout.invoicelist_item);
    }

    @Override
    protected void bind(View row, InvoiceInfor item, int position) {
        setText(row, R.id.invoicetitle_content, item.getTitle());
        setText(row, R.id.recipients_contetent, item.getRecipients());
    }
}
