package com.bigkoo.custompickerview.baseadapterhelper;

/**
 * 多种类型条目类型支持
 * @param <T> 数据列表范型
 */
public interface MultiItemTypeSupport<T> {


	/**
	 * 条目类型数量
	 * @return 视图类型数量
	 */
	int getViewTypeCount();

	/**
	 * 根据位置和数据，获取指定位置的条目类型
	 * 要与按位置和对象获取资源一起使用
	 * @param position 下标
	 * @param t 对象
	 * @return int
	 */
	int getItemViewType(int position, T t);

	/**
	 * 获取布局索引
	 * @param position 下标
	 * @param t 对象
	 * @return 布局索引
	 */
	int getLayoutId(int position, T t);

}
