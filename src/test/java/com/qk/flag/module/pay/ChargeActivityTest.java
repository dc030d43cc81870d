package com.qk.flag.module.pay;

import android.app.Activity;
import android.content.Intent;

import com.qk.flag.StandInRule;
import com.qk.flag.R;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.HttpStandIn;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * H7: a charge goes to the payment control; the stand-in answers unpaid, so no gold is added and
 * no order is confirmed. Only when a test sets the control to pay does the order add its gold.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {
    static final long UID = 20001;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;

    @Before
    public void setUp() {
        server = standIn.server;
        standIn.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        UPPayAssistEx.setPayResult(null);
    }

    /** Clicks "立即充值" and hands the payment control's answer back to the page. */
    void charge(ChargeActivity page) throws Exception {
        int orders = server.count("pay/create_order");
        page.findViewById(R.id.ok_text).performClick();
        waitFor(() -> server.count("pay/create_order") == orders + 1);
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        Activity control = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        shadowOf(page).receiveResult(started.intent, shadowOf(control).getResultCode(), shadowOf(control).getResultIntent());
    }

    @Test
    public void chargeAnswersUnpaidUnlessTheControlPays() throws Exception {
        long gold = server.users.get(UID).gold;
        ChargeActivity page = Robolectric.buildActivity(ChargeActivity.class,
                new Intent().putExtra("stats_from_page", "test")).setup().get();
        waitFor(() -> page.selected != null);
        assertEquals(String.valueOf(gold), page.binding.balanceText.getText().toString());
        assertEquals("¥6", page.binding.amountText.getText().toString());

        charge(page);
        Thread.sleep(200);
        waitFor(() -> true);
        assertEquals(0, server.count("pay/confirm_order"));
        assertEquals(gold, server.users.get(UID).gold);

        UPPayAssistEx.setPayResult("success");
        charge(page);
        waitFor(() -> page.binding.balanceText.getText().toString().equals(String.valueOf(gold + 60)));
        assertEquals(gold + 60, server.users.get(UID).gold);
    }
}
