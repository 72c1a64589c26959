/*
 * Gson-bound sign-in task data with a day count, a status and a task list. @SerializedName pins
 * each field to its JSON key, so renaming a Java field leaves the wire format unchanged. All
 * accessors only read or write fields.
 */
package com.brireno.drfun.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionSignBean {

    @SerializedName("days")
    private int days;
    @SerializedName("status")
    private int status;
    @SerializedName("taskList")
    private List<TaskListBean> taskList;

    public int getDays() {
        return days;
    }

    public int getStatus() {
        return status;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Static so Gson can create entries without an enclosing MissionSignBean. Each entry carries
     * coins, rateNum, status, step with its text, description, icon and type as received.
     */
    public static class TaskListBean {

        @SerializedName("coins")
        private int coins;
        @SerializedName("rateNum")
        private int rateNum;
        @SerializedName("status")
        private int status;
        @SerializedName("step")
        private int step;
        @SerializedName("stepText")
        private String stepText;
        @SerializedName("taskDesc")
        private String taskDesc;
        @SerializedName("taskIcon")
        private String taskIcon;
        @SerializedName("type")
        private int type;

        public int getCoins() {
            return coins;
        }

        public int getRateNum() {
            return rateNum;
        }

        public int getStatus() {
            return status;
        }

        public int getStep() {
            return step;
        }

        public String getStepText() {
            return stepText;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public int getType() {
            return type;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setRateNum(int rateNum) {
            this.rateNum = rateNum;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public void setStepText(String stepText) {
            this.stepText = stepText;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
