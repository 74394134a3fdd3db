/*
 * Connects QuestionDetailActivity's refresh layout, list, like and comment widgets and bottom bar
 * to the layout. The comment, like and back views all call onViewClicked(View), which receives the
 * clicked view so the activity can tell them apart by id. Each clickable view is also kept in its
 * own field here so unbind can remove its listener. unbind first sets the activity's fields to
 * null, then detaches the three listeners, and throws if called again.
 */
package com.talrivel.saas.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
	private QuestionDetailActivity target;

	private View view7f080267;

	private View view7f080266;

	private View view7f0803ee;

	public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
		// Searches under the window's decor view, so the activity's layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws, naming the quoted field, if the id is missing or the view has the
		// wrong type, so the layout and the activity must agree.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.question_detail_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.question_detail_listview, "field 'listView'", RecyclerView.class);
		target.questionDetailLikeImg = Utils.findRequiredViewAsType(source, R.id.question_detail_like_img, "field 'questionDetailLikeImg'", ImageView.class);
		target.questionDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.question_detail_commentNum, "field 'questionDetailCommentNum'", TextView.class);
		// The comment container is both a field and a click target. One lookup serves both:
		// findRequiredView fetches it and castView checks that it is a LinearLayout before storing
		// it.
		view = Utils.findRequiredView(source, R.id.question_detail_comment, "field 'questionDetailComment' and method 'onViewClicked'");
		target.questionDetailComment = Utils.castView(view, R.id.question_detail_comment, "field 'questionDetailComment'", LinearLayout.class);
		view7f080267 = view;
		// DebouncingOnClickListener filters repeated clicks before doClick runs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.questionDetailIslike = Utils.findRequiredViewAsType(source, R.id.question_detail_islike, "field 'questionDetailIslike'", TextView.class);
		view = Utils.findRequiredView(source, R.id.question_detail_like, "field 'questionDetailLike' and method 'onViewClicked'");
		target.questionDetailLike = Utils.castView(view, R.id.question_detail_like, "field 'questionDetailLike'", LinearLayout.class);
		view7f080266 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.questionDetailBotoomBtn = Utils.findRequiredViewAsType(source, R.id.question_detail_botoom_btn, "field 'questionDetailBotoomBtn'", LinearLayout.class);
		// The back view is only a click target, so it is looked up without a cast and kept only in
		// view7f0803ee.
		view = Utils.findRequiredView(source, R.id.question_detail_back, "method 'onViewClicked'");
		view7f0803ee = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		QuestionDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshLayout = null;
		target.listView = null;
		target.questionDetailLikeImg = null;
		target.questionDetailCommentNum = null;
		target.questionDetailComment = null;
		target.questionDetailIslike = null;
		target.questionDetailLike = null;
		target.questionDetailBotoomBtn = null;

		// The stored views' listeners still capture the activity after its fields are cleared, so
		// each one is removed explicitly.
		view7f080267.setOnClickListener(null);
		view7f080267 = null;
		view7f080266.setOnClickListener(null);
		view7f080266 = null;
		view7f0803ee.setOnClickListener(null);
		view7f0803ee = null;
	}
}
