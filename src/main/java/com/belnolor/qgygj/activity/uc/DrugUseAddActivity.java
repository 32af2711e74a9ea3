/*
 * Lets the user add a new drug-use record or edit an existing one for the current member.
 * ButterKnife binds the four input views and their click handlers in onCreate. initView then fills
 * the form from the local database when an "id" extra is present. A drug chosen in
 * DrugSelectActivity comes back as a DrugSelectEvent over EventBus and fills the cached drug
 * details. submitButtonClick checks the form, builds a DrugUseEntity and sends it on a background
 * thread, and the DrugUseHttpEvent reply either closes the screen or shows the error.
 */
package com.belnolor.qgygj.activity.uc;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.ToastUtils;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.DrugUseHttpEvent;
import com.belnolor.qgygj.core.event.opt.DrugSelectEvent;
import com.belnolor.qgygj.entity.DrugEntity;
import com.belnolor.qgygj.entity.DrugUseEntity;
import com.belnolor.qgygj.util.StringUtil;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrugUseAddActivity extends BaseActivity {

    EditText drugNameET;
    TextView useStatusET;
    TextView startAtET;
    TextView endAtET;

    /**
     * use_status only ever holds index 0 or 1 into this array; index 1 is the status that needs an
     * end date and shows the end-time row.
     */
    final String[] useStatusItems = new String[]{"在用药","曾用药"};
    /**
     * The dialog changes this on every tap, but the label and the end-time row change only when
     * its positive button is pressed.
     */
    private int use_status = 0;

    /**
     * These hold the last picked drug, or the drug of the record being edited; submit sends them
     * only while the name field still matches tempDrugName.
     */
    String tempDrugId = "";
    String tempDrugName = "";
    String tempDrugBrand = "";
    String tempDrugStandard = "";
    String tempDrugCatalog = "";
    /**
     * Comes from the launching intent; null or blank means a new record, otherwise it is copied
     * onto the submitted entity.
     */
    String id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_use_add);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding must come before initView, which writes to the bound views; registering with
        // EventBus lets this screen receive the select and HTTP events.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the main thread so it can show toasts; the loading dialog closes on every drug-use
     * event, but only the add endpoint's reply finishes the screen or reports its exception.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrugUseHttpEvent(DrugUseHttpEvent event) {
        dismissLoadingDialog();
        if (event.getUrl().equals("https://api.eyecare.example/GlaucomaHelper/api/drug/use/add.api")) {
            Exception e = event.getE();
            if (e == null) {
                ToastUtil.showLong(this, "添加成功");
                this.finish();
            } else {
                ToastUtil.showError(this, e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrugSelectEvent(DrugSelectEvent event) {
        // Only an OK code is handled; the extras are cast to DrugEntity, its name goes into the
        // field, and its id, brand, standard and catalog are cached for submit.
        if (BizConsts.Result.OK.equals(event.getCode())) {
            DrugEntity drugEntity = (DrugEntity)event.getExtras();
            drugNameET.setText(drugEntity.getDrugName());
            this.tempDrugId = drugEntity.getId();
            this.tempDrugName = drugEntity.getDrugName();
            this.tempDrugBrand = drugEntity.getBrand();
            this.tempDrugStandard = drugEntity.getStandard();
            this.tempDrugCatalog = drugEntity.getCatalog();
        }
    }

    /**
     * The picker is started without waiting for a result; the choice comes back through
     * onDrugSelectEvent.
     */
    public void openSelectActivity() {
        Intent intent = new Intent(this, DrugSelectActivity.class);
        startActivity(intent);
    }

    public void submitButtonClick() {
        Editable drugName = drugNameET.getText();
        CharSequence useStatus = useStatusET.getText();
        CharSequence startAt = startAtET.getText();
        CharSequence endAt = endAtET.getText();

        // Drug name, status and start date are required; the end date is checked next, because it
        // only matters for the second status.
        if (!StringUtil.isNotBlank(drugName)
                || !StringUtil.isNotBlank(useStatus.toString())
                || !StringUtil.isNotBlank(startAt.toString())) {
            ToastUtils.show(DrugUseAddActivity.this, "数据不能为空");
        } else if ("曾用药".equals(useStatus.toString())
                   && !StringUtil.isNotBlank(endAt.toString())) {
            ToastUtil.showShort(this, "曾用药必须填结束时间");
        } else {
            String mid = MainApplication.getCurMember().getId();
            final DrugUseEntity drugUseEntity = new DrugUseEntity();

            // A case-insensitive match decides whether the picked drug's id and attributes go
            // along; if the user picks a drug and then types a different name, only the typed name
            // is sent.
            if (tempDrugName.equalsIgnoreCase(drugName.toString())) {
                drugUseEntity.setDrugId(this.tempDrugId);
                drugUseEntity.setBrand(this.tempDrugBrand);
                drugUseEntity.setStandard(this.tempDrugStandard);
                drugUseEntity.setCatalog(this.tempDrugCatalog);
            }
            if (StringUtil.isNotBlank(id)) {
                drugUseEntity.setId(id);
            }
            drugUseEntity.setMid(mid);
            drugUseEntity.setDrugName(drugName.toString());
            drugUseEntity.setUseStatus(useStatus.toString());
            drugUseEntity.setStartAt(startAt.toString());
            // For the first status the end date is sent as null, even if the hidden field still
            // holds text from an earlier choice.
            if ("曾用药".equals(useStatus.toString())) {
                drugUseEntity.setEndAt(endAt.toString());
            } else {
                drugUseEntity.setEndAt(null);
            }
            // Shows the dialog that onDrugUseHttpEvent later dismisses.
            showSubmit(this);
            (new Thread() {
                @Override
                public void run() {
                    MainApplication.getDrugUseService().createOrUpdateHttp(drugUseEntity);
                }
            }).start();
        }
    }

    public void showUseStatusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // use_status is the checked item, so reopening the dialog shows the last choice.
        builder.setSingleChoiceItems(useStatusItems, use_status, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                use_status = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Index 0 hides the end-time row and index 1 shows it, which keeps the row in step
                // with the label set below.
                if (use_status == 0) {
                    findViewById(R.id.end_time_layout).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.end_time_layout).setVisibility(View.VISIBLE);
                }
                useStatusET.setText(useStatusItems[use_status]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void showStartAtDialog() {
        showDatePickerDialog(startAtET);
    }

    public void showEndAtDialog() {
        showDatePickerDialog(endAtET);
    }

    /**
     * Opens a date picker that starts on today and writes the chosen date into textView as
     * year-month-day.
     */
    private void showDatePickerDialog(final TextView textView) {
        Calendar c = Calendar.getInstance();
        Dialog datePickerDialog = new DatePickerDialog(this,
                DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                // DatePicker months start at zero, so one is added; a pick of year 2020, month 2,
                // day 5 becomes "2020-03-05" after zero padding.
                int m = month + 1;
                String monthString;
                String dayString;

                if (m > 9) {
                    monthString = "" + m;
                } else {
                    monthString = "0" + m;
                }
                if (dayOfMonth > 9) {
                    dayString = "" + dayOfMonth;
                } else {
                    dayString = "0" + dayOfMonth;
                }
                String date = year + "-" + monthString + "-" + dayString;
                textView.setText(date);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void initData() {//实现父类中nothing函数
    }

    @Override
    public void initListener() {//实现父类中nothing函数
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // With no "id" extra this is null and the form stays empty for a new record.
        this.id = getIntent().getStringExtra("id");
        if (StringUtil.isNotBlank(this.id)) {
            // The form is filled from the local database, not the network; if no row is found the
            // form stays empty while id stays set.
            DrugUseEntity drugUseEntity = MainApplication.getDrugUseService().findByIdWithDB(this.id);
            if (drugUseEntity != null) {
                drugNameET.setText(drugUseEntity.getDrugName());
                startAtET.setText(drugUseEntity.getStartAt());
                this.tempDrugId = drugUseEntity.getDrugId();
                this.tempDrugName = drugUseEntity.getDrugName();
                this.tempDrugBrand = drugUseEntity.getBrand();
                this.tempDrugStandard = drugUseEntity.getStandard();
                this.tempDrugCatalog = drugUseEntity.getCatalog();
                // Any stored status other than the first label is treated as the second, so the
                // end-time row is shown and filled.
                if ("在用药".equals(drugUseEntity.getUseStatus())) {
                    use_status = 0;
                    useStatusET.setText("在用药");
                    findViewById(R.id.end_time_layout).setVisibility(View.GONE);
                } else {
                    use_status = 1;
                    useStatusET.setText("曾用药");
                    findViewById(R.id.end_time_layout).setVisibility(View.VISIBLE);
                    endAtET.setText(drugUseEntity.getEndAt());
                }
            }
        }
    }
}
