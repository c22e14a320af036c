/*
 * Click handler for a selectable coupon in picker mode. It returns the CouponItem as a
 * serializable "coupon" extra with an OK result, then finishes the adapter's activity so the
 * caller receives the choice.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydelix.yml.common.models.CouponItem;

class CouponClickListener implements View.OnClickListener {
    final CouponAdapter adapter;
    final CouponItem coupon;

    CouponClickListener(CouponAdapter adapter, CouponItem coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("coupon", coupon);
        intent.putExtras(bundle);
        // The result must be set before finish(), because it is delivered when the activity
        // closes.
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
