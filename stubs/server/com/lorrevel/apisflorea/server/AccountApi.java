/* Part of the stand-in server (see StandInServer): login, registration, codes, captcha, profile, uploads, interests, clock-in. */
package com.lorrevel.apisflorea.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.util.AesCrypto;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Binds account endpoints on a StandInServer: each handler reads the request's parameters, reads
 * or changes JSON rows in the server's named tables, and returns a JSON result or null, refusing
 * bad input by throwing Refused with a message. The captcha check compares against the newest
 * stored sum only, and SMS codes go through the server's sendCode and checkCode. Registration adds
 * the user and a 5.0 registration red packet, plus an invite row and INVITE_SCORE points when a
 * known inviter is given. Clock-in must move workStatus from 0 to 1, then from 1 to 2; other
 * orders are refused.
 */
class AccountApi {
    /** The points an inviter earns for each friend who registers with the inviter's phone. */
    static final int INVITE_SCORE = 20;
    /** The profile fields account/modifyIndividualInfo*.app may change (UserMyInfo names); an empty value leaves the field as it is. */
    private static final String[] PROFILE_TEXT = {"address", "area", "contactNumber", "email", "graduationTime", "idCard",
            "idCardFrontPic", "idCardVersoPic", "name", "school", "skill", "specialty", "picture", "education", "nickName"};
    /** Clock-in state filter of workJobInfo/getWorkJobDataList.app: -1 all, else the record's state. */
    private static final int ALL = -1;
    private static final int ATTENDED = 10000001;

    static void register(StandInServer s) {
        // ---- captcha: an arithmetic sum, its parts encrypted with the app's AesCrypto; the answer comes back as resultNum ----
        s.on("imageVerCodeCtr/getImageVerificationCode.app", r -> {
            int chief = ThreadLocalRandom.current().nextInt(1, 10);
            int end = ThreadLocalRandom.current().nextInt(1, 10);
            JsonObject captcha = new JsonObject();
            captcha.addProperty("answer", chief + end);
            s.table("captchas").add(captcha);
            JsonObject out = new JsonObject();
            out.addProperty("chief", encrypt(String.valueOf(chief)));
            out.addProperty("symbol", encrypt("+"));
            out.addProperty("end", encrypt(String.valueOf(end)));
            return out;
        });

        // ---- SMS codes ----
        s.on("verification/getVerificationCode.app", r -> {
            String phone = phone(r);
            if (r.params.containsKey("resultNum")) {
                checkCaptcha(s, r.get("resultNum"));
            }
            if ("register".equals(r.get("type")) && s.find("users", "phone", phone) != null) {
                throw new StandInServer.Refused("该手机号已注册");
            }
            if ("findback".equals(r.get("type"))) {
                member(s, phone);
            }
            s.sendCode(phone);
            return null;
        });
        s.on("verification/getVerificationNotCodeByApp", r -> {
            String phone = phone(r);
            if ("login".equals(r.get("type"))) {
                member(s, phone);
            }
            s.sendCode(phone);
            return null;
        });

        // ---- login, registration, password ----
        s.on("account/passwdLogin.app", r -> {
            JsonObject user = member(s, r.require("phone", "请输入手机号"));
            if (r.params.containsKey("passwd")) {
                if (!("timestamp=1111111111&passwd=" + user.get("passwd").getAsString()).equals(decrypt(r.get("passwd")))) {
                    throw new StandInServer.Refused("密码错误");
                }
            } else {
                s.checkCode(user.get("phone").getAsString(), r.get("code"));
            }
            user.addProperty("registId", r.get("registId", ""));
            return CommonApi.loginModel(s, user);
        });
        s.on("account/register.app", r -> {
            String phone = r.require("phone", "请输入手机号");
            if (s.find("users", "phone", phone) != null) {
                throw new StandInServer.Refused("该手机号已注册");
            }
            s.checkCode(phone, r.get("code"));
            JsonObject inviter = null;
            if (!r.get("invitePhone", "").isEmpty()) {
                inviter = s.find("users", "phone", r.get("invitePhone"));
                if (inviter == null) {
                    throw new StandInServer.Refused("邀请人不存在");
                }
            }
            int mId = s.newId();
            JsonObject user = new JsonObject();
            user.addProperty("mId", mId);
            user.addProperty("phone", phone);
            user.addProperty("passwd", "");
            for (String field : new String[]{"name", "nickName", "workName", "autograph", "picture", "backPicture"}) {
                user.addProperty(field, "");
            }
            user.addProperty("sex", 0);
            user.addProperty("age", 0);
            user.addProperty("score", 0);
            user.addProperty("balance", 0);
            user.addProperty("attestation", 0);
            user.addProperty("inviteCode", "BEE" + mId);
            user.addProperty("inviterId", inviter == null ? 0 : inviter.get("mId").getAsInt());
            user.addProperty("professionVal", r.get("professionVal", ""));
            user.addProperty("area", r.get("jobIntention", ""));
            user.addProperty("modelType", r.get("modelType", ""));
            user.addProperty("registId", r.get("registId", ""));
            s.table("users").add(user);
            // a new member gets a registration red packet, claimed through rp/getRP.api with isRegist=1
            JsonObject packet = new JsonObject();
            packet.addProperty("redPacketId", "RP" + s.newId());
            packet.addProperty("mId", mId);
            packet.addProperty("packetName", "注册红包");
            packet.addProperty("money", 5.0);
            packet.addProperty("isGet", 2);
            packet.addProperty("isGetCh", "未领取");
            packet.addProperty("isRegist", 1);
            packet.addProperty("packetType", 2);
            s.table("redPackets").add(packet);
            if (inviter != null) {
                invited(s, inviter, user);
            }
            return CommonApi.loginModel(s, user);
        });
        s.on("account/findBack.app", r -> {
            JsonObject user = member(s, r.require("phone", "请输入手机号"));
            s.checkCode(user.get("phone").getAsString(), r.get("code"));
            String passwd = r.get("passwd", "");
            if (passwd.length() < 6 || passwd.length() > 15) {
                throw new StandInServer.Refused("请输入6-15位新密码");
            }
            user.addProperty("passwd", passwd);
            return null;
        });

        // ---- profile ----
        s.on("account/modifyIndividualInfo.app", r -> {
            modifyProfile(s, r);
            return null;
        });
        s.on("account/modifyIndividualInfoByResume.app", r -> {
            // the basic profile after the first login: the profile counts as complete from now on
            modifyProfile(s, r).addProperty("attestation", 1);
            return null;
        });

        // ---- uploads: stored by the server and served back by URL ----
        s.on("file/upload", r -> {
            if (r.files.isEmpty()) {
                throw new StandInServer.Refused("请选择上传的文件");
            }
            return store(s, r.files.get(0));
        });
        s.on("file/uploadAll", r -> {
            if (r.files.isEmpty()) {
                throw new StandInServer.Refused("请选择上传的文件");
            }
            List<String> urls = new ArrayList<>();
            for (File f : r.files) {
                urls.add(store(s, f));
            }
            JsonObject out = new JsonObject();
            out.addProperty("namePicture", String.join(",", urls));
            out.addProperty("picZooms", String.join(",", urls));
            return out;
        });

        // ---- interests ----
        s.on("account/queryAppMemberHobby.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            List<String> chosen = hobbyIds(user);
            JsonArray list = new JsonArray();
            for (JsonObject hobby : s.where("hobbies", null, null)) {
                JsonObject item = hobby.deepCopy();
                item.addProperty("mId", user.get("mId").getAsInt());
                item.addProperty("hobbyStatus", chosen.contains(hobby.get("hobbyId").getAsString()) ? 1 : 0);
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", list.size());
            out.addProperty("lastPage", 1);
            out.add("list", list);
            return out;
        });
        s.on("account/addAppMemberHobby.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            String ids = r.require("hobbyIds", "兴趣不能为空");
            for (String id : ids.split(",")) {
                if (s.find("hobbies", "hobbyId", id.trim()) == null) {
                    throw new StandInServer.Refused("兴趣不存在");
                }
            }
            user.addProperty("hobbyIds", ids);
            return null;
        });

        // ---- industries and the job intention given at registration ----
        s.on("resume/getProfessionData.app", r -> s.table("professions"));
        s.on("resume/updateResumeByRegist.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            JsonObject resume = null;
            for (JsonObject o : s.where("resumes", "mId", user.get("mId").getAsString())) {
                if (resume == null || o.has("isDefault") && o.get("isDefault").getAsInt() == 1) {
                    resume = o;
                }
            }
            if (resume == null) {
                resume = new JsonObject();
                resume.addProperty("id", s.newId());
                resume.addProperty("mId", user.get("mId").getAsInt());
                resume.addProperty("resumeName", "我的简历");
                resume.addProperty("isDefault", 1);
                resume.add("wm", new JsonArray());
                resume.add("ebm", new JsonArray());
                s.table("resumes").add(resume);
            }
            for (String field : new String[]{"education", "jobIntention", "nowCompanyName", "professionVal", "resumeName",
                    "wantJob", "wantWage", "workLife", "workNowName"}) {
                if (!r.get(field, "").isEmpty()) {
                    resume.addProperty(field, r.get(field));
                }
            }
            // the self-evaluation is what the resume shows as its personal advantage
            if (!r.get("selfEvaluation", "").isEmpty()) {
                resume.addProperty("personalAdvantage", r.get("selfEvaluation"));
            }
            return null;
        });

        // ---- hired jobs: list and clock in / out ----
        s.on("workJobInfo/getWorkJobDataList.app", r -> {
            int state = r.getInt("state", ALL);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.where("workRecords", "mId", CommonApi.user(s, r.get("mId")).get("mId").getAsString())) {
                if (state == ALL || o.get("state").getAsInt() == state) {
                    list.add(o);
                }
            }
            return s.pageA(list, r);
        });
        s.on("workJobInfo/updateWorkJobStatus.app", r -> {
            JsonObject record = s.find("workRecords", "id", r.get("id"));
            if (record == null) {
                throw new StandInServer.Refused("工作记录不存在");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            int status = record.get("workStatus").getAsInt();
            if (r.getInt("WorkStatus", 0) == 1) {
                if (status != 0) {
                    throw new StandInServer.Refused("已打过上班卡");
                }
                record.addProperty("onDutySite", r.require("onDutySite", "定位失败"));
                record.addProperty("onitude", r.require("onitude", "定位失败"));
                record.addProperty("onDutyCardTimeCh", now);
                record.addProperty("state", ATTENDED);
            } else if (r.getInt("WorkStatus", 0) == 2) {
                if (status != 1) {
                    throw new StandInServer.Refused("请先打上班卡");
                }
                record.addProperty("offDutySite", r.require("offDutySite", "定位失败"));
                record.addProperty("offitude", r.require("offitude", "定位失败"));
                record.addProperty("offDutyCardTimeCh", now);
            } else {
                throw new StandInServer.Refused("打卡类型错误");
            }
            record.addProperty("workStatus", r.getInt("WorkStatus", 0));
            return null;
        });
    }

    /** Writes the profile fields the request carries (non-empty ones) into the member; a code sent with it is checked. */
    private static JsonObject modifyProfile(StandInServer s, StandInServer.Request r) throws StandInServer.Refused {
        JsonObject user = CommonApi.user(s, r.get("mId"));
        if (!r.get("code", "").isEmpty()) {
            s.checkCode(r.get("contactNumber", user.get("phone").getAsString()), r.get("code"));
        }
        for (String field : PROFILE_TEXT) {
            // a picture the user never uploaded comes as the text "null"
            if (!r.get(field, "").isEmpty() && !"null".equals(r.get(field))) {
                user.addProperty(field, r.get(field));
            }
        }
        // the *Str fields are what the app sends back unchanged; the plain ones are what it shows
        for (String field : new String[]{"idCardFrontPic", "idCardVersoPic"}) {
            if (!r.get(field, "").isEmpty() && !"null".equals(r.get(field))) {
                user.addProperty(field + "Str", r.get(field));
            }
        }
        if (!r.get("picture", "").isEmpty() && !"null".equals(r.get("picture"))) {
            user.addProperty("pictireStr", r.get("picture"));
        }
        int sex = r.getInt("sex", 0);
        if (sex == 1 || sex == 2) {
            user.addProperty("sex", sex);
            user.addProperty("sexCh", sex == 1 ? "男" : "女");
        }
        if (r.getInt("age", 0) > 0) {
            user.addProperty("age", r.getInt("age", 0));
        }
        return user;
    }

    /** The member with this phone; an unknown phone is refused. */
    private static JsonObject member(StandInServer s, String phone) throws StandInServer.Refused {
        return s.findOrRefuse("users", "phone", phone, "该手机号未注册");
    }

    private static String phone(StandInServer.Request r) throws StandInServer.Refused {
        String phone = r.get("phoneNum", "");
        if (!phone.matches("1\\d{10}")) {
            throw new StandInServer.Refused("请输入正确的手机号");
        }
        return phone;
    }

    /** The answer must be the sum of the last captcha given out. */
    private static void checkCaptcha(StandInServer s, String resultNum) throws StandInServer.Refused {
        JsonArray captchas = s.table("captchas");
        if (captchas.size() == 0
                || !String.valueOf(captchas.get(captchas.size() - 1).getAsJsonObject().get("answer").getAsInt()).equals(resultNum)) {
            throw new StandInServer.Refused("图形验证码错误");
        }
    }

    private static List<String> hobbyIds(JsonObject user) {
        JsonElement ids = user.get("hobbyIds");
        return ids == null || ids.getAsString().isEmpty() ? new ArrayList<>() : Arrays.asList(ids.getAsString().split(","));
    }

    private static String store(StandInServer s, File f) {
        try {
            return s.store(f);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encrypt(String plain) {
        try {
            return AesCrypto.getInstance().encrypt(plain);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String encrypted) {
        try {
            return AesCrypto.getInstance().decrypt(encrypted);
        } catch (Exception e) {
            return "";
        }
    }

    /** A friend registered with the inviter's phone: the invite (talkRecord/getInviteData*) and the inviter's points
     *  (account/getMyScoreRecordData.app) are recorded. */
    private static void invited(StandInServer s, JsonObject inviter, JsonObject friend) {
        long time = System.currentTimeMillis();
        String timeCh = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        JsonObject invite = new JsonObject();
        invite.addProperty("id", s.newId());
        invite.add("mId", inviter.get("mId"));
        invite.add("inviteMId", friend.get("mId"));
        invite.add("phone", friend.get("phone"));
        invite.add("picture", friend.get("picture"));
        invite.addProperty("allScore", INVITE_SCORE);
        invite.addProperty("createTime", time);
        invite.addProperty("createTimeCh", timeCh);
        s.table("invites").add(invite);
        inviter.addProperty("score", inviter.get("score").getAsInt() + INVITE_SCORE);
        JsonObject record = new JsonObject();
        record.addProperty("id", s.newId());
        record.add("mId", inviter.get("mId"));
        record.add("businessId", invite.get("id"));
        record.addProperty("type", 1);
        record.addProperty("score", INVITE_SCORE);
        record.addProperty("typeCh", "收入");
        record.addProperty("typeName", "邀请好友");
        record.addProperty("oId", "");
        record.addProperty("createTime", time);
        record.addProperty("createTimeCh", timeCh);
        s.table("scoreRecords").add(record);
    }
}
