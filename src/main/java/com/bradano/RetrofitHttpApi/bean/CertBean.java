/*
 * Describes the option groups of one reply: code, message and a DataBean holding eight groups.
 * Each group is its own class with the same shape, a list of ids and a separate list of names, so
 * code written against one group type cannot take another. All fields are unchecked and mutable,
 * and getters return the stored lists themselves, not copies.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getCert.
 */
public class CertBean {

    private int code;
    private String message;
    /**
     * Null when never set, so getData().getJoin() and similar chains must check this first.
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
     * Every group below is a distinct class even though all eight share the id/name shape. A
     * helper for JoinBean will not accept SalaryBean, for example.
     */
    public static class DataBean {

        private JoinBean join;
        private JoinyearsBean joinyears;
        private SituationBean situation;
        private CertstateBean certstate;
        private RequireBean require;
        private SocialBean social;
        private SalaryBean salary;
        /**
         * Its getter and setter keep the underscore, getGraduation_years and setGraduation_years,
         * unlike the other seven groups.
         */
        private GraduationYearsBean graduation_years;

        public JoinBean getJoin() {
            return join;
        }

        public void setJoin(JoinBean join) {
            this.join = join;
        }

        public JoinyearsBean getJoinyears() {
            return joinyears;
        }

        public void setJoinyears(JoinyearsBean joinyears) {
            this.joinyears = joinyears;
        }

        public SituationBean getSituation() {
            return situation;
        }

        public void setSituation(SituationBean situation) {
            this.situation = situation;
        }

        public CertstateBean getCertstate() {
            return certstate;
        }

        public void setCertstate(CertstateBean certstate) {
            this.certstate = certstate;
        }

        public RequireBean getRequire() {
            return require;
        }

        public void setRequire(RequireBean require) {
            this.require = require;
        }

        public SocialBean getSocial() {
            return social;
        }

        public void setSocial(SocialBean social) {
            this.social = social;
        }

        public SalaryBean getSalary() {
            return salary;
        }

        public void setSalary(SalaryBean salary) {
            this.salary = salary;
        }

        public GraduationYearsBean getGraduation_years() {
            return graduation_years;
        }

        public void setGraduation_years(GraduationYearsBean graduation_years) {
            this.graduation_years = graduation_years;
        }

        /**
         * Holds the ids and names as two separate lists, and nothing ties their lengths together.
         * Pairing id.get(i) with name.get(i) needs a size check on both: with 3 ids and 2 names,
         * reading index 2 of name throws IndexOutOfBoundsException.
         */
        public static class JoinBean {

            /**
             * Ids are strings, not numbers, so compare them as text.
             */
            private List<String> id;
            private List<String> name;

            public List<String> getId() {
                return id;
            }

            public void setId(List<String> id) {
                this.id = id;
            }

            public List<String> getName() {
                return name;
            }

            public void setName(List<String> name) {
                this.name = name;
            }
        }

        /**
         * Same two-list shape as JoinBean with the same length caveat, but a separate type.
         */
        public static class JoinyearsBean {

            private List<String> id;
            private List<String> name;

            public List<String> getId() {
                return id;
            }

            public void setId(List<String> id) {
                this.id = id;
            }

            public List<String> getName() {
                return name;
            }

            public void setName(List<String> name) {
                this.name = name;
            }
        }

        /**
         * Separate type with the same unpaired id and name lists. Check both sizes before matching
         * by index.
         */
        public static class SituationBean {

            private List<String> id;
            private List<String> name;

            public List<String> getId() {
                return id;
            }

            public void setId(List<String> id) {
                this.id = id;
            }

            public List<String> getName() {
                return name;
            }

            public void setName(List<String> name) {
                this.name = name;
            }
        }

        /**
         * Another id/name pair of lists. Either may be null or empty independently of the other.
         */
        public static class CertstateBean {

            private List<String> id;
            private List<String> name;

            public List<String> getId() {
                return id;
            }

            public void setId(List<String> id) {
                this.id = id;
            }

            public List<String> getName() {
                return name;
            }

            public void setName(List<String> name) {
                this.name = name;
            }
        }

        /**
         * Same shape again. A null id list with a non-null name list is possible, since nothing
         * checks them.
         */
        public static class RequireBean {

            private List<String> id;
            private List<String> name;

            public List<String> getId() {
                return id;
            }

            public void setId(List<String> id) {
                this.id = id;
            }

            public List<String> getName() {
                return name;
            }

            public void setName(List<String> name) {
                this.name = name;
            }
        }

        /**
         * Separate id/name list type. Its lists are returned as stored, so edits through them
         * change this bean.
         */
        public static class SocialBean {

            private List<String> id;
            private List<String> name;

            public List<String> getId() {
                return id;
            }

            public void setId(List<String> id) {
                this.id = id;
            }

            public List<String> getName() {
                return name;
            }

            public void setName(List<String> name) {
                this.name = name;
            }
        }

        /**
         * Ids and names are both strings, so any numeric meaning in a name needs parsing by the
         * caller.
         */
        public static class SalaryBean {

            private List<String> id;
            private List<String> name;

            public List<String> getId() {
                return id;
            }

            public void setId(List<String> id) {
                this.id = id;
            }

            public List<String> getName() {
                return name;
            }

            public void setName(List<String> name) {
                this.name = name;
            }
        }

        /**
         * Last of the eight group types, with the same unpaired id and name lists.
         */
        public static class GraduationYearsBean {

            private List<String> id;
            private List<String> name;

            public List<String> getId() {
                return id;
            }

            public void setId(List<String> id) {
                this.id = id;
            }

            public List<String> getName() {
                return name;
            }

            public void setName(List<String> name) {
                this.name = name;
            }
        }
    }
}
