package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeTabsSwitchAndBackTwiceExits() throws Exception {
        MainActivity main = Flow.startApp();
        Flow.idle(500);
        assertEquals("模板相机", main.homeFragment.tv_app_name.getText().toString());
        assertTrue(main.homeFragment.isVisible());

        main.findViewById(R.id.rl_main_two).performClick();
        Flow.idle(600);
        assertTrue(main.tabTwoFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        assertTrue(main.rbt_main_two.isChecked());
        assertFalse(main.rbt_main_home.isChecked());
        assertEquals(View.VISIBLE, main.v_tap_two.getVisibility());
        assertEquals(View.INVISIBLE, main.v_tap_home.getVisibility());

        main.findViewById(R.id.rl_main_setting).performClick();
        Flow.idle(600);
        assertTrue(main.settingFragment.isVisible());
        assertFalse(main.tabTwoFragment.isVisible());
        assertTrue(main.rbt_main_setting.isChecked());
        assertEquals(View.VISIBLE, main.v_tap_setting.getVisibility());
        assertEquals(View.INVISIBLE, main.v_tap_two.getVisibility());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.press_exit_again), Flow.toast());
        assertFalse(main.isFinishing());
        Flow.idle(1000);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
