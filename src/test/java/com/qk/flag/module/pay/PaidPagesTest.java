/*
 * Drives the paid screens end to end against the in-process HTTP server held by the rule, checking
 * both what each page shows and what the server records. Every test logs in first, builds the
 * screen under test with Robolectric, and waits with waitFor for the asynchronous loads to land
 * before it asserts. The next screen a page starts is read with nextStarted, or for the payment
 * control by draining the page's started-for-result queue. The payment control's outcome comes
 * from the static result set on UPPayAssistEx, which tearDown clears after each test. Counts from
 * server.count show which requests went out, and server.users shows what was actually granted.
 */
package com.qk.flag.module.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.TestMyApplication;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.report.ReportUserActivity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.HttpStandIn;
import unnamed.AppHooks;
import unnamed.CommonOtherHelper;
import unnamed.SvipDialog;

import static com.qk.flag.StandInRule.nextStarted;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H7, the paid pages: the wallet shows the server's balance, opens the charge page with its
 * products and refreshes on return; the SVIP prompt leads to the VIP center, whose purchase goes to
 * the payment control and stays unbought while the billing stand-in answers unpaid, whatever the
 * client claims; the fans-club buy page spends gold, or sends one to charge; a report needs a
 * reason before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class)
public class PaidPagesTest {
    /**
     * Seeded user ids: the wallet test changes ANCHOR's gold after logging in with its phone, and
     * the SVIP and fans-club tests read FAN's state, so each id must match the account its test
     * logs into.
     */
    static final long ANCHOR = 20001, FAN = 20002;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;

    @After
    public void tearDown() {
        // The pay result is set statically, so a "success" left by the SVIP test would make later
        // payments succeed; resetting it keeps every test starting from the unpaid answer.
        UPPayAssistEx.setPayResult(null);
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if the
     * page has no such view.
     */
    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Hands the payment control's answer (as the billing stand-in gives it) back to the page. */
    static void payThroughTheControl(Activity page) {
        // the control is the next PayActivity started for a result (screens started before it are
        // passed over)
        ShadowActivity.IntentForResult[] payControl = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda keep the match between polls. Each poll drains
        // started-for-result intents until a PayActivity turns up, so screens started earlier are
        // consumed and lost to later nextStarted calls.
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            while (payControl[0] == null && (next = shadowOf(page).getNextStartedActivityForResult()) != null) {
                if (PayActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    payControl[0] = next;
                }
            }
            return payControl[0] != null;
        });
        ShadowActivity.IntentForResult started = payControl[0];
        // The control runs its full setup from the page's own intent, so its result code and
        // result intent are whatever it sets while starting up under the current static pay
        // result.
        Activity control = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        // Delivering the result through the page's shadow routes it to the page's
        // onActivityResult, just as the real control would on finishing.
        shadowOf(page).receiveResult(started.intent, shadowOf(control).getResultCode(), shadowOf(control).getResultIntent());
    }

    @Test
    public void theWalletShowsTheBalanceAndRefreshesOnReturn() {
        server = standIn.server;
        standIn.login("13800000001");
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = controller.get();
        // The gold value is loaded asynchronously, so the test waits for the server's 500 before
        // it checks the diamond count, which is then already loaded.
        waitFor(() -> "500".equals(text(wallet, R.id.tv_wallet_gold)));
        assertEquals("0", text(wallet, R.id.tv_wallet_diamond));

        wallet.findViewById(R.id.tv_wallet_charge).performClick();
        Intent charge = nextStarted(wallet);
        assertEquals(ChargeActivity.class.getName(), charge.getComponent().getClassName());
        // the charge page lists the products with the balance, the first one chosen
        ChargeActivity chargePage = Robolectric.buildActivity(ChargeActivity.class, charge).setup().get();
        // The product list arrives asynchronously, and the first product counts as chosen once
        // selected is non-null; only then are the balance and the price text final.
        waitFor(() -> chargePage.selected != null);
        assertEquals("500", chargePage.binding.balanceText.getText().toString());
        assertEquals("¥6", chargePage.binding.amountText.getText().toString());

        // gold changed while away (a gift received elsewhere): shown on return
        server.users.get(ANCHOR).gold = 560;
        // Walking the wallet back through restart, start and resume is the only way the new gold
        // can appear here, because no other reload is triggered after the server value changes.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> "560".equals(text(wallet, R.id.tv_wallet_gold)));
    }

    @Test
    public void theSvipPromptLeadsToTheVipCenterWhichStaysUnboughtUntilPaid() {
        server = standIn.server;
        standIn.login("13800000002");
        // The app hooks are registered before the action is dispatched, since the prompt below is
        // expected to come from that dispatch.
        AppHooks.registerAll();
        MyActivity host = Robolectric.buildActivity(MyActivity.class).setup().get();
        CommonOtherHelper.dispatchAction(host, "开通SVIP即可隐身访问", "profile");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof SvipDialog && prompt.isShowing());
        assertEquals("开通SVIP即可隐身访问", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        prompt.findViewById(R.id.v_ok).performClick();
        Intent center = nextStarted(host);
        assertEquals(SvipCenterActivity.class.getName(), center.getComponent().getClassName());

        SvipCenterActivity page = Robolectric.buildActivity(SvipCenterActivity.class, center).setup().get();
        // The buy label carries the server's price, so its text appearing also means the page's
        // data has loaded.
        waitFor(() -> "开通SVIP ¥30".equals(page.buyView.getText().toString()));
        assertEquals("未开通 SVIP", page.stateView.getText().toString());
        // The privilege grid must have exactly four entries.
        assertEquals(4, ((GridView) page.findViewById(R.id.gv_svip_privilege)).getAdapter().getCount());

        // the billing stand-in answers unpaid: nothing is bought
        page.buyView.performClick();
        payThroughTheControl(page);
        // Exactly one order is created for the click, and because the control answers unpaid, no
        // confirm request is made and the server's svip flag stays 0.
        assertEquals(1, server.count("pay/create_order"));
        assertEquals(0, server.count("pay/confirm_order"));
        assertEquals(0, server.users.get(FAN).svip);
        assertEquals("未开通 SVIP", page.stateView.getText().toString());
        // a client that claims the unpaid order paid gets nothing
        page.payHelper.confirm("success");
        waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.users.get(FAN).svip);

        // only when the test has the control pay
        UPPayAssistEx.setPayResult("success");
        page.buyView.performClick();
        payThroughTheControl(page);
        waitFor(() -> "SVIP 已开通".equals(page.stateView.getText().toString()));
        assertEquals(1, server.users.get(FAN).svip);
        // Two confirms in total: one from the forged claim above and one from the paid run here,
        // so only the second was honoured.
        assertEquals(2, server.count("pay/confirm_order"));
        // Once bought, the label switches from open to renew at the same price.
        assertEquals("续费SVIP ¥30", page.buyView.getText().toString());
    }

    @Test
    public void theFansClubIsBoughtWithGoldOrSendsOneToCharge() {
        server = standIn.server;
        standIn.login("13800000002");
        // The anchor and room are passed as long extras; the page reads the anchor's name and the
        // fan's tiers from the server using them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DhfanBuyActivity.class)
                .putExtra("anchor_uid", ANCHOR).putExtra("room_id", 9001L);
        DhfanBuyActivity page = Robolectric.buildActivity(DhfanBuyActivity.class, intent).setup().get();
        waitFor(() -> page.selected != null);
        assertEquals("小鹿主播", text(page, R.id.tv_name));
        assertEquals("未加入粉丝团", text(page, R.id.tv_dhfan_buy_des));
        RecyclerView tiers = page.findViewById(R.id.rv_dhfan_price);
        // Tier rows exist only after the list is laid out and bound, so the test waits for the
        // second holder before clicking it.
        waitFor(() -> tiers.findViewHolderForAdapterPosition(1) != null);

        // 900 gold for 90 days is more than the 300 there are
        tiers.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("90天", page.selected.name);
        page.findViewById(R.id.tv_dhfan_buy).performClick();
        Intent charge = nextStarted(page);
        assertEquals(ChargeActivity.class.getName(), charge.getComponent().getClassName());
        // With too little gold the page opens the charge screen and sends nothing that spends, so
        // the fan still has all 300 gold.
        assertEquals(300, server.users.get(FAN).gold);

        // The first tier must cost exactly the 300 the fan holds: buying it leaves 0 gold, and the
        // page finishes with RESULT_OK.
        tiers.findViewHolderForAdapterPosition(0).itemView.performClick();
        page.findViewById(R.id.tv_dhfan_buy).performClick();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(0, server.users.get(FAN).gold);
        // After the purchase the fan's entry for ANCHOR holds 1.
        assertEquals(1, (int) server.users.get(FAN).dhfans.get(ANCHOR));
    }

    @Test
    public void aReportWithoutAReasonSendsNothing() {
        server = standIn.server;
        standIn.login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportUserActivity.class)
                .putExtra("uid", ANCHOR).putExtra("name", "小鹿主播");
        ReportUserActivity page = Robolectric.buildActivity(ReportUserActivity.class, intent).setup().get();
        assertEquals("小鹿主播", text(page, R.id.tv_name));
        // With no reason picked, submit only shows the prompt toast: no report request is counted
        // and the page stays open.
        page.findViewById(R.id.tv_report_submit).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("report/user"));
        assertTrue(!page.isFinishing());
    }
}
