/*
 * Lets the user enter or edit a pressure record with left and right values, a date, a time and a
 * description, then hands it to the pressure service on a new thread. When the intent carries an
 * "id" extra, initView loads that record from the local database, fills the form and seeds the
 * picker defaults from its measureAt string, and submitClick reuses that id so the save targets
 * the same record. Results come back as PressureHttpEvent on the main thread through EventBus;
 * each one closes the loading dialog, and a successful add response finishes the screen.
 * Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.belnolor.qgygj.activity.uc;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ToastUtils;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.PressureHttpEvent;
import com.belnolor.qgygj.entity.PressureEntity;
import com.belnolor.qgygj.util.StringUtil;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PressureAddActivity extends BaseActivity {

    @BindView(R.id.press_add_left_editText)
    EditText leftText;
    @BindView(R.id.press_add_right_editText)
    EditText rightText;
    @BindView(R.id.press_add_date_tv)
    TextView dateText;
    @BindView(R.id.press_add_time_tv)
    TextView timeText;
    @BindView(R.id.press_add_description_editText)
    EditText descriptionText;
    /**
     * Picker defaults start at the current date and time, and initView overwrites them from an
     * existing record. month is zero-based, as Calendar and DatePickerDialog both use it.
     */
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);
    int hour = c.get(Calendar.HOUR_OF_DAY);
    int minute = c.get(Calendar.MINUTE);

    /**
     * The record being edited. It is set only when the "id" extra matches a stored record, and
     * null means a new record.
     */
    private PressureEntity olditem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pressure_add);
        // 开启back按钮
        android.support.v7.app.ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        // 加载ButterKnife
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 提交当前数据
     */
    public void submitClick() {
        Editable leftValue = leftText.getText();
        Editable rightValue = rightText.getText();
        CharSequence measureDate = dateText.getText();
        CharSequence measureTime = timeText.getText();
        Editable description = descriptionText.getText();
        // The description is not checked and may be empty. The other four fields must be
        // non-blank, otherwise a toast is shown and nothing is sent.
        if(StringUtil.isNotBlank(leftValue) && StringUtil.isNotBlank(rightValue)
                && StringUtil.isNotBlank(measureDate.toString())
                && StringUtil.isNotBlank(measureTime.toString())) {
            final PressureEntity entity = new PressureEntity();
            entity.setLeftValue(leftValue.toString());
            entity.setRightValue(rightValue.toString());
            // measureAt is stored as "yyyy-MM-dd HH:mm", the layout initView later slices with
            // fixed substring offsets.
            entity.setMeasureAt(measureDate.toString() + " " + measureTime.toString());
            entity.setMid(MainApplication.getCurMember().getId());
            entity.setDescription(description.toString());
            // Copying the old id makes the service receive the existing record's identity; without
            // it the entity has no id.
            if(olditem != null) {
                entity.setId(olditem.getId());
            }
            // The loading dialog shown here is dismissed in onEventMainThread when a
            // PressureHttpEvent arrives.
            showSubmit(this);
            // The save call runs on its own thread so the UI thread is not blocked; its outcome is
            // reported only through the event bus.
            new Thread(){
                @Override
                public void run(){
                    MainApplication.getPressureService().saveOrUpdateHttp(entity);
                }
            }.start();
        }else{
            ToastUtils.show(this, "数据不能为空");
        }
    }

    /**
     * Delivered on the main thread, so dialogs and toasts can be touched. Any event closes the
     * dialog, but only a successful one whose URL is the add endpoint closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PressureHttpEvent event) {
        dismissLoadingDialog();
        if(event.hasError()) {
            ToastUtil.showError(this, event.getE());
        }else{
            if(event.getUrl().equals("https://api.eyecare.example/GlaucomaHelper/api/member/pressure/add.api")) {
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the action-bar up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.press_add_date_tv)
    public void datePickClick() {
        showDatePickerDialog();
    }

    @OnClick(R.id.press_add_time_tv)
    public void timePickClick() {
        showAtPickerDialog();
    }

    /**
     * 选择时间
     */
    private void showAtPickerDialog() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Pads to two digits, e.g. hourOfDay 8 and minute 5 give "08:05".
                        String hourStr = (hourOfDay > 9 ? "" : "0") + hourOfDay;
                        String minuteStr = (minute > 9 ? "" : "0") + minute;
                        timeText.setText(hourStr + ":" + minuteStr);
                    }
                },
                hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * 选择日期
     */
    private void showDatePickerDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so 1 is added before formatting, e.g.
                        // monthOfYear 2 and dayOfMonth 7 give "-03-07".
                        monthOfYear = monthOfYear + 1;
                        String m_month = (monthOfYear > 9 ? "" : "0") + monthOfYear;
                        String m_day = (dayOfMonth > 9 ? "" : "0") + dayOfMonth;
                        dateText.setText(year + "-" + m_month + "-" + m_day);
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Assumes measureAt has the "yyyy-MM-dd HH:mm" layout: indexes 0-9 hold the date and 11-15
        // the time. A shorter string makes substring throw.
        String id = getIntent().getStringExtra("id");
        if(StringUtil.isNotBlank(id)) {
            olditem = MainApplication.getPressureService().findByIdDB(id);
            if(olditem != null) {
                leftText.setText(olditem.getLeftValue());
                rightText.setText(olditem.getRightValue());
                descriptionText.setText(olditem.getDescription());
                String measureAt = olditem.getMeasureAt();
                dateText.setText(measureAt.substring(0,10));
                timeText.setText(measureAt.substring(11, 16));
                year = Integer.parseInt(measureAt.substring(0,4));
                // The stored month is 1-based, so 1 is subtracted for DatePickerDialog, e.g. "03"
                // becomes 2.
                month = Integer.parseInt(measureAt.substring(5,7)) - 1;
                day = Integer.parseInt(measureAt.substring(8,10));
                hour = Integer.parseInt(measureAt.substring(11,13));
                minute = Integer.parseInt(measureAt.substring(14,16));
                setTitle("修改眼压");
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
