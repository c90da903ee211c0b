/*
 * Describes both sides of one chat in a reply with code and message: DataBean holds userinfo and
 * touserinfo, each an imuser string plus an ext block of head, name and a nested r_ext with nine
 * profile strings. The two sides are built from separate but identically shaped classes, so data
 * moves between them only by copying each field. Every field is an unchecked, mutable property,
 * and any link in the chain may be null.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getChatInfo.
 */
public class ChatInfoBean {

    private int code;
    private String message;
    /**
     * Null when never set, so getData() must be checked before reading either side.
     */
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

    /**
     * Holds the two parties side by side. Either may be null on its own, and nothing links the
     * two.
     */
    public static class DataBean {

        /**
         * The first party. Reading its profile takes four steps,
         * getUserinfo().getExt().getR_ext().getAge(), and a null at any step throws
         * NullPointerException.
         */
        private UserinfoBean userinfo;
        /**
         * The second party. Its type differs from userinfo's even though the fields match, so one
         * cannot be assigned to the other.
         */
        private TouserinfoBean touserinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public TouserinfoBean getTouserinfo() {
            return touserinfo;
        }

        public void setTouserinfo(TouserinfoBean touserinfo) {
            this.touserinfo = touserinfo;
        }

        /**
         * One party: an imuser string and an ExtBean, each set separately.
         */
        public static class UserinfoBean {

            /**
             * A plain String copied from the reply with no format check.
             */
            private String imuser;
            private ExtBean ext;

            public String getImuser() {
                return imuser;
            }

            public void setImuser(String imuser) {
                this.imuser = imuser;
            }

            public ExtBean getExt() {
                return ext;
            }

            public void setExt(ExtBean ext) {
                this.ext = ext;
            }

            /**
             * Display data for this party: head and name strings, plus r_ext holding profile
             * details.
             */
            public static class ExtBean {

                private String head;
                private String name;
                /**
                 * May be null even when head and name are set, so check it before reading profile
                 * fields.
                 */
                private RExtBean r_ext;

                public String getHead() {
                    return head;
                }

                public void setHead(String head) {
                    this.head = head;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public RExtBean getR_ext() {
                    return r_ext;
                }

                public void setR_ext(RExtBean r_ext) {
                    this.r_ext = r_ext;
                }

                /**
                 * Nine profile strings. Values such as age, exp and salary are text, not numbers,
                 * and need parsing before comparison; for example, comparing "9" with "10" as text
                 * puts "10" first.
                 */
                public static class RExtBean {

                    private String age;
                    private String cityname;
                    private String edu;
                    private String exp;
                    private String salary;
                    private String school;
                    private String sex;
                    /**
                     * Free text, passed through as set with no length or content check.
                     */
                    private String txt;
                    private String work;

                    public String getAge() {
                        return age;
                    }

                    public void setAge(String age) {
                        this.age = age;
                    }

                    public String getCityname() {
                        return cityname;
                    }

                    public void setCityname(String cityname) {
                        this.cityname = cityname;
                    }

                    public String getEdu() {
                        return edu;
                    }

                    public void setEdu(String edu) {
                        this.edu = edu;
                    }

                    public String getExp() {
                        return exp;
                    }

                    public void setExp(String exp) {
                        this.exp = exp;
                    }

                    public String getSalary() {
                        return salary;
                    }

                    public void setSalary(String salary) {
                        this.salary = salary;
                    }

                    public String getSchool() {
                        return school;
                    }

                    public void setSchool(String school) {
                        this.school = school;
                    }

                    public String getSex() {
                        return sex;
                    }

                    public void setSex(String sex) {
                        this.sex = sex;
                    }

                    public String getTxt() {
                        return txt;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public String getWork() {
                        return work;
                    }

                    public void setWork(String work) {
                        this.work = work;
                    }
                }
            }
        }

        /**
         * Same shape as UserinfoBean but a separate type. A method written for UserinfoBean will
         * not accept it without a copy step.
         */
        public static class TouserinfoBean {

            private String imuser;
            /**
             * Uses ExtBeanX, not ExtBean, so ext data cannot be shared between the two sides by
             * reference.
             */
            private ExtBeanX ext;

            public String getImuser() {
                return imuser;
            }

            public void setImuser(String imuser) {
                this.imuser = imuser;
            }

            public ExtBeanX getExt() {
                return ext;
            }

            public void setExt(ExtBeanX ext) {
                this.ext = ext;
            }

            /**
             * Mirrors ExtBean field for field under a different class name.
             */
            public static class ExtBeanX {

                private String head;
                private String name;
                /**
                 * May be null on its own. Check it before reading any profile field of the second
                 * party.
                 */
                private RExtBeanX r_ext;

                public String getHead() {
                    return head;
                }

                public void setHead(String head) {
                    this.head = head;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public RExtBeanX getR_ext() {
                    return r_ext;
                }

                public void setR_ext(RExtBeanX r_ext) {
                    this.r_ext = r_ext;
                }

                /**
                 * Mirrors RExtBean's nine strings under a separate type. Any change to one class's
                 * fields must be made to the other by hand to keep both sides alike.
                 */
                public static class RExtBeanX {

                    private String age;
                    private String cityname;
                    private String edu;
                    private String exp;
                    /**
                     * Text, not a number, just like the first party's salary, so parse it before
                     * any comparison.
                     */
                    private String salary;
                    private String school;
                    private String sex;
                    private String txt;
                    private String work;

                    public String getAge() {
                        return age;
                    }

                    public void setAge(String age) {
                        this.age = age;
                    }

                    public String getCityname() {
                        return cityname;
                    }

                    public void setCityname(String cityname) {
                        this.cityname = cityname;
                    }

                    public String getEdu() {
                        return edu;
                    }

                    public void setEdu(String edu) {
                        this.edu = edu;
                    }

                    public String getExp() {
                        return exp;
                    }

                    public void setExp(String exp) {
                        this.exp = exp;
                    }

                    public String getSalary() {
                        return salary;
                    }

                    public void setSalary(String salary) {
                        this.salary = salary;
                    }

                    public String getSchool() {
                        return school;
                    }

                    public void setSchool(String school) {
                        this.school = school;
                    }

                    public String getSex() {
                        return sex;
                    }

                    public void setSex(String sex) {
                        this.sex = sex;
                    }

                    public String getTxt() {
                        return txt;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public String getWork() {
                        return work;
                    }

                    public void setWork(String work) {
                        this.work = work;
                    }
                }
            }
        }
    }
}
