package android.xdzs.com.customview.common.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * WheelAdapter over a fixed list of texts. numbers(min, max) lists min..max, two digits at least,
 * so index i stands for the value min + i.
 */
public class ArrayWheelAdapter implements WheelAdapter {
    private final List<String> items;

    public ArrayWheelAdapter(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
    }

    public static ArrayWheelAdapter numbers(int min, int max) {
        List<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(String.format("%02d", i));
        }
        return new ArrayWheelAdapter(list);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (String item : items) {
            if (item != null && item.length() > max) {
                max = item.length();
            }
        }
        return max;
    }
}
