package com.bigkoo.custompickerview.listener;

/**
 * 滚轮项目选择的监听器
 * 以接收滚轮条目的通知
 * 获取新的选定元素时
 */
public interface OnItemSelectedListener {
    /**
     * 变化的方法
     * @param index the item index 下标
     */
    void onItemSelected(int index);
}
