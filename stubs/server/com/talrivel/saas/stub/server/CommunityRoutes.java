/*
 * Backend stand-in paths of the community, Q&A, reward and promoter areas (not part of the app):
 * picture-text topics ("topics", by class or for the whole community) and short-video topics
 * ("videoTopics") with lists that sort, filter and page, details, publishing, likes, favourites,
 * reports and comments with replies at each level ("topicReplies"); classes ("classes": list,
 * join, detail, topics, courses, mine; joining a class whose course the user has not taken sends
 * the user to that course); questions ("questions" with "questionReplies" and "qaAttends", the
 * watchers whose fees are the asker's Q&A earnings) to a teacher, a course or the community,
 * with detail, replies, likes and follow-ups; a question to a teacher who charges becomes an
 * unpaid order in "orders" that only the payment paths can complete; Q&A earnings and their
 * withdrawal into the balance (refused when nothing is ready); rewards ("rewardAmounts",
 * "rewards") paid from the user's balance (refused when short); promoters ("agents": apply,
 * centre, "promoterCourses", sub-promoters, incomes in "agentIncomes", settlement cycles in
 * "settlements", payout accounts). A user id that names no user answers NOT_LOGGED_IN.
 */
package com.talrivel.saas.stub.server;

import static com.talrivel.saas.stub.server.BackendServer.array;
import static com.talrivel.saas.stub.server.BackendServer.fail;
import static com.talrivel.saas.stub.server.BackendServer.now;
import static com.talrivel.saas.stub.server.BackendServer.ok;
import static com.talrivel.saas.stub.server.BackendServer.page;
import static com.talrivel.saas.stub.server.BackendServer.purchased;
import static com.talrivel.saas.stub.server.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommunityRoutes {
    private static final int PAGE = 10;
    static final String LOST = "登录已失效，请重新登录";

    /** Thrown by me() / viewer() for an unknown user id; answered as NOT_LOGGED_IN. */
    private static class Lost extends RuntimeException {
    }

    public static void register(BackendServer s) {
        JsonObject d = s.data;
        for (String k : new String[]{"topics", "videoTopics", "topicReplies", "reports", "classes", "questions", "questionReplies",
                "qaAttends", "rewards", "agents", "agentIncomes", "settlements", "orders"}) {
            if (!d.has(k)) d.add(k, new JsonArray());
        }
        for (JsonObject a : rows(d, "agents")) {
            JsonObject u = one(d, "users", "id", str(a, "userId"));
            if (u != null) u.addProperty("agentUser", true);
        }
        topics(s, d, "topics", "api/community/toTopic", "api/topic/myTopicList", "api/community/class/topic/info", "api/topic/likeTopic",
                "api/topic/saveReportTopic", "api/topic/reply/getTopicReplyList", "api/topic/reply/saveTopicReply");
        topics(s, d, "videoTopics", "api/video/topic/findTopicList", "api/video/topic/myTopicList", "api/video/topic/topicInfo",
                "api/video/topic/likeTopic", "api/video/topic/saveReportTopic", "api/video/topic/queryTopicReplyList", "api/video/topic/saveTopicReply");
        on(s, "api/topic/findClassesTopicList", r -> {
            JsonObject u = viewer(s, r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : rows(d, "topics")) {
                if (str(t, "classId").equals(r.get("classId", "-")) && canSee(d, t, u)) out.add(myTopicRow(d, t));
            }
            if ("asc".equals(r.get("orderType"))) java.util.Collections.reverse(out);
            return ok(page(out, r.getInt("currentPage", 1)));
        });
        on(s, "api/community/favoritesTopic", r -> {
            JsonObject u = me(s, r), t = byId(d, "topics", r.get("topicId"));
            if (t == null) return fail("话题不存在或已删除");
            boolean added = toggle(t, "collects", u);
            JsonObject e = new JsonObject();
            e.addProperty("status", added ? "add" : "cancel");
            e.addProperty("message", added ? "收藏成功" : "已取消收藏");
            return ok(e);
        });
        on(s, "api/topic/getClassesTopicType", r -> ok(array(d, "topicTypes")));
        on(s, "api/topic/saveClassesTopic", r -> {
            JsonObject u = me(s, r);
            String classId = r.get("classesId", "0");
            JsonObject k = byId(d, "classes", classId);
            if (r.get("title", "").trim().isEmpty()) return fail("请输入标题");
            if (r.get("content", "").trim().isEmpty()) return fail("请输入内容");
            if (!"0".equals(classId) && (k == null || !member(k, u))) return fail("您还不是该班级成员，不能发表话题");
            JsonArray all = d.getAsJsonArray("topics");
            JsonObject t = new JsonObject();
            t.addProperty("id", BackendServer.nextId(all));
            t.addProperty("classId", k == null ? 0 : k.get("id").getAsLong());
            t.addProperty("classify", r.get("classify", ""));
            t.addProperty("title", r.get("title").trim());
            t.addProperty("content", r.get("content").trim());
            t.addProperty("images", r.get("topicImages", ""));
            t.add("userId", u.get("id"));
            t.addProperty("createTime", now());
            t.addProperty("lookNum", 0);
            t.add("likes", new JsonArray());
            t.add("collects", new JsonArray());
            t.addProperty("lookPermission", k == null ? 1 : r.getInt("lookPermission", 1));
            t.addProperty("replyPermission", k == null ? 1 : r.getInt("replyPermission", 1));
            all.add(t);
            if (k != null) k.addProperty("topicCount", count(d, "topics", "classId", str(k, "id")));
            return ok("发表成功", null);
        });
        on(s, "api/video/topic/saveTopic", r -> {
            JsonObject u = me(s, r);
            if (r.get("title", "").trim().isEmpty()) return fail("标题不能为空");
            if (r.get("playUrl", "").isEmpty()) return fail("请上传短视频");
            JsonArray all = d.getAsJsonArray("videoTopics");
            JsonObject t = new JsonObject();
            t.addProperty("id", BackendServer.nextId(all));
            t.addProperty("title", r.get("title").trim());
            t.addProperty("content", r.get("content", ""));
            t.addProperty("playUrl", r.get("playUrl"));
            t.addProperty("imageUrl", "");
            t.add("userId", u.get("id"));
            t.addProperty("createTime", now());
            t.addProperty("lookNum", 0);
            t.add("likes", new JsonArray());
            all.add(t);
            return ok("发布成功", null);
        });
        classes(s, d);
        questions(s, d);
        rewards(s, d);
        promoters(s, d);
    }

    // ---- topics (picture-text and short video share one shape) ----

    private static void topics(BackendServer s, JsonObject d, String key, String list, String mine, String info, String like,
                               String report, String replies, String reply) {
        boolean video = key.equals("videoTopics");
        on(s, list, r -> {
            JsonObject u = viewer(s, r);
            String sort = video ? r.get("order", "") : r.get("recommendType", "");
            String search = r.get("communitySearch", "").trim(), type = r.get("selectType", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : rows(d, key)) {
                if (!search.isEmpty() && !str(t, "title").contains(search)) continue;
                if (!type.isEmpty() && !str(t, "classify").equals(type)) continue;
                out.add(t);
            }
            // "", "0" and "1" are newest first, "2" most read; the drop menu's "asc" turns time order around.
            Comparator<JsonObject> order = "2".equals(sort) ? Comparator.comparingLong(t -> -t.get("lookNum").getAsLong())
                    : Comparator.comparing((JsonObject t) -> str(t, "createTime")).reversed();
            if (!"2".equals(sort) && "asc".equals(r.get("orderType"))) order = order.reversed();
            out.sort(order);
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject t : out) views.add(topicRow(d, t, u, video));
            return ok(page(views, r.getInt("currentPage", 1)));
        });
        on(s, mine, r -> {
            JsonObject u = me(s, r);
            String uid = str(u, "id");
            int which = r.getInt("which", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : rows(d, key)) {
                boolean hit = which == 1 ? str(t, "userId").equals(uid)
                        : which == 2 ? !replies(d, t, video, uid).isEmpty() : t.getAsJsonArray("likes").contains(u.get("id"));
                if (hit) out.add(video ? topicRow(d, t, u, true) : myTopicRow(d, t));
            }
            java.util.Collections.reverse(out);
            return ok(page(out, r.getInt("currentPage", 1)));
        });
        on(s, info, r -> {
            JsonObject u = viewer(s, r), t = byId(d, key, r.get("topicId"));
            if (t == null) return fail("话题不存在或已删除");
            if (!canSee(d, t, u)) return fail("该话题仅限本班同学查看");
            t.addProperty("lookNum", t.get("lookNum").getAsLong() + 1);
            JsonObject topic = new JsonObject(), e = new JsonObject();
            for (String k : new String[]{"title", "content", "playUrl", "createTime", "lookNum"}) topic.add(k, t.get(k));
            topic.addProperty("imageUrl", video ? str(t, "imageUrl") : str(t, "images"));
            topic.addProperty("replyNum", replies(d, t, video, null).size());
            topic.addProperty("likeNum", t.getAsJsonArray("likes").size());
            topic.add("createUser", userMap(d, t));
            e.add("topic", topic);
            e.addProperty("shareUrl", "{server}/h5/" + (video ? "videoTopic/" : "topic/") + str(t, "id"));
            e.addProperty("liked", u != null && t.getAsJsonArray("likes").contains(u.get("id")));
            e.addProperty("collected", u != null && t.has("collects") && t.getAsJsonArray("collects").contains(u.get("id")));
            return ok(e);
        });
        on(s, like, r -> {
            JsonObject u = me(s, r), t = byId(d, key, r.get("topicId"));
            if (t == null) return fail("话题不存在或已删除");
            JsonObject e = new JsonObject();
            e.addProperty("likeFlag", toggle(t, "likes", u));
            return ok(e);
        });
        on(s, report, r -> {
            JsonObject u = me(s, r), t = byId(d, key, r.get("topicId"));
            if (t == null) return fail("话题不存在或已删除");
            if (r.get("content", "").trim().isEmpty()) return fail("请输入举报原因");
            JsonArray all = d.getAsJsonArray("reports");
            JsonObject rep = new JsonObject();
            rep.addProperty("id", BackendServer.nextId(all));
            rep.addProperty("topicKey", key);
            rep.add("topicId", t.get("id"));
            rep.add("userId", u.get("id"));
            rep.addProperty("type", r.get("type", ""));
            rep.addProperty("content", r.get("content").trim());
            rep.addProperty("createTime", now());
            all.add(rep);
            return ok("举报成功，我们会尽快处理", null);
        });
        on(s, replies, r -> {
            JsonObject t = byId(d, key, r.get("topicId"));
            if (t == null) return fail("话题不存在或已删除");
            long root = r.getLong("rootId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : replies(d, t, video, null)) {
                if (c.get("rootId").getAsLong() != root) continue;
                JsonObject v = commentView(d, c);
                if (root == 0) {
                    List<JsonObject> leaves = children(d, c);
                    JsonArray leafList = new JsonArray();
                    for (int i = 0; i < Math.min(5, leaves.size()); i++) leafList.add(commentView(d, leaves.get(i)));
                    v.addProperty("leafCount", leaves.size());
                    v.add("leafList", leafList);
                }
                out.add(v);
            }
            java.util.Collections.reverse(out);
            Map<String, Object> m = page(out, r.getInt("currentPage", 1));
            m.put("total", out.size());
            return ok(m);
        });
        on(s, reply, r -> {
            JsonObject u = me(s, r), t = byId(d, key, r.get("topicId"));
            if (t == null) return fail("话题不存在或已删除");
            String content = r.get("content", "").trim();
            if (content.isEmpty()) return fail("请输入评论内容！");
            if (!video && t.get("replyPermission").getAsInt() == 2 && !str(t, "userId").equals(str(u, "id"))
                    && !member(byId(d, "classes", str(t, "classId")), u)) {
                return fail("该话题仅限本班同学讨论");
            }
            // A short-video reply names its comment in targetId; a topic reply names it in rootId.
            long root = video ? r.getLong("targetId") : r.getLong("rootId");
            JsonArray all = d.getAsJsonArray("topicReplies");
            JsonObject c = new JsonObject();
            long id = BackendServer.nextId(all);
            c.addProperty("id", id);
            c.add("topicId", t.get("id"));
            c.addProperty("video", video);
            c.add("userId", u.get("id"));
            c.addProperty("content", content);
            c.addProperty("rootId", root);
            c.addProperty("targetId", r.getLong("targetId"));
            c.addProperty("createTime", now());
            all.add(c);
            Map<String, Object> m = ok(root == 0 ? "评论成功" : "回复成功", null);
            m.put("id", id);
            return m;
        });
    }

    /** A topic as the community lists (TopicEntity) show it. */
    private static JsonObject topicRow(JsonObject d, JsonObject t, JsonObject u, boolean video) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "title", "createTime", "lookNum", "playUrl"}) v.add(k, t.get(k));
        String images = video ? str(t, "imageUrl") : str(t, "images");
        v.addProperty("imageUrl", images.split(",")[0]);
        v.addProperty("likeNum", t.getAsJsonArray("likes").size());
        v.addProperty("replyNum", replies(d, t, video, null).size());
        v.addProperty("recommendType", str(t, "recommendType"));
        v.addProperty("like", u != null && t.getAsJsonArray("likes").contains(u.get("id")));
        v.addProperty("look", canSee(d, t, u));
        v.add("createUser", userMap(d, t));
        return v;
    }

    /** A topic as my topics and a class's topics (ClassroomTopicEntity) show it: pictures comma-separated. */
    private static JsonObject myTopicRow(JsonObject d, JsonObject t) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "title", "createTime"}) v.add(k, t.get(k));
        v.addProperty("imageUrl", str(t, "images").isEmpty() ? str(t, "imageUrl") : str(t, "images"));
        v.add("createUser", userMap(d, t));
        return v;
    }

    private static JsonObject commentView(JsonObject d, JsonObject c) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "content", "createTime", "rootId"}) v.add(k, c.get(k));
        v.add("user", userMap(d, c));
        return v;
    }

    /** The comments and replies of a topic, oldest first; only those of uid when given. */
    private static List<JsonObject> replies(JsonObject d, JsonObject t, boolean video, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows(d, "topicReplies")) {
            if (str(c, "topicId").equals(str(t, "id")) && c.get("video").getAsBoolean() == video && (uid == null || str(c, "userId").equals(uid))) {
                out.add(c);
            }
        }
        return out;
    }

    private static List<JsonObject> children(JsonObject d, JsonObject comment) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows(d, "topicReplies")) {
            if (c.get("rootId").getAsLong() == comment.get("id").getAsLong() && c.get("video").equals(comment.get("video"))) out.add(c);
        }
        return out;
    }

    /** A class-only topic is seen by its author and the class's members. */
    private static boolean canSee(JsonObject d, JsonObject t, JsonObject u) {
        if (!t.has("lookPermission") || t.get("lookPermission").getAsInt() != 2) return true;
        return u != null && (str(t, "userId").equals(str(u, "id")) || member(byId(d, "classes", str(t, "classId")), u));
    }

    // ---- classes ----

    private static void classes(BackendServer s, JsonObject d) {
        on(s, "api/community/toClass", r -> {
            JsonObject u = viewer(s, r);
            String search = r.get("communitySearch", "").trim();
            boolean hot = "hot".equals(r.get("recommendType"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : rows(d, "classes")) {
                if ((hot && !k.get("hot").getAsBoolean()) || (!search.isEmpty() && !str(k, "name").contains(search))) continue;
                JsonObject v = classRow(k);
                v.add("courseId", k.get("courseId"));
                v.add("free", k.get("free"));
                v.addProperty("join", member(k, u));
                JsonObject course = new JsonObject();
                course.add("courseTypeKey", k.get("courseTypeKey"));
                v.add("course", course);
                out.add(v);
            }
            if (!"asc".equals(r.get("orderType"))) java.util.Collections.reverse(out);
            return ok(page(out, r.getInt("currentPage", 1)));
        });
        on(s, "api/classes/joinClasses", r -> {
            JsonObject u = me(s, r), k = byId(d, "classes", r.get("classId"));
            if (k == null) return fail("班级不存在");
            JsonObject e = new JsonObject();
            e.addProperty("exist", true);
            if (member(k, u)) return ok("您已加入该班级", e);
            if (k.get("courseId").getAsLong() > 0 && !purchased(d, str(u, "id"), "COURSE", str(k, "courseId"))) {
                e.addProperty("exist", false);
                return ok("报名班级课程后即可加入班级", e);
            }
            k.getAsJsonArray("members").add(u.get("id"));
            return ok("加入成功", e);
        });
        on(s, "api/classes/info", r -> {
            JsonObject u = viewer(s, r), k = byId(d, "classes", r.get("classId"));
            if (k == null) return fail("班级不存在");
            JsonObject v = new JsonObject();
            for (String f : new String[]{"id", "name", "summary", "courseId", "courseTypeKey", "free"}) v.add(f, k.get(f));
            v.addProperty("studentNum", k.getAsJsonArray("members").size());
            v.addProperty("join", member(k, u));
            return ok(v);
        });
        on(s, "api/classes/getCourseByClassId", r -> {
            JsonObject k = byId(d, "classes", r.get("classId"));
            if (k == null) return fail("班级不存在");
            JsonArray out = new JsonArray();
            for (JsonObject c : rows(d, "courses")) {
                if (str(c, "id").equals(str(k, "courseId")) || (c.has("classIds") && c.getAsJsonArray("classIds").contains(k.get("id")))) {
                    JsonObject v = new JsonObject();
                    for (String f : new String[]{"id", "courseName", "courseTypeKey"}) v.add(f, c.get(f));
                    out.add(v);
                }
            }
            return ok(out);
        });
        on(s, "api/classes/personal/getMyClass", r -> {
            JsonObject u = me(s, r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : rows(d, "classes")) if (member(k, u)) out.add(classRow(k));
            return ok(page(out, r.getInt("currentPage", 1)));
        });
        on(s, "api/community/class/getUserClass", r -> {
            JsonObject u = me(s, r);
            JsonArray out = new JsonArray();
            for (JsonObject k : rows(d, "classes")) if (member(k, u)) out.add(pick(k, "id", "name"));
            return ok(out);
        });
    }

    private static JsonObject classRow(JsonObject k) {
        JsonObject v = pick(k, "id", "name"), map = new JsonObject(), urls = new JsonObject();
        urls.add("small", k.get("imageUrl"));
        map.add("mobileUrlMap", urls);
        v.add("imageMap", map);
        return v;
    }

    private static boolean member(JsonObject k, JsonObject u) {
        return k != null && u != null && k.getAsJsonArray("members").contains(u.get("id"));
    }

    // ---- questions ----

    private static void questions(BackendServer s, JsonObject d) {
        on(s, "api/community/toQaQuestion", r -> {
            String search = r.get("communitySearch", "").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : rows(d, "questions")) {
                if (q.get("privacy").getAsInt() == 0 && published(d, q) && (search.isEmpty() || str(q, "context").contains(search))) out.add(q);
            }
            Comparator<JsonObject> order = "hot".equals(r.get("recommendType"))
                    ? Comparator.comparingInt(q -> -(q.get("replyCount").getAsInt() + q.getAsJsonArray("likes").size()))
                    : Comparator.comparing((JsonObject q) -> str(q, "createTime")).reversed();
            if (!"hot".equals(r.get("recommendType")) && "asc".equals(r.get("orderType"))) order = order.reversed();
            out.sort(order);
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject q : out) {
                JsonObject v = pick(q, "id", "context", "createTime", "replyCount");
                v.add("userMap", userMap(d, q));
                views.add(v);
            }
            return ok(page(views, r.getInt("currentPage", 1)));
        });
        on(s, "api/qa/findMyQuestionList", r -> {
            JsonObject u = me(s, r);
            String uid = str(u, "id");
            int type = r.getInt("queryType", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : rows(d, "questions")) {
                boolean hit = type == 1 ? str(q, "userId").equals(uid)
                        : type == 2 ? one(d, "questionReplies", "questionId", str(q, "id"), "userId", uid) != null
                        : one(d, "qaAttends", "questionId", str(q, "id"), "userId", uid) != null;
                if (hit) out.add(pick(q, "id", "context", "createTime", "replyCount"));
            }
            java.util.Collections.reverse(out);
            return ok(page(out, r.getInt("currentPage", 1)));
        });
        on(s, "api/qa/findQuestionById", r -> {
            JsonObject u = viewer(s, r), q = byId(d, "questions", r.get("questionId"));
            if (q == null) return fail("问题不存在或已删除");
            boolean mine = u != null && str(q, "userId").equals(str(u, "id"));
            if (!mine && (q.get("privacy").getAsInt() == 1 || !published(d, q))) return fail("该问题仅提问者可见");
            JsonObject v = pick(q, "id", "context", "createTime", "replyCount", "teacherId", "imageStr");
            v.addProperty("likeCount", q.getAsJsonArray("likes").size());
            v.addProperty("like", u != null && q.getAsJsonArray("likes").contains(u.get("id")));
            StringBuilder adds = new StringBuilder();
            for (JsonElement a : q.getAsJsonArray("adds")) adds.append(adds.length() == 0 ? "" : "\n").append(a.getAsString());
            v.addProperty("addContext", adds.toString());
            v.add("userMap", userMap(d, q));
            return ok(v);
        });
        on(s, "api/qa/thumbQuestion", r -> {
            JsonObject u = me(s, r), q = byId(d, "questions", r.get("questionId"));
            if (q == null) return fail("问题不存在或已删除");
            boolean liked = toggle(q, "likes", u);
            JsonObject e = new JsonObject();
            e.addProperty("status", liked ? 1 : 0);
            return ok(liked ? "点赞成功" : "取消点赞", e);
        });
        on(s, "api/qa/queryReplyListByQaId", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows(d, "questionReplies")) {
                if (!str(c, "questionId").equals(r.get("questionId", "-")) || c.get("parentId").getAsLong() != 0) continue;
                JsonObject v = replyView(d, c);
                v.add("id", c.get("id"));
                JsonArray kids = new JsonArray();
                for (JsonObject k : rows(d, "questionReplies", "parentId", str(c, "id"))) kids.add(replyView(d, k));
                v.add("childList", kids);
                out.add(v);
            }
            return ok(page(out, r.getInt("currentPage", 1)));
        });
        on(s, "api/qa/getChildReplyListByReplyId", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : rows(d, "questionReplies", "parentId", r.get("replyId", "-"))) out.add(replyView(d, k));
            return ok(page(out, r.getInt("currentPage", 1)));
        });
        on(s, "api/qa/queryAttendListByQuestionId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : rows(d, "qaAttends", "questionId", r.get("questionId", "-"))) {
                JsonObject v = userMap(d, a);
                out.add(v);
            }
            return ok(out);
        });
        on(s, "api/qa/saveQuestionReply", r -> {
            JsonObject u = me(s, r), q = byId(d, "questions", r.get("questionId"));
            if (q == null) return fail("问题不存在或已删除");
            String text = r.get("replyContext", "").trim();
            if (text.isEmpty()) return fail("请输入评论内容！");
            long parent = r.getLong("parentId");
            if (parent != 0 && byId(d, "questionReplies", String.valueOf(parent)) == null) return fail("回复不存在或已删除");
            JsonArray all = d.getAsJsonArray("questionReplies");
            JsonObject c = new JsonObject();
            c.addProperty("id", BackendServer.nextId(all));
            c.add("questionId", q.get("id"));
            c.add("userId", u.get("id"));
            c.addProperty("parentId", parent);
            c.addProperty("toUserId", r.getLong("toUserId"));
            c.addProperty("replyContext", text);
            c.addProperty("createTime", now());
            all.add(c);
            q.addProperty("replyCount", q.get("replyCount").getAsInt() + 1);
            return ok("回复成功", null);
        });
        on(s, "api/qa/saveQuestionAdd", r -> {
            JsonObject u = me(s, r), q = byId(d, "questions", r.get("questionId"));
            if (q == null) return fail("问题不存在或已删除");
            if (!str(q, "userId").equals(str(u, "id"))) return fail("只有提问者可以追问");
            if (r.get("addContext", "").trim().isEmpty()) return fail("请输入追问内容");
            q.getAsJsonArray("adds").add(r.get("addContext").trim());
            return ok("追问成功", null);
        });
        on(s, "api/qa/initSaveQuestion", r -> {
            JsonObject t = byId(d, "teachers", r.get("teacherId"));
            if (t == null) return fail("讲师不存在");
            return ok(pick(t, "id", "teacherName", "questionFee"));
        });
        on(s, "api/community/type/findQuestionSysTeacher", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : rows(d, "teachers")) {
                if (t.get("isQuestion").getAsInt() != 1) continue;
                JsonObject v = pick(t, "id");
                v.add("name", t.get("teacherName"));
                out.add(v);
            }
            return ok(out);
        });
        on(s, "api/community/getQaTagList", r -> ok(array(d, "qaTags")));
        on(s, "api/community/getQaTypeTagList", r -> ok(array(d, "qaTypes")));
        on(s, "api/qa/saveQuestion", r -> {
            JsonObject u = me(s, r);
            String text = r.get("context", "").trim();
            if (text.isEmpty()) return fail("请输入问题内容");
            double fee = 0;
            String teacherName = "";
            if (r.getLong("teacherId") > 0) {
                JsonObject t = byId(d, "teachers", r.get("teacherId"));
                if (t == null) return fail("讲师不存在");
                if (t.get("isQuestion").getAsInt() != 1) return fail("该老师暂不接受提问");
                fee = t.get("questionFee").getAsDouble();
                teacherName = str(t, "teacherName");
            }
            JsonArray all = d.getAsJsonArray("questions");
            JsonObject q = new JsonObject();
            long id = BackendServer.nextId(all);
            q.addProperty("id", id);
            q.add("userId", u.get("id"));
            for (String f : new String[]{"teacherId", "typeId", "courseId", "packageId", "catalogId", "privacy"}) q.addProperty(f, r.getLong(f));
            q.addProperty("tagIds", r.get("tagIds", ""));
            q.addProperty("context", text);
            q.addProperty("imageStr", r.get("imageStr", ""));
            q.addProperty("price", fee);
            q.addProperty("createTime", now());
            q.addProperty("replyCount", 0);
            q.add("likes", new JsonArray());
            q.add("adds", new JsonArray());
            all.add(q);
            JsonObject e = new JsonObject();
            e.addProperty("id", id);
            if (fee > 0) {
                JsonObject o = questionOrder(d, u, q, "向" + teacherName + "老师提问", fee);
                e.add("orderId", o.get("id"));
                e.add("orderNo", o.get("orderNo"));
                return ok("请支付提问费用", e);
            }
            return ok("提问成功", e);
        });
        on(s, "api/qa/queryMyEarningList", r -> {
            JsonObject u = me(s, r);
            List<JsonObject> out = new ArrayList<>();
            double all = 0, ready = 0;
            for (JsonObject a : earnings(d, u)) {
                double amount = a.get("amount").getAsDouble();
                all += amount;
                if (!a.get("cashed").getAsBoolean()) ready += amount;
                JsonObject v = pick(a, "amount", "createTime"), question = new JsonObject();
                v.add("user", userMap(d, a));
                question.add("context", byId(d, "questions", str(a, "questionId")).get("context"));
                v.add("qaQuestion", question);
                out.add(v);
            }
            Map<String, Object> m = page(out, r.getInt("currentPage", 1));
            m.put("allUserQaEarning", String.valueOf(round(all)));
            m.put("userAbleQaEarning", round(ready));
            return ok(m);
        });
        on(s, "api/qa/extractEarning", r -> {
            JsonObject u = me(s, r);
            double ready = 0;
            for (JsonObject a : earnings(d, u)) if (!a.get("cashed").getAsBoolean()) ready += a.get("amount").getAsDouble();
            if (ready <= 0) return fail("没有可提取的收益");
            for (JsonObject a : earnings(d, u)) a.addProperty("cashed", true);
            u.addProperty("balancePrice", round(u.get("balancePrice").getAsDouble() + ready));
            JsonObject e = new JsonObject();
            e.addProperty("message", "围观收益提取成功");
            e.addProperty("amount", round(ready));
            return ok("¥" + round(ready) + "已存入账户余额", e);
        });
    }

    /** A question is out once it is free or its fee was paid (its order put it into "purchases"). */
    private static boolean published(JsonObject d, JsonObject q) {
        JsonObject u = one(d, "users", "id", str(q, "userId"));
        return q.get("price").getAsDouble() <= 0 || (u != null && purchased(d, str(u, "id"), "QUESTION", str(q, "id")));
    }

    private static JsonObject replyView(JsonObject d, JsonObject c) {
        JsonObject v = pick(c, "createTime", "replyContext");
        v.add("userMap", userMap(d, c));
        JsonObject to = one(d, "users", "id", str(c, "toUserId"));
        if (to != null) v.add("toUserMap", pick(to, "id", "nickname", "avatar", "mobile", "email"));
        return v;
    }

    /** The watcher fees on the user's questions: the user's Q&A earnings. */
    private static List<JsonObject> earnings(JsonObject d, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows(d, "qaAttends")) {
            JsonObject q = byId(d, "questions", str(a, "questionId"));
            if (q != null && str(q, "userId").equals(str(u, "id"))) out.add(a);
        }
        return out;
    }

    /** An unpaid order for a question's fee, in the shape the order paths pay and list. */
    private static JsonObject questionOrder(JsonObject d, JsonObject u, JsonObject q, String name, double fee) {
        JsonArray orders = d.getAsJsonArray("orders");
        JsonObject o = new JsonObject(), item = new JsonObject();
        long id = BackendServer.nextId(orders);
        o.addProperty("id", id);
        o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id));
        o.add("userId", u.get("id"));
        o.addProperty("orderType", "COMMON");
        o.addProperty("payType", "");
        o.addProperty("shopData", str(q, "id") + "-QUESTION-1");
        o.addProperty("couponCode", "");
        item.addProperty("shopType", "QUESTION");
        item.addProperty("shopId", str(q, "id"));
        item.addProperty("shopName", name);
        item.addProperty("price", fee);
        JsonArray items = new JsonArray();
        items.add(item);
        o.add("items", items);
        for (String k : new String[]{"sumPrice", "realPrice"}) o.addProperty(k, fee);
        o.addProperty("activityDiscount", 0);
        o.addProperty("couponDiscount", 0);
        o.addProperty("states", "INIT");
        o.addProperty("createTime", now());
        orders.add(o);
        return o;
    }

    // ---- rewards ----

    private static void rewards(BackendServer s, JsonObject d) {
        on(s, "api/virtualCurrency/findVirtualCurrencyAllList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement m : array(d, "rewardAmounts")) {
                JsonObject v = new JsonObject();
                v.addProperty("money", m.getAsString());
                out.add(v);
            }
            return ok(out);
        });
        on(s, "api/rewardRecord/saveRewardRecord", r -> {
            JsonObject u = me(s, r);
            JsonObject t = byId(d, r.getInt("type", 1) == 2 ? "videoTopics" : "topics", r.get("topicId"));
            if (t == null) return fail("话题不存在或已删除");
            double amount;
            try {
                amount = Double.parseDouble(r.get("rewardAmount", "0"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) return fail("请选择打赏金额");
            if (str(t, "userId").equals(str(u, "id"))) return fail("不能打赏自己的话题");
            double balance = u.get("balancePrice").getAsDouble();
            if (balance < amount) return fail("账户余额不足，请先充值");
            u.addProperty("balancePrice", round(balance - amount));
            JsonObject to = one(d, "users", "id", str(t, "userId"));
            if (to != null) to.addProperty("balancePrice", round(to.get("balancePrice").getAsDouble() + amount));
            JsonArray all = d.getAsJsonArray("rewards");
            JsonObject rec = new JsonObject();
            rec.addProperty("id", BackendServer.nextId(all));
            rec.add("userId", u.get("id"));
            rec.add("toUserId", t.get("userId"));
            rec.add("topicName", t.get("title"));
            rec.addProperty("amount", amount);
            rec.addProperty("createTime", now());
            all.add(rec);
            return ok("打赏成功", null);
        });
        on(s, "api/center/ajax/queryUserGetRewardList", r -> {
            JsonObject u = me(s, r);
            boolean received = !"own".equals(r.get("rewardAssort"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : rows(d, "rewards", received ? "toUserId" : "userId", str(u, "id"))) {
                JsonObject v = pick(rec, "topicName", "createTime");
                JsonObject other = received ? rec : one(d, "users", "id", str(rec, "toUserId"));
                v.addProperty("realName", received ? str(userMap(d, rec), "nickname") : other == null ? "匿名" : str(other, "nickname"));
                v.addProperty("rewardAmount", String.valueOf(rec.get("amount").getAsDouble()));
                out.add(v);
            }
            java.util.Collections.reverse(out);
            int size = Math.max(1, r.getInt("pageSize", PAGE)), from = Math.max(0, (r.getInt("currentPage", 1) - 1) * size);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", out.subList(Math.min(from, out.size()), Math.min(out.size(), from + size)));
            m.put("hasNextPage", from + size < out.size());
            return ok(m);
        });
        on(s, "api/center/querytTotalRewardAmount", r -> {
            JsonObject u = me(s, r);
            double sum = 0;
            for (JsonObject rec : rows(d, "rewards", "toUserId", str(u, "id"))) sum += rec.get("amount").getAsDouble();
            JsonObject e = new JsonObject();
            e.addProperty("totalRewardAmount", String.valueOf(round(sum)));
            return ok(e);
        });
    }

    // ---- promoters ----

    private static void promoters(BackendServer s, JsonObject d) {
        on(s, "api/agent/user/getAgentUserCount", r -> ok(d.getAsJsonArray("agents").size()));
        on(s, "api/agent/user/openExtension", r -> {
            JsonObject u = me(s, r);
            if (one(d, "agents", "userId", str(u, "id")) != null) return fail("您已经是推广员了");
            JsonArray all = d.getAsJsonArray("agents");
            JsonObject a = new JsonObject();
            a.addProperty("id", BackendServer.nextId(all));
            a.add("userId", u.get("id"));
            a.addProperty("parentId", 0);
            a.addProperty("agentUserName", str(u, "nickname").isEmpty() ? str(u, "mobile") : str(u, "nickname"));
            a.addProperty("state", 2);
            a.addProperty("createTime", now());
            a.add("accounts", new JsonObject());
            all.add(a);
            u.addProperty("agentUser", true);
            return ok("申请成功", null);
        });
        on(s, "api/agent/user/checkAgentUser", r -> {
            JsonObject a = agent(s, r);
            return a == null ? fail("您还不是推广员") : ok(a.get("state").getAsInt());
        });
        on(s, "api/agent/user/index", r -> {
            JsonObject a = agent(s, r);
            if (a == null) return fail("您还不是推广员");
            JsonObject e = pick(a, "id", "agentUserName");
            e.addProperty("invite", a.get("parentId").getAsLong() == 0);
            e.addProperty("userType", a.get("parentId").getAsLong() == 0 ? 1 : 2);
            e.addProperty("sunNum", count(d, "agents", "parentId", str(a, "id")));
            e.addProperty("customerNum", customers(d, a));
            e.add("agentIncome", incomeSummary(d, a));
            Map<String, Object> m = ok(e);
            m.put("shareKey", "agent" + str(a, "id"));
            return m;
        });
        on(s, "api/course/extension", r -> {
            JsonObject a = agent(s, r);
            if (a == null) return fail("您还不是推广员");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : rows(d, "promoterCourses")) {
                JsonObject c = one(d, "courses", "id", str(p, "courseId"));
                if (c == null) continue;
                JsonObject v = pick(c, "courseName", "courseTypeKey", "summary", "realPrice");
                v.addProperty("shareUrl", "{server}/h5/course/" + str(c, "id") + "?agent=" + str(a, "id"));
                v.add("initBuyNum", p.get("commission"));
                JsonObject map = new JsonObject(), urls = new JsonObject(), profile = new JsonObject();
                urls.add("large", c.get("imageUrl"));
                map.add("mobileUrlMap", urls);
                v.add("imageMap", map);
                profile.add("buyCount", c.get("buyCount"));
                v.add("courseProfile", profile);
                JsonArray teachers = new JsonArray();
                for (JsonElement tid : array(c, "teacherIds")) {
                    JsonObject t = one(d, "teachers", "id", tid.getAsString());
                    if (t != null) teachers.add(pick(t, "teacherName"));
                }
                v.add("teacherList", teachers);
                out.add(v);
            }
            return ok(page(out, r.getInt("currentPage", 1)));
        });
        on(s, "api/agent/user/queryChildAgentUserList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : rows(d, "agents", "parentId", r.get("agentId", "-"))) {
                JsonObject v = pick(sub, "agentUserName", "createTime");
                v.addProperty("customerNum", customers(d, sub));
                v.add("agentIncome", incomeSummary(d, sub));
                out.add(v);
            }
            Map<String, Object> m = page(out, r.getInt("currentPage", 1));
            m.put("total", out.size());
            return ok(m);
        });
        on(s, "api/agent/income/queryAgentIncome", r -> {
            JsonObject a = agent(s, r);
            if (a == null) return fail("您还不是推广员");
            JsonObject e = pick(a, "id");
            e.addProperty("hasSettlement", available(d, a) > 0);
            LocalDate today = LocalDate.now();
            e.addProperty("days", today.lengthOfMonth() - today.getDayOfMonth());
            e.add("agentIncome", incomeSummary(d, a));
            return ok(e);
        });
        on(s, "api/agent/income/queryIncomeInfoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : rows(d, "agentIncomes", "agentId", r.get("agentUserId", "-"))) out.add(incomeView(i));
            java.util.Collections.reverse(out);
            return ok(page(out, r.getInt("currentPage", 1)));
        });
        on(s, "api/agent/income/countAvailableIncome", r -> {
            JsonObject a = agent(s, r);
            return a == null ? fail("您还不是推广员") : ok(available(d, a));
        });
        on(s, "api/agent/settlement/confirmSettlement", r -> {
            JsonObject a = agent(s, r);
            if (a == null) return fail("您还不是推广员");
            double total = available(d, a), spread = 0, bonus = 0;
            if (total <= 0) return fail("暂无可结算收益");
            JsonArray all = d.getAsJsonArray("settlements");
            JsonObject st = new JsonObject();
            long id = BackendServer.nextId(all);
            for (JsonObject i : rows(d, "agentIncomes", "agentId", str(a, "id"))) {
                if (i.get("settlementId").getAsLong() != 0) continue;
                i.addProperty("settlementId", id);
                spread += i.get("incomePrice").getAsDouble();
                bonus += i.get("bonusPrice").getAsDouble();
            }
            int cycle = count(d, "settlements", "agentId", str(a, "id")) + 1;
            st.addProperty("id", id);
            st.add("agentId", a.get("id"));
            st.addProperty("cycleNum", cycle);
            st.addProperty("balancePrice", round(total));
            st.addProperty("spreadPrice", round(spread));
            st.addProperty("rewardPrice", round(bonus));
            st.addProperty("status", 1);
            st.addProperty("settlementFrom", r.getInt("settlementFrom", 2));
            st.addProperty("createTime", now());
            all.add(st);
            JsonObject e = new JsonObject();
            e.addProperty("amount", String.valueOf(round(total)));
            e.addProperty("cycleNum", String.valueOf(cycle));
            return ok("结算申请已提交", e);
        });
        on(s, "api/agent/settlement/querySettlementList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : rows(d, "settlements", "agentId", r.get("agentId", "-"))) {
                out.add(pick(st, "id", "cycleNum", "createTime", "balancePrice", "status"));
            }
            java.util.Collections.reverse(out);
            Map<String, Object> m = page(out, r.getInt("currentPage", 1));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("settlementList", m.get("list"));
            e.put("hasNextPage", m.get("hasNextPage"));
            return ok(e);
        });
        on(s, "api/agent/settlement/findSettlementById", r -> {
            JsonObject st = mySettlement(s, d, r);
            return st == null ? fail("结算记录不存在") : ok(pick(st, "id", "balancePrice", "spreadPrice", "rewardPrice", "createTime", "cycleNum", "status"));
        });
        on(s, "api/agent/income/settlementInfoList", r -> {
            JsonObject st = mySettlement(s, d, r);
            if (st == null) return fail("结算记录不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : rows(d, "agentIncomes", "settlementId", str(st, "id"))) out.add(incomeView(i));
            return ok(page(out, r.getInt("currentPage", 1)));
        });
        on(s, "api/agent/user/queryAgentUserAccount", r -> {
            JsonObject a = agent(s, r);
            if (a == null) return fail("您还不是推广员");
            JsonObject accounts = a.getAsJsonObject("accounts");
            return ok(accounts.size() == 0 ? null : accounts);
        });
        on(s, "api/agent/user/bindAccount", r -> {
            JsonObject a = agent(s, r);
            if (a == null) return fail("您还不是推广员");
            String type = r.get("accountType", "");
            if (!"1".equals(type) && !"2".equals(type)) return fail("账户类型不正确");
            if (r.get("account", "").trim().isEmpty()) return fail("请输入账号");
            JsonObject accounts = a.getAsJsonObject("accounts"), acc = new JsonObject();
            long id = 1;
            for (Map.Entry<String, JsonElement> e : accounts.entrySet()) id = Math.max(id, e.getValue().getAsJsonObject().get("id").getAsLong() + 1);
            acc.addProperty("id", id);
            acc.addProperty("accountType", Integer.parseInt(type));
            acc.addProperty("account", r.get("account").trim());
            acc.addProperty("realName", r.get("realName", "").trim());
            accounts.add(type, acc);
            return ok("绑定成功", null);
        });
    }

    /** The signed-in user's promoter record, or null. */
    private static JsonObject agent(BackendServer s, BackendServer.Req r) {
        return one(s.data, "agents", "userId", str(me(s, r), "id"));
    }

    private static JsonObject mySettlement(BackendServer s, JsonObject d, BackendServer.Req r) {
        JsonObject a = agent(s, r), st = byId(d, "settlements", r.get("settlementId"));
        return a == null || st == null || !str(st, "agentId").equals(str(a, "id")) ? null : st;
    }

    private static JsonObject incomeSummary(JsonObject d, JsonObject a) {
        double sum = 0;
        List<JsonObject> incomes = rows(d, "agentIncomes", "agentId", str(a, "id"));
        for (JsonObject i : incomes) sum += i.get("incomePrice").getAsDouble() + i.get("bonusPrice").getAsDouble();
        JsonObject v = new JsonObject();
        v.addProperty("incomeSumPrice", round(sum));
        v.addProperty("orderNum", incomes.size());
        v.addProperty("cycleNum", count(d, "settlements", "agentId", str(a, "id")));
        return v;
    }

    private static double available(JsonObject d, JsonObject a) {
        double sum = 0;
        for (JsonObject i : rows(d, "agentIncomes", "agentId", str(a, "id"))) {
            if (i.get("settlementId").getAsLong() == 0) sum += i.get("incomePrice").getAsDouble() + i.get("bonusPrice").getAsDouble();
        }
        return round(sum);
    }

    private static int customers(JsonObject d, JsonObject a) {
        List<String> seen = new ArrayList<>();
        for (JsonObject i : rows(d, "agentIncomes", "agentId", str(a, "id"))) if (!seen.contains(str(i, "buyerName"))) seen.add(str(i, "buyerName"));
        return seen.size();
    }

    private static JsonObject incomeView(JsonObject i) {
        JsonObject v = pick(i, "createTime", "incomePrice", "bonusPrice", "incomeType"), order = new JsonObject(), user = new JsonObject();
        order.add("shopNames", i.get("shopNames"));
        user.add("nickname", i.get("buyerName"));
        user.add("mobile", i.get("buyerMobile"));
        v.add("order", order);
        v.add("userMap", user);
        return v;
    }

    // ---- users, paging, rows ----

    /** Registers a route that answers NOT_LOGGED_IN when it meets an unknown user id. */
    private static void on(BackendServer s, String path, BackendServer.Route route) {
        s.on(path, r -> {
            try {
                return route.handle(r);
            } catch (Lost e) {
                return fail(BackendServer.NOT_LOGGED_IN, LOST);
            }
        });
    }

    /** The signed-in user; a guest or an unknown id is refused. */
    private static JsonObject me(BackendServer s, BackendServer.Req r) {
        JsonObject u = AccountRoutes.user(s, r);
        if (u == null) throw new Lost();
        return u;
    }

    /** The signed-in user or null for a guest (no user id); an id naming no user is refused. */
    private static JsonObject viewer(BackendServer s, BackendServer.Req r) {
        return r.getLong("userId") > 0 ? me(s, r) : null;
    }

    /** {id, nickname, avatar, mobile, email} of row's userId, or its own nickname for authors without an account. */
    private static JsonObject userMap(JsonObject d, JsonObject row) {
        JsonObject u = one(d, "users", "id", str(row, "userId"));
        if (u != null) return pick(u, "id", "nickname", "avatar", "mobile", "email");
        JsonObject v = new JsonObject();
        v.addProperty("id", 0);
        v.addProperty("nickname", row.has("nickname") ? str(row, "nickname") : "匿名");
        v.addProperty("avatar", "");
        return v;
    }

    /** Adds or removes the user's id in the row's array; true when it is now in. */
    private static boolean toggle(JsonObject row, String field, JsonObject u) {
        if (!row.has(field)) row.add(field, new JsonArray());
        JsonArray ids = row.getAsJsonArray(field);
        if (ids.remove(u.get("id"))) return false;
        ids.add(u.get("id"));
        return true;
    }

    /** Rows of the array whose fields equal the given values (field, value, field, value...). */
    private static List<JsonObject> rows(JsonObject d, String key, String... match) {
        List<JsonObject> out = new ArrayList<>();
        outer:
        for (JsonElement e : array(d, key)) {
            for (int i = 0; i < match.length; i += 2) {
                if (!str(e.getAsJsonObject(), match[i]).equals(match[i + 1])) continue outer;
            }
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject one(JsonObject d, String key, String... match) {
        List<JsonObject> r = rows(d, key, match);
        return r.isEmpty() ? null : r.get(0);
    }

    private static int count(JsonObject d, String key, String field, String value) {
        return rows(d, key, field, value).size();
    }

    private static JsonObject byId(JsonObject d, String key, String id) {
        try {
            return one(d, key, "id", String.valueOf(Long.parseLong(id == null ? "" : id.trim())));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject v = new JsonObject();
        for (String k : keys) if (o.has(k)) v.add(k, o.get(k));
        return v;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
