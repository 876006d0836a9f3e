package com.jalsalia.vswlx.view.classify.fragment;

import com.jalsalia.vswlx.base.BaseFragment;

public class ProductClassifyFragment extends BaseFragment {
}
