/*
 * Shows a page whose only interaction is a back button. Its sole set-up step is the status-bar
 * spacing on iv_screen.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class RenameActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;


    @Override
    public int getLayout() {
        return R.layout.activity_rename;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Taps that isFastClick reports as too quick are ignored, so a double tap on back cannot
        // finish the screen twice.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
