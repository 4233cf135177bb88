// Stand-in for the app's server, which can't be had: a small working replacement on 127.0.0.1 (JDK HttpServer + Gson).
// It answers every path the app calls under /ironclad/app/ with {success, message, data}, reading parameters from the
// query string (GET and the @Query POSTs), from form bodies (the two logins) and from multipart uploads (parts named
// file). Uploads are stored in a temporary folder and served back under /ironclad_img/ and /ironclad_img_environment/,
// beside the pictures the operator data names (img/ beside operator-data.json);
// the four web pages under /ironclad/static/tjbHtml/customer/, and the APK of the latest release under /apk/.
// WeChat Pay and Alipay are billing services: they always answer unpaid.
// Run alone: java armourgang.server.StubServer [port] (0 or none: any free port).
package armourgang.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes each request by path prefix in handle: image paths look for an upload first and fall back
 * to the operator pictures, while /ironclad/app/ paths merge query and form parameters in params,
 * choose a Store method in call from the rest of the path, and wrap its result. A Store.Refused
 * from any step, including a missing or empty parameter read through i, gives success false with
 * HTTP status 200. Any other RuntimeException gives HTTP status 500 with the exception text as the
 * body. A String result that is not all digits also becomes the message, and any other result gets
 * a fixed message. Upload names take a counter under this object's lock, so two uploads in the
 * same millisecond still get different names.
 */
public class StubServer {

    private final HttpServer http;
    public final Path uploads;
    /** The pictures the operator data names, served beside the uploads. */
    private final Path pictures;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Store store;
    private int uploadCount;

    public StubServer(int port) throws IOException {
        Path data = Paths.get(System.getProperty("armourgang.data", "stubs/server/operator-data.json"));
        store = new Store(data);
        pictures = data.resolveSibling("img");
        uploads = Files.createTempDirectory("armourgang-uploads");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("[server] listening at " + server.baseUrl());
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app's setting armourgang.server takes, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/ironclad_img/") || path.startsWith("/ironclad_img_environment/")) {
                Path file = uploads.resolve(path.substring(path.lastIndexOf('/') + 1));
                if (!Files.isRegularFile(file)) file = pictures.resolve(file.getFileName());
                if (Files.isRegularFile(file)) {
                    send(ex, 200, "image/jpeg", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            } else if (path.startsWith("/apk/")) {
                byte[] apk = store.apk();
                send(ex, apk == null ? 404 : 200, "application/vnd.android.package-archive", apk == null ? new byte[0] : apk);
            } else if (path.startsWith("/ironclad/static/tjbHtml/customer/")) {
                String page = store.page(path.substring(path.lastIndexOf('/') + 1));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        ("<html><head><meta charset=\"utf-8\"></head><body>" + (page == null ? "" : page) + "</body></html>")
                                .getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/ironclad/app/")) {
                Map<String, Object> answer = new LinkedHashMap<>();
                try {
                    Object data = call(path.substring("/ironclad/app/".length()), params(ex), ex);
                    answer.put("success", true);
                    answer.put("message", data instanceof String && !((String) data).matches("\\d*") ? data : "操作成功");
                    answer.put("data", data);
                } catch (Store.Refused r) {
                    answer.put("success", false);
                    answer.put("message", r.getMessage());
                    answer.put("data", null);
                }
                store.log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + answer.get("success") + " " + answer.get("message"));
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            store.log("error on " + path + ": " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> decode(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return into;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return into;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = decode(ex.getRequestURI().getRawQuery(), new HashMap<>());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    /** Stores each part named file of a multipart body and returns the stored names in order. */
    private List<String> upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw new Store.Refused("请选择图片");
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = ex.getRequestBody().readAllBytes();
        List<String> names = new ArrayList<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headersStart = at + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                String name;
                synchronized (this) {
                    name = System.currentTimeMillis() + "_" + (++uploadCount) + ".jpg";
                }
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(body, headersEnd + 4, next - 2 - (headersEnd + 4));
                Files.write(uploads.resolve(name), content.toByteArray());
                names.add(name);
            }
            at = next;
        }
        if (names.isEmpty()) throw new Store.Refused("请选择图片");
        store.log("stored " + names);
        return names;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static int i(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Store.Refused("缺少参数 " + key);
        return (int) Double.parseDouble(v);
    }

    private static double d(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static Store.Rec address(Map<String, String> p) {
        Store.Rec a = new Store.Rec();
        a.put("addressType", p.get("addressType") == null ? 0 : i(p, "addressType"));
        for (String k : new String[]{"cityCode", "parkAddress", "addressDetail", "connectPhone", "connectName", "areaName"}) {
            a.put(k, p.getOrDefault(k, ""));
        }
        a.put("addressLon", d(p, "addressLon"));
        a.put("addressLat", d(p, "addressLat"));
        return a;
    }

    private Object call(String api, Map<String, String> p, HttpExchange ex) throws IOException {
        Store s = store;
        switch (api) {
            case "business/redirectCode": return s.redirectCode(p.get("phone"), i(p, "type"));
            case "business/businessLogin": return s.businessLogin(p.get("cusPhone"), p.get("smsCode"), i(p, "userType"), p.get("invitePhone"));
            case "business/businessPasswordLogin": return s.businessPasswordLogin(p.get("cusPhone"), p.get("password"), i(p, "userType"));
            case "business/changeBusAndCus": return s.changeBusAndCus(i(p, "id"), i(p, "userType"));
            case "business/getIsNew": return s.getIsNew(p.get("cusPhone"));
            case "business/getBusinessDetail": return s.getBusinessDetail(i(p, "cusId"));
            case "business/editBusinessMsg": return s.editBusinessMsg(i(p, "cusId"), p.get("cusHeader"), p.get("cusName"));
            case "business/realNameCertificat":
                return s.realNameCertificat(i(p, "cusId"), p.get("realName"), p.get("IdCode"), p.get("emergencyName"), p.get("emergencyPhone"), p.get("idImg"));
            case "business/loginPasswordInstall": return s.loginPasswordInstall(i(p, "cusId"), p.get("password"));
            case "business/payPasswordInstall": return s.payPasswordInstall(i(p, "cusId"), p.get("password"));
            case "business/forgetPassword": return s.forgetPassword(p.get("busPhone"), p.get("password"), p.get("smsCode"), i(p, "userType"));
            case "business/forgetPayPassword":
                return s.forgetPayPassword(p.get("busPhone"), p.get("password"), p.get("smsCode"), i(p, "userType"), p.get("IDcode"));
            case "business/editBusinessPhone": return s.editBusinessPhone(i(p, "cusId"), p.get("cusPhone"), p.get("smsCode"));
            case "business/loginPasswordEdit": return s.loginPasswordEdit(i(p, "cusId"), p.get("oldPassword"), p.get("newPassword"));
            case "business/payPasswordEdit": return s.payPasswordEdit(i(p, "cusId"), p.get("oldPassword"), p.get("newPassword"));
            case "android/getAndroidVersion": return s.getAndroidVersion(baseUrl());
            case "statistics/addStatisticsInfo": return s.addStatisticsInfo(i(p, "cusId"), i(p, "appType"), i(p, "userType"));
            case "car/getCarList": return s.getCarList(i(p, "cusId"), i(p, "page"));
            case "car/getCarDetail": return s.getCarDetail(i(p, "carId"));
            case "car/busGetCarType": return s.busGetCarType();
            case "car/cusGetCarType": return s.cusGetCarType(p.get("areaCode"));
            case "car/getCarStandByType": return s.getCarStandByType(i(p, "typeId"));
            case "car/getCarStandsByCarTypeId": return s.getCarStandsByCarTypeId(i(p, "typeId"), p.get("areaCode"));
            case "car/saveCar": return s.saveCar(i(p, "cusId"), i(p, "typeId"), i(p, "standardsId"), p.get("carNumber"), p.get("driverPhone"));
            case "car/editCar":
                return s.editCar(i(p, "cusId"), i(p, "carId"), i(p, "typeId"), i(p, "standardsId"), p.get("carNumber"), p.get("driverPhone"));
            case "car/saveCarImgs": {
                Map<String, String> papers = new LinkedHashMap<>();
                for (String k : new String[]{"driverLicenseImg", "travelLicenseImg", "carImg", "operationCertificateImg",
                        "registCertificateImg", "vehicleInsuranceImg", "qualificationCertificateImg"}) {
                    papers.put(k, p.get(k));
                }
                return s.saveCarImgs(i(p, "carId"), papers);
            }
            case "car/carSubmitReview": return s.carSubmitReview(i(p, "carId"));
            case "car/carDelete": return s.carDelete(i(p, "carId"));
            case "car/carClaim": return s.carClaim(i(p, "cusId"));
            case "car/carUpDown": return s.carUpDown(i(p, "carId"));
            case "car/saveCarAddress": return s.saveCarAddress(i(p, "carId"), address(p));
            case "longitudeAndlatitude/updateLongitudeAndlatitude": return s.updateLongitudeAndlatitude(i(p, "id"), d(p, "longitude"), d(p, "latitude"));
            case "longitudeAndlatitude/selectLongitudeAndlatitude": return s.selectLongitudeAndlatitude(i(p, "id"));
            case "city/getAllCity": return s.cities();
            case "cusOrder/saveOrder": return s.saveOrder(p);
            case "busOrder/getRobOrderList": return s.getRobOrderList(i(p, "carId"), i(p, "orderType"), i(p, "page"));
            case "busOrder/grabOrder": return s.grabOrder(i(p, "carId"), i(p, "orderId"));
            case "busOrder/getDriverUseCarOrderList":
            case "busOrder/getOwnerUseCarOrderList": return s.paidOrders(i(p, "busId"), i(p, "orderState"), i(p, "page"));
            case "busOrder/getBusServiceOrderList": return s.getBusServiceOrderList(i(p, "busId"), i(p, "userType"), i(p, "orderState"), i(p, "page"));
            case "cusOrder/getCusOrderDetail":
            case "busOrder/getBusOrderDetail": return s.orderDetail(i(p, "orderId"));
            case "cusOrder/cusCancelOrder":
            case "busOrder/busCancelOrder": return s.cancelOrder(i(p, "orderId"), p.get("cancelReason"));
            case "cusOrder/cusOrderConfirmComplet": return s.cusOrderConfirmComplet(i(p, "orderId"));
            case "busOrder/busConfirmComplet": return s.busConfirmComplet(i(p, "orderId"));
            case "busOrder/busStartWork": return s.busStartWork(i(p, "orderId"), i(p, "userType"));
            case "cusOrder/cusStartWork": return s.cusStartWork(i(p, "orderId"));
            case "cusOrder/cusNotStartWork": return s.cusNotStartWork(i(p, "orderId"));
            case "addOrderEvaluate/orderEvaluate":
                return s.orderEvaluate(i(p, "orderId"), i(p, "serviceAttitude"), i(p, "arrivalTime"), i(p, "workQuality"), p.get("proposeContent"));
            case "cusCoupon/getCusCouponList": return s.getCusCouponList(i(p, "cusId"), d(p, "orderPrice"));
            case "CustomerCoupon/customerCouponByUserId": return s.customerCoupon(i(p, "userId"));
            case "CustomerCoupon/disabledCustomerCouponByUserId": return s.disabledCustomerCoupon(i(p, "userId"));
            case "balance/orderBalancePay": return s.orderBalancePay(i(p, "cusId"), i(p, "orderId"), p.get("payPassword"));
            case "balance/minifeeBalancePay": return s.minifeeBalancePay(i(p, "cusId"), i(p, "orderId"), p.get("payPassword"), d(p, "minifee"));
            case "alipay/orderAlipay":
            case "alipay/minifeeAliPay":
            case "wxpay/orderWxpay":
            case "wxpay/minifeeWxpay": throw new Store.Refused("支付未完成，订单未支付");
            case "cusAddress/saveAddress": return s.saveAddress(i(p, "cusId"), p.get("id"), address(p), false);
            case "cusAddress/onlySaveAddress": return s.saveAddress(i(p, "cusId"), p.get("id"), address(p), true);
            case "cusAddress/getAddresslist": return s.getAddresslist(i(p, "cusId"), i(p, "addressType"), i(p, "page"));
            case "cusAddress/getAddressDetailById": return s.getAddressDetailById(i(p, "addressId"));
            case "cusAddress/delAddress": return s.delAddress(i(p, "addressId"));
            case "file/appFileUpload":
            case "file/appFileUploadEnvironmentImg": return upload(ex);
            case "business/getBusinessBalance": return s.getBusinessBalance(i(p, "cusId"));
            case "getCustomerBalanceDetailList/getTotalBalanceDetailList": return s.getTotalBalanceDetailList(i(p, "cusId"), i(p, "userType"), i(p, "page"));
            case "businessBank/getBankList": return s.getBankList(i(p, "cusId"));
            case "businessBank/addBank":
                return s.addBank(i(p, "cusId"), p.get("accountName"), p.get("bankAccount"), p.get("reservePhone"), p.get("openBank"), p.get("bankName"));
            case "businessBank/delBank": return s.delBank(i(p, "bankId"));
            case "business/applyBalance": return s.applyBalance(i(p, "cusId"), p.get("applyPrice"), i(p, "bankId"), p.get("payPassword"));
            case "cusBanner/getBannerList": return s.getBannerList(i(p, "sendRole"), baseUrl());
            case "TopAdvert/getTopAdvertList": return s.getTopAdvertList(i(p, "userId"), p.get("adcode"), i(p, "advertType"));
            case "CustomerMessage/privateMessage": return s.privateMessage(i(p, "cusId"));
            case "CustomerMessage/activeMessage": return s.activeMessage(p.get("adcode"), baseUrl());
            default:
                throw new Store.Refused("接口不存在：" + api);
        }
    }
}
