/*
 * Lets the user type the amount to top up; a valid amount (above 0) comes back through
 * OnConfirmListener.
 */
package com.talrivel.saas.widget;

import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import com.talrivel.saas.R;

/**
 * initBox shows the amount input with a decimal number keyboard and a 确定 button, and returns the
 * box title. The button checks the amount and keeps the box open on bad input.
 */
public class RechargeDialog extends ListDialog {

    private OnConfirmListener listener;

    @Override
    String initBox(View view) {
        showInput("请输入充值金额（元）", "");
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setButton(view, R.id.list_box_positive, "确定", () -> {
            String price = input.getText().toString().trim();
            double amount;
            try {
                // Empty or non-numeric text throws and is treated as 0, so it gets the same toast
                // as 0 or a negative amount.
                amount = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                Toast.makeText(requireContext(), "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                // The trimmed text is passed on as typed (for example "12.50"), not the parsed
                // double.
                listener.onConfirm(price);
            }
            cancel();
        });
        return "修改充值金额";
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String price);
    }
}
