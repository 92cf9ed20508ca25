/*
 * Insurance option read from JSON. Each field takes the key of the same name, and a missing key
 * becomes an empty string.
 */
package org.zalsatec.data;

import org.json.JSONObject;

public class Insurance {
	public String id, name, price, description;

	public static Insurance fromJson(JSONObject o) {
		Insurance insurance = new Insurance();
		insurance.id = o.optString("id");
		insurance.name = o.optString("name");
		insurance.price = o.optString("price");
		insurance.description = o.optString("description");
		return insurance;
	}
}
