// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.lng;
import static com.vallafen.server.Table.str;

/**
 * Free (tag 1) and professional / reward (tag 2) consults, rows of table "Release", and what hangs on them: lawyers'
 * answers ("Answer"), follow-up discussion under an answer ("AnswerDiscuss"), praise of an answer ("AnswerPraise"),
 * support ("Support"), collect ("Collect": userId, releaseId, createTime), comments ("Comment") and tips to an
 * answering lawyer ("RewardRecord": userId, lawyerId, releaseId, rewardWord, rewardAmount, createTime, paid).
 * Statuses: free 1 consulting, 2 waiting for adoption (answered), 3 cancelled, 4 adopted; professional 1 waiting for
 * payment, 2 consulting, 3 waiting for adoption (answered), 4 cancelled, 5 adopted.
 * Lawyers answer and reply through {@link #answer}, {@link #answerProfessional} and {@link #lawyerReply}.
 */
public class Consults {
    static final String[] TYPE_NAMES = {"劳动人事", "婚姻家庭", "债权债务", "房产土地", "行政纠纷", "刑事纠纷", "交通事故",
            "医疗纠纷", "知识产权", "合同纠纷", "公司法务", "个人维权", "其他"};
    static final String[] EDITABLE = {"type", "intro", "attitude", "aim"};
    static final double MIN_REWARD = 20;

    /** Statuses in which the consult shows in the public squares: answerable or adopted (free / professional). */
    private static final Set<Integer> PUBLIC_FREE = Set.of(1, 2, 4);
    private static final Set<Integer> PUBLIC_BEST = Set.of(2, 3, 5);

    static void install(StandInServer s) {
        s.userRoute("/api/user/consult/free/save.do", (f, u) -> {
            JsonObject release = newConsult(s, u, f, 1);
            release.addProperty("status", 1);
            JsonObject data = new JsonObject();
            data.addProperty("id", id(release));
            data.addProperty("userId", id(u));
            return Reply.ok("发布成功", data);
        });
        s.userRoute("/api/user/consult/optimal/save.do", (f, u) -> {
            double amount = f.number("amount", 0);
            if (amount <= 0) throw new Fail("请输入悬赏金额");
            if (amount < MIN_REWARD) throw new Fail("悬赏金额不能低于20元");
            int days = f.integer("days");
            if (days <= 0) throw new Fail("请选择悬赏时间");
            int payway = f.integer("payway");
            if (payway != 1 && payway != 2 && payway != 4) throw new Fail("请选择支付方式");
            JsonObject release = newConsult(s, u, f, 2);
            release.addProperty("amount", amount);
            release.addProperty("days", days);
            release.addProperty("status", 1);
            return Orders.pay(s, u, release, payway, 2);
        });

        s.route("/api/consult/free/info.do", (f, u) -> info(s, f));
        s.route("/api/consult/optimal/info.do", (f, u) -> info(s, f));

        // the public squares
        s.route("/api/release/page.do", (f, u) -> {
            int tag = f.integer("tag", 7);
            return square(s, f, r -> tag == 7 || integer(r, "tag", 0) == tag, f.integer("status", 97));
        });
        s.route("/api/consult/page.do", (f, u) -> square(s, f, r -> true, 97));
        s.route("/api/consult/free/page.do", (f, u) -> square(s, f, r -> integer(r, "tag", 0) == 1, f.integer("status", 0)));
        s.route("/api/consult/optimal/page.do", (f, u) -> square(s, f, r -> integer(r, "tag", 0) == 2, f.integer("status", 0)));
        s.route("/api/consult/fast/page.do", (f, u) -> square(s, f, r -> integer(r, "tag", 0) == 3, f.integer("status", 0)));
        s.route("/api/release/appSearchKeyWord.do", (f, u) -> {
            String key = f.require("keyWord");
            int tag = f.integer("tag", 0);
            return square(s, f, r -> (tag == 0 || integer(r, "tag", 0) == tag) && (contains(str(r, "intro"), key)
                    || contains(str(r, "attitude"), key) || contains(str(r, "aim"), key)
                    || contains(typeName(integer(r, "type", 0)), key)), 97);
        });

        // answers and what hangs on them
        s.route("/api/getLawyerAnswerPage.do", (f, u) -> {
            int releaseId = f.integer("releaseId");
            List<JsonObject> answers = s.table("Answer").where(a -> integer(a, "releaseId", 0) == releaseId);
            answers.replaceAll(a -> answerRow(s, a));
            return Reply.page(answers, f);
        });
        s.route("/api/getLawyerAnswerDiscussPage.do", (f, u) -> {
            int answerId = f.integer("answerId");
            List<JsonObject> rows = s.table("AnswerDiscuss").where(d -> integer(d, "answerId", 0) == answerId);
            rows.replaceAll(d -> discussRow(s, d));
            return Reply.page(rows, f);
        });
        s.userRoute("/api/user/checkAnswerPraise.do", (f, u) -> praise(s, u, answer(s, f)) == null ? "no" : "yes");
        s.userRoute("/api/user/saveAnswerPraise.do", (f, u) -> {
            JsonObject answer = answer(s, f);
            if (praise(s, u, answer) != null) throw new Fail("您已赞过");
            JsonObject praise = new JsonObject();
            praise.addProperty("answerId", id(answer));
            praise.addProperty("userId", id(u));
            praise.addProperty("createTime", System.currentTimeMillis());
            s.table("AnswerPraise").insert(praise);
            return Reply.ok("点赞成功", null);
        });
        s.userRoute("/api/user/cancelAnswerPraise.do", (f, u) -> {
            JsonObject praise = praise(s, u, answer(s, f));
            if (praise == null) throw new Fail("您还没有赞过");
            s.table("AnswerPraise").delete(id(praise));
            return Reply.ok("已取消", null);
        });
        s.userRoute("/api/user/saveLawyerAnswerDiscuss.do", (f, u) -> {
            JsonObject answer = answer(s, f);
            String content = f.get("senderContent");
            if (content == null || content.trim().isEmpty()) throw new Fail("请输入回复内容!");
            int receiverType = f.integer("receiverUserType", 1);
            discuss(s, answer, 0, id(u), receiverType, f.integer("receiverId", integer(answer, "lawyerId", 0)), content);
            return Reply.ok("回复成功", null);
        });
        s.userRoute("/api/user/deleteLawyerAnswerDiscuss.do", (f, u) -> {
            JsonObject discuss = s.table("AnswerDiscuss").get(f.integer("id"));
            if (discuss == null) throw new Fail("回复不存在");
            if (!"0".equals(str(discuss, "senderUserType")) || integer(discuss, "senderId", 0) != id(u)) {
                throw new Fail("只能删除自己的回复");
            }
            s.table("AnswerDiscuss").delete(id(discuss));
            return Reply.ok("删除成功", null);
        });
        s.userRoute("/api/user/userAcceptAnswer.do", (f, u) -> {
            JsonObject release = Orders.own(s, u, f.integer("releaseId"));
            JsonObject answer = answer(s, f);
            if (integer(answer, "releaseId", 0) != id(release)) throw new Fail("解答不存在");
            int tag = integer(release, "tag", 0);
            if (integer(release, "status", -1) != (tag == 1 ? 2 : 3)) throw new Fail("当前咨询不能采纳");
            answer.addProperty("isAccept", "1");
            release.addProperty("status", tag == 1 ? 4 : 5);
            return Reply.ok("采纳成功", "采纳成功");
        });

        s.userRoute("/api/user/checkCollect.do", (f, u) -> mark(s, "Collect", u, consult(s, f)) == null ? "no" : "yes");
        s.userRoute("/api/user/saveOrCancelCollect.do", (f, u) -> {
            JsonObject release = consult(s, f);
            JsonObject collect = mark(s, "Collect", u, release);
            if (collect != null) {
                s.table("Collect").delete(id(collect));
                return Reply.ok("已取消收藏", "no");
            }
            addMark(s, "Collect", u, release);
            return Reply.ok("收藏成功", "yes");
        });
        s.userRoute("/api/user/checkSupport.do", (f, u) -> mark(s, "Support", u, consult(s, f)) == null ? "no" : "yes");
        s.userRoute("/api/user/saveUserSupport.do", (f, u) -> {
            JsonObject release = consult(s, f);
            if (mark(s, "Support", u, release) != null) throw new Fail("您已支持过");
            addMark(s, "Support", u, release);
            return Reply.ok("支持成功", null);
        });
        s.userRoute("/api/user/cancelSupport.do", (f, u) -> {
            JsonObject support = mark(s, "Support", u, consult(s, f));
            if (support == null) throw new Fail("您还没有支持过");
            s.table("Support").delete(id(support));
            return Reply.ok("取消支持", null);
        });

        s.route("/api/comment/page.do", (f, u) -> {
            int releaseId = f.integer("releaseId");
            List<JsonObject> rows = s.table("Comment").where(c -> integer(c, "releaseId", 0) == releaseId);
            rows.sort(Comparator.comparingLong((JsonObject c) -> lng(c, "createTime", 0)).reversed());
            rows.replaceAll(c -> {
                JsonObject row = new JsonObject();
                JsonObject user = s.table("User").get(integer(c, "userId", 0));
                row.addProperty("userName", user == null ? null : str(user, "name"));
                row.addProperty("userLogo", user == null ? null : str(user, "logo"));
                row.addProperty("content", str(c, "content"));
                row.addProperty("createTime", lng(c, "createTime", 0));
                return row;
            });
            return Reply.page(rows, f);
        });
        s.userRoute("/api/user/comment/save.do", (f, u) -> {
            JsonObject release = consult(s, f);
            String content = f.get("content");
            if (content == null || content.trim().isEmpty()) throw new Fail("请输入评价内容");
            JsonObject comment = new JsonObject();
            comment.addProperty("releaseId", id(release));
            comment.addProperty("userId", id(u));
            comment.addProperty("content", content);
            comment.addProperty("createTime", System.currentTimeMillis());
            s.table("Comment").insert(comment);
            return Reply.ok("评论成功", null);
        });

        // a tip for a lawyer's answer: recorded here, paid next (Wallet: balance, or WeChat / Alipay)
        s.userRoute("/api/saveRewardRecord.do", (f, u) -> {
            int lawyerId = f.integer("lawyerId");
            int releaseId = f.integer("orderId");
            if (s.table("Answer").first(a -> integer(a, "releaseId", 0) == releaseId
                    && integer(a, "lawyerId", 0) == lawyerId) == null) {
                throw new Fail("该律师没有解答此咨询");
            }
            double amount = f.number("totalFee", 0);
            if (Wallet.fen(amount) <= 0) throw new Fail("请输入金额");
            JsonObject reward = new JsonObject();
            reward.addProperty("userId", id(u));
            reward.addProperty("lawyerId", lawyerId);
            reward.addProperty("releaseId", releaseId);
            reward.addProperty("rewardWord", f.get("payWord", ""));
            reward.addProperty("rewardAmount", Wallet.yuan(Wallet.fen(amount)));
            reward.addProperty("paid", false);
            reward.addProperty("createTime", System.currentTimeMillis());
            s.table("RewardRecord").insert(reward);
            return Reply.ok("保存成功", null);
        });
    }

    // ---- what lawyers do (the server's Java API; tests stand for the lawyers' program) ----

    /** The lawyer answers a free consult (answerContent); returns the answer's id. */
    public static int answer(StandInServer s, int releaseId, int lawyerId, String answerContent) {
        synchronized (s) {
            JsonObject answer = newAnswer(s, releaseId, lawyerId, 1);
            answer.addProperty("answerContent", answerContent);
            return id(answer);
        }
    }

    /** The lawyer answers a professional consult: legal analysis, the law that applies, what to do. */
    public static int answerProfessional(StandInServer s, int releaseId, int lawyerId, String lawAnalyze, String lawReg,
                                         String actionSuggest) {
        synchronized (s) {
            JsonObject answer = newAnswer(s, releaseId, lawyerId, 2);
            answer.addProperty("lawAnalyze", lawAnalyze);
            answer.addProperty("lawReg", lawReg);
            answer.addProperty("actionSuggest", actionSuggest);
            return id(answer);
        }
    }

    /** The answering lawyer replies under the answer to the asker; returns the reply's id. */
    public static int lawyerReply(StandInServer s, int answerId, String text) {
        synchronized (s) {
            JsonObject answer = s.table("Answer").get(answerId);
            JsonObject release = s.table("Release").get(integer(answer, "releaseId", 0));
            return id(discuss(s, answer, 1, integer(answer, "lawyerId", 0), 0, integer(release, "userId", 0), text));
        }
    }

    private static JsonObject newAnswer(StandInServer s, int releaseId, int lawyerId, int tag) {
        JsonObject release = s.table("Release").get(releaseId);
        if (release == null || integer(release, "tag", 0) != tag) throw new IllegalArgumentException("no such consult");
        if (s.table("Lawyer").get(lawyerId) == null) throw new IllegalArgumentException("no such lawyer");
        int status = integer(release, "status", -1);
        // free: open while 1 / 2; professional: once paid, while 2 / 3; the first answer makes it wait for adoption
        if (tag == 1 ? status != 1 && status != 2 : status != 2 && status != 3) {
            throw new IllegalStateException("consult " + releaseId + " takes no answers in status " + status);
        }
        if (status == (tag == 1 ? 1 : 2)) release.addProperty("status", status + 1);
        JsonObject answer = new JsonObject();
        answer.addProperty("releaseId", releaseId);
        answer.addProperty("lawyerId", lawyerId);
        answer.addProperty("isAccept", "0");
        answer.addProperty("createTime", System.currentTimeMillis());
        return s.table("Answer").insert(answer);
    }

    // ---- helpers ----

    private static JsonObject newConsult(StandInServer s, JsonObject user, Form f, int tag) {
        int type = f.integer("type", 0);
        if (type < 1 || type > TYPE_NAMES.length) throw new Fail("请选择类别");
        String intro = f.get("intro");
        if (intro == null || intro.trim().isEmpty()) throw new Fail("请输入问题描述");
        JsonObject release = new JsonObject();
        release.addProperty("userId", id(user));
        release.addProperty("tag", tag);
        release.addProperty("type", type);
        release.addProperty("intro", intro);
        release.addProperty("attitude", f.get("attitude", ""));
        release.addProperty("aim", f.get("aim", ""));
        release.addProperty("amount", 0);
        release.addProperty("readCount", 0);
        long now = System.currentTimeMillis();
        release.addProperty("createTime", now);
        s.table("Release").insert(release);
        release.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now))
                + String.format("%05d", id(release)));
        return release;
    }

    /** update/releaseInfo.do on a consult: only while it may still be changed, with a category and a description. */
    static void checkEdit(Form f, JsonObject release) {
        if (integer(release, "status", -1) != (integer(release, "tag", 0) == 1 ? 1 : 2)) {
            throw new Fail("当前咨询不能修改");
        }
        int type = f.integer("type", integer(release, "type", 0));
        if (type < 1 || type > TYPE_NAMES.length) throw new Fail("请选择类别");
        if (f.has("intro") && f.get("intro").trim().isEmpty()) throw new Fail("请输入问题描述");
    }

    private static Object info(StandInServer s, Form f) {
        JsonObject release = consult(s, f);
        release.addProperty("readCount", integer(release, "readCount", 0) + 1);
        return Orders.row(s, release);
    }

    /** The consult named by releaseId, or fails. */
    private static JsonObject consult(StandInServer s, Form f) {
        JsonObject release = s.table("Release").get(f.integer("releaseId"));
        if (release == null || (integer(release, "tag", 0) != 1 && integer(release, "tag", 0) != 2)) {
            throw new Fail("咨询不存在");
        }
        return release;
    }

    private static JsonObject answer(StandInServer s, Form f) {
        JsonObject answer = s.table("Answer").get(f.integer("answerId"));
        if (answer == null) throw new Fail("解答不存在");
        return answer;
    }

    /**
     * A page of the public consults matching the query. status 97 / 0: all public ones; the squares' filters
     * 2 rewarding (professional, open), 3 consulting and 5 in service (open), 6 done (adopted), 7 evaluated (none:
     * consults are not evaluated). sort 0 newest, 1 / 2 read count down / up, 3 / 4 comments, 5 / 6 answers.
     */
    private static Reply square(StandInServer s, Form f, Predicate<JsonObject> query, int status) {
        int type = f.integer("type", 0);
        List<JsonObject> rows = s.table("Release").where(r -> isPublic(r) && query.test(r)
                && (type == 0 || integer(r, "type", 0) == type) && phase(r, status));
        rows.replaceAll(r -> Orders.row(s, r));
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject r) -> lng(r, "createTime", 0)).reversed();
        int sort = f.integer("sort", 0);
        String counter = sort == 1 || sort == 2 ? "readCount" : sort == 3 || sort == 4 ? "commentCount" : "answerCount";
        Comparator<JsonObject> byCount = Comparator.comparingInt((JsonObject r) -> integer(r, counter, 0));
        rows.sort(sort >= 1 && sort <= 6 ? (sort % 2 == 1 ? byCount.reversed() : byCount).thenComparing(newest) : newest);
        return Reply.page(rows, f);
    }

    private static boolean isPublic(JsonObject release) {
        int tag = integer(release, "tag", 0);
        int status = integer(release, "status", -1);
        return tag == 1 ? PUBLIC_FREE.contains(status) : tag == 2 && PUBLIC_BEST.contains(status);
    }

    private static boolean phase(JsonObject release, int status) {
        boolean adopted = integer(release, "status", -1) == (integer(release, "tag", 0) == 1 ? 4 : 5);
        switch (status) {
            case 0: case 97: return true;
            case 2: return integer(release, "tag", 0) == 2 && !adopted;
            case 3: case 5: return !adopted;
            case 6: return adopted;
            default: return false;
        }
    }

    private static boolean contains(String text, String key) {
        return text != null && text.contains(key);
    }

    static String typeName(int type) {
        return type >= 1 && type <= TYPE_NAMES.length ? TYPE_NAMES[type - 1] : null;
    }

    /** The counters and the first answer's preview a consult row carries. */
    static void addCounts(StandInServer s, JsonObject row, JsonObject release) {
        int releaseId = id(release);
        List<JsonObject> answers = s.table("Answer").where(a -> integer(a, "releaseId", 0) == releaseId);
        row.addProperty("answerCount", answers.size());
        row.addProperty("supportCount", s.table("Support").where(r -> integer(r, "releaseId", 0) == releaseId).size());
        row.addProperty("collectCount", s.table("Collect").where(r -> integer(r, "releaseId", 0) == releaseId).size());
        row.addProperty("commentCount", s.table("Comment").where(r -> integer(r, "releaseId", 0) == releaseId).size());
        if (!answers.isEmpty()) {
            row.addProperty("releaseAnswerContent", str(answers.get(0), "answerContent"));
            row.addProperty("lawAnalyzeAnswerContent", str(answers.get(0), "lawAnalyze"));
        }
    }

    /** An answer as the app's Letter reads it. */
    private static JsonObject answerRow(StandInServer s, JsonObject answer) {
        JsonObject row = answer.deepCopy();
        int answerId = id(answer);
        int lawyerId = integer(answer, "lawyerId", 0);
        row.addProperty("id", String.valueOf(answerId));
        JsonObject lawyer = s.table("Lawyer").get(lawyerId);
        if (lawyer != null) {
            row.addProperty("lawyerName", str(lawyer, "realName"));
            row.addProperty("lawyerLogo", str(lawyer, "lawyerLogo"));
            row.addProperty("lawyerCity", str(lawyer, "city"));
            row.addProperty("lawyerLevel", str(lawyer, "lawyerLevel"));
            row.addProperty("lawyerOffice", str(lawyer, "lawyerOffice"));
            row.addProperty("appraiseRate", str(lawyer, "appraiseRate"));
        }
        List<JsonObject> byLawyer = s.table("Answer").where(a -> integer(a, "lawyerId", 0) == lawyerId);
        row.addProperty("lawyerServerCount", String.valueOf(byLawyer.size()));
        row.addProperty("acceptCount", byLawyer.stream().filter(a -> "1".equals(str(a, "isAccept"))).count());
        row.addProperty("attentionCount", String.valueOf(s.table("CareLawyer")
                .where(c -> integer(c, "lawyerId", 0) == lawyerId).size()));
        row.addProperty("discussCount", s.table("AnswerDiscuss").where(d -> integer(d, "answerId", 0) == answerId).size());
        row.addProperty("praiseCount", s.table("AnswerPraise").where(p -> integer(p, "answerId", 0) == answerId).size());
        JsonObject release = s.table("Release").get(integer(answer, "releaseId", 0));
        JsonObject user = release == null ? null : s.table("User").get(integer(release, "userId", 0));
        if (user != null) {
            row.addProperty("userName", str(user, "name"));
            row.addProperty("userLogo", str(user, "logo"));
            row.addProperty("userCity", str(user, "city"));
        }
        return row;
    }

    private static JsonObject discuss(StandInServer s, JsonObject answer, int senderType, int senderId, int receiverType,
                                      int receiverId, String content) {
        JsonObject discuss = new JsonObject();
        discuss.addProperty("answerId", id(answer));
        discuss.addProperty("senderUserType", String.valueOf(senderType));
        discuss.addProperty("senderId", senderId);
        discuss.addProperty("receiverUserType", String.valueOf(receiverType));
        discuss.addProperty("receiverId", receiverId);
        discuss.addProperty("senderContent", content);
        discuss.addProperty("createTime", System.currentTimeMillis());
        return s.table("AnswerDiscuss").insert(discuss);
    }

    /** A follow-up as the app's AnswerBean.DataBean reads it: names and logos of sender and receiver. */
    private static JsonObject discussRow(StandInServer s, JsonObject discuss) {
        JsonObject row = discuss.deepCopy();
        JsonObject sender = party(s, str(discuss, "senderUserType"), integer(discuss, "senderId", 0));
        JsonObject receiver = party(s, str(discuss, "receiverUserType"), integer(discuss, "receiverId", 0));
        row.addProperty("senderName", sender == null ? null : str(sender, "realName") != null ? str(sender, "realName") : str(sender, "name"));
        row.addProperty("senderLogo", sender == null ? null : str(sender, "lawyerLogo") != null ? str(sender, "lawyerLogo") : str(sender, "logo"));
        row.addProperty("receiverName", receiver == null ? null : str(receiver, "realName") != null ? str(receiver, "realName") : str(receiver, "name"));
        return row;
    }

    /** userType "1" a lawyer, else a user. */
    private static JsonObject party(StandInServer s, String userType, int id) {
        return s.table("1".equals(userType) ? "Lawyer" : "User").get(id);
    }

    private static JsonObject praise(StandInServer s, JsonObject user, JsonObject answer) {
        return s.table("AnswerPraise").first(p -> integer(p, "answerId", 0) == id(answer) && integer(p, "userId", 0) == id(user));
    }

    private static JsonObject mark(StandInServer s, String entity, JsonObject user, JsonObject release) {
        return s.table(entity).first(r -> integer(r, "releaseId", 0) == id(release) && integer(r, "userId", 0) == id(user));
    }

    private static void addMark(StandInServer s, String entity, JsonObject user, JsonObject release) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", id(user));
        row.addProperty("releaseId", id(release));
        row.addProperty("createTime", System.currentTimeMillis());
        s.table(entity).insert(row);
    }
}
