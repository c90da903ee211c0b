/*
 * Holds a detail reply three levels deep: the bean's data is a DataBean whose only field is an
 * InfoBean with title, content, file_path and lastupdate, all Strings.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getZhaoBiaoDetail.
 */
public class ZhaoBiaoDetailBean {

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
         * An extra wrapper level: reading the title takes getData().getInfo().getTitle(), and
         * either getData() or getInfo() can return null.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private String title;
            private String content;
            /**
             * Held as given, with no check that it is set; an empty or null value is the caller's
             * case to handle.
             */
            private String file_path;
            /**
             * Kept as text; a caller wanting a Date must parse it, for example with
             * MyTime.stringToDate and a matching pattern, catching its exceptions.
             */
            private String lastupdate;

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

            public String getFile_path() {
                return file_path;
            }

            public void setFile_path(String file_path) {
                this.file_path = file_path;
            }

            public String getLastupdate() {
                return lastupdate;
            }

            public void setLastupdate(String lastupdate) {
                this.lastupdate = lastupdate;
            }
        }
    }
}
