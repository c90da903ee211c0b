/*
 * Holds a two-level tree. A DataBean lists CompanyTypeBean groups, and each group has its own id,
 * name and list of ListBean children, each with an id and name. Walking it takes two nested loops,
 * checking each list for null first, because nothing here fills defaults.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getCompnayTypeCategory.
 */
public class CompnayTypeCategoryBean {

    /**
     * 0 until set.
     */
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

        private List<CompanyTypeBean> company_type;

        public List<CompanyTypeBean> getCompany_type() {
            return company_type;
        }

        public void setCompany_type(List<CompanyTypeBean> company_type) {
            this.company_type = company_type;
        }

        /**
         * Parent level. Its id is independent of its children's ids, and nothing checks for
         * duplicates at either level.
         */
        public static class CompanyTypeBean {

            private String id;
            private String name;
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

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Leaf level with no further list, so the tree is at most two deep.
             */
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
