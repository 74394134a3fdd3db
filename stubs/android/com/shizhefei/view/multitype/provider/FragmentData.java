/*
 * Stand-in for MultiTypeView (com.shizhefei.view.multitype): one list item that is a support
 * Fragment, given by its class, a tag unique in the list, and the arguments put here.
 */
package com.shizhefei.view.multitype.provider;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

public class FragmentData {
    private final Class<? extends Fragment> fragmentClass;
    private final String tag;
    private final Bundle arguments = new Bundle();

    public FragmentData(Class<? extends Fragment> fragmentClass, String tag) {
        this.fragmentClass = fragmentClass;
        this.tag = tag;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getTag() {
        return tag;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void putInt(String key, int value) {
        arguments.putInt(key, value);
    }

    public void putString(String key, String value) {
        arguments.putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        arguments.putBoolean(key, value);
    }

    public void putSerializable(String key, Serializable value) {
        arguments.putSerializable(key, value);
    }
}
