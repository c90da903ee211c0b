/*
 * Models a reply whose data part bundles nine option groups. Eight of them (ExpBean, EduBean,
 * ReportBean, SalaryBean, MunBean, UserjobstatusBean, UseringBean, PrBean) each carry two separate
 * lists of Strings. Welfare instead is a list of WelfareBean objects, each holding one id and one
 * name. No logic runs here: values move in only through setters and out through getters that
 * return the stored references, so callers share, and can change, the same lists.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMyMemberInfoLietou, getCom.
 */
public class ComBean {

    /**
     * A primitive int, so it reads 0 when never set rather than null, and it is compared with ==.
     * CheckJoinCompanyBean keeps its code as a String instead.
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

        private ExpBean exp;
        private EduBean edu;
        private ReportBean report;
        private SalaryBean salary;
        private MunBean mun;
        private UserjobstatusBean userjobstatus;
        /**
         * The only group held as a list of objects. Each WelfareBean pairs its own id with its
         * name, so no index matching is needed, unlike the two-list pairs in the sibling beans.
         */
        private List<WelfareBean> welfare;
        private UseringBean usering;
        private PrBean pr;

        public ExpBean getExp() {
            return exp;
        }

        public void setExp(ExpBean exp) {
            this.exp = exp;
        }

        public EduBean getEdu() {
            return edu;
        }

        public void setEdu(EduBean edu) {
            this.edu = edu;
        }

        public ReportBean getReport() {
            return report;
        }

        public void setReport(ReportBean report) {
            this.report = report;
        }

        public SalaryBean getSalary() {
            return salary;
        }

        public void setSalary(SalaryBean salary) {
            this.salary = salary;
        }

        public MunBean getMun() {
            return mun;
        }

        public void setMun(MunBean mun) {
            this.mun = mun;
        }

        public UserjobstatusBean getUserjobstatus() {
            return userjobstatus;
        }

        public void setUserjobstatus(UserjobstatusBean userjobstatus) {
            this.userjobstatus = userjobstatus;
        }

        public List<WelfareBean> getWelfare() {
            return welfare;
        }

        public void setWelfare(List<WelfareBean> welfare) {
            this.welfare = welfare;
        }

        public UseringBean getUsering() {
            return usering;
        }

        public void setUsering(UseringBean usering) {
            this.usering = usering;
        }

        public PrBean getPr() {
            return pr;
        }

        public void setPr(PrBean pr) {
            this.pr = pr;
        }

        /**
         * Nothing ties the sizes of id and name together. Code that reads name.get(i) for
         * id.get(i) must first confirm that both lists are non-null and equally long, or it risks
         * a NullPointerException or an IndexOutOfBoundsException. For example, with three ids and
         * two names, index 2 has no name.
         */
        public static class ExpBean {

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
         * Same shape as ExpBean but a separate type, so an EduBean cannot be passed where an
         * ExpBean is expected.
         */
        public static class EduBean {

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

        public static class ReportBean {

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
         * Differs from its siblings because the text list is name_select, read through
         * getName_select. Generic code that calls getName on these beans cannot include
         * SalaryBean.
         */
        public static class SalaryBean {

            private List<String> id;
            private List<String> name_select;

            public List<String> getId() {
                return id;
            }

            public void setId(List<String> id) {
                this.id = id;
            }

            public List<String> getName_select() {
                return name_select;
            }

            public void setName_select(List<String> name_select) {
                this.name_select = name_select;
            }
        }

        /**
         * Static nested, like every inner bean here, so it can be built as new
         * ComBean.DataBean.MunBean() without any outer instance.
         */
        public static class MunBean {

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

        public static class UserjobstatusBean {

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

        public static class UseringBean {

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
         * The two lists are separate references, so setId and setName can be called independently
         * and may leave the lists out of step.
         */
        public static class PrBean {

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
         * One element of the welfare list. Both fields are single Strings, not lists, unlike the
         * pairs above.
         */
        public static class WelfareBean {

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
