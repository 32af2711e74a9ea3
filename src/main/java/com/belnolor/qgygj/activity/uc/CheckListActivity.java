/*
 * Shows a list of check records: five rows built in memory, each with the same date, hospital and
 * remark and an id from 0 to 4, rendered through a SimpleAdapter into the check list item layout.
 */
package com.belnolor.qgygj.activity.uc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belnolor.qgygj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查列表
 */
public class CheckListActivity extends Activity {
    private ListView listView;
    private List<Map<String, String>> list;
    private SimpleAdapter simpleAdapter;

    private void initAry() {
        list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < 5; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", String.valueOf(i));
            map.put("date", "2015-04-02");
            map.put("hospital", "上海市第八人民医院");
            map.put("remark", "左眼不适去检查");
            list.add(map);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list);
        listView = (ListView) findViewById(R.id.check_list_view);
        initAry();
        // The key array and view-id array pair by index, so date, hospital and remark fill their
        // matching text views; the id key is bound to no view.
        simpleAdapter = new SimpleAdapter(this, list, R.layout.layout_check_list_item,
                new String[]{"date", "hospital", "remark"},
                new int[]{R.id.check_item_date, R.id.check_item_hospital, R.id.check_item_remark});
        listView.setAdapter(simpleAdapter);

    }
}
