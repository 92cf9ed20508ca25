// Stand-in for the WeChat SDK's pay request (appId c, partnerId d, prepayId e, nonceStr f, timeStamp g, package h, sign i).
package com.e.a.b.f;

public class a_2 {

    public String c, d, e, f, g, h, i;
}
