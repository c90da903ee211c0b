/*
 * Holds the decoded reply of the specialty lookup as a two-level tree: DataBean carries a list of
 * SpecialtyBean groups, and each group carries its own list of ListBean entries with id and name.
 * Only code and data are declared, so any message in the reply is not kept.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getSpecialtyCategory.
 */
public class SpecialtyCategoryBean {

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
         * Null, not empty, when the reply omits it, so a loop over getSpecialty() needs a null
         * check first.
         */
        private List<SpecialtyBean> specialty;

        public List<SpecialtyBean> getSpecialty() {
            return specialty;
        }

        public void setSpecialty(List<SpecialtyBean> specialty) {
            this.specialty = specialty;
        }

        public static class SpecialtyBean {

            private String id;
            private String name;
            /**
             * Children of this group; each ListBean has the same id and name pair as the group
             * itself, so a group and its items differ only by their depth in the tree.
             */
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
