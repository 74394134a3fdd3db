/*
 * Base of the app's dialogs: inflates setContentView, binds the views through the dialog's
 * _ViewBinding (ButterKnife) and hands the view to initComponent. A subclass picks its theme
 * (setStyle), its placement (setAnimation: 2 docks it at the bottom over the full width, any
 * other value centres it, as wide as the message boxes), whether a touch outside closes it
 * (setCanceledOnTouchOutside) and whether the back key closes it (onKeyBack). cancel closes it; showAllowingStateLoss shows it
 * even after the host saved its state.
 */
package com.talrivel.saas.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.talrivel.saas.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, setStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initComponent(view, savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside());
        // Returning true from the key listener swallows the back key, so the dialog stays.
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !onKeyBack());
        Window window = dialog.getWindow();
        if (window != null && setAnimation() == 2) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (window != null) {
            window.setGravity(Gravity.CENTER);
            // As wide as the message boxes: the window would otherwise wrap its narrowest child.
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract int setContentView();

    protected abstract void initComponent(View view, Bundle savedInstanceState);

    /**
     * Theme of the dialog; 0 keeps the default dialog theme.
     */
    protected int setStyle() {
        return 0;
    }

    /**
     * 2 docks the dialog at the bottom; any other value centres it.
     */
    protected int setAnimation() {
        return 0;
    }

    protected boolean setCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Whether the back key closes the dialog.
     */
    protected boolean onKeyBack() {
        return true;
    }

    /**
     * Closes the dialog if it is showing.
     */
    public void cancel() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the dialog unless it is already showing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        if (!isAdded()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
