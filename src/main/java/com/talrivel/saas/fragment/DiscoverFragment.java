/*
 * Shows a fixed menu of entry points and opens the matching list screen when one is tapped. It
 * loads no data, so its lifecycle hooks are empty. Clicks arrive through the binding class, which
 * routes all five entry views to onViewClicked with the tapped view.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.ClassroomLiveListActivity;
import com.talrivel.saas.activity.CourseListActivity;
import com.talrivel.saas.activity.InformationListActivity;
import com.talrivel.saas.activity.LiveListActivity;
import com.talrivel.saas.activity.TeacherListActivity;
import com.talrivel.saas.base.BaseFragment;

public class DiscoverFragment extends BaseFragment {

	@Override
	protected void doRetry() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected int getLayoutResource() {
		// Layout holding the five clickable entries named in the @OnClick list.
		return R.layout.fragment_discover;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected int injectTarget() {
		return 0;
	}

	/**
	 * Each bound id maps to one list activity, started from the hosting activity. An id outside
	 * the switch does nothing.
	 */
	@OnClick({R.id.discover_course, R.id.discover_news, R.id.discover_classroom_live, R.id.discover_live, R.id.discover_teacher})
	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.discover_course:
				startActivity(new Intent(requireActivity(), CourseListActivity.class));
				break;
			case R.id.discover_news:
				startActivity(new Intent(requireActivity(), InformationListActivity.class));
				break;
            case R.id.discover_classroom_live:
                startActivity(new Intent(requireActivity(), ClassroomLiveListActivity.class));
                break;
            case R.id.discover_live:
				startActivity(new Intent(requireActivity(), LiveListActivity.class));
				break;
			case R.id.discover_teacher:
                startActivity(new Intent(requireActivity(), TeacherListActivity.class));
				break;
		}
	}
}
