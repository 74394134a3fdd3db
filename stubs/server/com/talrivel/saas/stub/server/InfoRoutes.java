/*
 * Backend stand-in paths of the home, article, teacher, feedback, check-in and message areas (not
 * part of the app): the home banner, notices and subjects, courses and free open classes (with
 * bookings) and the last played course; article types, pages and details (each read counted);
 * teachers with their questions and ratings; course ratings (buyers only) and app feedback; the
 * daily check-in (one per user and day, with a month calendar and the total); system messages,
 * delivered per user from the seed's "affiches" into "receives" rows whose read and deleted state
 * stays for the run, with the unread count; the MY tab's layout ("userCenter") and points name
 * ("integralAlias"). Courses come from "courses", questions from "questions", played lessons from
 * "playRecords" (latest updateTime) and purchases from "purchases" (other areas' keys, read as far
 * as present).
 */
package com.talrivel.saas.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talrivel.saas.stub.server.BackendServer.array;
import static com.talrivel.saas.stub.server.BackendServer.byId;
import static com.talrivel.saas.stub.server.BackendServer.fail;
import static com.talrivel.saas.stub.server.BackendServer.NOT_LOGGED_IN;
import static com.talrivel.saas.stub.server.BackendServer.now;
import static com.talrivel.saas.stub.server.BackendServer.ok;
import static com.talrivel.saas.stub.server.BackendServer.page;
import static com.talrivel.saas.stub.server.BackendServer.purchased;
import static com.talrivel.saas.stub.server.BackendServer.str;

public class InfoRoutes {
    /** Points given for one day's check-in. */
    private static final int SIGN_IN_SCORE = 5;

    public static void register(BackendServer s) {
        JsonObject d = s.data;
        for (String k : new String[]{"receives", "teacherComments", "courseComments", "feedbacks"}) {
            if (!d.has(k)) d.add(k, new JsonArray());
        }
        for (String k : new String[]{"signIns", "openBespeaks"}) {
            if (!d.has(k)) d.add(k, new JsonObject());
        }
        // ---- home ----
        s.on("api/advert/advertList", r -> ok(array(d, "banners")));
        s.on("api/index/indexDataOne", r -> {
            JsonArray notices = new JsonArray(), subjects = new JsonArray();
            for (JsonObject a : latestArticles(d, 0)) {
                if (notices.size() < 5) notices.add(pick(a, "id", "title"));
            }
            for (JsonElement e : array(d, "subjects")) subjects.add(pick(e.getAsJsonObject(), "id", "subjectName"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("noticeList", notices);
            m.put("subjectList", subjects);
            return ok(m);
        });
        s.on("api/index/indexDataTwo", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : array(d, "courses")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "status").matches("2|3|OFF")) continue;
                JsonObject v = pick(c, "id", "courseName", "realPrice", "buyCount");
                v.addProperty("courseTypeKey", str(c, "courseTypeKey").isEmpty() ? "COURSE" : str(c, "courseTypeKey"));
                v.addProperty("imageUrl", image(c));
                list.add(v);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("courseList", list);
            return ok(m);
        });
        s.on("api/index/queryOpenCourseList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : array(d, "openCourses")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("bespeak", contains(d.getAsJsonObject("openBespeaks").getAsJsonArray(str(v, "id")), r.get("userId", "")));
                list.add(v);
            }
            return ok(list);
        });
        s.on("api/openCourse/bespeakOpen", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            if (byId(array(d, "openCourses"), r.get("openId", "")) == null) return fail("公开课不存在");
            JsonObject all = d.getAsJsonObject("openBespeaks");
            if (!all.has(r.get("openId"))) all.add(r.get("openId"), new JsonArray());
            JsonArray users = all.getAsJsonArray(r.get("openId"));
            if (contains(users, str(u, "id"))) return fail("您已预约该公开课");
            users.add(str(u, "id"));
            return ok("预约成功，开课前会提醒您", null);
        });
        s.on("api/play/record/getUserLastPlayCourseRecord", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonObject last = null;
            for (JsonElement e : array(d, "playRecords")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "userId").equals(str(u, "id")) && (last == null || str(p, "updateTime").compareTo(str(last, "updateTime")) >= 0)) last = p;
            }
            JsonObject course = last == null ? null : byId(array(d, "courses"), str(last, "courseId"));
            if (course == null) return fail("暂无播放记录");
            JsonObject v = pick(last, "courseId", "catalogId", "catalogName");
            v.addProperty("courseName", str(course, "courseName"));
            v.addProperty("courseTypeKey", str(course, "courseTypeKey").isEmpty() ? "COURSE" : str(course, "courseTypeKey"));
            return ok(v);
        });
        // ---- user centre (MY tab): the tenant's layout and its name for points ----
        s.on("api/center/findUserCenterIndex", r -> ok(d.get("userCenter")));
        s.on("api/index/getIntegralAlias", r -> ok(d.get("integralAlias")));
        // ---- articles ----
        s.on("api/article/findArticleTypeList", r -> ok(array(d, "articleTypes")));
        s.on("api/article/findArticleList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : latestArticles(d, r.getInt("typeId", 0))) rows.add(pick(a, "id", "title", "imageUrl", "createTime", "clickNum"));
            return ok(page(rows, r.getInt("currentPage", 1)));
        });
        s.on("api/article/findArticleInfo", r -> {
            JsonObject a = byId(array(d, "articles"), r.get("articleId", ""));
            if (a == null) return fail("资讯不存在");
            a.addProperty("clickNum", a.get("clickNum").getAsInt() + 1);
            JsonObject v = pick(a, "title", "content", "shareSummary");
            v.addProperty("readNum", str(a, "clickNum"));
            v.addProperty("shareUrl", "{server}/h5/article/" + str(a, "id"));
            v.addProperty("shareImageUrl", str(a, "imageUrl"));
            JsonArray recommend = new JsonArray();
            for (JsonObject o : latestArticles(d, a.get("typeId").getAsInt())) {
                if (recommend.size() < 3 && !str(o, "id").equals(str(a, "id"))) recommend.add(pick(o, "id", "title", "imageUrl", "createTime", "clickNum"));
            }
            v.add("recommendList", recommend);
            return ok(v);
        });
        // ---- teachers ----
        s.on("api/teacher/getTeacherList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : array(d, "teachers")) rows.add(teacherView(d, e.getAsJsonObject()));
            return ok(page(rows, r.getInt("currentPage", 1)));
        });
        s.on("api/teacher/getTeacherInfo", r -> {
            JsonObject t = byId(array(d, "teachers"), r.get("teacherId", ""));
            return t == null ? fail("讲师不存在") : ok(teacherView(d, t));
        });
        s.on("api/qa/getQuestionListByTeacherId", r -> {
            if (byId(array(d, "teachers"), r.get("teacherId", "")) == null) return fail("讲师不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : questions(d, r.get("teacherId"))) {
                // Others see public questions that are free or paid for; the asker sees all of theirs.
                boolean paid = q.has("price") && q.get("price").getAsDouble() > 0;
                if (!str(q, "userId").equals(r.get("userId", "")) && (str(q, "privacy").equals("1")
                        || paid && !purchased(d, str(q, "userId"), "QUESTION", str(q, "id")))) continue;
                JsonObject v = pick(q, "id", "createTime");
                v.addProperty("context", q.has("context") ? str(q, "context") : str(q, "content"));
                v.addProperty("replyCount", q.has("replyCount") ? q.get("replyCount").getAsInt() : q.has("replies") ? q.getAsJsonArray("replies").size() : 0);
                JsonObject asker = byId(array(d, "users"), str(q, "userId")), userMap = new JsonObject();
                userMap.addProperty("nickname", asker == null ? "学员" : str(asker, "nickname"));
                v.add("userMap", userMap);
                rows.add(v);
            }
            Map<String, Object> m = page(rows, r.getInt("currentPage", 1));
            m.put("total", rows.size());
            return ok(m);
        });
        s.on("api/teacher/checkTeacherCommentBefore", r -> {
            if (AccountRoutes.user(s, r) == null) return fail(NOT_LOGGED_IN, "请先登录");
            return byId(array(d, "teachers"), r.get("teacherId", "")) == null ? fail("讲师不存在") : ok("可以评价", null);
        });
        s.on("api/teacher/TeacherEvaluation/saveOrUpdate", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            if (byId(array(d, "teachers"), r.get("teacherId", "")) == null) return fail("讲师不存在");
            if (r.get("comment", "").trim().isEmpty()) return fail("请输入要说的话");
            int teach = r.getInt("teach", 0);
            if (teach < 1 || teach > 5) return fail("请选择评分");
            JsonObject c = null;
            for (JsonElement e : d.getAsJsonArray("teacherComments")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "userId").equals(str(u, "id")) && str(o, "teacherId").equals(r.get("teacherId"))) c = o;
            }
            if (c == null) {
                c = new JsonObject();
                c.addProperty("id", BackendServer.nextId(d.getAsJsonArray("teacherComments")));
                c.addProperty("teacherId", r.getLong("teacherId"));
                c.addProperty("userId", u.get("id").getAsLong());
                d.getAsJsonArray("teacherComments").add(c);
            }
            c.addProperty("teach", teach);
            c.addProperty("comment", r.get("comment").trim());
            c.addProperty("createTime", now());
            return ok("评价成功", null);
        });
        // ---- feedback ----
        s.on("api/comment/saveComment", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            if (byId(array(d, "courses"), r.get("courseId", "")) == null) return fail("课程不存在");
            if (!bought(d, u, r.get("courseId")) && !bought(d, u, r.get("buyCourseId", ""))) return fail("购买课程后才能评价");
            JsonObject c = new JsonObject();
            c.addProperty("id", BackendServer.nextId(d.getAsJsonArray("courseComments")));
            c.addProperty("userId", u.get("id").getAsLong());
            for (String k : new String[]{"courseId", "buyCourseId", "catalogId", "quality", "teach", "feel"}) {
                int v = r.getInt(k, 0);
                if (!k.endsWith("Id") && (v < 1 || v > 5)) return fail("请为课程评分");
                c.addProperty(k, v);
            }
            c.addProperty("comment", r.get("comment", ""));
            c.addProperty("createTime", now());
            d.getAsJsonArray("courseComments").add(c);
            return ok("评价成功", null);
        });
        s.on("api/op/saveUpdateFeedBack", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            if (r.get("context", "").trim().isEmpty()) return fail("请输入反馈意见");
            JsonObject f = new JsonObject();
            f.addProperty("id", BackendServer.nextId(d.getAsJsonArray("feedbacks")));
            f.addProperty("userId", u.get("id").getAsLong());
            f.addProperty("context", r.get("context").trim());
            f.addProperty("contact", r.get("feedBackEmail", ""));
            f.addProperty("imageUrls", r.get("imageUrls", ""));
            f.addProperty("createTime", now());
            d.getAsJsonArray("feedbacks").add(f);
            return ok("提交成功，感谢您的反馈", null);
        });
        // ---- check-in ----
        s.on("api/user/processingCheckIn", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            return signIns(d, u).contains(today()) ? ok("今日已签到", null) : fail("今日未签到");
        });
        s.on("api/user/querySignInList", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            String month = String.format("%04d-%02d-", r.getInt("year", 0), r.getInt("month", 0));
            JsonArray list = new JsonArray();
            for (String day : signIns(d, u)) {
                if (day.startsWith(month)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("signDate", day + " 00:00:00");
                    list.add(o);
                }
            }
            return ok(list);
        });
        s.on("api/user/totalSignInNum", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            return u == null ? fail(NOT_LOGGED_IN, "请先登录") : ok(signIns(d, u).size());
        });
        s.on("api/user/saveSignIn", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            List<String> days = signIns(d, u);
            if (days.contains(today())) return fail("今天已经签到过了");
            d.getAsJsonObject("signIns").getAsJsonArray(str(u, "id")).add(today());
            days.add(today());
            int run = 0;
            Calendar c = Calendar.getInstance();
            while (days.contains(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()))) {
                run++;
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("score", SIGN_IN_SCORE);
            m.put("day", run);
            return ok("签到成功", m);
        });
        // ---- system messages ----
        s.on("api/op/queryUserAfficheList", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            String key = r.get("context", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rec : receives(d, u)) {
                JsonObject a = byId(array(d, "affiches"), str(rec, "afficheId"));
                if (a == null || !str(a, "content").contains(key)) continue;
                JsonObject v = pick(a, "content", "createTime");
                v.add("id", rec.get("id"));
                v.add("status", rec.get("status"));
                rows.add(v);
            }
            rows.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
            if ("asc".equals(r.get("order"))) java.util.Collections.reverse(rows);
            return ok(page(rows, r.getInt("currentPage", 1)));
        });
        s.on("api/op/countReceiveAffiche", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            int unread = 0;
            for (JsonObject rec : receives(d, u)) unread += rec.get("status").getAsInt() == 0 ? 1 : 0;
            return ok(unread);
        });
        s.on("api/op/updateReceiveStatus", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            List<JsonObject> recs = byIds(d, r.get("id", ""));
            for (JsonObject rec : recs) {
                if (!str(rec, "userId").equals(str(u, "id"))) return fail("消息不存在");
            }
            if (recs.isEmpty()) return fail("请选择消息");
            for (JsonObject rec : recs) rec.addProperty("status", 1);
            return ok("已标为已读", null);
        });
        s.on("api/op/deleteReceive", r -> {
            List<JsonObject> recs = byIds(d, r.get("id", ""));
            if (recs.isEmpty()) return fail("请选择消息");
            for (JsonObject rec : recs) rec.addProperty("deleted", true);
            return ok("删除成功", null);
        });
    }

    /** The user's message rows (not deleted); seed messages not yet delivered to the user are added first. */
    private static List<JsonObject> receives(JsonObject d, JsonObject u) {
        JsonArray all = d.getAsJsonArray("receives");
        List<String> have = new ArrayList<>();
        for (JsonElement e : all) {
            if (str(e.getAsJsonObject(), "userId").equals(str(u, "id"))) have.add(str(e.getAsJsonObject(), "afficheId"));
        }
        for (JsonElement e : array(d, "affiches")) {
            if (have.contains(str(e.getAsJsonObject(), "id"))) continue;
            JsonObject rec = new JsonObject();
            rec.addProperty("id", BackendServer.nextId(all));
            rec.addProperty("userId", u.get("id").getAsLong());
            rec.add("afficheId", e.getAsJsonObject().get("id"));
            rec.addProperty("status", 0);
            rec.addProperty("deleted", false);
            all.add(rec);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject rec = e.getAsJsonObject();
            if (str(rec, "userId").equals(str(u, "id")) && !rec.get("deleted").getAsBoolean()) out.add(rec);
        }
        return out;
    }

    /** Undeleted message rows named by comma-joined ids. */
    private static List<JsonObject> byIds(JsonObject d, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Arrays.asList(ids.split(","))) {
            JsonObject rec = byId(d.getAsJsonArray("receives"), id);
            if (rec != null && !rec.get("deleted").getAsBoolean()) out.add(rec);
        }
        return out;
    }

    /** The user's check-in days ("yyyy-MM-dd"), a live copy of the stored list. */
    private static List<String> signIns(JsonObject d, JsonObject u) {
        JsonObject all = d.getAsJsonObject("signIns");
        if (!all.has(str(u, "id"))) all.add(str(u, "id"), new JsonArray());
        List<String> days = new ArrayList<>();
        for (JsonElement e : all.getAsJsonArray(str(u, "id"))) days.add(e.getAsString());
        return days;
    }

    /** Articles of a type (0: all), newest first. */
    private static List<JsonObject> latestArticles(JsonObject d, int typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(d, "articles")) {
            if (typeId == 0 || e.getAsJsonObject().get("typeId").getAsInt() == typeId) out.add(e.getAsJsonObject());
        }
        out.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
        return out;
    }

    private static JsonObject teacherView(JsonObject d, JsonObject t) {
        JsonObject v = pick(t, "id", "teacherName", "depict", "userNum", "questionFee", "isQuestion");
        v.addProperty("questionNum", questions(d, str(t, "id")).size());
        JsonObject urls = new JsonObject(), map = new JsonObject();
        urls.addProperty("large", image(t));
        map.add("mobileUrlMap", urls);
        v.add("imageMap", map);
        return v;
    }

    private static List<JsonObject> questions(JsonObject d, String teacherId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(d, "questions")) {
            if (str(e.getAsJsonObject(), "teacherId").equals(teacherId)) out.add(e.getAsJsonObject());
        }
        out.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
        return out;
    }

    private static boolean bought(JsonObject d, JsonObject u, String courseId) {
        return purchased(d, str(u, "id"), "COURSE", courseId);
    }

    /** A picture address: imageUrl, or imageMap.mobileUrlMap.large. */
    private static String image(JsonObject o) {
        if (o.has("imageUrl")) return str(o, "imageUrl");
        JsonElement m = o.get("imageMap");
        if (m != null && m.isJsonObject() && m.getAsJsonObject().has("mobileUrlMap")) {
            return str(m.getAsJsonObject().getAsJsonObject("mobileUrlMap"), "large");
        }
        return "";
    }

    /** A copy with only the given fields that o has. */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject v = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) v.add(k, o.get(k));
        }
        return v;
    }

    private static boolean contains(JsonArray a, String v) {
        if (a == null) return false;
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) return true;
        }
        return false;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
