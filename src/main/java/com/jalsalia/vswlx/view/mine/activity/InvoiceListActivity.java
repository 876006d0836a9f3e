/*
 * Shows the invoice list by placing one InvoiceListFragment into the layout's container.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.view.mine.fragment.InvoiceListFragment;

/**
 * 发票信息列表界面: hosts InvoiceListFragment.
 */
public class InvoiceListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoicelist_activity_layout);
        // On recreation the fragment manager restores the earlier fragment, so adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.invoce_list_container, new InvoiceListFragment()).commit();
        }
    }
}
