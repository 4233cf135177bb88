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
import com.renvotor.armourgangdriver.activity.MapUserAct;
import com.renvotor.armourgangdriver.activity.MyOrdersAct;
import com.renvotor.armourgangdriver.activity.PayAct;
import com.renvotor.armourgangdriver.activity.PriceDetailAct;
import com.renvotor.armourgangdriver.activity.SelectLocationActivity;
import com.renvotor.armourgangdriver.activity.SubmitOrderAct;
import com.renvotor.armourgangdriver.bean.AddrListChooseBean;
import com.renvotor.armourgangdriver.fragment.UserFrag;
import com.renvotor.armourgangdriver.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Step 14: a customer orders a machine, from the city and the machine to the payment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderingJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    private final Store store = AppHost.store();

    private Store.Rec customer(String phone, int loginType) {
        Store.Rec account = AppHost.account(phone, loginType);
        store.approveRealName(account.i("id"), true);
        store.getIsNew(phone);
        AppHost.signIn(account, loginType);
        return account;
    }

    /** The user tab of the owner's home, located in Zhengzhou. */
    private UserFrag userHome(String phone) {
        customer(phone, 2);
        host.start(new Intent(app, MainAct.class));
        host.click(R.id.tv_user);
        host.gps("郑州市", "410100", 34.75, 113.62);
        return host.fragment(UserFrag.class);
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** Row 0 of the order's addresses: the place searched on the map, with its contact. */
    private void pickWorkAddress() {
        host.click(host.row(R.id.recycle_view_addr, 0).findViewById(R.id.tv_add_addr1));
        assertTrue(host.top() instanceof MapUserAct);
        host.click(R.id.tv_address);
        SelectLocationActivity search = (SelectLocationActivity) host.top();
        host.answerPoiSearch(search, new PoiItem("p1", new LatLonPoint(34.75, 113.62), "郑东新区工地", "金水东路1号"));
        host.click(host.row(R.id.location_recycler, 0));
        host.type(R.id.edit_name, "张工");
        host.type(R.id.edit_phone, "13900004599");
        host.click(R.id.tv_sure);
        assertTrue(host.top() instanceof MainAct);
    }

    /** The extras UserFrag hands SubmitOrderAct for half a shift of a small excavator at a saved site. */
    private Intent submitOrder(Store.Rec account, String time) {
        Store.Rec site = new Store.Rec();
        site.put("addressType", 1);
        site.put("cityCode", "410100");
        site.put("parkAddress", "郑东新区工地");
        site.put("addressDetail", "金水东路1号");
        site.put("connectPhone", "13900004599");
        site.put("connectName", "张工");
        site.put("areaName", "郑州市");
        int id = Integer.parseInt(store.saveAddress(account.i("cusId"), "", site, false));
        AddrListChooseBean bean = new AddrListChooseBean();
        bean.setId(id);
        bean.setParkAddress("郑东新区工地");
        bean.setCityCode("410100");
        bean.setConnectPhone("13900004599");
        ArrayList<AddrListChooseBean> list = new ArrayList<>();
        list.add(bean);
        Intent intent = new Intent(app, SubmitOrderAct.class);
        intent.putExtra("carTypeId", 1);
        intent.putExtra("carType", "A");
        intent.putExtra("carTypeName", "挖掘机");
        intent.putExtra("carTypeGGId", 11);
        intent.putExtra("carTypeGGName", "小型挖掘机");
        intent.putExtra("time", time);
        intent.putExtra("orderType", 1);
        intent.putExtra("serviceType", 0);
        intent.putExtra("orderNum", 0.5f);
        intent.putExtra("addrChooseList", list);
        intent.putExtra("totalPrice", 400f);
        intent.putExtra("totalDistance", 0f);
        return intent;
    }

    private Store.Rec lastOrder() {
        return store.order(store.orders.keySet().stream().mapToInt(Integer::intValue).max().getAsInt());
    }

    @Test
    public void j42_theServiceCityIsChosenFromTheIndexedList() {
        userHome("13900004201");
        host.click(host.fragment(UserFrag.class).getView().findViewById(R.id.same_top_title));
        assertTrue(host.top() instanceof CityListActivity);
        List<String> texts = AppHost.texts(host.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("B", "北京市", "Z", "郑州市")));
        host.click(host.row(R.id.recycle_view, 1));
        assertTrue(host.top() instanceof MainAct);
        assertEquals("北京市", ((TextView) host.fragment(UserFrag.class).getView().findViewById(R.id.same_top_title)).getText().toString());
        assertEquals("110100", AccountHelper.getAreaCode(app, ""));
    }

    @Test
    public void j43_j44_theTypeSpecAndDurationGiveThePrice() {
        userHome("13900004301");
        host.click(R.id.img_tb_jia);
        assertEquals("共计：¥400", text(R.id.tv_price));
        host.click(R.id.img_next);
        host.click(R.id.img_tb_jia);
        assertEquals("共计：¥1500", text(R.id.tv_price));
        host.click(R.id.img_by_jia);
        assertEquals("共计：¥36000", text(R.id.tv_price));
        host.click(host.row(R.id.recycle_view_cartype, 3));
        host.click(R.id.img_by_jia);
        assertEquals("共计：¥55000", text(R.id.tv_price));
        host.click(R.id.img_more);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        GridView specs = AppHost.findFirst(popup.getContentView(), GridView.class);
        assertEquals(1, specs.getAdapter().getCount());
        host.click(popup.getContentView().findViewById(R.id.ivCarTypeSelectClose));
        assertTrue(!popup.isShowing());
    }

    @Test
    public void j45_theWorkAddressIsSearchedOnTheMapAndSaved() {
        userHome("13900004501");
        pickWorkAddress();
        assertEquals("郑东新区工地", ((TextView) host.row(R.id.recycle_view_addr, 0).findViewById(R.id.tv_add_addr1)).getText().toString());
        Store.Rec account = store.accountByPhone("13900004501");
        Store.Rec saved = (Store.Rec) ((List<?>) store.getAddresslist(account.i("cusId"), 1, 1).get("rows")).get(0);
        assertEquals("张工", saved.s("connectName"));
        assertEquals("410100", saved.s("cityCode"));
    }

    @Test
    public void j46_thePriceBreakdownShowsTheMachineAndTheTip() {
        userHome("13900004601");
        host.click(R.id.img_tb_jia);
        host.click(R.id.tv_price_detail);
        assertTrue(host.top() instanceof PriceDetailAct);
        assertEquals("¥400.0", text(R.id.tvCarPrice));
        assertEquals("¥0.0", text(R.id.tvFJPrice));
    }

    @Test
    public void j47_aMachineIsOrderedForNow() {
        userHome("13900004701");
        pickWorkAddress();
        host.click(R.id.img_tb_jia);
        host.click(R.id.tv_xiadan);
        assertTrue(host.top() instanceof SubmitOrderAct);
        assertEquals(1, host.top().getIntent().getIntExtra("orderType", 0));
        assertEquals(400f, host.top().getIntent().getFloatExtra("totalPrice", 0), 0);
        assertTrue(text(R.id.tv_time).startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
    }

    @Test
    public void j48_aMachineIsScheduledForLater() {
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
        assertEquals(2, host.top().getIntent().getIntExtra("orderType", 0));
        assertTrue(text(R.id.tv_time).startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime())));
    }

    @Test
    public void j49_theOrderIsConfirmedWithASitePhotoAndPaidFromTheBalance() {
        Store.Rec owner = customer("13900004901", 2);
        store.addBalance(owner.i("id"), 1000, "充值");
        store.payPasswordInstall(owner.i("id"), StringUtils.md5("123456"));
        AppHost.photo("site.jpg");
        host.start(submitOrder(owner, "2027-01-05 08:00:00"));
        assertTrue(text(R.id.tv_coupon).contains("50"));
        ((GridView) host.top().findViewById(R.id.gridView_pic)).performItemClick(null, 0, 0);
        host.settle();
        host.pickPhotos(1);
        host.type(R.id.edit_remark, "注意地下管线");
        host.click(R.id.tv_next);
        assertTrue(host.waitFor(() -> host.top() instanceof PayAct));
        Store.Rec order = lastOrder();
        assertEquals(1, order.i("orderState"));
        assertEquals(350, order.d("cusOrderPrice"), 1e-9);
        assertTrue(!order.s("sceneImg").isEmpty());
        host.click(R.id.tv_pay);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edit_pwd)).setText("123456");
        host.click(pwd.findViewById(R.id.tv_sure));
        assertTrue(host.top() instanceof MyOrdersAct);
        assertEquals(2, store.order(order.i("id")).i("orderState"));
        assertEquals(650, store.balance(owner.i("id")), 1e-9);
    }

    @Test
    public void j50_aDriverSavesAnOrderWithoutPaying() {
        Store.Rec driver = customer("13900005001", 3);
        host.start(submitOrder(driver, "2027-01-05 08:00:00"));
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
        assertEquals("请选择作业地点", AppHost.toast());
        pickWorkAddress();
        host.click(R.id.tv_xiadan);
        assertEquals("请选择工时", AppHost.toast());
        host.click(R.id.img_tb_jian);
        assertEquals("台班数量不能在减了!", AppHost.toast());

        Store.Rec owner = store.accountByPhone("13900005101");
        host.start(submitOrder(owner, "2027-01-05 08:00:00"));
        host.click(R.id.tv_next);
        assertTrue(host.top() instanceof PayAct);
        host.click(R.id.fl_wechat);
        host.click(R.id.tv_pay);
        assertEquals("支付未完成，订单未支付", AppHost.toast());
        host.click(R.id.ll_balance);
        host.click(R.id.tv_pay);
        assertEquals("余额不足，请选择其他支付方式", AppHost.toast());
        assertEquals(1, lastOrder().i("orderState"));
    }
}
