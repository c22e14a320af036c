/*
 * Drives the wallet screens through Robolectric against a test server, with each test signed in as
 * one account and expecting a starting balance of 10000.00. The wallet is reached from the Me tab,
 * and recharge from the wallet's action. Assertions cover both what the screens show and what the
 * server stored, which is read through Backend. The tests cover the shown balance, history after a
 * purchase, offline behaviour, the help page, recharge amount checks, an unpaid recharge and
 * WeChat's pay answers.
 */
package com.cydelix.yml.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.Backend;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseWebViewActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Wallet balance, recharge (the pay clients answer unpaid, WeChat's answer comes back), balance history. */
public class WalletTest extends AppTestBase {
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        // Wraps the same server the app talks to, so tests can read stored records such as
        // recharges and users without going through any screen.
        backend = new Backend(server);
        login("13800000001");
        fund("1");
    }

    private WalletActivity openWallet() throws Exception {
        // Row index 5 is expected to open the wallet; the assertion message prints whatever
        // activity did open, so a reordered Me tab shows up plainly.
        Activity wallet = MeTab.open(this).row(5);
        assertTrue(String.valueOf(wallet), wallet instanceof WalletActivity);
        return (WalletActivity) wallet;
    }

    private RechargeActivity openRecharge(String amount) throws Exception {
        // click returns the activity that the tap started, which here must be the recharge screen.
        RechargeActivity recharge = (RechargeActivity) click(openWallet().findViewById(R.id.recharge_action));
        ((EditText) recharge.findViewById(R.id.amount_input)).setText(amount);
        return recharge;
    }

    @Test
    public void meWalletRowShowsTheServerBalance() throws Exception {
        assertEquals("10000.00", openWallet().balanceText.getText().toString());
    }

    @Test
    public void balanceHistoryListsAPaymentAndTheWalletReloadsOnReturn() throws Exception {
        WalletActivity wallet = openWallet();
        // The purchase is made after the wallet has loaded, so the wallet still shows the old
        // balance until it is opened again.
        buy("3003", "3");

        BalanceDetailActivity detail = (BalanceDetailActivity) click(wallet.findViewById(R.id.wallet_action));
        assertEquals(1, detail.adapter.getDataCount());
        View row = detail.recyclerView.findViewHolderForLayoutPosition(0).itemView;
        // The payment appears as a negative amount; 10000.00 - 680.00 gives the 9320.00 asserted
        // after reopening.
        assertEquals("-680.00", ((TextView) row.findViewById(R.id.balance_detail_money)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.balance_detail_remark)).getText().toString().startsWith("支付订单"));

        detail.onBackPressed();
        // Closing the launcher and opening the wallet anew makes the balance load again rather
        // than reusing the earlier screen.
        launcher.close();
        assertEquals("9320.00", openWallet().balanceText.getText().toString());
    }

    @Test
    public void offlineNeitherBalanceNorHistoryIsAsked() throws Exception {
        MeTab me = MeTab.open(this);
        // Going offline after the Me tab is up but before the row is tapped means only the
        // wallet's own requests meet the missing network.
        goOffline();
        WalletActivity wallet = (WalletActivity) me.row(5);
        assertFalse(wallet.balanceText.getText().toString().contains("10000"));
        assertEquals("网络不可用，请检查网络设置", toast());

        BalanceDetailActivity detail = (BalanceDetailActivity) click(wallet.findViewById(R.id.wallet_action));
        // The empty-state text lives inside the recycler view, so it is looked up there and not on
        // the activity.
        TextView empty = detail.recyclerView.findViewById(R.id.customempty_text);
        assertEquals("当前网络未连接", empty.getText().toString());
    }

    @Test
    public void walletHelpOpensTheWebView() throws Exception {
        assertTrue(click(openWallet().findViewById(R.id.help_action)) instanceof BaseWebViewActivity);
    }

    @Test
    public void anAmountThatIsEmptyOrNotPositiveIsRefused() throws Exception {
        RechargeActivity recharge = openRecharge("");
        click(recharge.findViewById(R.id.submit));
        assertEquals("请输入充值金额", toast());
        ((EditText) recharge.findViewById(R.id.amount_input)).setText("0");
        click(recharge.findViewById(R.id.submit));
        assertEquals("请输入充值金额", toast());
        ((EditText) recharge.findViewById(R.id.amount_input)).setText(".");
        click(recharge.findViewById(R.id.submit));
        assertEquals("请输入充值金额", toast());
        // No recharge order exists, so every refusal happened before any request reached the
        // server.
        assertTrue(backend.list("recharges").isEmpty());
    }

    @Test
    public void anUnpaidRechargeIsNotCredited() throws Exception {
        RechargeActivity recharge = openRecharge("100");
        click(recharge.findViewById(R.id.alipay));
        click(recharge.findViewById(R.id.submit));
        List<JSONObject> orders = backend.list("recharges");
        assertEquals(1, orders.size());
        // Choosing Alipay is recorded as pay_type "2"; the WeChat test below expects "1".
        assertEquals("2", orders.get(0).getString("pay_type"));

        // The pay status is asked again three times, three seconds apart; the balance stays as it was.
        run(12000);
        // Nothing marks the order paid, so the stored balance is unchanged after the polling ends.
        assertEquals("10000.00", backend.user("1").getString("balance"));
    }

    /** Starts the pay alias with WeChat's pay answer, as the WeChat app does once a pay ends. */
    private void answerFromWechat(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp", sender = "com.tencent.mm";
        int sdkVersion = 638058496;
        ComponentName alias = new ComponentName(context(), "com.belreren.customer.wxapi.WXPayEntryActivity");
        // The intent is aimed at the activity that the alias points to, found through the package
        // manager, so the answer reaches the same screen that Android would route to for the
        // alias.
        Intent intent = new Intent().putExtras(extras)
                .setClassName(context(), context().getPackageManager().getActivityInfo(alias, 0).targetActivity)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", sender)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, sender))
                .putExtra("_wxapi_command_type", 5);
        launcher.start(intent);
        // Gives the started activity time to handle the answer before the caller checks toasts or
        // dialogs.
        run(500);
    }

    @Test
    public void wechatsPayAnswerReachesTheRechargeScreen() throws Exception {
        RechargeActivity recharge = openRecharge("100");
        click(recharge.findViewById(R.id.wechat_pay));
        click(recharge.findViewById(R.id.submit));
        // No WeChat app exists in the test, yet the order is already stored, so the later answers
        // can refer to it.
        assertEquals("请先安装微信", toast());
        assertEquals("1", backend.list("recharges").get(0).getString("pay_type"));

        answerFromWechat(-2);
        // Error code -2 is a cancelled pay and shows only a toast; code 0, sent next, starts the
        // server check.
        assertEquals("支付已取消", toast());
        answerFromWechat(0);
        // A paid answer asks the server whether the order is paid.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在查询支付结果…", shadowOf(wait).getMessage().toString());
    }
}
