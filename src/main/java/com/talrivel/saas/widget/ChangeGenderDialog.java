/*
 * Lets the user pick a gender and passes it as a number to an optional OnGenderChangedListener.
 * ChangeGenderDialog_ViewBinding routes the man, woman, unknow and cancel views to onViewClicked;
 * initComponent has nothing to set up.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

/**
 * <p>Description: 修改性别Dialog<p>
 */
public class ChangeGenderDialog extends BaseDialogFragment {


    private OnGenderChangedListener listener;

    /**
     * Maps man to 1, woman to 2 and unknow to 0; the cancel view matches no case, so it only
     * closes the dialog, as every tap does.
     */
    public void onViewClicked(View view) {
        if(listener != null) {
            switch (view.getId()) {
                case R.id.change_gender_man:
                    listener.onGenderChanged(1);
                    break;
                case R.id.change_gender_woman:
                    listener.onGenderChanged(2);
                    break;
                case R.id.change_gender_unknow:
                    listener.onGenderChanged(0);
                    break;
            }
        }
        cancel();
    }

    public void setOnGenderChangedListener(OnGenderChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_change_gender_layout;
    }

    public interface OnGenderChangedListener {
        void onGenderChanged(int gender);
    }
}
