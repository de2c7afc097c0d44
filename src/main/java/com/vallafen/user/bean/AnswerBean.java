/*
 * Holds an answer code and a list of message records, each naming a sender and a receiver with
 * their names and user types, plus the sender's content, logo and id and a creation time.
 */
package com.vallafen.user.bean;

import java.util.List;

public class AnswerBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int answerId;
        /**
         * createTime is a long here, unlike beans in this package that keep times as strings.
         */
        private long createTime;
        private int id;
        private String receiverName;
        /**
         * User types are strings, not numbers, for both sender and receiver.
         */
        private String receiverUserType;
        private String senderContent;
        private int senderId;
        private String senderLogo;
        private String senderName;
        private String senderUserType;

        public int getAnswerId() {
            return answerId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverUserType() {
            return receiverUserType;
        }

        public String getSenderContent() {
            return senderContent;
        }

        public int getSenderId() {
            return senderId;
        }

        public String getSenderLogo() {
            return senderLogo;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getSenderUserType() {
            return senderUserType;
        }
    }
}
