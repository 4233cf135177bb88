package com.renvotor.armourgangdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Step 16: the driver's map home, the order hall, grabbing, places, and WeChat's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    private final Store store = AppHost.store();
    private Store.Rec driver;
    private Store.Rec customer;
    private int carId;

    /** A driver whose approved car (of a type and spec) an owner registered; the driver is signed in. */
    private void driver(long base, int typeId, int standId, boolean online) {
        customer = AppHost.account("1" + (base + 1), 2);
        driver = AppHost.account("1" + (base + 2), 3);
        Store.Rec owner = AppHost.account("1" + (base + 3), 2);
        store.approveRealName(driver.i("id"), true);
        carId = Integer.parseInt(store.saveCar(owner.i("id"), typeId, standId, "豫B" + base % 100000, driver.s("busPhone")));
        store.reviewCar(carId, true, "");
        if (online) store.carUpDown(carId);
        store.addBalance(customer.i("id"), 20000, "充值");
        store.payPasswordInstall(customer.i("id"), StringUtils.md5("123456"));
        AppHost.signIn(driver, 3);
    }

    /** A paid order waiting for a driver: now (1) or scheduled (2), at an address in Zhengzhou. */
    private int order(int typeId, int standId, int orderType) {
        Store.Rec site = new Store.Rec();
        site.put("addressType", 1);
        site.put("cityCode", "410100");
        site.put("parkAddress", "郑东新区工地");
        site.put("addressDetail", "1号");
        site.put("addressLat", 34.76);
        site.put("addressLon", 113.72);
        site.put("connectPhone", customer.s("busPhone"));
        site.put("connectName", "张工");
        Map<String, String> p = new HashMap<>();
        p.put("busId", "" + customer.i("id"));
        p.put("typeId", "" + typeId);
        p.put("standId", "" + standId);
        p.put("serviceType", "0");
        p.put("orderNum", "1");
        p.put("orderDistance", "0");
        p.put("orderType", "" + orderType);
        p.put("workTime", "2027-01-05 08:00:00");
        p.put("areaCode", "410100");
        p.put("addressIds", store.saveAddress(customer.i("cusId"), "", site, false));
        int id = Integer.parseInt(store.saveOrder(p));
        store.orderBalancePay(customer.i("id"), id, StringUtils.md5("123456"));
        return id;
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** The grab button of an order's row in the hall's current tab. */
    @SuppressWarnings("unchecked")
    private android.view.View grabButton(int orderId) {
        RecyclerView list = hallList();
        com.renvotor.armourgangdriver.base.BaseRecyclerAdapter<com.renvotor.armourgangdriver.bean.OrdersByPayBean.RowsBean> rows =
                (com.renvotor.armourgangdriver.base.BaseRecyclerAdapter<com.renvotor.armourgangdriver.bean.OrdersByPayBean.RowsBean>) list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItem(i).getId() == orderId) {
                list.scrollToPosition(i);
                host.settle();
                return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_jd);
            }
        }
        throw new AssertionError("order " + orderId + " is not in the hall");
    }

    private RecyclerView hallList() {
        ViewPager pager = host.top().findViewById(R.id.order_pager);
        return pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recycle_view);
    }

    /** The driver's home, located in Zhengzhou. */
    private void home() {
        host.start(new Intent(app, MainDriverAct.class));
        host.gps("郑州市", "410100", 34.75, 113.62);
    }

    /** Picks the first place the search screen shows, as AMap's search would answer. */
    private void pickPlace(String title) {
        SelectLocationActivity search = (SelectLocationActivity) host.top();
        host.answerPoiSearch(search, new PoiItem("p1", new LatLonPoint(34.70, 113.60), title, "中原路8号"));
        host.click(host.row(R.id.location_recycler, 0));
    }

    @Test
    public void j65_theMapHomeSwitchesOnlineSavesTheParkingAddressAndReportsTheLocation() {
        driver(3600006500L, 1, 11, false);
        home();
        assertEquals(34.75, store.car(carId).d("latitude"), 1e-4);
        assertTrue(text(R.id.tvMarqueeView).startsWith("车辆位置"));
        host.click(R.id.img_kg);
        assertEquals(1, store.car(carId).i("isOnline"));
        assertEquals("已上线", host.top().findViewById(R.id.img_kg).getContentDescription());
        host.click(R.id.tv_address1);
        pickPlace("中原停车场");
        assertEquals("中原停车场", text(R.id.tv_address1));
        host.click(R.id.tv_submit_address);
        assertEquals("中原停车场", store.getCarDetail(carId).s("parkAddress"));
        host.click(R.id.tv_order_list);
        assertTrue(host.top() instanceof MyOrdersAct);
    }

    @Test
    public void j62_theOrderHallListsRealTimeAndScheduledOrdersForTheCar() {
        driver(3600006200L, 4, 41, true);
        order(4, 41, 1);
        order(4, 41, 2);
        order(1, 11, 1);
        home();
        host.click(R.id.tv_order_qiang);
        assertTrue(host.top() instanceof MyOrdersQAct);
        assertEquals(1, hallList().getAdapter().getItemCount());
        ((TabLayout) host.top().findViewById(R.id.order_tab_layout)).getTabAt(1).select();
        host.settle();
        assertEquals(1, hallList().getAdapter().getItemCount());
    }

    @Test
    public void j63_anOrderIsGrabbedFromTheHall() {
        driver(3600006300L, 1, 11, true);
        int id = order(1, 11, 1);
        home();
        host.click(R.id.tv_order_qiang);
        host.click(grabButton(id));
        assertTrue(host.top() instanceof MyOrdersAct);
        assertEquals("接单成功!", AppHost.toast());
        assertEquals(3, store.order(id).i("orderState"));
        assertEquals(driver.i("id"), store.order(id).i("driverId"));
    }

    @Test
    public void j64_grabbingACraneOrderStartsAFlatbedOrderToTheSite() {
        driver(3600006400L, 4, 41, true);
        int id = order(4, 41, 1);
        home();
        host.click(R.id.tv_address1);
        pickPlace("中原停车场");
        host.click(R.id.tv_submit_address);
        host.click(R.id.tv_user);
        host.gps("郑州市", "410100", 34.75, 113.62);
        host.click(R.id.tv_business);
        host.click(R.id.tv_order_qiang);
        host.click(grabButton(id));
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
    public void j66_aPlaceIsSearchedAndPickedAndAnUnreachableSearchShowsNothing() {
        driver(3600006600L, 1, 11, false);
        Intent intent = new Intent(app, SelectLocationActivity.class);
        intent.putExtra("cityName", "郑州市");
        intent.putExtra("areaCode", "410100");
        intent.putExtra("address", "停车场");
        intent.putExtra("type", 1);
        host.start(intent);
        host.run(3000);
        RecyclerView results = host.top().findViewById(R.id.location_recycler);
        assertEquals(0, results.getAdapter().getItemCount());
        assertTrue(host.top() instanceof SelectLocationActivity);
        pickPlace("中原停车场");
        assertTrue(host.top() == null);
    }

    @Test
    public void j67_weChatsLoginCallbackOpensTheHomeAndItsCancelIsShown() {
        driver(3600006700L, 1, 11, false);
        WXEntryActivity entry = host.start(new Intent(app, WXEntryActivity.class));
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        host.settle();
        assertEquals("用户取消登录", AppHost.toast());
        entry = host.start(new Intent(app, WXEntryActivity.class));
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.code = "wx-code";
        entry.onResp(ok);
        host.settle();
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
        host.click(grabButton(id));
        assertEquals("请先上线车辆", AppHost.toast());
        assertEquals(2, store.order(id).i("orderState"));
        assertNotNull(host.top());
    }
}
