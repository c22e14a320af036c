/*
 * Bottom dialog around the platform DatePicker. It opens on today's date or on a "year-month-day"
 * string passed to show(String). The dialog tracks picker changes with a 1-based month. Confirming
 * reads the picker directly and reports the year, a 1-based month and the day to the caller's
 * listener, and both buttons close the dialog.
 */
package com.cydelix.library.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.cydelix.library.R;

import java.util.Calendar;

public class DatePickerDialog extends BaseDialog implements View.OnClickListener, android.widget.DatePicker.OnDateChangedListener  {

    /**
     * Unlike the platform's 0-based convention, the caller gets a 1-based month from onClick.
     */
    private DatePicker.OnDateChangedListener mDateChangedListener;

    private Button mSureBtn;
    private Button mCancelBtn;
    private DatePicker mDatePicker;

    private int mYear;
    private int mMonth;
    private int mDay;

    private String mInitDateTime = "";


    public DatePickerDialog(Context context, DatePicker.OnDateChangedListener listener) {
        super(context, Gravity.BOTTOM, R.style.dialog_bottom);
        this.mContext = context;
        this.mDateChangedListener = listener;
    }

    @Override
    public View initView() {
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.view_date_picker, null);

        mCancelBtn = (Button) contentView.findViewById(R.id.birthday_datepicker_cancel);
        mSureBtn = (Button) contentView.findViewById(R.id.birthday_datepicker_sure);
        mDatePicker = (DatePicker) contentView.findViewById(R.id.birthday_datepicker);

        mCancelBtn.setOnClickListener(this);
        mSureBtn.setOnClickListener(this);
        // Runs inside BaseDialog.show(), with whatever mInitDateTime holds at that moment.
        initDataPicker(mDatePicker);

        return contentView;
    }

    /**
     * 初始化DatePicker
     * @param datePicker
     */
    private void initDataPicker(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        // An empty or null value means today. The today string is then stored, so later calls
        // reuse it instead of the clock.
        if (mInitDateTime == null || "".equals(mInitDateTime)) {
            mInitDateTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
            mMonth = calendar.get(Calendar.MONTH) + 1;
        } else {
            calendar = getCalendarByInintData(mInitDateTime);
            mMonth = calendar.get(Calendar.MONTH)+ 1;
        }

        mYear = calendar.get(Calendar.YEAR);
        mDay  = calendar.get(Calendar.DATE);

        // The picker takes a 0-based month, so the raw Calendar value is passed. This dialog is
        // registered to receive its changes.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), this);
    }

    public void show(String initDateTime) {
        // super.show() builds mDatePicker through initView, which is why the string is applied
        // afterwards and the picker is set up again.
        super.show();
        this.mInitDateTime = initDateTime;
        initDataPicker(mDatePicker);
    }

    /**
     * 通过String获取Calendar
     * @param initDateTime
     * @return
     */
    private Calendar getCalendarByInintData(String initDateTime) {
        // Fields that set() does not touch keep the current time.
        Calendar calendar = Calendar.getInstance();

        // 将初始日期按"-"拆分成年 月 日
        String year   = initDateTime.split("-")[0];
        String month  = initDateTime.split("-")[1];
        String day    = initDateTime.split("-")[2];

        // Each part is trimmed and the month is shifted to 0-based, so a month part of " 3"
        // becomes Calendar index 2. Fewer than three parts, or parts that are not numbers, throw.
        calendar.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim()) - 1, Integer.valueOf(day.trim()));

        return calendar;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        this.mYear = year;
        // Converts the picker's 0-based month to 1-based for mMonth.
        this.mMonth = month + 1;
        this.mDay  = day;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.birthday_datepicker_cancel) {
            // 取消只关闭对话框
        } else if (id == R.id.birthday_datepicker_sure) {
            if (mDateChangedListener != null) {
                // Values come straight from the picker rather than the tracked fields, so they
                // reflect its state at the moment of the click.
                int year = mDatePicker.getYear();
                int month = mDatePicker.getMonth() + 1;
                int dayOfMonth = mDatePicker.getDayOfMonth();
                mDateChangedListener.onDateChanged(mDatePicker, year, month, dayOfMonth);
            }
        }

        // Reached for both buttons, so cancel simply closes the dialog.
        this.dismiss();
    }
}
