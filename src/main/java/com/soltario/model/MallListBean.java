/*
 * Keeps one list entry's commodity id, and is Serializable so it can travel as an Intent extra.
 */
package com.soltario.model;

import java.io.Serializable;

public class MallListBean {

    public static class DataBean implements Serializable {
        private String commodityid;

        public String getCommodityid() { return commodityid; }
    }
}
