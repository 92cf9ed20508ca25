/*
 * Payment settings read from a JSON reply. Each field comes from the key of the same name, and a
 * missing key becomes an empty string.
 */
package org.zalsatec.b;

import org.json.JSONObject;

public class PayConfig {
	public String payType, weixinAppId, weixinAppKey, weixinPartnerId, weixinPartnerKey, alipayPartner, alipaySellerId,
			alipayPrivateKey;

	public static PayConfig fromJson(JSONObject o) {
		PayConfig c = new PayConfig();
		c.payType = o.optString("payType");
		c.weixinAppId = o.optString("weixinAppId");
		c.weixinAppKey = o.optString("weixinAppKey");
		c.weixinPartnerId = o.optString("weixinPartnerId");
		c.weixinPartnerKey = o.optString("weixinPartnerKey");
		c.alipayPartner = o.optString("alipayPartner");
		c.alipaySellerId = o.optString("alipaySellerId");
		c.alipayPrivateKey = o.optString("alipayPrivateKey");
		return c;
	}
}
