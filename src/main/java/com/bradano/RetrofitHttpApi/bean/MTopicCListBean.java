/*
 * Holds a topic list reply: an int code and a data object with a page count, banner images,
 * categories, tags and a paged list of topics. Tags reuse CategoryBean, so tag and category
 * entries share the same id, name and select fields. select is the only boolean field and starts
 * false; callers change it through setSelect and read it through either getter. Other getters
 * return fields as stored and setters replace them without checks.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMTopicCList.
 */
public class MTopicCListBean {

    /**
     * A primitive int, so it reads as 0 when never set.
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
         * The page count is text, so it must be parsed before it is compared with a page index,
         * and parsing fails on null or non-numeric values.
         */
        private String page_total;
        /**
         * The list of banners, stored by reference and null until set.
         */
        private List<BannerBean> banner;
        private List<CategoryBean> category;
        /**
         * Typed as CategoryBean, so each tag carries its own select flag, and selecting a tag
         * entry changes only that object.
         */
        private List<CategoryBean> tag;
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public List<CategoryBean> getTag() {
            return tag;
        }

        public void setTag(List<CategoryBean> tag) {
            this.tag = tag;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class BannerBean {

            /**
             * Two separate strings; neither is derived from the other here.
             */
            private String pic_src;
            private String pic_url_format;

            public String getPic_src() {
                return pic_src;
            }

            public void setPic_src(String pic_src) {
                this.pic_src = pic_src;
            }

            public String getPic_url_format() {
                return pic_url_format;
            }

            public void setPic_url_format(String pic_url_format) {
                this.pic_url_format = pic_url_format;
            }
        }

        public static class CategoryBean {

            /**
             * The id is a String, so finding the selected entry by id uses equals.
             */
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

            /**
             * isSelect() and getSelect() read the same field, so they always agree, and setSelect
             * changes what both return.
             */
            public boolean isSelect() {
                return select;
            }

            public boolean getSelect() {
                return select;
            }

            /**
             * The only writer of select; a new object starts with false, the default for a boolean
             * field.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public static class ListBean {

            /**
             * A topic entry, like MTopicCDetailBean's header but with id and fans_num and without
             * the per-user flags.
             */
            private String id;
            private String title;
            private String content;
            private String name;
            private String photo;
            private String link_name;
            private String work_name;
            /**
             * Tags as a list of strings, stored and returned by reference; may be null, so check
             * before iterating.
             */
            private List<String> tag_arr;
            private String add_time_format;
            private String answer_num;
            /**
             * fans_num, answer_num, hit and likenum are counts held as text, so any arithmetic
             * needs parsing first, and parsing fails on null or non-numeric values.
             */
            private String fans_num;
            private String hit;
            private String likenum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getLink_name() {
                return link_name;
            }

            public void setLink_name(String link_name) {
                this.link_name = link_name;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public List<String> getTag_arr() {
                return tag_arr;
            }

            public void setTag_arr(List<String> tag_arr) {
                this.tag_arr = tag_arr;
            }

            public String getAdd_time_format() {
                return add_time_format;
            }

            public void setAdd_time_format(String add_time_format) {
                this.add_time_format = add_time_format;
            }

            public String getAnswer_num() {
                return answer_num;
            }

            public void setAnswer_num(String answer_num) {
                this.answer_num = answer_num;
            }

            public String getFans_num() {
                return fans_num;
            }

            public void setFans_num(String fans_num) {
                this.fans_num = fans_num;
            }

            public String getHit() {
                return hit;
            }

            public void setHit(String hit) {
                this.hit = hit;
            }

            public String getLikenum() {
                return likenum;
            }

            public void setLikenum(String likenum) {
                this.likenum = likenum;
            }
        }
    }
}
