/*
 * Searches places by typed text and returns the chosen one to the caller. initData reads the city
 * and an optional map point from the intent and wires the adapter to mDatas. Each edit of the text
 * field then sends an asynchronous place search, and onPoiSearched refills mDatas in place when
 * the reply belongs to the query field. That field links each search to its reply, and mDatas is
 * the one list shared by the adapter, the search callback and the item click.
 */
package com.seltevo.production.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.seltevo.component.adapter.AddressSearchTextAdapter;
import com.seltevo.component.production.entity.AddressSearchTextInfo;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.searchview.ClearEditText;
import com.seltevo.production.R;

import java.util.ArrayList;

/**
 * 文字搜索地址: the places whose name or address holds the typed words, in the city ("city") and
 * within 50 km of the map's point ("point"), nearest first. Tapping one ends the page with
 * RESULT_OK and the place as "backEntity", as MapBasicActivity reads it.
 */
public class SeaechTextAddressActivity extends BaseActivity<IPresenter> implements IView, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.mEtContent)
    ClearEditText mEtContent;
    @BindView(R.id.menu_topll_left1)
    LinearLayout menu_topll_left1;
    @BindView(R.id.mRvSearchText)
    RecyclerView mRvSearchText;

    private String city;
    /**
     * Stays null when the intent has no "point" extra; searches are then not bounded by distance.
     */
    private LatLonPoint centre;
    /**
     * The most recently sent query; onPoiSearched compares each reply's query to it by reference.
     */
    private PoiSearch.Query query;
    /**
     * Final and handed to the adapter, so it is cleared and refilled in place rather than
     * replaced; a new list would never reach the adapter.
     */
    private final ArrayList<AddressSearchTextInfo> mDatas = new ArrayList<>();
    private AddressSearchTextAdapter mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_search_text_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        city = getIntent().getStringExtra("city");
        LatLng point = getIntent().getParcelableExtra("point");
        if (point != null) {
            centre = new LatLonPoint(point.latitude, point.longitude);
        }
        mRvSearchText.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressSearchTextAdapter(this, mDatas);
        mAdapter.setOnItemClickLitener(new AddressSearchTextAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("backEntity", mDatas.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRvSearchText.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        menu_topll_left1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without setting a result, so the caller receives RESULT_CANCELED and no
                // data.
                finish();
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs a search on every edit with the text trimmed; for example "  ab " searches
                // for "ab", and a field of only blanks just clears the list.
                search(s.toString().trim());
            }
        });
    }

    void search(String keyWord) {
        if (keyWord.isEmpty()) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        query = new PoiSearch.Query(keyWord, "", city);
        // Only the first page, of up to 20 places, is requested; no later page is ever fetched.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        if (centre != null) {
            // A radius of 50000 m, that is 50 km, around centre; the last argument asks the
            // service to order results by distance.
            poiSearch.setBound(new PoiSearch.SearchBound(centre, 50000, true));
        }
        poiSearch.searchPOIAsyn();
    }

    /**
     * Only the answer to the latest query is shown.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A failed search or a null result leaves the list as it is. If "a" and then "ab" are
        // typed, query points to the "ab" query, so a late reply for "a" fails the identity check
        // and is dropped.
        if (rCode != PoiSearch.CODE_SUCCESS || result == null || result.getQuery() != query) {
            return;
        }
        mDatas.clear();
        for (PoiItem poiItem : result.getPois()) {
            mDatas.add(new AddressSearchTextInfo(poiItem.getTitle(), poiItem.getSnippet(), false, poiItem.getLatLonPoint(), poiItem.getAdCode(), poiItem.getCityCode()));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {
    }
}
