/* Part of the stand-in server (see StandInServer): job details, favourites, applications, companies, invitations, red packets, points history. */
package com.lorrevel.apisflorea.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class JobApi {
    /** Applications a member may send per day. */
    static final int APPLIES_PER_DAY = 5;

    static void register(StandInServer s) {
        // ---- job lists ----
        s.on("jobInfoAppCtr/queryJobInfoList.app", r -> {
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonObject job : inCity(s, r.get("cityName"))) {
                if (job.get("jobpIdType").getAsString().equals(r.get("jobpIdType"))) {
                    jobs.add(job);
                }
            }
            return s.pageA(jobs, r);
        });
        s.on("jobInfoAppCtr/searchJobNameInfo.app", r -> {
            String name = r.get("jobName", "");
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonObject job : inCity(s, r.get("cityName"))) {
                if (job.get("jobName").getAsString().contains(name)) {
                    jobs.add(job);
                }
            }
            return s.pageA(jobs, r);
        });
        // 今日新职位：今天发布的（issueTimeCh 以今天的日期开头）
        s.on("jobInfoAppCtr/queryJobInfoToday.app", r -> {
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonObject job : s.where("jobs", null, null)) {
                if (job.get("issueTimeCh").getAsString().startsWith(LocalDate.now().toString())) {
                    jobs.add(forMember(s, job, r.get("mId")));
                }
            }
            return s.pageA(jobs, r);
        });
        s.on("jobInfoAppCtr/queryJobInfoByCorporateId.app", r -> s.pageA(s.where("jobs", "corporateId", r.get("id")), r));
        s.on("jobInfoAppCtr/queryMayLookInfo.app", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject job : s.where("jobs", "jobType", r.get("typeId"))) {
                if (!job.get("id").getAsString().equals(r.get("id"))) {
                    out.add(job);
                }
            }
            return out;
        });
        s.on("jobInfoAppCtr/queryJobInfoModel.app", r -> {
            JsonObject job = forMember(s, job(s, r.get("id")), r.get("mId"));
            JsonArray labels = new JsonArray();
            for (String label : job.has("treatment") ? job.get("treatment").getAsString().split(";") : new String[0]) {
                JsonObject l = new JsonObject();
                l.addProperty("value_label", label);
                labels.add(l);
            }
            job.add("list", labels);
            if (r.get("mId") != null) {
                job.add("name", CommonApi.user(s, r.get("mId")).get("name"));
            }
            return job;
        });
        s.on("account/queryCorporateInfoById.app", r -> {
            JsonObject company = s.find("companies", "id", r.get("id"));
            if (company == null) {
                throw new StandInServer.Refused("企业不存在");
            }
            return company;
        });

        // ---- favourites ----
        s.on("jobInfoAppCtr/jobInfoCollect.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            JsonObject job = job(s, r.get("jobId"));
            if (favourite(s, user, job.get("id").getAsString()) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("id", s.newId());
                f.add("mId", user.get("mId"));
                f.add("jobId", job.get("id"));
                f.addProperty("createTime", System.currentTimeMillis());
                s.table("favourites").add(f);
            }
            return null;
        });
        // jobId 给出时取消这一个，否则清空该会员的全部收藏
        s.on("jobInfoAppCtr/deleteJobInfoCollect.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            List<JsonObject> gone = r.get("jobId") == null ? s.where("favourites", "mId", user.get("mId").getAsString())
                    : new ArrayList<>();
            if (r.get("jobId") != null) {
                JsonObject f = favourite(s, user, r.get("jobId"));
                if (f == null) {
                    throw new StandInServer.Refused("该职位未收藏");
                }
                gone.add(f);
            }
            synchronized (s) {
                for (JsonObject f : gone) {
                    s.table("favourites").remove(f);
                }
            }
            return null;
        });
        s.on("jobInfoAppCtr/queryJobInfoCollectList.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonObject f : s.where("favourites", "mId", user.get("mId").getAsString())) {
                JsonObject job = forMember(s, job(s, f.get("jobId").getAsString()), user.get("mId").getAsString());
                JsonObject a = application(s, user.get("mId").getAsString(), job.get("id").getAsString());
                job.addProperty("deliveryStatus", a == null ? -1 : a.get("deliveryStatus").getAsInt());
                jobs.add(job);
            }
            return s.pageA(jobs, r);
        });

        // ---- applications (a daily quota per member) ----
        s.on("jobInfoAppCtr/queryApplyTime.app", r -> {
            int used = appliedToday(s, CommonApi.user(s, r.get("mId")));
            JsonObject out = new JsonObject();
            out.addProperty("count", used);
            out.addProperty("surplus", Math.max(0, APPLIES_PER_DAY - used));
            return out;
        });
        s.on("jobInfoAppCtr/queryApplyJobConfirm.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            JsonObject job = job(s, r.get("jobId"));
            String mId = user.get("mId").getAsString();
            if (job.get("operationStatus").getAsInt() == 3) {
                throw new StandInServer.Refused("该职位已失效");
            }
            if (application(s, mId, job.get("id").getAsString()) != null) {
                throw new StandInServer.Refused("您已报名过该职位");
            }
            if (appliedToday(s, user) >= APPLIES_PER_DAY) {
                throw new StandInServer.Refused("今日报名次数已用完，请明天再来");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId());
            a.add("mId", user.get("mId"));
            a.add("jobId", job.get("id"));
            a.addProperty("deliveryStatus", 0);
            a.addProperty("applyDate", LocalDate.now().toString());
            a.addProperty("createTime", System.currentTimeMillis());
            s.table("applications").add(a);
            return null;
        });
        // 我的投递：deliveryStatus 0 已投递 / 1 已录用 / 2 已过期；不给时为全部；新的在前
        s.on("jobInfoAppCtr/queryJobApplyData.app", r -> {
            List<JsonObject> mine = newestFirst(s.where("applications", "mId", CommonApi.user(s, r.get("mId")).get("mId").getAsString()));
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonObject a : mine) {
                if (r.get("deliveryStatus") == null || a.get("deliveryStatus").getAsString().equals(r.get("deliveryStatus"))) {
                    JsonObject job = job(s, a.get("jobId").getAsString()).deepCopy();
                    job.add("jobId", a.get("jobId"));
                    job.add("deliveryStatus", a.get("deliveryStatus"));
                    jobs.add(job);
                }
            }
            return s.pageA(jobs, r);
        });

        // ---- invitations ----
        // 邀请排行：按邀请人汇总人数和积分，多的在前
        s.on("talkRecord/getInviteDataListAll.app", r -> {
            Map<String, JsonObject> byInviter = new LinkedHashMap<>();
            for (JsonObject invite : s.where("invites", null, null)) {
                String mId = invite.get("mId").getAsString();
                JsonObject row = byInviter.get(mId);
                if (row == null) {
                    JsonObject inviter = CommonApi.user(s, mId);
                    row = new JsonObject();
                    row.addProperty("id", byInviter.size() + 1);
                    row.add("mId", inviter.get("mId"));
                    row.add("phone", inviter.get("phone"));
                    row.add("picture", inviter.get("picture"));
                    row.addProperty("counts", 0);
                    row.addProperty("allScore", 0);
                    byInviter.put(mId, row);
                }
                row.addProperty("counts", row.get("counts").getAsInt() + 1);
                row.addProperty("allScore", row.get("allScore").getAsInt() + invite.get("allScore").getAsInt());
            }
            List<JsonObject> board = new ArrayList<>(byInviter.values());
            board.sort(Comparator.comparingInt((JsonObject o) -> o.get("counts").getAsInt()).reversed());
            JsonArray out = new JsonArray();
            board.forEach(out::add);
            return out;
        });
        s.on("talkRecord/getInviteDataListByMId.app", r -> {
            List<JsonObject> mine = newestFirst(s.where("invites", "mId", CommonApi.user(s, r.get("mId")).get("mId").getAsString()));
            int score = 0;
            for (JsonObject invite : mine) {
                score += invite.get("allScore").getAsInt();
            }
            JsonObject out = new JsonObject();
            out.addProperty("countScore", score);
            out.add("list", s.pageA(mine, r));
            return out;
        });

        // ---- red packets: isGet 1 已领取 / 2 未领取 / 3 已失效 ----
        s.on("rp/queryRecord.app", r -> {
            List<JsonObject> packets = new ArrayList<>();
            for (JsonObject p : s.where("redPackets", "mId", CommonApi.user(s, r.get("mId")).get("mId").getAsString())) {
                if (p.get("isGet").getAsString().equals(r.get("isGet"))) {
                    packets.add(p);
                }
            }
            JsonObject out = s.pageB(packets, r);
            out.getAsJsonObject("page").addProperty("prev", Math.max(1, r.getInt("pageNo", 1) - 1));
            return out;
        });
        s.on("rp/queryRPList.app", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : s.where("redPackets", "mId", CommonApi.user(s, r.get("mId")).get("mId").getAsString())) {
                if (p.get("isGet").getAsInt() == 2) {
                    out.add(p);
                }
            }
            return out;
        });
        // 领取：redPacketId 领那一个；isRegist=1 领该会员的注册红包。金额一次性记入余额
        s.on("rp/getRP.api", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            JsonObject packet = null;
            for (JsonObject p : s.where("redPackets", "mId", user.get("mId").getAsString())) {
                if (r.get("redPacketId") != null ? p.get("redPacketId").getAsString().equals(r.get("redPacketId"))
                        : "1".equals(r.get("isRegist")) && p.get("isRegist").getAsInt() == 1) {
                    packet = p;
                }
            }
            synchronized (s) {
                if (packet == null) {
                    throw new StandInServer.Refused("红包不存在");
                } else if (packet.get("isGet").getAsInt() == 1) {
                    throw new StandInServer.Refused("红包已领取");
                } else if (packet.get("isGet").getAsInt() == 3) {
                    throw new StandInServer.Refused("红包已失效");
                }
                packet.addProperty("isGet", 1);
                packet.addProperty("isGetCh", "已领取");
                packet.addProperty("getTimeCh", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                double money = packet.get("money").getAsDouble();
                user.addProperty("balance", Math.round((user.get("balance").getAsDouble() + money) * 100) / 100.0);
                JsonObject out = new JsonObject();
                out.addProperty("money", money);
                return out;
            }
        });

        // ---- points history ----
        s.on("account/getMyScoreRecordData.app", r ->
                s.pageA(newestFirst(s.where("scoreRecords", "mId", CommonApi.user(s, r.get("mId")).get("mId").getAsString())), r));
    }

    /** The jobs of a city; all of them when no city was located. */
    private static List<JsonObject> inCity(StandInServer s, String cityName) {
        return s.where("jobs", "cityName", cityName == null || cityName.isEmpty() || "null".equals(cityName) ? null : cityName);
    }

    private static JsonObject job(StandInServer s, String id) throws StandInServer.Refused {
        return s.findOrRefuse("jobs", "id", id, "职位不存在");
    }

    /** A copy of the job as this member sees it: operationStatus 1 可报名 / 2 已报名 / 3 失效, isCollect 1 已收藏 / 2 未收藏. */
    private static JsonObject forMember(StandInServer s, JsonObject job, String mId) {
        JsonObject out = job.deepCopy();
        if (mId != null && job.get("operationStatus").getAsInt() != 3) {
            out.addProperty("operationStatus", application(s, mId, job.get("id").getAsString()) == null ? 1 : 2);
        }
        boolean saved = false;
        for (JsonObject f : s.where("favourites", "mId", mId == null ? "" : mId)) {
            saved |= f.get("jobId").getAsString().equals(job.get("id").getAsString());
        }
        out.addProperty("isCollect", saved ? 1 : 2);
        return out;
    }

    private static JsonObject favourite(StandInServer s, JsonObject user, String jobId) {
        for (JsonObject f : s.where("favourites", "mId", user.get("mId").getAsString())) {
            if (f.get("jobId").getAsString().equals(jobId)) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject application(StandInServer s, String mId, String jobId) {
        for (JsonObject a : s.where("applications", "mId", mId)) {
            if (a.get("jobId").getAsString().equals(jobId)) {
                return a;
            }
        }
        return null;
    }

    private static int appliedToday(StandInServer s, JsonObject user) {
        int n = 0;
        for (JsonObject a : s.where("applications", "mId", user.get("mId").getAsString())) {
            n += a.get("applyDate").getAsString().equals(LocalDate.now().toString()) ? 1 : 0;
        }
        return n;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return list;
    }
}
