/*
 * Builds the choices for a delivery-time wheel from an opening and a closing time given as
 * "HH:mm", starting from the current clock time and stepping in 30-minute slots. All three methods
 * parse the two strings with one shared static formatter and read hours and minutes through the
 * Date getters. Each treats a closing hour before the opening hour as a window that runs past
 * midnight. The first and third methods put an immediate-delivery label from the language data
 * first; the second yields only "H:m" strings. If either string fails to parse, the stack trace is
 * printed and the list comes back empty.
 */
package cn.ralvefen.otwooshop.main.widget;

import android.content.Context;
import android.util.Log;

import cn.ralvefen.otwooshop.bean.WheelBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GetDeliveryTimesUtil {
    /**
     * Every call shares this instance, and SimpleDateFormat keeps internal parse state, so these
     * methods must not run concurrently; parsed values carry only hour and minute on the
     * formatter's base day.
     */
    private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm");

    /**
     * 获取当前时段可选配送时间,到配送结束时间的所有时间段,配送时间间隔30分钟，不处理历史时间
     *
     * @param openTimeStr     格式：HH:mm
     * @param closeTimeStr    格式：HH:mm
     */
    public static List<WheelBean> getDeliveryTimes(Context context,String openTimeStr, String closeTimeStr) {
        List<WheelBean> datas = new ArrayList<>();
        Calendar time = Calendar.getInstance();
        try {
            Date openTime = mSimpleDateFormat.parse(openTimeStr);
            Date closeTime = mSimpleDateFormat.parse(closeTimeStr);
            // Same-day window, e.g. open 09:00 and close 18:00 at 16:10: the time is kept and
            // rounded to 16:30, and after the label the loop lists 17:00, 17:30 and 18:00,
            // stopping at 18:30.
            if (openTime.getHours() < closeTime.getHours()) {
                //开始时间小于结束时间
                //系统时间小于开始时间，设置时间为配送开始时间
                if (time.get(Calendar.HOUR_OF_DAY) < openTime.getHours()) {
                    // Before opening, the Calendar takes the parsed opening time, base day
                    // included, so only its hour and minute matter from here on.
                    time.setTime(openTime);
                } else if (time.get(Calendar.HOUR_OF_DAY) == openTime.getHours()) {
                    //系统小时与配送开始时间小时一样 比较分钟
                    if (time.get(Calendar.MINUTE) < openTime.getMinutes()) {
                        //配送开始时间分钟大于系统时间分钟，设置时间为配送开始时间
                        time.setTime(openTime);
                    }
                }
                //判断分钟如果小于30 大于0 ，为30分，否则为下一整点
                if (time.get(Calendar.MINUTE) != 0) {
                    // Minutes 1 to 29 round up to :30, and 30 to 59 go to the next whole hour, so
                    // 16:30 becomes 17:00; exactly :00 is kept.
                    if (time.get(Calendar.MINUTE) > 0 && time.get(Calendar.MINUTE) < 30) {
                        time.set(Calendar.MINUTE, 30);
                    } else {
                        time.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY) + 1);
                        time.set(Calendar.MINUTE, 0);
                    }
                }
                Log.e("TAG","time:"+time.getTime());
                // The label stands for the rounded start slot, which is not itself added as a
                // time.
                datas.add(new WheelBean(LanguageManager.getInstance().getData(context).detailsBeConfirmed_physicalDelivery.ImmediateDelivery));
                //设置下一时间
                do {
                    time.add(Calendar.MINUTE, 30);
                    // Passing midnight rolls the hour to 0; the last check catches that, so a
                    // wrapped time is never listed as an early slot.
                    if (time.get(Calendar.HOUR_OF_DAY) > closeTime.getHours()) {
                        //时间大于配送结束时间,轮询最终
                        break;
                    } else if (time.get(Calendar.HOUR_OF_DAY) == closeTime.getHours()) {
                        //小时等于配送结束小时，判断分钟是否也大于配送结束分钟
                        if (time.get(Calendar.MINUTE) > closeTime.getMinutes()) {
                            //分钟也大于，结束轮询
                            break;
                        }
                    }else if (time.get(Calendar.HOUR_OF_DAY) == 0) {
                        //跨过零点，结束轮询
                        break;
                    }
                //添加数据到列表
                    WheelBean bean = new WheelBean();
                    bean.selectStr = mSimpleDateFormat.format(time.getTime());
                    datas.add(bean);
                }while (!(time.get(Calendar.HOUR_OF_DAY) > closeTime.getHours()));
            }else {
                //开始时间不小于结束时间，跨天配送
                //系统时间小于开始时间且不在零点后的配送时段内，设置时间为配送开始时间
                if (time.get(Calendar.HOUR_OF_DAY) < openTime.getHours()
                        && !(closeTime.getHours() < openTime.getHours()
                        && (time.get(Calendar.HOUR_OF_DAY) < closeTime.getHours()
                        || time.get(Calendar.HOUR_OF_DAY) == closeTime.getHours() && time.get(Calendar.MINUTE) < closeTime.getMinutes()))) {
                    // The time is reset to opening only when the clock is before the opening hour
                    // and not still inside the after-midnight part; with open 20:00 and close
                    // 02:00, a time of 01:10 is kept.
                    time.setTime(openTime);
                } else if (time.get(Calendar.HOUR_OF_DAY) == openTime.getHours()) {
                    //系统小时与配送开始时间小时一样 比较分钟
                    if (time.get(Calendar.MINUTE) < openTime.getMinutes()) {
                        //配送开始时间分钟大于系统时间分钟，设置时间为配送开始时间
                        time.setTime(openTime);
                    }
                }
                //判断分钟如果小于30 大于0 ，为30分，否则为下一整点
                if (time.get(Calendar.MINUTE) != 0) {
                    if (time.get(Calendar.MINUTE) > 0 && time.get(Calendar.MINUTE) < 30) {
                        time.set(Calendar.MINUTE, 30);
                    } else {
                        time.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY) + 1);
                        time.set(Calendar.MINUTE, 0);
                    }
                }
                Log.e("TAG","time:"+time.getTime());
                datas.add(new WheelBean(LanguageManager.getInstance().getData(context).detailsBeConfirmed_physicalDelivery.ImmediateDelivery));
                //跳过首个时间段
                time.add(Calendar.MINUTE, 30);
                //设置下一时间
                while (time.get(Calendar.HOUR_OF_DAY) > openTime.getHours() && time.get(Calendar.HOUR_OF_DAY) <= 23
                        || time.get(Calendar.HOUR_OF_DAY) < closeTime.getHours()
                        || closeTime.getHours() < openTime.getHours() && time.get(Calendar.HOUR_OF_DAY) == closeTime.getHours() && time.get(Calendar.MINUTE) < closeTime.getMinutes()) {
                    //添加数据到列表
                    WheelBean bean = new WheelBean();
                    // Example: open 20:00 and close 02:00 at 21:10 round to 21:30, which the label
                    // covers, then list 22:00 through 23:30 and 00:00 through 01:30; in this
                    // branch the closing time itself is not listed.
                    bean.selectStr = mSimpleDateFormat.format(time.getTime());
                    datas.add(bean);

                    time.add(Calendar.MINUTE, 30);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Counts hours past 24 for windows that cross midnight, so one loop walks from the start to
     * the close; the start is the current time, or the opening time if the clock is earlier, and
     * it is not rounded. Example: open 20:00 and close 02:00 at 21:10 give the label, then 21:40,
     * 22:10, 22:40 and on to 01:40.
     */
    public static List<WheelBean> getDeliveryTimes3(Context context,String openTimeStr, String closeTimeStr) {
        List<WheelBean> datas = new ArrayList<>();
        Calendar current = Calendar.getInstance();
        try {
            Date openTime = mSimpleDateFormat.parse(openTimeStr);
            Date closeTime = mSimpleDateFormat.parse(closeTimeStr);
            Date currentDate = new Date();
            int intervalNum = 30;
            Integer openHour;
            Integer openMinute;
            if (closeTime.getHours() < openTime.getHours() && (currentDate.getHours() < closeTime.getHours() || (currentDate.getHours() == closeTime.getHours() && currentDate.getMinutes() < closeTime.getMinutes()))) {
                //跨天配送且系统时间早于结束时间，设置开始时间为系统时间
                openHour = currentDate.getHours() + 24;
                openMinute = currentDate.getMinutes();
            } else if (currentDate.getHours() < openTime.getHours() || (currentDate.getHours() == openTime.getHours() && currentDate.getMinutes()< openTime.getMinutes())) {
                //系统时间小于开始时间，设置开始时间为配送开始时间
                openHour = openTime.getHours();
                openMinute = openTime.getMinutes();
            }else {
                //系统时间大于等于开始时间，设置开始时间为系统时间
                openHour = currentDate.getHours();
                openMinute = currentDate.getMinutes();
            }
            Integer closeHour;
            if (closeTime.getHours() < openTime.getHours()) {
                closeHour = closeTime.getHours()+24;
            }else {
                closeHour = closeTime.getHours();
            }
            Integer closeMinute = closeTime.getMinutes();
            for(int i = openHour;i<=closeHour;i++){
                //循环小时
                int startMinute;

                if (i == openHour) {
                    //首个小时，从开始分钟算起
                    startMinute = openMinute;
                } else {
                    //后续小时，接上一次添加的分钟继续
                    startMinute = openMinute + intervalNum - 60;
                }
                // In the close hour, only minutes before closeMinute are taken, so the closing
                // time itself is never listed.
                for (int j = startMinute;j<(i == closeHour ? closeMinute:60);j+=intervalNum) {
                    if (i == openHour && j == openMinute) {
                        datas.add(new WheelBean(LanguageManager.getInstance().getData(context).detailsBeConfirmed_physicalDelivery.ImmediateDelivery));
                    }else {
                        // Hours from 24 on are folded back by subtracting 24.
                        WheelBean wheelBean = new WheelBean(i >= 24 ? i-24 : i,j);
                        datas.add(wheelBean);
                        openMinute = j;
                    }

                }

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Lists marks only at :0 and :30, from the current or opening hour up to but not including the
     * closing hour, with no immediate label. Example: open 20:00 and close 02:00 at 01:10 lift the
     * hour to 25 and yield just "1:30".
     */
    public static List<WheelBean> getDeliveryTimes2(Context context,String openTimeStr, String closeTimeStr) {
        List<WheelBean> datas = new ArrayList<>();
        Calendar current = Calendar.getInstance();
        try {
            Date openTime = mSimpleDateFormat.parse(openTimeStr);
            Date closeTime = mSimpleDateFormat.parse(closeTimeStr);
            //开始时间
            Integer openTimeHours = openTime.getHours();
            Integer openTimeMinutes = openTime.getMinutes();
            //结束时间
            Integer closeTimeHours = closeTime.getHours();
            Integer closeTimeMinutes = closeTime.getMinutes();

            Date d = new Date();
            int hours = d.getHours();
            int minus = d.getMinutes();

            if(hours<openTimeHours&&hours<=closeTimeHours&&closeTimeHours<=openTimeHours){
                hours = hours+24;
            }else if(hours<openTimeHours){
                // Before opening, the list starts at the opening hour's :0 mark; setting minus to
                // 0 keeps the first-hour skip from dropping it.
                hours = openTimeHours;
                minus = 0;
            }
            Integer times = closeTimeHours>openTimeHours?closeTimeHours:closeTimeHours+24;
            for(int i=hours;i<times;i++){
                for(int j=0;j<60;j++){
                    //步长
                    if(j%30==0){
                        // In the current hour a slot already past is skipped, and both once the
                        // minute is 30 or more. Open 09:00, close 18:00 at 16:40 gives "17:0" and
                        // "17:30"; at 16:10, "16:30" first.
                        if(i==hours&&(minus>=30||j<minus)){
                            continue;
                        }

                        if(i>=24){
                            WheelBean wheelBean = new WheelBean(i-24+":"+j);
                            datas.add(wheelBean);
                        }else{
                            WheelBean wheelBean = new WheelBean(i+":"+j);
                            datas.add(wheelBean);
                        }
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datas;
    }

}
