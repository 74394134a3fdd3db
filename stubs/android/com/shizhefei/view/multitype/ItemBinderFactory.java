/*
 * Stand-in for MultiTypeView (com.shizhefei.view.multitype): puts the fragments of FragmentData
 * items into their list rows through the given FragmentManager. Each item gets one container view
 * for its lifetime, and its fragment is added (once, under the item's tag) when that container
 * first comes on screen (a View.post runs once the view is attached; a row recycled before that
 * waits until it is attached again).
 */
package com.shizhefei.view.multitype;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shizhefei.view.multitype.provider.FragmentData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ItemBinderFactory {
    private final FragmentManager fragmentManager;
    private final Map<String, FrameLayout> containers = new HashMap<>();
    private final Set<String> added = new HashSet<>();

    public ItemBinderFactory(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The row view of item, detached from any earlier row so it can be shown again. */
    View containerFor(ViewGroup parent, FragmentData item) {
        FrameLayout container = containers.get(item.getTag());
        if (container == null) {
            container = new FrameLayout(parent.getContext());
            container.setId(View.generateViewId());
            container.setMinimumHeight(1); // an empty row of height 0 would never be laid out, so never filled
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            containers.put(item.getTag(), container);
        }
        if (container.getParent() instanceof ViewGroup) ((ViewGroup) container.getParent()).removeView(container);
        return container;
    }

    /** Adds item's fragment into its container once the container is on screen, unless it is there already. */
    void attach(View container, FragmentData item) {
        if (added.add(item.getTag())) container.post(() -> addWhenShown(container, item));
    }

    /** A row may leave the window between the post and its run (a layout pass recycles it): then wait for it to come back. */
    private void addWhenShown(View container, FragmentData item) {
        if (!container.isAttachedToWindow()) {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    v.post(() -> addWhenShown(v, item));
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            return;
        }
        if (fragmentManager.isDestroyed() || fragmentManager.findFragmentByTag(item.getTag()) != null) return;
        Fragment fragment = Fragment.instantiate(container.getContext(), item.getFragmentClass().getName(), item.getArguments());
        fragmentManager.beginTransaction().add(container.getId(), fragment, item.getTag()).commitNowAllowingStateLoss();
    }
}
