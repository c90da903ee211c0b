/*
 * Models a response made of an integer code and one data section that carries three lists of
 * single-string holders. Every class here is a plain mutable container: each getter returns the
 * stored reference and each setter replaces it. Nothing is validated, copied or derived, so
 * setters may be called in any order and nothing checks that the lists are filled.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getUserSearchPage, getMComSearchPage.
 */
public class MComSearchPageBean {

    /**
     * A primitive int, so it reads 0 until set, and an unset code cannot be told apart from a
     * literal 0.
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

        /**
         * All three lists start null and the setters accept null too, so callers must null-check
         * before iterating.
         */
        private List<LikeBean> like;
        private List<HistoryBean> history;
        private List<HotCompanyBean> hot_company;

        public List<LikeBean> getLike() {
            return like;
        }

        public void setLike(List<LikeBean> like) {
            this.like = like;
        }

        public List<HistoryBean> getHistory() {
            return history;
        }

        public void setHistory(List<HistoryBean> history) {
            this.history = history;
        }

        public List<HotCompanyBean> getHot_company() {
            return hot_company;
        }

        public void setHot_company(List<HotCompanyBean> hot_company) {
            this.hot_company = hot_company;
        }

        /**
         * Same shape as HistoryBean but a distinct type, so a List<LikeBean> cannot be passed to
         * setHistory, or the other way round.
         */
        public static class LikeBean {

            private String keyword;

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }
        }

        public static class HistoryBean {

            private String keyword;

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }
        }

        public static class HotCompanyBean {

            private String shortname;

            public String getShortname() {
                return shortname;
            }

            public void setShortname(String shortname) {
                this.shortname = shortname;
            }
        }
    }
}
