/*
 * Holds one entry for a wheel selection list: display text in selectStr plus an optional numeric
 * id, with a constructor that formats an hour and minute as zero-padded time text.
 */
package cn.ralvefen.otwooshop.bean;

public class WheelBean {

    public String selectStr;
    public int id;

    public WheelBean() {
    }

    public WheelBean(String selectStr) {
        this.selectStr = selectStr;
    }

    public WheelBean(int id, String selectStr) {
        this.id = id;
        this.selectStr = selectStr;
    }

    /**
     * Each part below 10 gets a leading zero, so (9, 5) gives 09:05 and (14, 30) gives 14:30.
     */
    public WheelBean(int startTimeHour, int startTimeMinute) {
        String hourStr;
        if (startTimeHour < 10) {
            hourStr = "0" + startTimeHour;
        } else {
            hourStr = startTimeHour + "";
        }
        String minuteStr;
        if (startTimeMinute < 10) {
            minuteStr = "0" + startTimeMinute;
        } else {
            minuteStr = startTimeMinute + "";
        }
        selectStr = hourStr + ":" + minuteStr;
    }
}
