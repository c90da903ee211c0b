/*
 * Holds an int code, a message and one DataBean with two lists, taskList and todayList, that share
 * the element type TaskListBean. Each TaskListBean has four Strings, name, flag, status and
 * integral, so a single row type can represent entries of either list, and any count or state must
 * be parsed from text by the caller. Lists and strings are null until set, and code reads 0.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getIntegralTask.
 */
public class IntegralTaskBean {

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

        private List<TaskListBean> taskList;
        private List<TaskListBean> todayList;

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<TaskListBean> taskList) {
            this.taskList = taskList;
        }

        public List<TaskListBean> getTodayList() {
            return todayList;
        }

        public void setTodayList(List<TaskListBean> todayList) {
            this.todayList = todayList;
        }

        public static class TaskListBean {

            private String name;
            private String flag;
            private String status;
            private String integral;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIntegral() {
                return integral;
            }

            /**
             * integral is text; summing it needs parsing, where null or non-numeric values fail,
             * for example Integer.parseInt("") throws NumberFormatException.
             */
            public void setIntegral(String integral) {
                this.integral = integral;
            }
        }
    }
}
