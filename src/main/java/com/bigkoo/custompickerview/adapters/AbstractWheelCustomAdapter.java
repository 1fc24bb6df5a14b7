package com.bigkoo.custompickerview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds wheel item views by inflating layout resources and leaves the data binding to
 * configureItemView. A resource id of NO_RESOURCE (0) means no view is inflated.
 */
public abstract class AbstractWheelCustomAdapter extends AbstractWheelAdapter{
	// 没有资源
	protected static final int NO_RESOURCE = 0;
	// 构造器使用的条目资源 
	protected int itemResourceId;
	// 构造器使用的空条目资源
	protected int emptyItemResourceId;
	// 布局加载器
	protected LayoutInflater inflater;
	// 上下文
	protected Context context;

	/**
	 * 构造器
	 * @param context 上下文
	 */
	protected AbstractWheelCustomAdapter(Context context) {
		this(context, NO_RESOURCE);
	}

	/**
	 * 构造器
	 * @param context 上下文
	 * @param itemResource 条目资源
	 */
	protected AbstractWheelCustomAdapter(Context context, int itemResource) {
		// The Context constructors get the inflater from the system service. The LayoutInflater
		// constructors leave context null.
		this.context = context;
		this.itemResourceId = itemResource;
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Constructor
	 * 构造器
	 * @param inflater the LayoutInflater 布局加载器
	 */
	protected AbstractWheelCustomAdapter(LayoutInflater inflater) {
		this(inflater, NO_RESOURCE);
	}

	/**
	 * Constructor
	 * 构造器
	 * @param inflater 布局加载器
	 * @param itemResource 条目资源
	 */
	protected AbstractWheelCustomAdapter(LayoutInflater inflater, int itemResource) {
		this.inflater = inflater;
		this.itemResourceId = itemResource;
	}

	/**
	 * 获取用于构成条目视图的资源
	 * @return 这个适配器使用的条目资源ID
	 */
	public int getItemResource() {
		return itemResourceId;
	}

	/**
	 * 设置用于构成条目视图的资源
	 * @param itemResourceId 这个适配器使用的条目资源ID
	 */
	public void setItemResource(int itemResourceId) {
		this.itemResourceId = itemResourceId;
	}

	/**
	 * 获取用于构建空条目视图的资源
	 * @return 空条目资源ID 
	 */
	public int getEmptyItemResource() {
		return emptyItemResourceId;
	}

	/**
	 * 设置用于构建空条目视图的资源
	 * @param emptyItemResourceId 空条目资源Id
	 */
	public void setEmptyItemResource(int emptyItemResourceId) {
		this.emptyItemResourceId = emptyItemResourceId;
	}

	/**
	 * 创建条目
	 * 调用到configureItemView(..)
	 * @param index 条目位置
	 * @param convertView 这个条目的重用视图或空
	 * @param parent 父视图
	 * @return item view
	 */
	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// An index outside 0..getItemsCount()-1 returns null without calling configureItemView.
		if (index >= 0 && index < getItemsCount()) {
			// 如果无图
			if (convertView == null) {
				// 获取条目View
				convertView = getView(itemResourceId, parent);
			}
			// 配置条目视图
			configureItemView(convertView, index);
			return convertView;
		}
		return null;
	}

	/**
	 * 创建一个空的条目
	 * 调用到getView(emptyItemResourceId, parent)
	 * @param convertView 重用视图或空
	 * @param parent 父视图
	 * @return empty item view 空条目视图
	 */
	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// emptyItemResourceId starts at 0, so this returns null until setEmptyItemResource is
		// called with a layout id.
		if (convertView == null) {
			convertView = getView(emptyItemResourceId, parent);
		}
		return convertView;
	}

	/**
	 * 从资源中加载视图
	 * @param resource the layout id or 0 if no layout and
	 * resourceId是layout_id或为0，如果没有布局和
	 * view should be created programmatically
	 * 视图应以编程方式创建
	 * @param parent 父视图
	 * @return resource view
	 */
	private View getView(int resource, ViewGroup parent) {
		switch (resource) {
			case NO_RESOURCE:
				// 返回null
				return null;
			// attachToRoot is false, so the view gets the parent's layout params but is not added
			// to it.
			default:
				// 加载布局
				return inflater.inflate(resource, parent, false);
		}
	}

	/**
	 * 在前面的条目已经创建后，配置条目视图
	 * 以便在视图上调用其他操作。
	 * @param view the item view
	 * 条目视图
	 * @param index the item index
	 * 元素下标
	 */
	protected abstract void configureItemView(View view, int index);
}
