/*
 * Models a paged list of messages with code, message text, a Page total and one entry per message.
 */
package com.vallafen.user.bean;

import java.util.List;

public class MessageBean {

    private int code;
    private List<DataBean> data;
    private String message;
    private Page page;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Page getPage() {
        return page;
    }

    public static class DataBean {

        /**
         * Here createTime is text, unlike the long times in the other list types, so it cannot be
         * compared as a number without parsing.
         */
        private String createTime;
        private int id;
        private int isRead;
        private String msgContent;
        private String releaseId;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * The only setter here, so a caller can flip the read flag on an entry in place after
         * loading.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getReleaseId() {
            return releaseId;
        }
    }
}
