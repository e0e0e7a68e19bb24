/*
 * Declares one callback receiving a chosen province, city and district with their ids.
 */
package cn.ralvefen.otwooshop.other;

public interface SetAddressInf {
    void selectAddress(String province, String city, String district,int provinceId,int cityId,int districtId);

}
