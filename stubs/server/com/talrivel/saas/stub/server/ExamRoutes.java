/*
 * Backend stand-in paths of the exam area (not part of the app): exam subjects and the user's
 * choice, the exam tab's totals and chart, past papers (list with filters, detail with ranking,
 * start with the face and real-name checks), knowledge-point practice, custom papers, exam plans,
 * homework, in-class exercises of lessons, and for every exam record: its questions page by page,
 * the answer card, single answers, hand-in with scoring, self-marking, report, redo, history,
 * collections, the mistake book, notes and error reports. Seed keys: "examSubjects",
 * "examPoints", "examQuestions" (type 1 single, 2 multiple, 3 judge, 4 fill-in, 5 written answer,
 * 6 material with "subs"; "answer" holds the option keys or the blanks, "special" the model answer),
 * "examPapers" (price, answerTime, faceCheck, teacherMarking, maxTimes), "examPlans", "homework";
 * lessons' exercises are the "questionIds" of the course area's "catalogs". Paid papers open only
 * when "purchases" (userId -> [{type EXAM, id}], filled by the order paths) holds them; a paper
 * with faceCheck needs a verified real name and a passed face check of the user. Objective answers
 * are scored against the keys at hand-in; written answers wait for the teacher (teacherMarking) or
 * for self-marking. Records live in "examRecords", the rest of the run's data in "examChoice",
 * "examCollects", "examErrors", "examNotes", "examCorrections", "examPlanSignups", and the face
 * checks' records (saveFaceRecord) in "examFaceRecords".
 */
package com.talrivel.saas.stub.server;

import static com.talrivel.saas.stub.server.BackendServer.byId;
import static com.talrivel.saas.stub.server.BackendServer.fail;
import static com.talrivel.saas.stub.server.BackendServer.now;
import static com.talrivel.saas.stub.server.BackendServer.ok;
import static com.talrivel.saas.stub.server.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

public class ExamRoutes {
    /** The app's refusal texts (util.Constant). */
    public static final String EXAM_NO_BUY = "您还没有购买该试卷", EXAM_BUY_AGAIN = "考试次数已用完，请重新购买",
            EXAM_NO_LOGIN = "请先登录后再考试";
    static final String LOGOUT = "登录已失效，请重新登录";
    static final String[] TEMPLATES = {"", "单选题", "多选题", "判断题", "填空题", "问答题", "材料题"};
    /** Questions per page of a record. */
    static final int PAGE = 5;
    static final int ROWS = 10;

    public static void register(BackendServer s) {
        JsonObject d = s.data;
        for (String k : new String[]{"examRecords", "examCollects", "examErrors", "examCorrections", "examPlanSignups", "examFaceRecords"}) {
            if (!d.has(k)) d.add(k, new JsonArray());
        }
        for (String k : new String[]{"examChoice", "examNotes", "purchases"}) {
            if (!d.has(k)) d.add(k, new JsonObject());
        }
        if (!d.has("examSeq")) d.addProperty("examSeq", 1000);

        // ---- subjects and the exam tab ----
        s.on("api/exam/selectExamSubject", r -> ok(d.get("examSubjects")));
        s.on("api/exam/saveExamSelectSubject", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            String id = r.get("subjectIds", "").split(",")[0].trim();
            if (subjectPath(d, id) == null) return fail("请选择专业科目");
            d.getAsJsonObject("examChoice").addProperty(str(u, "id"), id);
            return ok("保存成功", null);
        });
        s.on("api/exam/getUserLastSelectSubject", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            JsonObject[] path = u == null ? null : subjectPath(d, choice(d, u));
            if (path == null) return fail("请选择专业科目");
            JsonObject major = obj("id", path[0].get("id"), "subjectName", path[0].get("subjectName"));
            JsonArray child = new JsonArray();
            child.add(obj("id", path[1].get("id"), "parentId", path[0].get("id"), "subjectName", path[1].get("subjectName")));
            major.add("childSubjectList", child);
            JsonArray out = new JsonArray();
            out.add(major);
            return ok(out);
        });
        s.on("api/exam/examIndexUserData", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, LOGOUT);
            List<JsonObject> done = records(d, u, x -> num(x, "status") == 2);
            int answered = 0, right = 0;
            double total = 0;
            for (JsonObject rec : done) {
                total += dbl(rec, "userScore");
                for (JsonElement e : rec.getAsJsonArray("items")) {
                    if (e.getAsJsonObject().get("answer").isJsonNull()) continue;
                    answered++;
                    if (bool(e.getAsJsonObject(), "right")) right++;
                }
            }
            JsonObject custom = last(records(d, u, x -> num(x, "type") == 4 && num(x, "status") == 1));
            int rank = 1;
            for (JsonElement other : d.getAsJsonArray("users")) {
                if (answeredCount(d, other.getAsJsonObject()) > answered) rank++;
            }
            return ok(obj("lastSelectSubjectIds", choice(d, u), "totalCount", String.valueOf(answered),
                    "examCount", String.valueOf(done.size()), "averageScore", fmt(done.isEmpty() ? 0 : total / done.size()),
                    "averagePrecision", fmt(answered == 0 ? 0 : right * 100.0 / answered), "rank", String.valueOf(rank),
                    "custom", custom == null ? "" : str(custom, "id")));
        });
        s.on("api/exam/getUserEvaluation", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, LOGOUT);
            return ok(chart(d, u, r.getInt("period", 2)));
        });

        // ---- past papers ----
        s.on("api/exam/bank/examList", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            String ids = r.get("subjectIds", ""), year = r.get("year", ""), order = r.get("order", "");
            List<JsonObject> papers = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("examPapers")) {
                JsonObject p = e.getAsJsonObject();
                if ((ids.isEmpty() || inSubjects(d, str(p, "subjectId"), ids)) && (year.isEmpty() || year.equals(str(p, "year")))) papers.add(p);
            }
            if ("1".equals(order)) papers.sort(Comparator.comparing((JsonObject p) -> str(p, "year")).thenComparing(p -> num(p, "id")).reversed());
            if ("2".equals(order)) papers.sort(Comparator.comparing((JsonObject p) -> -takers(d, p).size()));
            JsonArray list = new JsonArray();
            for (JsonObject p : page(papers, r.getInt("currentPage", 1))) {
                JsonObject unfinished = u == null ? null : last(records(d, u, x -> num(x, "type") == 1 && num(x, "examId") == num(p, "id") && num(x, "status") == 1));
                JsonObject row = obj("id", p.get("id"), "name", p.get("name"), "shareUrl", p.get("shareUrl"),
                        "maxUserScore", best(d, u, p), "price", p.get("price"));
                row.add("examBuyStatus", obj("buy", u != null && bought(d, u, p), "payType", dbl(p, "price") > 0 ? "PAY" : "FREE",
                        "recordId", unfinished == null ? 0 : num(unfinished, "id")));
                list.add(row);
            }
            Map<String, Object> m = ok(obj("hasNextPage", papers.size() > r.getInt("currentPage", 1) * ROWS, "list", list));
            m.put("sealSwitch", "OFF");
            return m;
        });
        s.on("api/exam/bank/getExamPaperDataInfo", r -> {
            JsonObject p = byId(d.getAsJsonArray("examPapers"), r.get("examPaperId", ""));
            if (p == null) return fail("试卷不存在");
            JsonObject u = AccountRoutes.user(s, r);
            List<JsonObject> qs = paperQuestions(d, p);
            double score = 0;
            int[] level = new int[4];
            for (JsonObject q : qs) {
                score += dbl(q, "score");
                level[Math.max(1, Math.min(3, num(q, "difficulty")))]++;
            }
            Map<String, Double> bestByUser = new LinkedHashMap<>();
            Map<String, JsonObject> bestRec = new LinkedHashMap<>();
            double sum = 0;
            List<JsonObject> taken = takers(d, p);
            for (JsonObject rec : taken) {
                sum += dbl(rec, "userScore");
                String uid = str(rec, "userId");
                if (!bestByUser.containsKey(uid) || bestByUser.get(uid) < dbl(rec, "userScore")) {
                    bestByUser.put(uid, dbl(rec, "userScore"));
                    bestRec.put(uid, rec);
                }
            }
            List<JsonObject> ranked = new ArrayList<>(bestRec.values());
            ranked.sort(Comparator.comparing((JsonObject x) -> -dbl(x, "userScore")).thenComparing(x -> num(x, "examTime")));
            JsonArray rank = new JsonArray();
            for (JsonObject rec : ranked.subList(0, Math.min(10, ranked.size()))) {
                JsonObject who = byId(d.getAsJsonArray("users"), str(rec, "userId"));
                rank.add(obj("nickname", who == null ? "学员" : str(who, "nickname"), "userScore", fmt(dbl(rec, "userScore")),
                        "examTime", "用时" + num(rec, "examTime") / 60 + "分" + num(rec, "examTime") % 60 + "秒"));
            }
            int n = Math.max(1, qs.size());
            JsonObject[] path = subjectPath(d, str(p, "subjectId"));
            return ok(obj("id", p.get("id"), "name", p.get("name"), "price", p.get("price"), "answerTime", p.get("answerTime"),
                    "info", p.get("info"), "subjectName", path == null ? "" : str(path[1], "subjectName"), "questionCount", qs.size(),
                    "score", fmt(score), "averageScore", fmt(taken.isEmpty() ? 0 : sum / taken.size()), "examCount", taken.size(),
                    "buy", u != null && bought(d, u, p), "shareUrl", p.get("shareUrl"), "maxUserScore", best(d, u, p),
                    "easy", level[1] * 100 / n, "medium", level[2] * 100 / n, "hard", level[3] * 100 / n, "rankList", rank));
        });
        s.on("api/train/plan/checkControlSwitch", r -> {
            JsonObject p = "EXAMPLAN".equals(r.get("type")) ? byId(d.getAsJsonArray("examPapers"), r.get("dataId", "")) : null;
            return ok(obj("controlSwitch", p != null && bool(p, "faceCheck") ? 2 : 1));
        });
        s.on("api/train/plan/saveFaceRecord", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            d.getAsJsonArray("examFaceRecords").add(obj("userId", u.get("id"), "type", r.get("type", ""), "planId", r.getInt("planId", 0),
                    "catalogId", r.get("catalogId", ""), "successful", r.getInt("successful", 0), "requestId", r.get("requestId", ""),
                    "message", r.get("message", ""), "createTime", now()));
            return ok("保存成功", null);
        });
        s.on("api/user/checkUserVerified", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            return num(u, "isVerified") == 1 ? ok("已实名认证", null) : fail("您还未实名认证");
        });
        s.on("api/exam/bank/goToExam", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, EXAM_NO_LOGIN);
            if (r.getLong("examPlanId") > 0) return startPlan(d, u, r.get("examPlanId"));
            JsonObject p = byId(d.getAsJsonArray("examPapers"), r.get("examId", ""));
            if (p == null) return fail("试卷不存在");
            String refused = paperGate(d, u, p);
            if (refused != null) return fail(refused);
            JsonObject open = last(records(d, u, x -> num(x, "type") == 1 && num(x, "examId") == num(p, "id") && num(x, "planId") == 0 && num(x, "status") == 1));
            if (open == null) open = newRecord(d, u, 1, 1, str(p, "name"), num(p, "id"), num(p, "answerTime"), paperQuestions(d, p));
            return ok(ref(open));
        });

        // ---- one record ----
        s.on("api/exam/record/startExamination", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            JsonObject rec = u == null ? null : record(d, u, r.get("examRecordId", ""));
            if (u == null) return refusal(EXAM_NO_LOGIN, null);
            if (rec == null) return fail("考试记录不存在");
            if (num(rec, "type") == 1 && num(rec, "planId") == 0 && num(rec, "status") == 1) {
                JsonObject p = byId(d.getAsJsonArray("examPapers"), str(rec, "examId"));
                if (p != null && dbl(p, "price") > 0 && !bought(d, u, p)) return refusal(EXAM_NO_BUY, rec);
            }
            JsonObject p = byId(d.getAsJsonArray("examPapers"), str(rec, "examId"));
            JsonObject e = ref(rec);
            for (String k : new String[]{"examId", "mode", "name", "answerTime", "examTime"}) e.add(k, rec.get(k));
            e.addProperty("questionCount", rec.getAsJsonArray("items").size());
            e.add("examPaper", obj("noScape", p == null ? 0 : num(p, "noScape"), "noScapeNum", p == null ? 0 : num(p, "noScapeNum"),
                    "noScapeTime", p == null ? 0 : num(p, "noScapeTime"), "noCopy", p == null ? 0 : num(p, "noCopy")));
            return ok(e);
        });
        s.on("api/exam/load/loadExamQuestionRecordList", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            JsonObject rec = u == null ? null : record(d, u, r.get("examRecordId", ""));
            if (rec == null) return fail(u == null ? EXAM_NO_LOGIN : "考试记录不存在");
            JsonArray items = rec.getAsJsonArray("items");
            int pages = Math.max(1, (items.size() + PAGE - 1) / PAGE), pageNum = r.getInt("currentPage", 1);
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * PAGE; i < Math.min(items.size(), pageNum * PAGE); i++) {
                list.add(listBean(d, u, rec, items.get(i).getAsJsonObject()));
            }
            return ok(obj("list", list, "pageNum", pageNum, "pages", pages, "total", items.size(), "hasNextPage", pageNum < pages));
        });
        s.on("api/exam/load/loadExamRecordCard", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            JsonObject rec = u == null ? null : record(d, u, r.get("examRecordId", ""));
            if (rec == null) return fail(u == null ? EXAM_NO_LOGIN : "考试记录不存在");
            JsonArray groups = new JsonArray();
            JsonObject group = null;
            int index = 0;
            for (JsonElement e : rec.getAsJsonArray("items")) {
                String name = TEMPLATES[type(question(d, e.getAsJsonObject()))];
                if (group == null || !name.equals(str(group, "templateName"))) {
                    group = obj("templateName", name, "cardList", new JsonArray());
                    groups.add(group);
                }
                group.getAsJsonArray("cardList").add(obj("orderlyIndex", ++index, "answer", !e.getAsJsonObject().get("answer").isJsonNull()));
            }
            return ok(obj("layeredCardDataList", groups));
        });
        s.on("api/exam/record/saveQuestionRecord", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            JsonObject rec = u == null ? null : record(d, u, r.get("examRecordId", ""));
            if (rec == null) return fail(u == null ? EXAM_NO_LOGIN : "考试记录不存在");
            if (num(rec, "status") != 1) return fail("该考试已交卷");
            JsonObject item = item(rec, r.get("questionRecordId", ""));
            if (item == null) return fail("试题不存在");
            JsonObject answer;
            try {
                String text = r.get("userAnswer", "");
                answer = new JsonParser().parse(text.trim().startsWith("{") ? text : URLDecoder.decode(text, "UTF-8")).getAsJsonObject();
            } catch (Exception e) {
                return fail("答案格式错误");
            }
            JsonElement old = item.get("answer");
            if (answer.has("subAnswerList") && !answer.get("subAnswerList").isJsonNull() && old.isJsonObject()
                    && old.getAsJsonObject().has("subAnswerList") && !old.getAsJsonObject().get("subAnswerList").isJsonNull()) {
                // Only the changed sub-question is sent: the others stay as they were.
                JsonArray merged = old.getAsJsonObject().getAsJsonArray("subAnswerList");
                for (JsonElement sub : answer.getAsJsonArray("subAnswerList")) {
                    for (int i = merged.size() - 1; i >= 0; i--) {
                        if (num(merged.get(i).getAsJsonObject(), "index") == num(sub.getAsJsonObject(), "index")) merged.remove(i);
                    }
                    merged.add(sub);
                }
                answer.add("subAnswerList", merged);
            }
            item.add("answer", answer);
            return ok("保存成功", null);
        });
        s.on("api/exam/record/finishExam", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            JsonObject rec = u == null ? null : record(d, u, r.get("examRecordId", ""));
            if (rec == null) return fail(u == null ? EXAM_NO_LOGIN : "考试记录不存在");
            if (num(rec, "status") != 1) return fail("该考试已交卷");
            rec.addProperty("examTime", Math.max(num(rec, "examTime"), r.getInt("examTime", 0)));
            rec.addProperty("cheat", r.getInt("cheat", 0));
            if ("1".equals(r.get("status"))) finish(d, rec);
            return ok("保存成功", obj("id", rec.get("id"), "status", rec.get("status"), "marking", rec.get("marking"), "marked", rec.get("marked")));
        });
        s.on("api/exam/record/examResult", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            JsonObject rec = u == null ? null : record(d, u, r.get("examRecordId", ""));
            if (rec == null) return fail(u == null ? EXAM_NO_LOGIN : "考试记录不存在");
            if (num(rec, "status") != 2) return fail("该考试尚未交卷");
            JsonArray cards = new JsonArray();
            JsonObject points = new JsonObject();
            double score = 0;
            for (JsonElement e : rec.getAsJsonArray("items")) {
                JsonObject q = question(d, e.getAsJsonObject());
                score += dbl(q, "score");
                cards.add(obj("questionScore", dbl(q, "score"), "userScore", dbl(e.getAsJsonObject(), "userScore")));
                JsonObject pt = byId(d.getAsJsonArray("examPoints"), str(q, "pointId"));
                if (pt != null) points.add(str(pt, "id"), pt.get("name"));
            }
            int n = rec.getAsJsonArray("items").size();
            return ok(obj("examRecord", obj("id", rec.get("id"), "name", rec.get("name"), "accuracy", n == 0 ? 0 : num(rec, "rightNum") * 100.0 / n,
                    "score", score, "userScore", rec.get("userScore"), "examTime", rec.get("examTime"), "rightNum", rec.get("rightNum"),
                    "allPointMap", points), "cardData", obj("cardDataList", cards)));
        });
        s.on("api/exam/record/examAgain", r -> again(d, AccountRoutes.user(s, r), r.get("examRecordId", ""), false));
        s.on("api/exam/record/tenFiveQuestion", r -> again(d, AccountRoutes.user(s, r), r.get("examRecordId", ""), true));
        s.on("api/exam/record/updateQuestionRecordScore", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            for (JsonObject rec : records(d, u, x -> num(x, "status") == 2 && num(x, "marked") == 1 && num(x, "marking") == 0)) {
                JsonObject item = item(rec, r.get("id", ""));
                if (item == null) continue;
                JsonObject q = question(d, item);
                int score = r.getInt("score", -1), index = r.getInt("index", 0);
                JsonObject target = r.getInt("type", 1) == 2 && index > 0 && index <= subs(q).size() ? subs(q).get(index - 1) : q;
                if (score < 0 || score > dbl(target, "score")) return fail("您输入的分值错误,请检查重新输入");
                item.getAsJsonObject("marks").addProperty(target == q ? "0" : String.valueOf(index), score);
                rescore(d, rec);
                return ok("评分成功", null);
            }
            return fail("该试题无需批阅");
        });
        s.on("api/exam/record/finishMarkExam", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            JsonObject rec = u == null ? null : record(d, u, r.get("examRecordId", ""));
            if (rec == null || num(rec, "marked") != 1 || num(rec, "marking") != 0) return fail("该考试无需批阅");
            rescore(d, rec);
            rec.addProperty("marked", 2);
            return ok("批阅完成", null);
        });
        s.on("api/exam/record/history", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            int type = r.getInt("type", 0);
            List<JsonObject> recs = records(d, u, x -> !bool(x, "preview") && (type == 0 || num(x, "type") == type));
            if (r.getInt("order", 1) == 1) Collections.reverse(recs);
            JsonArray list = new JsonArray();
            for (JsonObject rec : page(recs, r.getInt("currentPage", 1))) {
                list.add(obj("id", rec.get("id"), "type", rec.get("type"), "examName", rec.get("name"), "status", rec.get("status"),
                        "marking", rec.get("marking"), "marked", rec.get("marked"), "questionCount", rec.getAsJsonArray("items").size(),
                        "createTime", rec.get("createTime"), "userScore", fmt(dbl(rec, "userScore")), "checked", false,
                        "examPaper", obj("showAnswer", 0, "showAnswerTime", "")));
            }
            return ok(obj("hasNextPage", recs.size() > r.getInt("currentPage", 1) * ROWS, "list", list));
        });

        // ---- practice made by the server ----
        s.on("api/exam/lore/lorePoint", r -> {
            String ids = r.get("subjectIds", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("examPoints")) {
                JsonObject pt = e.getAsJsonObject();
                if (!inSubjects(d, str(pt, "subjectId"), ids)) continue;
                out.add(obj("id", pt.get("id"), "name", pt.get("name"), "questionCount", questions(d, q -> num(q, "pointId") == num(pt, "id")).size()));
            }
            return ok(out);
        });
        s.on("api/exam/lore/pointExam", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, EXAM_NO_LOGIN);
            JsonObject pt = byId(d.getAsJsonArray("examPoints"), r.get("pointId", ""));
            if (pt == null) return fail("考点不存在");
            Set<Long> done = "true".equals(r.get("filtration")) ? answeredQuestions(d, u) : Collections.emptySet();
            List<JsonObject> qs = limit(questions(d, q -> num(q, "pointId") == num(pt, "id") && !done.contains(q.get("id").getAsLong())), r.get("number", "3"));
            if (qs.isEmpty()) return fail("暂无可练习的试题");
            int mode = r.getInt("mode", 2);
            return ok(ref(newRecord(d, u, 2, mode, str(pt, "name"), 0, mode == 1 ? qs.size() : 0, qs)));
        });
        s.on("api/custom/exam/queryQType", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            String subject = choice(d, u);
            if (subject.isEmpty()) return fail("需选择专业科目");
            JsonArray out = new JsonArray();
            for (int t = 1; t < TEMPLATES.length; t++) {
                int type = t;
                out.add(obj("templateId", t, "templateName", TEMPLATES[t], "questionCount",
                        String.valueOf(questions(d, q -> type(q) == type && inSubjects(d, str(q, "subjectId"), subject)).size())));
            }
            return ok(out);
        });
        s.on("api/custom/exam/createCustomExamRecord", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, EXAM_NO_LOGIN);
            JsonObject c;
            try {
                c = new JsonParser().parse(r.get("custom", "")).getAsJsonObject().getAsJsonObject("compose");
            } catch (Exception e) {
                return fail("组卷规则错误");
            }
            String subject = str(c, "subjectIds").isEmpty() ? choice(d, u) : str(c, "subjectIds");
            String source = str(c, "source");
            Set<Long> wrong = bookQuestions(d, u, "examErrors"), done = answeredQuestions(d, u);
            List<JsonObject> pool = questions(d, q -> inSubjects(d, str(q, "subjectId"), subject)
                    && (!"1".equals(source) || wrong.contains(q.get("id").getAsLong())) && (!"2".equals(source) || !done.contains(q.get("id").getAsLong())));
            if (bool(c, "random")) Collections.shuffle(pool, new Random(pool.size() * 31L + num(u, "id")));
            List<JsonObject> qs = new ArrayList<>();
            if ("1".equals(str(c, "value"))) {
                for (JsonElement t : c.getAsJsonArray("type")) {
                    int type = num(t.getAsJsonObject(), "typeId"), want = num(t.getAsJsonObject(), "number");
                    for (JsonObject q : pool) if (type(q) == type && want-- > 0) qs.add(q);
                }
            } else {
                qs.addAll(pool.subList(0, Math.min(pool.size(), num(c, "number"))));
            }
            if (qs.isEmpty()) return fail("符合条件的试题不足，请调整组卷条件");
            String name = str(c, "name").isEmpty() ? "自由组卷" : str(c, "name");
            return ok(ref(newRecord(d, u, 4, 1, name, 0, Math.max(1, num(c, "time")), qs)));
        });

        // ---- mistake and collection books ----
        s.on("api/error/exam/getUserExamBaseCount", r -> book(s, r, "examErrors", false));
        s.on("api/error/exam/getErrorQuestionRecordList", r -> book(s, r, "examErrors", true));
        s.on("api/exam/collect/userCollectDetail", r -> book(s, r, "examCollects", false));
        s.on("api/exam/collect/getCollectExamQuestion", r -> book(s, r, "examCollects", true));
        s.on("api/error/exam/createExamErrorRecord", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, EXAM_NO_LOGIN);
            String subjects = r.get("subjectIds", ""), mode = r.get("mode", "1");
            List<JsonObject> rows = userRows(d, "examErrors", u, row -> subjects.isEmpty() || inSubjects(d, str(question(d, row), "subjectId"), subjects));
            if ("2".equals(mode)) Collections.shuffle(rows, new Random(rows.size() * 17L + num(u, "id")));
            if ("3".equals(mode)) rows.sort(Comparator.comparing((JsonObject x) -> -num(x, "errorNum")));
            if (rows.isEmpty()) return fail("暂无错题，继续保持");
            return ok(ref(newRecord(d, u, 3, 2, "错题练习", 0, 0, questionsOf(d, rows))));
        });
        s.on("api/error/exam/createExamErrorRecordByType", r -> bookExam(s, r, "examErrors"));
        s.on("api/exam/collect/createExamCollectRecordByType", r -> bookExam(s, r, "examCollects"));
        s.on("api/error/exam/findQuestionPreviewId", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            JsonObject q = byId(d.getAsJsonArray("examQuestions"), r.get("questionId", ""));
            if (q == null) return fail("试题不存在");
            JsonObject row = firstRow(d, u, "examErrors", q);
            if (row == null) row = firstRow(d, u, "examCollects", q);
            JsonObject rec = newRecord(d, u, row == null ? 3 : num(row, "type"), 2, "试题解析", 0, 0, Collections.singletonList(q));
            JsonObject item = rec.getAsJsonArray("items").get(0).getAsJsonObject();
            JsonObject answered = lastAnswer(d, u, q);
            if (answered != null) item.add("answer", answered.get("answer").deepCopy());
            rec.addProperty("preview", true);
            rec.addProperty("status", 2);
            rec.addProperty("marked", 2);
            rescore(d, rec);
            return ok(ref(rec));
        });
        s.on("api/exam/collect/saveExamQuestionCollect", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            JsonObject q = byId(d.getAsJsonArray("examQuestions"), r.get("questionId", ""));
            if (q == null) return fail("试题不存在");
            JsonObject row = firstRow(d, u, "examCollects", q);
            if (row != null) {
                d.getAsJsonArray("examCollects").remove(row);
                return ok(false);
            }
            d.getAsJsonArray("examCollects").add(obj("userId", u.get("id"), "questionId", q.get("id"), "type", Math.max(1, r.getInt("type", 1)), "createTime", now()));
            return ok(true);
        });
        s.on("api/question/note/saveQuestionNote", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            String note = r.get("note", "").trim();
            if (note.isEmpty()) return fail("请输入笔记内容");
            for (JsonObject rec : records(d, u, x -> true)) {
                JsonObject item = item(rec, r.get("examQuestionRecordId", ""));
                if (item == null) continue;
                d.getAsJsonObject("examNotes").add(str(u, "id") + "#" + str(item, "questionId"), obj("note", note, "updateTime", now()));
                return ok("保存成功", null);
            }
            return fail("试题不存在");
        });
        s.on("api/exam/record/saveExamQuestionCorrect", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            if (byId(d.getAsJsonArray("examQuestions"), r.get("questionId", "")) == null) return fail("试题不存在");
            if (r.get("content", "").trim().isEmpty()) return fail("请描述试题的错误");
            d.getAsJsonArray("examCorrections").add(obj("userId", u.get("id"), "questionId", r.get("questionId"),
                    "content", r.get("content").trim(), "images", r.get("images", ""), "createTime", now()));
            return ok("提交成功", null);
        });

        // ---- plans ----
        s.on("api/exam/getPaperCenterList", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            String name = r.get("name", "");
            List<JsonObject> plans = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("examPlans")) {
                if (str(e.getAsJsonObject(), "name").contains(name)) plans.add(e.getAsJsonObject());
            }
            JsonArray list = new JsonArray();
            for (JsonObject pl : page(plans, r.getInt("currentPage", 1))) {
                JsonObject open = last(records(d, u, x -> num(x, "planId") == num(pl, "id") && num(x, "status") == 1));
                JsonObject done = last(records(d, u, x -> num(x, "planId") == num(pl, "id") && num(x, "status") == 2));
                list.add(obj("id", pl.get("id"), "name", pl.get("name"), "startTime", pl.get("startTime"), "endTime", pl.get("endTime"),
                        "state", planState(pl), "respond", signedUp(d, u, pl), "recordId", open == null ? 0 : num(open, "id"),
                        "userScore", done == null ? "" : fmt(dbl(done, "userScore"))));
            }
            return ok(obj("hasNextPage", plans.size() > r.getInt("currentPage", 1) * ROWS, "list", list));
        });
        s.on("api/exam/addAnswerExamPlan", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            JsonObject pl = byId(d.getAsJsonArray("examPlans"), r.get("examPlanId", ""));
            if (pl == null) return fail("考试安排不存在");
            if (planState(pl) == 2) return fail("考试已结束");
            if (signedUp(d, u, pl)) return fail("您已报名该考试");
            d.getAsJsonArray("examPlanSignups").add(obj("userId", u.get("id"), "planId", pl.get("id")));
            return ok("报名成功", null);
        });
        s.on("api/exam/bank/findExamPlanTopPaper", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, EXAM_NO_LOGIN);
            JsonObject open = last(records(d, u, x -> num(x, "planId") == r.getLong("examPlanId") && num(x, "status") == 1));
            return open == null ? fail("没有未完成的考试") : ok(ref(open));
        });

        // ---- in-class exercises of lessons ----
        s.on("api/play/exercises/listInClassExercise", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return refusal(EXAM_NO_LOGIN, null);
            JsonObject lesson = byId(d.getAsJsonArray("catalogs"), r.get("catalogId", ""));
            if (lesson == null || str(lesson, "questionIds").isEmpty()) return fail("该小节还没有随堂练习");
            List<JsonObject> qs = new ArrayList<>();
            for (String id : str(lesson, "questionIds").split(",")) {
                JsonObject q = byId(d.getAsJsonArray("examQuestions"), id.trim());
                if (q != null) qs.add(q);
            }
            JsonObject open = last(records(d, u, x -> num(x, "type") == 5 && num(x, "catalogId") == num(lesson, "id") && num(x, "status") == 1));
            if (open == null) {
                open = newRecord(d, u, 5, 2, str(lesson, "catalogName"), 0, 0, qs);
                open.add("catalogId", lesson.get("id"));
                open.add("courseId", lesson.get("courseId"));
            }
            JsonObject e = ref(open);
            for (String k : new String[]{"mode", "name", "answerTime", "examTime"}) e.add(k, open.get(k));
            e.addProperty("questionCount", qs.size());
            return ok(e);
        });
        s.on("api/play/exercises/saveExercises", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            JsonObject rec = u == null ? null : record(d, u, r.get("examRecordId", ""));
            if (rec == null || num(rec, "type") != 5) return fail(u == null ? EXAM_NO_LOGIN : "考试记录不存在");
            if (num(rec, "status") == 1) finish(d, rec);
            double total = 0;
            for (JsonElement e : rec.getAsJsonArray("items")) total += dbl(question(d, e.getAsJsonObject()), "score");
            int percent = total == 0 ? 0 : (int) Math.round(dbl(rec, "userScore") * 100 / total);
            boolean adopt = percent >= 60;
            if (d.has("courseExerciseRecords")) {
                JsonArray log = d.getAsJsonArray("courseExerciseRecords");
                log.add(obj("id", BackendServer.nextId(log), "courseId", rec.get("courseId"), "catalogId", rec.get("catalogId"),
                        "userId", u.get("id"), "maxUserProp", percent, "pass", adopt, "createTime", now()));
            }
            Map<String, Object> m = ok("提交成功", null);
            m.put("adopt", adopt);
            m.put("scorePercent", "60");
            m.put("userPercent", String.valueOf(percent));
            return m;
        });

        // ---- homework ----
        s.on("api/user/operation/operationIndex", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            int finished = 0;
            for (JsonElement e : d.getAsJsonArray("homework")) {
                if (homeworkDone(d, u, e.getAsJsonObject())) finished++;
            }
            return ok(obj("finishCount", String.valueOf(finished), "taskCount", String.valueOf(d.getAsJsonArray("homework").size())));
        });
        s.on("api/user/operation/ajax/operationIndex", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            String status = r.get("status", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("homework")) {
                JsonObject h = e.getAsJsonObject();
                int state = homeworkDone(d, u, h) ? 2 : 1;
                if (!status.isEmpty() && !status.equals(String.valueOf(state))) continue;
                JsonArray classes = new JsonArray();
                for (JsonElement c : h.getAsJsonArray("classes")) classes.add(obj("name", c));
                rows.add(obj("id", h.get("id"), "examId", h.get("id"), "name", h.get("name"), "status", state, "classesList", classes,
                        "examPaper", homeworkPaper(d, h)));
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : page(rows, r.getInt("currentPage", 1))) list.add(row);
            return ok(obj("hasNextPage", rows.size() > r.getInt("currentPage", 1) * ROWS, "list", list));
        });
        s.on("api/user/operation/operationInfo", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            JsonObject h = byId(d.getAsJsonArray("homework"), r.get("taskId", ""));
            if (h == null) return fail("作业不存在");
            JsonObject rec = last(records(d, u, x -> num(x, "taskId") == num(h, "id")));
            if (rec == null) {
                JsonObject p = byId(d.getAsJsonArray("examPapers"), str(h, "paperId"));
                rec = newRecord(d, u, 6, 2, str(h, "name"), num(p, "id"), num(h, "answerTime"), paperQuestions(d, p));
                rec.add("taskId", h.get("id"));
            }
            return ok(obj("examRecord", obj("id", rec.get("id"), "type", rec.get("type"), "name", rec.get("name"), "status", rec.get("status"),
                    "answerTime", rec.get("answerTime"), "questionCount", rec.getAsJsonArray("items").size(), "examTime", rec.get("examTime"),
                    "userScore", fmt(dbl(rec, "userScore")), "examPaper", homeworkPaper(d, h))));
        });
        s.on("api/user/operation/ajax/examRecord", r -> {
            List<JsonObject> done = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("examRecords")) {
                JsonObject rec = e.getAsJsonObject();
                if (num(rec, "taskId") == r.getLong("examId") && num(rec, "status") == 2) done.add(rec);
            }
            JsonArray list = new JsonArray();
            for (JsonObject rec : page(done, r.getInt("currentPage", 1))) {
                JsonObject who = byId(d.getAsJsonArray("users"), str(rec, "userId"));
                list.add(obj("id", rec.get("id"), "name", rec.get("name"), "status", num(rec, "marked") == 2 ? 2 : 1,
                        "user", obj("nickname", who == null ? "学员" : str(who, "nickname"), "avatar", who == null ? "" : str(who, "avatar")),
                        "examTime", rec.get("examTime"), "updateTime", rec.get("finishTime"), "userScore", fmt(dbl(rec, "userScore"))));
            }
            return ok(obj("hasNextPage", done.size() > r.getInt("currentPage", 1) * ROWS, "list", list));
        });
        s.on("api/user/operation/operationResult", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            JsonObject rec = last(records(d, u, x -> num(x, "taskId") == r.getLong("taskId") && num(x, "status") == 2));
            if (rec == null) return fail("作业尚未提交");
            JsonArray cards = new JsonArray();
            double total = 0;
            int index = 0;
            for (JsonElement e : rec.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject q = question(d, item);
                total += dbl(q, "score");
                int state = bool(item, "right") ? 1 : bool(item, "pending") ? 0 : dbl(item, "userScore") > 0 ? 2 : 3;
                cards.add(obj("orderlyIndex", String.valueOf(++index), "scoreState", state));
            }
            return ok(obj("examRecord", obj("id", rec.get("id"), "type", rec.get("type"), "userScore", fmt(dbl(rec, "userScore"))),
                    "score", fmt(total), "cardMap", obj("cardDataList", cards)));
        });
    }

    // ---- starting records ----

    /** Why the user may not take the paper now, or null. */
    static String paperGate(JsonObject d, JsonObject u, JsonObject p) {
        if (dbl(p, "price") > 0 && !bought(d, u, p)) return EXAM_NO_BUY;
        int max = num(p, "maxTimes");
        if (max > 0 && records(d, u, x -> num(x, "type") == 1 && num(x, "examId") == num(p, "id") && num(x, "status") == 2).size() >= max) {
            return EXAM_BUY_AGAIN;
        }
        if (bool(p, "faceCheck") && (num(u, "isVerified") != 1 || num(u, "faceAuthIsabalible") != 1)) {
            return "该试卷需要先完成实名认证和人脸核验";
        }
        return null;
    }

    private static Object startPlan(JsonObject d, JsonObject u, String planId) {
        JsonObject pl = byId(d.getAsJsonArray("examPlans"), planId);
        if (pl == null) return fail("考试安排不存在");
        if (!signedUp(d, u, pl)) return fail("请先报名该考试");
        if (planState(pl) != 1) return fail(planState(pl) == 0 ? "考试尚未开始" : "考试已结束");
        List<JsonObject> mine = records(d, u, x -> num(x, "planId") == num(pl, "id"));
        JsonObject open = last(mine);
        if (open != null && num(open, "status") == 2) return fail("您已参加过该考试");
        if (open == null) {
            JsonObject p = byId(d.getAsJsonArray("examPapers"), str(pl, "paperId"));
            open = newRecord(d, u, 1, 1, str(pl, "name"), num(p, "id"), num(p, "answerTime"), paperQuestions(d, p));
            open.add("planId", pl.get("id"));
        }
        return ok(ref(open));
    }

    private static Object again(JsonObject d, JsonObject u, String recordId, boolean wrongOnly) {
        JsonObject rec = u == null ? null : record(d, u, recordId);
        if (rec == null) return fail(u == null ? EXAM_NO_LOGIN : "考试记录不存在");
        if (num(rec, "type") == 1 && num(rec, "planId") > 0) return fail("考试安排只能参加一次");
        JsonObject p = num(rec, "type") == 1 ? byId(d.getAsJsonArray("examPapers"), str(rec, "examId")) : null;
        String refused = p == null ? null : paperGate(d, u, p);
        if (refused != null) return fail(refused);
        List<JsonObject> qs = new ArrayList<>();
        for (JsonElement e : rec.getAsJsonArray("items")) {
            if (!wrongOnly || !bool(e.getAsJsonObject(), "right")) qs.add(question(d, e.getAsJsonObject()));
        }
        if (qs.isEmpty()) return fail("没有答错的试题");
        return ok(ref(newRecord(d, u, wrongOnly ? 3 : num(rec, "type"), num(rec, "mode"), wrongOnly ? "错题练习" : str(rec, "name"),
                num(rec, "examId"), num(rec, "answerTime"), qs)));
    }

    private static Object bookExam(BackendServer s, BackendServer.Req r, String key) {
        JsonObject d = s.data, u = AccountRoutes.user(s, r);
        if (u == null) return fail(BackendServer.NOT_LOGGED_IN, EXAM_NO_LOGIN);
        int type = r.getInt("type", 0);
        String subjects = r.get("subjectIds", "");
        List<JsonObject> rows = userRows(d, key, u, row -> (type == 0 || num(row, "type") == type)
                && (subjects.isEmpty() || inSubjects(d, str(question(d, row), "subjectId"), subjects)));
        List<JsonObject> qs = limit(questionsOf(d, rows), r.get("number", "3"));
        if (qs.isEmpty()) return fail("examErrors".equals(key) ? "暂无错题" : "暂无收藏的试题");
        int mode = r.getInt("mode", 2);
        JsonObject rec = newRecord(d, u, 3, mode, "examErrors".equals(key) ? "错题练习" : "收藏练习", 0, mode == 1 ? qs.size() : 0, qs);
        return ok(ref(rec));
    }

    public static JsonObject newRecord(JsonObject d, JsonObject u, int type, int mode, String name, long examId, int answerTime, List<JsonObject> qs) {
        JsonArray records = d.getAsJsonArray("examRecords");
        JsonObject rec = obj("id", BackendServer.nextId(records), "userId", u.get("id"), "type", type, "mode", mode, "name", name,
                "examId", examId, "planId", 0, "answerTime", answerTime, "examTime", 0, "status", 1, "marking", 0, "marked", 0,
                "userScore", 0, "rightNum", 0, "createTime", now());
        List<JsonObject> sorted = new ArrayList<>(qs);
        sorted.sort(Comparator.comparing(ExamRoutes::type));
        JsonArray items = new JsonArray();
        for (JsonObject q : sorted) {
            int seq = d.get("examSeq").getAsInt() + 1;
            d.addProperty("examSeq", seq);
            items.add(obj("id", seq, "questionId", q.get("id"), "answer", JsonNull.INSTANCE, "userScore", 0, "right", false,
                    "pending", false, "marks", new JsonObject()));
        }
        rec.add("items", items);
        records.add(rec);
        return rec;
    }

    /** {id, type}: what the start requests answer (CreateCustomExamEntity). */
    static JsonObject ref(JsonObject rec) {
        return obj("id", rec.get("id"), "type", rec.get("type"));
    }

    /** A refused start of an exam record, with the paper to buy when there is one. */
    static Map<String, Object> refusal(String message, JsonObject rec) {
        Map<String, Object> m = fail(message);
        if (rec != null) m.put("entity", obj("id", rec.get("id"), "type", rec.get("type"), "examId", rec.get("examId")));
        return m;
    }

    // ---- scoring ----

    /** Hands the record in: scores every answer and sends written answers to marking. */
    public static void finish(JsonObject d, JsonObject rec) {
        rec.addProperty("status", 2);
        rec.addProperty("finishTime", now());
        boolean waits = rescore(d, rec);
        JsonObject p = byId(d.getAsJsonArray("examPapers"), str(rec, "examId"));
        boolean teacher = waits && (p != null && bool(p, "teacherMarking") || num(rec, "type") == 6);
        rec.addProperty("marking", teacher ? 1 : 0);
        rec.addProperty("marked", waits ? 1 : 2);
        JsonObject u = byId(d.getAsJsonArray("users"), str(rec, "userId"));
        for (JsonElement e : rec.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (u == null || item.get("answer").isJsonNull() || bool(item, "right") || bool(item, "pending")) continue;
            JsonObject q = question(d, item), row = firstRow(d, u, "examErrors", q);
            if (row == null) {
                row = obj("userId", u.get("id"), "questionId", q.get("id"), "type", rec.get("type"), "errorNum", 0);
                d.getAsJsonArray("examErrors").add(row);
            }
            row.addProperty("errorNum", num(row, "errorNum") + 1);
            row.addProperty("createTime", now());
            row.add("answer", item.get("answer").deepCopy());
        }
    }

    /** Scores every item from its answer, the keys and the marks given so far; true when a written answer still waits. */
    static boolean rescore(JsonObject d, JsonObject rec) {
        double total = 0;
        int right = 0;
        boolean waits = false;
        for (JsonElement e : rec.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject(), q = question(d, item), marks = item.getAsJsonObject("marks");
            JsonObject answer = item.get("answer").isJsonObject() ? item.getAsJsonObject("answer") : null;
            double score = 0;
            boolean ok = answer != null, pending = false;
            List<JsonObject> subs = subs(q);
            for (int i = 0; i < subs.size(); i++) {
                JsonObject sub = subs.get(i), subAnswer = subAnswer(answer, q, i + 1);
                String mark = subs.size() == 1 && sub == q ? "0" : String.valueOf(i + 1);
                double[] got = judge(sub, subAnswer, marks.has(mark) ? marks.get(mark).getAsDouble() : -1);
                score += got[0];
                ok &= got[1] == 1;
                pending |= got[2] == 1;
            }
            item.addProperty("userScore", score);
            item.addProperty("right", ok && !pending);
            item.addProperty("pending", pending);
            total += score;
            if (ok && !pending) right++;
            waits |= pending;
        }
        rec.addProperty("userScore", Math.round(total * 10) / 10.0);
        rec.addProperty("rightNum", right);
        return waits;
    }

    /** [score, right, waits for marking] of one (sub-)question; mark is a given score or -1. */
    static double[] judge(JsonObject q, JsonObject answer, double mark) {
        int type = type(q);
        double full = dbl(q, "score");
        List<String> key = strings(q, "answer");
        if (type == 5) {
            String text = answer == null ? "" : firstNonEmpty(answer, "specialAnswer", "userSpecialAnswer");
            if (text.trim().isEmpty()) return new double[]{0, 0, 0};
            return mark >= 0 ? new double[]{mark, mark >= full ? 1 : 0, 0} : new double[]{0, 0, 1};
        }
        if (answer == null) return new double[]{0, 0, 0};
        if (type == 4) {
            List<String> blanks = strings(answer, "answerBlankList");
            int hit = 0;
            for (int i = 0; i < key.size(); i++) {
                if (i < blanks.size() && blanks.get(i) != null && blanks.get(i).trim().equals(key.get(i).trim())) hit++;
            }
            double score = key.isEmpty() ? 0 : Math.round(full * hit / key.size() * 10) / 10.0;
            return new double[]{score, hit == key.size() ? 1 : 0, 0};
        }
        List<String> picked = strings(answer, "answerOptList");
        boolean right = new HashSet<>(picked).equals(new HashSet<>(key)) && picked.size() == key.size() && !key.isEmpty();
        return new double[]{right ? full : 0, right ? 1 : 0, 0};
    }

    /** The part of an item's answer for sub-question index (1-based); the whole answer for a plain question. */
    static JsonObject subAnswer(JsonObject answer, JsonObject q, int index) {
        if (answer == null || type(q) != 6) return answer;
        if (!answer.has("subAnswerList") || answer.get("subAnswerList").isJsonNull()) return null;
        for (JsonElement e : answer.getAsJsonArray("subAnswerList")) {
            if (num(e.getAsJsonObject(), "index") == index) return e.getAsJsonObject();
        }
        return null;
    }

    /** The sub-questions of a material question, or the question itself. */
    static List<JsonObject> subs(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        if (type(q) == 6 && q.has("subs")) {
            for (JsonElement e : q.getAsJsonArray("subs")) out.add(e.getAsJsonObject());
        } else {
            out.add(q);
        }
        return out;
    }

    // ---- the question as the app reads it (ExamQuestionEntity.EntityBean.ListBean) ----

    static JsonObject listBean(JsonObject d, JsonObject u, JsonObject rec, JsonObject item) {
        JsonObject q = question(d, item), answer = item.get("answer").isJsonObject() ? item.getAsJsonObject("answer") : null;
        int t = type(q);
        JsonElement note = d.getAsJsonObject("examNotes").get(str(u, "id") + "#" + str(q, "id"));
        JsonObject content = content(q, null, false);
        content.addProperty("haveSubTrunk", t == 6);
        JsonArray subTrunks = new JsonArray();
        if (t == 6) {
            List<JsonObject> subs = subs(q);
            for (int i = 0; i < subs.size(); i++) {
                JsonObject sub = content(subs.get(i), subAnswer(answer, q, i + 1), true);
                sub.addProperty("score", num(subs.get(i), "score"));
                subTrunks.add(sub);
            }
        }
        content.add("subTrunkList", subTrunks);
        JsonObject user = userAnswer(q, answer, t == 6 ? 2 : 1, dbl(item, "userScore"), bool(item, "right"));
        JsonArray subAnswers = new JsonArray();
        if (t == 6) {
            for (JsonElement e : subTrunks) subAnswers.add(e.getAsJsonObject().get("userAnswerJson"));
        }
        user.add("subAnswerList", subAnswers);
        return obj("id", item.get("id"), "status", answer == null ? 0 : 1, "examRecordId", rec.get("id"), "useType", 1, "type", rec.get("type"),
                "examId", rec.get("examId"), "userId", rec.get("userId"), "templateId", t, "templateRecordId", t, "questionId", q.get("id"),
                "special", t == 5 ? 1 : 0, "marked", rec.get("marked"), "questionScore", fmt(dbl(q, "score")), "templateName", TEMPLATES[t],
                "userScore", fmt(dbl(item, "userScore")), "userAnswerJson", user, "questionAnswerJson", keys(q),
                "examQuestionNote", note == null ? JsonNull.INSTANCE : note, "collect", firstRow(d, u, "examCollects", q) != null,
                "examQuestion", obj("id", q.get("id"), "templateId", t, "templateRecordId", t, "difficulty", q.get("difficulty"),
                        "score", fmt(dbl(q, "score")), "subjectIds", str(q, "subjectId"), "loresetPointIds", str(q, "pointId"),
                        "templateContent", content));
    }

    /** templateContent of a question; for a sub-question (sub) also the keys and the user's answer. */
    static JsonObject content(JsonObject q, JsonObject subAnswer, boolean sub) {
        int t = type(q);
        JsonArray options = new JsonArray(), values = new JsonArray();
        if (q.has("options")) {
            for (Map.Entry<String, JsonElement> o : q.getAsJsonObject("options").entrySet()) {
                options.add(obj("key", o.getKey(), "value", o.getValue()));
                values.add(o.getValue());
            }
        }
        // A fill-in question has no options: the page offers one blank per blank of its answer.
        if (t == 4 && values.size() == 0) {
            for (int i = 0; i < strings(q, "answer").size(); i++) values.add("");
        }
        JsonObject c = obj("type", t, "trunk", q.get("trunk"), "optionContextList", options, "optionList", values,
                "optionNum", String.valueOf(options.size()), "score", fmt(dbl(q, "score")), "analyzeContext", str(q, "analyze"),
                "analyze", true, "mediaType", "", "mediaUrl", "", "playUrl", "", "mediaType_analyze", "", "mediaUrl_analyze", "",
                "trunkImgList", new JsonArray(), "analyzeImgList", new JsonArray(),
                "single", t == 1, "multi", t == 2, "judge", t == 3, "blank", t == 4, "special", t == 5);
        for (Map.Entry<String, JsonElement> k : keys(q).entrySet()) {
            if (!k.getKey().startsWith("type")) c.add(k.getKey(), k.getValue());
        }
        if (sub) {
            double[] got = judge(q, subAnswer, -1);
            c.add("questionAnswerJson", keys(q));
            c.add("userAnswerJson", userAnswer(q, subAnswer, 1, got[0], got[1] == 1));
        }
        return c;
    }

    /** The keys of a question (QuestionAnswerJsonBean). */
    static JsonObject keys(JsonObject q) {
        int t = type(q);
        JsonArray key = q.has("answer") ? q.getAsJsonArray("answer") : new JsonArray();
        return obj("type", t == 6 ? 2 : 1, "typeValue", t, "answerOptList", t == 4 ? new JsonArray() : key,
                "answerBlankList", t == 4 ? key : new JsonArray(), "specialAnswer", str(q, "special"), "specialImgList", new JsonArray(),
                "userScore", fmt(dbl(q, "score")));
    }

    /** The user's answer as UserAnswerJsonBean: the lists, the per-blank check, score and rightness. */
    static JsonObject userAnswer(JsonObject q, JsonObject answer, int kind, double score, boolean right) {
        List<String> blanks = answer == null ? new ArrayList<>() : strings(answer, "answerBlankList");
        JsonArray map = new JsonArray();
        List<String> key = strings(q, "answer");
        if (type(q) == 4) {
            for (int i = 0; i < key.size(); i++) {
                String mine = i < blanks.size() && blanks.get(i) != null ? blanks.get(i) : "";
                map.add(obj("answer", key.get(i), "userAnswer", mine, "status", mine.trim().equals(key.get(i).trim())));
            }
        }
        List<String> picked = answer == null ? new ArrayList<>() : strings(answer, "answerOptList");
        // The analysis of a single or judge question reads the first pick even when none was made.
        if (picked.isEmpty() && (type(q) == 1 || type(q) == 3)) picked.add("");
        JsonObject u = obj("type", kind, "typeValue", type(q), "userScore", fmt(score), "optAnswer", right, "sanswer", right,
                "answerOptList", toArray(picked),
                "answerBlankList", toArray(blanks), "blankAnswerMapList", map, "comment", "", "mediaUrl_comment", "", "mediaType_comment", "");
        String special = answer == null ? "" : firstNonEmpty(answer, "specialAnswer", "userSpecialAnswer");
        u.addProperty("specialAnswer", special);
        u.addProperty("userSpecialAnswer", special);
        return u;
    }

    // ---- books ----

    private static Object book(BackendServer s, BackendServer.Req r, String key, boolean paged) {
        JsonObject d = s.data, u = AccountRoutes.user(s, r);
        if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
        int type = paged ? r.getInt("type", 0) : 0;
        List<JsonObject> rows = userRows(d, key, u, row -> type == 0 || num(row, "type") == type);
        rows.sort(Comparator.comparing((JsonObject x) -> str(x, "createTime")));
        if (r.getInt("orderType", 1) == 2) Collections.reverse(rows);
        int pageNo = r.getInt("currentPage", 1);
        JsonArray list = new JsonArray();
        for (JsonObject row : paged ? page(rows, pageNo) : rows) {
            JsonObject q = question(d, row);
            list.add(obj("type", row.get("type"), "errorNum", num(row, "errorNum"), "createTime", row.get("createTime"),
                    "examQuestion", obj("id", q.get("id"), "templateContent", content(q, null, false))));
        }
        return ok(obj("hasNextPage", paged && rows.size() > pageNo * ROWS, "examList", list));
    }

    static List<JsonObject> userRows(JsonObject d, String key, JsonObject u, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(key)) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "userId").equals(str(u, "id")) && keep.test(row)) out.add(row);
        }
        return out;
    }

    static JsonObject firstRow(JsonObject d, JsonObject u, String key, JsonObject q) {
        List<JsonObject> rows = userRows(d, key, u, row -> num(row, "questionId") == num(q, "id"));
        return rows.isEmpty() ? null : rows.get(0);
    }

    static Set<Long> bookQuestions(JsonObject d, JsonObject u, String key) {
        Set<Long> out = new HashSet<>();
        for (JsonObject row : userRows(d, key, u, row -> true)) out.add(row.get("questionId").getAsLong());
        return out;
    }

    static List<JsonObject> questionsOf(JsonObject d, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(question(d, row));
        return out;
    }

    /** The user's last answered item of the question (with its answer), or null. */
    static JsonObject lastAnswer(JsonObject d, JsonObject u, JsonObject q) {
        JsonObject found = null;
        for (JsonObject rec : records(d, u, x -> num(x, "status") == 2 && !bool(x, "preview"))) {
            for (JsonElement e : rec.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (num(item, "questionId") == num(q, "id") && !item.get("answer").isJsonNull()) found = item;
            }
        }
        return found;
    }

    // ---- lookups ----

    static List<JsonObject> records(JsonObject d, JsonObject u, Predicate<JsonObject> keep) {
        return u == null ? new ArrayList<>() : userRows(d, "examRecords", u, keep);
    }

    static JsonObject record(JsonObject d, JsonObject u, String id) {
        List<JsonObject> found = records(d, u, x -> str(x, "id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    static JsonObject item(JsonObject rec, String id) {
        for (JsonElement e : rec.getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject question(JsonObject d, JsonObject row) {
        return byId(d.getAsJsonArray("examQuestions"), str(row, "questionId"));
    }

    static List<JsonObject> questions(JsonObject d, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("examQuestions")) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<JsonObject> paperQuestions(JsonObject d, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        if (p == null) return out;
        for (JsonElement id : p.getAsJsonArray("questions")) {
            JsonObject q = byId(d.getAsJsonArray("examQuestions"), id.getAsString());
            if (q != null) out.add(q);
        }
        return out;
    }

    /** number "1" 30 questions, "2" 60, else all. */
    static List<JsonObject> limit(List<JsonObject> qs, String number) {
        int max = "1".equals(number) ? 30 : "2".equals(number) ? 60 : qs.size();
        return new ArrayList<>(qs.subList(0, Math.min(max, qs.size())));
    }

    static Set<Long> answeredQuestions(JsonObject d, JsonObject u) {
        Set<Long> out = new HashSet<>();
        for (JsonObject rec : records(d, u, x -> !bool(x, "preview"))) {
            for (JsonElement e : rec.getAsJsonArray("items")) {
                if (!e.getAsJsonObject().get("answer").isJsonNull()) out.add(e.getAsJsonObject().get("questionId").getAsLong());
            }
        }
        return out;
    }

    static int answeredCount(JsonObject d, JsonObject u) {
        int n = 0;
        for (JsonObject rec : records(d, u, x -> num(x, "status") == 2)) {
            for (JsonElement e : rec.getAsJsonArray("items")) if (!e.getAsJsonObject().get("answer").isJsonNull()) n++;
        }
        return n;
    }

    static boolean bought(JsonObject d, JsonObject u, JsonObject p) {
        return BackendServer.purchased(d, str(u, "id"), "EXAM", str(p, "id"));
    }

    /** Finished records of the paper by anyone (plans and homework excluded). */
    static List<JsonObject> takers(JsonObject d, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("examRecords")) {
            JsonObject rec = e.getAsJsonObject();
            if (num(rec, "type") == 1 && num(rec, "examId") == num(p, "id") && num(rec, "status") == 2) out.add(rec);
        }
        return out;
    }

    static String best(JsonObject d, JsonObject u, JsonObject p) {
        double best = -1;
        for (JsonObject rec : records(d, u, x -> num(x, "type") == 1 && num(x, "examId") == num(p, "id") && num(x, "status") == 2)) {
            best = Math.max(best, dbl(rec, "userScore"));
        }
        return best < 0 ? "" : fmt(best);
    }

    static String choice(JsonObject d, JsonObject u) {
        JsonElement c = d.getAsJsonObject("examChoice").get(str(u, "id"));
        return c == null ? "" : c.getAsString();
    }

    /** [major, subject] of an exam subject id (a major without subjects stands for both), or null. */
    static JsonObject[] subjectPath(JsonObject d, String id) {
        for (JsonElement m : d.getAsJsonArray("examSubjects")) {
            JsonObject major = m.getAsJsonObject();
            JsonArray children = major.getAsJsonArray("childSubjectList");
            if (str(major, "id").equals(id) && children.size() == 0) return new JsonObject[]{major, major};
            for (JsonElement c : children) {
                if (str(c.getAsJsonObject(), "id").equals(id)) return new JsonObject[]{major, c.getAsJsonObject()};
            }
        }
        return null;
    }

    /** Whether subject id lies in the comma list ids, directly or through its major. */
    static boolean inSubjects(JsonObject d, String id, String ids) {
        JsonObject[] path = subjectPath(d, id);
        for (String want : ids.split(",")) {
            want = want.trim();
            if (want.equals(id) || path != null && want.equals(str(path[0], "id"))) return true;
        }
        return false;
    }

    static int planState(JsonObject pl) {
        String now = now();
        return now.compareTo(str(pl, "startTime")) < 0 ? 0 : now.compareTo(str(pl, "endTime")) > 0 ? 2 : 1;
    }

    static boolean signedUp(JsonObject d, JsonObject u, JsonObject pl) {
        for (JsonElement e : d.getAsJsonArray("examPlanSignups")) {
            if (str(e.getAsJsonObject(), "userId").equals(str(u, "id")) && num(e.getAsJsonObject(), "planId") == num(pl, "id")) return true;
        }
        return false;
    }

    static boolean homeworkDone(JsonObject d, JsonObject u, JsonObject h) {
        return !records(d, u, x -> num(x, "taskId") == num(h, "id") && num(x, "status") == 2).isEmpty();
    }

    /** examNum: handed in so far, useCount: students, endTime: deadline. */
    static JsonObject homeworkPaper(JsonObject d, JsonObject h) {
        int done = 0;
        for (JsonElement e : d.getAsJsonArray("examRecords")) {
            if (num(e.getAsJsonObject(), "taskId") == num(h, "id") && num(e.getAsJsonObject(), "status") == 2) done++;
        }
        return obj("examNum", done, "useCount", d.getAsJsonArray("users").size(), "endTime", h.get("endTime"));
    }

    /** Answered questions and accuracy per day (period 1, 7 days), week (2, 7 weeks) or month (3, 6 months). */
    static JsonObject chart(JsonObject d, JsonObject u, int period) {
        int n = period == 3 ? 6 : 7, field = period == 1 ? Calendar.DAY_OF_YEAR : period == 2 ? Calendar.WEEK_OF_YEAR : Calendar.MONTH;
        SimpleDateFormat key = new SimpleDateFormat(period == 3 ? "yyyy-MM" : "yyyy-MM-dd");
        JsonArray tags = new JsonArray(), counts = new JsonArray(), accuracy = new JsonArray();
        for (int i = n - 1; i >= 0; i--) {
            Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
            from.add(field, -i - 1);
            to.add(field, -i);
            String a = stamp(from.getTime()), b = stamp(to.getTime());
            int answered = 0, right = 0;
            for (JsonObject rec : records(d, u, x -> num(x, "status") == 2 && !bool(x, "preview"))) {
                String at = str(rec, "finishTime");
                if (at.compareTo(a) <= 0 || at.compareTo(b) > 0) continue;
                for (JsonElement e : rec.getAsJsonArray("items")) {
                    if (e.getAsJsonObject().get("answer").isJsonNull()) continue;
                    answered++;
                    if (bool(e.getAsJsonObject(), "right")) right++;
                }
            }
            tags.add(key.format(to.getTime()));
            counts.add(String.valueOf(answered));
            accuracy.add(fmt(answered == 0 ? 0 : right * 100.0 / answered));
        }
        return obj("xTagList", tags, "count", counts, "accuracy", accuracy);
    }

    // ---- small helpers ----

    static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, (page - 1) * ROWS);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + ROWS));
    }

    static JsonObject last(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static int type(JsonObject q) {
        return q == null ? 1 : Math.max(1, Math.min(6, num(q, "type")));
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) out.add(e.isJsonNull() ? null : e.getAsString());
        }
        return out;
    }

    static JsonArray toArray(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static String firstNonEmpty(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!str(o, k).isEmpty()) return str(o, k);
        }
        return "";
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 10) / 10.0);
    }

    static String stamp(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? 0 : (int) e.getAsDouble();
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
