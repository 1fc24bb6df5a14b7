/*
 * Item source giving count, item at index and index of item.
 */
package com.bigkoo.custompickerview.adapter;

public interface WheelAdapter<T>{


	public int getItemsCount();


	public T getItem(int index);


	public int indexOf(T o);
	
}
