/*
 * Holds a three-level tree of choices in a reply with code and message: DataBean holds a list of
 * CertBean, each CertBean holds a list of ListBeanX, and each of those holds a list of ListBean.
 * The first two levels carry their own select flag. A flag is stored only on its own node, and
 * nothing here spreads a change to parents or children, so callers must keep levels consistent
 * themselves.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getCertCategory.
 */
public class CertCategoryBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Top level of the tree. It is null when never set and is returned as stored, not copied.
         */
        private List<CertBean> cert;

        public List<CertBean> getCert() {
            return cert;
        }

        public void setCert(List<CertBean> cert) {
            this.cert = cert;
        }

        /**
         * Within this file, the name CertBean means this nested class, not the top-level CertBean
         * in the same package. Outside code must write CertCategoryBean.DataBean.CertBean.
         */
        public static class CertBean {

            private String id;
            private String name;
            /**
             * Held as a String, so any count it carries must be parsed by the caller, with null or
             * non-numeric text handled.
             */
            private String mun;
            /**
             * Kotlin callers read this flag both as isSelect and as select, so both isSelect()
             * and getSelect() are provided.
             */
            private boolean select;
            /**
             * Children of this node. Setting select here leaves every child's select unchanged.
             */
            private List<ListBeanX> list;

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

            public String getMun() {
                return mun;
            }

            public void setMun(String mun) {
                this.mun = mun;
            }

            public boolean isSelect() {
                return select;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            /**
             * Middle level: it has its own id, name, cn and select, and a further list of
             * ListBean.
             */
            public static class ListBeanX {

                private String id;
                private String name;
                private String cn;
                /**
                 * Kotlin callers read this flag both as isSelect and as select, so both isSelect()
                 * and getSelect() are provided.
                 */
                private boolean select;
                /**
                 * Leaf entries of this node. They are returned as stored, so edits through them
                 * change this bean.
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

                public String getCn() {
                    return cn;
                }

                public void setCn(String cn) {
                    this.cn = cn;
                }

                public boolean isSelect() {
                    return select;
                }

                public boolean getSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * Bottom level holds only id and name. It has no select flag, so picks at this
                 * depth cannot be recorded in the bean.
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
}
