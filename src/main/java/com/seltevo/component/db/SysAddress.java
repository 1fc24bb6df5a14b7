package com.seltevo.component.db;

import com.bigkoo.pickerview.model.IPickerViewData;

import org.litepal.crud.DataSupport;

/**
 * One district row of the address table, as DBAssetsSql imports it from sys_district_new.sql.
 * level counts from 1 for provinces (2 cities, 3 counties, 4 towns), and pid is the areaid of
 * the parent row. The picker shows name.
 */
public class SysAddress extends DataSupport implements IPickerViewData {
    private int areaid;
    private int pid;
    private String name;
    private int level;
    private int sort;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
