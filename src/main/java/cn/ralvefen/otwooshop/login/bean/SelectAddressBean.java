/*
 * Describes one address choice with title, address text and coordinates; Serializable, so it fits
 * an Intent or Bundle extra.
 */
package cn.ralvefen.otwooshop.login.bean;

import java.io.Serializable;

public class SelectAddressBean implements Serializable {
        public String title;
        public String address;
        public double latitude;
        public double longitude;

        //是否选中
        public boolean isSelect;
}
