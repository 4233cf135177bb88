package com.renvotor.armourgangdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import armourgang.server.Store;

import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.activity.AddEditCar1Act;
import com.renvotor.armourgangdriver.activity.AddEditCar2Act;
import com.renvotor.armourgangdriver.activity.MainAct;
import com.renvotor.armourgangdriver.activity.MainDriverAct;
import com.renvotor.armourgangdriver.activity.MyOrdersQAct;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Step 13: a car owner's cars and their papers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FleetJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    private final Store store = AppHost.store();

    private Store.Rec owner(String phone) {
        Store.Rec owner = AppHost.account(phone, 2);
        store.approveRealName(owner.i("id"), true);
        AppHost.signIn(owner, 2);
        return owner;
    }

    private int car(Store.Rec owner, String plate, String driverPhone) {
        return Integer.parseInt(store.saveCar(owner.i("id"), 1, 11, plate, driverPhone));
    }

    private SwipeMenuRecyclerView cars() {
        return host.top().findViewById(R.id.recycle_view_car);
    }

    /** A car row's own view; the swipe list wraps each row in its menu layout. */
    private View carRow(int position) {
        return (View) host.row(R.id.recycle_view_car, position).findViewById(R.id.tvCarType).getParent().getParent();
    }

    private List<String> texts() {
        return AppHost.texts(host.top().getWindow().getDecorView());
    }

    private void chooseInDialog(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list_view);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        host.settle();
    }

    /** Opens the car's papers screen as the owner's edit flow leaves it. */
    private AddEditCar2Act papers(int carId) {
        AccountHelper.saveCarId(app, carId);
        Intent intent = new Intent(app, AddEditCar2Act.class);
        intent.putExtra("type", "editCar");
        return host.start(intent);
    }

    /** Uploads one paper: the row's screen, a photo per slot, then save. */
    private void uploadPaper(int row, int... slots) {
        AppHost.photo("paper.jpg");
        host.click(row);
        for (int slot : slots) {
            host.click(slot);
            host.pickPhotos(1);
        }
        host.click(R.id.tv_submit);
        assertTrue(host.top() instanceof AddEditCar2Act);
        assertEquals("修改", ((TextView) host.top().findViewById(row)).getText().toString());
    }

    @Test
    public void j28_myCarsShowTheirReviewAndOnlineStates() {
        Store.Rec owner = owner("13900002801");
        int approved = car(owner, "豫A28001", "13900002802");
        car(owner, "豫A28002", "13900002803");
        store.reviewCar(approved, true, "");
        host.start(new Intent(app, MainAct.class));
        assertEquals(2, cars().getAdapter().getItemCount());
        assertTrue(texts().contains("审核通过"));
        assertTrue(texts().contains("待提交审核"));
    }

    @Test
    public void j29_aCarIsAddedWithTypeSpecPlateAndDriver() {
        Store.Rec owner = owner("13900002901");
        host.start(new Intent(app, MainAct.class));
        host.click(R.id.tv_add_car);
        assertTrue(host.top() instanceof AddEditCar1Act);
        host.click(R.id.tv_car_type);
        chooseInDialog(0);
        host.click(R.id.tv_car_guige);
        chooseInDialog(1);
        host.type(R.id.edit_car_no, "豫A29001");
        host.type(R.id.edit_driver_phone, "13900002902");
        host.click(R.id.tv_next);
        assertTrue(host.top() instanceof AddEditCar2Act);
        int carId = AccountHelper.getCarId(app, 0);
        assertEquals("13900002902", store.car(carId).s("driverPhone"));
        assertEquals("中型挖掘机", store.car(carId).s("standardsName"));
        assertEquals(owner.i("id"), store.car(carId).i("ownerId"));
    }

    @Test
    public void j30_aCarsPlateIsEditedInEditMode() {
        Store.Rec owner = owner("13900003001");
        int carId = car(owner, "豫A30001", "13900003002");
        host.start(new Intent(app, MainAct.class));
        host.click(R.id.same_right_title);
        host.click(carRow(0));
        assertTrue(host.top() instanceof AddEditCar1Act);
        assertEquals("豫A30001", ((TextView) host.top().findViewById(R.id.edit_car_no)).getText().toString());
        host.type(R.id.edit_car_no, "豫A30009");
        host.click(R.id.tv_next);
        assertTrue(host.top() instanceof AddEditCar2Act);
        assertEquals("豫A30009", store.car(carId).s("carNumber"));
    }

    @Test
    public void j31_aCarIsDeletedFromItsSwipeMenu() {
        Store.Rec owner = owner("13900003101");
        int carId = car(owner, "豫A31001", "13900003102");
        host.start(new Intent(app, MainAct.class));
        SwipeMenuRecyclerView list = cars();
        list.smoothOpenRightMenu(0);
        Bitmap frame = Bitmap.createBitmap(Math.max(1, list.getWidth()), Math.max(1, list.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.draw(new Canvas(frame));
        }
        View menuItem = findText(list, "删除");
        assertNotNull(menuItem);
        host.click(menuItem);
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        assertEquals("删除成功", AppHost.toast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(((List<?>) store.getCarList(owner.i("id"), 1).get("rows")).isEmpty());
        assertTrue(carId > 0);
    }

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
    public void j32_anApprovedCarGoesOnlineAndOffline() {
        Store.Rec owner = owner("13900003201");
        int carId = car(owner, "豫A32001", "13900003202");
        store.reviewCar(carId, true, "");
        host.start(new Intent(app, MainAct.class));
        View online = host.row(R.id.recycle_view_car, 0).findViewById(R.id.img_sxx);
        host.click(online);
        assertEquals(1, store.car(carId).i("isOnline"));
        assertEquals("已上线", host.row(R.id.recycle_view_car, 0).findViewById(R.id.img_sxx).getContentDescription());
        host.click(host.row(R.id.recycle_view_car, 0).findViewById(R.id.img_sxx));
        assertEquals(0, store.car(carId).i("isOnline"));
    }

    @Test
    public void j33_theDrivingLicenceFrontAndBack() {
        int carId = car(owner("13900003301"), "豫A33001", "13900003302");
        papers(carId);
        uploadPaper(R.id.tv_jsz, R.id.img1, R.id.img2);
        assertEquals(2, store.car(carId).s("driverLicense").split(",").length);
    }

    @Test
    public void j34_theTravelLicence() {
        int carId = car(owner("13900003401"), "豫A34001", "13900003402");
        papers(carId);
        uploadPaper(R.id.tv_xsz, R.id.img);
        assertNotNull(store.car(carId).s("travelLicense"));
    }

    @Test
    public void j35_theOperatingCertificate() {
        int carId = car(owner("13900003501"), "豫A35001", "13900003502");
        papers(carId);
        uploadPaper(R.id.tv_yyz, R.id.img);
        assertNotNull(store.car(carId).s("operationCertificate"));
    }

    @Test
    public void j36_theCarPhotoAt45Degrees() {
        int carId = car(owner("13900003601"), "豫A36001", "13900003602");
        papers(carId);
        uploadPaper(R.id.tv_car_pic, R.id.img);
        assertNotNull(store.car(carId).s("carImg"));
    }

    @Test
    public void j37_theInsurancePolicy() {
        int carId = car(owner("13900003701"), "豫A37001", "13900003702");
        papers(carId);
        uploadPaper(R.id.tv_bd, R.id.img);
        assertNotNull(store.car(carId).s("vehicleInsurance"));
    }

    @Test
    public void j38_theRegistrationCertificate() {
        int carId = car(owner("13900003801"), "豫A38001", "13900003802");
        papers(carId);
        uploadPaper(R.id.tv_djz, R.id.img);
        assertNotNull(store.car(carId).s("registCertificate"));
    }

    @Test
    public void j39_theQualificationCertificate() {
        int carId = car(owner("13900003901"), "豫A39001", "13900003902");
        papers(carId);
        uploadPaper(R.id.tv_zgz, R.id.img);
        assertNotNull(store.car(carId).s("qualificationCertificate"));
    }

    @Test
    public void j40_aCarIsSubmittedForReviewAndShowsApprovedAfterIt() {
        Store.Rec owner = owner("13900004001");
        int carId = car(owner, "豫A40001", "13900004002");
        store.saveCarImgs(carId, java.util.Map.of("driverLicenseImg", "a.jpg,b.jpg", "travelLicenseImg", "c.jpg", "carImg", "d.jpg"));
        host.start(new Intent(app, MainAct.class));
        papers(carId);
        host.click(R.id.tv_submit);
        assertEquals(2, store.car(carId).i("examineState"));
        assertTrue(host.top() instanceof MainAct);
        assertTrue(texts().contains("审核中"));
        store.reviewCar(carId, true, "");
        host.top().findViewById(R.id.refresh_recycler);
        host.pull(host.top().findViewById(R.id.refresh_recycler), false);
        assertTrue(texts().contains("审核通过"));
    }

    @Test
    public void j41_takingOrdersUsesTheCarTheOwnerTapped() {
        Store.Rec owner = owner("13900004101");
        int first = car(owner, "豫A41001", "13900004102");
        int second = car(owner, "豫A41002", "13900004103");
        store.reviewCar(first, true, "");
        store.reviewCar(second, true, "");
        host.start(new Intent(app, MainAct.class));
        host.click(carRow(1));
        assertTrue(host.top() instanceof MainDriverAct);
        assertEquals(second, AccountHelper.getCarId(app, 0));
        host.click(R.id.tv_order_qiang);
        assertTrue(host.top() instanceof MyOrdersQAct);
        assertTrue(store.log().stream().anyMatch(l -> l.contains("busOrder/getRobOrderList")));
        assertEquals(second, AccountHelper.getCarId(app, 0));
    }

    @Test
    public void carChecksAndTheServersRefusals() {
        Store.Rec owner = owner("13900004201");
        int carId = car(owner, "豫A42001", "13900004202");
        host.start(new Intent(app, MainAct.class));
        host.click(host.row(R.id.recycle_view_car, 0).findViewById(R.id.img_sxx));
        assertEquals(0, store.car(carId).i("isOnline"));
        host.click(carRow(0));
        assertEquals("此车辆暂时无法接单,请等待审核通过", AppHost.toast());
        papers(carId);
        host.click(R.id.tv_submit);
        assertEquals("请先上传驾驶证、行驶证和车辆照片", AppHost.toast());
        host.start(new Intent(app, MainAct.class));
        host.click(R.id.tv_add_car);
        host.click(R.id.tv_car_guige);
        assertEquals("请先选择车辆类型", AppHost.toast());
        host.click(R.id.tv_car_type);
        chooseInDialog(0);
        host.click(R.id.tv_car_guige);
        chooseInDialog(0);
        host.type(R.id.edit_driver_phone, "1390000");
        host.click(R.id.tv_next);
        assertEquals("请正确填写司机手机号码", AppHost.toast());
    }
}
