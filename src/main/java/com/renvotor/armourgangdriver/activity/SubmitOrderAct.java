/*
 * Shows an order confirmation built from the values the previous screen put in the Intent, and
 * submits that order to the server. initView reads the extras and sets up the address list and the
 * photo grid, and initData fills the labels according to user type and car type. onResume fetches
 * coupons each time the screen shows and applies the first one to resultPrice. A submit tap saves
 * directly when no photo is picked; otherwise it compresses the photos with Tiny, uploads them,
 * stores the returned paths in imgList and only then calls saveOrder. A successful save sends car
 * owners to payment and drivers to their order list, and a FinishBus event can close this screen
 * from elsewhere.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.adapter.GridViewAddImges3Adpter;
import com.renvotor.armourgangdriver.adapter.SubmitAddrAda;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.AddrListChooseBean;
import com.renvotor.armourgangdriver.bean.CouponListBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* 确认订单页面
* */
public class SubmitOrderAct extends BaseActivity
        implements View.OnClickListener, GridViewAddImges3Adpter.OnItemClickListener {
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;//页面title

    @BindView(R.id.tv_time)
    TextView tv_time;//用车时间
    @BindView(R.id.tv_zuoyetime_title)
    TextView tv_zuoyetime_title;//作业时间/距离 标题
    @BindView(R.id.tv_zuoyetime)
    TextView tv_zuoyetime;//作业时间/距离
    @BindView(R.id.tv_phone)
    TextView tv_phone;//联系电话
    @BindView(R.id.img_fapiao)
    ImageView img_fapiao;//发票
    @BindView(R.id.gridView_pic)
    GridView gridViewPic;//图片选择
    @BindView(R.id.edit_remark)
    EditText edit_remark;//备注
    @BindView(R.id.tv_result_price)
    TextView tv_result_price;// 结果页价格，订单价格减去所有优惠劵等金额
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;//订单价格
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;//优惠劵
    @BindView(R.id.tv_price_detail)
    TextView tv_price_detail;//价格明细
    @BindView(R.id.tv_siji_keep_order)
    TextView tv_siji_keep_order;//司机订单点保存
    @BindView(R.id.tvOrderPriceBySJ)
    TextView tvOrderPriceBySJ;//司机订单点出的价格
    @BindView(R.id.ll_chezhu_keep_order)
    LinearLayout ll_chezhu_keep_order;//我是车主 保存订单
    @BindView(R.id.recycle_view_addr)
    RecyclerView recycle_view_addr;//地址列表

    /**
     * Set in initView; the coupon, upload and save requests all go through it.
     */
    private APIService apiService;
    /**
     * Read with default -1; a value other than 2 or 3 leaves the button groups as the layout has
     * them, and a successful save then opens no next screen.
     */
    private int loginType;//当前登录用户的类型 2：车主 3：司机
    /**
     * Sent with the coupon request and with saveOrder; -1 when AccountHelper has no stored id.
     */
    private int userId;

    private int carTypeId;//车型id
    private String carType;//车型类别
    private String carTypeName;//车型名称
    private int carTypeGGId;//车型规格id
    private String carTypeGGName;//车型规格名称
    private String time;//计划用车时间
    private int orderType;//订单类型
    private int serviceType;//收费方式 0：台班 1:计月
    /**
     * Shown with the unit that serviceType picks and sent unchanged with the order.
     */
    private float orderNum;//数量，台班/月数
    /**
     * The price before any coupon; it is sent with the coupon request, and resultPrice is derived
     * from it.
     */
    private float totalPrice;//订单金额
    private float totalDistance;//计费全程里程
    /**
     * The first entry supplies the default contact phone and the city code, so its order matters.
     */
    private List<AddrListChooseBean> addrChooseList;//地址集合

    //图片选择
    private GridViewAddImges3Adpter gridViewAddImges3Adpter;
    /**
     * The same list object is handed to the grid adapter, so every change to it must be followed
     * by notifyDataSetChanged.
     */
    private List<String> mPathList;//图片地址集合
    /**
     * Stays empty unless an upload succeeds; it then holds the server's returned paths joined by
     * StringUtils.listToString and goes out with the order.
     */
    private String imgList = "";//上传图片的集合
    private String tinyParentPath;//压缩图片的父目录

    /**
     * Stays 0 and couponId stays -1 until a coupon response with at least one entry arrives.
     */
    private float couponPrice = 0f;//优惠劵金额
    private float resultPrice;//得到最终的总金额
    /**
     * saveOrder sends -1 as an empty string and any other id as its decimal text.
     */
    private int couponId = -1;//当前选中的优惠劵id

    /**
     * Toggled by tapping img_fapiao, which swaps its icon between kgg when false and kgk when
     * true.
     */
    private boolean isFaPiao = true;//是否开发票
    private SubmitAddrAda submitAddrAda;

    private List<String> addridsList;//地址id数组
    /**
     * Joined ids of addrChooseList; stays null when no address was passed in.
     */
    private String addrIds;

    /**
     * Set only for car owners, from the server's reply to saveOrder, and passed on to PayAct.
     */
    private int orderId;//提交订单返回orderId

    @Override
    protected int getLayoutId() {
        return R.layout.act_submit_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅事件源
        EventBus.getDefault().register(this);

        //设置全屏的时候 statebar颜色
        setStateBarColor();


    }

    /**
     * Numeric extras default to -1 and string extras are null when absent, so the values below are
     * only as complete as the Intent that started this screen.
     */
    @Override
    protected void initView() {
        super.initView();
        //软键盘弹出时平移窗口内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        sameTopTitle.setText("确认订单");
        apiService = APIClient.getInstance().getAPIService();

        loginType = AccountHelper.getLoginType(this, -1);
        userId = AccountHelper.getUserId(this, -1);

        carTypeId = getIntent().getIntExtra("carTypeId", -1);
        carType = getIntent().getStringExtra("carType");
        carTypeName = getIntent().getStringExtra("carTypeName");
        carTypeGGId = getIntent().getIntExtra("carTypeGGId", -1);
        carTypeGGName = getIntent().getStringExtra("carTypeGGName");
        time = getIntent().getStringExtra("time");
        orderType = getIntent().getIntExtra("orderType", -1);
        serviceType = getIntent().getIntExtra("serviceType", -1);
        orderNum = getIntent().getFloatExtra("orderNum", -1);
        totalPrice = getIntent().getFloatExtra("totalPrice", -1);
        totalDistance = getIntent().getFloatExtra("totalDistance", -1);

        addrChooseList = (List<AddrListChooseBean>) getIntent().getSerializableExtra("addrChooseList");
        mPathList = new ArrayList<>();
        addridsList = new ArrayList<>();
        //地址适配
        if (addrChooseList != null && addrChooseList.size() > 0) {
            // Only a non-empty address list gets an adapter and an id list; the ids are joined
            // into addrIds for saveOrder.
            submitAddrAda = new SubmitAddrAda(mContext);
            recycle_view_addr.setLayoutManager(new LinearLayoutManager(mContext));
            submitAddrAda.addAll(addrChooseList);
            recycle_view_addr.setAdapter(submitAddrAda);
            recycle_view_addr.setNestedScrollingEnabled(false);
            for (int i = 0; i < addrChooseList.size(); i++) {
                addridsList.add(addrChooseList.get(i).getId() + "");
            }
            addrIds = StringUtils.listToString(addridsList);
        }


        //图片适配器
        gridViewAddImges3Adpter = new GridViewAddImges3Adpter(mPathList, this);
        // The adapter shares mPathList, so entries added in onActivityResult or removed in
        // onItemClick show up after a notify.
        gridViewPic.setAdapter(gridViewAddImges3Adpter);
        gridViewAddImges3Adpter.setmItemClickListener(this);
        //gridview的item设置点击事件
        gridViewPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //包装一个选择器启动器
                Intent intent = new Intent(SubmitOrderAct.this, PhotoSelectorActivity.class);
                //不使用启动动画
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                // The picker may return at most what is left of three photos: with one already
                // chosen, limit is 2; the result comes back to onActivityResult under request code
                // 10010.
                intent.putExtra("limit", 3 - mPathList.size());
                startActivityForResult(intent, 10010);
            }
        });
    }

    /**
     * Makes sure the folder for compressed photos exists, then shows the owner's bottom bar for
     * loginType 2 or the driver's save button and price for loginType 3, and fills the time,
     * duration or distance, phone and prices.
     */
    @Override
    protected void initData() {
        super.initData();
        //压缩后生成图片的父目录
        tinyParentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/tiny/";
        // mkdirs also creates any missing parent folders under DCIM.
        File tmpFile = new File(tinyParentPath);
        if (!tmpFile.exists()) {
            //创建父目录
            tmpFile.mkdirs();
        }

        //设置显示的内容
        if (loginType == 2) {
            //我是车主
            tv_siji_keep_order.setVisibility(View.GONE);
            tvOrderPriceBySJ.setVisibility(View.GONE);
            ll_chezhu_keep_order.setVisibility(View.VISIBLE);
        } else if (loginType == 3) {
            //我是司机
            tv_siji_keep_order.setVisibility(View.VISIBLE);
            tvOrderPriceBySJ.setVisibility(View.VISIBLE);
            ll_chezhu_keep_order.setVisibility(View.GONE);
        }
        tv_time.setText(time);//时间

        // Car types A and E show a duration: serviceType 0 with orderNum 2.0 gives "2.0台班", 1
        // gives "2.0月"; any other serviceType leaves the text as it was. Other car types show
        // distance, so 12.5 gives "12.5km".
        if (carType.equals("A") || carType.equals("E")) {
            tv_zuoyetime_title.setText("作业时长:");
            if (serviceType == 0) {
                tv_zuoyetime.setText(orderNum + "台班");
            } else if (serviceType == 1) {
                tv_zuoyetime.setText(orderNum + "月");
            }
        } else {
            tv_zuoyetime_title.setText("作业距离:");
            tv_zuoyetime.setText(totalDistance + "km");
        }
        // Reads the first address without a size check, unlike initView and saveOrder.
        tv_phone.setText(addrChooseList.get(0).getConnectPhone());//联系电话拿出发地的，默认
        // Starts equal to the full price; only a coupon response lowers it.
        resultPrice = totalPrice;
        tvOrderPriceBySJ.setText("¥" + totalPrice);
        tv_order_price.setText("¥" + totalPrice);
        tv_result_price.setText("¥" + resultPrice);

        //中划线
        tv_order_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //下划线
        tv_price_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Runs on every return to this screen, for example back from PayAct, so the first coupon is
     * fetched and applied again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //请求优惠劵
        getCusCouponList();

    }

    //上传图片
    private void uploadFileToService() {
        // Compresses each picked photo to its own file, uploads the results and, after a
        // successful upload, saves the order. All outputs share one timestamp name and differ by a
        // leading index: the second photo becomes tinyParentPath + "1IMG_<yyyyMMdd_HHmmss>.jpg".
        String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date()) + ".jpg";
        // 批量压缩文件要设定的列表属性信息
        String[] files = new String[mPathList.size()];
        String[] outfiles = new String[mPathList.size()];
        for (int i = 0; i < mPathList.size(); i++) {
            files[i] = mPathList.get(i);
            outfiles[i] = tinyParentPath + i +fileName;
        }

        // outfiles tells Tiny where to write each result, matched by position to the source paths
        // in files.
        Tiny.BatchFileCompressOptions compressOptions = new Tiny.BatchFileCompressOptions();
        compressOptions.outfiles = outfiles;
        // 开始压缩批量文件
        Tiny.getInstance().source(files).batchAsFile().withOptions(compressOptions).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfiles) {
                // 处理多张图压缩后的结果...
                if (isSuccess) {
                    // The wait dialog opens only after compression succeeded and stays open until
                    // the upload fails or saveOrder's response closes it.
                    showWaitDialog("提交中...");

                    // Each non-empty output path becomes a form part named "file"; parts() then
                    // yields the list the upload call takes.
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (String outfile : outfiles) {
                        if (!TextUtils.isEmpty(outfile)) {
                            File compressFile = new File(outfile);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
                            builder.addFormDataPart("file", compressFile.getName(), requestBody);
                        }
                    }

                    MultipartBody multipartBody = builder.build();
                    List<MultipartBody.Part> files = multipartBody.parts();

                    //上传图片服务器
                    apiService.upLoadPhotoNew(files).enqueue(new Callback<BaseBean<List<String>>>() {
                        @Override
                        public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                            // A missing body closes the dialog with a generic error; a body that
                            // is not a success shows the server's message; both stop before
                            // saving.
                            BaseBean<List<String>> baseBean = response.body();
                            if (baseBean == null) {
                                hideWaitDialog();
                                ToastUtils.showErrorMessage(SubmitOrderAct.this);
                                return;

                            }
                            if (!baseBean.isSuccess()) {
                                hideWaitDialog();
                                ToastUtils.showCustomToast(SubmitOrderAct.this, baseBean.getMessage());
                                return;
                            }
                            // The joined server paths must be in imgList before saveOrder reads
                            // it, so the order refers to the uploaded copies.
                            List<String> data = baseBean.getData();
                            imgList = StringUtils.listToString(data);
                            //保存订单
                            saveOrder();
                        }

                        @Override
                        public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable t) {
                            // On failure the dialog is closed, the user told, and the order is not saved.
                            Log.d("TAG", t.toString());
                            ToastUtils.showErrorMessage(SubmitOrderAct.this);
                            hideWaitDialog();
                        }
                    });
                }
            }
        });
    }


    //获取优惠劵列表
    private void getCusCouponList() {
        // On success with a non-empty list, the first coupon is taken and resultPrice becomes
        // totalPrice minus its amount. An empty list keeps the previous coupon values and price.
        apiService.getCusCouponList(userId, totalPrice).enqueue(new Callback<BaseBean<List<CouponListBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<CouponListBean>>> call, @NonNull Response<BaseBean<List<CouponListBean>>> response) {
                hideWaitDialog();
                BaseBean<List<CouponListBean>> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(SubmitOrderAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    List<CouponListBean> data = baseBean.getData();
                    if (data != null && data.size() > 0) {
                        //默认选中第一个
                        couponPrice = data.get(0).getCouponAmount();
                        couponId = data.get(0).getId();
                        //重计算总价
                        resultPrice = totalPrice - couponPrice;
                        // The price never goes below zero: a total of 100 with a coupon of 120
                        // gives 0, not -20.
                        if (resultPrice < 0) {
                            resultPrice = 0;
                        }
                        tv_result_price.setText("¥" + resultPrice);
                        tv_coupon.setText("优惠券-" + "¥" + couponPrice + "元");

                    }

                } else {
                    ToastUtils.showCustomToast(SubmitOrderAct.this,baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<CouponListBean>>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(SubmitOrderAct.this);
                hideWaitDialog();
            }
        });
    }


    //保存订单
    private void saveOrder() {
        // Sends the order with the price after the coupon, the time as shown on screen, the
        // trimmed remark, the driver id and area code from AccountHelper (defaults -1 and "") and
        // imgList. It is reached either directly from a tap or after the photo upload.
        String finalCouponId;
        if (couponId == -1) {
            finalCouponId = "";
        } else {
            finalCouponId = "" + couponId;
        }

        // The city code comes from the first address, and stays empty when there is none.
        String cityCode = "";
        if (addrChooseList != null && addrChooseList.size() > 0) {
            cityCode = addrChooseList.get(0).getCityCode();
        }

        //保存订单
        apiService.saveOrder(userId, carTypeId, carTypeName, carType, carTypeGGId, carTypeGGName, addrIds,
                tv_time.getText().toString(), orderType, resultPrice, serviceType, finalCouponId, orderNum,
                totalDistance, edit_remark.getText().toString().trim(), AccountHelper.getDriverId(this, -1),
                imgList, cityCode, AccountHelper.getAreaCode(this, ""))
                .enqueue(new Callback<BaseBean<String>>() {
                    // Each failure path below re-enables tv_siji_keep_order, which a driver's tap
                    // disabled, so the order can be sent again.
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                        hideWaitDialog();
                        BaseBean<String> baseBean = response.body();
                        if (baseBean == null) {
                            tv_siji_keep_order.setEnabled(true);
                            ToastUtils.showErrorMessage(SubmitOrderAct.this);
                            return;
                        }
                        if (baseBean.isSuccess()) {
                            if (loginType == 2) {
                                //用车人跳转到支付页面，需要记录下单id
                                orderId = Integer.parseInt(baseBean.getData());
                                //跳转到支付页面
                                Intent intent = new Intent(SubmitOrderAct.this, PayAct.class);
                                // Integer.parseInt expects the reply's data to be the numeric
                                // order id. This screen is not finished here, so coming back from
                                // PayAct returns to it.
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("resultPrice", resultPrice);
                                intent.putExtra("orderType", 1);
                                startActivity(intent);
                            } else if (loginType == 3) {
                                //我是司机,跳转到我的订单页
                                Intent intent = new Intent(SubmitOrderAct.this, MyOrdersAct.class);
                                intent.putExtra("orderType", 1);
                                startActivity(intent);
                                //通知其他页面关闭
                                EventBus.getDefault().post(new FinishBus("finish",AccountHelper.getLoginType(SubmitOrderAct.this, -1)));
                                // The posted FinishBus also reaches this activity's own finishAct,
                                // as it is registered from onCreate on.
                                finish();
                            }

                        } else {
                            tv_siji_keep_order.setEnabled(true);
                            ToastUtils.showCustomToast(SubmitOrderAct.this,baseBean.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(SubmitOrderAct.this);
                        tv_siji_keep_order.setEnabled(true);
                        hideWaitDialog();

                    }
                });

    }

    /**
     * tv_next is the owner's submit, tv_siji_keep_order the driver's; both end in saveOrder, but
     * only the owner's path uploads picked photos first.
     */
    @Override
    @OnClick({R.id.ll_back, R.id.tv_next, R.id.img_fapiao, R.id.tv_price_detail, R.id.tv_siji_keep_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();//返回
                break;
            case R.id.tv_next:
                //点击提交 ，如果没有选择图片，就直接保存订单
                if (mPathList == null || mPathList.size() == 0) {
                    // With no photo picked, imgList is still empty, so the order goes out without
                    // images.
                    saveOrder();
                } else {
                    uploadFileToService();
                }

                break;
            case R.id.img_fapiao:
                if (isFaPiao) {
                    img_fapiao.setImageResource(R.mipmap.kgg);
                    isFaPiao = false;
                } else {
                    img_fapiao.setImageResource(R.mipmap.kgk);
                    isFaPiao = true;
                }
                break;
            case R.id.tv_price_detail:
                //价格明细,传递价格费用过去
                Intent intent = new Intent(SubmitOrderAct.this, PriceDetailAct.class);
                // The price detail screen gets the price after the coupon as carPrice, zero for
                // the two other fees, and the coupon amount.
                intent.putExtra("carPrice", resultPrice);
                intent.putExtra("bxPrice", 0);
                intent.putExtra("xfPrice", 0);
                intent.putExtra("couponPrice", couponPrice);//优惠劵
                startActivity(intent);
                break;
            case R.id.tv_siji_keep_order:
                //禁用按钮，防止重复点击
                tv_siji_keep_order.setEnabled(false);
                //司机保存订单
                saveOrder();
                // saveOrder turns the button back on when the save fails, while a successful
                // driver save closes the screen.
                break;
        }

    }

    /**
     * Only an OK result for request 10010 is handled; the returned "photos" paths are appended to
     * those already chosen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10010:
                    if (data != null) {
                        List<String> pathList = (List<String>) data.getExtras().getSerializable("photos");
                        if (pathList != null && pathList.size() > 0) {
                            mPathList.addAll(pathList);
                        }
                        gridViewAddImges3Adpter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    //gridview删除图片
    @Override
    public void onItemClick(int position, int viewId) {
        switch (viewId) {
            case R.id.bt_del:
                // Removes the list entry, so the grid and the upload list stay in step; the
                // user's photo itself stays on the phone.
                mPathList.remove(position);
                // position indexes mPathList directly, since it is the adapter's own list.
                gridViewAddImges3Adpter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Called for each FinishBus posted while this activity is registered; only the value "finish"
     * closes it, and any other value is ignored.
     */
    @Subscribe
    public void finishAct(FinishBus finishBus) {
        //直接关闭
        if (finishBus.getValue().equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering FinishBus events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
