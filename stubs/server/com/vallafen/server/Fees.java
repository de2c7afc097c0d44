package com.vallafen.server;

import com.google.gson.JsonObject;

/**
 * The lawyer-fee calculator (/api/lawapp/calcLawFee.do, LegalFeesFragment): the range a lawyer may charge for
 * representing a case, by the published government guide prices for litigation agency
 * (北京市律师诉讼代理服务收费政府指导价标准（试行）): a fixed range per case for criminal cases (by stage) and for
 * civil or administrative cases without a property claim; for those with a property claim, a percentage of the amount
 * in dispute, accumulated band by band, with a floor of 3000 yuan.
 */
class Fees {
    /** caseType 1..7 as LegalFeesFragment lists them. */
    static final String[] CASE_TYPES = {"民事案件（涉及财产）", "民事案件（不涉及财产）", "行政案件（涉及财产）",
            "行政案件（不涉及财产）", "刑事案件（侦查阶段）", "刑事案件（审查起诉阶段）", "刑事案件（一审阶段）"};

    /** Fixed range per case (yuan) of the types without a property claim, by caseType; null = by the amount. */
    private static final int[][] PER_CASE = {null, {3000, 10000}, null, {3000, 10000}, {2000, 10000}, {2000, 10000},
            {4000, 30000}};

    /** Upper bound of each band of the amount in dispute (yuan) and its rate range (%). */
    private static final double[] BAND_TOP = {100_000, 1_000_000, 10_000_000, 100_000_000, Double.MAX_VALUE};
    private static final double[] RATE_MIN = {8, 5, 3, 1, 0.5};
    private static final double[] RATE_MAX = {10, 7, 5, 3, 1};
    private static final int PROPERTY_FLOOR = 3000;

    static final String RULES = "依据《北京市律师诉讼代理服务收费政府指导价标准（试行）》：涉及财产关系的案件按争议标的额分段累计收费，"
            + "10万元以下（含）8%-10%，10万至100万元（含）5%-7%，100万至1000万元（含）3%-5%，1000万至1亿元（含）1%-3%，"
            + "1亿元以上0.5%-1%，不足3000元的按3000元收取；不涉及财产关系的民事、行政案件每件3000-10000元；"
            + "刑事案件侦查阶段、审查起诉阶段每件2000-10000元，一审阶段每件4000-30000元。";

    static void install(StandInServer s) {
        s.route("/api/lawapp/calcLawFee.do", (f, u) -> {
            int caseType = f.integer("caseType", 0);
            if (caseType < 1 || caseType > CASE_TYPES.length) throw new Fail("请选择案件类型");
            int[] fee = PER_CASE[caseType - 1];
            if (fee == null) {
                double money = f.number("money", 0);
                if (money <= 0) throw new Fail("请输入涉及金额");
                fee = new int[]{byAmount(money, RATE_MIN), byAmount(money, RATE_MAX)};
            }
            JsonObject data = new JsonObject();
            data.addProperty("calcType", caseType);
            data.addProperty("counselFeeMin", fee[0]);
            data.addProperty("counselFeeMax", fee[1]);
            data.addProperty("intro", RULES);
            return data;
        });
    }

    /** The fee for this amount at the given rate per band, accumulated over the bands, not under the floor. */
    static int byAmount(double money, double[] rates) {
        double fee = 0;
        double bottom = 0;
        for (int i = 0; i < BAND_TOP.length && money > bottom; i++) {
            fee += (Math.min(money, BAND_TOP[i]) - bottom) * rates[i] / 100;
            bottom = BAND_TOP[i];
        }
        return (int) Math.max(PROPERTY_FLOOR, Math.round(fee));
    }
}
