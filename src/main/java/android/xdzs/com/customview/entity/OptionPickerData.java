/*
 * Holds picker data: two lists that start empty, plus row types. Two of the row types implement
 * IPickerViewData, and each returns its name as the text the picker shows.
 */
package android.xdzs.com.customview.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionPickerData {
    /**
     * Lists are built at construction, so callers can add rows without checking for null.
     */
    public List<CommonData> commonData=new ArrayList<>();
    public List<CheckBoxData> checkBoxData=new ArrayList<>();

    public static class DialogData   {
        public int image;
        public String name;
        public Integer num;
    }
    public static  class CheckBoxData implements IPickerViewData {
        public String name;
        public String num;
        /**
         * Rows start unchecked until code sets the flag.
         */
        public boolean isChecked=false;
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
    public static  class CommonData  implements IPickerViewData {
        /**
         * id, pid and level are only stored here; name is all the picker reads.
         */
        public int id;
        public String name;
        public int pid;
        public String num;
        public int level;
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
