/*
 * Models a paged list of comments on a lawyer: code, message, a Page with the total size, and one
 * entry per comment. The outer fields have no setters and stay at 0 or null when not filled.
 */
package com.vallafen.user.bean;

import java.util.List;

public class LawyerCommentBean {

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

    /**
     * One comment. Unlike the outer type, every field here has both a getter and a setter, so
     * entries can be built or edited in code.
     */
    public static class DataBean {

        private String appraiseContent;
        /**
         * The star rating is held as text rather than as a number.
         */
        private String appraiseStar;
        /**
         * Held as a long, so the time arrives as one number rather than formatted text; it reads 0
         * when never set.
         */
        private long createTime;
        private String releaseId;
        private String userLogo;
        private String userName;

        public String getAppraiseContent() {
            return appraiseContent;
        }

        public void setAppraiseContent(String appraiseContent) {
            this.appraiseContent = appraiseContent;
        }

        public String getAppraiseStar() {
            return appraiseStar;
        }

        public void setAppraiseStar(String appraiseStar) {
            this.appraiseStar = appraiseStar;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getReleaseId() {
            return releaseId;
        }

        public void setReleaseId(String releaseId) {
            this.releaseId = releaseId;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
