// Stand-in for the Alipay SDK's pay call: answers resultStatus 6001 (cancelled) unless a test sets resultStatus.
package com.alipay.sdk.app;

public class PayTask {

    public static String resultStatus = "6001";

    public String pay(String orderInfo) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
