/*
 * Shows a toast-like overlay that closes when its background is tapped. The intent action picks
 * the mode: ACTION_PICK shows a list built from the "options" extra and returns the tapped row's
 * position and text with RESULT_OK. Any other action shows the "message" extra as plain text. Both
 * modes first set the title from extras. Several settings are static fields, shared by every
 * instance, and the adapter reads the current index from there.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalsalia.vswlx.R;

import java.util.ArrayList;

/**
 * 类似于系统提供的toast效果
 * <p/>
 * 包含的操作是TIP(目前只有Text属性(str类型)，还有一个title属性) && PICK（可以显示列表）
 */
public class TipAndSelectActivity extends Activity {
    private String mAction;
    private View mContent;
    private TextView mTitleView, mMessageView;
    private ListView mListView;
    private CharSequence mTitle;
    private int mTitleGravity;
    private int mWindowBackgroundColor;//窗口背景

    /**
     * These are static, so values written by one launch stay visible to the class until the next
     * launch overwrites them.
     */
    private static int mTitleBackground;//标题的背景
    private static int mNotEnableIdx;//无法选择的位置
    private static int sCurrentIndex;
    private static int mPickItemGravity;//pick item的位置
    private static boolean mIsSpecialTextSize;
    private static boolean mIsSelectedText;

    private ArrayList<String> mDatalist;
    private PaperTypeAdapter mAdapter;

    private CharSequence mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_layout);
        mAction = getIntent().getAction();

        mContent = findViewById(R.id.mContent);
        // The color from the "window_bg" extra, or the parsed default, fills the whole content
        // view behind the tip.
        mWindowBackgroundColor = getIntent().getIntExtra("window_bg", Color.parseColor("#C0000000"));

        mContent.setBackgroundColor(mWindowBackgroundColor);
        mTitleView = (TextView) findViewById(R.id.mTitleView);
        mListView = (ListView) findViewById(R.id.mListView);
        mMessageView = (TextView) findViewById(R.id.mMessageView);
        // Tapping anywhere on the content closes the screen without calling setResult, so a pick
        // caller receives the default cancelled result.
        mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //处理标题
        handleTitle();

        if (Intent.ACTION_PICK.equals(mAction)) {
            //具有PICK功能的类型操作
            handlePickAction();
        } else {
            handleTipAction();
        }
    }

    private void handleTitle() {
        mTitle = getIntent().getCharSequenceExtra("title");
        mTitleGravity = getIntent().getIntExtra("title_gravity", Gravity.LEFT);
        // The key is read exactly as "titel_backgroud"; callers must use this spelling to override
        // the default drawable.
        mTitleBackground = getIntent().getIntExtra("titel_backgroud", R.drawable.activity_tip_top);

        mTitleView.setGravity(mTitleGravity);
        mTitleView.setText(mTitle);
        mTitleView.setBackgroundResource(mTitleBackground);

        boolean noShowDeleteIcon = getIntent().getBooleanExtra("noshow_deleteicon", false);
        // Clearing all compound drawables removes any icon the layout places around the title
        // text.
        if (noShowDeleteIcon) {
            mTitleView.setCompoundDrawables(null, null, null, null);
        }
    }

    private void handleTipAction() {
        mListView.setVisibility(View.GONE);
        mMessageView.setVisibility(View.VISIBLE);
        mMessage = getIntent().getCharSequenceExtra("message");
        mMessageView.setText(mMessage);
    }

    private void handlePickAction() {
        mListView.setVisibility(View.VISIBLE);
        mMessageView.setVisibility(View.GONE);

        mDatalist = getIntent().getStringArrayListExtra("options");
        // The default of -1 matches no row, so no indicator is shown; likewise, a not_enable_index
        // of -1 leaves every row selectable.
        sCurrentIndex = getIntent().getIntExtra("current_index", -1);
        mPickItemGravity = getIntent().getIntExtra("pick_item_gravity", Gravity.LEFT);
        mIsSpecialTextSize = getIntent().getBooleanExtra("pick_item_size", false);
        mNotEnableIdx = getIntent().getIntExtra("not_enable_index", -1);

        mAdapter = new PaperTypeAdapter(TipAndSelectActivity.this, mDatalist);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the disabled index is ignored and the screen stays open. Other taps
                // return "current_index" and "option", the row's string taken from the adapter.
                if (mNotEnableIdx != position) {
                    Intent intent = new Intent();
                    intent.putExtra("current_index", position);
                    intent.putExtra("option", parent.getItemAtPosition(position).toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Recycles row views through the ViewHolder stored as the view's tag, so each row view is
     * inflated once and later rebound by position.
     */
    private class PaperTypeAdapter extends BaseAdapter {
        private ArrayList<String> dataList = new ArrayList<String>();
        private LayoutInflater mInflater;

        public PaperTypeAdapter(Context context, ArrayList<String> data) {
            mInflater = LayoutInflater.from(context);
            dataList = data;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler relies on position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_single_chioce_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text0.setText(dataList.get(position));

            // The indicator appears only on the row whose position equals the static sCurrentIndex
            // set in handlePickAction.
            holder.indicator.setVisibility(position == sCurrentIndex ? View.VISIBLE : View.GONE);

            return convertView;
        }
    }

    class ViewHolder {
        @InjectView(R.id.mText0)
        TextView text0;
        public View contentView;

        @InjectView(R.id.mIndicator)
        ImageView indicator;

        /**
         * ButterKnife.inject fills text0 and indicator from the row view before that view is kept
         * in contentView.
         */
        public ViewHolder(View contentView) {
            ButterKnife.inject(this, contentView);
            this.contentView = contentView;
        }
    }
}
