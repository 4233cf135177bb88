/*
 * Tests the order lists and the order screens for customers and drivers, from paying and
 * cancelling through starting, finishing and rating work, tipping and calling the contact. parties
 * builds a customer with 5000 in balance and a pay password, a driver, and a third owner whose
 * approved online car the driver uses. order creates an order and calls the store's steps in
 * sequence to bring it to a given state, so tests can start anywhere in the order's life. Each
 * test then signs in the party it acts as and opens the order through its list row, the same path
 * a user takes, and checks the screen shown and the store's record.
 */
package com.renvotor.armourgangdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import armourgang.server.Store;

import com.google.android.material.tabs.TabLayout;
import com.renvotor.armourgangdriver.activity.CancelOrderActivity;
import com.renvotor.armourgangdriver.activity.MyOrdersAct;
import com.renvotor.armourgangdriver.activity.OrderDetailAct;
import com.renvotor.armourgangdriver.activity.OrderDetailActComplete;
import com.renvotor.armourgangdriver.activity.OrderReceivedActivity;
import com.renvotor.armourgangdriver.activity.OrderWaitActivity;
import com.renvotor.armourgangdriver.activity.PayAct;
import com.renvotor.armourgangdriver.activity.PayXiaoFeiAct;
import com.renvotor.armourgangdriver.activity.SureBeginWorkAct;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.OrdersByPayBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Order lists, details, and what the customer and the driver do with an order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest extends JobsTest {

    /** A customer (an owner account) and a driver whose approved car is online; phones from a base number. */
    private Store.Rec customer;
    /**
     * Set by parties for each test and shared by order and by the tests' balance checks.
     */
    private Store.Rec driver;
    private int carId;

    /**
     * Phones are "1" followed by base plus 1, 2 and 3; base 3700005100 gives 13700005101 for the
     * customer, 13700005102 for the driver and 13700005103 for the fleet owner, and the plate gets
     * base % 100000, here 豫A5100.
     */
    private void parties(long base) {
        customer = AppHost.account("1" + (base + 1), 2);
        driver = AppHost.account("1" + (base + 2), 3);
        Store.Rec fleetOwner = AppHost.account("1" + (base + 3), 2);
        // The car's driver phone is the driver account's busPhone, which ties the driver to this
        // car.
        carId = Integer.parseInt(store.saveCar(fleetOwner.i("id"), 1, 11, "豫A" + base % 100000, driver.s("busPhone")));
        store.reviewCar(carId, true, "");
        store.carUpDown(carId);
        store.addBalance(customer.i("id"), 5000, "充值");
        store.payPasswordInstall(customer.i("id"), StringUtils.md5("123456"));
    }

    /** An order the customer placed for half a shift (400 at the default price), moved on to a state. */
    private int order(int state) {
        // Each step is gated on the state reached so far, so a higher state runs all the lower
        // ones; order(5), for example, pays, has the car grab the order, starts work from both
        // sides, and has the driver confirm completion.
        int id = AppHost.order(customer, 1, 11, 1);
        if (state >= 2) store.orderBalancePay(customer.i("id"), id, StringUtils.md5("123456"));
        if (state >= 3) store.grabOrder(carId, id);
        if (state >= 4) {
            // Work starts only once the driver's start and the customer's acceptance have both
            // been recorded.
            store.busStartWork(id, 3);
            store.cusStartWork(id);
        }
        if (state >= 5) store.busConfirmComplet(id);
        if (state >= 6) store.cusOrderConfirmComplet(id);
        if (state >= 7) store.orderEvaluate(id, 5, 4, 3, "准时");
        return id;
    }

    /** The order list of the drawer's entry: 服务订单 (0) or 支付订单 (1). */
    private void orders(int orderType) {
        Intent intent = new Intent(app, MyOrdersAct.class);
        intent.putExtra("orderType", orderType);
        host.start(intent);
    }

    /** Opens an order as the user does: its row in the first tab of the order list, which opens the screen for its state. */
    @SuppressWarnings("unchecked")
    private void open(int orderId, int orderType) {
        orders(orderType);
        ViewPager pager = host.top().findViewById(R.id.order_pager);
        // Only the current page of the pager is searched, which is the first tab as the list
        // opens.
        RecyclerView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recycle_view);
        BaseRecyclerAdapter<OrdersByPayBean.RowsBean> rows = (BaseRecyclerAdapter<OrdersByPayBean.RowsBean>) list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItem(i).getId() == orderId) {
                // The row is scrolled into view and settled first, because
                // findViewHolderForAdapterPosition returns null for a position that has no bound
                // view.
                list.scrollToPosition(i);
                host.settle();
                host.click(list.findViewHolderForAdapterPosition(i).itemView);
                return;
            }
        }
        // Reached when no loaded row has the order's id.
        throw new AssertionError("order " + orderId + " is not listed");
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /**
     * Counts the rows of the tab currently selected in the pager.
     */
    private int listed() {
        ViewPager pager = host.top().findViewById(R.id.order_pager);
        RecyclerView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recycle_view);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void theDriversServiceOrdersByTab() {
        parties(3700005100L);
        order(3);
        order(6);
        AppHost.signIn(driver, 3);
        orders(0);
        // The driver's service list holds both orders, but the tab at index 2 shows only one of
        // them.
        assertEquals(2, listed());
        TabLayout tabs = host.top().findViewById(R.id.order_tab_layout);
        tabs.getTabAt(2).select();
        host.settle();
        assertEquals(1, listed());
    }

    @Test
    public void theCustomersPaymentOrdersByTabAndTheWaitingOne() {
        parties(3700005200L);
        order(1);
        int waiting = order(2);
        AppHost.signIn(customer, 2);
        orders(1);
        // The customer's payment list holds the unpaid and the paid order; the tab at index 1
        // shows only one of them, and the first row of the tab at index 2 opens the paid order on
        // its waiting screen.
        assertEquals(2, listed());
        ((TabLayout) host.top().findViewById(R.id.order_tab_layout)).getTabAt(1).select();
        host.settle();
        assertEquals(1, listed());
        ((TabLayout) host.top().findViewById(R.id.order_tab_layout)).getTabAt(2).select();
        host.settle();
        ViewPager pager = host.top().findViewById(R.id.order_pager);
        RecyclerView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recycle_view);
        host.click(list.getChildAt(0));
        assertTrue(host.top() instanceof OrderWaitActivity);
        assertEquals("订单编号：" + store.order(waiting).s("orderNo"), text(R.id.tvOrderNO));
    }

    @Test
    public void eachStateHasItsScreenAndTheCustomerAsInitiator() {
        parties(3700005300L);
        // The customer's certified real name 王五 is what the detail shows as the initiator.
        store.realNameCertificat(customer.i("id"), "王五", "410101199001011234", "赵六", "13900005399", "a,b,c");
        AppHost.signIn(customer, 2);
        open(order(1), 1);
        assertTrue(host.top().findViewById(R.id.tvUserName).isShown());
        assertEquals("发起人：王五", text(R.id.tvUserName));
        // States 1, 4, 5 and 6 share OrderDetailAct with a title per state; states 2, 3 and 7 have
        // screens of their own, checked after the loop.
        String[][] expected = {{"1", "待支付"}, {"4", "作业中"}, {"5", "待确认"}, {"6", "已完成"}};
        for (String[] state : expected) {
            open(order(Integer.parseInt(state[0])), 1);
            assertTrue(host.top() instanceof OrderDetailAct);
            assertEquals(state[1], text(R.id.same_top_title));
        }
        open(order(2), 1);
        assertTrue(host.top() instanceof OrderWaitActivity);
        assertEquals("待接单", text(R.id.same_top_title));
        open(order(3), 1);
        assertTrue(host.top() instanceof OrderReceivedActivity);
        assertEquals("已接单", text(R.id.same_top_title));
        open(order(7), 1);
        assertTrue(host.top() instanceof OrderDetailActComplete);
        assertEquals("已评论", text(R.id.same_top_title));
    }

    @Test
    public void pendingAndRunningOrdersAreCancelledWithAReason() {
        parties(3700005400L);
        AppHost.signIn(customer, 2);
        // An order paid and waiting, one in work, and one awaiting confirmation are each cancelled
        // with the first listed reason, and each ends in state 8.
        for (int state : new int[]{2, 4, 5}) {
            int id = order(state);
            open(id, 1);
            host.click(R.id.tvLeft);
            assertTrue(host.top() instanceof CancelOrderActivity);
            host.click(host.row(R.id.rvCancelOrderSteam, 0));
            host.click(R.id.tv_cancel);
            assertEquals(8, store.order(id).i("orderState"));
        }
        // Each of the three orders was paid 400 from the balance, and the balance is back at 5000
        // after the cancellations.
        assertEquals(5000, store.balance(customer.i("id")), 1e-9);
    }

    @Test
    public void aPendingOrderIsPaidFromItsDetail() {
        parties(3700005500L);
        AppHost.signIn(customer, 2);
        int id = order(1);
        open(id, 1);
        host.click(R.id.tvRight);
        assertTrue(host.top() instanceof PayAct);
        host.click(R.id.tv_pay);
        host.payPassword("123456");
        assertTrue(host.top() instanceof MyOrdersAct);
        assertEquals(2, store.order(id).i("orderState"));
        // Paying the state 1 order takes 400 from 5000, leaving 4600, and the pay password must
        // stay out of the logged URLs and the phone's logs.
        assertEquals(4600, store.balance(customer.i("id")), 1e-9);
        assertUnlogged("payPassword");
    }

    @Test
    public void theDriverFinishesAndTheCustomerConfirms() {
        parties(3700005600L);
        int id = order(4);
        AppHost.signIn(driver, 3);
        open(id, 0);
        // The same right button is used by both parties: the driver's tap confirms the work
        // finished (state 5), and the customer's tap confirms completion (state 6).
        host.click(R.id.tvRight);
        assertEquals(5, store.order(id).i("orderState"));
        AppHost.signIn(customer, 2);
        open(id, 1);
        host.click(R.id.tvRight);
        assertEquals(6, store.order(id).i("orderState"));
        // After completion the driver's balance holds 360.
        assertEquals(360, store.balance(driver.i("id")), 1e-9);
    }

    @Test
    public void aFinishedOrderIsRatedAndTheRatingShown() {
        parties(3700005700L);
        AppHost.signIn(customer, 2);
        int id = order(6);
        open(id, 1);
        host.click(R.id.tvRight);
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rb_arrival)).setRating(3);
        ((EditText) rate.findViewById(R.id.edit_remark)).setText("很好");
        host.click(rate.findViewById(R.id.tv_sure));
        assertEquals(7, store.order(id).i("orderState"));
        // The arrival rating is stored as arrivalTime, and opening the rated order again shows the
        // saved stars and remark.
        assertEquals(3, store.order(id).i("arrivalTime"));
        open(id, 1);
        host.click(R.id.tvRight);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(3, (int) ((RatingBar) shown.findViewById(R.id.rb_arrival)).getRating());
        assertEquals("很好", ((EditText) shown.findViewById(R.id.edit_remark)).getText().toString());
    }

    @Test
    public void aTipIsAddedToARunningOrder() {
        parties(3700005900L);
        AppHost.signIn(customer, 2);
        int id = order(4);
        open(id, 1);
        host.click(R.id.tv_xiaofei);
        Dialog tip = ShadowDialog.getLatestDialog();
        ((EditText) tip.findViewById(R.id.edit_gratuity)).setText("20");
        host.click(tip.findViewById(R.id.tvPaymentGratuity));
        assertTrue(host.top() instanceof PayXiaoFeiAct);
        host.click(R.id.tv_pay);
        host.payPassword("123456");
        assertTrue(host.top() instanceof OrderDetailAct);
        assertEquals(20, store.order(id).d("miniFee"), 1e-9);
        // A tip of 20 on the 400 order is stored as miniFee and leaves 5000 − 400 − 20 = 4580 in
        // the balance.
        assertEquals(4580, store.balance(customer.i("id")), 1e-9);
    }

    @Test
    public void theOrdersContactIsCalled() {
        parties(3700006000L);
        AppHost.signIn(customer, 2);
        open(order(4), 1);
        host.click(R.id.tvDriverPhone);
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        // After confirming the dialog, the last outside intent must dial the driver's phone.
        assertEquals("tel:" + driver.s("busPhone"), host.external.get(host.external.size() - 1).getData().toString());
    }

    @Test
    public void theCustomerAcceptsTheStartOfWorkTheDriverAskedFor() {
        parties(3700006100L);
        int id = order(3);
        AppHost.signIn(driver, 3);
        open(id, 0);
        // In state 3 the driver's right button only records a start request; the order stays in
        // state 3 until the customer accepts on SureBeginWorkAct, which moves it to 4.
        host.click(R.id.tvRight);
        assertTrue((Boolean) store.order(id).get("startRequested"));
        AppHost.signIn(customer, 2);
        open(id, 1);
        host.click(R.id.tvRight);
        assertTrue(host.top() instanceof SureBeginWorkAct);
        host.click(R.id.tv_sure);
        assertEquals(4, store.order(id).i("orderState"));
    }

    @Test
    public void orderRulesOnTheServerAndTheScreens() {
        parties(3700006200L);
        AppHost.signIn(customer, 2);
        int id = order(3);
        open(id, 1);
        // The customer has no right-hand action while the order is only taken (state 3).
        assertEquals(android.view.View.GONE, host.top().findViewById(R.id.tvRight).getVisibility());
        host.click(R.id.tvLeft);
        host.click(R.id.tv_cancel);
        // Cancelling without choosing or typing a reason is refused.
        assertEquals("请选择或者填写取消原因", AppHost.toast());
        int running = order(4);
        open(running, 1);
        host.click(R.id.tv_xiaofei);
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPaymentGratuity));
        // Paying a tip with no amount entered is refused before any payment screen opens.
        assertEquals("请输入或者重新选择小费金额", AppHost.toast());
    }
}
