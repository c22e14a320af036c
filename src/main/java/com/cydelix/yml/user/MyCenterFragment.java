/*
 * User center tab. initView binds the views, gives every child of the three containers an
 * index-numbered click listener, and routes the settings and message items to this fragment's
 * onClick. Each onResume asks for the unread count, then shows either a logged-out state or the
 * avatar and nickname from UserSession and starts a user-info load. refreshOrderCounts spreads
 * five order counts over the count row's badges and records whether any after-sale orders exist.
 */
package com.cydelix.yml.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.view.CustomImageTextView;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.index.BaseFragment;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCenterFragment extends BaseFragment {
    private LinearLayout orderStatusLayout;
    private LinearLayout serviceLayout;
    private LinearLayout countLayout;
    private View loginHint;
    private ImageView avatar;
    private TextView nickname;
    private View settingsItem;
    private View aboutItem;
    View ticketItem;
    TextView pointsText;
    /**
     * Set by refreshOrderCounts: true when the afterSale count is above zero, false otherwise.
     */
    boolean hasAfterSale;

    public MyCenterFragment() {
    }

    public int getLayoutId() {
        return R.layout.fragment_my_center;
    }

    public void initView(View rootView) {
        this.orderStatusLayout = (LinearLayout)rootView.findViewById(R.id.id_usercenter_container);
        this.serviceLayout = (LinearLayout)rootView.findViewById(R.id.id_main_service_container);
        this.countLayout = (LinearLayout)rootView.findViewById(R.id.id_usercenter_order_container);
        this.loginHint = rootView.findViewById(R.id.id_usercenter_login);
        this.avatar = (ImageView)rootView.findViewById(R.id.id_usercenter_image);
        this.nickname = (TextView)rootView.findViewById(R.id.id_usercenter_name);
        this.settingsItem = rootView.findViewById(R.id.id_usercenter_setting);
        this.aboutItem = rootView.findViewById(R.id.id_usercenter_msg);
        this.pointsText = (TextView)rootView.findViewById(R.id.id_usercenter_msg_num);
        this.ticketItem = rootView.findViewById(R.id.id_usercenter_wran);
        // Both items go to onClick below, which dispatches on the view id.
        this.settingsItem.setOnClickListener(this);
        this.aboutItem.setOnClickListener(this);

        int i;
        int len;
        // Each listener receives its child's index, so the order of children in the layout decides
        // what a tap does.
        for(i = 0; i < this.orderStatusLayout.getChildCount(); ++i) {
            this.orderStatusLayout.getChildAt(i).setOnClickListener(new MyCenterItemClickListener(this, i));
        }

        len = this.serviceLayout.getChildCount();

        for(i = 0; i < len; ++i) {
            this.serviceLayout.getChildAt(i).setOnClickListener(new MyCenterShortcutClickListener(this, i));
        }

        for(i = 0; i < this.countLayout.getChildCount(); ++i) {
            this.countLayout.getChildAt(i).setOnClickListener(new MyCenterOrderClickListener(this, i));
        }

    }

    public void initData() {
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.id_usercenter_setting:
                // The item stored in aboutItem carries the id_usercenter_msg id, so tapping it
                // opens the message screen.
                ActivityNavigator.openSetting(this.getActivity());
                break;
            case R.id.id_usercenter_msg:
                ActivityNavigator.openMyMessage(this.getActivity());
                break;
            default:
                break;
        }

    }

    public void onResume() {
        // The unread count is requested before the login check, so it is fetched whether or not a
        // user is logged in.
        this.loadUnreadCount();
        // A false result selects the logged-out state: order grid children hidden, default avatar,
        // nickname hidden, and the login hint shown.
        if(!UserSession.getInstance().requireLogin(false)) {
            this.setOrderGridVisible(false);
            this.avatar.setImageResource(R.drawable.avatar_default);
            this.nickname.setVisibility(View.GONE);
            this.loginHint.setVisibility(View.VISIBLE);
        } else {
            // loadRebate is false here; the reply goes to MyCenterOrderCallback.
            this.loadUserInfo(false);
            this.setOrderGridVisible(true);
            this.loginHint.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(UserSession.getInstance().getUserImg(), this.avatar, R.drawable.avatar_default, false);
            this.nickname.setVisibility(View.VISIBLE);
            this.nickname.setText(UserSession.getInstance().getNickname());
        }

        // The base class's onResume runs only after this view state has been set.
        super.onResume();
    }

    /**
     * Throws JSONException if any of the five keys is missing, and NumberFormatException if
     * afterSale is not an integer, both before any badge changes.
     */
    void refreshOrderCounts(JSONObject json) throws JSONException {
        String unPay = json.getString("unPay");
        String unService = json.getString("unServe");
        String inService = json.getString("inServe");
        String serviced = json.getString("served");
        String refund = json.getString("afterSale");
        // Index order must match the countLayout children: 0 is unPay, through 4, which is
        // afterSale.
        String[] counts = new String[]{unPay, unService, inService, serviced, refund};
        // The after-sale badge only shows a single marker
        if(Integer.parseInt(counts[4]) > 0) {
            hasAfterSale = true;
            counts[4] = "1";
        } else {
            hasAfterSale = false;
        }

        // Each child must be a CustomImageTextView, and there must be no more than five children,
        // one per entry in counts.
        for(int i = 0; i < this.countLayout.getChildCount(); ++i) {
            CustomImageTextView childView = (CustomImageTextView)this.countLayout.getChildAt(i);
            childView.setRedCircleNumber(counts[i]);
        }

    }

    /**
     * Only children at index 2 through 10 are toggled. With 12 children, indices 0, 1 and 11 keep
     * their visibility whatever the argument is.
     */
    private void setOrderGridVisible(boolean visible) {
        int len = this.orderStatusLayout.getChildCount();

        for(int i = 0; i < len; ++i) {
            View v = this.orderStatusLayout.getChildAt(i);
            if(i > 1 && i < 11) {
                if(visible) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        }

    }

    private void loadUnreadCount() {
        // Offline, both loaders skip the request without any message.
        if(this.isNetworkAvailable()) {
            HashMap params = new HashMap();
            ApiClient.getInstance().request("/client/?method=msg.readNum", params, new MyCenterBadgeCallback(this));
        }

    }

    final void loadUserInfo(boolean loadRebate) {
        if(this.isNetworkAvailable()) {
            HashMap params = new HashMap();
            // loadRebate is passed through unchanged to MyCenterOrderCallback.
            ApiClient.getInstance().request("/client/?method=user.My", params, new MyCenterOrderCallback(this, loadRebate));
        }

    }
}
