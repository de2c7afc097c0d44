/*
 * Wraps only a nested record type, with no fields of its own; the record pairs ask content with
 * reply content and the replying user's name, plus a lawyer's city, logo, name and office and a
 * creation time.
 */
package com.vallafen.user.bean;

public class AnswerDetailBean {

    public static class DataBean {

        /**
         * Fields have getters only, so outside code cannot set them except through reflection.
         */
        private String askContent;
        private long createTime;
        private String lawyerCity;
        private String lawyerLogo;
        private String lawyerName;
        private String lawyerOffice;
        private String replyContent;
        private String replyUserName;

        public String getAskContent() {
            return askContent;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getLawyerCity() {
            return lawyerCity;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public String getLawyerOffice() {
            return lawyerOffice;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReplyUserName() {
            return replyUserName;
        }
    }
}
