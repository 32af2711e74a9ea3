/*
 * Shows a fixed list of habit records: initAry builds five sample maps with identical text, and a
 * SimpleAdapter copies each map's date, type and remark values into the three text views of a row.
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
 * 习惯
 */
public class HabitListActivity extends Activity {

    private ListView listView;
    private SimpleAdapter simpleAdapter;
    private List<Map<String, String>> list;

    /**
     * Each map also gets its loop index as "id", which the adapter does not bind; only date, type
     * and remark are shown.
     */
    private void initAry() {
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(i));
            map.put("date", "2015-04-02");
            map.put("type", "熬夜/抽烟/喝酒");
            map.put("remark", "左眼不适去检查");
            list.add(map);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habit_list);
        listView = (ListView) findViewById(R.id.habit_list_view);
        initAry();

        // The key array and the view-id array pair up by position, so reordering one means
        // reordering the other.
        simpleAdapter = new SimpleAdapter(this, list, R.layout.layout_habit_list_item,
                new String[]{"date", "type", "remark"},
                new int[]{R.id.habit_item_date, R.id.habit_item_type, R.id.habit_item_remark});
        listView.setAdapter(simpleAdapter);
    }
}
