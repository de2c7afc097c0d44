/*
 * Holds a fee estimate: an int code and a String message wrap a DataBean made of Min/Max int pairs
 * for several fee kinds, a second group of nx-prefixed amounts and double rates, an intro text and
 * a wordPath String. Callers read getData() and then the DataBean getters, and each accessor only
 * reads or writes one field. Neither class implements Serializable, so instances cannot go through
 * Java object serialization.
 */
package com.vallafen.user.bean;

public class LegalFessBean {

    /**
     * Reads 0 when never set; nothing in this class interprets it.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, so callers must check it before reading any fee.
     */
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

    /**
     * Each fee kind is a Min/Max int pair, and no setter checks that Min is at most Max, so code
     * that shows a range such as 3000 to 5000 cannot rely on that order holding.
     */
    public static class DataBean {

        /**
         * Stored as a plain int; no code in this class branches on it, and it reads 0 when never
         * set.
         */
        private int calcType;
        /**
         * All amounts are whole ints, so no fraction is kept, and an unset amount reads 0, which
         * cannot be told apart from a real zero fee.
         */
        private int counselFeeMin;        //律师费用部分
        private int counselFeeMax;
        private int briefFeeMin;
        private int briefFeeMax;
        private int preservationFeeMin;
        private int preservationFeeMax;
        private int executionFeeMin;
        private int executionFeeMax;
        private int receivingFeeMin;
        private int receivingFeeMax;

        private int nxCounselFeeMin;      //nx咨询费用部分
        private int nxCounselFeeMax;
        private int nxSaveCostMin;
        private int nxSaveCostMax;
        /**
         * Unlike the int amounts, these two rates are doubles and can carry fractions, so
         * comparing them for exact equality is unreliable.
         */
        private double nxSaveRateMin;
        private double nxSaveRateMax;

        private String intro;
        /**
         * Kept as the given String; this class neither opens nor checks the path.
         */
        private String wordPath;


        public int getCalcType() {
            return calcType;
        }

        public void setCalcType(int calcType) {
            this.calcType = calcType;
        }

        public int getCounselFeeMin() {
            return counselFeeMin;
        }

        public void setCounselFeeMin(int counselFeeMin) {
            this.counselFeeMin = counselFeeMin;
        }

        public int getCounselFeeMax() {
            return counselFeeMax;
        }

        public void setCounselFeeMax(int counselFeeMax) {
            this.counselFeeMax = counselFeeMax;
        }

        public int getBriefFeeMin() {
            return briefFeeMin;
        }

        public void setBriefFeeMin(int briefFeeMin) {
            this.briefFeeMin = briefFeeMin;
        }

        public int getBriefFeeMax() {
            return briefFeeMax;
        }

        public void setBriefFeeMax(int briefFeeMax) {
            this.briefFeeMax = briefFeeMax;
        }

        public int getNxCounselFeeMin() {
            return nxCounselFeeMin;
        }

        public void setNxCounselFeeMin(int nxCounselFeeMin) {
            this.nxCounselFeeMin = nxCounselFeeMin;
        }

        public int getNxCounselFeeMax() {
            return nxCounselFeeMax;
        }

        public void setNxCounselFeeMax(int nxCounselFeeMax) {
            this.nxCounselFeeMax = nxCounselFeeMax;
        }

        public int getNxSaveCostMin() {
            return nxSaveCostMin;
        }

        public void setNxSaveCostMin(int nxSaveCostMin) {
            this.nxSaveCostMin = nxSaveCostMin;
        }

        public int getNxSaveCostMax() {
            return nxSaveCostMax;
        }

        public void setNxSaveCostMax(int nxSaveCostMax) {
            this.nxSaveCostMax = nxSaveCostMax;
        }

        public double getNxSaveRateMin() {
            return nxSaveRateMin;
        }

        public void setNxSaveRateMin(double nxSaveRateMin) {
            this.nxSaveRateMin = nxSaveRateMin;
        }

        public double getNxSaveRateMax() {
            return nxSaveRateMax;
        }

        public void setNxSaveRateMax(double nxSaveRateMax) {
            this.nxSaveRateMax = nxSaveRateMax;
        }

        public int getReceivingFeeMin() {
            return receivingFeeMin;
        }

        public void setReceivingFeeMin(int receivingFeeMin) {
            this.receivingFeeMin = receivingFeeMin;
        }

        public int getReceivingFeeMax() {
            return receivingFeeMax;
        }

        public void setReceivingFeeMax(int receivingFeeMax) {
            this.receivingFeeMax = receivingFeeMax;
        }

        public int getExecutionFeeMin() {
            return executionFeeMin;
        }

        public void setExecutionFeeMin(int executionFeeMin) {
            this.executionFeeMin = executionFeeMin;
        }

        public int getExecutionFeeMax() {
            return executionFeeMax;
        }

        public void setExecutionFeeMax(int executionFeeMax) {
            this.executionFeeMax = executionFeeMax;
        }

        public int getPreservationFeeMin() {
            return preservationFeeMin;
        }

        public void setPreservationFeeMin(int preservationFeeMin) {
            this.preservationFeeMin = preservationFeeMin;
        }

        public int getPreservationFeeMax() {
            return preservationFeeMax;
        }

        public void setPreservationFeeMax(int preservationFeeMax) {
            this.preservationFeeMax = preservationFeeMax;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getWordPath() {
            return wordPath;
        }

        public void setWordPath(String wordPath) {
            this.wordPath = wordPath;
        }

    }
}
