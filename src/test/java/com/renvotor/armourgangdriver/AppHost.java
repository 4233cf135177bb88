package com.renvotor.armourgangdriver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import armourgang.server.Store;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import armourgang.server.StubServer;

import com.google.gson.Gson;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.bean.LoginInfoBean;
import com.renvotor.armourgangdriver.utils.EncryptUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part, for the start and the tests: the replacement server on 127.0.0.1 with the app's setting pointing
 * at it, the phone user's grants (permissions, location on), the main looper, and the activities the app starts:
 * each started Intent is launched, a finished activity is destroyed and its result handed back to its caller.
 */
public class AppHost {

    private static StubServer server;

    /** One screen on the host's stack. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final List<Screen> finished = new ArrayList<>();
    private final List<Long> finishedAt = new ArrayList<>();
    private long lastLaunch;
    /** Intents for other apps (dialer, installer, settings), in the order the app sent them. */
    public final List<Intent> external = new ArrayList<>();
    private final List<String> seen = new ArrayList<>();
    public boolean print;

    /** Starts the server once per JVM and points the app at it; Retrofit takes Android's main-thread callbacks. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(0).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("armourgang.server", server.baseUrl());
            System.setProperty("java.vm.name", "Dalvik");
        }
        return server;
    }

    /** Crashes off the main thread, which the crash reporter would otherwise end the process on. */
    public static final List<Throwable> crashes = new ArrayList<>();

    /** The host of the running test; a new one ends the screens the last one left open. */
    private static AppHost current;

    public AppHost() {
        if (current != null) current.close();
        current = this;
        server();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            crashes.add(e);
        });
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** Ends every open screen, so none of them still listens for the app's events; fails on a crash off the main thread. */
    public void close() {
        // AMap answers a screen's location request about a second after it starts; the answer and the
        // requests it makes come in before the screens end.
        run(Math.max(0, 2500 - (System.currentTimeMillis() - lastLaunch)));
        settle();
        stack.addAll(0, finished);
        finished.clear();
        while (!stack.isEmpty()) {
            try {
                stack.remove(stack.size() - 1).controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen the test left half-finished: nothing more to end
            }
        }
        if (current == this) current = null;
        if (!crashes.isEmpty()) {
            AssertionError error = new AssertionError("the app crashed off the main thread", crashes.get(0));
            crashes.clear();
            throw error;
        }
    }

    /** Starts the app as the phone's launcher does. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens a screen with the extras its real caller passes. */
    public <T extends Activity> T start(Intent intent) {
        launch(intent, -1);
        settle();
        @SuppressWarnings("unchecked") T top = (T) top();
        return top;
    }

    /** The phone recreates the top screen, as after a change of its configuration. */
    public void recreate() {
        stack.get(stack.size() - 1).controller.recreate();
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    private void launch(Intent intent, int requestCode) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
            while (!stack.isEmpty()) {
                Screen screen = stack.remove(stack.size() - 1);
                finished.add(screen);
                finishedAt.add(System.currentTimeMillis());
            }
        } else if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        lastLaunch = System.currentTimeMillis();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(new Screen(controller, intent, requestCode));
        controller.setup();
    }

    /** One turn of the host: runs what is due on the main looper, then launches and finishes activities. */
    public boolean step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        boolean changed = false;
        // Every start is seen twice: by the activity that made it (with its request code) and by the application.
        List<Intent> launched = new ArrayList<>();
        // a launch that clears the task empties the stack: walk the screens that were open when the turn began
        List<Screen> open = new ArrayList<>(stack);
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i).controller.get();
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            while (next != null) {
                launched.add(next.intent);
                if (next.intent.getComponent() != null) {
                    launch(next.intent, next.requestCode);
                    changed = true;
                } else {
                    external.add(next.intent);
                    note("[host] " + next.intent);
                }
                next = shadowOf(activity).getNextStartedActivityForResult();
            }
        }
        Intent fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (fromApp != null) {
            boolean seen = false;
            for (Intent intent : launched) seen |= intent == fromApp;
            if (!seen && fromApp.getComponent() != null) {
                launch(fromApp, -1);
                changed = true;
            }
            fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.controller.get().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            ShadowActivity shadow = shadowOf(screen.controller.get());
            screen.controller.pause().stop();
            finished.add(screen);
            finishedAt.add(System.currentTimeMillis());
            if (screen.requestCode >= 0 && i > 0) {
                shadowOf(stack.get(i - 1).controller.get())
                        .receiveResult(screen.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).controller.restart().resume();
            changed = true;
        }
        // A finished screen is destroyed a while later, as on a phone, once the answers it waits for are in.
        while (!finished.isEmpty() && System.currentTimeMillis() - finishedAt.get(0) > 2500 && !requestsInFlight()) {
            finished.remove(0).controller.destroy();
            finishedAt.remove(0);
        }
        if (print) printScreen();
        return changed;
    }

    /** Runs the host until the condition holds (or 10 s pass); the server answers on its own threads. */
    public boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Whether the app still waits for answers from the server. */
    private static boolean requestsInFlight() {
        okhttp3.Call.Factory client = APIClient.getInstance().getAPIRetrofit().callFactory();
        return ((okhttp3.OkHttpClient) client).dispatcher().runningCallsCount() > 0;
    }

    /** Runs the host until nothing has changed for a while: requests answered, delays run out. */
    public void settle() {
        long quiet = System.currentTimeMillis();
        long end = quiet + 10_000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 600) {
            if (step() || requestsInFlight()) quiet = System.currentTimeMillis();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The user's tap on a view that is shown and has a size: its click listener runs, then the host settles. */
    public void click(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("the user can't tap " + view + " (" + view.getWidth() + "x" + view.getHeight() + " px"
                    + (view.isShown() ? ")" : ", not shown)"));
        }
        view.performClick();
        settle();
    }

    /** The user's finger pulls a refreshable list down (refresh) or up (load more). */
    public void pull(View layout, boolean up) {
        float x = layout.getWidth() / 2f, from = layout.getHeight() / 2f, to = up ? from - 300 : from + 300;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, to, 0));
        settle();
    }

    /** The row at a position of a list on the top screen. */
    public View row(int listId, int position) {
        androidx.recyclerview.widget.RecyclerView list = top().findViewById(listId);
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public void click(int id) {
        click(top().findViewById(id));
    }

    /** The user clears the field and types the text, one character at a time at the cursor. */
    public void type(int id, String text) {
        EditText edit = top().findViewById(id);
        edit.setText("");
        edit.setSelection(0);
        for (char c : text.toCharArray()) {
            edit.getText().insert(Math.max(0, edit.getSelectionEnd()), String.valueOf(c));
        }
    }

    public static Store store() {
        return server().store;
    }

    /** An account as the server keeps it after its first SMS login. */
    public static Store.Rec account(String phone, int userType) {
        store().redirectCode(phone, 1);
        store().businessLogin(phone, store().smsCode(phone), userType, "");
        return store().accountByPhone(phone);
    }

    /** The values LoginAct saves after a login, and its login cache, for an account the server knows. */
    public static LoginInfoBean signIn(Store.Rec account, int loginType) {
        Application app = RuntimeEnvironment.getApplication();
        Store.Rec info = store().businessLogin(account.s("busPhone"), code(account.s("busPhone")), loginType, "");
        AccountHelper.saveDriverPhone(app, info.s("busPhone"));
        AccountHelper.saveDriverId(app, info.i("id"));
        AccountHelper.saveUserId(app, account.i("cusId"));
        AccountHelper.saveRZStatus(app, info.i("isExamine"));
        AccountHelper.saveCarRZStatus(app, info.i("examineState"));
        AccountHelper.saveCarId(app, info.i("carId"));
        AccountHelper.saveLoginType(app, loginType);
        AccountHelper.saveIsCarOwnerOrders(app, loginType == 2);
        AccountHelper.saveDriverIdByDriverOrder(app, info.i("id"));
        String json = new Gson().toJson(info);
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), EncryptUtils.MD5("loginInfo")))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new Gson().fromJson(json, LoginInfoBean.class);
    }

    private static String code(String phone) {
        store().redirectCode(phone, 1);
        return store().smsCode(phone);
    }

    /** A photo in the phone's pictures folder, as the camera leaves it, in a colour of its own. */
    public static File photo(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | (name.hashCode() & 0xFFFFFF));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The user ticks the photo of that name in the picker and taps 完成; the compression and upload that follow run. */
    public void pickPhoto(String name) {
        Activity picker = top();
        ListView list = findFirst(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) list.setItemChecked(i, name.equals(list.getItemAtPosition(i)));
        click(findFirst(picker.getWindow().getDecorView(), Button.class));
    }

    /** The user types the pay password into the dialog that asks for it and confirms. */
    public void payPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_pwd)).setText(password);
        click(dialog.findViewById(R.id.tv_sure));
    }

    /** The user opens the home's drawer from the avatar icon and taps the entry of that name. */
    public void drawer(String entry) {
        View icon = shown(top().getWindow().getDecorView(), R.id.iv_back);
        click(icon != null ? icon : top().findViewById(R.id.img_left_head));
        frames(top().getWindow().getDecorView());
        androidx.recyclerview.widget.RecyclerView menu = top().findViewById(R.id.recy_view_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(entry)) {
                click(menu.getChildAt(i));
                return;
            }
        }
        throw new AssertionError(entry + " is not in the drawer");
    }

    /** Runs a view's animation as the phone's frames would: Robolectric draws no frames of its own. */
    public void frames(View view) {
        Bitmap frame = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.draw(new Canvas(frame));
        }
    }

    /** An order the customer placed for half a shift at a site in Zhengzhou, not yet paid. */
    public static int order(Store.Rec customer, int typeId, int standId, int orderType) {
        Store.Rec site = new Store.Rec();
        site.put("addressType", 1);
        site.put("cityCode", "410100");
        site.put("parkAddress", "郑东新区工地");
        site.put("addressDetail", "1号");
        site.put("connectPhone", customer.s("busPhone"));
        site.put("connectName", "张工");
        java.util.Map<String, String> p = new java.util.HashMap<>();
        p.put("busId", "" + customer.i("id"));
        p.put("typeId", "" + typeId);
        p.put("standId", "" + standId);
        p.put("serviceType", "0");
        p.put("orderNum", "0.5");
        p.put("orderDistance", "0");
        p.put("orderType", "" + orderType);
        p.put("workTime", "2027-01-05 08:00:00");
        p.put("areaCode", "410100");
        p.put("addressIds", store().saveAddress(customer.i("cusId"), "", site, false));
        return Integer.parseInt(store().saveOrder(p));
    }

    /** The grab button of an order's row in the order hall's current tab. */
    public View grabButton(int orderId) {
        androidx.recyclerview.widget.RecyclerView list = hallList();
        @SuppressWarnings("unchecked")
        com.renvotor.armourgangdriver.base.BaseRecyclerAdapter<com.renvotor.armourgangdriver.bean.OrdersByPayBean.RowsBean> rows =
                (com.renvotor.armourgangdriver.base.BaseRecyclerAdapter<com.renvotor.armourgangdriver.bean.OrdersByPayBean.RowsBean>) list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItem(i).getId() == orderId) {
                list.scrollToPosition(i);
                settle();
                return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_jd);
            }
        }
        throw new AssertionError("order " + orderId + " is not in the hall");
    }

    /** The list of the order hall's current tab. */
    public androidx.recyclerview.widget.RecyclerView hallList() {
        androidx.viewpager.widget.ViewPager pager = top().findViewById(R.id.order_pager);
        return pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recycle_view);
    }

    /**
     * Acting as the phone's GPS and AMap's location service: hands every location listener of the top screen (the
     * activity and its fragments) a fix. AMap's own requests find no network here and fail about a second after
     * they start, so the host lets them end first.
     */
    public void gps(String city, String adCode, double lat, double lon) {
        run(2000);
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setProvince("河南省");
        location.setCity(city);
        location.setDistrict("");
        location.setAdCode(adCode);
        location.setLatitude(lat);
        location.setLongitude(lon);
        List<Object> listeners = new ArrayList<>();
        listeners.add(top());
        listeners.addAll(((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().getFragments());
        for (Object listener : listeners) {
            if (listener instanceof AMapLocationListener) ((AMapLocationListener) listener).onLocationChanged(location);
        }
        settle();
    }

    /** Runs the host for a while of real time. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The fragment of a type on the top screen. */
    public <F> F fragment(Class<F> type) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Acting as AMap's search service (out of reach here): answers the screen's pending place search. */
    public void answerPoiSearch(PoiSearch.OnPoiSearchListener screen, PoiItem... places) {
        try {
            java.lang.reflect.Field field = screen.getClass().getDeclaredField("query");
            field.setAccessible(true);
            PoiSearch.Query query = (PoiSearch.Query) field.get(screen);
            screen.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 10, 1,
                    new ArrayList<>(java.util.Arrays.asList(places))), AMapException.CODE_AMAP_SUCCESS);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** The view of that id that the user sees, where a hidden fragment holds another. */
    static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <V extends View> V findFirst(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether two colours look the same (JPEG keeps a plain colour to within a few steps a channel). */
    public static boolean sameColour(int a, int b) {
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((a >> shift & 0xFF) - (b >> shift & 0xFF)) > 12) return false;
        }
        return true;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private void note(String line) {
        if (print) System.out.println(line);
    }

    private void printScreen() {
        Activity top = top();
        if (top == null) return;
        StringBuilder line = new StringBuilder("[app] " + top.getClass().getSimpleName() + ": "
                + String.join(" | ", texts(top.getWindow().getDecorView())));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            line.append("  [dialog] ").append(String.join(" | ", texts(dialog.getWindow().getDecorView())));
        }
        String text = line.toString();
        if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text)) {
            seen.add(text);
            System.out.println(text);
        }
    }

    /** Writes a PNG of the top screen. */
    public void screenshot(String path) throws IOException {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
