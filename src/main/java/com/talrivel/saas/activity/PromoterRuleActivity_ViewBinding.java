/*
 * Connects a PromoterRuleActivity to its layout. The constructor finds the explanation TextView
 * and the back view under the given root, stores the TextView on the activity, and sends back
 * clicks to onViewClicked. unbind clears both and can run only once.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class PromoterRuleActivity_ViewBinding implements Unbinder {
	private PromoterRuleActivity target;

	private View view7f080305;

	public PromoterRuleActivity_ViewBinding(PromoterRuleActivity target) {
		// Searches the window's decor view, so the activity's content view must already be set
		// when this runs.
		this(target, target.getWindow().getDecorView());
	}

	public PromoterRuleActivity_ViewBinding(final PromoterRuleActivity target, View source) {
		this.target = target;

		View view;
		target.explainTv = Utils.findRequiredViewAsType(source, R.id.promoter_rule_explain, "field 'explainTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.promoter_rule_back, "method 'onViewClicked'");
		view7f080305 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		PromoterRuleActivity target = this.target;
		// A second unbind throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.explainTv = null;

		view7f080305.setOnClickListener(null);
		view7f080305 = null;
	}
}
