/*
 * Holds two job category collections. job is a three-level tree of JobBean, ListBeanX and
 * ListBean, and hot_job is a flat list of HotJobBean. HotJobBean, ListBeanX and ListBean each
 * carry a mutable select flag that starts false, so these objects also hold selection state. The
 * flags are independent: setting select on a ListBeanX does not touch its ListBean children or any
 * other node, so keeping parents and children consistent is up to the caller.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMultiJob.
 */
public class MultiJobBean {

    /**
     * There is no message field in this response, so the numeric code is the only status value to
     * report on failure.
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

        private List<JobBean> job;
        /**
         * hot_job is separate from the job tree, and HotJobBean and the tree's classes are
         * different types, so selecting a hot entry leaves every tree node's flag unchanged even
         * when the ids match.
         */
        private List<HotJobBean> hot_job;

        public List<JobBean> getJob() {
            return job;
        }

        public void setJob(List<JobBean> job) {
            this.job = job;
        }

        public List<HotJobBean> getHot_job() {
            return hot_job;
        }

        public void setHot_job(List<HotJobBean> hot_job) {
            this.hot_job = hot_job;
        }

        /**
         * Flat entry of the hot list, with no children below it.
         */
        public static class HotJobBean {

            private String id;
            private String name;
            /**
             * Kotlin callers read this flag both as isSelect and as select, so both isSelect()
             * and getSelect() are provided.
             */
            private boolean select;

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
             * A plain store with no side effects: it neither clears other entries' flags nor
             * notifies anything, so single-choice behaviour has to be enforced outside.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * Top level of the job tree; unlike the levels below it, it has no select flag, so it
         * cannot itself be marked as picked.
         */
        public static class JobBean {

            private String id;
            private String name;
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

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public static class ListBeanX {

                private String id;
                private String name;
                /**
                 * mun is a String kept as given, and it appears only on this middle level.
                 */
                private String mun;
                /**
                 * Kotlin callers read this flag both as isSelect and as select, so both isSelect()
                 * and getSelect() are provided.
                 */
                private boolean select;
                /**
                 * Children of this node; getList returns the same list, so flags set on its items
                 * through the getter stay set in this object.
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

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * Leaf of the job tree; having no list, it ends the nesting.
                 */
                public static class ListBean {

                    private String id;
                    private String name;
                    /**
                     * Kotlin callers read this flag both as isSelect and as select, so both isSelect()
                     * and getSelect() are provided.
                     */
                    private boolean select;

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
                     * Changes only this leaf, and the parent ListBeanX's select stays as it was.
                     */
                    public void setSelect(boolean select) {
                        this.select = select;
                    }
                }
            }
        }
    }
}
