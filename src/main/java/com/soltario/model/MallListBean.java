package com.soltario.model;

import java.io.Serializable;

/** The mall list; an item goes to the detail screen as its "DataBean" extra. */
public class MallListBean {

    public static class DataBean implements Serializable {
        private String commodityid;

        public String getCommodityid() {
            return commodityid;
        }
    }
}
