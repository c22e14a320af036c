/*
 * Shows the user's addresses in a header/footer recycler list and sends the set-default and delete
 * requests for a row. Binding attaches listeners that carry the row's position, and each request
 * posts that row's address id and passes the position on to its callback. When no network is
 * available, both methods post a toast runnable instead of sending anything.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.utils.NetworkUtils;
import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.common.models.AddressItem;

import java.util.HashMap;
import java.util.Map;

public class AddressAdapter extends HeaderFooterAdapter {

    Handler handler;
    /**
     * Position of the last bound row whose is_default is 1; it changes only while rows are bound.
     */
    int defaultPosition;
    /**
     * Compared with "order" in bindItemViewHolder to decide whether rows can be picked.
     */
    private String source;
    Activity activity;

    public AddressAdapter(Activity context, String source) {
        super(context);
        this.handler = new Handler(context.getMainLooper());
        this.source = source;
        this.activity = context;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(this.inflater.inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder addressHolder = (AddressViewHolder) holder;
        AddressItem item = (AddressItem) this.items.get(position);
        String id = item.id;
        String area = item.area;
        String info = item.info;
        int isDefault = item.is_default;
        addressHolder.nameView.setText(item.name);
        addressHolder.phoneView.setText(item.phone);
        // Area and detail are joined with no separator, so "District A" and "No. 5" give "District
        // ANo. 5".
        addressHolder.tagView.setText(area + info);
        // selecting an address is only possible when opened from an order
        if ("order".equals(this.source)) {
            addressHolder.divider.setOnClickListener(new AddressSelectListener(this, item));
        }

        // Only is_default equal to 1 counts as the default; any other value leaves the button
        // unchecked with the "设为默认" label.
        if (isDefault == 1) {
            this.defaultPosition = position;
            addressHolder.radioButton.setChecked(true);
            addressHolder.radioButton.setText("默认地址");
        } else {
            addressHolder.radioButton.setChecked(false);
            addressHolder.radioButton.setText("设为默认");
        }

        addressHolder.detailView.setOnClickListener(new AddressDeleteClickListener(this, position));
        addressHolder.regionView.setOnClickListener(new AddressClickListener(this, item));
        // The listener captures isDefault and position as they are at this bind, not later changes
        // to the item.
        addressHolder.radioButton.setOnClickListener(new AddressDefaultClickListener(this, isDefault, position));
    }

    final void setDefaultAddress(int position) {
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            // new Handler() binds to the calling thread's looper, so this call must come from a
            // thread that has one, such as the main thread.
            new Handler().post(new AddressToastRunnable(this));
        } else {
            // The wait dialog is shown only on this path; deleteAddress sends its request without
            // one.
            DialogHelper.showWaitDialog(this.activity);
            Map<String, String> params = new HashMap();
            params.put("address_id", ((AddressItem) this.items.get(position)).id);
            ApiClient.getInstance().request("/client/?method=project.defaultAddress", params, new AddressSetDefaultCallback(this, position));
        }
    }

    final void deleteAddress(int position) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            Map<String, String> params = new HashMap();
            AddressItem item = (AddressItem) this.items.get(position);
            params.put("address_id", item.id);
            ApiClient.getInstance().request("/client/?method=project.delAddress", params, new AddressDeleteCallback(this, item, position));
        } else {
            new Handler().post(new AddressSaveToastRunnable(this));
        }
    }
}
