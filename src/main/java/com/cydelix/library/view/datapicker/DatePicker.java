/*
 * Shows a bottom-anchored dialog with three wheels for year, month and day, whose labels carry the
 * suffixes 年, 月 and 日. The constructor builds the whole view. Each getXData call fills a label
 * array and records the starting index as a side effect. Turning the year or month wheel rebuilds
 * the day wheel so its length matches that month. Confirming strips the suffixes and passes a
 * "year-month-day" string to the listener, and both buttons close the dialog.
 */
package com.cydelix.library.view.datapicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.cydelix.library.R;
import com.cydelix.library.view.wheelSelection.OnWheelChangedListener;
import com.cydelix.library.view.wheelSelection.WheelView;
import com.cydelix.library.view.wheelSelection.adapters.ArrayWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 自定义日期选取器
 */

public class DatePicker extends Dialog implements View.OnClickListener, OnWheelChangedListener  {

    private Context mContext;
    /**
     * Receives the confirmed date. It may stay null, in which case confirming only dismisses.
     */
    private OnDateChangeListener mCityChangeListener;
    private Button mSureBtn;
    private Button mCancelBtn;

    private WheelView mYearView;
    private WheelView mMonthView;
    private WheelView mDayView;

    private String[] mYearList;
    private String[] mMonthList;
    private String[] mDayList;

    /**
     * Starting wheel indexes, written by getYearData, getMonthData and getDayData. They are valid
     * only after those calls have run.
     */
    private int mInitYearPosi;
    private int mInitMonthPosi;
    private int mInitDayPosi;

    public DatePicker(Context context) {
        // Zeros fail the year < 1900 check in initView, so the dialog opens on today's date.
        this(context, 0, 0, 0);
    }

    public DatePicker(Context context, int year, int month, int day) {
        // The content view is set here through initView, before onCreate runs, so the wheels and
        // arrays exist as soon as the dialog is built.
        super(context, R.style.dialog_bottom);
        this.mContext = context;
        initView(year, month, day);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the dialog to the full display width at the bottom of the screen.
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
    }

    public void initView(int year, int month, int day) {

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_date_selector, null);
        mYearView = (WheelView) view.findViewById(R.id.id_year);
        mMonthView = (WheelView) view.findViewById(R.id.id_month);
        mDayView = (WheelView) view.findViewById(R.id.id_day);

        // If any one part is out of range, all three parts are replaced with today. For example,
        // month 0 with a valid year and day still resets the year and the day.
        if (year < 1900 || month < 1 || day < 1) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String date = dateFormat.format(new Date());
            String[] parts = date.split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
        }

        //设置数据适配器
        mYearView.setViewAdapter(new ArrayWheelAdapter<String>(mContext, getYearData(year)));
        mMonthView.setViewAdapter(new ArrayWheelAdapter<String>(mContext, getMonthData(month)));
        // The first day list is sized by getLastDay for the starting year and month, so its length
        // is 28 to 31.
        mDayView.setViewAdapter(new ArrayWheelAdapter<String>(mContext, getDayData(getLastDay(year, month), day)));

        //设置显示值
        mYearView.setCurrentItem(mInitYearPosi);
        mYearView.setVisibleItems(6);
        mYearView.addChangingListener(this);

        mMonthView.setCurrentItem(mInitMonthPosi);
        mMonthView.setVisibleItems(6);
        mMonthView.addChangingListener(this);

        mDayView.setCurrentItem(mInitDayPosi);
        mDayView.setVisibleItems(6);
        mDayView.addChangingListener(this);

        mCancelBtn = (Button) view.findViewById(R.id.id_date_calcel);
        mSureBtn   = (Button) view.findViewById(R.id.id_date_sure);

        mCancelBtn.setOnClickListener(this);
        mSureBtn.setOnClickListener(this);

        // Reads the wheels' current items back and rebuilds the day list, leaving the day index
        // within range.
        updateDay();

        setContentView(view);
    }


    /**
     * Lists years from the current year down to 1900, so index 0 is the current year and year Y
     * sits at index currentYear - Y.
     */
    private String[] getYearData(int initYear) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = dateFormat.format(new Date());
        String[] parts = date.split("-");
        int currYear = Integer.parseInt(parts[0]);
        int startYear = 1900;

        List<String> list = new ArrayList<>();

        for (int i = currYear; i >= startYear; i--) {
            list.add(String.valueOf(i) + "年");
        }
        // Each label is unique, so lastIndexOf finds the one match. It returns -1 when initYear is
        // not in the list.
        mInitYearPosi = list.lastIndexOf(initYear + "年");
        mYearList = list.toArray(new String[0]);
        return mYearList;
    }

    private String[] getMonthData(int initMonth) {
        List<String> list = new ArrayList<>();

        for (int i = 1; i <= 12; i++) {
            list.add(String.valueOf(i) + "月");
        }
        // Month m is at index m - 1.
        mInitMonthPosi = list.lastIndexOf(initMonth + "月");
        mMonthList = list.toArray(new String[0]);
        return mMonthList;
    }



    private String[] getDayData(int lastDay, int initDay) {
        List<String> list = new ArrayList<>();

        for (int i = 1; i <= lastDay ; i++) {
            list.add(String.valueOf(i) + "日");
        }
        // Day d is at index d - 1. Each call also replaces mDayList, which updateDay and
        // showChoose index into.
        mInitDayPosi = list.lastIndexOf(initDay + "日");
        mDayList = list.toArray(new String[0]);
        return mDayList;
    }

    //计算某个月有多少天
    private int getLastDay(int year, int month) {
        // Only February depends on the year. Months not in the 31-day set fall to 30.
        if (month == 2) {
            return isLeapYear(year) ? 29 : 28;
        } else if (month == 1 || month == 3 || month == 5 || month == 7
                || month == 8 || month == 10 || month == 12) {
            return 31;
        } else {
            return 30;
        }
    }

    //是否为闰年
    private boolean isLeapYear(int y){
        // Years divisible by 400 are leap years. Otherwise a year must be divisible by 4 and not
        // by 100, so 2000 is a leap year and 1900 is not.
        if(y % 100 == 0 && y % 400 ==0) {
            return true;
        } else {
            return y % 100 != 0 && y % 4 == 0;
        }

    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.mCityChangeListener = listener;
    }

    /**
     * Rebuilds the day wheel for the selected year and month. The stripped labels are parsed back
     * to numbers.
     */
    private void updateDay() {

        String selectedYear = mYearList[mYearView.getCurrentItem()];
        String selectedMonth = mMonthList[mMonthView.getCurrentItem()];
        String selectedDay = mDayList[mDayView.getCurrentItem()];

        selectedYear = selectedYear.replace("年", "");
        selectedMonth = selectedMonth.replace("月", "");
        selectedDay = selectedDay.replace("日", "");

        //设置天数
        mDayView.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
                getDayData(getLastDay(Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth)), Integer.parseInt(selectedDay))));

        // Pulls the selection back when the month has grown shorter. For example, day 31 (index
        // 30) moved to a 30-day month lands on index 29, which is "30日".
        if (mDayView.getCurrentItem() > mDayList.length - 1) {
            mDayView.setCurrentItem(mDayList.length - 1);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // Only the year and month wheels change the number of days, so turning the day wheel needs
        // no rebuild.
        if (wheel == mYearView) {
            updateDay();
        } else if (wheel == mMonthView) {
            updateDay();
        } else if (wheel == mDayView) {

        }
    }


    public void closeDialog() {
        this.dismiss();
    }

    public void showChoose() {

        if (mCityChangeListener != null) {
            String selectedYear = mYearList[mYearView.getCurrentItem()];
            String selectedMonth = mMonthList[mMonthView.getCurrentItem()];
            String selectedDay = mDayList[mDayView.getCurrentItem()];

            selectedYear = selectedYear.replace("年", "");
            selectedMonth = selectedMonth.replace("月", "");
            selectedDay = selectedDay.replace("日", "");
            // The parts are not zero-padded, so "3月" gives "3" in the result.
            String date = selectedYear + "-" + selectedMonth + "-" + selectedDay;
            mCityChangeListener.getDate(date);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_date_calcel) {
            closeDialog();
        } else if (id == R.id.id_date_sure) {
            showChoose();
        }
        // Both buttons end here, so confirming also closes the dialog.
        this.dismiss();
    }

    public interface OnDateChangeListener {

        void getDate(String date);
    }
}
