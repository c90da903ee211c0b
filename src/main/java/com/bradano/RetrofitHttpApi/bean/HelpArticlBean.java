/*
 * Models a two-level list: code is an int status and data holds groups, each with an id, a name, a
 * select flag and its own list of ListBean entries that carry an id and a title. A field never set
 * keeps its Java default, so code reads 0, select reads false and every reference field reads
 * null. Getters return the stored lists themselves, so a caller that edits a returned list changes
 * the bean.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getHelpArticle.
 */
public class HelpArticlBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Kotlin callers read this flag both as isSelect and as select, so both isSelect()
         * and getSelect() are provided.
         */
        private boolean select;
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public boolean getSelect() {
            return select;
        }

        /**
         * Only this setter changes select; the class never clears it on its own, so a screen that
         * allows one picked group must reset the others itself.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
