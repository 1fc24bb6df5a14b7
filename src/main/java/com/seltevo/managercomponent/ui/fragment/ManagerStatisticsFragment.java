/*
 * Shows monthly statistics as a column chart in a fragment. getInstance stores "state" and
 * "stateName" as arguments, and initData reads them back into fields before getSalelist asks the
 * presenter for data, passing a Message that targets this view. handleMessage takes a reply with
 * what 1, copies its list into mDatas and calls setColumnDatasByParams to build the chart. The
 * state field decides the chart's shape in both places, so it must be set before any reply
 * arrives. The inflated root is cached in the view field and reused when the fragment's view is
 * created again.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltevo.component.helper.AlertHelper;
import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.entity.ProductData;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ManagerStatisticsFragment extends BaseFragment<ManagerPresenter> implements IView {

    @BindView(R.id.tv_product_text)
    TextView mTvProductText;

    @BindView(R.id.tv_product_color)
    TextView mTvProductColor;

    @BindView(com.seltevo.aac.R.id.tv_scale_text)
    TextView mTvScaleText;

    @BindView(com.seltevo.aac.R.id.tv_scale_color)
    TextView mTvScaleColor;

    @BindView(R.id.cc_statistics)
    ColumnChartView mCcStatistics;

    @BindView(R.id.ll_bottom_tips)
    LinearLayout mLlBottomTips;

    private ColumnChartData mColumnChartData;

    Context context;

    View view;
    private List<ProductData.StatisticsResult.ListBean> mDatas=new ArrayList<>();

    /**
     * Both values go into the argument Bundle; initData reads them back and falls back to "" when
     * a key is absent.
     */
    public static ManagerStatisticsFragment getInstance(String state,String stateName){

        ManagerStatisticsFragment fragment = new ManagerStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1 is handled; any other message is ignored.
        switch (message.what){
            case 1:
                // The cast throws ClassCastException if obj holds any other type.
                ProductData.StatisticsResult info=  (ProductData.StatisticsResult)message.obj;
                if (info!=null){
                    // An empty list leaves mDatas and the chart from the previous reply as they
                    // were.
                    if (!info.list.isEmpty()&&info.list.size()>0){
                        // Clearing first makes a repeated reply replace the months rather than
                        // append to them.
                        mDatas.clear();
                        mDatas.addAll(info.list);
                        // With state "1" each month gets two bars, otherwise one; for example, 12
                        // months with state "1" give 12 columns of 2 subcolumns each.
                        if (!state.isEmpty()&&state.equals("1")) {
                            setColumnDatasByParams(2, mDatas.size(), false, false);
                        }else {
                            setColumnDatasByParams(1, mDatas.size(), false, false);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try{
            // A View can have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            if (view!=null){
                ViewGroup viewGroup= (ViewGroup) view.getParent();
                if (viewGroup!=null){
                    viewGroup.removeView(view);
                }
            }
            if (view==null){
                // attachToRoot is false because the fragment framework adds the returned view to
                // the container itself.
                view= LayoutInflater.from(getActivity()).inflate(R.layout.manager_fragment_statistics,container,false);
            }
            context=getActivity();
        }catch (InflateException exception){

        }
        return view;
    }
    String typeName;
    /**
     * Read by handleMessage and setColumnDatasByParams, so initData must run before either of
     * them.
     */
    String state;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initData(Bundle savedInstanceState) {
        this.context = getActivity();
        this.typeName=getArguments().getString("stateName","");
        this.state=getArguments().getString("state","");
        // The request starts only after state and typeName are set, so the reply sees them.
        getSalelist();
    }

    /**
     * numColumns must not exceed mDatas.size(), since each column index reads mDatas.get(i);
     * isStack goes to setStacked.
     */
    private void setColumnDatasByParams(int numSubcolumns, int numColumns, boolean isStack, boolean isNegative) {
        List<Column> columns = new ArrayList<>();

        List<AxisValue> axisValues = new ArrayList<>();

        for (int i = 0; i < numColumns; i++) {

            List<SubcolumnValue> values = new ArrayList<>();

            for (int j = 0; j < numSubcolumns; j++) {
                // The first bar is outputCount in blue when state is "1", otherwise saleMoney in
                // red; any later bar is saleCount in red. Float.parseFloat throws
                // NumberFormatException on a non-numeric string.
                if (j==0){

                    if (!state.isEmpty()&&state.equals("1")) {
                        values.add(new SubcolumnValue(Float.parseFloat(mDatas.get(i).outputCount) , getResources().getColor(R.color.common_deep_holo_blue)));
                    }else {
                        values.add(new SubcolumnValue(Float.parseFloat(mDatas.get(i).saleMoney), getResources().getColor(R.color.common_deep_holo_red)));
                    }
                }else {
                    values.add(new SubcolumnValue(Float.parseFloat(mDatas.get(i).saleCount), getResources().getColor(R.color.common_deep_holo_red)));
                }
            }

            Column column = new Column(values);
            column.setHasLabels(false);
            // Values stay hidden until the user selects a column.
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
            // The axis value's index matches the column index, and the label is the month with the
            // 月 suffix, so month "3" gives "3月".
            axisValues.add(new AxisValue(i).setLabel(mDatas.get(i).month + "月"));
        }

        mColumnChartData = new ColumnChartData(columns);
        /**
         * 设置图例是否堆叠显示，
         * true时显示是会重叠在一起而不是按顺序依次往上显示
         * false时则按顺序依次往上显示
         */
        mColumnChartData.setStacked(isStack);
        // The two legend swatches use the same blue and red as the bars.
        mTvProductColor.setBackgroundColor(getResources().getColor(R.color.common_deep_holo_blue));
        mTvScaleColor.setBackgroundColor(getResources().getColor(R.color.common_deep_holo_red));
        Axis axisX = new Axis(axisValues);
        // No values are given for the Y axis, so the chart derives them and draws grid lines
        // across.
        Axis axisY = new Axis().setHasLines(true);

        // Only state "2" names the X axis and hides the bottom tips; every other state shows the
        // tips.
        if (!state.isEmpty()&&state.equals("2")) {
            axisX.setName("销售额/元");
            mLlBottomTips.setVisibility(View.GONE);
        }else {
            mLlBottomTips.setVisibility(View.VISIBLE);
        }
        mColumnChartData.setAxisXBottom(axisX);
        mColumnChartData.setAxisYLeft(axisY);
        // Handing the new data to the view replaces whatever chart it showed before.
        mCcStatistics.setColumnChartData(mColumnChartData);
    }


    /**
     * 设置系数，决定是否为负数，
     * isNegative=false,则都为正数
     */
    private int getNegativeSign(boolean isNegative) {
        int sign = 1;
        if (isNegative) {
            // Math.random() lies in [0,1), so Math.round gives 0 or 1 and picks -1 or 1 from the
            // array.
            sign = new int[]{-1, 1}[Math.round((float) Math.random())];
        }
        return sign;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public ManagerPresenter obtainPresenter() {
        // The presenter is built from the AppComponent obtained through the host activity.
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    void  getSalelist(){

        // Asks for the first page of up to 500 rows, filtered by the stateName argument.
        ProductData.ToolBarTitleParma parma=new ProductData.ToolBarTitleParma();
        parma.page=1;
        parma.pageSize=500;
        parma.name=typeName;
        mPresenter.getBarTitle(context, Message.obtain(this),parma);

    }
}
