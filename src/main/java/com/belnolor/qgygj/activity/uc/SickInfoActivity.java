/*
 * Shows and edits the current member's basic profile (place, sex, birthday) and sickness record,
 * keeping each on-screen label in step with the index or date fields that preselect its edit
 * dialog. On creation it binds views, registers with EventBus, then loads both records: over HTTP
 * on a background thread when connected, or at once from the local database otherwise. Each dialog
 * edit sets its label immediately and sends a partial entity holding only the member id and the
 * changed field to the member or sick service on a new thread. The two @Subscribe handlers receive
 * results on the main thread, pick the case by request URL and feed the entity into
 * applyToMemberView or applyToSickView.
 */
package com.belnolor.qgygj.activity.uc;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.MemberHttpEvent;
import com.belnolor.qgygj.core.event.SickHttpEvent;
import com.belnolor.qgygj.entity.MemberEntity;
import com.belnolor.qgygj.entity.SickInfoEntity;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.NetworkUtils;
import com.belnolor.qgygj.util.StringUtil;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity keeps UI-side copies of the selected indices and dates so that dialogs reopen on the
 * stored value; those copies are refreshed by the apply methods and by each dialog callback.
 */
public class SickInfoActivity extends BaseActivity {

    // Layout references
    @BindView(R.id.place_text_view) TextView placeTextView;
    /**
     * Label for the sex value, filled from the member entity or from sexItems[sexVal] after a
     * choice.
     */
    @BindView(R.id.sex_text_view) TextView sexTextView;
    /**
     * Label for the birthday as a "yyyy-MM-dd" string, the same form that is sent to the server
     * and parsed back.
     */
    @BindView(R.id.birghday_text_view) TextView birghdayTextView;
    /**
     * Label for the diagnosis date, in the same "yyyy-MM-dd" form as the birthday.
     */
    @BindView(R.id.definite_text_view) TextView definiteTextView;
    /**
     * Label showing both eyes' sight, set only when the entity has values for the left and the
     * right eye.
     */
    @BindView(R.id.sight_text_view) TextView sightTextView;
    @BindView(R.id.disease_type_textview) TextView diseaseTypeTextView;
    @BindView(R.id.family_history_textview) TextView familyHistoryTextView;
    @BindView(R.id.is_open_textview) TextView isOpenTextView;
    /**
     * Left and right labels for the two signed integer values, rendered through updateAMText.
     */
    @BindView(R.id.sick_left_am_textview) TextView leftAMtTextView;
    /**
     * Left and right labels for the graded week values, chosen from week_items.
     */
    @BindView(R.id.sick_left_week_textview) TextView leftWeekTextView;
    @BindView(R.id.sick_right_am_textview) TextView rightAMTextView;
    @BindView(R.id.sick_right_week_textview) TextView rightWeekTextView;


    // 选着地点的request code
    private static final int REQUEST_TO_PLACE_PICKER = 10;

    // 默认时间
    final Calendar c = Calendar.getInstance();
    /**
     * Field initializers run in textual order, so the Calendar above is already set when these
     * read it; the birthday and diagnosis dialogs therefore open on today's date until a stored
     * date is parsed. Month fields hold Calendar's 0-based month, matching what DatePickerDialog
     * expects and returns.
     */
    private int definite_time_year = c.get(Calendar.YEAR);
    private int definite_time_month = c.get(Calendar.MONTH);
    private int definite_time_day = c.get(Calendar.DAY_OF_MONTH);
    private int birghday_time_year = c.get(Calendar.YEAR);
    private int birghday_time_month = c.get(Calendar.MONTH);
    private int birghday_time_day = c.get(Calendar.DAY_OF_MONTH);

    /**
     * Position in this array is the value kept in sexVal, and sexVal is the preselected row of the
     * sex dialog.
     */
    final String[] sexItems = new String[]{"男", "女"};
    /**
     * Index into sexItems; applyToMemberView sets it to 1 only when the stored sex equals the
     * second item, and otherwise leaves it unchanged.
     */
    int sexVal = 0;

    /**
     * Index into disease_type_items; applyToSickView derives it through getIndexByValue, which
     * falls back to 0 for unknown text.
     */
    private int disease_type = 0;
    final String[] disease_type_items = new String[]{"先天性青光眼", "原发性青光眼", "继发性青光眼", "混合型青光眼"};

    /**
     * Index into is_open_items, kept the same way as disease_type.
     */
    private int is_open = 0;
    final String[] is_open_items = new String[]{"闭角型", "开角型"};

    /**
     * Separate indices per eye into the shared week_items array, so that each eye's dialog
     * preselects its own grade.
     */
    private int week_left = 0;
    private int week_right = 0;
    final String[] week_items = new String[]{"不弱视", "轻度弱视", "中度弱视", "重度弱视"};

    /**
     * Index into family_history_items, preselected when the family history dialog opens.
     */
    private int family_history = 0;
    final String[] family_history_items = new String[]{"有", "无"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // view ids in the inflated content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sickinfo);

        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding has to come before initView: when offline, initView writes to the bound
        // TextViews synchronously.
        ButterKnife.bind(this);
        // Registration precedes initView so that a result from the load threads started there
        // finds this subscriber; EventBus delivers a plain post only to subscribers that are
        // already registered.
        EventBus.getDefault().register(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from keeping a reference to the destroyed activity and from
        // calling its handlers, which touch views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts both loads; each one either fetches over the network or, when offline, applies the
     * cached record directly.
     */
    @Override
    public void initView() {

        // 更新病症信息视图
        notifyUpateSickView();

        // 更新个人基本信息视图
        notifyUpateBaseInfoView();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button finishes this screen; every item, including home, still goes on to the
        // superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @OnClick(R.id.place_item)
    public void placePick() {
    }


    // 性别选择
    @OnClick(R.id.sex_item)
    public void showSexChangeDialog() {
        // The single-choice list preselects the current sexVal, and picking a row closes the
        // dialog at once; there is no confirm button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(sexItems, sexVal,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The local index and label change before the request is sent, so the
                        // screen shows the new value even while the update is pending.
                        sexVal = i;
                        dialogInterface.dismiss();

                        sexTextView.setText(sexItems[sexVal]);

                        // 更新到服务器
                        final MemberEntity memberEntity = new MemberEntity();
                        memberEntity.setId(MainApplication.getCurMember().getId());
                        memberEntity.setSex(sexItems[sexVal]);

                        // This loading dialog is dismissed by onMemberHttpEvent when the update
                        // result arrives.
                        showLoadingDialog(SickInfoActivity.this, "正在提交...");

                        // The service call runs on a fresh thread to stay off the main thread; its
                        // result comes back through onMemberHttpEvent.
                        new Thread() {
                            @Override
                            public void run() {
                                MainApplication.getMemberService().createOrUpdateWithHttp(memberEntity);
                            }
                        }.start();

                    }
                });
        builder.show();
    }

    @OnClick(R.id.birghday_item)
    public void showBirthdayChangeDialog() {
        // The dialog opens on the birthday fields, which are either today's date or the parsed
        // stored birthday.
        new DatePickerDialog(this,
                3, // holo light theme
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Storing the chosen date means that reopening the dialog starts from it
                        // even before the server replies.
                        birghday_time_year = year;
                        birghday_time_month = monthOfYear;
                        birghday_time_day = dayOfMonth;


                        // The month is 0-based from the picker, so one is added before padding;
                        // for example monthOfYear 2 and dayOfMonth 5 become "03" and "05", giving
                        // year-03-05, the same form that applyToMemberView splits on "-".
                        String mMonth = monthOfYear + 1 > 9 ? "" + (monthOfYear + 1) : "0" + (monthOfYear + 1);
                        String mDay = dayOfMonth > 9 ? "" + dayOfMonth : "0" + dayOfMonth;
                        final String mDate = year + "-" + mMonth + "-" + mDay;

                        birghdayTextView.setText(mDate);

                        // 更新到服务器
                        final MemberEntity memberEntity = new MemberEntity();
                        memberEntity.setId(MainApplication.getCurMember().getId());
                        memberEntity.setBirthday(mDate);

                        showLoadingDialog(SickInfoActivity.this, "正在提交...");

                        new Thread() {
                            @Override
                            public void run() {
                                MainApplication.getMemberService().createOrUpdateWithHttp(memberEntity);
                            }
                        }.start();

                    }
                }, birghday_time_year, birghday_time_month, birghday_time_day).show();
    }

    /**
     * One handler serves both eyes; the clicked view id picks the "direction" extra that the
     * opened activity receives.
     */
    @OnClick({R.id.sick_left_am_item, R.id.sick_right_am_item})
    public void onAmClick(View view) {
        LogUtil.i("点击了屈光不正");
        // 弹开屈光不正
        Intent intent = new Intent(this, AMEditActivity.class);
        // If neither id matched, the activity would start with no direction extra; the binding
        // above only routes these two ids here.
        if (view.getId() == R.id.sick_left_am_item) {
            LogUtil.i("点击了屈光不正：左");
            intent.putExtra("direction", "left");
        } else if (view.getId() == R.id.sick_right_am_item){
            LogUtil.i("点击了屈光不正：右");
            intent.putExtra("direction", "right");
        }
        LogUtil.i("即将跳转");
        startActivity(intent);

    }

    @OnClick(R.id.sight_item)
    void sightClick() {
        // 打开视力编辑界面
        Intent intent = new Intent(this, SightEditActivity.class);
        // Opens the sight editor with no extras; nothing is read back here, and the label
        // refreshes only when this screen loads its data again.
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSickHttpEvent(SickHttpEvent event) {
        // The loading dialog is dismissed first for every sick event, including errors and URLs
        // that neither branch matches.
        dismissLoadingDialog();
        if (event.hasError()) {
            ToastUtil.showError(this, event.getE());
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/member/sick/update.api".equals(event.getUrl())) {
            SickInfoEntity sickInfoEntity = (SickInfoEntity) event.getExtras();
            applyToSickView(sickInfoEntity);
            ToastUtil.showShort(this, "更改成功");
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/member/sick/get.api".equals(event.getUrl())) {
            SickInfoEntity sickInfoEntity = (SickInfoEntity) event.getExtras();
            applyToSickView(sickInfoEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberHttpEvent(MemberHttpEvent event) {
        // Same pattern as onSickHttpEvent, for member records: dismiss, show any error, then route
        // by the update or get URL.
        dismissLoadingDialog();
        if (event.hasError()) {
            ToastUtil.showError(this, event.getE());
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/member/update.api".equals(event.getUrl())) {
            MemberEntity memberEntity = (MemberEntity) event.getExtras();
            applyToMemberView(memberEntity);
            ToastUtil.showShort(this, "更改成功");
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/member/get.api".equals(event.getUrl())) {
            MemberEntity memberEntity = (MemberEntity) event.getExtras();
            applyToMemberView(memberEntity);
        }
    }


    /**
     * 更新个人信息信息视图（sex/age/place）
     */
    private void notifyUpateBaseInfoView() {
        // When connected, the fresh record arrives asynchronously through onMemberHttpEvent;
        // otherwise the locally stored member is applied straight away.
        if (NetworkUtils.isConnected(this)) {
            showLoadingDialog(this, "正在加载...");
            new Thread() {
                @Override
                public void run() {
                    MainApplication.getMemberService().getFromHttp(MainApplication.getCurMember().getId());
                }
            }.start();
        } else {
            // 未连接网络
            MemberEntity memberEntity = MainApplication.getMemberService().getByIdWithDB(MainApplication.getCurMember().getId());
            // No cached member while offline leaves the views at their layout defaults and shows
            // only a network-error toast.
            if (memberEntity == null) {
                ToastUtil.showLong(this, "网络连接异常");
            } else {
                applyToMemberView(memberEntity);
            }
        }
    }

    /**
     * 更新病症信息视图
     */
    private void notifyUpateSickView() {
        // Mirrors notifyUpateBaseInfoView for the sick record; the online result arrives through
        // onSickHttpEvent and the offline one comes from findByMidDB by member id.
        if (NetworkUtils.isConnected(this)) {
            showLoadingDialog(this, "正在加载...");
            new Thread() {
                @Override
                public void run() {
                    MainApplication.getSickService().getSickFromHttp(MainApplication.getCurMember().getId());
                }
            }.start();
        } else {
            // 未连接网络
            SickInfoEntity sickInfoEntity = MainApplication.getSickService().findByMidDB(MainApplication.getCurMember().getId());
            if (sickInfoEntity == null) {
                ToastUtil.showLong(this, "网络连接异常");
            } else {
                applyToSickView(sickInfoEntity);
            }
        }
    }

    // 把个人基础信息 应用到视图上
    private void applyToMemberView(MemberEntity memberEntity) {
        // A null entity leaves the views and indices untouched.
        if (memberEntity == null)
            return;
        // 设置地点
        String place = "";
        // Province and city are joined with a space only before the city, so a city alone gives "
        // City" with a leading space and neither gives an empty label.
        if (StringUtil.isNotBlank(memberEntity.getProvince()))
            place += memberEntity.getProvince();
        if (StringUtil.isNotBlank(memberEntity.getCity()))
            place += " " + memberEntity.getCity();

        // 设置性别
        if ("女".equalsIgnoreCase(memberEntity.getSex()))
            sexVal = 1;

        // 设置地点
        placeTextView.setText(place);
        // 设置性别
        sexTextView.setText(memberEntity.getSex());
        // 设置出生日期
        String dateStr = memberEntity.getBirthday();
        // Expects "yyyy-MM-dd" with three numeric parts; the month is stored minus one, so
        // "…-03-05" gives month 2 and day 5, the form DatePickerDialog takes.
        if (StringUtil.isNotBlank(dateStr)){
            String[] dateStrArr = dateStr.split("-");
            birghdayTextView.setText(dateStr);
            birghday_time_year = Integer.parseInt(dateStrArr[0]);
            birghday_time_month = Integer.parseInt(dateStrArr[1])-1;
            birghday_time_day = Integer.parseInt(dateStrArr[2]);
        }

    }

    // 把病症信息应用到视图上
    private void applyToSickView(SickInfoEntity sickInfoEntity) {
        // Every field is optional: a blank value leaves its label and index as they were rather
        // than clearing them.
        if (sickInfoEntity == null)
            return;
        // 设置视力
        if (StringUtil.isNotBlank(sickInfoEntity.getSightLeft()) && StringUtil.isNotBlank(sickInfoEntity.getSightRight())) {
            sightTextView.setText("左：" + sickInfoEntity.getSightLeft() + "  右：" + sickInfoEntity.getSightRight());
        }

        // 设置病症类型
        if (StringUtil.isNotBlank(sickInfoEntity.getDiseaseType())) {
            diseaseTypeTextView.setText(sickInfoEntity.getDiseaseType());
            // Storing the index lets the type dialog reopen on the saved option; text not found in
            // the array maps to index 0.
            this.disease_type = getIndexByValue(disease_type_items, sickInfoEntity.getDiseaseType());
        }

        // 设置家族史
        if (StringUtil.isNotBlank(sickInfoEntity.getFamilyHistory())) {
            familyHistoryTextView.setText(sickInfoEntity.getFamilyHistory());
            this.family_history = getIndexByValue(family_history_items, sickInfoEntity.getFamilyHistory());
        }

        // 是否开角或闭角
        if (StringUtil.isNotBlank(sickInfoEntity.getIsOpen())) {
            isOpenTextView.setText(sickInfoEntity.getIsOpen());
            this.is_open = getIndexByValue(is_open_items, sickInfoEntity.getIsOpen());
        }

        // 确诊时间
        if (StringUtil.isNotBlank(sickInfoEntity.getDefiniteAt())) {
            String dateStr = sickInfoEntity.getDefiniteAt();
            String[] dateStrArr = dateStr.split("-");
            definiteTextView.setText(dateStr);
            definite_time_year = Integer.parseInt(dateStrArr[0]);
            definite_time_month = Integer.parseInt(dateStrArr[1])-1;
            definite_time_day = Integer.parseInt(dateStrArr[2]);
        }

        // 设置屈光不正
        if (StringUtil.isNotBlank(sickInfoEntity.getAmLeft())) {
            // The stored value must be an integer string, because updateAMText parses it with
            // Integer.parseInt.
            updateAMText(leftAMtTextView, sickInfoEntity.getAmLeft());
        }
        if (StringUtil.isNotBlank(sickInfoEntity.getAmRight())) {
            updateAMText(rightAMTextView, sickInfoEntity.getAmRight());
        }

        // 设置弱视分级
        if (StringUtil.isNotBlank(sickInfoEntity.getWeekLeft())){
            leftWeekTextView.setText(sickInfoEntity.getWeekLeft());
            // Both eyes look up the same week_items array but keep separate indices.
            this.week_left = getIndexByValue(week_items, sickInfoEntity.getWeekLeft());
        }
        if (StringUtil.isNotBlank(sickInfoEntity.getWeekRight())){
            rightWeekTextView.setText(sickInfoEntity.getWeekRight());
            this.week_right = getIndexByValue(week_items, sickInfoEntity.getWeekRight());
        }

    }

    @OnClick(R.id.definite_item)
    void showDefiniteChangeDialog() {
        new DatePickerDialog(this,
                3, // holo light theme
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Saved before formatting, so the next dialog opens on this date; the
                        // string is built exactly as in the birthday dialog.
                        definite_time_year = year;
                        definite_time_month = monthOfYear;
                        definite_time_day = dayOfMonth;


                        String mMonth = monthOfYear + 1 > 9 ? "" + (monthOfYear + 1) : "0" + (monthOfYear + 1);
                        String mDay = dayOfMonth > 9 ? "" + dayOfMonth : "0" + dayOfMonth;
                        final String mDate = year + "-" + mMonth + "-" + mDay;

                        definiteTextView.setText(mDate);

                        // 更新到服务器
                        final SickInfoEntity sickInfoEntity = new SickInfoEntity();
                        sickInfoEntity.setMid(MainApplication.getCurMember().getId());
                        sickInfoEntity.setDefiniteAt(mDate);

                        new Thread() {
                            @Override
                            public void run() {
                                MainApplication.getSickService().createOrUpdateHttp(sickInfoEntity);
                            }
                        }.start();

                    }
                }, definite_time_year, definite_time_month , definite_time_day).show();
    }

    // 病症类型选择
    @OnClick(R.id.disease_type_item)
    void showTypeChangeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog preselects the index restored by applyToSickView or set by the last choice.
        builder.setSingleChoiceItems(disease_type_items, disease_type,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        disease_type = i;
                        // 发布到服务器

                        final SickInfoEntity sickInfoEntity = new SickInfoEntity();
                        sickInfoEntity.setMid(MainApplication.getCurMember().getId());

                        // The label and the sent value both come from disease_type_items[i], so
                        // the server stores the same text that getIndexByValue later matches back
                        // to i.
                        diseaseTypeTextView.setText(disease_type_items[disease_type]);
                        sickInfoEntity.setDiseaseType(disease_type_items[disease_type]);


                        new Thread() {
                            @Override
                            public void run() {
                                MainApplication.getSickService().createOrUpdateHttp(sickInfoEntity);
                            }
                        }.start();

                    }
                });
        builder.show();
    }

    // 显示是开角或是闭角
    @OnClick(R.id.is_open_item)
    void showIsOpenChangeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Same flow as the disease type dialog: preselect, dismiss on pick, update the label, send
        // a partial sick record with mid and isOpen.
        builder.setSingleChoiceItems(is_open_items, is_open,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        is_open = i;
                        dialogInterface.dismiss();
                        // 发布到服务器
                        final SickInfoEntity sickInfoEntity = new SickInfoEntity();
                        sickInfoEntity.setMid(MainApplication.getCurMember().getId());

                        isOpenTextView.setText(is_open_items[is_open]);
                        sickInfoEntity.setIsOpen(is_open_items[is_open]);

                        new Thread() {
                            @Override
                            public void run() {
                                MainApplication.getSickService().createOrUpdateHttp(sickInfoEntity);
                            }
                        }.start();

                    }
                });
        builder.show();
    }

    // 设置弱视状态
    @OnClick({R.id.sick_left_week_item, R.id.sick_right_week_item})
    void showWeekChangeDialog(View view) {
        // The clicked view picks which eye's index, label and entity field are used; both branches
        // share week_items.
        if (view.getId() == R.id.sick_left_week_item){
            LogUtil.i("left");
            AlertDialog.Builder builderLeft = new AlertDialog.Builder(this);
            builderLeft.setSingleChoiceItems(week_items, week_left,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only weekLeft is set on the entity, so this request changes the left
                            // eye's grade alone.
                            week_left = i;
                            dialogInterface.dismiss();
                            // 发布到服务器
                            final SickInfoEntity sickInfoEntity = new SickInfoEntity();
                            sickInfoEntity.setMid(MainApplication.getCurMember().getId());

                            leftWeekTextView.setText(week_items[week_left]);
                            sickInfoEntity.setWeekLeft(week_items[week_left]);

                            new Thread() {
                                @Override
                                public void run() {
                                    MainApplication.getSickService().createOrUpdateHttp(sickInfoEntity);
                                }
                            }.start();

                        }
                    });
            builderLeft.show();
        } else if (view.getId() == R.id.sick_right_week_item) {
            LogUtil.i("right");
            AlertDialog.Builder builderRight = new AlertDialog.Builder(this);
            builderRight.setSingleChoiceItems(week_items, week_right,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Right-eye counterpart of the left branch, writing week_right and
                            // weekRight.
                            week_right = i;
                            dialogInterface.dismiss();
                            // 发布到服务器
                            final SickInfoEntity sickInfoEntity = new SickInfoEntity();
                            sickInfoEntity.setMid(MainApplication.getCurMember().getId());

                            rightWeekTextView.setText(week_items[week_right]);
                            sickInfoEntity.setWeekRight(week_items[week_right]);

                            new Thread() {
                                @Override
                                public void run() {
                                    MainApplication.getSickService().createOrUpdateHttp(sickInfoEntity);
                                }
                            }.start();

                        }
                    });
            builderRight.show();
        }



    }

    /**
     * Linear search for the exact text; it returns 0 when the value is absent, null, or when items
     * is null or empty. For example, a value equal to items[2] gives 2, and an unknown string
     * gives 0, so the dialog then preselects the first option.
     */
    private int getIndexByValue(String[] items, String value) {
        if (items != null && items.length > 0) {
           for (int i = 0; i < items.length; i++) {
               if (items[i].equals(value)) {
                   return i;
               }
           }
        }
        return 0;
    }

    // 设置家族史
    @OnClick(R.id.family_history_item)
    void showFamilyHitoryChangeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Same flow as the other sick dialogs, sending only mid and familyHistory.
        builder.setSingleChoiceItems(family_history_items, family_history,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        family_history = i;
                        dialogInterface.dismiss();
                        // 发布到服务器
                        final SickInfoEntity sickInfoEntity = new SickInfoEntity();
                        sickInfoEntity.setMid(MainApplication.getCurMember().getId());

                        familyHistoryTextView.setText(family_history_items[family_history]);
                        sickInfoEntity.setFamilyHistory(family_history_items[family_history]);



                        new Thread() {
                            @Override
                            public void run() {
                                MainApplication.getSickService().createOrUpdateHttp(sickInfoEntity);
                            }
                        }.start();

                    }
                });
        builder.show();
    }

    /**
     * The sign of the parsed integer picks one of three texts, and the magnitude is appended for
     * nonzero values: "-3" gives the negative-value label followed by 3, "2" gives the
     * positive-value label followed by 2, and "0" gives the zero label with no number.
     */
    private void updateAMText(TextView textView, String value) {
        int amI = Integer.parseInt(value);
        if (amI == 0) {
            textView.setText("正常");
        } else if (amI < 0) {
            textView.setText("近视 " + Math.abs(amI));
        } else if (amI > 0) {
            textView.setText("远视 " + Math.abs(amI));
        }
    }

    // 获取AM类型字符串
    private String getAMType(int amItem) {
        // Maps the sign of the value to one of the three BizConsts.Sight constants, using the same
        // zero/negative/positive split as updateAMText.
        if (amItem == 0) {
            return BizConsts.Sight.NORMAL;
        } else if (amItem < 0) {
            return BizConsts.Sight.SHORT;
        } else {
            return BizConsts.Sight.FAR;
        }
    }

}
