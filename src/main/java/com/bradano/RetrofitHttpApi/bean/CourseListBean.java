/*
 * Holds a paged reply: a numeric code and a DataBean with a page_total string and a list of
 * ListBean rows, each holding four text fields. Getters and setters only store and return
 * references, with no parsing or validation.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getThirdApiCourseList.
 */
public class CourseListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Text, not a number. For example, "3" needs Integer.parseInt before any page comparison,
         * and null or non-digit text makes that parse throw.
         */
        private String page_total;
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * These fields use camelCase while the outer ones use snake_case. A name-based mapper
         * binds each field by its exact spelling, so renaming one changes what gets filled.
         */
        public static class ListBean {

            private String name;
            private String coverUrl;
            /**
             * Stored as text with no date parsing, so sorting by it is string ordering unless the
             * caller parses it.
             */
            private String createTime;
            private String h5DetailUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getH5DetailUrl() {
                return h5DetailUrl;
            }

            public void setH5DetailUrl(String h5DetailUrl) {
                this.h5DetailUrl = h5DetailUrl;
            }
        }
    }
}
