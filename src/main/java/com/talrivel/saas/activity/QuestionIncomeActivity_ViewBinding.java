/*
 * Connects QuestionIncomeActivity's header, refresh layout, list, amount labels and buttons to the
 * layout. The withdraw, account, back and tips views all call onViewClicked(View), which switches
 * on the clicked view's id. Views that are both fields and click targets are found once and then
 * cast; views that are only click targets are kept just in the view fields here, so unbind can
 * detach them. unbind sets the activity's fields to null, removes the four listeners, and throws
 * on a second call.
 */
package com.talrivel.saas.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class QuestionIncomeActivity_ViewBinding implements Unbinder {
	private QuestionIncomeActivity target;

	private View view7f0803e8;

	private View view7f0803e7;

	private View view7f0803ea;

	private View view7f0803ec;

	public QuestionIncomeActivity_ViewBinding(QuestionIncomeActivity target) {
		// Searches under the window's decor view, so the activity's layout must be set before
		// binding.
		this(target, target.getWindow().getDecorView());
	}

	public QuestionIncomeActivity_ViewBinding(final QuestionIncomeActivity target, View source) {
		this.target = target;

		View view;
		// A missing or wrongly typed view makes the lookup throw with the quoted field
		// description, so the layout ids and the activity fields must match.
		target.title = Utils.findRequiredViewAsType(source, R.id.question_income_title, "field 'title'", FrameLayout.class);
		target.titleImage = Utils.findRequiredViewAsType(source, R.id.question_income_title_image, "field 'titleImage'", ImageView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.question_income_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
		target.listview = Utils.findRequiredViewAsType(source, R.id.question_income_listview, "field 'listview'", RecyclerView.class);
		target.amountTv = Utils.findRequiredViewAsType(source, R.id.question_income_amount, "field 'amountTv'", TextView.class);
		target.readyAmountTv = Utils.findRequiredViewAsType(source, R.id.question_income_ready_amount, "field 'readyAmountTv'", TextView.class);
		// cashTv is cast to TextView because the activity changes its background. The same view
		// also takes the click that opens the withdraw dialog.
		view = Utils.findRequiredView(source, R.id.question_income_cash, "field 'cashTv' and method 'onViewClicked'");
		target.cashTv = Utils.castView(view, R.id.question_income_cash, "field 'cashTv'", TextView.class);
		view7f0803e8 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.question_income_account, "field 'incomeAccount' and method 'onViewClicked'");
		target.incomeAccount = Utils.castView(view, R.id.question_income_account, "field 'incomeAccount'", TextView.class);
		view7f0803e7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Back and tips are only click targets, so no activity field is set for them.
		view = Utils.findRequiredView(source, R.id.question_income_back, "method 'onViewClicked'");
		view7f0803ea = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.question_income_tips, "method 'onViewClicked'");
		view7f0803ec = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		QuestionIncomeActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.titleImage = null;
		target.refreshLayout = null;
		target.listview = null;
		target.amountTv = null;
		target.readyAmountTv = null;
		target.cashTv = null;
		target.incomeAccount = null;

		// Each listener captures the activity from the constructor, so clearing them drops those
		// references.
		view7f0803e8.setOnClickListener(null);
		view7f0803e8 = null;
		view7f0803e7.setOnClickListener(null);
		view7f0803e7 = null;
		view7f0803ea.setOnClickListener(null);
		view7f0803ea = null;
		view7f0803ec.setOnClickListener(null);
		view7f0803ec = null;
	}
}
