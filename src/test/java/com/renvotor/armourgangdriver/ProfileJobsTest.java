/*
 * Drives the profile and settings screens of the driver app under Robolectric through the
 * inherited host, then checks the result both on screen and in the in-process store. Each test
 * creates an owner account under its own phone number and seeds the store directly wherever a
 * precondition is needed, such as an existing password, ID data or saved addresses. It then moves
 * through the app by drawer entries, clicks and typing. Finally it asserts on the top activity,
 * the latest toast, the store's account and address records, and the account values that
 * AccountHelper reads back.
 */
package com.renvotor.armourgangdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import armourgang.server.Store;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.activity.AddAddrOftenAct;
import com.renvotor.armourgangdriver.activity.AddressListAct;
import com.renvotor.armourgangdriver.activity.ChangePhoneAct;
import com.renvotor.armourgangdriver.activity.ChangePwdAct;
import com.renvotor.armourgangdriver.activity.LoginAct;
import com.renvotor.armourgangdriver.activity.MainAct;
import com.renvotor.armourgangdriver.activity.MapUserAddrAct;
import com.renvotor.armourgangdriver.activity.PayPwdAct;
import com.renvotor.armourgangdriver.activity.SelectLocationActivity;
import com.renvotor.armourgangdriver.activity.SettingAct;
import com.renvotor.armourgangdriver.activity.SettingPwdAct;
import com.renvotor.armourgangdriver.activity.UserInfoAct;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.AddrListChooseBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Profile, phone, passwords, the update check, common addresses and customer service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest extends JobsTest {

    /** The settings, from the owner's home drawer (更多设置), located in Zhengzhou. */
    private void settings() {
        // The GPS fix is set before the drawer is opened, so every screen reached from settings
        // sees the city 郑州市 with code 410100. The common-address test later expects that city as
        // the saved areaName. The final assertion fails early if the 更多设置 (more settings) entry
        // leads anywhere other than SettingAct.
        host.start(new Intent(app, MainAct.class));
        host.gps("郑州市", "410100", 34.75, 113.62);
        host.drawer("更多设置");
        assertTrue(host.top() instanceof SettingAct);
    }

    /** A common address the owner saved earlier, on 二七路 with 张三 to call. */
    private void saveAddress(Store.Rec owner, String place, String phone) {
        // Writes the address straight into the store without going through any screen. Addresses
        // are keyed by the owner's cusId rather than id, and the list screens and getAddresslist
        // read them back by that same key.
        Store.Rec site = new Store.Rec();
        site.put("parkAddress", place);
        site.put("addressDetail", "二七路");
        site.put("connectName", "张三");
        site.put("connectPhone", phone);
        store.saveAddress(owner.i("cusId"), "", site, false);
    }

    @Test
    public void aNewAvatarIsUploadedAndSaved() {
        // The photo must be registered with AppHost before the picker is used, so that pickPhoto
        // can choose it by name. The upload finishes asynchronously, so the first waitFor polls
        // until busHeader is set on the account. The second waitFor gives the locally saved header
        // time to catch up, and the assertEquals that follows is what actually checks that the two
        // values agree.
        Store.Rec owner = owner("13900001001");
        AppHost.photo("me.jpg");
        host.start(new Intent(app, UserInfoAct.class));
        host.click(R.id.img_user_head);
        host.pickPhoto("me.jpg");
        assertTrue(host.waitFor(() -> !StringUtils.isBlank(store.account(owner.i("id")).s("busHeader"))));
        host.waitFor(() -> store.account(owner.i("id")).s("busHeader").equals(AccountHelper.getDriverHeader(app, "")));
        assertEquals(store.account(owner.i("id")).s("busHeader"), AccountHelper.getDriverHeader(app, ""));
    }

    @Test
    public void thePhoneNumberIsChangedWithAnSmsCodeToTheNewNumberWhichThenLogsIn() {
        // The code is read from the store only after tv_get_code has asked for one for the new
        // number, so the click has to come first. After the change, the app drops to LoginAct with
        // the new number already filled in. The owner then logs in with a fresh SMS code, with the
        // checkbox ticked before tv_login. The final check shows that the same account id comes
        // back, so changing the number kept the account.
        Store.Rec owner = owner("13900001101");
        host.start(new Intent(app, UserInfoAct.class));
        host.click(R.id.ll_change_phone);
        assertTrue(host.top() instanceof ChangePhoneAct);
        host.type(R.id.edit_phone, "13900001102");
        host.click(R.id.tv_get_code);
        host.type(R.id.edit_code, store.smsCode("13900001102"));
        host.click(R.id.tv_sure);
        assertEquals("13900001102", store.account(owner.i("id")).s("busPhone"));
        assertTrue(host.top() instanceof LoginAct);
        assertEquals("13900001102", ((TextView) host.top().findViewById(R.id.edit_phone)).getText().toString());
        host.click(R.id.tv_get_code);
        host.type(R.id.edit_code_pwd, store.smsCode("13900001102"));
        host.click(R.id.checkbox);
        host.click(R.id.tv_login);
        assertTrue(host.waitFor(() -> host.top() instanceof MainAct));
        assertEquals(owner.i("id"), AccountHelper.getDriverId(app, 0));
    }

    @Test
    public void aPayPasswordThenAFirstLoginPasswordIsSet() {
        // With no pay or login password stored yet, both entries open SettingPwdAct (set a new
        // password) rather than the screens that ask for the old one. The store holds the MD5 of
        // what was typed, and the driver password kept on the device stays empty after the pay
        // password is set.
        Store.Rec owner = owner("13900001201");
        settings();
        host.click(R.id.tv_pay_pwd);
        assertTrue(host.top() instanceof SettingPwdAct);
        host.type(R.id.edit_pwd, "123456");
        host.type(R.id.edit_pwd_again, "123456");
        host.click(R.id.tv_sure);
        assertEquals(StringUtils.md5("123456"), store.account(owner.i("id")).s("payPassword"));
        assertEquals("", AccountHelper.getDriverPwd(app, ""));
        assertTrue(host.top() instanceof SettingAct);
        host.click(R.id.tv_login_pwd);
        assertTrue(host.top() instanceof SettingPwdAct);
        host.type(R.id.edit_pwd, "abc12345");
        host.type(R.id.edit_pwd_again, "abc12345");
        host.click(R.id.tv_sure);
        assertTrue(host.top() instanceof SettingAct);
        assertEquals(StringUtils.md5("abc12345"), store.account(owner.i("id")).s("password"));
        assertUnlogged("password");
    }

    @Test
    public void theLoginPasswordIsChangedWithTheOldOne() {
        // Because loginPasswordInstall stores a login password first, tv_login_pwd opens
        // ChangePwdAct, which asks for the old password, instead of SettingPwdAct. The test then
        // expects the store to hold the MD5 of the new password.
        Store.Rec owner = owner("13900001301");
        store.loginPasswordInstall(owner.i("id"), StringUtils.md5("abc12345"));
        settings();
        host.click(R.id.tv_login_pwd);
        assertTrue(host.top() instanceof ChangePwdAct);
        host.type(R.id.edit_old_pwd, "abc12345");
        host.type(R.id.edit_pwd, "xyz67890");
        host.type(R.id.edit_pwd_again, "xyz67890");
        host.click(R.id.tv_sure);
        assertTrue(host.top() instanceof SettingAct);
        assertEquals(StringUtils.md5("xyz67890"), store.account(owner.i("id")).s("password"));
        assertUnlogged("oldPassword", "newPassword");
    }

    @Test
    public void aForgottenPayPasswordIsResetWithTheIdNumber() {
        // realNameCertificat stores the ID number that the reset form must match. Because a pay
        // password already exists, tv_pay_pwd opens PayPwdAct, which holds the forget link. The
        // SMS code is read for the account's own phone number, 13900001401.
        Store.Rec owner = owner("13900001401");
        store.realNameCertificat(owner.i("id"), "王五", "410101199001011234", "赵六", "13900001402", "a,b,c");
        store.payPasswordInstall(owner.i("id"), StringUtils.md5("123456"));
        settings();
        host.click(R.id.tv_pay_pwd);
        assertTrue(host.top() instanceof PayPwdAct);
        host.click(R.id.tv_forget_pwd);
        host.type(R.id.edit_id_card, "410101199001011234");
        host.click(R.id.tv_get_code);
        host.type(R.id.edit_code, store.smsCode("13900001401"));
        host.type(R.id.edit_pwd, "654321");
        host.type(R.id.edit_pwd_again, "654321");
        host.click(R.id.tv_sure);
        assertEquals(StringUtils.md5("654321"), store.account(owner.i("id")).s("payPassword"));
        assertUnlogged("password");
    }

    @Test
    public void theUpdateCheckSaysTheAppIsCurrent() {
        // The test expects the toast 当前已经是最新版本! (already the newest version) rather than an update
        // dialog.
        owner("13900001501");
        settings();
        host.click(R.id.tv_version);
        assertEquals("当前已经是最新版本!", AppHost.toast());
    }

    @Test
    public void aCommonAddressIsPickedSavedThenDeleted() {
        // The route to the picker is AddressListAct, then AddAddrOftenAct, then MapUserAddrAct,
        // then SelectLocationActivity, reached by two taps on tv_address. answerPoiSearch supplies
        // a single result, which row 0 then picks. Its title becomes the place, and its latitude
        // of 34.75 is saved as addressLat.
        Store.Rec owner = owner("13900001601");
        settings();
        host.click(R.id.tv_addr_often);
        assertTrue(host.top() instanceof AddressListAct);
        host.click(R.id.same_right_title);
        assertTrue(host.top() instanceof AddAddrOftenAct);
        host.click(R.id.tv_address);
        assertTrue(host.top() instanceof MapUserAddrAct);
        host.click(R.id.tv_address);
        SelectLocationActivity search = (SelectLocationActivity) host.top();
        host.answerPoiSearch(search, new PoiItem("p1", new LatLonPoint(34.75, 113.62), "二七广场", "二七区二七路"));
        host.click(((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.location_recycler)).getChildAt(0));
        host.click(R.id.tv_sure);
        assertTrue(host.top() instanceof AddAddrOftenAct);
        assertEquals("二七广场", ((TextView) host.top().findViewById(R.id.tv_address)).getText().toString());
        host.type(R.id.edit_name, "张三");
        host.type(R.id.edit_phone, "13900001602");
        host.click(R.id.tv_add_addr);
        assertTrue(host.top() instanceof AddressListAct);
        // Reads the first row of the owner's addresses, keyed by cusId, directly from the store.
        Store.Rec saved = (Store.Rec) ((java.util.List<?>) store.getAddresslist(owner.i("cusId"), 0, 1).get("rows")).get(0);
        assertEquals("二七广场", saved.s("parkAddress"));
        assertEquals(34.75, saved.d("addressLat"), 1e-6);
        assertEquals("郑州市", saved.s("areaName"));

        // Tapping the saved row reopens AddAddrOftenAct for that address. In that mode the same
        // right-hand title acts as delete, after which the store's list must be empty.
        host.click(((androidx.recyclerview.widget.RecyclerView) host.top().findViewById(R.id.recycle_view)).getChildAt(0));
        assertTrue(host.top() instanceof AddAddrOftenAct);
        host.click(R.id.same_right_title);
        assertTrue(host.top() instanceof AddressListAct);
        assertTrue(((java.util.List<?>) store.getAddresslist(owner.i("cusId"), 0, 1).get("rows")).isEmpty());
    }

    @Test
    public void customerServiceOpensTheDialerWithTheServiceNumber() {
        // Confirming the 客服中心 (customer service centre) dialog sends an ACTION_DIAL intent.
        // host.external collects the intents sent out of the app, so the last entry in it is the
        // one checked.
        owner("13900001801");
        host.start(new Intent(app, MainAct.class));
        host.drawer("客服中心");
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        assertEquals(Intent.ACTION_DIAL, host.external.get(host.external.size() - 1).getAction());
        assertEquals("tel:4000000000", host.external.get(host.external.size() - 1).getData().toString());
    }

    @Test
    public void passwordScreensRefuseMismatchesAndAWrongOldPassword() {
        // The old password is wrong and the two new ones also differ, yet the first toast is the
        // mismatch (两次输入的密码不一致). This shows the mismatch is checked before the old password is.
        // Once the two new passwords match, the old one is refused with 原密码错误, and the stored hash
        // stays the MD5 of abc12345.
        Store.Rec owner = owner("13900001901");
        store.loginPasswordInstall(owner.i("id"), StringUtils.md5("abc12345"));
        settings();
        host.click(R.id.tv_login_pwd);
        host.type(R.id.edit_old_pwd, "wrong123");
        host.type(R.id.edit_pwd, "xyz67890");
        host.type(R.id.edit_pwd_again, "xyz67891");
        host.click(R.id.tv_sure);
        assertEquals("两次输入的密码不一致", AppHost.toast());
        host.type(R.id.edit_pwd_again, "xyz67890");
        host.click(R.id.tv_sure);
        assertEquals("原密码错误", AppHost.toast());
        assertEquals(StringUtils.md5("abc12345"), store.account(owner.i("id")).s("password"));
    }

    @Test
    public void aCommonAddressNeedsAPlaceAndAPhoneOfElevenDigits() {
        // Pressing save with no place chosen gives the 请选择地址 (choose an address) toast. The test
        // then goes back and opens the seeded address, whose place is filled in. A 10-digit phone
        // number is then refused with 请正确填写联系电话 (enter a correct contact phone).
        Store.Rec owner = owner("13900001911");
        saveAddress(owner, "二七广场", "13900001912");
        host.start(new Intent(app, AddressListAct.class));
        host.click(R.id.same_right_title);
        host.click(R.id.tv_add_addr);
        assertEquals("请选择地址", AppHost.toast());
        host.click(R.id.ll_back);
        host.click(host.row(R.id.recycle_view, 0));
        assertEquals("二七广场", ((TextView) host.top().findViewById(R.id.tv_address)).getText().toString());
        host.type(R.id.edit_phone, "1390000191");
        host.click(R.id.tv_add_addr);
        assertEquals("请正确填写联系电话", AppHost.toast());
    }

    @Test
    public void aCommonAddressOnALaterPageOpensItself() {
        // Twelve addresses do not fit on the first page, which the wallet details test shows holds
        // 10 rows. host.row scrolls to row 9, the last one loaded, before the pull asks for the
        // next page, which brings the adapter to 12. Row 11 must open with its own place, read
        // from the adapter, and not with another row's.
        Store.Rec owner = owner("13900001921");
        for (int i = 0; i < 12; i++) saveAddress(owner, "工地" + i, "13900001922");
        settings();
        host.click(R.id.tv_addr_often);
        host.row(R.id.recycle_view, 9);
        host.pull(host.top().findViewById(R.id.refresh_recycler), true);
        RecyclerView list = host.top().findViewById(R.id.recycle_view);
        assertEquals(12, list.getAdapter().getItemCount());
        String place = ((AddrListChooseBean) ((BaseRecyclerAdapter<?>) list.getAdapter()).getItem(11)).getParkAddress();
        host.click(host.row(R.id.recycle_view, 11));
        assertTrue(host.top() instanceof AddAddrOftenAct);
        assertEquals(place, ((TextView) host.top().findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aPlaceSearchThatFindsNothingLeavesNoOldPlaceToTap() {
        // The first answer fills the list with one place. The second answerPoiSearch has no
        // results and must empty the list, so that no row from the earlier search is left to tap.
        owner("13900001931");
        host.start(new Intent(app, AddAddrOftenAct.class).putExtra("addrType", "add"));
        host.click(R.id.tv_address);
        host.click(R.id.tv_address);
        SelectLocationActivity search = (SelectLocationActivity) host.top();
        host.answerPoiSearch(search, new PoiItem("p1", new LatLonPoint(34.75, 113.62), "二七广场", "二七区二七路"));
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.location_recycler)).getAdapter().getItemCount());
        host.type(R.id.location_search, "无此地");
        host.answerPoiSearch(search);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.location_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void contactImportAsksOnlyForContactsAndACancelledRefusalEndsIt() {
        // With only location denied, tv_txl goes straight to the contact picker (ACTION_PICK), so
        // location is not needed for import. Once contacts are denied as well, the request is
        // answered with PERMISSION_DENIED and the refusal dialog appears. Its negative button must
        // close the dialog without any new request, which assertSame checks against the earlier
        // request.
        owner("13900001941");
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        host.start(new Intent(app, AddAddrOftenAct.class).putExtra("addrType", "add"));
        host.click(R.id.tv_txl);
        assertEquals(Intent.ACTION_PICK, host.external.get(host.external.size() - 1).getAction());

        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        host.click(R.id.tv_txl);
        ShadowActivity.PermissionsRequest asked = shadowOf(host.top()).getLastRequestedPermission();
        host.top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        host.settle();
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        host.click(refusal.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(refusal.isShowing());
        assertSame(asked, shadowOf(host.top()).getLastRequestedPermission());
    }
}
