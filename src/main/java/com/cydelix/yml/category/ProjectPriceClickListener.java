/*
 * Each instance carries the fixed data of one price option, so one listener exists per option
 * chip. A click writes selectedAttrId and the price texts on the activity, then passes the stored
 * JSONArray back to showAttrs to rebuild the chips.
 */
package com.cydelix.yml.category;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Applies one price option. It stores the attribute code, updates the price, struck-through
 * original price and sold count, then redraws the option chips so the chosen one is highlighted.
 */
class ProjectPriceClickListener implements View.OnClickListener {
    final ProjectDetailActivity activity;
    final String code;
    final String price;
    final String originalPrice;
    final String soldCount;
    final JSONArray projects;

    ProjectPriceClickListener(ProjectDetailActivity projectDetailActivity, String attrCode, String salePrice, String originPrice, String count, JSONArray photos) {
        activity = projectDetailActivity;
        code = attrCode;
        price = salePrice;
        originalPrice = originPrice;
        soldCount = count;
        projects = photos;
    }

    @Override
    public void onClick(View view) {
        activity.selectedAttrId = code;
        activity.totalPriceView.setText("合计：¥" + price);
        activity.priceView.setText("¥" + price);

        // The original price is shown only when it is present and differs from the sale price.
        // Otherwise its view is cleared, so a value from a previously chosen option does not
        // linger.
        if (!TextUtils.isEmpty(originalPrice) && !originalPrice.equals(price)) {
            SpannableString originPrice = new SpannableString("¥" + originalPrice);
            StrikethroughSpan span = new StrikethroughSpan();
            // The span starts at index 1 so the "¥" is not struck through; for example, "¥128"
            // strikes only "128".
            originPrice.setSpan(span, 1, originPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.originPriceView.setText(originPrice);
        } else {
            activity.originPriceView.setText("");
        }

        activity.soldView.setText("已售(" + soldCount + ")");
        try {
            // A JSONException while redrawing is only printed, and the price texts above have
            // already been updated.
            activity.showAttrs(projects);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
