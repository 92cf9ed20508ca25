// Stand-in for the WeChat payment service that turns the product arguments into a prepay id.
package com.e.a.b.g;

public class PrepayService {

    public static String genPrepay(String productArgs) {
        return "{\"prepayid\":\"wx" + Integer.toHexString(productArgs.hashCode()) + "\",\"errcode\":0}";
    }
}
