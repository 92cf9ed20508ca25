/*
 * Shows the coupon strings from the fragment's "coupons" argument, one per line, or an empty
 * string when there are no arguments or no array.
 */
package shared.client.app.category.other.coupon;

import android.os.Bundle;
import android.text.TextUtils;

import shared.client.app.base.BaseFragment;

public class CouponFragment extends BaseFragment {
    public static CouponFragment newInstance(Bundle args) {
        return withArguments(new CouponFragment(), args);
    }

    @Override
    public void init() {
        String[] coupons = getArguments() == null ? null : getArguments().getStringArray("coupons");
        // For example, {"a","b"} becomes "a\nb", and a null array becomes "".
        show(coupons == null ? "" : TextUtils.join("\n", coupons));
    }
}
