/*
 * Models a paged list of rewards with code, a Page total and one entry per reward; there is no
 * message field.
 */
package com.vallafen.user.bean;

import java.util.List;

public class RewardBean {

    private int code;
    private List<DataBean> data;
    private Page page;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }

    public static class DataBean {

        private long createTime;
        /**
         * rewardAmount and totalAmount are both text, so any sum needs a parse first. createTime
         * is a long and reads as 0 when absent.
         */
        private String rewardAmount;
        private String rewardWord;
        private String totalAmount;
        private String userLogo;
        private String userName;

        public long getCreateTime() {
            return createTime;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public String getRewardWord() {
            return rewardWord;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserName() {
            return userName;
        }
    }
}
