/*
 * Read-only shape of a commodity detail answer: a top-level data object holds url, old and current
 * price, trade name and details as strings, plus a list of pictures that each carry an int type
 * and a base string; every field has a getter and none has a setter.
 */
package com.soltario.model;

import java.util.List;

public class MallDetailBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String url, oldprice, price, tradename, details;
        private List<ListpicBean> listpic;

        public String getUrl() { return url; }
        public List<ListpicBean> getListpic() { return listpic; }
        public String getOldprice() { return oldprice; }
        public String getPrice() { return price; }
        public String getTradename() { return tradename; }
        public String getDetails() { return details; }

        public static class ListpicBean {
            private int type;
            private String base;

            public int getType() { return type; }
            public String getBase() { return base; }
        }
    }
}
