/*
 * Models a three-level region tree. DataBean holds a list of CityBean nodes, each CityBean holds a
 * list of ListBeanX children, and each ListBeanX holds a list of ListBean leaves. Only the two
 * lower levels carry a pid next to id and name, and nothing checks that a child's pid matches its
 * parent's id, so the nesting of the lists is the only link the classes keep. A walk is
 * getCity().get(i).getList().get(j).getList().get(k), where any list may be null.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMultiCity.
 */
public class MultiCityBean {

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
         * Top of the tree; null and an empty list both mean no regions, and a caller has to handle
         * each case.
         */
        private List<CityBean> city;

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public static class CityBean {

            private String id;
            private String name;
            /**
             * Has the same name, list, as the field one level down, but holds ListBeanX rather
             * than ListBean, and the X suffix keeps the two nested class names apart.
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

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public static class ListBeanX {

                private String id;
                /**
                 * pid is stored as given, and the class never resolves it against a CityBean id.
                 */
                private String pid;
                private String name;
                private List<ListBean> list;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPid() {
                    return pid;
                }

                public void setPid(String pid) {
                    this.pid = pid;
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
                 * Leaf level: it has no list field, so the modeled tree is exactly three levels
                 * deep.
                 */
                public static class ListBean {

                    private String id;
                    private String pid;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getPid() {
                        return pid;
                    }

                    public void setPid(String pid) {
                        this.pid = pid;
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
