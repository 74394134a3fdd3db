/*
 * Connects ProtocolActivity's content and title TextViews to the layout and sends back-view clicks
 * through a debouncing listener to onViewClicked. unbind sets those fields to null and removes the
 * listener.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
	private ProtocolActivity target;

	private View view7f0801be;

	public ProtocolActivity_ViewBinding(ProtocolActivity target) {
		// Searches under the window's decor view, so the activity's layout must be set before
		// binding.
		this(target, target.getWindow().getDecorView());
	}

	public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
		this.target = target;

		View view;
		target.protrocolContent = Utils.findRequiredViewAsType(source, R.id.protrocol_content, "field 'protrocolContent'", TextView.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.protocol_back, "method 'onViewClicked'");
		view7f0801be = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		ProtocolActivity target = this.target;
		// Throws if unbind is called twice, since the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.protrocolContent = null;
		target.titleTv = null;

		// The listener captures the activity, so clearing it drops that reference.
		view7f0801be.setOnClickListener(null);
		view7f0801be = null;
	}
}
