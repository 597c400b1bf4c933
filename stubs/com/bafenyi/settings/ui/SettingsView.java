// Stand-in for the maker's settings page (not served by any registry): icon, app name and version
// on the given background, a keep-alive switch that posts event 3 (on) or 2 (off), and a privacy
// policy row that marks the remote policy as read.
package com.bafenyi.settings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.vr9.cv62.tvl.util.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class SettingsView extends LinearLayout {
    public Switch keepAliveSwitch;
    public TextView privacyRow;

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void a(String appId, int iconRes, int bgColorRes, String keepAliveTitle, String keepAliveText) {
        removeAllViews();
        setBackgroundResource(bgColorRes);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        addView(icon);
        addText(AppUtils.getAppName());
        addText("V" + AppUtils.getAppVersionName());
        keepAliveSwitch = new Switch(getContext());
        keepAliveSwitch.setText(keepAliveTitle);
        keepAliveSwitch.setOnCheckedChangeListener((button, checked) ->
                EventBus.getDefault().post(new MessageEvent(checked ? 3 : 2, null)));
        addView(keepAliveSwitch);
        addText(keepAliveText);
        privacyRow = addText("隐私政策");
        privacyRow.setOnClickListener(v ->
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "")));
    }

    public TextView addText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setPadding(0, 24, 0, 24);
        addView(textView);
        return textView;
    }
}
