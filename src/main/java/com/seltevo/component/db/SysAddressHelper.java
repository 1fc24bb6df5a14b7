/*
 * Reads and clears the SysAddress rows written by the asset import, using LitePal queries with ?
 * placeholders, each ordered by sort ascending; deleteAll also resets the SGY_ADDRESS_ISSAVE flag.
 */
package com.seltevo.component.db;

import android.content.Context;

import com.seltevo.component.helper.LogHelper;
import com.seltevo.networklib.utils.SharedPreHelper;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SysAddressHelper {
    public static List<SysAddress> getAddressList(String areaid, String level) {
        List<SysAddress> mDestList = DataSupport
                .where("areaid = ? and level = ?", areaid, level).order("sort asc").find(SysAddress.class);
        return mDestList;
    }

    public static List<SysAddress> getAddressList(String level) {
        List<SysAddress> mDestList = DataSupport
                .where(" level = ?", level).order("sort asc").find(SysAddress.class);
        return mDestList;
    }

    public static List<SysAddress> getChildAddressList(String areaid, String level) {
        List<SysAddress> mDestList = DataSupport
                .where("pid = ? and level = ?", areaid,level).order("sort asc").find(SysAddress.class);
        return mDestList;
    }

    public static boolean deleteAll(Context context) {
        boolean falg = false;
        int result = DataSupport.deleteAll(SysAddress.class);
        // The flag is cleared only when at least one row was deleted; on an empty table it keeps
        // its value and false is returned.
        if (result > 0) {
            LogHelper.e("curry==", "地址数库数据参数成功！");
            SharedPreHelper.setBooleanSF(context, "SGY_ADDRESS_ISSAVE", false);
            falg = true;
        }
        return falg;
    }

}
