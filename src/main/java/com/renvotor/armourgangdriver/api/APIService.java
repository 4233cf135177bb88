/*
 * Declares the server's HTTP endpoints as a Retrofit interface, which APIClient.getAPIService
 * turns into a working implementation bound to the base URL and the Gson converter. Every method
 * returns a Call wrapping a BaseBean of some payload type, and Gson fills that BaseBean from the
 * response body. The calls cover login and passwords, SMS codes, file uploads, balances and bank
 * cards, vehicles, addresses, orders and their payments, coupons, messages and version checks. No
 * request is sent until the caller executes or enqueues the Call.
 */
package com.renvotor.armourgangdriver.api;

import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.AddrDetailBean;
import com.renvotor.armourgangdriver.bean.AddrListBean;
import com.renvotor.armourgangdriver.bean.AddrListChooseBeans;
import com.renvotor.armourgangdriver.bean.AppVersionInfo;
import com.renvotor.armourgangdriver.bean.BalanceListBean;
import com.renvotor.armourgangdriver.bean.BankListBean;
import com.renvotor.armourgangdriver.bean.BannerListBean;
import com.renvotor.armourgangdriver.bean.BusinessBalanceBean;
import com.renvotor.armourgangdriver.bean.CarDetailBean;
import com.renvotor.armourgangdriver.bean.CarListBean;
import com.renvotor.armourgangdriver.bean.CarTypeGGBean;
import com.renvotor.armourgangdriver.bean.CarTypeListBean;
import com.renvotor.armourgangdriver.bean.CityListBean;
import com.renvotor.armourgangdriver.bean.CouponBean;
import com.renvotor.armourgangdriver.bean.CouponListBean;
import com.renvotor.armourgangdriver.bean.LoginInfoBean;
import com.renvotor.armourgangdriver.bean.NewCouponBean;
import com.renvotor.armourgangdriver.bean.NewHuoDongBean;
import com.renvotor.armourgangdriver.bean.NewsListBean;
import com.renvotor.armourgangdriver.bean.OrderDeatilUserBean;
import com.renvotor.armourgangdriver.bean.OrderReceivedBean;
import com.renvotor.armourgangdriver.bean.OrdersByPayBean;
import com.renvotor.armourgangdriver.bean.OrdersByServiceBean;
import com.renvotor.armourgangdriver.bean.RenLingCarBean;
import com.renvotor.armourgangdriver.bean.SelectLocationBean;
import com.renvotor.armourgangdriver.bean.UserInfoBean;
import com.renvotor.armourgangdriver.bean.WxPay;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIService {


    /* 发送短信 */
    @GET("ironclad/app/business/redirectCode")
    Call<BaseBean<String>> getSmsCode(@Query("phone") String phoneParam, @Query("type") int type);

    /* 上传照片 */
    @Multipart
    @POST("ironclad/app/file/appFileUpload")
    Call<BaseBean<List<String>>> upLoadPhoto(@Part List<MultipartBody.Part> partList);

    //    业务端跳转
    @GET("ironclad/app/business/changeBusAndCus")
    Call<BaseBean<String>> changeBusAndCus(@Query("id") int cusId, @Query("userType") int userType);

    //    验证码登录
    @FormUrlEncoded
    @POST("ironclad/app/business/businessLogin")
    Call<BaseBean<LoginInfoBean>> businessLoginCode(@Field("cusPhone") String cusPhone,
                                                    @Field("smsCode") String smsCode,
                                                    @Field("userType") int nowRoleType,
                                                    @Field("invitePhone") String invitePhone);

    //    密码登录
    @FormUrlEncoded
    @POST("ironclad/app/business/businessPasswordLogin")
    Call<BaseBean<LoginInfoBean>> businessLoginPwd(@Field("cusPhone") String cusPhone,
                                                   @Field("password") String password,
                                                   @Field("userType") int nowRoleType);

    //    忘记密码
    @FormUrlEncoded
    @POST("ironclad/app/business/forgetPassword")
    Call<BaseBean<String>> forgetPwd(@Field("busPhone") String phone,
                                     @Field("password") String password,
                                     @Field("smsCode") String code,
                                     @Field("userType") int roleType);

    //    忘记支付密码
    @FormUrlEncoded
    @POST("ironclad/app/business/forgetPayPassword")
    Call<BaseBean<String>> forgetPayPwd(@Field("busPhone") String phone,
                                        @Field("password") String password,
                                        @Field("smsCode") String code,
                                        @Field("userType") int roleType,
                                        @Field("IDcode") String idCode);

    //    设置登录密码
    @FormUrlEncoded
    @POST("ironclad/app/business/loginPasswordInstall")
    Call<BaseBean<String>> settingLoginPwd(@Field("cusId") int cusId,
                                           @Field("password") String password);

    //    设置支付密码
    @FormUrlEncoded
    @POST("ironclad/app/business/payPasswordInstall")
    Call<BaseBean<String>> settingPayPwd(@Field("cusId") int cusId,
                                         @Field("password") String password);

    //    修改手机号
    @POST("ironclad/app/business/editBusinessPhone")
    Call<BaseBean<String>> changePhone(@Query("cusId") int cusId,
                                       @Query("cusPhone") String cusPhone,
                                       @Query("smsCode") String smsCode);

    //    修改头像
    @GET("ironclad/app/business/editBusinessMsg")
    Call<BaseBean<String>> changeUserHeader(@Query("cusId") int cusId,
                                            @Query("cusHeader") String cusHeader,
                                            @Query("cusName") String cusName);

    //    修改密码
    @FormUrlEncoded
    @POST("ironclad/app/business/loginPasswordEdit")
    Call<BaseBean<String>> changeLoginPwd(@Field("cusId") int cusId,
                                          @Field("oldPassword") String oldPassword,
                                          @Field("newPassword") String newPassword);

    //    修改支付密码
    @FormUrlEncoded
    @POST("ironclad/app/business/payPasswordEdit")
    Call<BaseBean<String>> changePayPwd(@Field("cusId") int cusId,
                                        @Field("oldPassword") String oldPassword,
                                        @Field("newPassword") String newPassword);

    //    提现申请
    @FormUrlEncoded
    @POST("ironclad/app/business/applyBalance")
    Call<BaseBean<String>> applyBalance(@Field("cusId") int cusId,
                                        @Field("applyPrice") String applyPrice,
                                        @Field("bankId") int bankId,
                                        @Field("payPassword") String payPwd);

    //    提现申请 免密
    @POST("ironclad/app/business/applyBalance")
    Call<BaseBean<String>> applyBalance(@Query("cusId") int cusId,
                                        @Query("applyPrice") double applyPrice,
                                        @Query("bankId") int bankId);

    //    阿里支付
    @POST("ironclad/app/alipay/orderAlipay")
    Call<BaseBean<String>> aliPayGoods(@Query("orderId") int orderId,
                                       @Query("orderPrice") float orderPrice);

    //    阿里支付司机
    @POST("ironclad/app/alipay/minifeeAliPay")
    Call<BaseBean<String>> aliPayXF(@Query("cusId") int cusId,
                                    @Query("orderId") int orderId,
                                    @Query("minifee") float minifee);

    //         余额支付
    @FormUrlEncoded
    @POST("ironclad/app/balance/orderBalancePay")
    Call<BaseBean<String>> balancePayOrder(@Field("cusId") int cusId,
                                           @Field("orderId") int orderId,
                                           @Field("cusType") int cusType,
                                           @Field("payPassword") String payPwd);

    //         余额支付司机
    @FormUrlEncoded
    @POST("ironclad/app/balance/minifeeBalancePay")
    Call<BaseBean<String>> balancePayXF(@Field("cusId") int cusId,
                                        @Field("orderId") int orderId,
                                        @Field("cusType") int cusType,
                                        @Field("payPassword") String payPwd,
                                        @Field("minifee") float minifee);


    //    查询银行列表
    @GET("ironclad/app/businessBank/getBankList")
    Call<BaseBean<List<BankListBean>>> getBankList(@Query("cusId") int cusId);

    //    添加银行列表
    @FormUrlEncoded
    @POST("ironclad/app/businessBank/addBank")
    Call<BaseBean<String>> addBank(@Field("cusId") int cusId,
                                   @Field("accountName") String accountName,
                                   @Field("bankAccount") String bankAccount,
                                   @Field("reservePhone") String reservePhone,
                                   @Field("openBank") String openBank,
                                   @Field("bankName") String bankName);

    //     删除银行列表
    @GET("ironclad/app/businessBank/delBank")
    Call<BaseBean<String>> deleteBank(@Query("bankId") int bankId);

    //     首页banner展示
    @GET("ironclad/app/cusBanner/getBannerList")
    Call<BaseBean<List<BannerListBean>>> getBannerList(@Query("sendRole") int sendRole);


    //     获取余额
    @GET("ironclad/app/business/getBusinessBalance")
    Call<BaseBean<BusinessBalanceBean>> getBusinessBalance(@Query("cusId") int cusId);

    //     获取收支明细
    @GET("ironclad/app/getCustomerBalanceDetailList/getTotalBalanceDetailList")
    Call<BaseBean<BalanceListBean>> getBusinessBalanceList(@Query("cusId") int cusId, @Query("userType") int userType, @Query("page") int page);

    //    获取用户详细信息
    @POST("ironclad/app/business/getBusinessDetail")
    Call<BaseBean<UserInfoBean>> getBusinessDetail(@Query("cusId") int cusId);

    //    获取用户车辆信息列表  我的车辆
    @GET("ironclad/app/car/getCarList")
    Call<BaseBean<CarListBean>> getCarList(@Query("cusId") int cusId, @Query("page") int currentPage);

    //    服务端抢单列表
    @GET("ironclad/app/order/getRobOrderList")
    Call<BaseBean<OrdersByServiceBean>> getOrderQList(@Query("carId") int carId, @Query("orderType") int orderType, @Query("page") int page);

    //    服务端抢单列表
    @POST("ironclad/app/busOrder/getRobOrderList")
    Call<BaseBean<OrdersByPayBean>> getOrdersQ(@Query("carId") int carId, @Query("orderType") int orderType, @Query("page") int page);

    //        车辆申请完成提交
    @GET("ironclad/app/car/carSubmitReview")
    Call<BaseBean<String>> driverSubmit(@Query("carId") int carId);

    //        删除车辆
    @GET("ironclad/app/car/carDelete")
    Call<BaseBean<String>> deleteCar(@Query("carId") int carId);

    //        车辆审核认领
    @GET("ironclad/app/car/carClaim")
    Call<BaseBean<RenLingCarBean>> renLingCar(@Query("cusId") int cusId);

    //         保存车辆地址
    @GET("ironclad/app/car/saveCarAddress")
    Call<BaseBean<String>> saveCarAddr(@Query("carId") int carId,
                                       @Query("cityCode") String cityCode,
                                       @Query("addressLon") double addressLon,
                                       @Query("addressLat") double addressLat,
                                       @Query("parkAddress") String parkAddress,
                                       @Query("addressDetail") String addressDetail,
                                       @Query("areaName") String areaName);

    //         保存车辆详情信息
    @GET("ironclad/app/car/saveCar")
    Call<BaseBean<String>> saveCarInfo(@Query("cusId") int cusId,
                                       @Query("typeId") int typeId,
                                       @Query("standardsId") int standardsId,
                                       @Query("carNumber") String carNumber,
                                       @Query("driverPhone") String driverPhone);

    //         保存修改后的车辆详情信息
    @GET("ironclad/app/car/editCar")
    Call<BaseBean<String>> editCarInfo(@Query("cusId") int cusId,
                                       @Query("carId") int carId,
                                       @Query("typeId") int typeId,
                                       @Query("standardsId") int standardsId,
                                       @Query("carNumber") String carNumber,
                                       @Query("driverPhone") String driverPhone);

    //         保存车辆证件信息
    @POST("ironclad/app/car/saveCarImgs")
    Call<BaseBean<String>> saveDriverImgs(@Query("carId") int carId,
                                          @Query("driverLicenseImg") String driverLicenseImg,
                                          @Query("travelLicenseImg") String travelLicenseImg,
                                          @Query("carImg") String carImg,
                                          @Query("operationCertificateImg") String operationCertificateImg,
                                          @Query("registCertificateImg") String registCertificateImg,
                                          @Query("vehicleInsuranceImg") String vehicleInsuranceImg,
                                          @Query("qualificationCertificateImg") String qualificationCertificateImg);

    //       保存或者修改地址
    @GET("ironclad/app/cusAddress/saveAddress")
    Call<BaseBean<String>> saveUserAddress(@Query("cusId") int cusId,
                                           @Query("id") String id,
                                           @Query("addressType") int addressType,
                                           @Query("cityCode") String cityCode,
                                           @Query("addressLon") double addressLon,
                                           @Query("addressLat") double addressLat,
                                           @Query("parkAddress") String parkAddress,
                                           @Query("addressDetail") String addressDetail,
                                           @Query("connectPhone") String connectPhone,
                                           @Query("connectName") String connectName,
                                           @Query("areaName") String areaName);

    //       保存或者修改地址
    @GET("ironclad/app/cusAddress/onlySaveAddress")
    Call<BaseBean<String>> onlySaveAddress(@Query("cusId") int cusId,
                                           @Query("id") String id,
                                           @Query("addressType") int addressType,
                                           @Query("cityCode") String cityCode,
                                           @Query("addressLon") double addressLon,
                                           @Query("addressLat") double addressLat,
                                           @Query("parkAddress") String parkAddress,
                                           @Query("addressDetail") String addressDetail,
                                           @Query("connectPhone") String connectPhone,
                                           @Query("connectName") String connectName,
                                           @Query("areaName") String areaName);

    //       获取保存的地址列表
    @POST("ironclad/app/cusAddress/getAddresslist")
    Call<BaseBean<AddrListBean>> getAddrList(@Query("cusId") int cusId,
                                             @Query("addressType") int type,
                                             @Query("page") int page);

    //       获取保存的地址列表
    @GET("ironclad/app/cusAddress/getAddresslist")
    Call<BaseBean<AddrListChooseBeans>> getAddresslist(@Query("cusId") int cusId,
                                                       @Query("addressType") int type,
                                                       @Query("page") int page);

    //       获取地址详情
    @GET("ironclad/app/cusAddress/getAddressDetailById")
    Call<BaseBean<AddrDetailBean>> getAddrDetail(@Query("addressId") int addressId);

    //       删除收藏地址
    @GET("ironclad/app/cusAddress/delAddress")
    Call<BaseBean<String>> delAddress(@Query("addressId") int addressId);

    //       获取车辆信息详情
    @GET("ironclad/app/car/getCarDetail")
    Call<BaseBean<CarDetailBean>> getCarDetailInfo(@Query("carId") int carId);


//       获取车辆业务端类型
    @GET("ironclad/app/car/busGetCarType")
    Call<BaseBean<List<CarTypeListBean>>> getCarTypeByBus();

    //       获取车辆类型
    @GET("ironclad/app/car/cusGetCarType")
    Call<BaseBean<List<CarTypeListBean>>> getCarTypeByCus(@Query("areaCode")String areaCode);

    //       获取车辆类型规格
    @GET("ironclad/app/car/getCarStandByType")
    Call<BaseBean<List<CarTypeGGBean>>> getCarStandByType(@Query("typeId") int typeID);

    //       根据车辆类型和定位获取车辆类型规格
    @GET("ironclad/app/car/getCarStandsByCarTypeId")
    Call<BaseBean<List<CarTypeGGBean>>> getCarStandByTypeCity(@Query("typeId") int typeID,@Query("areaCode")String city);

    //       获取司机临驾车上下线
    @GET("ironclad/app/car/carUpDown")
    Call<BaseBean<String>> carUpDown(@Query("carId") int carId);

    //       获取用户订单详情
    @POST("ironclad/app/cusOrder/getCusOrderDetail")
    Call<BaseBean<OrderReceivedBean>> getCusOrderDetail(@Query("orderId") int orderId,@Query("areaCode") String areaCode);


    //       车主使用司机订单列表
    @GET("ironclad/app/busOrder/getDriverUseCarOrderList")
    Call<BaseBean<OrdersByPayBean>> getOrdersBySJPay(@Query("busId") int busId, @Query("orderState") int orderState, @Query("page") int page);

    //       车主为自己服务
    @GET("ironclad/app/busOrder/getOwnerUseCarOrderList")
    Call<BaseBean<OrdersByPayBean>> getOrdersByCZPay(@Query("busId") int busId, @Query("orderState") int orderState, @Query("page") int page);

    //       业务端订单列表
    @GET("ironclad/app/busOrder/getBusServiceOrderList")
    Call<BaseBean<OrdersByPayBean>> getOrdersByService(@Query("busId") int busId,@Query("userType") int userType,@Query("orderState") int orderState, @Query("page") int page);

    //       业务端订单详情
    @POST("ironclad/app/busOrder/getBusOrderDetail")
    Call<BaseBean<OrderReceivedBean>> getBusOrderDetailNews(@Query("orderId") int orderId,@Query("areaCode") String areaCode);

    //       业务端订单详情
    @POST("ironclad/app/busOrder/getBusOrderDetail")
    Call<BaseBean<OrderDeatilUserBean>> getBusOrderDetail(@Query("orderId") int orderId,@Query("areaCode") String areaCode);

    //       用户端订单详情
    @POST("ironclad/app/cusOrder/getCusOrderDetail")
    Call<BaseBean<OrderDeatilUserBean>> getOrderDetailByUser(@Query("orderId") int orderId,@Query("areaCode") String areaCode);


    // 司机端抢单
    @POST("ironclad/app/busOrder/grabOrder")
    Call<BaseBean<String>> jdNow(@Query("carId") int carId,@Query("orderId") int orderId);

    //       获取安卓版本
    @GET("ironclad/app/android/getAndroidVersion")
    Call<BaseBean<AppVersionInfo>> getAndroidVersion();

    //       用户端开始计时
    @POST("ironclad/app/cusOrder/cusStartWork")
    Call<BaseBean<String>> beginWorkByUser(@Query("orderId") int orderId);

    //       用户端拒绝开始计时
    @POST("ironclad/app/cusOrder/cusNotStartWork")
    Call<BaseBean<String>> notBeginWorkByUser(@Query("orderId") int orderId);


    //       用户端取消订单
    @POST("ironclad/app/cusOrder/cusCancelOrder")
    Call<BaseBean<String>> cancelOrderByUser(@Query("orderId") int orderId, @Query("cancelReason") String cancelReason);


    //       司机端开始计时
    @POST("ironclad/app/busOrder/busStartWork")
    Call<BaseBean<String>> beginWork(@Query("orderId") int orderId, @Query("userType") int userType);

    //       用户确认服务完成
    @POST("ironclad/app/cusOrder/cusOrderConfirmComplet")
    Call<BaseBean<String>> cancelOrderByUser(@Query("orderId") int orderId);


    //       司机端取消订单
    @POST("ironclad/app/busOrder/busCancelOrder")
    Call<BaseBean<String>> cancelOrderByBus(@Query("orderId") int orderId, @Query("cancelReason") String cancelReason);

    //       司机端确认服务完成
    @POST("ironclad/app/busOrder/busConfirmComplet")
    Call<BaseBean<String>> cancelOrderByDriver(@Query("orderId") int orderId);


    //       用户端提交支付评价
    @POST("ironclad/app/addOrderEvaluate/orderEvaluate")
    Call<BaseBean<String>> submitEvaluate(@Query("orderId") int orderId,
                                          @Query("serviceAttitude") int serviceAttitude,
                                          @Query("arrivalTime") int arrivalTime,
                                          @Query("workQuality") int workQuality,
                                          @Query("proposeContent") String proposeContent);


    //      微信支付
    @POST("ironclad/app/wxpay/orderWxpay")
    Call<BaseBean<WxPay>> wxPayGoods(@Query("orderId") int orderId, @Query("orderPrice") float orderPrice, @Query("userType") int userType);


    //      微信支付司机缴费
    @POST("ironclad/app/wxpay/minifeeWxpay")
    Call<BaseBean<WxPay>> wxPayXF(@Query("cusId") int cusId, @Query("orderId") int orderId, @Query("minifee") float minifee, @Query("userType") int userType);


    //    修改当前地址和城市码
    @POST("ironclad/app/longitudeAndlatitude/updateLongitudeAndlatitude")
    Call<BaseBean<String>> updateLongitudeAndlatitude(@Query("id") int id, @Query("longitude") float longitude, @Query("latitude") float latitude);

    //     获取保存的城市码
    @POST("ironclad/app/longitudeAndlatitude/selectLongitudeAndlatitude")
    Call<BaseBean<List<SelectLocationBean>>> selectLongitudeAndlatitude(@Query("id") int id);


    //      上传场景图
    @Multipart
    @POST("ironclad/app/file/appFileUploadEnvironmentImg")
    Call<BaseBean<List<String>>> upLoadPhotoEnvironmentImg(@Part List<MultipartBody.Part> partList);

    //      上传场景图
    @Multipart
    @POST("ironclad/app/file/appFileUploadEnvironmentImg")
    Call<BaseBean<List<String>>> upLoadPhotoNew(@Part List<MultipartBody.Part> partList);

    //      提交实名制信息
    @POST("ironclad/app/business/realNameCertificat")
    Call<BaseBean<String>> submitRealNameRZ(@Query("cusId") int cusId,
                                            @Query("realName") String realName,
                                            @Query("IdCode") String IdCode,
                                            @Query("emergencyName") String emergencyName,
                                            @Query("emergencyPhone") String emergencyPhone,
                                            @Query("idImg") String idImg);


    //      提交订单
    @POST("ironclad/app/cusOrder/saveOrder")
    Call<BaseBean<String>> saveOrder(
            @Query("cusId") int cusId,
            @Query("typeId") int typeId,
            @Query("typeName") String typeName,
            @Query("typeIdent") String typeIdent,
            @Query("standId") int standId,
            @Query("standName") String standName,
            @Query("addressIds") String addressIds,
            @Query("workTime") String workTime,
            @Query("orderType") int orderType,
            @Query("orderPrice") float orderPrice,
            @Query("serviceType") int serviceType,
            @Query("couponId") String couponId,
            @Query("orderNum") float orderNum,
            @Query("orderDistance") float orderDistance,
            @Query("orderRemark") String orderRemark,
            @Query("busId") int busId,
            @Query("sceneImg") String sceneImg,
            @Query("areaCode") String code,
            @Query("nowAreaCode") String nowCode
    );


    //      首页头部新闻
    @POST("ironclad/app/TopAdvert/getTopAdvertList")
    Call<BaseBean<String>> getHomeNews(@Query("userId") int cusId, @Query("adcode") String city, @Query("advertType") int advertType);

    //      获取可用优惠券
    @POST("ironclad/app/cusCoupon/getCusCouponList")
    Call<BaseBean<List<CouponListBean>>> getCusCouponList(@Query("cusId") int cusId, @Query("orderPrice") double orderPrice);

    //      获取优惠券
    @POST("ironclad/app/CustomerCoupon/customerCouponByUserId")
    Call<BaseBean<List<CouponBean>>> customerCoupon(@Query("userId") int cusId);

    //      获取已失效优惠券
    @POST("ironclad/app/CustomerCoupon/disabledCustomerCouponByUserId")
    Call<BaseBean<List<CouponBean>>> disabledCustomerCoupon(@Query("userId") int cusId);
    //      获取城市列表
    @GET("ironclad/app/city/getAllCity")
    Call<BaseBean<List<CityListBean>>> getCityList();
    //      获取个人消息
    @POST("ironclad/app/CustomerMessage/privateMessage")
    Call<BaseBean<List<NewsListBean>>> privateMessage(@Query("cusId") int cusId);
    //      获取公共活动
    @POST("ironclad/app/CustomerMessage/activeMessage")
    Call<BaseBean<List<NewHuoDongBean>>> activeMessage(@Query("adcode") String adcode);
    //      获取优惠券列表
    @POST("ironclad/app/CustomerCoupon/customerCouponByUserId")
    Call<BaseBean<NewCouponBean>> getCustomerCouponByUserId(@Query("userId") int userId, @Query("couponState") int couponState,@Query("pageNum") int page);


    //      获取用户是否是新用户
    @POST("ironclad/app/business/getIsNew")
    Call<BaseBean<LoginInfoBean>> getIsNew(@Query("cusPhone") String cusPhone);

    //      添加访问信息次数
    @POST("ironclad/app/statistics/addStatisticsInfo")
    Call<BaseBean<String>> addAppVisits(@Query("cusId") int cusId,@Query("appType") int appType,@Query("userType") int userType);

}
