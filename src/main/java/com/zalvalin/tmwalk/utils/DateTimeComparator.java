/*
 * Sorts growth entries newest first by parsing each cdate with the pattern yyyy-MM-dd HH:mm:ss.
 */
package com.zalvalin.tmwalk.utils;

import com.zalvalin.tmwalk.bean.MyGrowthBean;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class DateTimeComparator implements Comparator<MyGrowthBean.MainBean> {

    /**
     * 降序
     * @param arg0
     * @param arg1
     * @return
     */
    @Override
    public int compare(MyGrowthBean.MainBean arg0, MyGrowthBean.MainBean arg1) {
        // If either date is null or fails to parse, the exception is caught and 0 is returned, so
        // that entry compares equal to the other.
        int ret = 0;
        try{
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //如果不可以转换,肯定抛出异常
            Date date1 = format.parse(arg0.getCdate());
            Date date2 = format.parse(arg1.getCdate());
            // The later date returns -1, which places it ahead of the earlier one.
            if(date1.getTime() > date2.getTime()){
                ret = -1;
            }else if(date1.getTime() < date2.getTime()){
                ret = 1;
            }else{
                ret = 0;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

}
