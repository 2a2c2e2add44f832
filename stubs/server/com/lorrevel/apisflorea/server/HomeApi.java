/* Part of the stand-in server (see StandInServer): articles, campaigns, quick enrolment, search, share rewards. */
package com.lorrevel.apisflorea.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HomeApi {
    static void register(StandInServer s) {
        // ---- articles (guarantee 5, study hall 3/4/6) ----
        s.on("informationApp/informationByAppType.app", r -> s.pageA(s.where("articles", "infoTypeId", r.get("InfoType")), r));
        s.on("informationApp/informationByAppTypeById.app", r -> {
            JsonObject a = byId(s, "articles", r.get("id"), "资讯不存在");
            a.addProperty("num", a.get("num").getAsInt() + 1);
            return a;
        });

        // ---- campaigns ----
        s.on("campaignApp/getCampaignList.app", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement c : s.table("campaigns")) {
                out.add(campaign(s, c.getAsJsonObject(), r.get("mId", "0")));
            }
            return s.pageA(out, r);
        });
        s.on("campaignApp/queryCampaignByIdApp.app", r -> byId(s, "campaigns", r.get("id"), "活动不存在"));
        s.on("campaignApp/addCampaigApplyByApp.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            JsonObject c = campaign(s, byId(s, "campaigns", r.get("applyCampaignInfoId"), "活动不存在"), user.get("mId").getAsString());
            if (c.get("operationStatus").getAsInt() == 3) {
                throw new StandInServer.Refused("活动已结束");
            }
            if (c.get("operationStatus").getAsInt() == 2) {
                throw new StandInServer.Refused("您已报名该活动");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", s.newId());
            apply.addProperty("campaignId", c.get("id").getAsInt());
            apply.addProperty("mId", user.get("mId").getAsInt());
            apply.addProperty("createTime", System.currentTimeMillis());
            s.table("campaignApplies").add(apply);
            return null;
        });
        s.on("campaignApp/queryMyCampaigData.app", r -> {
            String mId = CommonApi.user(s, r.get("mId")).get("mId").getAsString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject apply : s.where("campaignApplies", "mId", mId)) {
                out.add(campaign(s, byId(s, "campaigns", apply.get("campaignId").getAsString(), "活动不存在"), mId));
            }
            return s.pageA(out, r);
        });

        // ---- quick enrolment: a name + phone lead with sex and area, checked with the SMS code ----
        s.on("jobInfoAppCtr/addQuickData.app", r -> {
            String name = r.require("name", "姓名不能为空");
            String phone = r.require("phone", "请输入电话号码");
            s.checkCode(phone, r.get("code"));
            JsonObject lead = new JsonObject();
            lead.addProperty("id", s.newId());
            lead.addProperty("moudle", r.get("moudle", ""));
            lead.addProperty("name", name);
            lead.addProperty("phone", phone);
            lead.addProperty("sex", r.get("sex", ""));
            lead.addProperty("address", r.get("address", ""));
            lead.addProperty("createTime", System.currentTimeMillis());
            s.table("quickEnrolments").add(lead);
            return null;
        });

        // ---- search: hot keywords (most searched first) and the search over jobs, articles and posts ----
        s.on("jobInfoAppCtr/getSearchInfo.app", r -> {
            List<JsonObject> keys = s.where("searchKeys", "key", null);
            keys.sort((a, b) -> b.get("searchNum").getAsInt() - a.get("searchNum").getAsInt());
            JsonArray out = new JsonArray();
            for (int i = 0; i < Math.min(8, keys.size()); i++) {
                out.add(keys.get(i));
            }
            return out;
        });
        s.on("jobInfoAppCtr/searchDataByKeyWord.app", r -> {
            String word = r.require("keyWord", "请输入搜索内容");
            if (r.getInt("pageNo", 1) == 1) {
                countSearch(s, word);
            }
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonObject j : s.where("jobs", "id", null)) {
                if (matches(word, j, "jobName", "companyName", "jobTypeName")) {
                    jobs.add(j);
                }
            }
            List<JsonObject> articles = new ArrayList<>();
            for (JsonObject a : s.where("articles", "id", null)) {
                if (matches(word, a, "infoTitle", "infoProfile")) {
                    articles.add(a);
                }
            }
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : s.where("posts", "id", null)) {
                if (matches(word, p, "dynamicContent", "topicName")) {
                    posts.add(post(s, p));
                }
            }
            JsonObject out = new JsonObject();
            out.add("job", s.pageA(jobs, r));
            out.add("infor", s.pageA(articles, r));
            out.add("dynamic", s.pageA(posts, r));
            return out;
        });

        // ---- share rewards: one record per reported share ----
        s.on("recommend/shearInfo.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            JsonObject share = new JsonObject();
            share.addProperty("id", s.newId());
            share.addProperty("mId", user.get("mId").getAsInt());
            share.addProperty("businessId", r.getInt("businessId", 0));
            share.addProperty("type", r.getInt("type", 0));
            share.addProperty("createTime", System.currentTimeMillis());
            s.table("shares").add(share);
            return null;
        });
    }

    /** The record of the table with this id; an unknown id is refused with the message. */
    private static JsonObject byId(StandInServer s, String table, String id, String message) throws StandInServer.Refused {
        return s.findOrRefuse(table, "id", id, message);
    }

    /** A campaign as the lists show it: operationStatus 3 once it has ended, 2 when the member joined it, else 1. */
    private static JsonObject campaign(StandInServer s, JsonObject c, String mId) {
        JsonObject out = c.deepCopy();
        boolean joined = false;
        for (JsonObject apply : s.where("campaignApplies", "campaignId", c.get("id").getAsString())) {
            joined |= apply.get("mId").getAsString().equals(mId);
        }
        out.addProperty("operationStatus", c.get("endTime").getAsLong() < System.currentTimeMillis() ? 3 : joined ? 2 : 1);
        return out;
    }

    /** A post row of the search results: its author's circle name and avatar, its like and comment counts. */
    private static JsonObject post(StandInServer s, JsonObject p) {
        JsonObject out = p.deepCopy();
        JsonObject author = s.find("users", "mId", p.get("mId").getAsString());
        out.addProperty("workName", author == null ? "" : author.get("workName").getAsString());
        out.addProperty("picture", author == null ? "" : author.get("picture").getAsString());
        out.addProperty("thumbNum", s.where("thumbs", "relationId", p.get("id").getAsString()).size());
        out.addProperty("commentNum", s.where("comments", "relationId", p.get("id").getAsString()).size());
        return out;
    }

    private static void countSearch(StandInServer s, String word) {
        JsonObject key = s.find("searchKeys", "key", word);
        if (key == null) {
            key = new JsonObject();
            key.addProperty("key", word);
            key.addProperty("searchNum", "0");
            s.table("searchKeys").add(key);
        }
        key.addProperty("searchNum", String.valueOf(key.get("searchNum").getAsInt() + 1));
    }

    private static boolean matches(String word, JsonObject o, String... fields) {
        for (String f : fields) {
            if (o.has(f) && !o.get(f).isJsonNull() && o.get(f).getAsString().contains(word)) {
                return true;
            }
        }
        return false;
    }
}
