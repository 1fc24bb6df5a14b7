package com.bigkoo.custompickerview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Item views come from the adapter and may be reused through convertView. Observers registered
 * here are told when the data changes.
 */
public interface WheelViewAdapter {
	
	/**
	 * 获取所有条目 
	 * @return the items count 条目总数
	 */
	public int getItemsCount();
	
	/**
	 * 获取指定位置的条目 
	 * @param position the item position
	 * 条目位置
	 * @param convertView 这个条目的重用视图或空
	 * @param parent 父视图
	 * @return item view 条目视图
	 */
	public View getItem(int position, View convertView, ViewGroup parent);
	
	/**
	 * 获取一个空的条目
	 * @param convertView 重用视图或空
	 * @param parent 父视图
	 * @return empty item view 空条目视图
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * 注册一个观察者，当这个适配器中的数据发生变化时将调用该接口
	 * @param observer the observer 观察者 
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 撤销一个观察者，当这个适配器中的数据发生变化时将调用该接口
	 * @param observer the observer 观察者 
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);

}
