/*
 * Imports district rows from a bundled asset script into the SysAddress table through LitePal.
 * Each asset is read line by line, and each complete record is split into four fields and built
 * into a SysAddress. The collected list goes to one asynchronous batch save, whose callback
 * records success in shared preferences.
 */
package com.seltevo.component.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;

import com.seltevo.component.helper.LogHelper;
import com.seltevo.networklib.utils.SharedPreHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.tablemanager.Connector;

public class DBAssetsSql {
    public static void executeAssetsSQL(final Context mContext) {
        SQLiteDatabase db = Connector.getDatabase();
        Log.e("curry==", "数据库版本号=" + db.getVersion());
        BufferedReader reader = null;
        List<String> sysList = new ArrayList<>();
        // Only one asset is listed; adding a file name here runs the same parse and save for it.
        sysList.add("sys_district_new.sql");
        db.beginTransaction();
        for (String name : sysList)
            try {
                reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(name)));
                String line;
                // tmp gathers physical lines until a record ends, joining them with no separator,
                // so a record split over two lines is rebuilt as one.
                String tmp = "";
                long startTime = SystemClock.currentThreadTimeMillis();
                LogHelper.e("curry==", "地址开始时间==" + startTime);
                List<SysAddress> list = new ArrayList<>();
                while ((line = reader.readLine()) != null) {
                    tmp += line;
                    // A record ends at the first line whose trimmed text ends in a semicolon;
                    // lines after the last such line stay in tmp and are never parsed.
                    if (line.trim().endsWith(";")) {
                        SysAddress subject = new SysAddress();
                        // Every semicolon is removed, not only the last, and fields are split on
                        // commas without trimming; for example "110000,0,Name,1;" gives areaid
                        // 110000, pid 0, name "Name", level 1.
                        String[] val = tmp.replace(";", "").split(",");
                        if (val != null && val.length == 4) {
                            //唯一id
                            subject.setAreaid(Integer.parseInt(val[0]));
                            //父id
                            subject.setPid(Integer.parseInt(val[1]));
                            //名称
                            subject.setName(val[2]);
                            //当前等级
                            subject.setLevel(Integer.parseInt(val[3]));
                            // Every imported row gets sort 0, so the sort-ordered queries in
                            // SysAddressHelper cannot tell these rows apart by sort.
                            subject.setSort(0);
                            list.add(subject);
                        } else {
                            // A record with any other field count, such as a name that itself
                            // contains a comma, is logged and dropped.
                            Log.e("curry==", "sql数据错误！！" + val.length + ";" + "buffer==" + tmp);
                        }
                        tmp = "";
                    }
                }

                long endTime = SystemClock.currentThreadTimeMillis();
                final long finalEndTime = endTime;
                Log.e("curry==", "数据初始化时间endTime==" + endTime);
                // The save runs asynchronously. SGY_ADDRESS_ISSAVE is set only when it succeeds, and
                // SysAddressHelper.deleteAll clears it again.
                DataSupport.saveAllAsync(list).listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        long finish = SystemClock.currentThreadTimeMillis();
                        if (success) {
                            SharedPreHelper.setBooleanSF(mContext, "SGY_ADDRESS_ISSAVE", true);
                        }
                        Log.e("curry==", "数据保存完成时间finish==" + finish + "总共用时=" + (finish - finalEndTime));
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("db", "executeAssetsSQL: fail " + e.getMessage());
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    db.endTransaction();
                } catch (IOException e) {
                    db.endTransaction();
                    Log.e("db", "executeAssetsSQL: fail " + e.getMessage());
                }
            }

    }

}
