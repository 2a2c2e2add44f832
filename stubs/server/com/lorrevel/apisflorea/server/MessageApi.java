/* Part of the stand-in server (see StandInServer): Q&A, system notices, complaints phone, password and phone changes, app version, share counts. */
package com.lorrevel.apisflorea.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class MessageApi {
    static void register(StandInServer s) {
        // 问答列表：登录用户只看自己的问题，mId=0 看全部；新的在前
        s.on("talkRecord/getQuestionDataList.app", r -> {
            int mId = r.getInt("mId", 0);
            List<JsonObject> list = s.where("questions", "mId", mId == 0 ? null : mId);
            list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return s.pageA(list, r);
        });
        s.on("talkRecord/getQuestionDataById.app", r -> {
            JsonObject q = s.find("questions", "id", r.require("id", "问题不存在"));
            if (q == null) {
                throw new StandInServer.Refused("问题不存在");
            }
            JsonObject user = CommonApi.user(s, q.get("mId").getAsString());
            JsonObject tModel = q.deepCopy();
            tModel.add("name", user.get("name"));
            tModel.add("picture", user.get("picture"));
            JsonArray pictures = new JsonArray();
            String names = q.has("picture") ? q.get("picture").getAsString() : "";
            int sort = 0;
            for (String name : names.split("[;,]")) {
                if (!name.trim().isEmpty()) {
                    JsonObject p = new JsonObject();
                    p.addProperty("id", q.get("id").getAsInt() * 100 + sort);
                    p.addProperty("pkId", q.get("id").getAsInt());
                    p.addProperty("tableName", "questions");
                    p.addProperty("picture", name.trim());
                    p.addProperty("sort", sort++);
                    pictures.add(p);
                }
            }
            JsonObject out = new JsonObject();
            out.add("tModel", tModel);
            out.add("pictureList", pictures);
            return out;
        });
        s.on("talkRecord/addQuestionData.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            String quest = r.get("mQuest", "");
            String picture = r.get("picture", "");
            if (quest.trim().isEmpty() && picture.isEmpty()) {
                throw new StandInServer.Refused("请输入问题内容或添加图片");
            }
            Date now = new Date();
            JsonObject q = new JsonObject();
            q.addProperty("id", s.newId());
            q.add("mId", user.get("mId"));
            q.addProperty("mQuest", quest);
            q.addProperty("picture", picture);
            q.add("uAnswer", JsonNull.INSTANCE);
            q.addProperty("createTime", now.getTime());
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
            q.addProperty("createTimeCh", time);
            q.addProperty("modityTimeCh", time);
            s.table("questions").add(q);
            return null;
        });
        // 系统消息：发给所有人的（mId 0）加上发给该用户的；新的在前
        s.on("pushMsgApp/queryMessage.app", r -> {
            String mId = r.get("mId", "0");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : s.where("notices_system", "mId", null)) {
                String to = n.get("mId").getAsString();
                if (to.equals("0") || to.equals(mId)) {
                    list.add(n);
                }
            }
            list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return s.pageA(list, r);
        });
        s.on("account/getComplaintPhone.app", r -> {
            List<JsonObject> phones = s.where("complaintPhones", "inUse", 1);
            if (phones.isEmpty()) {
                throw new StandInServer.Refused("暂无投诉电话");
            }
            return phones.get(0);
        });
        s.on("account/updatePasswd.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("id"));
            if (!user.get("passwd").getAsString().equals(r.get("passwd"))) {
                throw new StandInServer.Refused("原密码错误");
            }
            user.addProperty("passwd", r.require("newPasswd", "请输入新密码"));
            return null;
        });
        s.on("account/updatePhone.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("id"));
            String phone = r.require("phone", "请输入手机号");
            s.checkCode(phone, r.get("code"));
            JsonObject owner = s.find("users", "phone", phone);
            if (owner != null && owner != user) {
                throw new StandInServer.Refused("该手机号已被绑定");
            }
            user.addProperty("phone", phone);
            return null;
        });
        // 版本检查：有比 versionNum 新的版本才答它，否则 reModel 为 null（应用见到非 null 就弹更新框）
        s.on("AppVersion/queryAppVersion.app", r -> {
            String installed = r.require("versionNum", "缺少版本号");
            JsonObject newest = null;
            for (JsonElement e : s.table("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (compare(v.get("versionNum").getAsString(), newest == null ? installed
                        : newest.get("versionNum").getAsString()) > 0) {
                    newest = v;
                }
            }
            return newest;
        });
        s.on("statistics/addShareCount.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            JsonObject share = new JsonObject();
            share.addProperty("id", s.newId());
            share.add("mId", user.get("mId"));
            share.addProperty("type", r.getInt("type", 0));
            share.addProperty("createTime", System.currentTimeMillis());
            s.table("shareCounts").add(share);
            return null;
        });
    }

    /** Compares dotted version names part by part as numbers: "1.10.0" is newer than "1.9.2". */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
