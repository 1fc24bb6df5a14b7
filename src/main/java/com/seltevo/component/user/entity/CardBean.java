package com.seltevo.component.user.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One choice of an option picker: an id and the name the picker shows.
 */
public class CardBean implements IPickerViewData {

    private int id;
    private String cardNo;

    public CardBean(int id, String cardNo) {
        this.id = id;
        this.cardNo = cardNo;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return cardNo;
    }
}
