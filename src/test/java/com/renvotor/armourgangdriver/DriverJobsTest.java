/*
 * Robolectric tests that drive the driver's screens through the inherited host against the
 * server's Store, using the inherited app and store. Each test seeds records straight into the
 * store: driver() creates the accounts and the car and signs the driver in, and order() then
 * places paid orders for that customer. home() opens the map screen and fixes a location. The test
 * then clicks through the screens and checks both what is shown (text, toasts, the top activity)
 * and the records the store holds afterwards. driver() must run first, because order(), hall
 * assertions and car lookups read the fields it sets.
 */
package com.renvotor.armourgangdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import armourgang.server.Store;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.android.material.tabs.TabLayout;
import com.renvotor.armourgangdriver.activity.MainAct;
import com.renvotor.armourgangdriver.activity.MainDriverAct;
import com.renvotor.armourgangdriver.activity.MyOrdersAct;
import com.renvotor.armourgangdriver.activity.MyOrdersQAct;
import com.renvotor.armourgangdriver.activity.SelectLocationActivity;
import com.renvotor.armourgangdriver.activity.SubmitOrderAct;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.OrdersByPayBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's map home, the order hall, grabbing, places, and WeChat's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverJobsTest extends JobsTest {

    /**
     * Set by driver() and read by order() and the assertions, so each test calls driver() before
     * anything else.
     */
    private Store.Rec driver;
    private Store.Rec customer;
    private int carId;

    /** A driver whose approved car (of a type and spec) an owner registered; the driver is signed in. */
    private void driver(long base, int typeId, int standId, boolean online) {
        // Phone numbers come from base: 3600006500 gives 13600006501 for the customer, 13600006502
        // for the driver and 13600006503 for the owner, so each test's distinct base keeps its
        // accounts apart.
        customer = AppHost.account("1" + (base + 1), 2);
        driver = AppHost.account("1" + (base + 2), 3);
        Store.Rec owner = AppHost.account("1" + (base + 3), 2);
        store.approveRealName(driver.i("id"), true);
        // The plate takes base's last five digits (3600006500 % 100000 = 6500, so 豫B6500), and
        // saveCar's returned id is parsed to the int used by every later car lookup.
        carId = Integer.parseInt(store.saveCar(owner.i("id"), typeId, standId, "豫B" + base % 100000, driver.s("busPhone")));
        store.reviewCar(carId, true, "");
        // carUpDown runs only when online is set; offline tests start with the car down, so the
        // switch or the grab refusal can be checked.
        if (online) store.carUpDown(carId);
        store.addBalance(customer.i("id"), 20000, "充值");
        // The balance and this pay password let order() pay each order with the same
        // md5("123456").
        store.payPasswordInstall(customer.i("id"), StringUtils.md5("123456"));
        AppHost.signIn(driver, 3);
    }

    /** A paid order waiting for a driver: now (1) or scheduled (2). */
    private int order(int typeId, int standId, int orderType) {
        // Paying by balance puts the order in state 2, which the grab tests expect to become 3
        // once taken.
        int id = AppHost.order(customer, typeId, standId, orderType);
        store.orderBalancePay(customer.i("id"), id, StringUtils.md5("123456"));
        return id;
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** The orders the hall's current tab lists. */
    @SuppressWarnings("unchecked")
    private List<Integer> hall() {
        // Reads the adapter's items rather than the views, so rows that are off screen are counted
        // too.
        BaseRecyclerAdapter<OrdersByPayBean.RowsBean> rows = (BaseRecyclerAdapter<OrdersByPayBean.RowsBean>) host.hallList().getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) ids.add(rows.getItem(i).getId());
        return ids;
    }

    /** The driver's home, located in Zhengzhou. */
    private void home() {
        host.start(new Intent(app, MainDriverAct.class));
        // The fixed position 34.75, 113.62 is what the first test later finds saved as the car's
        // latitude, and 郑州市 with 410100 is what the place search returns.
        host.gps("郑州市", "410100", 34.75, 113.62);
    }

    /** Picks the first place the search screen shows, as AMap's search would answer. */
    private void pickPlace(String title) {
        SelectLocationActivity search = (SelectLocationActivity) host.top();
        // A single answered PoiItem makes row 0 that place; its address 中原路8号 is later shown in
        // tv_address2.
        host.answerPoiSearch(search, new PoiItem("p1", new LatLonPoint(34.70, 113.60), title, "中原路8号"));
        host.click(host.row(R.id.location_recycler, 0));
    }

    @Test
    public void theMapHomeSwitchesOnlineSavesTheParkingAddressAndReportsTheLocation() {
        driver(3600006500L, 1, 11, false);
        home();
        // 1e-4 tolerates rounding of the stored coordinate.
        assertEquals(34.75, store.car(carId).d("latitude"), 1e-4);
        assertTrue(text(R.id.tvMarqueeView).startsWith("车辆位置"));
        host.click(R.id.img_kg);
        assertEquals(1, store.car(carId).i("isOnline"));
        assertEquals("已上线", host.top().findViewById(R.id.img_kg).getContentDescription());
        // Saving two places in turn checks that the second save replaces parkAddress instead of
        // keeping the first.
        for (String place : new String[]{"中原停车场", "二七停车场"}) {
            host.click(R.id.tv_address1);
            pickPlace(place);
            assertEquals(place, text(R.id.tv_address1));
            host.click(R.id.tv_submit_address);
            assertEquals("停车地址已保存", AppHost.toast());
            assertEquals(place, store.getCarDetail(carId).s("parkAddress"));
            assertEquals("郑州市", store.getCarDetail(carId).s("cityName"));
        }
        host.click(R.id.tv_order_list);
        assertTrue(host.top() instanceof MyOrdersAct);
    }

    @Test
    public void theOrderHallListsRealTimeAndScheduledOrdersForTheCar() {
        driver(3600006200L, 4, 41, true);
        int now = order(4, 41, 1);
        int later = order(4, 41, 2);
        // Type 1 with spec 11 does not match this car's type 4 with spec 41, so this order must
        // not appear in either tab.
        order(1, 11, 1);
        home();
        host.click(R.id.tv_order_qiang);
        assertTrue(host.top() instanceof MyOrdersQAct);
        assertEquals(List.of(now), hall());
        ((TabLayout) host.top().findViewById(R.id.order_tab_layout)).getTabAt(1).select();
        // Selecting the tab reloads the list asynchronously, so settle() runs before reading it.
        host.settle();
        assertEquals(List.of(later), hall());
    }

    @Test
    public void anOrderIsGrabbedFromTheHall() {
        driver(3600006300L, 1, 11, true);
        int id = order(1, 11, 1);
        home();
        host.click(R.id.tv_order_qiang);
        host.click(host.grabButton(id));
        assertTrue(host.top() instanceof MyOrdersAct);
        assertEquals("接单成功!", AppHost.toast());
        assertEquals(3, store.order(id).i("orderState"));
        assertEquals(driver.i("id"), store.order(id).i("driverId"));
    }

    @Test
    public void grabbingACraneOrderStartsAFlatbedOrderToTheSite() {
        driver(3600006400L, 4, 41, true);
        int id = order(4, 41, 1);
        home();
        host.click(R.id.tv_address1);
        pickPlace("中原停车场");
        host.click(R.id.tv_submit_address);
        // Leaves the business page for the user page and comes back, fixing the location again in
        // between, before the grab.
        host.click(R.id.tv_user);
        host.gps("郑州市", "410100", 34.75, 113.62);
        host.click(R.id.tv_business);
        host.click(R.id.tv_order_qiang);
        host.click(host.grabButton(id));
        // Grabbing a type 4 order asks whether to create a flatbed order; confirming returns to
        // the home with two addresses and opens SubmitOrderAct with type 3.
        assertEquals("当前是否需要生成平板车订单？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip)).getText().toString());
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        assertTrue(host.top() instanceof MainDriverAct);
        assertEquals(3, store.order(id).i("orderState"));
        RecyclerView addresses = host.top().findViewById(R.id.recycle_view_addr);
        assertEquals(2, addresses.getAdapter().getItemCount());
        host.click(R.id.tv_xiadan);
        assertTrue(host.top() instanceof SubmitOrderAct);
        assertEquals("平板车", host.top().getIntent().getStringExtra("carTypeName"));
        assertEquals(3, host.top().getIntent().getIntExtra("carTypeId", 0));
    }

    @Test
    public void aPlaceIsSearchedAndPickedAndAnUnreachableSearchShowsNothing() {
        driver(3600006600L, 1, 11, false);
        home();
        host.click(R.id.tv_tcdz);
        SelectLocationActivity search = (SelectLocationActivity) host.top();
        // Advancing 3000 ms lets the search that was never answered give up, leaving the result
        // list empty while the city label still shows the fixed city.
        host.run(3000);
        RecyclerView results = search.findViewById(R.id.location_recycler);
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals("郑州市", ((TextView) search.findViewById(R.id.location_city)).getText().toString());
        pickPlace("中原停车场");
        assertTrue(host.top() instanceof MainDriverAct);
        // The picked place is read from the result intent of the finished search activity, not
        // from the home.
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("中原停车场", ((PoiItem) picked.getParcelableExtra("location_info")).getTitle());
        assertEquals("郑州市", picked.getStringExtra("cityName"));
        assertEquals("410100", picked.getStringExtra("areaCode"));
        assertEquals("中原路8号", text(R.id.tv_address2));
    }

    @Test
    public void weChatsCallbackToastsEachAnswerClosesAndALoginOpensTheHome() {
        driver(3600006700L, 1, 11, false);
        // Each row holds a response, the errCode to set on it, and the toast expected in reply.
        Object[][] answers = {{new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL, "用户取消登录"},
                {new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED, "用户拒绝授权"},
                {new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK, "分享成功"},
                {new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL, "分享取消"},
                {new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED, "分享拒绝"}};
        for (Object[] answer : answers) {
            // A fresh entry activity per answer is needed because each answer finishes the one
            // that handled it.
            WXEntryActivity entry = host.start(new Intent(app, WXEntryActivity.class));
            BaseResp resp = (BaseResp) answer[0];
            resp.errCode = (Integer) answer[1];
            entry.onResp(resp);
            host.settle();
            assertEquals(answer[2], AppHost.toast());
            assertTrue(entry.isFinishing());
        }
        WXEntryActivity entry = host.start(new Intent(app, WXEntryActivity.class));
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful auth response carrying a code is the login path, which ends with MainAct on
        // top.
        ok.code = "wx-code";
        entry.onResp(ok);
        host.settle();
        assertTrue(entry.isFinishing());
        assertTrue(host.top() instanceof MainAct);
    }

    @Test
    public void grabbingIsRefusedForAnOfflineCarAndTheParkingAddressNeedsAPlace() {
        driver(3600006800L, 1, 11, false);
        int id = order(1, 11, 1);
        home();
        host.click(R.id.tv_submit_address);
        assertEquals("请选择停车地址", AppHost.toast());
        host.click(R.id.tv_order_qiang);
        host.click(host.grabButton(id));
        assertEquals("请先上线车辆", AppHost.toast());
        // The refused grab leaves the order waiting in state 2.
        assertEquals(2, store.order(id).i("orderState"));
        assertNotNull(host.top());
    }

    @Test
    public void aRecreatedMapHomeKeepsOneMapAndOneOrderPage() {
        driver(3600006900L, 1, 11, false);
        home();
        host.recreate();
        List<Fragment> pages = new ArrayList<>();
        for (Fragment page : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            // Only fragments in fragment_content are counted, so other fragments of the activity
            // do not affect the check.
            if (page.getId() == R.id.fragment_content) pages.add(page);
        }
        // After recreation the container must hold exactly the map page and the order page, one of
        // them visible, with no copies added by recreating.
        assertEquals(2, pages.size());
        assertEquals(1, pages.stream().filter(page -> !page.isHidden()).count());
    }
}
