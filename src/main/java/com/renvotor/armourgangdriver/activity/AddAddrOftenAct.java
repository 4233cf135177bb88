/*
 * Edits one saved address record. When the intent's addrType is "add" the form starts empty; any
 * other value loads the record by id and fills the form. The place name, detail and coordinates
 * come from that loaded record or from an AddAddressBus event on the default EventBus. The contact
 * name and phone can be typed, or picked from the contacts app once READ_CONTACTS is granted. Save
 * validates the form and sends every field through the API service, delete sends only the id, and
 * both set RESULT_OK and finish on success. The activity stays registered on the bus from onCreate
 * to onDestroy.
 */
package com.renvotor.armourgangdriver.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.AddrDetailBean;
import com.renvotor.armourgangdriver.bean.AddrListChooseBean;
import com.renvotor.armourgangdriver.utils.AppInfoUtils;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.eventbus.AddAddressBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 *   常用地址保存
 * */
public class AddAddrOftenAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.edit_address_detail)
    EditText edit_address_detail;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    /**
     * Acts as the delete button: initView gives it its text and hides it in add mode.
     */
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    /**
     * The contact picker needs only contacts access.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_CONTACTS
    };
    /**
     * Sent as the owner id with every save.
     */
    private int userId;
    /**
     * Read from the intent in initView, where equals is called on it; it is also forwarded to the
     * map screen.
     */
    private String addrType;
    /**
     * -1 means no record yet; it is replaced first by the intent extra and then by the id the
     * detail call returns.
     */
    private int addrId = -1;
    /**
     * address1 is the place name shown in tv_address and address2 is the detail text; both are
     * refreshed from the views just before saving.
     */
    private String address1, address2;
    private static final int SELECT_CONTACT = 200;
    /**
     * Rebuilt on each initPermission call; only its size is read.
     */
    private List<String> mPermissionList = new ArrayList<>();
    AlertDialog mPermissionDialog;
    /**
     * Ties the permission request in initPermission to the check in onRequestPermissionsResult.
     */
    private final int mRequestCode = 100;
    /**
     * Stays null until the detail call succeeds, so in add mode the map screen receives a null
     * extra.
     */
    private AddrDetailBean addrDetailBean;
    /**
     * Coordinates stay 0.0 until a loaded record or a bus event supplies them, and they are sent
     * exactly as held.
     */
    private double locaLat = 0.0;
    private double locaLon = 0.0;
    private String cityName, areaCode;

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_addr_often;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets setAddressData receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        userId = AccountHelper.getUserId(AddAddrOftenAct.this, -1);
        addrType = getIntent().getStringExtra("addrType");
        addrId = getIntent().getIntExtra("addrId", -1);
        sameRightTitle.setText("删除");

        if (addrType.equals("add")) {
            sameRightTitle.setVisibility(View.GONE);
            sameTopTitle.setText("添加常用地址");
        } else {
            sameRightTitle.setVisibility(View.VISIBLE);
            sameTopTitle.setText("编辑常用地址");
            // The call is asynchronous, so the form stays empty until the response arrives.
            getAddrDetail();
        }
    }

    /**
     * 常用地址详情
     */
    private void getAddrDetail() {
        Call<BaseBean<AddrDetailBean>> call = APIClient.getInstance().getAPIService().getAddrDetail(addrId);
        call.enqueue(new Callback<BaseBean<AddrDetailBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<AddrDetailBean>> call, @NonNull Response<BaseBean<AddrDetailBean>> response) {
                BaseBean<AddrDetailBean> bean = response.body();
                // A missing body, for example on a non-2xx reply, returns silently and leaves the
                // form empty.
                if (bean == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    addrDetailBean = bean.getData();
                    // Taking the server's id means later save and delete calls use it.
                    addrId = addrDetailBean.getId();
                    cityName = addrDetailBean.getAreaName();
                    areaCode = addrDetailBean.getCityCode();
                    locaLat = addrDetailBean.getAddressLat();
                    locaLon = addrDetailBean.getAddressLon();
                    address1 = addrDetailBean.getParkAddress();
                    address2 = addrDetailBean.getAddressDetail();
                    tv_address.setText(address1);
                    edit_address_detail.setText(address2);
                    edit_name.setText(addrDetailBean.getConnectName());
                    edit_phone.setText(addrDetailBean.getConnectPhone());
                } else {
                    ToastUtils.showTextToast(AddAddrOftenAct.this, bean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<AddrDetailBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    /**
     * 保存常用地址
     */
    private void saveUserAddress(String name, String phone) {
        // For example, addrId 42 becomes "42", while -1 leaves the text empty, which marks a new
        // record.
        String addrIdText = "";
        if (addrId != -1) {
            addrIdText += addrId;
        }
        // areaCode, the coordinates and cityName come from the loaded record or the last bus
        // event, not from any view.
        Call<BaseBean<String>> call = APIClient.getInstance().getAPIService().saveUserAddress(
                userId, addrIdText, 0, areaCode, locaLon, locaLat, address1, address2,
                phone, name, cityName);
        call.enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> bean = response.body();
                if (bean == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    ToastUtils.showTextToast(AddAddrOftenAct.this, "添加成功");
                    // Success returns RESULT_OK with no data and closes the screen.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showTextToast(AddAddrOftenAct.this, bean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.tv_address, R.id.same_right_title, R.id.tv_txl, R.id.tv_add_addr})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_address:
                // Plain startActivity: no result is read back here, and the place fields change
                // only through setAddressData.
                Intent intent = new Intent(AddAddrOftenAct.this, MapUserAddrAct.class);
                intent.putExtra("addrType", addrType);
                intent.putExtra("addrDetailBean", addrDetailBean);
                startActivity(intent);
                break;
            case R.id.same_right_title:
                //删除
                delAddress();
                break;
            case R.id.tv_txl:
                //先获取权限
                initPermission();
                break;
            case R.id.tv_add_addr:
                // Text read from the views at tap time overrides what the record or the event put
                // into address1 and address2.
                address1 = tv_address.getText().toString().trim();
                address2 = edit_address_detail.getText().toString().trim();
                String name = edit_name.getText().toString().trim();
                String phone = edit_phone.getText().toString().trim();
                if (StringUtils.isBlank(address1)) {
                    ToastUtils.showCustomToast(AddAddrOftenAct.this, "请选择地址");
                    return;
                }
                if (StringUtils.isBlank(address2)) {
                    ToastUtils.showCustomToast(AddAddrOftenAct.this, "请输入详细地址");
                    return;
                }
                if (StringUtils.isBlank(name)) {
                    ToastUtils.showCustomToast(AddAddrOftenAct.this, "请输入联系人");
                    return;
                }
                // The phone must be exactly 11 characters, so 10 or 12 fail; its characters are
                // not checked to be digits.
                if (StringUtils.isBlank(phone) || phone.length() != 11) {
                    ToastUtils.showCustomToast(AddAddrOftenAct.this, "请正确填写联系电话");
                    return;
                }
                saveUserAddress(name, phone);
                break;
        }
    }

    /**
     * 删除
     */
    private void delAddress() {
        // Uses the current addrId, which becomes the server's id once the detail call has
        // returned.
        Call<BaseBean<String>> call = APIClient.getInstance().getAPIService().delAddress(addrId);
        call.enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> bean = response.body();
                if (bean == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    ToastUtils.showTextToast(AddAddrOftenAct.this, "删除成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showTextToast(AddAddrOftenAct.this, bean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    //跳转到通讯录
    private void getPhoneByTXL() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The phone_v2 directory type makes the picker return a URI for one phone data row, which
        // onActivityResult then queries.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, SELECT_CONTACT);
    }

    /*
     * 收到选址数据
     * */
    @Subscribe
    public void setAddressData(AddAddressBus addAddressBus) {
        // All six place fields are replaced together; the name and phone are left untouched.
        AddrListChooseBean addrListChooseBean = addAddressBus.getAddrListChooseBean();
        address1 = addrListChooseBean.getParkAddress();
        address2 = addrListChooseBean.getAddressDetail();
        locaLat = addrListChooseBean.getAddressLat();
        locaLon = addrListChooseBean.getAddressLon();
        cityName = addrListChooseBean.getAreaName();
        areaCode = addrListChooseBean.getCityCode();
        tv_address.setText(address1);
        edit_address_detail.setText(address2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_CONTACT && data != null) {
                try {
                    if (data.getData() != null) {
                        Cursor cursor = AddAddrOftenAct.this.getContentResolver().query(data.getData(),
                                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                                        ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
                        // Each row writes into the same views, so the last row read is the one
                        // that stays.
                        while (cursor.moveToNext()) {
                            // Column indexes follow the projection order: 0 is the number and 1 is
                            // the name.
                            String username = cursor.getString(1).replaceAll(" ", "");
                            String userphone = cursor.getString(0).replaceAll(" ", "").replaceAll("-", "");
                            //得到的电话号码可能带有国家区号前缀，所以只保留最后11位
                            if (userphone.length() > 11) {
                                // For example, a 14-character number with a country prefix keeps
                                // characters 3 to 13, so it passes the 11-character check on save.
                                userphone = userphone.substring(userphone.length() - 11, userphone.length());
                            }
                            edit_name.setText(username);
                            edit_phone.setText(userphone);
                            // Places the cursor after the last digit.
                            edit_phone.setSelection(userphone.length());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // Any failure in the query or read is printed, and the form keeps its values.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 权限判断和申请
     */
    private void initPermission() {
        // Cleared so that results from an earlier call are not counted.
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Requests the whole permissions array, not only the entries that are missing.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            //说明权限都已经通过，可以做你想做的事情去
            getPhoneByTXL();
        }
    }

    //请求权限后回调的方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        // Only results for mRequestCode are scanned, and one denied entry is enough to show the
        // dialog.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
        }
        //如果有权限没有被允许
        if (hasPermissionDismiss) {
            // When access is denied, the picker stays closed; the user can grant access in
            // Settings and tap again.
            showPermissionDialog();
        } else {
            //全部权限通过，可以进行下一步操作。。。
            getPhoneByTXL();
        }
    }


    private void showPermissionDialog() {
        // Built on the first denial and reused afterwards.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("您当前已禁用读取手机通讯录权限，为了正常使用铁甲帮，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // Builds "package:" plus the process name so the settings screen opens
                            // this app's detail page.
                            Uri packageURI = Uri.parse("package:" + AppInfoUtils.getAppProcessName(AddAddrOftenAct.this));
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling ends the flow; the form keeps its values.
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    private void cancelPermissionDialog() {
        // Dismisses the dialog but keeps the instance for reuse.
        mPermissionDialog.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the default bus from holding and calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
