/*
 * Receives the user's balance, compares it with the order price and sets PayActivity's pay button
 * to either pay or recharge. It stores the outcome in balanceEnough for the click handler.
 */
package com.cydelix.yml.order.payment;

import com.cydelix.library.net.RequestCallback;
import com.cydelix.library.view.Toaster;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceCallback implements RequestCallback{

    final PayActivity activity;

    BalanceCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String error) {
        Toaster.toast(error);
    }

    @Override
    public void onSuccess(Object data) throws JSONException {
        if(data instanceof JSONObject){
            activity.payButton.setEnabled(true);
            JSONObject json = (JSONObject) data;
            String bal = json.getString("balance");
            // BigDecimal compares the decimal strings exactly. For example, price 50.00 against
            // balance 30.5 gives p > d, so the button turns to recharge and the balance text gets
            // an insufficient-funds suffix. An equal price and balance counts as enough.
            BigDecimal d = new BigDecimal(bal);
            BigDecimal p = new BigDecimal(activity.payItem.price);
            if(p.compareTo(d) > 0){
                activity.balanceEnough = false;
                bal += "(余额不足)";
                activity.payButton.setText("立即充值");
            }else{
                activity.balanceEnough = true;
                activity.payButton.setText("确认支付");
            }
            activity.balanceItem.setRightAreaText("¥" + bal);
        }
    }
}
