/*
 * Place search screen built on the AMap POI search. It searches within the city passed in the
 * intent: first for the passed address, then on each text change and on the keyboard search
 * action. It lists up to 10 results from page 1 in a LocationAdapter. Tapping a result either
 * posts a ChooseAddrBus (type 0) or returns it as the activity result (type 1), then closes.
 * Picking a new city from CityListActivity replaces the city and area code and searches again.
 */
package com.renvotor.armourgangdriver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.adapter.LocationAdapter;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.view.eventbus.ChooseAddrBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地址
 */
public class SelectLocationActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener, BaseRecyclerAdapter.onItemClickListener {

    private static final String TAG = "SelectLocationActivity";
    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private static final int CITY_CODE = 300;
    @BindView(R.id.tv_choose_map)
    TextView tv_choose_map;
    @BindView(R.id.location_city)
    TextView mLocationCity;
    @BindView(R.id.location_search)
    EditText mLocationSearch;
    @BindView(R.id.location_recycler)
    RecyclerView mLocationRecycler;

    private String cityName, areaCode, address;
    /**
     * Read with default -1; any value other than 0 or 1 closes the screen on a tap without passing
     * the choice on.
     */
    private int type;

    /**
     * One Intent serves both to launch CityListActivity and to carry the result back to the
     * caller.
     */
    private Intent intent = new Intent();

    private LocationAdapter locationAdapter;
    /**
     * Kept in step with the adapter's contents, because onItemClick reads this list by the
     * adapter's position.
     */
    private List<PoiItem> poiItems;
    /**
     * The most recent query; onPoiSearched ignores results for any other query.
     */
    private PoiSearch.Query query;

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_addr;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();

        cityName = getIntent().getStringExtra("cityName");
        areaCode = getIntent().getStringExtra("areaCode");
        address = getIntent().getStringExtra("address");
        type = getIntent().getIntExtra("type", -1);

        mLocationCity.setText(cityName);

        poiItems = new ArrayList<>();

        mLocationRecycler.setLayoutManager(new LinearLayoutManager(this));
        locationAdapter = new LocationAdapter(SelectLocationActivity.this);
        mLocationRecycler.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mLocationSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    queryLocation(mLocationSearch.getText().toString().trim(), cityName);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        mLocationSearch.addTextChangedListener(new TextChange());
        // The first search uses the passed address as keyword.
        queryLocation(address, cityName);
    }

    /**
     * 定位查询
     */
    private void queryLocation(String keyword, String city) {
        // Each call replaces query before the asynchronous search starts, so results for earlier
        // calls no longer match and are dropped.
        query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(10);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Searches on every keystroke; several searches can be in flight, and only the one
            // matching the latest query updates the list.
            queryLocation(mLocationSearch.getText().toString().trim(), cityName);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    @OnClick({R.id.tv_back, R.id.location_city, R.id.tv_choose_map})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
            // The map option closes the screen the same way as back.
            case R.id.tv_choose_map:
                finish();
                break;
            case R.id.location_city:
                intent.setClass(this, CityListActivity.class);
                startActivityForResult(intent, CITY_CODE);
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Compares against the latest query so a slow, older response cannot overwrite
                // newer results.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    // Cleared before refilling so the list holds only this response.
                    poiItems.clear();
                    if (poiResult.getPois() != null) {
                        poiItems.addAll(poiResult.getPois());
                    }
                    // Non-empty results replace the adapter's items; an empty result clears the
                    // list.
                    if (poiItems != null && poiItems.size() > 0) {
                        locationAdapter.clear();
                        locationAdapter.addAll(poiItems);
                    } else {
                        locationAdapter.clear();
                        Log.d(TAG, "error1");
                    }
                }
            } else {
                // 无搜索结果
                Log.d(TAG, "error");
            }
        } else {
            Log.d(TAG, "error");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onItemClick(int position, long id) {
        if (type == 0) {
            // Sends the tapped result with the current city name and area code to EventBus
            // subscribers.
            EventBus.getDefault().post(new ChooseAddrBus("chooseAddr", poiItems.get(position), cityName, areaCode));
        } else if (type == 1) {
            // The result extras carry the tapped item, the city name and the area code under these
            // keys.
            intent.putExtra("location_info", poiItems.get(position));
            intent.putExtra("cityName", cityName);
            intent.putExtra("areaCode", areaCode);
            setResult(Activity.RESULT_OK, intent);
        }
        // Closes in every case, including when type is neither 0 nor 1.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CITY_CODE:
                    // On RESULT_OK the picker is expected to return data carrying cityName and
                    // areaCode.
                    cityName = data.getStringExtra("cityName");
                    areaCode = data.getStringExtra("areaCode");
                    mLocationCity.setText(cityName);
                    // The new city name serves as both keyword and city, so the list refreshes for
                    // the chosen city.
                    queryLocation(cityName, cityName);
                    break;

            }
        }
    }

}
