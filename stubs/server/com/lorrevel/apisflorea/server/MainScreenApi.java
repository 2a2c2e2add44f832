/* Part of the stand-in server (see StandInServer): the main screen's tabs: home dashboard, sign-in, job filters and lists, member counts. */
package com.lorrevel.apisflorea.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MainScreenApi {
    static void register(StandInServer s) {
        // 签到：今天签过答 1，否则 0；一天只能签一次
        s.on("account/getSignedRecord.app", r -> signedToday(s, CommonApi.user(s, r.get("mId"))) ? 1 : 0);
        s.on("account/getSigned.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            if (signedToday(s, user)) {
                throw new StandInServer.Refused("今天已经签到过了");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("id", s.newId());
            sign.add("mId", user.get("mId"));
            sign.addProperty("date", LocalDate.now().toString());
            s.table("signs").add(sign);
            return null;
        });
        s.on("account/getCountsByMId.app", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            String mId = user.get("mId").getAsString();
            // the member's interests are the ids account/addAppMemberHobby.app wrote: "1,2"
            String hobbies = user.has("hobbyIds") ? user.get("hobbyIds").getAsString().trim() : "";
            JsonObject out = new JsonObject();
            out.addProperty("deliveryCount", s.where("applications", "mId", mId).size());
            out.addProperty("jobCollCount", s.where("favourites", "mId", mId).size());
            out.addProperty("hobbyCount", hobbies.isEmpty() ? 0 : hobbies.split(",").length);
            out.addProperty("dynamicCount", s.where("posts", "mId", mId).size());
            return out;
        });
        // UserMyInfo: the member record without its password; contactNumber is the phone unless set
        s.on("account/getMemberInfo.app", r -> {
            JsonObject info = CommonApi.user(s, r.get("mId")).deepCopy();
            info.remove("passwd");
            if (!info.has("contactNumber")) {
                info.add("contactNumber", info.get("phone"));
            }
            return info;
        });
        s.on("recommend/getRecommendDataList.app", r -> toArray(s.where("notices", "inUse", 1)));
        s.on("jobInfoAppCtr/getKeFuAndQQMember.app", r -> {
            if (s.table("serviceContacts").size() == 0) {
                throw new StandInServer.Refused("客服信息暂未设置");
            }
            JsonObject out = new JsonObject();
            for (JsonObject contact : s.where("serviceContacts", null, null)) {
                JsonObject value = new JsonObject();
                value.add("dic_value_label", contact.get("dic_value_label"));
                out.add(contact.get("dic_type").getAsString(), value);
            }
            return out;
        });
        s.on("jobInfoAppCtr/queryIsHotJobInfo.app", r -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject job : inCity(s, r.get("cityName", ""))) {
                if (job.get("isHot").getAsInt() == 1) {
                    hot.add(job);
                }
            }
            return s.pageA(hot, r);
        });
        // 地区筛选的城市（当前城市除外）和岗位类别
        s.on("jobInfoAppCtr/getJobTypeInfoDataByAll.app", r -> {
            JsonArray cities = new JsonArray();
            for (JsonObject city : s.where("cities", null, null)) {
                if (!city.get("name").getAsString().equals(r.get("name"))) {
                    cities.add(city);
                }
            }
            JsonObject out = new JsonObject();
            out.add("cityList", cities);
            out.add("jobList", toArray(s.where("jobTypes", null, null)));
            return out;
        });
        // 全部职位：城市、关键字、类别、短期/长期，附近（按距离），flag asc/desc 按发布时间
        s.on("jobInfoAppCtr/queryJobInfoAllData.app", r -> {
            String keyword = r.get("name", "");
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonObject job : inCity(s, r.get("cityName", ""))) {
                if ((keyword.isEmpty() || (text(job, "jobName") + text(job, "companyName") + text(job, "cityName")
                        + text(job, "areaName")).contains(keyword))
                        && matches(job, "jobpIdType", r.get("jobpIdType")) && matches(job, "workType", r.get("workType"))) {
                    jobs.add(job);
                }
            }
            if (r.get("latitude") != null && r.get("longitude") != null) {
                double lat = Double.parseDouble(r.get("latitude"));
                double lng = Double.parseDouble(r.get("longitude"));
                jobs.sort(Comparator.comparingDouble(job -> Math.hypot(job.get("latitude").getAsDouble() - lat,
                        job.get("longitude").getAsDouble() - lng)));
            }
            Comparator<JsonObject> byIssue = Comparator.comparingLong(job -> job.get("issueTime").getAsLong());
            if ("asc".equals(r.get("flag"))) {
                jobs.sort(byIssue);
            } else if ("desc".equals(r.get("flag"))) {
                jobs.sort(byIssue.reversed());
            }
            return s.pageA(jobs, r);
        });
    }

    private static boolean signedToday(StandInServer s, JsonObject user) {
        for (JsonObject sign : s.where("signs", "mId", user.get("mId").getAsString())) {
            if (sign.get("date").getAsString().equals(LocalDate.now().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The jobs of a city; all of them for an empty city name. */
    private static List<JsonObject> inCity(StandInServer s, String cityName) {
        return s.where("jobs", "cityName", cityName.isEmpty() ? null : cityName);
    }

    private static boolean matches(JsonObject job, String field, String value) {
        return value == null || value.isEmpty() || text(job, field).equals(value);
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            out.add(e);
        }
        return out;
    }
}
