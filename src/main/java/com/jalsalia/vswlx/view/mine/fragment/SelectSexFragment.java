/*
 * Offers a two-item picker for sex and, on confirm, sends the chosen label to UserSettingActivity.
 * onCreateView builds the list, and the select listener keeps the picked text in sexString.
 * onActivityCreated then moves the picker to the value passed in the arguments under "sex".
 * Cancel, confirm and taps on the root close the fragment by popping the back stack.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.widget.PickerView;
import com.jalsalia.vswlx.view.mine.activity.UserSettingActivity;

import java.util.ArrayList;

public class SelectSexFragment extends BaseFragment implements View.OnClickListener {

	@InjectView(R.id.sex_pick)
	PickerView sexPickView;
	@InjectView(R.id.cancel)
	TextView cancelBtn;
	@InjectView(R.id.confirm)
	TextView confirmBtn;

	ArrayList<String> sexList;
	
	private String sexString;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.set_sex_fragment_layout, null);
		ButterKnife.inject(this, root);
		cancelBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		sexList = new ArrayList<String>();
		sexList.add("男");
		sexList.add("女");
		sexPickView.setData(sexList);
		// Matches the picker's first entry; onActivityCreated sets it to the preselected entry.
		sexString = "男";
		sexPickView.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(int index, String text) {
				sexString = text;
			}
		});
		root.setOnClickListener(this);
		return root;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// When there is no "sex" argument, the default is the second entry. Only an explicit value
		// other than that entry selects index 0. Arguments must be set before this runs, because
		// they are read without a null check.
		if (getArguments().getString("sex","女").equals("女"))
		{
			sexString = "女";
			// sexString is assigned directly, next to the picker position, so confirm reports this
			// entry even if the user never scrolls.
			sexPickView.setSelected(1);
		}
		else
			sexPickView.setSelected(0);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			getFragmentManager().popBackStack();
			break;

		case R.id.confirm:
			Activity activity = getActivity();
			// If the host is some other activity, confirm only closes the fragment.
			if (activity instanceof UserSettingActivity) {
				((UserSettingActivity) activity)
						.onSexSelected(sexString);
			}
			getFragmentManager().popBackStack();
			break;

		default:
			getFragmentManager().popBackStack();
			break;
		}
	}

}
