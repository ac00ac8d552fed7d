package com.zalvalin.tmwalk.bean.eventbusbean;

import com.zalvalin.tmwalk.bean.BaseBean;

/**
 * Reply of a finished task: the new footprint id and the coins and growth value earned.
 */
public class TaskCompleteBean extends BaseBean {
    private String sf_id;
    private String addcoin;
    private String growthValue;

    public String getSf_id() {
        return sf_id;
    }

    public void setSf_id(String sf_id) {
        this.sf_id = sf_id;
    }

    public String getAddcoin() {
        return addcoin;
    }

    public void setAddcoin(String addcoin) {
        this.addcoin = addcoin;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }
}
