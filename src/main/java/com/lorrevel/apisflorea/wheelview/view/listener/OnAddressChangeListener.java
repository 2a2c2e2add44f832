package com.lorrevel.apisflorea.wheelview.view.listener;

/**
 * Receives the province, city and district confirmed in ChooseAddressWheel.
 */
public interface OnAddressChangeListener {
    void onAddressChange(String province, String city, String district);
}
