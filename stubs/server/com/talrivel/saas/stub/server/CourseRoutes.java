/*
 * Backend stand-in paths of the course area (not part of the app): course, live and small-class
 * lists (filters and paging), course and live details with the user's buy state, catalogs with
 * progress, the play check of a lesson and its play data, favourites, lesson notes, course Q&A,
 * comments, practice records, survey forms, linked classes (the community's "classes" of the
 * course, or named by its "classIds"), the study centre, play records and
 * the activation of bought packages. Seed keys: "courses" (COURSE, PACKAGE with packageCourseIds,
 * LIVE, SMALL), "catalogs" (flat: a chapter has parentId 0, a lesson names its chapter and its
 * material, "audition" marks a free trial lesson, "datumList" its files {name, url}), "materials", "courseForms",
 * "courseExerciseRecords". The buy gate reads "purchases" (userId -> [{type, id}], filled only by
 * the order paths): a paid lesson plays only when its course, or an activated package holding it,
 * was bought, or when it is an audition lesson; a package's courses open after activation. Play
 * data is only given for a sign the play check issued to that user; a lesson with "faceDiscernNum"
 * checks has them spread over its playing ("controlSwitch" 2 face, other image captcha: the last
 * issued code, "imgCode", passes). Detail screens' page views are
 * counted per page key ("pageCounts").
 */
package com.talrivel.saas.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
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
import static com.talrivel.saas.stub.server.BackendServer.str;

public class CourseRoutes {
    /** Rows per page of the course lists. */
    static final int PAGE = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(BackendServer s) {
        JsonObject d = s.data;
        for (String k : new String[]{"favorites", "playSigns", "activations", "pageCounts"}) {
            if (!d.has(k)) d.add(k, new JsonObject());
        }
        for (String k : new String[]{"courses", "catalogs", "materials", "courseNotes", "playRecords", "courseForms", "courseExerciseRecords"}) {
            if (!d.has(k)) d.add(k, new JsonArray());
        }
        // ---- lists ----
        s.on("api/course/getAllCourseList", r -> courseList(s, r));
        s.on("api/course/liveCourseList", r -> liveList(d, r, "LIVE"));
        s.on("api/course/liveSmallCourseList", r -> liveList(d, r, "SMALL"));
        s.on("api/user/getShopDataSwitch", r -> {
            JsonObject e = switches();
            e.addProperty("liveList", true);
            e.addProperty("myAccount", true);
            e.addProperty("context", "{server}/h5/consult");
            e.addProperty("type", "1");
            e.addProperty("courseDown", "ON");
            return ok(e);
        });
        // ---- details ----
        s.on("api/course/getCourseInfoById", r -> courseInfo(s, r));
        s.on("api/pageCount/page", r -> {
            JsonObject counts = d.getAsJsonObject("pageCounts");
            counts.addProperty(r.get("key", "-"), counts.has(r.get("key", "-")) ? counts.get(r.get("key")).getAsInt() + 1 : 1);
            return ok(null);
        });
        s.on("api/course/liveInfo", r -> liveDetail(s, r, "LIVE"));
        s.on("api/course/smallCourseInfo", r -> liveDetail(s, r, "SMALL"));
        // ---- catalogs ----
        s.on("api/course/getCourseCatalogByCourseId", r -> {
            JsonObject c = course(d, r.get("courseId", ""));
            if (c == null) return fail("课程不存在");
            long uid = r.getLong("userId");
            JsonArray out = new JsonArray();
            for (JsonObject ch : lessons(d, str(c, "id"), "0")) {
                JsonObject row = row(d, uid, ch);
                JsonArray subs = new JsonArray();
                for (JsonObject l : lessons(d, str(c, "id"), str(ch, "id"))) subs.add(row(d, uid, l));
                row.add("subCatalogList", subs);
                row.add("childCourseCatalogList", subs);
                out.add(row);
            }
            return ok(out);
        });
        s.on("api/course/loadLiveCatalog", r -> {
            JsonObject c = course(d, r.get("courseId", ""));
            if (c == null) return fail("课程不存在");
            long uid = r.getLong("userId");
            JsonArray out = new JsonArray();
            for (JsonObject ch : lessons(d, str(c, "id"), "0")) {
                JsonObject row = liveRow(d, uid, ch);
                JsonArray subs = new JsonArray();
                for (JsonObject l : lessons(d, str(c, "id"), str(ch, "id"))) subs.add(liveRow(d, uid, l));
                row.add("childCourseCatalogList", subs);
                out.add(row);
            }
            return ok(out);
        });
        // ---- play ----
        s.on("api/play/checkPlay", r -> checkPlay(s, r));
        s.on("api/play/getImgCode", r -> {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            d.addProperty("imgCode", code);
            JsonObject e = new JsonObject();
            e.addProperty("pngBase64", "data:image/png;base64," + captcha(code));
            return ok(e);
        });
        s.on("api/play/checkImgCode", r -> {
            if (!d.has("imgCode") || !d.get("imgCode").getAsString().equals(r.get("imgCode", ""))) return fail("验证码错误");
            d.remove("imgCode");
            return ok("验证成功", null);
        });
        s.on("api/play/loadPlayData", r -> {
            JsonObject grant = d.getAsJsonObject("playSigns").getAsJsonObject(r.get("palySign", "-"));
            if (grant == null) return fail("播放数据失效");
            return playData(d, grant);
        });
        s.on("api/course/saveCourseFavorites", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            if (course(d, r.get("courseId", "")) == null) return fail("课程不存在");
            JsonArray mine = userList(d, "favorites", str(u, "id"));
            boolean had = mine.remove(new com.google.gson.JsonPrimitive(r.get("courseId")));
            if (!had) mine.add(r.get("courseId"));
            JsonObject e = new JsonObject();
            e.addProperty("collected", !had);
            return ok(had ? "取消收藏" : "收藏成功", e);
        });
        // ---- notes, Q&A, comments, practice, forms, classes ----
        s.on("api/course/note/saveCourseNote", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            if (r.get("note", "").trim().isEmpty()) return fail("请输入笔记内容");
            JsonArray notes = d.getAsJsonArray("courseNotes");
            JsonObject n = new JsonObject();
            n.addProperty("id", BackendServer.nextId(notes));
            n.addProperty("userId", u.get("id").getAsLong());
            for (String k : new String[]{"buyCourseId", "courseId", "catalogId", "progress", "note"}) n.addProperty(k, r.get(k, ""));
            n.addProperty("createTime", now());
            notes.add(n);
            return ok("保存成功", null);
        });
        s.on("api/course/note/ajaxCourseNoteList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("courseNotes")) {
                JsonObject n = e.getAsJsonObject();
                if (str(n, "userId").equals(String.valueOf(r.getLong("userId"))) && str(n, "courseId").equals(r.get("courseId", ""))
                        && (r.get("catalogId", "").isEmpty() || str(n, "catalogId").equals(r.get("catalogId")))) rows.add(n);
            }
            return page(rows, r.getInt("currentPage", 1));
        });
        s.on("api/qa/getCourseQuestionList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : array(d, "questions")) {
                JsonObject q = e.getAsJsonObject();
                if (!str(q, "courseId").equals(r.get("courseId", "-"))) continue;
                if (!r.get("catalogId", "").isEmpty() && !"0".equals(r.get("catalogId")) && !str(q, "catalogId").equals(r.get("catalogId"))) continue;
                JsonObject v = pick(q, "id", "context", "createTime", "replyCount");
                JsonObject um = new JsonObject();
                JsonObject asker = byId(array(d, "users"), str(q, "userId"));
                um.addProperty("nickname", asker != null ? str(asker, "nickname") : q.has("nickname") ? str(q, "nickname") : "学员");
                v.add("userMap", um);
                rows.add(v);
            }
            return page(rows, r.getInt("currentPage", 1));
        });
        s.on("api/comment/listComment", r -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonArray all = array(d, "courseComments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                String id = r.get("courseId", "-");
                if (!str(c, "courseId").equals(id) && !str(c, "buyCourseId").equals(id) && !str(c, "buyCourseId").equals(r.get("buyCourseId", "-"))) continue;
                if (!r.get("catalogId", "").isEmpty() && !"0".equals(r.get("catalogId")) && !str(c, "catalogId").equals(r.get("catalogId"))) continue;
                JsonObject v = pick(c, "createTime");
                v.add("content", c.get("comment"));
                JsonObject who = byId(array(d, "users"), str(c, "userId"));
                JsonObject um = new JsonObject();
                um.addProperty("nickname", who == null ? "学员" : str(who, "nickname"));
                um.addProperty("avatar", who == null ? "" : str(who, "avatar"));
                v.add("userMap", um);
                rows.add(v);
            }
            return page(rows, r.getInt("currentPage", 1));
        });
        s.on("api/play/exercises/getCourseExamRecordList", r -> practice(d, r, true));
        s.on("api/play/exercises/getCourseExamRecordDetail", r -> practice(d, r, false));
        s.on("api/form/findFormQuestionByCourseId", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("courseForms")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                if (!str(f, "courseId").equals(r.get("courseId", "-"))) continue;
                JsonArray done = array(f, "reviews").getAsJsonArray();
                f.remove("reviews");
                f.addProperty("reviewId", 0);
                for (JsonElement rv : done) {
                    if (str(rv.getAsJsonObject(), "userId").equals(String.valueOf(r.getLong("userId")))) f.add("reviewId", rv.getAsJsonObject().get("id"));
                }
                out.add(f);
            }
            return ok(out);
        });
        s.on("api/classes/getCourseRelevanceClasses", r -> {
            JsonObject c = course(d, r.get("courseId", ""));
            JsonArray out = new JsonArray();
            if (c != null) {
                for (JsonElement e : array(d, "classes")) {
                    JsonObject k = e.getAsJsonObject();
                    if (!str(k, "courseId").equals(str(c, "id")) && !contains(array(c, "classIds"), str(k, "id"))) continue;
                    JsonObject v = pick(k, "id", "name", "topicCount");
                    JsonObject map = new JsonObject(), urls = new JsonObject();
                    urls.addProperty("small", str(k, "imageUrl"));
                    map.add("mobileUrlMap", urls);
                    v.add("imageMap", map);
                    out.add(v);
                }
            }
            return ok(out);
        });
        // ---- study centre ----
        s.on("api/center/learning/userStudyBaseStatistics", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "登录信息已失效,请重新登录");
            String uid = str(u, "id");
            long total = 0, today = 0;
            int finished = 0;
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (JsonObject p : records(d, uid)) {
                total += p.get("watchDuration").getAsLong();
                if (str(p, "updateTime").startsWith(day)) today += p.get("watchDuration").getAsLong();
                if ("2".equals(str(p, "finish"))) finished++;
            }
            int lives = 0;
            for (JsonObject c : bought(d, uid)) if ("LIVE".equals(str(c, "courseTypeKey")) || "SMALL".equals(str(c, "courseTypeKey"))) lives++;
            JsonObject user = new JsonObject();
            user.add("nickname", u.get("nickname"));
            user.add("avatar", u.get("avatar"));
            user.addProperty("ranking", 1);
            user.addProperty("todayCount", today / 60);
            user.addProperty("continuityCount", today > 0 ? 1 : 0);
            user.addProperty("finishCount", finished);
            user.addProperty("joinLiveCount", 0);
            user.addProperty("examNum", 0);
            user.addProperty("signNum", 0);
            user.addProperty("studyTotalTime", total);
            JsonObject service = new JsonObject(), sw = new JsonObject(), e = new JsonObject();
            service.addProperty("context", "{server}/h5/consult");
            service.addProperty("type", "1");
            sw.addProperty("countnum", true);
            sw.addProperty("liveList", true);
            sw.addProperty("courseCons", true);
            e.add("user", user);
            e.add("serviceMap", service);
            e.add("shopDataSwitch", sw);
            e.addProperty("count", lives);
            return ok(e);
        });
        s.on("api/center/learning/courseList", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "登录信息已失效,请重新登录");
            String uid = str(u, "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : bought(d, uid)) {
                if (!str(c, "courseName").contains(r.get("courseName", "")) || !subjectMatch(d, c, r.get("subjectIds", ""))) continue;
                if ("false".equals(r.get("expire"))) continue; // bought courses do not expire here
                rows.add(studyRow(d, uid, c));
            }
            if ("asc".equals(r.get("orderType"))) java.util.Collections.reverse(rows);
            return page(rows, r.getInt("currentPage", 1));
        });
        s.on("api/center/learning/findUserCourseSubjectList", r -> {
            Map<String, JsonArray> out = new LinkedHashMap<>();
            for (JsonElement p : array(d, "subjects")) {
                JsonArray picked = new JsonArray();
                for (JsonElement child : p.getAsJsonObject().getAsJsonArray("chilll")) {
                    for (JsonObject c : bought(d, String.valueOf(r.getLong("userId")))) {
                        if (contains(array(c, "subjectIds"), str(child.getAsJsonObject(), "id")) && !picked.contains(child)) picked.add(child);
                    }
                }
                if (picked.size() > 0) out.put(str(p.getAsJsonObject(), "subjectName"), picked);
            }
            return ok(out);
        });
        s.on("api/center/myPackageCourseList", r -> {
            JsonObject pack = course(d, r.get("packageId", ""));
            String uid = String.valueOf(r.getLong("userId"));
            if (pack == null || !purchased(d, uid, str(pack, "id"))) return fail("课程未购买");
            JsonArray out = new JsonArray();
            for (JsonElement id : array(pack, "packageCourseIds")) {
                if (!activated(d, uid, str(pack, "id"), id.getAsString())) continue;
                JsonObject c = course(d, id.getAsString());
                JsonObject v = studyRow(d, uid, c);
                JsonObject sub = new JsonObject();
                sub.add("packageId", pack.get("id"));
                sub.add("courseId", c.get("id"));
                sub.add("courseName", c.get("courseName"));
                sub.add("catalogNum", v.get("catalogNum"));
                sub.add("finishNum", v.get("finishNum"));
                sub.add("studySpeed", v.get("studySpeed"));
                sub.addProperty("lastCatalogId", v.has("lastCourseCatalog") ? v.getAsJsonObject("lastCourseCatalog").get("id").getAsInt() : 0);
                out.add(sub);
            }
            return ok(out);
        });
        // ---- play records ----
        s.on("api/play/record/savePlayRecordFlow", r -> {
            if (AccountRoutes.user(s, r) == null) return fail(NOT_LOGGED_IN, "请先登录");
            saveRecord(d, String.valueOf(r.getLong("userId")), r.get("buyCourseId", ""), r.get("catalogId", ""), r.get("materialTypeKey", ""),
                    r.getLong("duration"), r.getLong("watchDuration"), r.getInt("finish", 1));
            return ok("记录成功", null);
        });
        s.on("api/play/record/savePlayRecord", r -> {
            if (AccountRoutes.user(s, r) == null) return fail(NOT_LOGGED_IN, "请先登录");
            saveRecord(d, String.valueOf(r.getLong("userId")), r.get("buyCourseId", r.get("courseId", "")), r.get("catalogId", ""),
                    r.get("materialTypeKey", ""), r.getLong("duration"), r.getLong("watchDuration"), r.getInt("finish", 1));
            return ok("记录成功", null);
        });
        s.on("api/play/record/saveOfflinePlayRecord", r -> {
            if (AccountRoutes.user(s, r) == null) return fail(NOT_LOGGED_IN, "请先登录");
            String code = r.get("videoCode", "-").replace(s.url(), "{server}/");
            JsonObject l = null, m = null;
            for (JsonElement e : d.getAsJsonArray("catalogs")) {
                JsonObject x = e.getAsJsonObject(), mat = byId(d.getAsJsonArray("materials"), str(x, "materialId"));
                if (l == null && mat != null && str(mat, "playUrl").equals(code) && str(x, "courseId").equals(r.get("courseId", ""))) {
                    l = x;
                    m = mat;
                }
            }
            if (l == null) return fail("课程不存在");
            saveRecord(d, String.valueOf(r.getLong("userId")), r.get("courseId", ""), str(l, "id"), str(m, "typeKey"),
                    r.getLong("duration"), r.getLong("duration"), 1);
            return ok("记录成功", null);
        });
        s.on("api/play/record/syncPlayCourseRecord", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : new JsonParser().parse(r.get("coursePlayRecordList", "[]")).getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (byId(array(d, "users"), str(p, "userId")) == null) return fail(NOT_LOGGED_IN, "请先登录");
                JsonObject rec = saveRecord(d, str(p, "userId"), str(p, "buyCourseId"), str(p, "catalogId"), str(p, "materialTypeKey"),
                        p.get("duration").getAsLong(), p.get("watchDuration").getAsLong(), p.get("finish").getAsInt());
                if (rec == null) continue;
                JsonObject v = pick(rec, "catalogId", "finish");
                v.addProperty("progress", progress(d, rec));
                out.add(v);
            }
            return ok("提交成功", out);
        });
        // ---- package activation ----
        s.on("api/course/getCourseBuyCourseBuyRecordById", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonObject pack = course(d, r.get("recordId", ""));
            if (pack == null || !purchased(d, str(u, "id"), str(pack, "id"))) return fail("购买记录不存在");
            return ok(null);
        });
        s.on("api/course/activationPackage", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            JsonObject pack = course(d, r.get("recordId", ""));
            if (pack == null || !"PACKAGE".equals(str(pack, "courseTypeKey")) || !purchased(d, str(u, "id"), str(pack, "id"))) return fail("购买记录不存在");
            JsonArray chosen = new JsonArray();
            for (String id : r.get("courseIds", "").split(",")) {
                if (!contains(array(pack, "packageCourseIds"), id.trim())) return fail("所选课程不属于该套餐");
                chosen.add(id.trim());
            }
            JsonObject mine = d.getAsJsonObject("activations");
            if (!mine.has(str(u, "id"))) mine.add(str(u, "id"), new JsonObject());
            mine.getAsJsonObject(str(u, "id")).add(str(pack, "id"), chosen);
            return ok("激活成功", null);
        });
    }

    // ---- lists ----

    /** One page of recorded and package courses (live kinds left out through isNotTypeKey). */
    public static Object courseList(BackendServer s, BackendServer.Req r) {
        JsonObject d = s.data;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            String type = str(c, "courseTypeKey"), price = r.get("courseTypeKey", "");
            if (!listed(c) || contains(r.get("isNotTypeKey", ""), type)) continue;
            if ("1".equals(price) ? num(c, "realPrice") > 0 : "2".equals(price) ? num(c, "realPrice") == 0 : !price.isEmpty() && !price.equals(type)) continue;
            if (!str(c, "courseName").contains(r.get("courseName", "")) || !subjectMatch(d, c, r.get("subjectIds", ""))) continue;
            if (!r.get("year", "").isEmpty() && !r.get("year").equals(str(c, "year"))) continue;
            if (!r.get("teacherIds", "").isEmpty() && !anyIn(array(c, "teacherIds"), r.get("teacherIds"))) continue;
            JsonObject v = pick(c, "id", "courseTypeKey", "courseName", "realPrice", "buyCount");
            v.add("imageMap", image(c));
            rows.add(v);
        }
        sort(rows, r.get("orderType", ""));
        return page(rows, r.getInt("currentPage", 1));
    }

    /** A recorded or package course with the user's buy state and a package's courses (activated ones checked). */
    public static Object courseInfo(BackendServer s, BackendServer.Req r) {
        JsonObject d = s.data;
        JsonObject c = course(d, r.get("courseId", ""));
        if (c == null) return fail("课程不存在");
        JsonObject u = AccountRoutes.user(s, r);
        Map<String, Object> m = detailHead(d, u, c);
        JsonObject e = detail(d, u, c);
        e.addProperty("package", "PACKAGE".equals(str(c, "courseTypeKey")));
        JsonArray children = new JsonArray();
        for (JsonElement id : array(c, "packageCourseIds")) {
            JsonObject sub = course(d, id.getAsString());
            JsonObject v = new JsonObject();
            v.addProperty("id", sub.get("id").getAsLong());
            v.addProperty("courseId", sub.get("id").getAsLong());
            v.add("courseName", sub.get("courseName"));
            v.addProperty("checked", u != null && activated(d, str(u, "id"), str(c, "id"), id.getAsString()));
            JsonObject inner = new JsonObject();
            inner.add("id", sub.get("id"));
            inner.addProperty("courseTypeKey", "COURSE");
            v.add("course", inner);
            children.add(v);
        }
        e.add("packageCourseList", children);
        e.addProperty("courseNum", children.size());
        m.put("entity", e);
        return m;
    }

    private static Object liveList(JsonObject d, BackendServer.Req r, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (!listed(c) || !type.equals(str(c, "courseTypeKey")) || !subjectMatch(d, c, r.get("subjectIds", ""))) continue;
            JsonObject v = pick(c, "id", "courseName", "realPrice", "buyCount", "liveBeginTime");
            v.add("imageMap", image(c));
            rows.add(v);
        }
        sort(rows, r.get("orderType", ""));
        return page(rows, r.getInt("currentPage", 1));
    }

    private static boolean listed(JsonObject c) {
        return !str(c, "status").matches("2|3");
    }

    private static void sort(List<JsonObject> rows, String order) {
        if ("1".equals(order)) rows.sort(Comparator.comparing(v -> -v.get("id").getAsLong()));
        if ("2".equals(order)) rows.sort(Comparator.comparing(v -> -v.get("buyCount").getAsLong()));
    }

    /** A course matches when one of its subjects, or that subject's parent, was asked for. */
    private static boolean subjectMatch(JsonObject d, JsonObject c, String ids) {
        if (ids.isEmpty()) return true;
        for (JsonElement sid : array(c, "subjectIds")) {
            if (contains(ids, sid.getAsString())) return true;
            for (JsonElement p : array(d, "subjects")) {
                if (!contains(ids, str(p.getAsJsonObject(), "id"))) continue;
                for (JsonElement child : p.getAsJsonObject().getAsJsonArray("chilll")) {
                    if (str(child.getAsJsonObject(), "id").equals(sid.getAsString())) return true;
                }
            }
        }
        return false;
    }

    // ---- details ----

    private static Map<String, Object> detailHead(JsonObject d, JsonObject u, JsonObject c) {
        Map<String, Object> m = ok(null);
        m.put("sealSwitch", array(d, "memberTypes").size() == 0 ? 1 : 2);
        m.put("customerType", "1");
        m.put("customerUrl", "{server}/h5/consult");
        m.put("shareUrl", "{server}/h5/course/" + str(c, "id"));
        m.put("favorites", u != null && contains(userList(d, "favorites", str(u, "id")), str(c, "id")));
        m.put("shopDataSwitch", switches());
        m.put("courseInfoActivity", OrderRoutes.courseActivities(d));
        return m;
    }

    private static JsonObject switches() {
        JsonObject sw = new JsonObject();
        for (String k : new String[]{"buyNumber", "pledge", "eventInfo", "coupon", "courseEval", "courseInte", "courseCons"}) sw.addProperty(k, true);
        return sw;
    }

    /** The course as both detail entities read it, with the user's buy state. */
    private static JsonObject detail(JsonObject d, JsonObject u, JsonObject c) {
        JsonObject e = pick(c, "id", "courseName", "courseTypeKey", "status", "details", "summary", "courseService", "realPrice", "orPrice",
                "memberCourse", "validType", "validDay", "liveBeginTime", "openTime", "endTime");
        String uid = u == null ? "" : str(u, "id");
        e.addProperty("initBuyNum", c.get("buyCount").getAsInt());
        e.addProperty("nodeNum", String.valueOf(lessonCount(d, str(c, "id"))));
        e.addProperty("validTime", "");
        JsonObject profile = new JsonObject();
        profile.add("buyCount", c.get("buyCount"));
        e.add("courseProfile", profile);
        e.add("imageMap", image(c));
        JsonObject status = new JsonObject();
        boolean buy = purchased(d, uid, str(c, "id"));
        status.addProperty("buy", buy);
        status.addProperty("free", num(c, "realPrice") == 0);
        status.addProperty("member", u != null && u.has("memberUser") && u.get("memberUser").getAsBoolean());
        status.addProperty("memberBut", "1".equals(str(c, "memberCourse")));
        if (buy) {
            JsonObject rec = new JsonObject();
            rec.add("id", c.get("id"));
            rec.addProperty("orderNo", orderNo(d, uid, str(c, "id")));
            rec.addProperty("status", !"PACKAGE".equals(str(c, "courseTypeKey")) || activatedAny(d, uid, str(c, "id")) ? 1 : 0);
            status.add("record", rec);
        }
        e.add("courseBuyStatus", status);
        JsonArray teachers = new JsonArray();
        for (JsonElement id : array(c, "teacherIds")) {
            JsonObject t = byId(array(d, "teachers"), id.getAsString());
            if (t == null) continue;
            JsonObject v = pick(t, "id", "teacherName", "depict", "userNum", "questionFee", "isQuestion");
            v.addProperty("courseNum", "1");
            v.addProperty("teacher", true);
            JsonObject map = new JsonObject(), urls = new JsonObject();
            urls.addProperty("large", str(t, "imageUrl"));
            urls.addProperty("small", str(t, "imageUrl"));
            map.add("mobileUrlMap", urls);
            v.add("imageMap", map);
            teachers.add(v);
        }
        e.add("teacherList", teachers);
        return e;
    }

    public static Object liveDetail(BackendServer s, BackendServer.Req r, String type) {
        JsonObject d = s.data;
        JsonObject c = course(d, r.get("courseId", ""));
        if (c == null || !type.equals(str(c, "courseTypeKey"))) return fail("课程不存在");
        JsonObject u = AccountRoutes.user(s, r);
        Map<String, Object> m = detailHead(d, u, c);
        JsonObject e = detail(d, u, c);
        e.addProperty("availableStock", c.has("stock") ? c.get("stock").getAsInt() : 0);
        e.addProperty("audition", "0");
        // Days left on sale: the class is sold until it ends ("endTime").
        String end = str(c, "endTime");
        e.addProperty("limitDay", end.isEmpty() ? "" : String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end.substring(0, 10)))));
        e.addProperty("dontBuyTime", "");
        e.add("assistantList", new JsonArray());
        JsonObject now = null;
        for (JsonObject l : lessons(d, str(c, "id"), "0")) {
            JsonObject mat = byId(d.getAsJsonArray("materials"), str(l, "materialId"));
            if (mat != null && (now == null || mat.get("livePlayState").getAsInt() == 1)) now = liveRow(d, u == null ? 0 : u.get("id").getAsLong(), l);
        }
        e.add("liveCourseCatalog", now);
        m.put("entity", e);
        return m;
    }

    // ---- catalogs ----

    /** Rows of a course under one parent (0: chapters), in id order. */
    private static List<JsonObject> lessons(JsonObject d, String courseId, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("catalogs")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "courseId").equals(courseId) && str(l, "parentId").equals(parentId)) out.add(l);
        }
        out.sort(Comparator.comparing(l -> l.get("id").getAsLong()));
        return out;
    }

    private static int lessonCount(JsonObject d, String courseId) {
        int n = 0;
        for (JsonElement e : d.getAsJsonArray("catalogs")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "courseId").equals(courseId) && l.get("materialId").getAsLong() > 0) n++;
        }
        return n;
    }

    /** A lesson row of a recorded course catalog with the user's progress. */
    private static JsonObject row(JsonObject d, long uid, JsonObject l) {
        JsonObject v = pick(l, "id", "courseId", "catalogName", "materialId", "questionIds");
        JsonObject mat = byId(d.getAsJsonArray("materials"), str(l, "materialId"));
        JsonObject m = new JsonObject();
        m.addProperty("teacherId", mat == null ? 0 : mat.get("teacherId").getAsInt());
        m.addProperty("teacherQuestion", mat != null && mat.get("teacherQuestion").getAsBoolean());
        v.add("material", m);
        JsonObject rec = record(d, String.valueOf(uid), str(l, "id"));
        if (rec != null) {
            JsonObject p = new JsonObject();
            p.add("finish", rec.get("finish"));
            v.add("coursePlayRecord", p);
            v.addProperty("progress", progress(d, rec));
        }
        return v;
    }

    /** A lesson row of a live catalog: times, state, replay, audition (2 marks a trial lesson). */
    private static JsonObject liveRow(JsonObject d, long uid, JsonObject l) {
        JsonObject v = row(d, uid, l);
        JsonObject mat = byId(d.getAsJsonArray("materials"), str(l, "materialId"));
        v.addProperty("audition", bool(l, "audition") ? 2 : 0);
        v.addProperty("nodeType", mat == null ? 0 : 1);
        v.add("datumList", array(l, "datumList"));
        if (mat != null) {
            for (String k : new String[]{"lessonStartTime", "lessonEndTime", "livePlayState", "replay"}) v.add(k, mat.get(k));
            v.add("materialTypeKey", mat.get("typeKey"));
            v.addProperty("timeStr", mat.get("duration").getAsInt() / 60 + "分钟");
        }
        return v;
    }

    // ---- play ----

    /**
     * The play check: guests are refused; a lesson of a paid course plays only when that course
     * (or an activated package holding it) was bought, or when it is an audition lesson. The
     * answer's sign unlocks the lesson's play data for this user.
     */
    private static Object checkPlay(BackendServer s, BackendServer.Req r) {
        JsonObject d = s.data;
        JsonObject u = AccountRoutes.user(s, r);
        if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
        JsonObject c = course(d, r.get("courseId", ""));
        if (c == null) return fail("没有有效的课程!");
        JsonObject l = null;
        for (JsonElement e : d.getAsJsonArray("catalogs")) {
            JsonObject x = e.getAsJsonObject();
            if (str(x, "courseId").equals(str(c, "id")) && (str(x, "id").equals(r.get("catalogId", "-"))
                    || (str(x, "materialId").equals(r.get("catalogId", "-")) && x.get("materialId").getAsLong() > 0))) l = x;
        }
        if (l == null || l.get("materialId").getAsLong() <= 0) return fail("该小节还没有上传课程!");
        String uid = str(u, "id");
        boolean open = num(c, "realPrice") == 0 || canStudy(d, uid, str(c, "id"), r.get("buyCourseId", ""));
        boolean audition = !open && bool(l, "audition");
        JsonObject e = new JsonObject();
        e.addProperty("play", open);
        e.addProperty("audition", audition);
        e.addProperty("id", l.get("id").getAsInt());
        e.add("catalogName", l.get("catalogName"));
        if (!open && !audition) {
            if ("5".equals(str(c, "status"))) {
                e.addProperty("needBuy", 3);
                return ok("课程已停售", e);
            }
            Map<String, Object> m = fail("该课程未购买，请购买后再学习");
            e.addProperty("needBuy", 1);
            m.put("entity", e);
            return m;
        }
        String sign = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        JsonObject grant = new JsonObject();
        grant.addProperty("userId", uid);
        grant.add("courseId", c.get("id"));
        grant.addProperty("buyCourseId", r.get("buyCourseId", str(c, "id")));
        grant.add("catalogId", l.get("id"));
        d.getAsJsonObject("playSigns").add(sign, grant);
        e.addProperty("needBuy", 0);
        e.addProperty("sign", sign);
        return ok(e);
    }

    private static Object playData(JsonObject d, JsonObject grant) {
        JsonObject l = byId(d.getAsJsonArray("catalogs"), str(grant, "catalogId"));
        JsonObject mat = byId(d.getAsJsonArray("materials"), str(l, "materialId"));
        JsonObject e = pick(l, "id", "catalogName");
        e.addProperty("courseId", str(l, "courseId"));
        e.add("parentId", l.get("parentId"));
        e.add("materialTypeKey", mat.get("typeKey"));
        for (String k : new String[]{"livePlayState", "replay", "backCode"}) e.add(k, mat.get(k));
        e.addProperty("studyNum", records(d, null).size());
        e.addProperty("videoDuration", mat.get("duration").getAsInt());
        e.addProperty("catalogFinish", num(l, "faceDiscernNum") > 0 ? 1 : 0);
        e.addProperty("faceDiscernNum", (int) num(l, "faceDiscernNum"));
        e.addProperty("lockCouProgress", 1);
        e.addProperty("lockCouSpeed", 1);
        e.addProperty("fastForward", 0);
        e.addProperty("controlSwitch", l.has("controlSwitch") ? l.get("controlSwitch").getAsInt() : 1);
        e.addProperty("videoUserId", "demo-video-user");
        e.addProperty("videoApiKey", "demo-video-key");
        e.addProperty("liveUserId", "demo-live-user");
        e.addProperty("liveid", "live-" + str(mat, "id"));
        e.addProperty("recordid", "record-" + str(mat, "id"));
        JsonObject rec = record(d, str(grant, "userId"), str(l, "id"));
        if (rec != null) {
            JsonObject p = new JsonObject();
            p.add("duration", rec.get("duration"));
            p.add("watchDuration", rec.get("watchDuration"));
            p.add("durationCatalogNum", rec.get("duration"));
            e.add("coursePlayRecord", p);
        }
        JsonObject m = pick(mat, "id", "playUrl", "playType", "createTime", "articleType", "articleContext", "teacherId", "teacherQuestion", "roomId", "studentCode");
        m.add("articlePdfList", array(mat, "pdfs"));
        m.addProperty("liveBilling", 0);
        e.add("material", m);
        JsonObject tlive = new JsonObject();
        tlive.addProperty("roomId", str(mat, "roomId"));
        tlive.addProperty("userId", str(grant, "userId"));
        tlive.addProperty("channelId", 0);
        e.add("tliveParams", tlive);
        Map<String, Object> out = ok(e);
        JsonObject lamp = new JsonObject(), logo = new JsonObject(), tree = new JsonObject();
        lamp.addProperty("status", false);
        lamp.addProperty("text", "");
        lamp.addProperty("color", "#FFFFFF");
        lamp.addProperty("fsize", "14");
        tree.addProperty("url", "");
        logo.add("contextTreeMap", tree);
        out.put("raceLamp", lamp);
        out.put("videoLogo", logo);
        out.put("is3TBackCode", false);
        return out;
    }

    /** The captcha's digits drawn as seven-segment figures into a PNG, base64 encoded. */
    private static String captcha(String code) {
        int[] digits = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] segments = {{1, 0, 8, 2}, {9, 1, 2, 9}, {9, 11, 2, 9}, {1, 19, 8, 2}, {0, 11, 2, 9}, {0, 1, 2, 9}, {1, 9, 8, 2}};
        BufferedImage image = new BufferedImage(16 * code.length() + 8, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            for (int b = 0; b < 7; b++) {
                int[] r = segments[b];
                if ((digits[code.charAt(i) - '0'] >> b & 1) == 1) g.fillRect(6 + 16 * i + r[0], 5 + r[1], r[2], r[3]);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    // ---- buy state ----

    /** Whether the user bought this course itself (a purchase the order paths recorded). */
    static boolean purchased(JsonObject d, String uid, String courseId) {
        return BackendServer.purchased(d, uid, "COURSE", courseId);
    }

    /** Bought itself, or held by a bought package in which it was activated. */
    static boolean canStudy(JsonObject d, String uid, String courseId, String buyCourseId) {
        if (purchased(d, uid, courseId)) return true;
        for (JsonElement p : userList(d, "purchases", uid)) {
            String pack = str(p.getAsJsonObject(), "id");
            if (activated(d, uid, pack, courseId) && (buyCourseId.isEmpty() || buyCourseId.equals(pack) || buyCourseId.equals(courseId))) return true;
        }
        return false;
    }

    private static boolean activated(JsonObject d, String uid, String packId, String courseId) {
        JsonObject mine = d.getAsJsonObject("activations").getAsJsonObject(uid);
        return mine != null && mine.has(packId) && contains(mine.getAsJsonArray(packId), courseId) && purchased(d, uid, packId);
    }

    private static boolean activatedAny(JsonObject d, String uid, String packId) {
        JsonObject mine = d.getAsJsonObject("activations").getAsJsonObject(uid);
        return mine != null && mine.has(packId) && mine.getAsJsonArray(packId).size() > 0;
    }

    /** The user's bought courses (packages listed as packages), newest purchase first. */
    private static List<JsonObject> bought(JsonObject d, String uid) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray mine = userList(d, "purchases", uid);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject p = mine.get(i).getAsJsonObject();
            JsonObject c = "COURSE".equals(str(p, "type")) ? course(d, str(p, "id")) : null;
            if (c != null) out.add(c);
        }
        return out;
    }

    private static String orderNo(JsonObject d, String uid, String courseId) {
        for (JsonElement e : array(d, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "userId").equals(uid) || !o.has("items")) continue;
            for (JsonElement it : o.getAsJsonArray("items")) {
                if ("COURSE".equals(str(it.getAsJsonObject(), "shopType")) && courseId.equals(str(it.getAsJsonObject(), "shopId"))) return str(o, "orderNo");
            }
        }
        return "";
    }

    // ---- study records ----

    private static List<JsonObject> records(JsonObject d, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("playRecords")) {
            if (uid == null || str(e.getAsJsonObject(), "userId").equals(uid)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject record(JsonObject d, String uid, String catalogId) {
        for (JsonObject p : records(d, uid)) if (str(p, "catalogId").equals(catalogId)) return p;
        return null;
    }

    /** Keeps the furthest position and longest time of a lesson; finish 2 (done) stays. */
    private static JsonObject saveRecord(JsonObject d, String uid, String buyCourseId, String catalogId, String type, long duration, long watch, int finish) {
        JsonObject l = byId(d.getAsJsonArray("catalogs"), catalogId);
        if (l == null) return null;
        JsonObject p = record(d, uid, catalogId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("userId", Long.parseLong(uid));
            p.addProperty("catalogId", l.get("id").getAsLong());
            p.addProperty("duration", 0);
            p.addProperty("watchDuration", 0);
            p.addProperty("finish", 1);
            d.getAsJsonArray("playRecords").add(p);
        }
        p.addProperty("courseId", buyCourseId.isEmpty() ? str(l, "courseId") : buyCourseId);
        p.add("catalogName", l.get("catalogName"));
        p.addProperty("materialTypeKey", type);
        p.addProperty("duration", Math.max(duration, p.get("duration").getAsLong()));
        p.addProperty("watchDuration", Math.max(watch, p.get("watchDuration").getAsLong()));
        JsonObject mat = byId(d.getAsJsonArray("materials"), str(l, "materialId"));
        boolean done = finish == 2 || (mat != null && p.get("watchDuration").getAsLong() >= mat.get("duration").getAsLong() - 5);
        p.addProperty("finish", done || p.get("finish").getAsInt() == 2 ? 2 : 1);
        p.addProperty("updateTime", now());
        return p;
    }

    private static String progress(JsonObject d, JsonObject rec) {
        JsonObject l = byId(d.getAsJsonArray("catalogs"), str(rec, "catalogId"));
        JsonObject mat = l == null ? null : byId(d.getAsJsonArray("materials"), str(l, "materialId"));
        long total = mat == null ? 0 : mat.get("duration").getAsLong();
        long pct = rec.get("finish").getAsInt() == 2 || total <= 0 ? 100 : Math.min(100, rec.get("watchDuration").getAsLong() * 100 / total);
        return pct + "%";
    }

    /** A study centre row: the course, its validity and the user's progress and last lesson. */
    private static JsonObject studyRow(JsonObject d, String uid, JsonObject c) {
        JsonObject v = new JsonObject();
        v.add("courseTypeKey", c.get("courseTypeKey"));
        JsonObject course = pick(c, "id", "courseName");
        course.add("imageMap", image(c));
        v.add("course", course);
        v.addProperty("validType", 1);
        v.addProperty("validHint", str(c, "validDay") + "天");
        v.addProperty("validTime", "");
        List<String> ids = new ArrayList<>();
        List<String> courses = new ArrayList<>();
        courses.add(str(c, "id"));
        for (JsonElement sub : array(c, "packageCourseIds")) courses.add(sub.getAsString());
        for (JsonElement e : d.getAsJsonArray("catalogs")) {
            JsonObject l = e.getAsJsonObject();
            if (courses.contains(str(l, "courseId")) && l.get("materialId").getAsLong() > 0) ids.add(str(l, "id"));
        }
        int finished = 0;
        JsonObject last = null;
        for (JsonObject p : records(d, uid)) {
            if (!ids.contains(str(p, "catalogId"))) continue;
            if (p.get("finish").getAsInt() == 2) finished++;
            if (last == null || str(p, "updateTime").compareTo(str(last, "updateTime")) >= 0) last = p;
        }
        v.addProperty("catalogNum", ids.size());
        v.addProperty("finishNum", finished);
        v.addProperty("studySpeed", ids.isEmpty() ? 0 : finished * 100 / ids.size());
        if (last != null) {
            JsonObject l = byId(d.getAsJsonArray("catalogs"), str(last, "catalogId"));
            JsonObject lc = pick(l, "id", "catalogName");
            lc.add("buyCourseId", c.get("id"));
            lc.add("materialTypeKey", last.get("materialTypeKey"));
            lc.add("course", pick(course(d, str(l, "courseId")), "id", "courseName"));
            v.add("lastCourseCatalog", lc);
        }
        boolean practice = false;
        for (JsonElement e : d.getAsJsonArray("catalogs")) {
            JsonObject l = e.getAsJsonObject();
            if (courses.contains(str(l, "courseId")) && !str(l, "questionIds").isEmpty()) practice = true;
        }
        v.addProperty("practiceHave", practice);
        v.addProperty("showDetail", false);
        v.addProperty("subCourseTotal", array(c, "packageCourseIds").size());
        return v;
    }

    /** Practice records of a course: per lesson with questions, its records (list) or all at once (detail). */
    private static Object practice(JsonObject d, BackendServer.Req r, boolean paged) {
        JsonObject c = course(d, r.get("courseId", ""));
        if (c == null) return fail("课程不存在");
        List<JsonObject> rows = new ArrayList<>();
        int people = 0, passed = 0;
        for (JsonObject l : lessons(d, str(c, "id"), "0")) {
            List<JsonObject> all = new ArrayList<>(lessons(d, str(c, "id"), str(l, "id")));
            all.add(0, l);
            for (JsonObject x : all) {
                if (str(x, "questionIds").isEmpty()) continue;
                JsonObject v = pick(x, "catalogName");
                v.addProperty("questionCount", str(x, "questionIds").split(",").length);
                JsonArray recs = new JsonArray();
                int n = 0, ok = 0;
                for (JsonElement e : d.getAsJsonArray("courseExerciseRecords")) {
                    JsonObject rec = e.getAsJsonObject();
                    if (!str(rec, "catalogId").equals(str(x, "id"))) continue;
                    JsonObject who = byId(array(d, "users"), str(rec, "userId"));
                    JsonObject item = pick(rec, "createTime", "maxUserProp", "pass"), user = new JsonObject();
                    user.addProperty("nickname", who == null ? "学员" : str(who, "nickname"));
                    user.addProperty("avatar", who == null ? "" : str(who, "avatar"));
                    user.addProperty("useCount", 1);
                    item.add("user", user);
                    recs.add(item);
                    n++;
                    if (bool(rec, "pass")) ok++;
                }
                v.add("examRecordList", recs);
                v.addProperty("nodeType", n > 0 ? 2 : 1); // 2: a row per record, with the lesson's figures
                v.addProperty("practiceHeadcount", n);
                v.addProperty("practicePassNumber", ok);
                v.addProperty("scorePercent", String.valueOf(n == 0 ? 0 : ok * 100 / n));
                v.add("childCourseCatalogList", new JsonArray());
                people += n;
                passed += ok;
                rows.add(v);
            }
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) page(rows, paged ? r.getInt("currentPage", 1) : 1);
        JsonObject e = (JsonObject) m.get("entity");
        if (!paged) {
            e.add("list", toArray(rows));
            e.addProperty("hasNextPage", false);
        }
        e.addProperty("practiceHeadcount", people);
        e.addProperty("practicePassNumber", passed);
        e.addProperty("scorePercent", String.valueOf(people == 0 ? 0 : passed * 100 / people));
        return m;
    }

    // ---- helpers ----

    private static Object page(List<JsonObject> rows, int page) {
        JsonObject e = new JsonObject();
        JsonArray list = new JsonArray();
        int from = Math.max(0, (page - 1) * PAGE);
        for (int i = from; i < Math.min(rows.size(), from + PAGE); i++) list.add(rows.get(i));
        e.add("list", list);
        e.addProperty("hasNextPage", from + PAGE < rows.size());
        e.addProperty("total", rows.size());
        return ok(e);
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    private static JsonObject course(JsonObject d, String id) {
        return byId(d.getAsJsonArray("courses"), id);
    }

    private static JsonObject image(JsonObject c) {
        JsonObject map = new JsonObject(), urls = new JsonObject();
        urls.addProperty("large", str(c, "imageUrl"));
        urls.addProperty("small", str(c, "imageUrl"));
        map.add("mobileUrlMap", urls);
        return map;
    }

    private static JsonArray userList(JsonObject d, String key, String uid) {
        JsonObject all = d.getAsJsonObject(key);
        if (!all.has(uid)) all.add(uid, new JsonArray());
        return all.getAsJsonArray(uid);
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject v = new JsonObject();
        for (String k : keys) if (o.has(k)) v.add(k, o.get(k));
        return v;
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static boolean contains(String csv, String v) {
        for (String x : csv.split(",")) if (x.trim().equals(v)) return true;
        return false;
    }

    private static boolean anyIn(JsonArray a, String csv) {
        for (JsonElement e : a) if (contains(csv, e.getAsString())) return true;
        return false;
    }

    private static boolean bool(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    private static double num(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsDouble() : 0;
    }
}
