/*
 * Drives the wallet, withdrawal, bank card, news, banner, coupon and policy screens of the driver
 * app through the inherited host. Each test seeds the store directly with balances, bank cards,
 * cars or a pay password, then opens a screen by intent or through the home drawer. It checks list
 * sizes, on-screen text and toasts, and compares the store's balance and card records after each
 * action. Two helpers, ownerWithCard and withdrawal, build the starting account and the route that
 * the withdrawal tests share.
 */
package com.renvotor.armourgangdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import armourgang.server.Store;

import com.renvotor.armourgangdriver.activity.AddBankCardAct;
import com.renvotor.armourgangdriver.activity.BalanceAct;
import com.renvotor.armourgangdriver.activity.BalanceListAct;
import com.renvotor.armourgangdriver.activity.BalanceTXAct;
import com.renvotor.armourgangdriver.activity.BankCardListAct;
import com.renvotor.armourgangdriver.activity.BaoDanAct;
import com.renvotor.armourgangdriver.activity.MainAct;
import com.renvotor.armourgangdriver.activity.MainCarADAct;
import com.renvotor.armourgangdriver.activity.MyCouponAct;
import com.renvotor.armourgangdriver.activity.MyOrdersAct;
import com.renvotor.armourgangdriver.activity.NewsListAct;
import com.renvotor.armourgangdriver.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Balance, details, withdrawal, bank cards, news, banners, coupons, policies.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest extends JobsTest {

    /**
     * Counts the rows the adapter holds in the top activity's list, not just the rows laid out on
     * screen. The paging tests depend on this difference.
     */
    private int rows(int listId) {
        return ((RecyclerView) host.top().findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Returns the current text of a TextView in the top activity.
     */
    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** An owner with a balance, a bank card and a pay password, as the withdrawal starts from. */
    private Store.Rec ownerWithCard(String phone) {
        // A balance of 300 and a card number ending in 7890 give the label 工商银行(7890) on the
        // withdrawal screen. The stored MD5 of 123456 matches what host.payPassword types in the
        // withdrawal tests.
        Store.Rec owner = owner(phone);
        store.addBalance(owner.i("id"), 300, "订单收入");
        store.addBank(owner.i("id"), "张三", "6222021234567890", "13900002999", "二七支行", "工商银行");
        store.payPasswordInstall(owner.i("id"), StringUtils.md5("123456"));
        return owner;
    }

    /** The withdrawal screen, from the wallet in the owner's home drawer. */
    private void withdrawal() {
        // Reaches the withdrawal screen through 我的钱包 (my wallet) and then ll_tx, checking the
        // activity at each step.
        host.start(new Intent(app, MainAct.class));
        host.drawer("我的钱包");
        assertTrue(host.top() instanceof BalanceAct);
        host.click(R.id.ll_tx);
        assertTrue(host.top() instanceof BalanceTXAct);
    }

    @Test
    public void theWalletShowsTheBalance() {
        Store.Rec owner = owner("13900001951");
        // The test expects the balance 1250.5 to appear as 1250.5, without a trailing zero.
        store.addBalance(owner.i("id"), 1250.5, "订单收入");
        host.start(new Intent(app, BalanceAct.class));
        assertEquals("1250.5", text(R.id.tv_balance));
    }

    @Test
    public void theDetailsComePageByPage() {
        Store.Rec owner = owner("13900002001");
        // Twelve entries with amounts from 1 to 12 fill the first page with 10 rows. Scrolling to
        // row 9 and then pulling up loads the remaining 2 rows, for 12 in all.
        for (int i = 0; i < 12; i++) store.addBalance(owner.i("id"), i + 1, "订单收入");
        host.start(new Intent(app, BalanceListAct.class));
        assertEquals(10, rows(R.id.recycle_view));
        host.row(R.id.recycle_view, 9);
        host.pull(host.top().findViewById(R.id.refresh_recycler), true);
        assertEquals(12, rows(R.id.recycle_view));
    }

    @Test
    public void aWithdrawalTakesThePayPasswordAndLowersTheBalance() {
        // Withdrawing 100.5 from 300 should leave 199.5, both in the store and on the BalanceAct
        // screen that the app returns to.
        Store.Rec owner = ownerWithCard("13900002101");
        withdrawal();
        assertEquals("工商银行(7890)", text(R.id.tv_bankcard));
        host.type(R.id.edit_tx_balance, "100.5");
        host.click(R.id.tv_tixian);
        host.payPassword("123456");
        assertTrue(host.top() instanceof BalanceAct);
        assertEquals(199.5, store.balance(owner.i("id")), 1e-9);
        assertEquals("199.5", text(R.id.tv_balance));
        assertUnlogged("payPassword");
    }

    @Test
    public void aBankCardIsAddedFromTheWithdrawalScreen() {
        Store.Rec owner = owner("13900002201");
        // The screen is started with a balance of 0 and no card, so it shows 请选择账户 (choose an
        // account). The dialog's submit button opens AddBankCardAct. After saving, the label is
        // the typed bank name plus the last four digits, 1111, and the store holds exactly one
        // card.
        Intent intent = new Intent(app, BalanceTXAct.class);
        intent.putExtra("balance", 0f);
        host.start(intent);
        assertEquals("请选择账户", text(R.id.tv_bankcard));
        host.click(R.id.tv_bankcard);
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvBalanceTxPopSubmit));
        assertTrue(host.top() instanceof AddBankCardAct);
        host.type(R.id.edit_name, "张三");
        host.type(R.id.edit_bank_no, "6222021234561111");
        host.type(R.id.edit_bank_phone, "13900002202");
        host.type(R.id.edit_bank_Type, "二七支行");
        host.type(R.id.edit_bank_TypeName, "建设银行");
        host.click(R.id.tv_add);
        assertTrue(host.top() instanceof BalanceTXAct);
        assertEquals("建设银行(1111)", text(R.id.tv_bankcard));
        assertEquals(1, store.getBankList(owner.i("id")).size());
        assertUnlogged("bankAccount");
    }

    @Test
    public void aBankCardIsDeletedFromTheCardList() {
        // Starts with the one card from ownerWithCard. Confirming the delete dialog empties the
        // list. On going back, the withdrawal screen shows no chosen account again, and the store
        // has no cards left.
        Store.Rec owner = ownerWithCard("13900002301");
        Intent intent = new Intent(app, BalanceTXAct.class);
        intent.putExtra("balance", 300f);
        host.start(intent);
        host.click(R.id.same_right_title);
        assertTrue(host.top() instanceof BankCardListAct);
        assertEquals(1, rows(R.id.recycle_view));
        host.click(host.row(R.id.recycle_view, 0));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        assertEquals(0, rows(R.id.recycle_view));
        host.click(R.id.ll_back);
        assertTrue(host.top() instanceof BalanceTXAct);
        assertEquals("请选择账户", text(R.id.tv_bankcard));
        assertTrue(store.getBankList(owner.i("id")).isEmpty());
    }

    @Test
    public void activityNewsAndMyMessages() {
        // The activity news list has one row. tv_news switches to my messages, which also has one
        // row, and the test checks that one of the shown texts contains 欢迎使用 (welcome).
        owner("13900002401");
        host.start(new Intent(app, NewsListAct.class));
        assertEquals(1, rows(R.id.recycle_view));
        host.click(R.id.tv_news);
        assertEquals(1, rows(R.id.recycle_view));
        assertTrue(AppHost.texts(host.top().getWindow().getDecorView()).contains("欢迎使用"));
    }

    @Test
    public void theNewcomerBannerOpensTheWelfarePage() {
        // The banner pages live in a RecyclerView inside the banner view, and there is only one
        // page. The image loads asynchronously, so the test waits for a drawable before drawing
        // the page into a bitmap and comparing its centre pixel with the expected colour. Tapping
        // the page opens MainCarADAct with the title 新人福利.
        owner("13900002501");
        Intent intent = new Intent(app, MyOrdersAct.class);
        intent.putExtra("orderType", 1);
        host.start(intent);
        RecyclerView pages = AppHost.findFirst(host.top().findViewById(R.id.banner), RecyclerView.class);
        assertEquals(1, pages.getAdapter().getItemCount());
        ImageView page = (ImageView) pages.getChildAt(0);
        assertTrue(host.waitFor(() -> page.getDrawable() != null));
        Bitmap shown = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shown));
        assertTrue(AppHost.sameColour(0x2F6FB5, shown.getPixel(page.getWidth() / 2, page.getHeight() / 2)));
        host.click(page);
        assertTrue(host.top() instanceof MainCarADAct);
        assertEquals("新人福利", text(R.id.same_top_title));
    }

    @Test
    public void theNewUserCouponPopsUpAndIsListed() {
        // Tapping tv_user on the home screen must show the coupon dialog. Its look button opens
        // MyCouponAct, which lists a single coupon showing ¥50.
        owner("13900002601");
        host.start(new Intent(app, MainAct.class));
        host.click(R.id.tv_user);
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon.isShowing());
        host.click(coupon.findViewById(R.id.iv_coupon_look));
        assertTrue(host.top() instanceof MyCouponAct);
        assertEquals(1, rows(R.id.recycle_view));
        assertTrue(AppHost.texts(host.top().getWindow().getDecorView()).contains("¥50"));
    }

    @Test
    public void myPoliciesShowEachCarsInsurancePaper() {
        // saveCar returns the new car's id as text, which is why it is parsed. Only the first car
        // is given a vehicleInsuranceImg, so the policy list must hold exactly one row, showing
        // that car's plate 豫A27000.
        Store.Rec owner = owner("13900002701");
        int carId = Integer.parseInt(store.saveCar(owner.i("id"), 1, 11, "豫A27000", "13900002702"));
        store.saveCar(owner.i("id"), 1, 12, "豫A27001", "13900002703");
        store.saveCarImgs(carId, java.util.Collections.singletonMap("vehicleInsuranceImg", "policy.jpg"));
        host.start(new Intent(app, BaoDanAct.class));
        assertEquals(1, rows(R.id.recycle_view));
        List<String> texts = AppHost.texts(host.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("豫A27000")));
    }

    @Test
    public void withdrawalChecksTheAmountAndTheServerChecksThePayPassword() {
        // Asking for 500 against a balance of 300 is refused on the device with 当前可提现金额不足 (not
        // enough to withdraw). Typing 12a leaves only 12 in the field. The wrong pay password
        // 000000 is then refused with 支付密码错误, and the store balance stays at 300.
        Store.Rec owner = ownerWithCard("13900002851");
        withdrawal();
        host.type(R.id.edit_tx_balance, "500");
        host.click(R.id.tv_tixian);
        assertEquals("当前可提现金额不足", AppHost.toast());
        host.type(R.id.edit_tx_balance, "12a");
        assertEquals("12", text(R.id.edit_tx_balance));
        host.click(R.id.tv_tixian);
        host.payPassword("000000");
        assertEquals("支付密码错误", AppHost.toast());
        assertEquals(300, store.balance(owner.i("id")), 1e-9);
    }
}
