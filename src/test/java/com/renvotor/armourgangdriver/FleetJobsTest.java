/*
 * Tests an owner's fleet from the screens to the in-process server: the list of cars, adding and
 * editing a car, deleting it, switching it online, uploading each of its seven papers, submitting
 * it for review and taking orders with it. Each test creates its owner and cars straight in the
 * shared store, starts a screen through the host, drives it by clicks and typing, then checks both
 * the screen and the store's records. The owner is signed in before any screen starts, and the
 * inherited close step ends the test's screens afterwards. Most helpers read the current top
 * activity, so they must be called in the order a user moves between screens.
 */
package com.renvotor.armourgangdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import armourgang.server.Store;

import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.activity.AddEditCar1Act;
import com.renvotor.armourgangdriver.activity.AddEditCar2Act;
import com.renvotor.armourgangdriver.activity.MainAct;
import com.renvotor.armourgangdriver.activity.MainDriverAct;
import com.renvotor.armourgangdriver.activity.MyOrdersQAct;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.List;

/**
 * A car owner's cars and their papers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FleetJobsTest extends JobsTest {

    /**
     * The store returns the new car's id as a string, which is parsed here; a non-numeric answer
     * fails the test with a NumberFormatException.
     */
    private int car(Store.Rec owner, String plate, String driverPhone) {
        return Integer.parseInt(store.saveCar(owner.i("id"), 1, 11, plate, driverPhone));
    }

    private SwipeMenuRecyclerView cars() {
        return host.top().findViewById(R.id.recycle_view_car);
    }

    /** A car row's own view; the swipe list wraps each row in its menu layout. */
    private View carRow(int position) {
        // host.row hands back the swipe menu's wrapper, so the code climbs two parents up from the
        // type label to reach the row's own view, which is the one that takes the tap.
        return (View) host.row(R.id.recycle_view_car, position).findViewById(R.id.tvCarType).getParent().getParent();
    }

    private List<String> texts() {
        return AppHost.texts(host.top().getWindow().getDecorView());
    }

    /** The user reads the rows of the type or spec dialog (dark text on the white dialog) and taps the one named. */
    private void chooseInDialog(String name) {
        // Only the list rows laid out at that moment are children of the ListView, so a name
        // further down than the visible rows ends in the AssertionError below.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = AppHost.findFirst(list.getChildAt(i), TextView.class);
            if (name.contentEquals(row.getText())) {
                // The row must be visible, have a measured height, and have text luminance under
                // 0.5, meaning dark text on the white dialog; a hidden or unreadable row fails
                // here even when its text matches.
                assertTrue(row.isShown() && row.getHeight() > 0 && Color.luminance(row.getCurrentTextColor()) < 0.5f);
                // The position and the id are both passed as i, so the listener gets the index of
                // the row whose text matched.
                list.performItemClick(list.getChildAt(i), i, i);
                host.settle();
                return;
            }
        }
        // Reached when no laid-out row has exactly this text.
        throw new AssertionError(name + " is not in the dialog");
    }

    /** Opens the car's papers screen as the owner's edit flow leaves it. */
    private AddEditCar2Act papers(int carId) {
        // The car id goes into AccountHelper before the screen starts, the same place the add flow
        // leaves it, where aCarIsAddedWithTypeSpecPlateAndDriver reads it back after tapping next.
        AccountHelper.saveCarId(app, carId);
        Intent intent = new Intent(app, AddEditCar2Act.class);
        intent.putExtra("type", "editCar");
        return host.start(intent);
    }

    /**
     * Store field names for the seven papers; uploadPaper expects the one it uploads to be filled
     * and every other one to stay null.
     */
    private static final String[] PAPERS = {"driverLicense", "travelLicense", "operationCertificate", "carImg",
            "vehicleInsurance", "registCertificate", "qualificationCertificate"};

    /**
     * Uploads one paper from its row on the papers screen, where its name stands beside its 上传: a photo per slot,
     * then save. The server keeps the uploads under that paper alone.
     */
    private void uploadPaper(int carId, String name, int row, String paper, int... slots) {
        papers(carId);
        // The paper's name has to appear among the texts of the row's parent, so each test proves
        // it is tapping the right upload button.
        assertTrue(AppHost.texts((View) host.top().findViewById(row).getParent()).contains(name));
        AppHost.photo("paper.jpg");
        host.click(row);
        // One photo is picked for each slot; for the driving licence the slots are img1 and img2,
        // so two files are sent.
        for (int slot : slots) {
            host.click(slot);
            host.pickPhoto("paper.jpg");
        }
        host.click(R.id.tv_submit);
        assertTrue(host.top() instanceof AddEditCar2Act);
        // Once saved, the row's button text reads 修改 instead of offering an upload.
        assertEquals("修改", ((TextView) host.top().findViewById(row)).getText().toString());
        for (String other : PAPERS) {
            if (!other.equals(paper)) assertNull(other, store.car(carId).s(other));
        }
        // The server keeps a paper's files as one comma-separated field; with two slots, "x,y"
        // splits into two names, and the count must equal the number of slots.
        String[] names = store.car(carId).s(paper).split(",");
        assertEquals(slots.length, names.length);
        // Every stored name has to resolve to a real file under the server's uploads folder.
        for (String stored : names) assertTrue(Files.isRegularFile(AppHost.server().uploads.resolve(stored)));
    }

    @Test
    public void myCarsShowTheirReviewAndOnlineStates() {
        Store.Rec owner = owner("13900002801");
        // Only this car is reviewed, so the two rows must show the approved state and the
        // not-yet-submitted state side by side.
        int approved = car(owner, "豫A28001", "13900002802");
        car(owner, "豫A28002", "13900002803");
        store.reviewCar(approved, true, "");
        host.start(new Intent(app, MainAct.class));
        assertEquals(2, cars().getAdapter().getItemCount());
        assertTrue(texts().contains("审核通过"));
        assertTrue(texts().contains("待提交审核"));
    }

    @Test
    public void aCarIsAddedWithTypeSpecPlateAndDriver() {
        Store.Rec owner = owner("13900002901");
        host.start(new Intent(app, MainAct.class));
        host.click(R.id.tv_add_car);
        assertTrue(host.top() instanceof AddEditCar1Act);
        host.click(R.id.tv_car_type);
        // Picking the type fills the spec dialog; here 履带吊 and then 50吨履带吊 end up in the store as
        // typeId 4 and standardsId 41.
        chooseInDialog("履带吊");
        host.click(R.id.tv_car_guige);
        chooseInDialog("50吨履带吊");
        host.type(R.id.edit_car_no, "豫A29001");
        host.type(R.id.edit_driver_phone, "13900002902");
        host.click(R.id.tv_next);
        assertTrue(host.top() instanceof AddEditCar2Act);
        // The new car's id is read from AccountHelper, where the add screen left it, with 0 as the
        // fallback.
        Store.Rec car = store.car(AccountHelper.getCarId(app, 0));
        assertEquals("13900002902", car.s("driverPhone"));
        assertEquals(4, car.i("typeId"));
        assertEquals(41, car.i("standardsId"));
        assertEquals(owner.i("id"), car.i("ownerId"));
    }

    @Test
    public void aCarsTypeSpecAndPlateAreEditedInEditMode() {
        Store.Rec owner = owner("13900003001");
        int carId = car(owner, "豫A30001", "13900003002");
        host.start(new Intent(app, MainAct.class));
        // The title's right action switches the list into edit mode, so tapping a row opens the
        // car's edit screen instead of the driver screen.
        host.click(R.id.same_right_title);
        host.click(carRow(0));
        assertTrue(host.top() instanceof AddEditCar1Act);
        // The edit screen opens already filled with the car's current plate.
        assertEquals("豫A30001", ((TextView) host.top().findViewById(R.id.edit_car_no)).getText().toString());
        host.click(R.id.tv_car_type);
        chooseInDialog("渣土车");
        host.click(R.id.tv_car_guige);
        chooseInDialog("8方渣土车");
        host.type(R.id.edit_car_no, "豫A30009");
        host.click(R.id.tv_next);
        assertTrue(host.top() instanceof AddEditCar2Act);
        // Tapping next saves the new plate, type and spec before the papers screen opens; 渣土车 and
        // 8方渣土车 map to typeId 2 and standardsId 21.
        assertEquals("豫A30009", store.car(carId).s("carNumber"));
        assertEquals(2, store.car(carId).i("typeId"));
        assertEquals(21, store.car(carId).i("standardsId"));
    }

    @Test
    public void aCarIsDeletedFromItsSwipeMenu() {
        Store.Rec owner = owner("13900003101");
        car(owner, "豫A31001", "13900003102");
        host.start(new Intent(app, MainAct.class));
        SwipeMenuRecyclerView list = cars();
        // The right menu is opened in code and frames are run on the list, so its 删除 item is laid
        // out before it is looked up.
        list.smoothOpenRightMenu(0);
        host.frames(list);
        View menuItem = findText(list, "删除");
        assertNotNull(menuItem);
        host.click(menuItem);
        // Deletion only goes ahead after the confirm button of the dialog is tapped.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        assertEquals("删除成功", AppHost.toast());
        assertEquals(0, list.getAdapter().getItemCount());
        // The owner's first page from the store must be empty, so the car is gone on the server
        // and not only from the adapter.
        assertTrue(((List<?>) store.getCarList(owner.i("id"), 1).get("rows")).isEmpty());
    }

    /**
     * Searches depth first and returns the parent of the first TextView whose text equals the
     * given text, which is the menu item's clickable container, or null when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (View) view.getParent();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anApprovedCarGoesOnlineAndOffline() {
        Store.Rec owner = owner("13900003201");
        int carId = car(owner, "豫A32001", "13900003202");
        store.reviewCar(carId, true, "");
        host.start(new Intent(app, MainAct.class));
        // Only an approved car can be switched; carChecksAndTheServersRefusals shows the same tap
        // doing nothing for an unreviewed car.
        View online = host.row(R.id.recycle_view_car, 0).findViewById(R.id.img_sxx);
        host.click(online);
        assertEquals(1, store.car(carId).i("isOnline"));
        // The row is looked up again after the tap, so the content description checked belongs to
        // the view now shown.
        assertEquals("已上线", host.row(R.id.recycle_view_car, 0).findViewById(R.id.img_sxx).getContentDescription());
        host.click(host.row(R.id.recycle_view_car, 0).findViewById(R.id.img_sxx));
        assertEquals(0, store.car(carId).i("isOnline"));
    }

    @Test
    public void theDrivingLicenceFrontAndBack() {
        // The driving licence is the one paper with two photo slots, front and back.
        uploadPaper(car(owner("13900003301"), "豫A33001", "13900003302"), "驾驶证", R.id.tv_jsz, "driverLicense", R.id.img1, R.id.img2);
    }

    @Test
    public void theTravelLicence() {
        uploadPaper(car(owner("13900003401"), "豫A34001", "13900003402"), "行驶证", R.id.tv_xsz, "travelLicense", R.id.img);
    }

    @Test
    public void theOperatingCertificate() {
        uploadPaper(car(owner("13900003501"), "豫A35001", "13900003502"), "营运证", R.id.tv_yyz, "operationCertificate", R.id.img);
    }

    @Test
    public void theCarPhotoAt45Degrees() {
        uploadPaper(car(owner("13900003601"), "豫A36001", "13900003602"), "车辆主驾驶位斜45°图片", R.id.tv_car_pic, "carImg", R.id.img);
    }

    @Test
    public void theInsurancePolicy() {
        uploadPaper(car(owner("13900003701"), "豫A37001", "13900003702"), "保单", R.id.tv_bd, "vehicleInsurance", R.id.img);
    }

    @Test
    public void theRegistrationCertificate() {
        uploadPaper(car(owner("13900003801"), "豫A38001", "13900003802"), "机动车登记证", R.id.tv_djz, "registCertificate", R.id.img);
    }

    @Test
    public void theQualificationCertificate() {
        uploadPaper(car(owner("13900003901"), "豫A39001", "13900003902"), "从业资格证", R.id.tv_zgz, "qualificationCertificate", R.id.img);
    }

    @Test
    public void aCarIsSubmittedForReviewAndShowsApprovedAfterIt() {
        Store.Rec owner = owner("13900004001");
        int carId = car(owner, "豫A40001", "13900004002");
        // These three images are the papers the submit check demands; without them submit shows
        // the toast checked in carChecksAndTheServersRefusals.
        store.saveCarImgs(carId, java.util.Map.of("driverLicenseImg", "a.jpg,b.jpg", "travelLicenseImg", "c.jpg", "carImg", "d.jpg"));
        host.start(new Intent(app, MainAct.class));
        papers(carId);
        host.click(R.id.tv_submit);
        // Submitting sets examineState to 2 and returns to the home list, which shows 审核中.
        assertEquals(2, store.car(carId).i("examineState"));
        assertTrue(host.top() instanceof MainAct);
        assertTrue(texts().contains("审核中"));
        store.reviewCar(carId, true, "");
        // The server approves the car while the list is showing; a pull to refresh must load the
        // new state and show 审核通过.
        host.pull(host.top().findViewById(R.id.refresh_recycler), false);
        assertTrue(texts().contains("审核通过"));
    }

    @Test
    public void takingOrdersUsesTheCarTheOwnerTapped() {
        Store.Rec owner = owner("13900004101");
        int first = car(owner, "豫A41001", "13900004102");
        int second = car(owner, "豫A41002", "13900004103");
        store.reviewCar(first, true, "");
        store.reviewCar(second, true, "");
        // Only the second car is put online; its driver phone is the account created next with
        // login type 3.
        store.carUpDown(second);
        AppHost.account("13900004103", 3);
        Store.Rec customer = AppHost.account("13900004104", 2);
        store.addBalance(customer.i("id"), 1000, "充值");
        store.payPasswordInstall(customer.i("id"), StringUtils.md5("123456"));
        int order = AppHost.order(customer, 1, 11, 1);
        store.orderBalancePay(customer.i("id"), order, StringUtils.md5("123456"));
        host.start(new Intent(app, MainAct.class));
        // Tapping the second row picks that car, so the order taken on the driver screen must
        // record the second car's id and not the first's.
        host.click(carRow(1));
        assertTrue(host.top() instanceof MainDriverAct);
        host.click(R.id.tv_order_qiang);
        assertTrue(host.top() instanceof MyOrdersQAct);
        host.click(host.grabButton(order));
        assertEquals("接单成功!", AppHost.toast());
        assertEquals(second, store.order(order).i("carId"));
    }

    @Test
    public void carChecksAndTheServersRefusals() {
        Store.Rec owner = owner("13900004211");
        int carId = car(owner, "豫A42001", "13900004212");
        host.start(new Intent(app, MainAct.class));
        // The car has not been reviewed, so the online toggle leaves isOnline at 0.
        host.click(host.row(R.id.recycle_view_car, 0).findViewById(R.id.img_sxx));
        assertEquals(0, store.car(carId).i("isOnline"));
        host.click(carRow(0));
        // An unreviewed car's row refuses to open the driver screen and explains why in a toast.
        assertEquals("此车辆暂时无法接单,请等待审核通过", AppHost.toast());
        papers(carId);
        host.click(R.id.tv_submit);
        // No paper has been uploaded yet, so submitting for review is refused.
        assertEquals("请先上传驾驶证、行驶证和车辆照片", AppHost.toast());
        host.start(new Intent(app, MainAct.class));
        host.click(R.id.tv_add_car);
        // The spec dialog needs a type first; it opens once a type has been chosen.
        host.click(R.id.tv_car_guige);
        assertEquals("请先选择车辆类型", AppHost.toast());
        host.click(R.id.tv_car_type);
        chooseInDialog("挖掘机");
        host.click(R.id.tv_car_guige);
        chooseInDialog("小型挖掘机");
        // A seven-digit number is too short to be accepted as the driver's phone.
        host.type(R.id.edit_driver_phone, "1390000");
        host.click(R.id.tv_next);
        assertEquals("请正确填写司机手机号码", AppHost.toast());
    }

    @Test
    public void aHomeLeftBeforeItsCarsArriveTakesTheLateAnswersQuietly() {
        Store.Rec owner = owner("13900002951");
        car(owner, "豫A29510", "13900002952");
        ActivityController<MainAct> home;
        synchronized (store) { // the server answers only once the user has left the screen
            home = Robolectric.buildActivity(MainAct.class).setup();
            home.pause().stop().destroy();
        }
        // Once the lock is released, the delayed replies reach a screen that is already destroyed;
        // the test passes only if settling them throws nothing and the activity is still
        // destroyed.
        host.settle();
        assertTrue(home.get().isDestroyed());
    }
}
