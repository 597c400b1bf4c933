// Stand-in for the maker's SDK base activity (not served by any registry): it lays out the page,
// binds it with ButterKnife and runs the page's hooks in the SDK's order. No swipe-back gesture.
package com.bafenyi.zh.bafenyilib.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BFYBaseActivity extends AppCompatActivity {
    public boolean swipeBackEnable = true;

    public abstract int getBaseLayout();

    public abstract void onPrepareCreate();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void initAnylayerShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        ButterKnife.bind(this);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public View getSwipeBackLayout() {
        return findViewById(android.R.id.content);
    }

    public void setBarForWhite() {
        ImmersionBar.with(this).statusBarColorInt(Color.WHITE).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }
}
