package com.seltevo.managercomponent.ui.fragment;

/**
 * 灾情统计: the disaster totals page of the disaster prevention tabs: the same H5 page frame as
 * {@link AgricCompanyTotalFragment}, opened on the disaster totals page.
 */
public class DisasterTotalFragment extends AgricCompanyTotalFragment {

    public DisasterTotalFragment() {
        url = "http://203.0.113.10:8005/pages/zqtj.html";
    }
}
