package com.jalsalia.vswlx.view.classify.activity;

public class WarePopActivity {
}
