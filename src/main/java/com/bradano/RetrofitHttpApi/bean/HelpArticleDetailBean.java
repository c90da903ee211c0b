/*
 * Holds an int code, a message and one DataBean with a title, a description and a ContentBean that
 * wraps the body text in its own content field. Reading the body takes three steps,
 * getData().getContent().getContent(), and each of the first two can return null if that level was
 * never set.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getHelpArticleDetail.
 */
public class HelpArticleDetailBean {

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

        private String title;
        private String description;
        private ContentBean content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        /**
         * ContentBean is a separate object rather than a String, so a null ContentBean and a
         * ContentBean whose content is null are two distinct empty cases a reader has to handle.
         */
        public static class ContentBean {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
