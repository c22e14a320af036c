/*
 * Shows a bottom dialog with a single wheel of banks built from a JSON array string. Each wheel
 * label is bank_name followed by the last four characters of bank_id in parentheses. A parallel
 * array holds each entry's "id". Confirming passes the selected label and its id to the listener.
 */
package com.cydelix.library.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cydelix.library.R;
import com.cydelix.library.view.wheelSelection.OnWheelChangedListener;
import com.cydelix.library.view.wheelSelection.WheelView;
import com.cydelix.library.view.wheelSelection.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankSelectDialog extends BaseDialog implements View.OnClickListener, OnWheelChangedListener {

    private Button mSureBtn, mCancelBtn;

    private WheelView mBank;

    private JSONArray mJsonArray;                 //json数据

    private OnBankChangeListener mBankChangeListener;

    private String[] mBankNames;              //所有银行name
    /**
     * Same index as mBankNames. Both arrays are filled together in initDatas.
     */
    private String[] mBankIds;                //所有银行ids

    private String mCurrentBankName;


    public BankSelectDialog(Context context, String data) {
        super(context, Gravity.BOTTOM, R.style.dialog_bottom);
        // Parsing happens at construction. A parse failure is only logged and leaves mJsonArray
        // null.
        initJsonData(data);
    }

    @Override
    public View initView() {
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.dialog_bank_selector, null);

        initDatas();
        mBank = (WheelView) contentView.findViewById(R.id.id_bank);
        mBank.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mBankNames));
        mBank.addChangingListener(this);
        mBank.setVisibleItems(6);
        mCancelBtn = (Button) contentView.findViewById(R.id.id_dialog_calcel);
        mSureBtn   = (Button) contentView.findViewById(R.id.id_dialog_sure);
        mCancelBtn.setOnClickListener(this);
        mSureBtn.setOnClickListener(this);
        return contentView;
    }

    public BankSelectDialog setOnBankChangeListener(OnBankChangeListener listener) {
        this.mBankChangeListener = listener;
        return this;
    }

    private void initJsonData(String data) {

        try {
            mJsonArray = new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initDatas() {

        try {

            // Makes later shows reuse the arrays, because mJsonArray is cleared after the first
            // build.
            if (mBankNames != null) {
                return;
            }
            mBankNames = new String[mJsonArray.length()];
            mBankIds = new String[mJsonArray.length()];

            for (int i = 0; i < mJsonArray.length(); i++) {

                JSONObject bankObject = mJsonArray.getJSONObject(i);
                String bank_id = bankObject.getString("bank_id");

                if (!TextUtils.isEmpty(bank_id)) {
                    // Keeps only the last four characters, so "12345678" becomes "5678". Shorter
                    // values are kept whole.
                    bank_id = bank_id.substring(Math.max(0, bank_id.length() - 4), bank_id.length());
                }

                // A missing key throws JSONException, which ends the loop and leaves the later
                // slots of both arrays null.
                String bank_name = bankObject.getString("bank_name") + "(" + bank_id + ")";
                String id = bankObject.getString("id");
                mBankNames[i] = bank_name;
                mBankIds[i] = id;
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // The parsed JSON is dropped once the arrays are built. From then on, only the arrays hold
        // the data.
        mJsonArray = null;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mBank) {
        }
    }


    public void closeDialog() {
        this.dismiss();
    }

    public void showChoose() {

        if (mBankChangeListener != null) {
            int currentItem = mBank.getCurrentItem();
            // The wheel index selects matching entries from both parallel arrays.
            mCurrentBankName= mBankNames[currentItem];
            String bankId = mBankIds[currentItem];

            mBankChangeListener.getBank(mCurrentBankName, bankId);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_dialog_calcel) {
            closeDialog();
        } else if (id == R.id.id_dialog_sure) {
            showChoose();
        }
        // Both buttons close the dialog, and confirming reports the choice first.
        this.dismiss();
    }

    public interface OnBankChangeListener {

        void getBank(String bankName, String bankId);
    }
}
