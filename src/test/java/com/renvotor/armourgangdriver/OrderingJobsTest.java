/*
 * Tests a customer ordering a machine: choosing the city, pricing the type, spec and shifts,
 * finding the work address on the map, ordering now or for later, attaching site photos and
 * paying. Each test signs in a fresh owner or driver account with an approved real name, opens the
 * home screen's user tab with the location set to Zhengzhou, and then drives the screens through
 * the host. Orders and addresses are read back from the shared store to check what the screens
 * sent. The work address has to be picked before ordering, because an order without it is refused,
 * as orderingChecksAndUnpaidThirdPartyPayments shows.
 */
package com.renvotor.armourgangdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import armourgang.server.Store;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.activity.CityListActivity;
import com.renvotor.armourgangdriver.activity.MainAct;
import com.renvotor.armourgangdriver.activity.MainDriverAct;
import com.renvotor.armourgangdriver.activity.MapUserAct;
import com.renvotor.armourgangdriver.activity.MyOrdersAct;
import com.renvotor.armourgangdriver.activity.PayAct;
import com.renvotor.armourgangdriver.activity.PriceDetailAct;
import com.renvotor.armourgangdriver.activity.SelectLocationActivity;
import com.renvotor.armourgangdriver.activity.SubmitOrderAct;
import com.renvotor.armourgangdriver.fragment.UserFrag;
import com.renvotor.armourgangdriver.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * A customer orders a machine, from the city and the machine to the payment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderingJobsTest extends JobsTest {

    /**
     * The account's real name is approved and it is signed in before any screen starts, so the
     * home screen opens for a verified user of the given login type.
     */
    private Store.Rec customer(String phone, int loginType) {
        Store.Rec account = AppHost.account(phone, loginType);
        store.approveRealName(account.i("id"), true);
        store.getIsNew(phone);
        AppHost.signIn(account, loginType);
        return account;
    }

    /** The user tab of the owner's home, located in Zhengzhou. */
    private UserFrag userHome(String phone) {
        return userHome(phone, 2);
    }

    /** The user tab of an owner's (2) or a driver's (3) home, located in Zhengzhou. */
    private UserFrag userHome(String phone, int loginType) {
        customer(phone, loginType);
        // Login type 2 opens the owner's home and any other type opens the driver's home; both
        // offer the same user tab.
        host.start(new Intent(app, loginType == 2 ? MainAct.class : MainDriverAct.class));
        host.click(R.id.tv_user);
        // Location code 410100 is what the saved work address later carries as its cityCode.
        host.gps("郑州市", "410100", 34.75, 113.62);
        return host.fragment(UserFrag.class);
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** Row 0 of the order's addresses: the place searched on the map, with its contact. */
    private void pickWorkAddress() {
        // The map search gets one point, 郑东新区工地, as its answer; tapping it and entering a contact
        // name and phone saves the address and returns to the user tab.
        host.click(host.row(R.id.recycle_view_addr, 0).findViewById(R.id.tv_add_addr1));
        assertTrue(host.top() instanceof MapUserAct);
        host.click(R.id.tv_address);
        SelectLocationActivity search = (SelectLocationActivity) host.top();
        host.answerPoiSearch(search, new PoiItem("p1", new LatLonPoint(34.75, 113.62), "郑东新区工地", "金水东路1号"));
        host.click(host.row(R.id.location_recycler, 0));
        host.type(R.id.edit_name, "张工");
        host.type(R.id.edit_phone, "13900004599");
        host.click(R.id.tv_sure);
        assertTrue(host.fragment(UserFrag.class) != null);
    }

    private Store.Rec lastOrder() {
        // Takes the highest order id in the store as the newest order; with no orders at all,
        // getAsInt throws NoSuchElementException.
        return store.order(store.orders.keySet().stream().mapToInt(Integer::intValue).max().getAsInt());
    }

    @Test
    public void theServiceCityIsChosenFromTheIndexedList() {
        userHome("13900004201");
        host.click(host.fragment(UserFrag.class).getView().findViewById(R.id.same_top_title));
        assertTrue(host.top() instanceof CityListActivity);
        List<String> texts = AppHost.texts(host.top().getWindow().getDecorView());
        // The city list shows index letters among the city names, so both the letters and the
        // cities must appear.
        assertTrue(texts.toString(), texts.containsAll(List.of("B", "北京市", "Z", "郑州市")));
        // Row 1 holds 北京市; choosing it sets the title and saves area code 110100.
        host.click(host.row(R.id.recycle_view, 1));
        assertTrue(host.top() instanceof MainAct);
        assertEquals("北京市", ((TextView) host.fragment(UserFrag.class).getView().findViewById(R.id.same_top_title)).getText().toString());
        assertEquals("110100", AccountHelper.getAreaCode(app, ""));
    }

    @Test
    public void theTypeSpecAndDurationGiveThePrice() {
        userHome("13900004301");
        host.click(R.id.img_tb_jia);
        // One shift at the default type and spec costs 400.
        assertEquals("共计：¥400", text(R.id.tv_price));
        host.click(R.id.img_next);
        host.click(R.id.img_tb_jia);
        // The totals move with each change: 1500 after img_next and one more shift, 36000 after
        // img_by_jia, and 55000 once type row 3 is chosen and img_by_jia is tapped again.
        assertEquals("共计：¥1500", text(R.id.tv_price));
        host.click(R.id.img_by_jia);
        assertEquals("共计：¥36000", text(R.id.tv_price));
        host.click(host.row(R.id.recycle_view_cartype, 3));
        List<String> specs = AppHost.texts(host.top().findViewById(R.id.viewPager));
        // Type row 3 must offer a 50吨 spec and no 6吨 spec, so the spec pager has been refilled for
        // that type.
        assertTrue(specs.toString(), specs.stream().anyMatch(t -> t.endsWith("50吨")) && specs.stream().noneMatch(t -> t.endsWith("6吨")));
        host.click(R.id.img_by_jia);
        assertEquals("共计：¥55000", text(R.id.tv_price));
        host.click(R.id.img_more);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        GridView choices = AppHost.findFirst(popup.getContentView(), GridView.class);
        // The more-types popup offers a single choice, and its close button must dismiss it.
        assertEquals(1, choices.getAdapter().getCount());
        host.click(popup.getContentView().findViewById(R.id.ivCarTypeSelectClose));
        assertTrue(!popup.isShowing());
    }

    @Test
    public void theWorkAddressIsSearchedOnTheMapAndSaved() {
        userHome("13900004501");
        pickWorkAddress();
        assertEquals("郑东新区工地", ((TextView) host.row(R.id.recycle_view_addr, 0).findViewById(R.id.tv_add_addr1)).getText().toString());
        Store.Rec account = store.accountByPhone("13900004501");
        Store.Rec saved = (Store.Rec) ((List<?>) store.getAddresslist(account.i("cusId"), 1, 1).get("rows")).get(0);
        assertEquals("张工", saved.s("connectName"));
        assertEquals("410100", saved.s("cityCode"));
    }

    @Test
    public void thePriceBreakdownShowsTheMachineAndTheTip() {
        userHome("13900004601");
        host.click(R.id.img_tb_jia);
        host.click(R.id.tv_price_detail);
        assertTrue(host.top() instanceof PriceDetailAct);
        // The breakdown splits the 400 total into the machine price and a tip of zero.
        assertEquals("¥400.0", text(R.id.tvCarPrice));
        assertEquals("¥0.0", text(R.id.tvFJPrice));
    }

    @Test
    public void aMachineIsOrderedForNow() {
        userHome("13900004701");
        pickWorkAddress();
        host.click(R.id.img_tb_jia);
        host.click(R.id.tv_xiadan);
        assertTrue(host.top() instanceof SubmitOrderAct);
        // Ordering now sends orderType 1 and the 400 total to the submit screen, and the time
        // field starts with today's date.
        assertEquals(1, host.top().getIntent().getIntExtra("orderType", 0));
        assertEquals(400f, host.top().getIntent().getFloatExtra("totalPrice", 0), 0);
        assertTrue(text(R.id.tv_time).startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
    }

    @Test
    public void aMachineIsScheduledForLater() {
        userHome("13900004801");
        pickWorkAddress();
        host.click(R.id.img_tb_jia);
        host.click(R.id.tv_yuyue);
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        host.click(picker.findViewById(R.id.tv_sure));
        assertTrue(host.top() instanceof SubmitOrderAct);
        // A scheduled order sends orderType 2, and the time field must start with the chosen day.
        assertEquals(2, host.top().getIntent().getIntExtra("orderType", 0));
        assertTrue(text(R.id.tv_time).startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime())));
    }

    @Test
    public void theOrderIsConfirmedWithASitePhotoAndPaidFromTheBalance() {
        userHome("13900004901");
        Store.Rec owner = store.accountByPhone("13900004901");
        store.addBalance(owner.i("id"), 1000, "充值");
        store.payPasswordInstall(owner.i("id"), StringUtils.md5("123456"));
        AppHost.photo("site.jpg");
        pickWorkAddress();
        host.click(R.id.img_tb_jia);
        host.click(R.id.tv_xiadan);
        assertTrue(host.top() instanceof SubmitOrderAct);
        // The 50 coupon brings the 400 order to 350, which is the price the store records below.
        assertTrue(text(R.id.tv_coupon).contains("50"));
        ((GridView) host.top().findViewById(R.id.gridView_pic)).performItemClick(null, 0, 0);
        host.settle();
        host.pickPhoto("site.jpg");
        File spare = AppHost.photo("spare.jpg");
        GridView grid = host.top().findViewById(R.id.gridView_pic);
        grid.performItemClick(null, 1, 1);
        host.settle();
        host.pickPhoto("spare.jpg");
        // The second photo is deleted from its grid cell; the grid then counts 2 items, and the
        // picked file itself stays on disk.
        host.click(grid.getChildAt(1).findViewById(R.id.bt_del));
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(spare.exists());
        host.type(R.id.edit_remark, "注意地下管线");
        host.click(R.id.tv_next);
        assertTrue(host.waitFor(() -> host.top() instanceof PayAct));
        Store.Rec order = lastOrder();
        assertEquals(1, order.i("orderState"));
        // The order is created as state 1 when the submit screen's next is tapped, before any
        // payment, with the coupon price and a site image.
        assertEquals(350, order.d("cusOrderPrice"), 1e-9);
        assertTrue(!order.s("sceneImg").isEmpty());
        host.click(R.id.tv_pay);
        host.payPassword("123456");
        assertTrue(host.top() instanceof MyOrdersAct);
        assertEquals(2, store.order(order.i("id")).i("orderState"));
        // Paying from the balance moves the order to state 2 and takes 350 from the 1000 topped
        // up, leaving 650.
        assertEquals(650, store.balance(owner.i("id")), 1e-9);
    }

    @Test
    public void aDriverSavesAnOrderWithoutPaying() {
        userHome("13900005001", 3);
        Store.Rec driver = store.accountByPhone("13900005001");
        pickWorkAddress();
        host.click(R.id.img_tb_jia);
        host.click(R.id.tv_xiadan);
        assertTrue(host.top() instanceof SubmitOrderAct);
        // A driver's submit screen saves the order straight into state 2 without payment, with the
        // driver's own account as its customer.
        host.click(R.id.tv_siji_keep_order);
        assertTrue(host.top() instanceof MyOrdersAct);
        Store.Rec order = lastOrder();
        assertEquals(2, order.i("orderState"));
        assertEquals(driver.i("id"), order.i("customerId"));
    }

    @Test
    public void orderingChecksAndUnpaidThirdPartyPayments() {
        userHome("13900005101");
        host.click(R.id.tv_xiadan);
        // The checks fire in order: no work address, then no shifts, then trying to go below zero
        // shifts.
        assertEquals("请选择作业地点", AppHost.toast());
        pickWorkAddress();
        host.click(R.id.tv_xiadan);
        assertEquals("请选择工时", AppHost.toast());
        host.click(R.id.img_tb_jian);
        assertEquals("台班数量不能在减了!", AppHost.toast());

        host.click(R.id.img_tb_jia);
        host.click(R.id.tv_xiadan);
        host.click(R.id.tv_next);
        assertTrue(host.top() instanceof PayAct);
        host.click(R.id.fl_wechat);
        host.click(R.id.tv_pay);
        // WeChat pay is not completed, so the order stays unpaid; this new account has no balance,
        // so balance pay is refused, and the order is still in state 1.
        assertEquals("支付未完成，订单未支付", AppHost.toast());
        host.click(R.id.ll_balance);
        host.click(R.id.tv_pay);
        assertEquals("余额不足，请选择其他支付方式", AppHost.toast());
        assertEquals(1, lastOrder().i("orderState"));
    }
}
