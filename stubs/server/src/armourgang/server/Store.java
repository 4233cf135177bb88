// Stand-in for the app's server, which can't be had: the state of the replacement server (stubs/server), kept in
// memory. Each public method named after an endpoint does that endpoint's work; a refusal throws Refused with the
// message the app shows. approveRealName, reviewCar and ban are what the real server's operators do; tests and the
// start call them. Operator data (version, cities, car types, prices, banners, news, coupons) comes from
// operator-data.json beside the sources.
package armourgang.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {

    /** A refusal: the app shows its message. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    /** A record as the app reads it: keys are the JSON names. */
    public static class Rec extends LinkedHashMap<String, Object> {
        Rec with(String key, Object value) {
            put(key, value);
            return this;
        }

        public int i(String key) {
            Object v = get(key);
            return v == null ? 0 : ((Number) v).intValue();
        }

        public double d(String key) {
            Object v = get(key);
            return v == null ? 0 : ((Number) v).doubleValue();
        }

        public String s(String key) {
            Object v = get(key);
            return v == null ? null : String.valueOf(v);
        }
    }

    private static final int PAGE_SIZE = 10;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Gson gson = new Gson();
    private int nextId = 1;

    final Map<Integer, Rec> accounts = new LinkedHashMap<>();
    final Map<Integer, Rec> cars = new LinkedHashMap<>();
    public final Map<Integer, Rec> orders = new LinkedHashMap<>();
    final Map<Integer, Rec> addresses = new LinkedHashMap<>();
    final Map<Integer, Rec> banks = new LinkedHashMap<>();
    final Map<Integer, Rec> coupons = new LinkedHashMap<>();
    final List<Rec> ledger = new ArrayList<>();
    final List<Rec> messages = new ArrayList<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final List<String> log = new ArrayList<>();
    int appVisits;
    private byte[] apk;

    public Store(Path dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = gson.fromJson(r, JsonObject.class);
        }
    }

    synchronized void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    private int newId() {
        return nextId++;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private List<Rec> list(String key) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : gson.fromJson(data.get(key), Rec[].class)) out.add(whole(r));
        return out;
    }

    private Rec obj(String key) {
        return whole(gson.fromJson(data.get(key), Rec.class));
    }

    /** Gson reads every number of the data file as a double: whole ones become ints again. */
    private static Rec whole(Rec r) {
        r.replaceAll((k, v) -> v instanceof Double && (Double) v == Math.rint((Double) v) && !k.endsWith("Android") ? (Object) ((Double) v).intValue() : v);
        return r;
    }

    private static Rec rec(Object... kv) {
        Rec r = new Rec();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Rec page(List<Rec> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        List<Rec> rows = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
        return rec("rows", new ArrayList<>(rows));
    }

    private static <T> T found(T value, String message) {
        if (value == null) throw new Refused(message);
        return value;
    }

    // ---- operators' side (not reachable from the app) ----

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized void approveRealName(int accountId, boolean approved) {
        account(accountId).put("isExamine", approved ? 1 : 0);
    }

    /** Approves a car and its papers, or rejects it with a reason and the papers found wrong. */
    public synchronized void reviewCar(int carId, boolean approved, String refuseReason, String... rejectedPapers) {
        Rec car = car(carId);
        car.put("examineState", approved ? 3 : 4);
        car.put("textExamine", approved ? 1 : 2);
        car.put("refuseReason", approved ? "" : refuseReason);
        for (String paper : new String[]{"driverLicense", "travelLicense", "operationCertificate", "carImg"}) {
            car.put(paper + "Examine", approved || !Arrays.asList(rejectedPapers).contains(paper) ? 1 : 2);
        }
    }

    public synchronized void ban(int accountId) {
        account(accountId).put("useStatus", 2);
    }

    /** Publishes a new release of the app: its version, whether the update is compulsory, and the APK. */
    public synchronized void publishRelease(double version, boolean compulsory, byte[] apk) {
        JsonObject v = data.getAsJsonObject("appVersion");
        v.addProperty("busVersionAndroid", version);
        v.addProperty("busCompulsoryAndroid", compulsory);
        this.apk = apk;
    }

    /** The APK of the release published last, or null. */
    public synchronized byte[] apk() {
        return apk;
    }

    public synchronized Rec accountByPhone(String phone) {
        return accounts.values().stream().filter(a -> phone.equals(a.s("busPhone"))).findFirst().orElse(null);
    }

    /** The id of the car an owner registered with this driver's phone, or -1. */
    public synchronized int carIdOf(String driverPhone) {
        Rec account = accountByPhone(driverPhone);
        Rec car = account == null ? null : driversCar(account);
        return car == null ? -1 : car.i("id");
    }

    public synchronized Rec car(int id) {
        return found(cars.get(id), "车辆不存在");
    }

    public synchronized Rec order(int id) {
        return found(orders.get(id), "订单不存在");
    }

    public synchronized double balance(int accountId) {
        return account(accountId).d("balance");
    }

    public synchronized void addBalance(int accountId, double amount, String detailName) {
        credit(account(accountId), amount, detailName, "");
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    // ---- accounts ----

    public synchronized Rec account(int id) {
        Rec a = accounts.get(id);
        if (a == null) a = accounts.values().stream().filter(x -> x.i("cusId") == id).findFirst().orElse(null);
        return found(a, "用户不存在");
    }

    private Rec createAccount(String phone, int userType, String invitePhone) {
        int id = newId();
        Rec a = rec("id", id, "cusId", newId(), "busPhone", phone, "userType", userType, "realName", "", "busHeader", "",
                "isExamine", 3, "useStatus", 1, "password", null, "payPassword", null, "idNumber", "",
                "emergencyName", "", "emergencyPhone", "", "idImg", "", "invitePhone", invitePhone,
                "isNew", data.get("newUser").getAsBoolean() ? 1 : 0, "balance", 0.0);
        accounts.put(id, a);
        for (Rec c : list("newUserCoupons")) {
            long end = System.currentTimeMillis() + (long) c.d("validDays") * 86_400_000L;
            int cid = newId();
            coupons.put(cid, rec("id", cid, "userId", a.i("cusId"), "couponName", c.s("couponName"),
                    "couponAmount", c.d("couponAmount"), "endTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(end)), "used", false));
        }
        Rec w = obj("welcomeMessage");
        messages.add(rec("cusId", a.i("cusId"), "createTime", now(), "msgTitle", w.s("msgTitle"), "msgContent", w.s("msgContent")));
        log("account " + id + " created for " + phone);
        return a;
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) throw new Refused("验证码错误");
        smsCodes.remove(phone);
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refused("请输入正确的手机号");
    }

    public synchronized String redirectCode(String phone, int type) {
        checkPhone(phone);
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        log("SMS to " + phone + ": 验证码 " + code);
        return "";
    }

    /** The car a driver drives: the one an owner registered with the driver's phone. */
    private Rec driversCar(Rec account) {
        return cars.values().stream().filter(c -> account.s("busPhone").equals(c.s("driverPhone"))).findFirst().orElse(null);
    }

    private Rec loginInfo(Rec a) {
        Rec car = driversCar(a);
        return rec("id", a.i("id"), "busPhone", a.s("busPhone"), "realName", a.s("realName"), "busHeader", a.s("busHeader"),
                "isExamine", a.i("isExamine"), "examineState", car == null ? 0 : car.i("examineState"),
                "carId", car == null ? -1 : car.i("id"), "isNew", a.i("isNew"), "idNumber", a.s("idNumber"),
                "emergencyName", a.s("emergencyName"), "emergencyPhone", a.s("emergencyPhone"), "idImg", a.s("idImg"));
    }

    private Rec loggedIn(Rec a, int userType) {
        if (a.i("useStatus") == 2) throw new Refused("您的帐号已被封禁,请联系客服");
        a.put("userType", userType);
        return loginInfo(a);
    }

    public synchronized Rec businessLogin(String phone, String smsCode, int userType, String invitePhone) {
        checkPhone(phone);
        checkCode(phone, smsCode);
        Rec a = accountByPhone(phone);
        if (a == null) a = createAccount(phone, userType, invitePhone);
        return loggedIn(a, userType);
    }

    public synchronized Rec businessPasswordLogin(String phone, String password, int userType) {
        Rec a = found(accountByPhone(phone), "该手机号未注册");
        if (a.s("password") == null) throw new Refused("未设置登录密码，请使用验证码登录");
        if (!a.s("password").equals(password)) throw new Refused("密码错误");
        return loggedIn(a, userType);
    }

    public synchronized String changeBusAndCus(int id, int userType) {
        return String.valueOf(account(id).i("cusId"));
    }

    public synchronized Rec getIsNew(String phone) {
        Rec a = found(accountByPhone(phone), "用户不存在");
        Rec info = loginInfo(a);
        a.put("isNew", 0);
        return info;
    }

    public synchronized Rec getBusinessDetail(int id) {
        Rec a = account(id);
        Rec car = driversCar(a);
        return rec("useStatus", a.i("useStatus"), "busPassword", a.s("password") == null ? 0 : 1,
                "payPassword", a.s("payPassword") == null ? 0 : 1, "busPhone", a.s("busPhone"), "busHeader", a.s("busHeader"),
                "realName", a.s("realName"), "idNumber", a.s("idNumber"), "carId", car == null ? -1 : car.i("id"),
                "isExamine", a.i("isExamine"));
    }

    public synchronized String editBusinessMsg(int id, String header, String name) {
        Rec a = account(id);
        if (header != null && !header.isEmpty()) a.put("busHeader", header);
        if (name != null && !name.isEmpty()) a.put("realName", name);
        return "修改成功";
    }

    public synchronized String realNameCertificat(int id, String realName, String idCode, String emergencyName,
                                                  String emergencyPhone, String idImg) {
        Rec a = account(id);
        if (realName == null || realName.trim().isEmpty()) throw new Refused("请输入真实姓名");
        if (idCode == null || !idCode.matches("\\d{15}|\\d{17}[\\dXx]")) throw new Refused("身份证号码格式不正确");
        a.with("realName", realName).with("idNumber", idCode).with("emergencyName", emergencyName)
                .with("emergencyPhone", emergencyPhone).with("idImg", idImg).put("isExamine", 2);
        log("real-name check submitted by account " + id);
        return "提交成功";
    }

    public synchronized String loginPasswordInstall(int id, String password) {
        account(id).put("password", password);
        return "设置成功";
    }

    public synchronized String payPasswordInstall(int id, String password) {
        account(id).put("payPassword", password);
        return "设置成功";
    }

    public synchronized String forgetPassword(String phone, String password, String smsCode, int userType) {
        Rec a = found(accountByPhone(phone), "该手机号未注册");
        checkCode(phone, smsCode);
        a.put("password", password);
        return "密码已重置";
    }

    public synchronized String forgetPayPassword(String phone, String password, String smsCode, int userType, String idCode) {
        Rec a = found(accountByPhone(phone), "该手机号未注册");
        if (idCode == null || !idCode.equalsIgnoreCase(a.s("idNumber"))) throw new Refused("身份证号码与实名信息不符");
        checkCode(phone, smsCode);
        a.put("payPassword", password);
        return "支付密码已重置";
    }

    public synchronized String editBusinessPhone(int id, String phone, String smsCode) {
        Rec a = account(id);
        checkPhone(phone);
        if (accountByPhone(phone) != null) throw new Refused("该手机号已被使用");
        checkCode(phone, smsCode);
        String old = a.s("busPhone");
        a.put("busPhone", phone);
        cars.values().stream().filter(c -> old.equals(c.s("driverPhone"))).forEach(c -> c.put("driverPhone", phone));
        return "修改成功";
    }

    public synchronized String loginPasswordEdit(int id, String oldPassword, String newPassword) {
        Rec a = account(id);
        if (a.s("password") == null || !a.s("password").equals(oldPassword)) throw new Refused("原密码错误");
        a.put("password", newPassword);
        return "修改成功";
    }

    public synchronized String payPasswordEdit(int id, String oldPassword, String newPassword) {
        Rec a = account(id);
        if (a.s("payPassword") == null || !a.s("payPassword").equals(oldPassword)) throw new Refused("原支付密码错误");
        a.put("payPassword", newPassword);
        return "修改成功";
    }

    public synchronized Rec getAndroidVersion(String base) {
        Rec v = obj("appVersion");
        v.put("busAddressAndroid", absolute(v.s("busAddressAndroid"), base));
        v.put("cusAddressAndroid", absolute(v.s("cusAddressAndroid"), base));
        return v;
    }

    public synchronized String addStatisticsInfo(int id, int appType, int userType) {
        appVisits++;
        return "";
    }

    // ---- operator data ----

    public synchronized List<Rec> cities() {
        return list("cities");
    }

    public synchronized List<Rec> busGetCarType() {
        return list("carTypes");
    }

    private Rec prices(String areaCode, int standId) {
        JsonObject prices = data.getAsJsonObject("prices");
        String key = String.valueOf(standId);
        if (areaCode != null && prices.has(areaCode) && prices.getAsJsonObject(areaCode).has(key)) {
            return gson.fromJson(prices.getAsJsonObject(areaCode).get(key), Rec.class);
        }
        JsonObject fallback = prices.getAsJsonObject("default");
        return fallback.has(key) ? gson.fromJson(fallback.get(key), Rec.class) : null;
    }

    public synchronized List<Rec> cusGetCarType(String areaCode) {
        return list("carTypes");
    }

    public synchronized List<Rec> getCarStandByType(int typeId) {
        return list("standards").stream().filter(s -> s.i("typeId") == typeId).collect(Collectors.toList());
    }

    public synchronized List<Rec> getCarStandsByCarTypeId(int typeId, String areaCode) {
        List<Rec> out = new ArrayList<>();
        for (Rec s : getCarStandByType(typeId)) {
            Rec p = prices(areaCode, s.i("id"));
            for (String k : new String[]{"monthFee", "workFee", "transportPrice", "startPrice", "startDistance"}) {
                s.put(k, p == null ? 0.0 : p.d(k));
            }
            out.add(s);
        }
        return out;
    }

    private Rec carType(int typeId) {
        return found(busGetCarType().stream().filter(t -> t.i("id") == typeId).findFirst().orElse(null), "车辆类型不存在");
    }

    private Rec standard(int standId) {
        return found(list("standards").stream().filter(s -> s.i("id") == standId).findFirst().orElse(null), "车辆规格不存在");
    }

    private String absolute(String url, String base) {
        return url.startsWith("http") || url.equals("new") ? url : base + url;
    }

    public synchronized List<Rec> getBannerList(int sendRole, String base) {
        return list("banners").stream().filter(b -> b.i("sendRole") == sendRole)
                .map(b -> rec("bannerUrl", b.s("bannerUrl"), "jumpUrl", absolute(b.s("jumpUrl"), base))).collect(Collectors.toList());
    }

    public synchronized String getTopAdvertList(int userId, String adcode, int advertType) {
        return data.get("notice").getAsString();
    }

    public synchronized List<Rec> activeMessage(String adcode, String base) {
        return list("activities").stream().map(a -> rec("advertTitle", a.s("advertTitle"), "advertImg", a.s("advertImg"),
                "advertLink", absolute(a.s("advertLink"), base))).collect(Collectors.toList());
    }

    public synchronized List<Rec> privateMessage(int cusId) {
        List<Rec> out = new ArrayList<>();
        for (Rec m : messages) {
            if (m.i("cusId") == cusId) out.add(0, rec("createTime", m.s("createTime"), "msgTitle", m.s("msgTitle"), "msgContent", m.s("msgContent")));
        }
        return out;
    }

    private void message(Rec account, String title, String content) {
        messages.add(rec("cusId", account.i("cusId"), "createTime", now(), "msgTitle", title, "msgContent", content));
    }

    public String page(String name) {
        return data.getAsJsonObject("pages").has(name) ? data.getAsJsonObject("pages").get(name).getAsString() : null;
    }

    // ---- cars ----

    private Rec carRow(Rec c) {
        return rec("id", c.i("id"), "examineState", c.i("examineState"), "isOnline", c.i("isOnline"), "typeName", c.s("typeName"),
                "standardsName", c.s("standardsName"), "carNumber", c.s("carNumber"), "driverPhone", c.s("driverPhone"));
    }

    public synchronized Rec getCarList(int ownerId, int page) {
        return page(cars.values().stream().filter(c -> c.i("ownerId") == ownerId).map(this::carRow).collect(Collectors.toList()), page);
    }

    public synchronized Rec getCarDetail(int carId) {
        Rec c = car(carId);
        Rec out = new Rec();
        out.putAll(c);
        Rec driver = accountByPhone(c.s("driverPhone"));
        out.put("realName", driver == null ? "" : driver.s("realName"));
        Rec addr = c.s("addressId") == null ? null : addresses.get(Integer.parseInt(c.s("addressId")));
        if (addr != null) {
            for (String k : new String[]{"cityCode", "addressLon", "addressLat", "parkAddress", "addressDetail"}) out.put(k, addr.get(k));
            out.put("cityName", addr.s("areaName"));
        }
        return out;
    }

    private void checkCar(int typeId, int standId, String driverPhone) {
        if (standard(standId).i("typeId") != carType(typeId).i("id")) throw new Refused("规格与车辆类型不符");
        checkPhone(driverPhone);
    }

    public synchronized String saveCar(int ownerId, int typeId, int standId, String carNumber, String driverPhone) {
        account(ownerId);
        checkCar(typeId, standId, driverPhone);
        int id = newId();
        Rec c = rec("id", id, "ownerId", ownerId, "typeId", typeId, "standardsId", standId,
                "typeName", carType(typeId).s("typeName"), "typeIdent", carType(typeId).s("typeIdent"),
                "standardsName", standard(standId).s("standardsName"), "carNumber", carNumber, "driverPhone", driverPhone,
                "examineState", 1, "textExamine", 0, "refuseReason", "", "isOnline", 0,
                "driverLicenseExamine", 0, "travelLicenseExamine", 0, "operationCertificateExamine", 0, "carImgExamine", 0,
                "driverLicense", null, "travelLicense", null, "operationCertificate", null, "carImg", null,
                "registCertificate", null, "vehicleInsurance", null, "qualificationCertificate", null, "addressId", null);
        cars.put(id, c);
        return String.valueOf(id);
    }

    public synchronized String editCar(int ownerId, int carId, int typeId, int standId, String carNumber, String driverPhone) {
        Rec c = car(carId);
        checkCar(typeId, standId, driverPhone);
        c.with("typeId", typeId).with("standardsId", standId).with("typeName", carType(typeId).s("typeName"))
                .with("typeIdent", carType(typeId).s("typeIdent")).with("standardsName", standard(standId).s("standardsName"))
                .with("carNumber", carNumber).with("driverPhone", driverPhone).put("textExamine", 0);
        return String.valueOf(carId);
    }

    public synchronized String saveCarImgs(int carId, Map<String, String> papers) {
        Rec c = car(carId);
        papers.forEach((slot, value) -> {
            if (value == null || value.isEmpty()) return;
            String paper = slot.equals("carImg") ? "carImg" : slot.substring(0, slot.length() - 3);
            c.put(paper, value);
            if (c.containsKey(paper + "Examine")) c.put(paper + "Examine", 0);
        });
        return "保存成功";
    }

    public synchronized String carSubmitReview(int carId) {
        Rec c = car(carId);
        if (c.get("driverLicense") == null || c.get("travelLicense") == null || c.get("carImg") == null) {
            throw new Refused("请先上传驾驶证、行驶证和车辆照片");
        }
        c.put("examineState", 2);
        log("car " + carId + " submitted for review");
        return "提交成功";
    }

    public synchronized String carDelete(int carId) {
        Rec c = car(carId);
        if (orders.values().stream().anyMatch(o -> o.i("carId") == carId && o.i("orderState") >= 3 && o.i("orderState") <= 5)) {
            throw new Refused("车辆有进行中的订单，不能删除");
        }
        cars.remove(c.i("id"));
        return "删除成功";
    }

    public synchronized Rec carClaim(int driverId) {
        Rec a = account(driverId);
        Rec c = found(driversCar(a), "没有待认领的车辆");
        c.put("driverId", driverId);
        return rec("car", rec("typeName", c.s("typeName"), "carNumber", c.s("carNumber"), "driverPhone", c.s("driverPhone")));
    }

    public synchronized String carUpDown(int carId) {
        Rec c = car(carId);
        if (c.i("examineState") != 3) throw new Refused("车辆审核通过后才能上线");
        c.put("isOnline", c.i("isOnline") == 1 ? 0 : 1);
        return c.i("isOnline") == 1 ? "已上线" : "已下线";
    }

    public synchronized String saveCarAddress(int carId, Rec address) {
        Rec c = car(carId);
        Rec driver = accountByPhone(c.s("driverPhone"));
        // the address is the driver's (listed with their addresses), or the owner's while the car has no driver account
        Rec holder = driver != null ? driver : account(c.i("ownerId"));
        int id = c.s("addressId") == null ? newId() : Integer.parseInt(c.s("addressId"));
        address.with("id", id).with("cusId", holder.i("cusId")).with("addressType", 1).with("connectPhone", c.s("driverPhone"));
        address.put("connectName", driver == null ? "" : driver.s("realName"));
        addresses.put(id, address);
        c.put("addressId", String.valueOf(id));
        return "保存成功";
    }

    public synchronized String updateLongitudeAndlatitude(int carId, double lon, double lat) {
        car(carId).with("longitude", lon).put("latitude", lat);
        return "";
    }

    public synchronized List<Rec> selectLongitudeAndlatitude(int carId) {
        Rec c = car(carId);
        List<Rec> out = new ArrayList<>();
        if (c.get("longitude") != null) out.add(rec("longitude", c.d("longitude"), "latitude", c.d("latitude")));
        return out;
    }

    // ---- addresses ----

    public synchronized String saveAddress(int cusId, String id, Rec address, boolean onlyIfAbsent) {
        account(cusId);
        if (id != null && !id.isEmpty() && addresses.containsKey(Integer.parseInt(id))) {
            if (onlyIfAbsent) return id;
            addresses.get(Integer.parseInt(id)).putAll(address);
            return id;
        }
        int newId = newId();
        address.with("id", newId).put("cusId", cusId);
        addresses.put(newId, address);
        return String.valueOf(newId);
    }

    private static Rec addressRow(Rec a) {
        return rec("id", a.i("id"), "parkAddress", a.s("parkAddress"), "addressDetail", a.s("addressDetail"),
                "addressLat", a.d("addressLat"), "addressLon", a.d("addressLon"), "areaName", a.s("areaName"),
                "cityCode", a.s("cityCode"), "connectPhone", a.s("connectPhone"), "connectName", a.s("connectName"));
    }

    public synchronized Rec getAddresslist(int cusId, int addressType, int page) {
        return page(addresses.values().stream().filter(a -> a.i("cusId") == cusId && a.i("addressType") == addressType)
                .map(Store::addressRow).collect(Collectors.toList()), page);
    }

    public synchronized Rec getAddressDetailById(int id) {
        return addressRow(found(addresses.get(id), "地址不存在"));
    }

    public synchronized String delAddress(int id) {
        found(addresses.remove(id), "地址不存在");
        return "删除成功";
    }

    // ---- wallet ----

    private void credit(Rec account, double amount, String name, String orderNo) {
        account.put("balance", Math.round((account.d("balance") + amount) * 100) / 100.0);
        ledger.add(rec("accountId", account.i("id"), "detailName", name, "createTime", now(), "orderNo", orderNo,
                "detailType", amount < 0 ? 0 : 1, "detailNum", Math.abs(amount)));
    }

    private void checkPayPassword(Rec a, String payPassword) {
        if (a.s("payPassword") == null) throw new Refused("请先设置支付密码");
        if (!a.s("payPassword").equals(payPassword)) throw new Refused("支付密码错误");
    }

    private void pay(Rec a, double amount, String payPassword, String name, String orderNo) {
        checkPayPassword(a, payPassword);
        if (amount > a.d("balance") + 1e-9) throw new Refused("余额不足");
        credit(a, -amount, name, orderNo);
    }

    public synchronized Rec getBusinessBalance(int id) {
        return rec("balance", rec("total", account(id).d("balance")));
    }

    public synchronized Rec getTotalBalanceDetailList(int id, int userType, int page) {
        int accountId = account(id).i("id");
        List<Rec> rows = new ArrayList<>();
        for (Rec r : ledger) {
            if (r.i("accountId") == accountId) {
                Rec row = new Rec();
                row.putAll(r);
                row.remove("accountId");
                rows.add(0, row);
            }
        }
        return page(rows, page);
    }

    public synchronized List<Rec> getBankList(int id) {
        int accountId = account(id).i("id");
        return banks.values().stream().filter(b -> b.i("accountId") == accountId)
                .map(b -> rec("id", b.i("id"), "bankName", b.s("bankName"), "bankAccount", b.s("bankAccount"))).collect(Collectors.toList());
    }

    public synchronized String addBank(int id, String accountName, String bankAccount, String reservePhone, String openBank, String bankName) {
        Rec a = account(id);
        if (bankAccount == null || !bankAccount.matches("\\d{16,19}")) throw new Refused("银行卡号格式不正确");
        int bankId = newId();
        banks.put(bankId, rec("id", bankId, "accountId", a.i("id"), "accountName", accountName, "bankAccount", bankAccount,
                "reservePhone", reservePhone, "openBank", openBank, "bankName", bankName));
        return "添加成功";
    }

    public synchronized String delBank(int bankId) {
        found(banks.remove(bankId), "银行卡不存在");
        return "删除成功";
    }

    public synchronized String applyBalance(int id, String applyPrice, int bankId, String payPassword) {
        Rec a = account(id);
        Rec bank = found(banks.get(bankId), "请选择银行卡");
        if (bank.i("accountId") != a.i("id")) throw new Refused("请选择银行卡");
        double amount;
        try {
            amount = Double.parseDouble(applyPrice);
        } catch (NumberFormatException | NullPointerException e) {
            throw new Refused("请输入正确的金额");
        }
        if (amount <= 0) throw new Refused("请输入正确的金额");
        pay(a, amount, payPassword, "提现", "");
        log("withdrawal of " + applyPrice + " by account " + a.i("id") + " to card " + bankId);
        return "提现申请已提交";
    }

    // ---- coupons ----

    private Rec couponRow(Rec c) {
        return rec("id", c.i("id"), "couponAmount", c.d("couponAmount"), "couponName", c.s("couponName"), "endTime", c.s("endTime"));
    }

    private boolean usable(Rec c) {
        return !(Boolean) c.get("used") && c.s("endTime").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0;
    }

    private List<Rec> coupons(int userId, Predicate<Rec> which) {
        return coupons.values().stream().filter(c -> c.i("userId") == userId && which.test(c)).map(this::couponRow).collect(Collectors.toList());
    }

    public synchronized List<Rec> getCusCouponList(int userId, double orderPrice) {
        return coupons(userId, c -> usable(c) && c.d("couponAmount") < orderPrice);
    }

    public synchronized List<Rec> customerCoupon(int userId) {
        return coupons(userId, this::usable);
    }

    public synchronized List<Rec> disabledCustomerCoupon(int userId) {
        return coupons(userId, c -> !usable(c));
    }

    // ---- orders ----

    public synchronized String saveOrder(Map<String, String> p) {
        Rec customer = account(Integer.parseInt(p.get("busId")));
        int typeId = Integer.parseInt(p.get("typeId"));
        int standId = Integer.parseInt(p.get("standId"));
        if (standard(standId).i("typeId") != carType(typeId).i("id")) throw new Refused("规格与车辆类型不符");
        int serviceType = Integer.parseInt(p.get("serviceType"));
        double num = Double.parseDouble(p.get("orderNum"));
        double distance = Double.parseDouble(p.get("orderDistance"));
        List<Rec> route = new ArrayList<>();
        for (String id : p.getOrDefault("addressIds", "").split(",")) {
            if (!id.trim().isEmpty() && addresses.containsKey(Integer.parseInt(id.trim()))) route.add(addressRow(addresses.get(Integer.parseInt(id.trim()))));
        }
        if (route.isEmpty()) throw new Refused("请选择作业地址");
        Rec price = found(prices(p.get("areaCode"), standId), "该城市暂未开通此规格");
        double total = serviceType == 2
                ? price.d("startPrice") + Math.max(0, distance - price.d("startDistance")) * price.d("transportPrice")
                : (serviceType == 1 ? price.d("monthFee") : price.d("workFee")) * num;
        if (total <= 0) throw new Refused("请选择作业时长");
        double insurance = data.get("insuranceFee").getAsDouble();
        double couponAmount = 0;
        String couponId = p.get("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            Rec c = found(coupons.get(Integer.parseInt(couponId)), "优惠券不可用");
            if (c.i("userId") != customer.i("cusId") || !usable(c)) throw new Refused("优惠券不可用");
            c.put("used", true);
            couponAmount = c.d("couponAmount");
        }
        double cusPrice = Math.max(0, Math.round((total + insurance - couponAmount) * 100) / 100.0);
        boolean byDriver = customer.i("userType") == 3;
        int id = newId();
        Rec o = rec("id", id, "orderNo", "AG" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                "customerId", customer.i("id"), "byDriver", byDriver, "carId", 0, "driverId", 0,
                "orderState", byDriver ? 2 : 1, "orderType", Integer.parseInt(p.get("orderType")), "serviceType", serviceType,
                "typeId", typeId, "typeName", carType(typeId).s("typeName"), "typeIdent", carType(typeId).s("typeIdent"),
                "standId", standId, "standardsName", standard(standId).s("standardsName"),
                "workTime", p.get("workTime"), "payTime", byDriver ? now() : "", "receptTime", "",
                "orderNum", num, "orderDistance", distance, "orderRemark", p.getOrDefault("orderRemark", ""),
                "sceneImg", p.getOrDefault("sceneImg", ""), "areaCode", p.get("areaCode"),
                "cusOrderPrice", cusPrice, "busOrderPrice", String.valueOf(Math.round(total * data.get("driverShare").getAsDouble() * 100) / 100.0),
                "miniFee", 0.0, "insuranceFee", insurance, "couponAmount", couponAmount, "orderAddressList", route,
                "serviceAttitude", 0, "arrivalTime", 0, "workQuality", 0, "proposeContent", "", "cancelReason", "",
                "startRequested", false, "paid", false);
        orders.put(id, o);
        log("order " + id + " saved by account " + customer.i("id") + ", price " + cusPrice);
        return String.valueOf(id);
    }

    private Rec driverOf(Rec o) {
        return o.i("driverId") == 0 ? null : accounts.get(o.i("driverId"));
    }

    private Rec orderRow(Rec o) {
        Rec car = cars.get(o.i("carId"));
        Rec driver = driverOf(o);
        Rec row = rec("id", o.i("id"), "orderState", o.i("orderState"), "orderType", o.i("orderType"), "serviceType", o.i("serviceType"),
                "typeName", o.s("typeName"), "standardsName", o.s("standardsName"), "typeIdent", o.s("typeIdent"),
                "workTime", o.s("workTime"), "payTime", o.s("payTime"), "receptTime", o.s("receptTime"),
                "busOrderPrice", o.s("busOrderPrice"), "cusOrderPrice", o.d("cusOrderPrice"),
                "carNumber", car == null ? "" : car.s("carNumber"), "busPhone", driver == null ? "" : driver.s("busPhone"),
                "orderRemark", o.s("orderRemark"), "orderNum", o.d("orderNum"), "orderDistance", o.d("orderDistance"),
                "orderAddressList", o.get("orderAddressList"));
        row.put("orderPrice", o.d("cusOrderPrice"));
        return row;
    }

    private static final int[][] PAID_TABS = {{1, 2, 3, 4, 5, 6, 7, 8}, {1}, {2, 3, 4, 5}, {6, 7}, {8}};
    private static final int[][] SERVICE_TABS = {{3, 4, 5, 6, 7, 8}, {3, 4, 5}, {6, 7}, {8}};

    private Rec orderPage(Predicate<Rec> who, int[] states, int page) {
        List<Rec> rows = new ArrayList<>();
        for (Rec o : orders.values()) {
            if (who.test(o) && Arrays.stream(states).anyMatch(s -> s == o.i("orderState"))) rows.add(0, orderRow(o));
        }
        return page(rows, page);
    }

    /** Orders this account placed as a customer (the paid-order lists). */
    public synchronized Rec paidOrders(int accountId, int tab, int page) {
        int id = account(accountId).i("id");
        return orderPage(o -> o.i("customerId") == id, PAID_TABS[Math.max(0, Math.min(tab, 4))], page);
    }

    /** Orders this account serves: as the driver (userType 3) or through its cars (userType 2). */
    public synchronized Rec getBusServiceOrderList(int accountId, int userType, int tab, int page) {
        int id = account(accountId).i("id");
        Predicate<Rec> who = userType == 2
                ? o -> cars.containsKey(o.i("carId")) && cars.get(o.i("carId")).i("ownerId") == id
                : o -> o.i("driverId") == id;
        return orderPage(who, SERVICE_TABS[Math.max(0, Math.min(tab, 3))], page);
    }

    public synchronized Rec getRobOrderList(int carId, int orderType, int page) {
        Rec car = car(carId);
        List<Rec> rows = new ArrayList<>();
        for (Rec o : orders.values()) {
            if (o.i("orderState") == 2 && o.i("orderType") == orderType && o.i("typeId") == car.i("typeId")) rows.add(orderRow(o));
        }
        return page(rows, page);
    }

    public synchronized Rec orderDetail(int orderId) {
        Rec o = order(orderId);
        Rec detail = orderRow(o);
        for (String k : new String[]{"orderNo", "sceneImg", "serviceAttitude", "arrivalTime", "workQuality", "proposeContent",
                "miniFee", "insuranceFee", "couponAmount", "cancelReason", "startRequested"}) {
            detail.put(k, o.get(k));
        }
        Rec driver = driverOf(o);
        return rec("orderDetail", detail, "driver", driver == null ? null : rec("busPhone", driver.s("busPhone"), "realName", driver.s("realName")),
                "promoter", rec("realName", account(o.i("customerId")).s("realName")));
    }

    private Rec state(int orderId, String refusal, int... allowed) {
        Rec o = order(orderId);
        if (Arrays.stream(allowed).noneMatch(s -> s == o.i("orderState"))) throw new Refused(refusal);
        return o;
    }

    public synchronized String grabOrder(int carId, int orderId) {
        Rec car = car(carId);
        if (car.i("examineState") != 3) throw new Refused("车辆审核通过后才能接单");
        if (car.i("isOnline") != 1) throw new Refused("请先上线车辆");
        Rec o = state(orderId, "订单已被抢", 2);
        if (o.i("typeId") != car.i("typeId")) throw new Refused("车辆类型与订单不符");
        Rec driver = found(accountByPhone(car.s("driverPhone")), "车辆未绑定司机");
        o.with("carId", carId).with("driverId", driver.i("id")).with("orderState", 3).put("receptTime", now());
        message(account(o.i("customerId")), "订单已被接单", "订单" + o.s("orderNo") + "已由司机" + driver.s("busPhone") + "接单");
        return "接单成功";
    }

    public synchronized String busStartWork(int orderId, int userType) {
        state(orderId, "订单当前不能开始作业", 3).put("startRequested", true);
        return "已通知用户确认开工";
    }

    public synchronized String cusStartWork(int orderId) {
        Rec o = state(orderId, "订单当前不能开始作业", 3);
        if (!(Boolean) o.get("startRequested")) throw new Refused("司机尚未申请开工");
        o.with("orderState", 4).put("startRequested", false);
        return "已确认开工";
    }

    public synchronized String cusNotStartWork(int orderId) {
        state(orderId, "订单当前不能开始作业", 3).put("startRequested", false);
        return "已拒绝开工";
    }

    public synchronized String busConfirmComplet(int orderId) {
        state(orderId, "订单未在作业中", 4).put("orderState", 5);
        return "已提交完工，等待用户确认";
    }

    public synchronized String cusOrderConfirmComplet(int orderId) {
        Rec o = state(orderId, "订单未在作业中", 4, 5);
        o.put("orderState", 6);
        Rec driver = driverOf(o);
        if (driver != null) {
            credit(driver, Double.parseDouble(o.s("busOrderPrice")) + o.d("miniFee"), "订单收入", o.s("orderNo"));
        }
        return "确认完工成功";
    }

    public synchronized String orderEvaluate(int orderId, int serviceAttitude, int arrivalTime, int workQuality, String content) {
        Rec o = state(orderId, "订单完成后才能评价", 6);
        o.with("serviceAttitude", serviceAttitude).with("arrivalTime", arrivalTime).with("workQuality", workQuality)
                .with("proposeContent", content).put("orderState", 7);
        return "评价成功";
    }

    public synchronized String cancelOrder(int orderId, String reason) {
        Rec o = state(orderId, "订单当前不能取消", 1, 2, 3, 4, 5);
        if (reason == null || reason.trim().isEmpty()) throw new Refused("请选择取消原因");
        o.with("orderState", 8).put("cancelReason", reason);
        if ((Boolean) o.get("paid")) credit(account(o.i("customerId")), o.d("cusOrderPrice") + o.d("miniFee"), "订单退款", o.s("orderNo"));
        return "取消成功";
    }

    public synchronized String orderBalancePay(int accountId, int orderId, String payPassword) {
        Rec a = account(accountId);
        Rec o = state(orderId, "订单已支付", 1);
        pay(a, o.d("cusOrderPrice"), payPassword, "订单支付", o.s("orderNo"));
        o.with("orderState", 2).with("paid", true).put("payTime", now());
        return "支付成功";
    }

    public synchronized String minifeeBalancePay(int accountId, int orderId, String payPassword, double minifee) {
        Rec a = account(accountId);
        Rec o = state(orderId, "订单当前不能支付小费", 3, 4, 5);
        if (minifee <= 0) throw new Refused("请输入小费金额");
        pay(a, minifee, payPassword, "小费", o.s("orderNo"));
        o.put("miniFee", o.d("miniFee") + minifee);
        return "支付成功";
    }
}
