/*
 * The order AliPayTools signs on the phone when the server has not signed it: merchant order
 * number, subject, amount (yuan, as text) and description.
 */
package com.talrivel.saas.alipay.tools;

public class AliPayModel {
    private final String out_trade_no;
    private final String name;
    private final String money;
    private final String detail;

    public AliPayModel(String outTradeNo, String name, String money, String detail) {
        this.out_trade_no = outTradeNo;
        this.name = name;
        this.money = money;
        this.detail = detail;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getDetail() {
        return detail;
    }
}
