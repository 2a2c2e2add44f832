/* Part of the stand-in server (see StandInServer): resumes with their work and education entries. */
package com.lorrevel.apisflorea.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Table "resumes": one record per resume (ResumeDetailsRmInfo fields, mId of its owner, professionVal = industry ids
 * "11,21") holding its work experience in "wm" and its education in "ebm". Name, sex and age come from the owner.
 */
class ResumeApi {
    /** Resume fields updateResumeDetail.app and addResumeDataByApp.app write when the app sends them non-empty. */
    private static final String[] FIELDS = {"resumeName", "birthDate", "education", "email", "jobIntention",
            "nowAddress", "professionVal", "wantJob", "wantWage", "workLife", "workNowName", "workTime",
            "personalAdvantage", "nowCompanyName", "selfEvaluation"};
    private static final String[] WORK_FIELDS = {"companyName", "jobName", "jobDescription", "professionVal",
            "workTimeStartCh", "workTimeEndCh"};
    private static final String[] EDUCATION_FIELDS = {"schoolName", "educational", "major", "majorDescription",
            "timeStartCh", "timeEndCh"};

    static void register(StandInServer s) {
        s.on("resume/getResumeList.app", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject resume : s.where("resumes", "mId", r.get("mId"))) {
                list.add(withOwner(s, resume));
            }
            return s.pageA(list, r);
        });
        s.on("resume/getResumeDetail.app", r -> {
            JsonObject resume = resume(s, r.get("id"));
            JsonObject out = new JsonObject();
            out.add("rm", withOwner(s, resume));
            out.add("wm", resume.get("wm"));
            out.add("ebm", resume.get("ebm"));
            out.add("mpm", industries(s, resume, 0, resume.get("id").getAsInt()));
            out.add("lm", new JsonArray());
            out.add("cm", new JsonArray());
            return out;
        });
        s.on("resume/addResumeDataByApp.app", r -> {
            String mId = r.get("mId");
            CommonApi.user(s, mId);
            r.require("resumeName", "简历名称不能为空");
            JsonObject resume = new JsonObject();
            resume.addProperty("id", s.newId());
            resume.addProperty("mId", Integer.parseInt(mId));
            resume.addProperty("resumeCode", "JL" + resume.get("id").getAsString());
            // a member's first resume is the default one (1); the others are not (2)
            resume.addProperty("isDefault", s.where("resumes", "mId", mId).isEmpty() ? 1 : 2);
            resume.addProperty("type", 1);
            resume.addProperty("downLoadCount", 0);
            resume.addProperty("picture", "");
            resume.addProperty("pictureStr", "");
            resume.addProperty("createTime", System.currentTimeMillis());
            resume.addProperty("createTimeCh", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            copy(r, resume, FIELDS);
            resume.add("wm", new JsonArray());
            resume.add("ebm", new JsonArray());
            s.table("resumes").add(resume);
            return null;
        });
        s.on("resume/updateResumeDetail.app", r -> {
            JsonObject resume = resume(s, r.get("id"));
            copy(r, resume, FIELDS);
            String picture = r.get("picture");
            if (picture != null && !picture.isEmpty() && !"null".equals(picture)) {
                resume.addProperty("picture", picture);
                resume.addProperty("pictureStr", picture);
            }
            // isDefault 0 leaves the flag as it is; a new default resume takes the flag from the member's others
            int isDefault = r.getInt("isDefault", 0);
            if (isDefault == 1) {
                for (JsonObject other : s.where("resumes", "mId", resume.get("mId").getAsString())) {
                    other.addProperty("isDefault", 2);
                }
            }
            if (isDefault == 1 || isDefault == 2) {
                resume.addProperty("isDefault", isDefault);
            }
            return null;
        });
        s.on("resume/delResumeDetail.app", r -> {
            JsonObject resume = resume(s, r.get("id"));
            if (!resume.get("mId").getAsString().equals(r.get("mId"))) {
                throw new StandInServer.Refused("不能删除别人的简历");
            }
            s.table("resumes").remove(resume);
            return null;
        });

        s.on("resume/getWorkExperienceDetail.app", r -> {
            JsonObject work = entry(s, "wm", r.get("id"), "工作经历不存在");
            int resumeId = work.get("resumeId").getAsInt();
            return new StandInServer.Answer(work, industries(s, work, work.get("id").getAsInt(), resumeId));
        });
        entries(s, "wm", "resume/addWorkExperienceDetail.app", "resume/updateWorkExperienceDetail.app",
                "resume/delWorkExperienceDetail.app", WORK_FIELDS, "工作经历不存在");
        // the app sends the education update path with a leading space
        entries(s, "ebm", "resume/addEducationalBackground.app", " resume/updateEducationalBackground.app",
                "resume/delEducationalBackground.app", EDUCATION_FIELDS, "教育经历不存在");
    }

    /** Add (to the resume resumeId), update and delete (by id) of a resume's entries of one kind ("wm" or "ebm"). */
    private static void entries(StandInServer s, String kind, String add, String update, String delete,
                                String[] fields, String missing) {
        s.on(add, r -> {
            JsonObject resume = resume(s, r.get("resumeId"));
            resume.getAsJsonArray(kind).add(newEntry(s, r, resume, fields));
            return null;
        });
        s.on(update, r -> {
            copy(r, entry(s, kind, r.get("id"), missing), fields);
            return null;
        });
        s.on(delete, r -> {
            JsonObject entry = entry(s, kind, r.get("id"), missing);
            resume(s, entry.get("resumeId").getAsString()).getAsJsonArray(kind).remove(entry);
            return null;
        });
    }

    private static JsonObject resume(StandInServer s, String id) throws StandInServer.Refused {
        return s.findOrRefuse("resumes", "id", id, "简历不存在");
    }

    /** A copy of the resume, without its entries, with its owner's name, sex, age and phone. */
    private static JsonObject withOwner(StandInServer s, JsonObject resume) throws StandInServer.Refused {
        JsonObject user = CommonApi.user(s, resume.get("mId").getAsString());
        JsonObject out = resume.deepCopy();
        out.remove("wm");
        out.remove("ebm");
        for (String field : new String[]{"name", "sex", "sexCh", "age", "phone"}) {
            out.add(field, user.get(field));
        }
        return out;
    }

    /** The entry (kind "wm" or "ebm") with this id, in whichever resume holds it. */
    private static JsonObject entry(StandInServer s, String kind, String id, String missing) throws StandInServer.Refused {
        for (JsonElement resume : s.table("resumes")) {
            for (JsonElement e : resume.getAsJsonObject().getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new StandInServer.Refused(missing);
    }

    private static JsonObject newEntry(StandInServer s, StandInServer.Request r, JsonObject resume, String[] fields) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", s.newId());
        entry.addProperty("resumeId", resume.get("id").getAsInt());
        entry.addProperty("createTimeCh", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        for (String field : fields) {
            entry.addProperty(field, r.get(field, ""));
        }
        return entry;
    }

    private static void copy(StandInServer.Request r, JsonObject target, String[] fields) {
        for (String field : fields) {
            String value = r.get(field);
            if (value != null && !value.isEmpty()) {
                target.addProperty(field, value);
            }
        }
    }

    /** The industries named by the record's professionVal ("11,21"), as ResumeDetailsMpmInfo / ResumeReOther. */
    private static JsonArray industries(StandInServer s, JsonObject record, int workExperienceId, int resumeId) {
        JsonArray out = new JsonArray();
        String ids = record.has("professionVal") ? record.get("professionVal").getAsString() : "";
        for (String id : ids.split(",")) {
            JsonObject profession = id.trim().isEmpty() ? null : s.find("professions", "id", id.trim());
            if (profession == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", profession.get("id").getAsInt());
            item.addProperty("professionId", profession.get("id").getAsInt());
            item.addProperty("typeName", profession.get("typeName").getAsString());
            item.addProperty("resumeId", resumeId);
            item.addProperty("workExperienceId", workExperienceId);
            item.addProperty("type", workExperienceId == 0 ? "1" : "2");
            item.addProperty("profeStatus", 1);
            out.add(item);
        }
        return out;
    }
}
