/*
 * Shows three wheel pickers for year, month and day, keeps the picked position of each in an index
 * field, and on confirm hands the values to UserSettingActivity before closing. onCreateView fills
 * each picker with labelled strings and registers listeners that overwrite the matching index.
 * onClick later uses those indexes to read back from the same lists, so each list and its index
 * must stay in step. Cancel, confirm and a tap anywhere else on the root all pop the back stack.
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
import java.util.Calendar;

public class SelectBirthdayFragment extends BaseFragment implements
		View.OnClickListener {

	@InjectView(R.id.year_pick)
	PickerView yearPickView;

	@InjectView(R.id.day_pick)
	PickerView dayPickView;

	@InjectView(R.id.month_pick)
	PickerView monthPickView;

	@InjectView(R.id.cancel)
	TextView cancelBtn;

	@InjectView(R.id.confirm)
	TextView confirmBtn;

	ArrayList<String> yearList;
	ArrayList<String> dayList;
	ArrayList<String> monthList;

	/**
	 * These are positions into yearList, monthList and dayList. After onCreateView seeds them, the
	 * onSelect listeners are their only writers.
	 */
	private int yearIndex;
	private int monthIndex;
	private int dayIndex;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.set_birthday_dialog_layout, null);
		ButterKnife.inject(this, root);
		cancelBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		yearList = new ArrayList<String>();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// With current year Y this yields Y-50 up to Y-11, which is 40 entries. Index 40/2 = 20
		// starts the selection at Y-30.
		for (int i = year - 50 ; i < year - 10; i++) {
			yearList.add(i + "年");
		}
		yearPickView.setData(yearList);
		yearIndex = yearList.size() / 2;
		yearPickView.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(int index, String text) {
				yearIndex = index;
			}
		});
		monthList = new ArrayList<String>();
		for (int i = 1; i < 13; i++) {
			monthList.add(i + "月");
		}
		monthPickView.setData(monthList);
		// 12/2 = 6 is the seventh entry, so the month starts at 7.
		monthIndex = monthList.size() / 2;
		monthPickView.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(int index, String text) {
				monthIndex = index;
			}
		});
		dayList = new ArrayList<String>();
		for (int i = 1; i < 32; i++) {
			dayList.add(i + "日");
		}
		dayPickView.setData(dayList);
		// 31/2 = 15 is the sixteenth entry, so the day starts at 16.
		dayIndex = dayList.size() / 2;
		dayPickView.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(int index, String text) {
				dayIndex = index;
			}
		});
		
		// The root listens too, so a tap outside the pickers reaches the default branch of onClick
		// and closes the fragment.
		root.setOnClickListener(this);
		return root;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			getFragmentManager().popBackStack();
			break;

		case R.id.confirm:
			Activity activity = getActivity();
			if (activity instanceof UserSettingActivity) {
				// Each label ends in a single unit character. Dropping the last character leaves
				// only the digits, which Integer.parseInt below depends on.
				String year = yearList.get(yearIndex);
				year = year.substring(0, year.length() - 1);
				String month = monthList.get(monthIndex);
				month = month.substring(0, month.length() - 1);
				String day = dayList.get(dayIndex);
				day = day.substring(0, day.length() - 1);
				// A day past the end of the picked month (31 in February, say) becomes its last day.
				Calendar picked = Calendar.getInstance();
				// monthIndex is a zero-based list position, which lines up with Calendar's
				// zero-based month: index 1, the second label, is February. Setting day 1 keeps
				// the date from rolling into the next month before the maximum is read. For day 31
				// in February of a non-leap year, getActualMaximum gives 28 and day becomes "28".
				picked.set(Integer.parseInt(year), monthIndex, 1);
				day = String.valueOf(Math.min(Integer.parseInt(day), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
				((UserSettingActivity) activity).onBirthdaySelected(year, month, day);
			}
			// The fragment closes whether or not the host is UserSettingActivity. With any other
			// host, the picked values are dropped.
			getFragmentManager().popBackStack();
			break;
		default:
			getFragmentManager().popBackStack();
			break;
		}
	}

}
