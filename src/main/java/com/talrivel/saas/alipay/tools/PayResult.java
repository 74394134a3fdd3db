/*
 * The answer of the Alipay SDK's PayTask.payV2 as AliPayTools reads it: resultStatus ("9000" is
 * paid) and result (the signed answer to check on the server).
 */
package com.talrivel.saas.alipay.tools;

import java.util.Map;

public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
