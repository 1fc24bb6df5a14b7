/*
 * Shows a paged two-column grid of scenes for one status, with a picker that filters by farm.
 * initData reads the status argument, wraps the refresh layout with LoadSir, builds the adapter,
 * and then asks FarmPresenter for the first scene page and the farm list. Replies come back
 * through handleMessage, where arg1 10001 marks the farm list and anything else is a scene page.
 * Refresh, load-more and farm choice all share pageNo to decide which page to request next.
 * Tapping a scene opens HouseDetailActivity with that scene passed as JSON.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.aac.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.production.presenter.FarmPresenter;
import com.seltevo.production.ui.activity.HouseDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainSceneChildFragment extends BaseFragment<FarmPresenter> implements IView {

	/**
	 * Switches the refresh layout between the loading, empty and content states; it is created
	 * only once, in initData.
	 */
	private LoadService loadOrderService;
	Context context;
	@BindView(R.id.mRvList)
	RecyclerView mRvList;
	@BindView(R.id.ll_search)
	RelativeLayout ll_search;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.tv_farm_name)
	TextView tv_farm_name;
	private CommonAdapter mMyHouseListAdapter;
	View view;
	/**
	 * Set by the picker; farmName is sent with scene requests and farmId with farm-list requests,
	 * and both stay at their defaults until a farm is picked.
	 */
	int farmId;
	String farmName;

	/**
	 * Backs the adapter directly, so every change must be followed by notifyDataSetChanged.
	 */
	private List<FarmScreneData.FarmScreneResult.FarmScreneInfo> mDatas = new ArrayList<>();
	/**
	 * Picker options; after a farm-list reply, index 0 is the synthetic "全部" entry with id -1.
	 */
	private List<FarmData.FarmResult.FarmInfo> mFarmDatas = new ArrayList<>();

	/**
	 * Status sent with scene requests; it stays -1 until initData parses the argument.
	 */
	int state = -1;
	private OptionsPickerView  pvCustomOptions;

	public static final String REFRESH_DATA_CHANGE_MESSAGE = "REFRESH_DATA_CHANGE_MESSAGE";

	/**
	 * The status travels as a string, and initData parses it with Integer.parseInt, so it must be
	 * numeric or a NumberFormatException follows.
	 */
	public static MainSceneChildFragment getInstance(String state) {
		MainSceneChildFragment fragment = new MainSceneChildFragment();
		Bundle bundle = new Bundle();
		bundle.putString("state", state);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			if (view != null) {
				ViewGroup parent = (ViewGroup) view.getParent();
				if (parent != null) {
					parent.removeView(view);
				}
			}
			if (view == null) {
				view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_fragment_scene_child, container, false);
			}
			context = getActivity();
		} catch (InflateException e) {
		}
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Needs the arguments bundle set by getInstance.
		state = Integer.parseInt(getArguments().getString("state"));
		// The null check means repeated initData calls keep one wrapper and one reload listener.
		if (loadOrderService == null) {
			loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
				@Override
				public void onReload(View v) {
					// Reload shows the loading state and then asks for pageNo again.
					loadOrderService.showCallback(LoadingCallback.class);
					getFarmScreneList();
				}
			}).setCallBack(EmptyCallback.class, new Transport() {
				@Override
				public void order(Context context, View view) {
					TextView tv_text = (TextView) view.findViewById(com.seltevo.production.R.id.tv_empty);
					tv_text.setText("没有场景信息！");
				}
			});
		}

		// The adapter must exist before any reply arrives, because the replies fill mDatas and
		// notify it.
		initAdpater();
		getFarmScreneList();
		getFarmList();
	}

	void getFarmScreneList() {
		FarmScreneData.FarmScreneParam search = new FarmScreneData.FarmScreneParam();
		// The page is 1 for the first load or a refresh, and the next page after each successful
		// reply.
		search.pageNo = pageNo;
		search.farmName = ComCheckhelper.isNullOrEmptyToStr(farmName);
		search.pageSize = 10;
		search.status = state;
		search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
		search.userId = CommDateGlobal.getLoginResultInfo(context).id;
		// Message.obtain(this) routes the reply to this fragment's handleMessage.
		mPresenter.getFarmScreneList(context, Message.obtain(this), search);
	}

	/**
	 * Starts over from the first page, like a pull-to-refresh.
	 */
	public void initPurchaseOrderList() {
		pageNo = 1;
		getFarmScreneList();
	}

	void getFarmList() {

		FarmData.FarmInfoParam search = new FarmData.FarmInfoParam();
		search.pageNo = 1;
		search.pageSize = 20;
		search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
		search.userId = CommDateGlobal.getLoginResultInfo(context).id;
		// This is 0 before any farm has been picked.
		search.farmId = farmId;

		mPresenter.getFarmList(context, Message.obtain(this), search);
	}


	void initAdpater() {
		GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
		mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		mRvList.setItemAnimator(new DefaultItemAnimator());
		mRvList.setLayoutManager(mLayoutManager);
		mRvList.setNestedScrollingEnabled(false);
		mMyHouseListAdapter = new CommonAdapter<FarmScreneData.FarmScreneResult.FarmScreneInfo>(getActivity(), com.seltevo.production.R.layout.production_fragment_scene_list_item, mDatas) {

			@Override
			protected void convert(ViewHolder holder, FarmScreneData.FarmScreneResult.FarmScreneInfo info, int position) {
				Button ll_state_btn = holder.getView(com.seltevo.production.R.id.ll_state_btn1);
				// Every item shows the same status label; info's fields are not consulted for it.
				ll_state_btn.setText("正常");

				ImageView screnImg = holder.getView(
						com.seltevo.production.R.id.iv_name);
				RequestOptions requestOptions = new RequestOptions();
				requestOptions.fitCenter();//居中显示
				requestOptions.placeholder(com.seltevo.production.R.drawable.sys_default);//图片加载出来前，显示的图片
				requestOptions.error(com.seltevo.production.R.drawable.sys_default);//图片加载失败后，显示的图片
				// The placeholder and error images are the same drawable, so a missing or failing
				// imgUrl still shows the default picture.
				Glide.with(context)
						.setDefaultRequestOptions(requestOptions)
						.load(info.imgUrl)
						.into(screnImg);
				// Concatenating with "" turns a null name into the text "null" instead of passing
				// null.
				holder.setText(com.seltevo.production.R.id.tv_title, "" + info.name);

				holder.getView(com.seltevo.production.R.id.ll_house_top).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The scene is handed over as a JSON string together with an index extra
						// of 2.
						Intent intent = new Intent(context, HouseDetailActivity.class);
						intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
						intent.putExtra("index", 2);
						ArtUtils.startActivity(intent);
					}
				});

			}
		};
		mRvList.setAdapter(mMyHouseListAdapter);
		// Shows the content state right away, before any data arrives.
		loadOrderService.showSuccess();



	}

	@Override
	public void initListener() {

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				pageNo = 1;
				getFarmScreneList();
			}
		});
		ll_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// If no farm list is loaded yet, the first tap only requests it; the picker opens
				// on a later tap, after serviceFarmSuccess has filled mFarmDatas.
				if (mFarmDatas == null || mFarmDatas.size() <= 0)
					getFarmList();
				else
					initPop();
			}
		});


		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
				@Override
				public void onLoadmore(RefreshLayout refreshlayout) {
					// Load-more asks for pageNo, which the last non-empty reply has already moved
					// on.
					getFarmScreneList();
				}
			}
		);
	}

	/**
	 * Next scene page to request; for example, after page 1 arrives it becomes 2.
	 */
	int pageNo = 1;

	/**
	 * Builds a new picker on each call. The index options1 points into mFarmDatas, so picking
	 * index 0 sets farmId to -1 and farmName to "全部" before reloading from page 1.
	 */
	void initPop() {
		//条件选择器
		pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				String tx = mFarmDatas.get(options1).name;
				farmName = ComCheckhelper.isNullOrEmptyToStr(tx);
				farmId = mFarmDatas.get(options1).id;
				tv_farm_name.setText(mFarmDatas.get(options1).name);
				pageNo = 1;
				getFarmScreneList();
			}
		}).setLayoutRes(com.seltevo.production.R.layout.production_layout_pickerview_options, new CustomListener() {
			@Override
			public void customLayout(View v) {
				final TextView tv_ok = (TextView) v.findViewById(com.seltevo.production.R.id.tv_ok);
				final TextView ivCancel = (TextView) v.findViewById(com.seltevo.production.R.id.iv_cancel);

				tv_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// returnData fires onOptionsSelect with the current selection, and the
						// picker then closes.
						pvCustomOptions.returnData();
						pvCustomOptions.dismiss();
					}
				});

				ivCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pvCustomOptions.dismiss();
					}
				});

			}
		}).isDialog(true).build();

		pvCustomOptions.setPicker(mFarmDatas);


		//弹出选择器

		pvCustomOptions.show();
	}

	@Override
	public FarmPresenter obtainPresenter() {
		// The cast requires the application to be an App, whose component supplies the presenter's
		// dependencies.
		return new FarmPresenter(((App) getActivity().getApplication()).getAppComponent());
	}

	@Override
	public void setData(Object data) {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showMessage(String message) {
		// Presenter messages are shown as a centred toast.
		AlertHelper.getInstance(context).showCenterToast(message);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Subscriber(mode = ThreadMode.MAIN, tag = REFRESH_DATA_CHANGE_MESSAGE)
	public void onReceive(android.os.Message message) {
		int what = message.what;

	}


	@Override
	public void handleMessage(Message message) {
		// Only what == 1 is handled; any other value is ignored.
		switch (message.what) {
			case 1:
				// 10001 marks the farm-list reply, and any other arg1 is treated as a scene page;
				// the refresh and load-more indicators stop only in the scene case.
				if (message.arg1 == 10001) {
					serviceFarmSuccess(message.obj);
				} else {
					serviceFarmScrenSuccess(message.obj);
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadmore();
				}

				break;
		}
	}


	public void serviceFarmScrenSuccess(Object obj) {
		FarmScreneData.FarmScreneResult object = (FarmScreneData.FarmScreneResult) obj;
		if (object != null && object.list != null && object.list.size() > 0) {
			if (loadOrderService != null)
				loadOrderService.showSuccess();
			// Page 1 replaces the list and later pages append. For example, page 1 with 10 items
			// leaves 10 items and pageNo 2, and then page 2 with 4 items leaves 14 items and
			// pageNo 3.
			if (object.pageNo == 1) {
				mDatas.clear();

			}
			mDatas.addAll(object.list);
			mMyHouseListAdapter.notifyDataSetChanged();
			pageNo = object.pageNo + 1;
		} else {
			// An empty or null list on page 1 shows the empty state. An empty later page leaves
			// both the list and pageNo as they were, so the next load-more asks for the same page.
			if (object != null && object.pageNo == 1) {
				if (loadOrderService != null)
					loadOrderService.showCallback(EmptyCallback.class);
			}

		}
	}

	public void serviceFarmSuccess(Object obj) {
		FarmData.FarmResult object = (FarmData.FarmResult) obj;
		// An empty or null reply keeps the previous picker options.
		if (object != null && object.list != null && object.list.size() > 0) {
			mFarmDatas.clear();
			// A synthetic "all" entry with id -1 is put at index 0, ahead of the real farms.
			FarmData.FarmResult.FarmInfo info = new FarmData.FarmResult.FarmInfo();
			info.name = "全部";
			info.id = -1;
			mFarmDatas.add(info);
			mFarmDatas.addAll(object.list);

		}
	}

}
