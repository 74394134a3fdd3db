/*
 * The collection book tab of ErrorAndCollectionActivity: ErrorFragment over the collected
 * questions (overview, their analysis and practice made from them).
 */
package com.talrivel.saas.exam.fragment;

public class CollectionFragment extends ErrorFragment {
    @Override
    protected boolean isErrorBook() {
        return false;
    }
}
