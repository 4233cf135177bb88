/*
 * Robolectric tests that walk the account jobs end to end against the stub server: update prompts
 * on launch, resuming or refusing a stored login, SMS and password login, password reset,
 * agreement and about pages, owner certification, a driver claiming a car, logout, and the input
 * checks. Each test seeds the server's Store directly, then drives the app through the inherited
 * host by starting a screen, typing and tapping. It asserts on the top activity, on toasts, on the
 * values AccountHelper keeps, or on the records the server saved. Phone numbers differ per test
 * because the Store outlives each test in the same JVM.
 */
package com.renvotor.armourgangdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.webkit.WebView;
import android.widget.TextView;

import armourgang.server.Store;

import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.activity.AboutUsAct;
import com.renvotor.armourgangdriver.activity.AddEditCar2Act;
import com.renvotor.armourgangdriver.activity.CarRenLingAct;
import com.renvotor.armourgangdriver.activity.ForgetPwdAct;
import com.renvotor.armourgangdriver.activity.LoginAct;
import com.renvotor.armourgangdriver.activity.MainAct;
import com.renvotor.armourgangdriver.activity.MySettingWebViewActivity;
import com.renvotor.armourgangdriver.activity.RenZheng1Act;
import com.renvotor.armourgangdriver.activity.SettingAct;
import com.renvotor.armourgangdriver.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Launch, login, certification, claiming a car, logout; each job from its first screen against the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest extends JobsTest {

    /**
     * Explicit intent for one of the app's screens; host.start launches it as its real caller
     * would.
     */
    private Intent to(Class<?> cls) {
        return new Intent(app, cls);
    }

    /** An owner registers a car for the driver's phone; the driver's real name is approved. */
    private Store.Rec driverWithCar(String driverPhone, String ownerPhone) {
        Store.Rec owner = AppHost.account(ownerPhone, 2);
        Store.Rec driver = AppHost.account(driverPhone, 3);
        store.saveCar(owner.i("id"), 1, 11, "豫A12345", driverPhone);
        store.approveRealName(driver.i("id"), true);
        return driver;
    }

    @Test
    public void aNewerReleaseIsDownloadedAndHandedToTheInstaller() {
        // Publishes release 2 as optional with a small payload; the finally block restores release
        // 1 with no payload so later tests sharing the Store see no update.
        store.publishRelease(2, false, new byte[]{'P', 'K', 3, 4, 1, 2, 3});
        try {
            host.launch();
            // The update prompt is the latest dialog; waitFor keeps stepping the host until the
            // version check's answer arrives and the dialog shows.
            assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
            // host.external collects intents without a component, meant for other apps; after the
            // download, the first one must be the package installer's.
            assertTrue(host.waitFor(() -> !host.external.isEmpty()));
            Intent install = host.external.get(0);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // No login happened, so the driver id reads -1, the same value the logout test expects
            // after signing out.
            assertEquals(-1, AccountHelper.getDriverId(app, 0));
        } finally {
            store.publishRelease(1, false, null);
        }
    }

    @Test
    public void aCompulsoryUpdateOffersTheUpdateAlone() {
        // The second argument true makes the release compulsory.
        store.publishRelease(2, true, new byte[]{'P', 'K', 3, 4});
        try {
            host.launch();
            assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            // A compulsory update must offer only sure: isShown is false for the cancel button
            // once it is hidden.
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).isShown());
            assertTrue(!ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).isShown());
        } finally {
            store.publishRelease(1, false, null);
        }
    }

    @Test
    public void aStoredLoginResumesOnLaunch() {
        // signIn writes the prefs and the login cache LoginAct would, so the launch finds a stored
        // owner login and goes straight to MainAct.
        Store.Rec owner = AppHost.account("13900000201", 2);
        store.approveRealName(owner.i("id"), true);
        AppHost.signIn(owner, 2);
        host.launch();
        assertTrue(host.waitFor(() -> host.top() instanceof MainAct));
    }

    @Test
    public void aStoredDriverLoginWithoutACarReturnsToLogin() {
        // This driver has no car registered for its phone, so the stored login is not enough and
        // the launch ends at LoginAct.
        Store.Rec driver = AppHost.account("13900000203", 3);
        store.approveRealName(driver.i("id"), true);
        AppHost.signIn(driver, 3);
        host.launch();
        assertTrue(host.waitFor(() -> host.top() instanceof LoginAct));
    }

    @Test
    public void aBannedAccountIsSignedOut() {
        Store.Rec owner = AppHost.account("13900000202", 2);
        store.approveRealName(owner.i("id"), true);
        AppHost.signIn(owner, 2);
        // The ban comes after signIn, so the stored login is stale; the launch must sign out,
        // clear the driver id to -1 and show LoginAct.
        store.ban(owner.i("id"));
        host.launch();
        assertTrue(host.waitFor(() -> host.top() instanceof LoginAct));
        assertEquals(-1, AccountHelper.getDriverId(app, 0));
    }

    @Test
    public void anOwnerLogsInWithAnSmsCodeAndIsAskedForCertification() {
        host.start(to(LoginAct.class));
        // The steps follow the user: phone, request a code, read the code the stub stored for that
        // phone, tick the agreement, tap login.
        host.type(R.id.edit_phone, "13900000301");
        host.click(R.id.tv_get_code);
        String code = store.smsCode("13900000301");
        assertNotNull(code);
        host.type(R.id.edit_code_pwd, code);
        host.click(R.id.checkbox);
        host.click(R.id.tv_login);
        // Without tapping tv_siji the screen logs in as an owner, and an owner without approval
        // lands on RenZheng1Act; the stored ids must match the server's id and cusId.
        assertTrue(host.waitFor(() -> host.top() instanceof RenZheng1Act));
        Store.Rec account = store.accountByPhone("13900000301");
        assertEquals(account.i("id"), AccountHelper.getDriverId(app, 0));
        assertEquals(account.i("cusId"), AccountHelper.getUserId(app, 0));
    }

    @Test
    public void aDriverLogsInWithAnSmsCodeAndTheirCarIsSaved() {
        // tv_siji switches the screen to driver login; driverWithCar already approved the real
        // name, so the driver goes to CarRenLingAct and the stored car id must equal the server's.
        driverWithCar("13900000302", "13900000303");
        host.start(to(LoginAct.class));
        host.click(R.id.tv_siji);
        host.type(R.id.edit_phone, "13900000302");
        host.click(R.id.tv_get_code);
        host.type(R.id.edit_code_pwd, store.smsCode("13900000302"));
        host.click(R.id.checkbox);
        host.click(R.id.tv_login);
        assertTrue(host.waitFor(() -> host.top() instanceof CarRenLingAct));
        int carId = store.carIdOf("13900000302");
        assertEquals(carId, AccountHelper.getCarId(app, 0));
    }

    @Test
    public void aPasswordLoginReachesTheOwnersHome() {
        Store.Rec owner = AppHost.account("13900000401", 2);
        store.approveRealName(owner.i("id"), true);
        // The server keeps the md5 of the password; after login, AccountHelper must hold that same
        // md5, not the plain text.
        store.loginPasswordInstall(owner.i("id"), StringUtils.md5("abc12345"));
        host.start(to(LoginAct.class));
        // tv_login_pwd switches the second field from code to password, so edit_code_pwd then
        // takes the password.
        host.click(R.id.tv_login_pwd);
        host.type(R.id.edit_phone, "13900000401");
        host.type(R.id.edit_code_pwd, "abc12345");
        host.click(R.id.checkbox);
        host.click(R.id.tv_login);
        assertTrue(host.waitFor(() -> host.top() instanceof MainAct));
        assertEquals(StringUtils.md5("abc12345"), AccountHelper.getDriverPwd(app, ""));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        // Only the account exists; nobody is signed in, as when a user has forgotten the password.
        AppHost.account("13900000501", 2);
        host.start(to(LoginAct.class));
        host.click(R.id.tv_forget_pwd);
        assertTrue(host.top() instanceof ForgetPwdAct);
        host.type(R.id.edit_phone, "13900000501");
        host.click(R.id.tv_get_code);
        host.type(R.id.edit_code, store.smsCode("13900000501"));
        host.type(R.id.edit_pwd, "newpass1");
        host.type(R.id.edit_pwd_again, "newpass1");
        host.click(R.id.tv_sure);
        assertTrue(host.waitFor(() -> host.top() instanceof LoginAct));
        // The server must keep the md5 of the new password, and the reset ends back on LoginAct.
        assertEquals(StringUtils.md5("newpass1"), store.accountByPhone("13900000501").s("password"));
        assertUnlogged("password");
    }

    @Test
    public void theAgreementPageComesFromTheServerAndAboutUsShowsTheVersion() {
        // Signed in as an owner so SettingAct has an account; the agreement URL must start with
        // the stub server's base URL, showing the page comes from the server the app points at.
        AppHost.signIn(AppHost.account("13900000601", 2), 2);
        host.start(to(SettingAct.class));
        host.click(R.id.tv_xieyi);
        assertTrue(host.top() instanceof MySettingWebViewActivity);
        WebView web = host.top().findViewById(R.id.web_view);
        assertEquals(AppHost.server().baseUrl() + "ironclad/static/tjbHtml/customer/merUserxieyi.html", shadowOf(web).getLastLoadedUrl());
        // ll_back returns to SettingAct before about-us is opened from it.
        host.click(R.id.ll_back);
        host.click(R.id.tv_about_us);
        assertTrue(host.top() instanceof AboutUsAct);
        // The version text only has to contain 1.0.
        assertTrue(((TextView) host.top().findViewById(R.id.tv_version)).getText().toString().contains("1.0"));
    }

    @Test
    public void anOwnerIsCertifiedWithThreeIdPhotos() {
        // photo colours each file from its name's hash, so the three photos differ and each upload
        // can be matched to its slot by colour.
        File[] photos = {AppHost.photo("front.jpg"), AppHost.photo("back.jpg"), AppHost.photo("hand.jpg")};
        Intent intent = to(RenZheng1Act.class);
        // RenZheng1Act reads the LoginInfoBean from the loginUserBean extra, as LoginAct passes
        // it; signIn returns that bean.
        intent.putExtra("loginUserBean", AppHost.signIn(AppHost.account("13900000701", 2), 2));
        host.start(intent);
        host.type(R.id.edit_real_name, "张三");
        host.type(R.id.edit_id_card, "410101199001011234");
        host.type(R.id.edit_call_name, "李四");
        host.type(R.id.edit_call_phone, "13900000702");
        // Each slot opens the photo picker; pickPhoto ticks the named file and confirms, after
        // which compression and upload run.
        int[] slots = {R.id.img_id_card1, R.id.img_id_card2, R.id.img_id_card3};
        for (int i = 0; i < slots.length; i++) {
            host.click(slots[i]);
            host.pickPhoto(photos[i].getName());
        }
        host.click(R.id.tv_rz);
        assertTrue(host.waitFor(() -> host.top() instanceof MainAct));
        Store.Rec saved = store.accountByPhone("13900000701");
        // After submission isExamine is 2, while the refusal test below expects 3 when nothing is
        // submitted.
        assertEquals(2, saved.i("isExamine"));
        // idImg holds the stored file names comma-separated, in slot order, so index i pairs with
        // photos[i].
        String[] stored = saved.s("idImg").split(",");
        assertEquals(3, stored.length);
        for (int i = 0; i < stored.length; i++) {
            // The pixel at (8, 8) of the picked photo and of the uploaded file must agree within
            // 12 per channel (sameColour), which JPEG recompression keeps for a plain colour; a
            // swapped slot fails.
            int picked = BitmapFactory.decodeFile(photos[i].getPath()).getPixel(8, 8);
            int kept = BitmapFactory.decodeFile(new File(AppHost.server().uploads.toFile(), stored[i]).getPath()).getPixel(8, 8);
            assertTrue(AppHost.sameColour(picked, kept));
        }
    }

    @Test
    public void aDriverClaimsTheCarAnOwnerRegisteredAndGoesOnToItsPapers() {
        Store.Rec driver = driverWithCar("13900000801", "13900000802");
        AppHost.signIn(driver, 3);
        host.start(to(CarRenLingAct.class));
        // The claim screen must show the plate the owner registered in driverWithCar.
        assertEquals("车辆：豫A12345", ((TextView) host.top().findViewById(R.id.tv_car_no)).getText().toString());
        host.click(R.id.img_renling);
        assertTrue(host.top() instanceof AddEditCar2Act);
        // Tapping img_renling must assign this driver to the car on the server and move on to
        // AddEditCar2Act for the papers.
        assertEquals(driver.i("id"), store.car(store.carIdOf("13900000801")).i("driverId"));
    }

    @Test
    public void logOutReturnsToLoginAndForgetsTheAccount() {
        AppHost.signIn(AppHost.account("13900000901", 2), 2);
        host.start(to(SettingAct.class));
        // Logout goes to LoginAct, clears the driver id to -1 and keeps the phone, which LoginAct
        // puts back into edit_phone.
        host.click(R.id.tvExit);
        assertTrue(host.top() instanceof LoginAct);
        assertEquals(-1, AccountHelper.getDriverId(app, 0));
        assertEquals("13900000901", ((TextView) host.top().findViewById(R.id.edit_phone)).getText().toString());
    }

    @Test
    public void loginChecksTheUsersInputAndShowsTheServersRefusal() {
        host.start(to(LoginAct.class));
        // Seven digits fail the phone check before any code is requested.
        host.type(R.id.edit_phone, "1390000");
        host.click(R.id.tv_get_code);
        assertEquals("请正确填写手机号码", AppHost.toast());
        host.type(R.id.edit_phone, "13900000911");
        // Two characters fail the code check; 1234 passes it, and then the unticked agreement is
        // refused.
        host.type(R.id.edit_code_pwd, "12");
        host.click(R.id.tv_login);
        assertEquals("请正确填写验证码", AppHost.toast());
        host.type(R.id.edit_code_pwd, "1234");
        host.click(R.id.tv_login);
        assertTrue(AppHost.toast().startsWith("请先同意"));
        host.click(R.id.tv_get_code);
        String code = store.smsCode("13900000911");
        // Types a code sure to differ from the one sent, so the server's refusal reaches the toast
        // and the screen stays on LoginAct.
        host.type(R.id.edit_code_pwd, code.equals("0000") ? "1111" : "0000");
        host.click(R.id.checkbox);
        host.click(R.id.tv_login);
        assertEquals("验证码错误", AppHost.toast());
        assertTrue(host.top() instanceof LoginAct);
    }

    @Test
    public void certificationRefusesAShortIdNumberAndMissingIdPhotos() {
        Intent intent = to(RenZheng1Act.class);
        intent.putExtra("loginUserBean", AppHost.signIn(AppHost.account("13900000921", 2), 2));
        host.start(intent);
        host.type(R.id.edit_real_name, "张三");
        // An 11-character id number is refused on the device; with an 18-character one and the
        // contact fields filled, the missing photos are refused next, and isExamine stays at 3
        // after both refusals.
        host.type(R.id.edit_id_card, "41010119900");
        host.click(R.id.tv_rz);
        assertEquals("请输入正确的身份证号码", AppHost.toast());
        host.type(R.id.edit_id_card, "410101199001011234");
        host.type(R.id.edit_call_name, "李四");
        host.type(R.id.edit_call_phone, "13900000922");
        host.click(R.id.tv_rz);
        assertEquals("请上传身份证照片", AppHost.toast());
        assertEquals(3, store.accountByPhone("13900000921").i("isExamine"));
    }
}
