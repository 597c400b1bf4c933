/*
 * Tests of secondary pages opened directly with Robolectric: the precautions, rename and long
 * image pages each have to close from their back button. Two card fragments are hosted in a rename
 * page, and their taps must log one event per card under the "AppConfig" tag. Both static click
 * times are reset before each test.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.copy.tab3fragment.FragmentC8;
import com.vr9.cv62.tvl.copy.tab3fragment.FragmentC9;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SidePagesTest {

    @Before
    public void freshClicks() {
        BaseActivity.lastClickTime = 0;
        BaseFragment.lastClickTime = 0;
    }

    static <T extends Activity> T open(Class<T> page, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        Flow.idle(600);
        return activity;
    }

    /**
     * The back click is followed by idling the looper, so any finish the click posted has run
     * before isFinishing is checked.
     */
    static void backCloses(Activity page) {
        page.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void precautionsShowsCopyrightUnderTheSpacer() throws Exception {
        PrecautionsActivity page = open(PrecautionsActivity.class, null);
        assertEquals("Copyright © Example Studio", page.tv_copyright.getText().toString());
        assertTrue(page.iv_screen.getHeight() > 0);
        assertTrue(page.tv_copyright.getTop() >= page.iv_screen.getBottom());
        backCloses(page);
    }

    @Test
    public void renameOpensAndCloses() throws Exception {
        backCloses(open(RenameActivity.class, null));
    }

    @Test
    public void longImageKeepsItsAspectRatio() throws Exception {
        // The width and height extras, 100 and 300, become the "100:300" dimension ratio.
        Intent intent = new Intent().putExtra("src", R.mipmap.ic_launcher_round).putExtra("width", 100).putExtra("height", 300);
        EveryDayLongActivity page = open(EveryDayLongActivity.class, intent);
        assertNotNull(page.iv_src.getDrawable());
        assertEquals("100:300", ((ConstraintLayout.LayoutParams) page.iv_src.getLayoutParams()).dimensionRatio);
        // The delta of 1 allows for rounding: a width of 100 gives a height of 300 give or take
        // one.
        assertEquals(page.iv_src.getWidth() * 3, page.iv_src.getHeight(), 1);
        backCloses(page);
    }

    static List<String> tapCards(BaseFragment cards, int... ids) throws InterruptedException {
        // The rename page serves only as a host, and commitNow attaches the cards at once so their
        // views can be looked up.
        RenameActivity host = Robolectric.buildActivity(RenameActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cards).commitNow();
        Flow.idle(600);
        for (int id : ids) {
            // Each card is tapped twice, 100 ms of looper time apart, and the expected lists hold
            // one entry per card, so the quick second tap must log nothing.
            cards.requireView().findViewById(id).performClick();
            Flow.idle(100);
            cards.requireView().findViewById(id).performClick();
            Flow.idle(100);
            Thread.sleep(500);
        }
        List<String> events = new ArrayList<>();
        // Collects every message logged under "AppConfig" during the test, in order, including any
        // logged while the host started.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppConfig")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void threeCardsReportOneEventATap() throws Exception {
        assertEquals(List.of("点击功能1", "点击功能2", "点击功能3"),
                tapCards(new FragmentC8(), R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three));
    }

    @Test
    public void twoCardsReportOneEventATap() throws Exception {
        assertEquals(List.of("点击功能1", "点击功能2"), tapCards(new FragmentC9(), R.id.cl_function_one, R.id.cl_function_two));
    }
}
