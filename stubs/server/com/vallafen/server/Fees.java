// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

/**
 * The fee calculators of LegalFeesActivity.
 * Lawyer fee (/api/lawapp/calcLawFee.do, LegalFeesFragment): the range a lawyer may charge for
 * representing a case, by the published government guide prices for litigation agency
 * (北京市律师诉讼代理服务收费政府指导价标准（试行）): a fixed range per case for criminal cases (by stage) and for
 * civil or administrative cases without a property claim; for those with a property claim, a percentage of the amount
 * in dispute, accumulated band by band, with a floor of 3000 yuan.
 * Court fees (/api/vallafen/calcCasetFee.do, SuitCalCulateFragment): the case acceptance fee, the fee for applying for
 * execution and the fee for applying for preservation, by the State Council's 诉讼费用交纳办法 (2007) articles 13 and 14;
 * a range where the rules give one (the provinces fix the figure within it).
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

    /** caseType 1..10 as SuitCalCulateFragment lists them; haiShiUnit 1..5 the maritime applications. */
    static final String[] COURT_CASE_TYPES = {"财产案件", "普通非财产案件", "离婚案件", "人格案件", "知识产权案件", "劳动争议案件",
            "行政案件", "商标、专利案件、海事行政案件", "管辖权异议不成立案件", "海事案件"};

    /** Acceptance fee per case (yuan) of the types charged by the case, by caseType; null = by the amount. */
    private static final int[][] ACCEPTANCE = {null, {50, 100}, {50, 300}, {100, 500}, {500, 1000}, {10, 10}, {50, 50},
            {100, 100}, {50, 100}, null};
    /** Maritime application fees per case (yuan), by haiShiUnit (article 14 (7)). */
    private static final int[][] MARITIME = {{1000, 10000}, {1000, 5000}, {1000, 5000}, {1000, 1000}, {1000, 1000}};

    /** Acceptance fee of a property case (article 13 (1)): 50 yuan up to 10,000, then by these bands. */
    private static final double[] ACCEPT_TOP = {10_000, 100_000, 200_000, 500_000, 1_000_000, 2_000_000, 5_000_000,
            10_000_000, 20_000_000, Double.MAX_VALUE};
    private static final double[] ACCEPT_RATE = {0, 2.5, 2, 1.5, 1, 0.9, 0.8, 0.7, 0.6, 0.5};
    /** Execution fee (article 14 (1)): 50 yuan up to 10,000, then by these bands; 50-500 without an amount. */
    private static final double[] EXECUTE_TOP = {10_000, 500_000, 5_000_000, 10_000_000, Double.MAX_VALUE};
    private static final double[] EXECUTE_RATE = {0, 1.5, 1, 0.5, 0.1};
    /** Preservation fee (article 14 (2)): 30 yuan up to 1000 or without an amount, then by these bands, at most 5000. */
    private static final double[] PRESERVE_TOP = {1_000, 100_000, Double.MAX_VALUE};
    private static final double[] PRESERVE_RATE = {0, 1, 0.5};
    private static final int PRESERVE_CAP = 5000;

    static void install(StandInServer s) {
        s.route("/api/vallafen/calcCasetFee.do", (f, u) -> {
            int caseType = f.integer("caseType", 0);
            if (caseType < 1 || caseType > COURT_CASE_TYPES.length) throw new Fail("请选择案件类别");
            int[] accept;
            int[] execute = {50, 500};
            int[] preserve = {30, 30};
            if (caseType == 10) {
                int unit = f.integer("haiShiUnit", 0);
                if (unit < 1 || unit > MARITIME.length) throw new Fail("请选择海事案件类型");
                accept = MARITIME[unit - 1];
                execute = new int[2];
                preserve = new int[2];
            } else {
                // property, divorce (property division) and personality (damages) cases name an amount
                double money = 0;
                if (caseType == 1 || caseType == 3 || caseType == 4) {
                    if (f.get("money", "").trim().isEmpty()) throw new Fail("请输入涉及金额");
                    money = f.number("money", 0);
                    if (money < 0) throw new Fail("请输入涉及金额");
                }
                if (caseType == 1) {
                    int fee = (int) Math.round(50 + banded(money, ACCEPT_TOP, ACCEPT_RATE));
                    accept = new int[]{fee, fee};
                } else {
                    int extra = 0;
                    // divorce: 0.5% of the property over 200,000; personality: 1% of damages over 50,000 up to
                    // 100,000 and 0.5% above
                    if (caseType == 3) extra = (int) Math.round(Math.max(0, money - 200_000) * 0.5 / 100);
                    if (caseType == 4) extra = (int) Math.round(banded(money, new double[]{50_000, 100_000,
                            Double.MAX_VALUE}, new double[]{0, 1, 0.5}));
                    accept = new int[]{ACCEPTANCE[caseType - 1][0] + extra, ACCEPTANCE[caseType - 1][1] + extra};
                }
                if (caseType == 9) {
                    // an objection to jurisdiction is decided within the case: nothing to execute or preserve
                    execute = new int[2];
                    preserve = new int[2];
                } else if (money > 0) {
                    int fee = (int) Math.round(50 + banded(money, EXECUTE_TOP, EXECUTE_RATE));
                    execute = new int[]{fee, fee};
                    fee = (int) Math.min(PRESERVE_CAP, Math.round(30 + banded(money, PRESERVE_TOP, PRESERVE_RATE)));
                    preserve = new int[]{fee, fee};
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("calcType", caseType);
            data.addProperty("receivingFeeMin", accept[0]);
            data.addProperty("receivingFeeMax", accept[1]);
            data.addProperty("executionFeeMin", execute[0]);
            data.addProperty("executionFeeMax", execute[1]);
            data.addProperty("preservationFeeMin", preserve[0]);
            data.addProperty("preservationFeeMax", preserve[1]);
            return data;
        });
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
        return (int) Math.max(PROPERTY_FLOOR, Math.round(banded(money, BAND_TOP, rates)));
    }

    /** The amount's part in each band (tops ascending, from 0) at that band's rate (%), summed. */
    static double banded(double money, double[] tops, double[] rates) {
        double fee = 0;
        double bottom = 0;
        for (int i = 0; i < tops.length && money > bottom; i++) {
            fee += (Math.min(money, tops[i]) - bottom) * rates[i] / 100;
            bottom = tops[i];
        }
        return fee;
    }
}
