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

    /** Ends every open screen, so none of them still listens for the app's events. */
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
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).controller.get();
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

    /** The user's tap: the view's click listener runs, then the host settles. */
    public void click(View view) {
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

    /** A photo in the phone's pictures folder, as the camera leaves it. */
    public static File photo(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The user ticks the first photos in the picker and taps 完成; the compression and upload that follow run. */
    public void pickPhotos(int count) {
        Activity picker = top();
        ListView list = findFirst(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < count; i++) list.setItemChecked(i, true);
        click(findFirst(picker.getWindow().getDecorView(), Button.class));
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
