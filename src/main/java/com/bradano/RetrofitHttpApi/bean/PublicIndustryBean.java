/*
 * Models a three-level tree: the top holds a code and one DataBean, the DataBean holds a list of
 * IndustryBean groups, and each group has a name and a list of ListBean entries with an id and a
 * name. A caller walks getData, then getIndustry, then each group's getList, and any level that
 * was never set is null, so each step needs a null check.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getPublicIndustry.
 */
public class PublicIndustryBean {

    /**
     * code is a String here, unlike the int code of the other response classes in this package, so
     * a check on it needs equals rather than ==.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<IndustryBean> industry;

        public List<IndustryBean> getIndustry() {
            return industry;
        }

        public void setIndustry(List<IndustryBean> industry) {
            this.industry = industry;
        }

        /**
         * The same ListBean type is used for the entries of every group, so an entry carries no
         * link back to its group. Only its place in a group's list tells which group it belongs
         * to.
         */
        public static class IndustryBean {

            private String name;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String id;
                private String name;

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
            }
        }
    }
}
