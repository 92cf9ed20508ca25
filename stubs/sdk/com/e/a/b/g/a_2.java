// Stand-in for the WeChat SDK's API object (com.e.a.b.g.a_2); b() tells whether WeChat can pay.
package com.e.a.b.g;

import android.content.Context;

public class a_2 {
	public a_2(Context context) {
	}

	public boolean b() {
		return false;
	}
}
