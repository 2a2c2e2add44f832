/* Part of the stand-in server (see StandInServer): the working circle: posts, comments, likes, topics, follows, circle messages. */
package com.lorrevel.apisflorea.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CircleApi {
    private static final Pattern MENTION = Pattern.compile("@(\\S+)");

    static void register(StandInServer s) {
        // ---- posts ----
        s.on("dynamicApp/getDynamicListByApp.app", r -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : newestFirst(s.table("posts"))) {
                if ((r.get("mId") == null || str(p, "mId").equals(r.get("mId")))
                        && (r.get("isHot") == null || str(p, "isHot").equals(r.get("isHot")))
                        && (r.get("dynamicType") == null || str(p, "dynamicType").equals(r.get("dynamicType")))) {
                    posts.add(post(s, p, r.get("thumbsMId", "0")));
                }
            }
            JsonObject out = s.pageB(posts, r);
            out.add("listPicture", s.table("covers"));
            return out;
        });
        s.on("dynamicApp/getDynamicDetailByApp.app", r -> {
            JsonObject p = s.findOrRefuse("posts", "id", r.require("id", "动态不存在"), "动态不存在");
            p.addProperty("borwseNum", p.get("borwseNum").getAsInt() + 1);
            JsonObject model = post(s, p, r.get("thumbsMId", "0"));
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement c : model.getAsJsonArray("list")) {
                comments.add(c.getAsJsonObject());
            }
            JsonObject out = s.pageB(comments, r);
            model.add("list", out.get("list"));
            out.add("model", model);
            return out;
        });
        s.on("dynamicApp/insertDynamic.app", r -> {
            JsonObject u = CommonApi.user(s, r.get("mId"));
            String content = r.get("dynamicContent", "");
            String pictures = r.get("pictureStrs", "");
            if (content.trim().isEmpty() && pictures.isEmpty()) {
                throw new StandInServer.Refused("请输入内容或选择图片");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", s.newId());
            p.addProperty("mId", u.get("mId").getAsInt());
            p.addProperty("dynamicType", r.getInt("dynamicType", 1));
            p.addProperty("dynamicContent", content);
            p.addProperty("isHot", 0);
            p.addProperty("borwseNum", 0);
            p.addProperty("createTime", System.currentTimeMillis());
            String type = r.get("type", "");
            JsonObject topic = "11231".equals(type) ? s.find("topics", "id", r.get("topId")) : null;
            p.addProperty("topId", topic == null ? 0 : topic.get("id").getAsInt());
            if (topic != null) {
                p.addProperty("topicName", topic.get("topicName").getAsString());
            }
            JsonArray pList = new JsonArray();
            String[] zooms = r.get("picZoomStr", "").split(",");
            int sort = 0;
            for (String name : pictures.split(",")) {
                if (!name.isEmpty()) {
                    JsonObject pic = new JsonObject();
                    pic.addProperty("picture", name);
                    pic.addProperty("picZoom", sort < zooms.length && !zooms[sort].isEmpty() ? zooms[sort] : name);
                    pic.addProperty("sort", sort++);
                    pList.add(pic);
                }
            }
            p.add("pList", pList);
            JsonArray comList = new JsonArray();
            Matcher m = MENTION.matcher(content);
            while (m.find()) {
                JsonObject company = s.find("companies", "companyName", m.group(1));
                if (company != null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", s.newId());
                    c.addProperty("companyId", company.get("id").getAsInt());
                    c.addProperty("companyName", m.group(1));
                    comList.add(c);
                }
            }
            p.add("comList", comList);
            s.table("posts").add(p);
            return null;
        });
        s.on("dynamicApp/deleteDynamicData.app", r -> {
            JsonObject p = s.find("posts", "id", r.get("id"));
            if (p == null || !str(p, "mId").equals(r.get("mId"))) {
                throw new StandInServer.Refused("只能删除自己的动态");
            }
            s.table("posts").remove(p);
            return null;
        });
        s.on("dynamicApp/addReportDataByApp.app", r -> {
            JsonObject p = s.findOrRefuse("posts", "id", r.get("id"), "动态不存在");
            JsonArray by = p.has("reportedBy") ? p.getAsJsonArray("reportedBy") : new JsonArray();
            by.add(CommonApi.user(s, r.get("mId")).get("mId"));
            p.add("reportedBy", by);
            return null;
        });

        // ---- comments and circle messages ----
        s.on("dynamicApp/addCommentDynamicData.app", r -> {
            JsonObject p = s.findOrRefuse("posts", "id", r.get("relationId"), "动态不存在");
            String content = r.require("commentContent", "请输入评论内容");
            int type = r.getInt("commentType", 1);
            JsonObject c = new JsonObject();
            c.addProperty("id", s.newId());
            c.addProperty("relationId", p.get("id").getAsInt());
            c.addProperty("commentMId", CommonApi.user(s, r.get("commentMId")).get("mId").getAsInt());
            c.addProperty("replyMId", r.getInt("replyMId", 0));
            c.addProperty("commentContent", content);
            c.addProperty("commentType", type);
            c.addProperty("createTime", System.currentTimeMillis());
            s.table("comments").add(c);
            // type 1: the post's author hears of it; type 2: the replied-to commenter (commentMId), from replyMId
            notify(s, type == 2 ? str(c, "commentMId") : str(p, "mId"), type == 2 ? str(c, "replyMId") : str(c, "commentMId"),
                    2, p.get("id").getAsInt(), c);
            return null;
        });
        s.on("dynamicApp/queryMessageNotReadCount.app", r -> {
            int n = 0;
            for (JsonObject m : s.where("circleMessages", "mId", r.get("mId"))) {
                n += str(m, "isRead").equals(r.get("isRead", "2")) ? 1 : 0;
            }
            return n;
        });
        s.on("dynamicApp/updateMessageIsReadStatus.app", r -> {
            for (JsonObject m : s.where("circleMessages", "mId", r.get("mId"))) {
                m.addProperty("isRead", 1);
            }
            return null;
        });
        s.on("dynamicApp/getMessageDataByMId.app", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(s.table("circleMessages"))) {
                if (!str(m, "mId").equals(r.get("mId"))) {
                    continue;
                }
                JsonObject c = s.find("comments", "id", str(m, "commentId"));
                JsonObject p = s.find("posts", "id", str(m, "dynamicId"));
                JsonObject from = s.find("users", "mId", str(m, "fromMId"));
                JsonObject row = new JsonObject();
                row.addProperty("id", m.get("id").getAsInt());
                row.addProperty("type", m.get("type").getAsInt());
                row.addProperty("dynamicId", m.get("dynamicId").getAsInt());
                row.addProperty("dynamicContent", str(p, "dynamicContent"));
                row.addProperty("mId", p == null ? 0 : p.get("mId").getAsInt());
                row.addProperty("workName", str(s.find("users", "mId", str(p, "mId")), "workName"));
                row.addProperty("commentMId", m.get("fromMId").getAsInt());
                row.addProperty("commentName", str(from, "workName"));
                row.addProperty("picture", str(from, "picture"));
                row.addProperty("replyMId", m.get("mId").getAsInt());
                row.addProperty("replyName", str(s.find("users", "mId", str(m, "mId")), "workName"));
                row.addProperty("commentContent", str(c, "commentContent"));
                row.addProperty("commentType", c == null ? 0 : c.get("commentType").getAsInt());
                row.addProperty("createTime", m.get("createTime").getAsLong());
                row.addProperty("createTimeCh", time(m.get("createTime").getAsLong()));
                out.add(row);
            }
            return s.pageB(out, r);
        });

        // ---- likes ----
        s.on("topicApp/addThumbsData.app", r -> {
            JsonObject p = s.findOrRefuse("posts", "id", r.get("relationId"), "动态不存在");
            if (thumb(s, r.get("relationId"), r.get("thumbsMId")) != null) {
                throw new StandInServer.Refused("已经点过赞了");
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", s.newId());
            t.addProperty("relationId", p.get("id").getAsInt());
            t.addProperty("thumbsMId", CommonApi.user(s, r.get("thumbsMId")).get("mId").getAsInt());
            t.addProperty("pointUserId", r.getInt("pointUserId", 0));
            t.addProperty("pointType", r.getInt("pointType", 1));
            s.table("thumbs").add(t);
            notify(s, str(p, "mId"), str(t, "thumbsMId"), 1, p.get("id").getAsInt(), null);
            return null;
        });
        s.on("topicApp/delThumbsData.app", r -> {
            JsonObject t = thumb(s, r.get("relationId"), r.get("thumbsMId"));
            if (t == null) {
                throw new StandInServer.Refused("还没有点赞");
            }
            s.table("thumbs").remove(t);
            return null;
        });

        // ---- circle profiles ----
        s.on("account/getWorkCircleData.app", r -> {
            JsonObject u = CommonApi.user(s, r.get("mId"));
            String mId = str(u, "mId");
            JsonObject out = new JsonObject();
            out.addProperty("id", u.get("mId").getAsInt());
            out.addProperty("mId", u.get("mId").getAsInt());
            out.addProperty("workName", str(u, "workName"));
            out.addProperty("autograph", str(u, "autograph"));
            out.addProperty("picture", str(u, "picture"));
            out.addProperty("backPicture", str(u, "backPicture"));
            // the page shows thumbsNum as 粉丝 (followers) and attentNum as 关注 (whom and what the member follows)
            out.addProperty("thumbsNum", follows(s, null, "3", mId).size());
            out.addProperty("attentNum", s.where("follows", "mId", mId).size());
            out.addProperty("attentStatus", follows(s, r.get("attentMId", "0"), "3", mId).isEmpty() ? 0 : 1);
            return out;
        });
        s.on("account/updateWorkCircleData.app", r -> {
            JsonObject u = CommonApi.user(s, r.get("mId"));
            if (r.get("workName") != null) {
                u.addProperty("workName", r.require("workName", "昵称不能为空"));
                u.addProperty("autograph", r.get("autograph", ""));
            }
            if (r.get("picture") != null) {
                u.addProperty("picture", r.get("picture"));
            }
            if (r.get("backPicture") != null) {
                JsonObject cover = s.find("covers", "pictureStr", r.get("backPicture"));
                if (cover == null) {
                    throw new StandInServer.Refused("背景图不存在");
                }
                u.addProperty("backPicture", str(cover, "picture"));
            }
            return null;
        });
        s.on("account/getBackGroundPictureData.app", r -> s.table("covers"));

        // ---- follows (type 1 topic, 3 user) ----
        s.on("topicApp/addAttentDataByMId.app", r -> {
            String me = str(CommonApi.user(s, r.get("mId")), "mId");
            String type = r.get("type", "3");
            if ("1".equals(type) ? s.find("topics", "id", r.get("relationId")) == null
                    : s.find("users", "mId", r.get("relationId")) == null) {
                throw new StandInServer.Refused("关注对象不存在");
            }
            if (!follows(s, me, type, r.get("relationId")).isEmpty()) {
                throw new StandInServer.Refused("已经关注过了");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", s.newId());
            f.addProperty("mId", Integer.parseInt(me));
            f.addProperty("relationId", r.getInt("relationId", 0));
            f.addProperty("type", Integer.parseInt(type));
            f.addProperty("createTime", System.currentTimeMillis());
            s.table("follows").add(f);
            if ("3".equals(type)) {
                notify(s, str(f, "relationId"), me, 3, 0, null);
            }
            return null;
        });
        s.on("topicApp/delAttentData.app", r -> {
            List<JsonObject> found = follows(s, r.get("mId"), r.get("type", "3"), r.get("relationId"));
            if (found.isEmpty()) {
                throw new StandInServer.Refused("还没有关注");
            }
            s.table("follows").remove(found.get(0));
            return null;
        });
        s.on("topicApp/getAttentionData.app", r -> {
            List<JsonObject> out = new ArrayList<>();
            String type = r.get("type", "3");
            for (JsonObject f : follows(s, r.get("mId"), type, null)) {
                out.add("1".equals(type) ? attentTopic(s, s.find("topics", "id", str(f, "relationId")), f)
                        : attentUser(s.find("users", "mId", str(f, "relationId")), f));
            }
            return s.pageB(out, r);
        });

        // ---- topics ----
        s.on("topicApp/queryTopicData.app", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.table("topics")) {
                JsonObject t = e.getAsJsonObject();
                if (r.get("isHot") != null ? str(t, "isHot").equals(r.get("isHot"))
                        : str(t, "topicType").equals(r.get("topicType"))) {
                    out.add(topic(s, t, r.get("mId", "0")));
                }
            }
            return s.pageB(out, r);
        });
        s.on("topicApp/queryTopicDetail.app", r -> {
            JsonObject t = s.find("topics", "id", r.get("id"));
            if (t == null) {
                throw new StandInServer.Refused("话题不存在");
            }
            t.addProperty("readNum", t.get("readNum").getAsInt() + 1);
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : newestFirst(s.table("posts"))) {
                if (str(p, "topId").equals(str(t, "id"))) {
                    posts.add(post(s, p, r.get("mId", "0")));
                }
            }
            JsonObject out = s.pageB(posts, r);
            out.add("model", topic(s, t, r.get("mId", "0")));
            return out;
        });

        // ---- search ----
        s.on("dynamicApp/getDynamicKeySearchData.app", r -> s.table("circleKeywords"));
        s.on("dynamicApp/queryDataBySearchKey.app", r -> {
            String key = r.get("keyName", "");
            List<JsonObject> out = new ArrayList<>();
            String type = r.get("type", "2");
            if ("1".equals(type)) {
                for (JsonElement e : s.table("users")) {
                    if (str(e.getAsJsonObject(), "workName").contains(key)) {
                        out.add(attentUser(e.getAsJsonObject(), null));
                    }
                }
            } else if ("3".equals(type)) {
                for (JsonElement e : s.table("topics")) {
                    JsonObject t = e.getAsJsonObject();
                    if (str(t, "topicName").contains(key) || str(t, "topicContent").contains(key)) {
                        out.add(topic(s, t, r.get("thumbsMId", "0")));
                    }
                }
            } else {
                for (JsonObject p : newestFirst(s.table("posts"))) {
                    if (str(p, "dynamicContent").contains(key)) {
                        out.add(post(s, p, r.get("thumbsMId", "0")));
                    }
                }
            }
            JsonObject w = s.find("circleKeywords", "keyWord", key);
            if (w != null) {
                w.addProperty("searchNum", w.get("searchNum").getAsInt() + 1);
            }
            return s.pageB(out, r);
        });

        // ---- companies ----
        s.on("dynamicApp/searchCompanyNameData.app", r -> {
            JsonArray out = new JsonArray();
            String key = r.get("companyName", "");
            for (JsonElement e : s.table("companies")) {
                JsonObject c = e.getAsJsonObject();
                if (!key.isEmpty() && str(c, "companyName").contains(key)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("companyId", c.get("id").getAsInt());
                    row.addProperty("companyName", str(c, "companyName"));
                    out.add(row);
                }
            }
            return out;
        });
        s.on("dynamicApp/getCompanyAndDynamicDataByCompanyId.app", r -> {
            List<JsonObject> posts = companyPosts(s, r.get("companyId"));
            JsonArray dList = new JsonArray();
            for (int i = 0; i < Math.min(3, posts.size()); i++) {
                dList.add(posts.get(i));
            }
            JsonArray jList = new JsonArray();
            for (JsonObject j : s.where("jobs", "corporateId", r.get("companyId"))) {
                jList.add(j);
            }
            JsonObject out = new JsonObject();
            out.add("dList", dList);
            out.add("jList", jList);
            return out;
        });
        s.on("dynamicApp/getCompanyDynamicDataByCompanyId.app", r -> s.pageB(companyPosts(s, r.get("companyId")), r));
    }

    /** A post as the lists show it: author's circle name and avatar, counts, my like, comments, pictures and @companies. */
    private static JsonObject post(StandInServer s, JsonObject p, String me) {
        JsonObject out = p.deepCopy();
        out.remove("reportedBy");
        JsonObject author = s.find("users", "mId", str(p, "mId"));
        out.addProperty("workName", str(author, "workName"));
        out.addProperty("picture", str(author, "picture"));
        out.addProperty("createTimeCh", time(p.get("createTime").getAsLong()));
        out.addProperty("thumbsMId", Integer.parseInt(me));
        out.addProperty("thumbNum", s.where("thumbs", "relationId", str(p, "id")).size());
        out.addProperty("thumbStatus", thumb(s, str(p, "id"), me) == null ? 0 : 1);
        out.addProperty("inUse", 1);
        JsonArray comments = new JsonArray();
        for (JsonObject c : s.where("comments", "relationId", str(p, "id"))) {
            JsonObject row = c.deepCopy();
            JsonObject commenter = s.find("users", "mId", str(c, "commentMId"));
            row.addProperty("commentName", str(commenter, "workName"));
            row.addProperty("picture", str(commenter, "picture"));
            row.addProperty("replyName", str(s.find("users", "mId", str(c, "replyMId")), "workName"));
            row.addProperty("createTimeCh", time(c.get("createTime").getAsLong()));
            comments.add(row);
        }
        out.add("list", comments);
        out.addProperty("commentNum", comments.size());
        return out;
    }

    /** A circle message for member to, from member from: type 1 like, 2 comment or reply, 3 follow; unread (isRead 2). */
    private static void notify(StandInServer s, String to, String from, int type, int dynamicId, JsonObject comment) {
        if (to.equals(from)) {
            return;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("id", s.newId());
        msg.addProperty("mId", Integer.parseInt(to));
        msg.addProperty("fromMId", Integer.parseInt(from));
        msg.addProperty("type", type);
        msg.addProperty("dynamicId", dynamicId);
        msg.addProperty("commentId", comment == null ? 0 : comment.get("id").getAsInt());
        msg.addProperty("isRead", 2);
        msg.addProperty("createTime", System.currentTimeMillis());
        s.table("circleMessages").add(msg);
    }

    private static List<JsonObject> companyPosts(StandInServer s, String companyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : newestFirst(s.table("posts"))) {
            for (JsonElement c : p.getAsJsonArray("comList")) {
                if (str(c.getAsJsonObject(), "companyId").equals(companyId)) {
                    out.add(post(s, p, "0"));
                    break;
                }
            }
        }
        return out;
    }

    private static JsonObject topic(StandInServer s, JsonObject t, String me) {
        JsonObject out = t.deepCopy();
        String id = str(t, "id");
        int parts = 0;
        for (JsonElement p : s.table("posts")) {
            parts += str(p.getAsJsonObject(), "topId").equals(id) ? 1 : 0;
        }
        out.addProperty("partNum", parts);
        out.addProperty("attenmentNum", follows(s, null, "1", id).size());
        out.addProperty("topicStatus", follows(s, me, "1", id).isEmpty() ? 0 : 1);
        return out;
    }

    private static JsonObject attentTopic(StandInServer s, JsonObject t, JsonObject f) {
        JsonObject out = topic(s, t, "0");
        out.addProperty("relationId", t.get("id").getAsInt());
        out.addProperty("type", 1);
        out.addProperty("id", f.get("id").getAsInt());
        out.addProperty("mId", f.get("mId").getAsInt());
        out.addProperty("createTimeCh", time(f.get("createTime").getAsLong()));
        return out;
    }

    /** A user row of WorkAttentInfo (followed users, user search): relationId is the user's mId. */
    private static JsonObject attentUser(JsonObject u, JsonObject f) {
        JsonObject out = new JsonObject();
        out.addProperty("id", f == null ? u.get("mId").getAsInt() : f.get("id").getAsInt());
        out.addProperty("mId", f == null ? u.get("mId").getAsInt() : f.get("mId").getAsInt());
        out.addProperty("relationId", u.get("mId").getAsInt());
        out.addProperty("type", 3);
        out.addProperty("workName", str(u, "workName"));
        out.addProperty("attendName", str(u, "workName"));
        out.addProperty("picture", str(u, "picture"));
        out.addProperty("topicContent", str(u, "autograph"));
        out.addProperty("createTimeCh", f == null ? "" : time(f.get("createTime").getAsLong()));
        return out;
    }

    /** Follows of a member (any when mId is null) of a type, on one relation (any when null). */
    private static List<JsonObject> follows(StandInServer s, String mId, String type, String relationId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.where("follows", "type", type)) {
            if ((mId == null || str(f, "mId").equals(mId)) && (relationId == null || str(f, "relationId").equals(relationId))) {
                out.add(f);
            }
        }
        return out;
    }

    private static JsonObject thumb(StandInServer s, String relationId, String thumbsMId) {
        for (JsonObject t : s.where("thumbs", "relationId", relationId)) {
            if (str(t, "thumbsMId").equals(thumbsMId)) {
                return t;
            }
        }
        return null;
    }

    private static List<JsonObject> newestFirst(JsonArray table) {
        List<JsonObject> out = new ArrayList<>();
        for (Iterator<JsonElement> it = table.iterator(); it.hasNext(); ) {
            out.add(0, it.next().getAsJsonObject());
        }
        out.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return out;
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }
}
