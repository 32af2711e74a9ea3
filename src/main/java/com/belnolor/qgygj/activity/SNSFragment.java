/*
 * Inflates the fragment_sns layout and binds it with ButterKnife; onClick only writes the clicked
 * view's id to the log.
 */
package com.belnolor.qgygj.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.util.LogUtil;

/**
 * 社区Fragment
 */
public class SNSFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_sns, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onClick(View view) {
        LogUtil.i("SNSFragment onClick " + view.getId());
    }
}
