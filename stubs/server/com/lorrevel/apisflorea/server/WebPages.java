/* Part of the stand-in server (see StandInServer): the web pages that the app shows in its WebViews (the setting
 * config.AppConfig.webUrl()), as plain HTML computed from the tables. An unknown page or id answers null (404). */
package com.lorrevel.apisflorea.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class WebPages {
    private static final String APP_NAME = "星辰应用";

    /** The page at this path (without the leading slash) for the query's id or mid, or null. */
    static String render(StandInServer s, String path, Map<String, String> query) {
        String id = query.get("id");
        switch (path) {
            case "weixin/protocol.html":
                return page("用户协议", p("欢迎使用" + APP_NAME + "。注册即表示您同意：如实填写个人信息，妥善保管账号与密码，"
                        + "不发布虚假招聘或求职信息；平台依法保护您的个人信息，仅用于为您推荐职位与提供服务。"));
            case "html/register.html/about.html": {
                JsonObject newest = null;
                for (JsonObject v : s.where("versions", null, null)) {
                    newest = v;
                }
                return page("关于" + APP_NAME, p(APP_NAME + "：找工作、找兼职、打工圈、积分商城。")
                        + (newest == null ? "" : p("最新版本 " + text(newest, "versionNum"))));
            }
            case "html/notice_content.html": {
                JsonObject a = s.find("articles", "id", id);
                return a == null ? null : page(text(a, "infoTitle"),
                        p(text(a, "createTimeCh") + " " + text(a, "userName")) + p(text(a, "infoContext")));
            }
            case "weixin/campaignDetail.html": {
                JsonObject c = s.find("campaigns", "id", id);
                return c == null ? null : page(text(c, "campaignName"),
                        p("时间：" + text(c, "beginTimeCh") + " 至 " + text(c, "endTimeCh")) + p("地点：" + text(c, "campaignAddress"))
                                + p(text(c, "campaignContent")) + p("参加可得 " + text(c, "campaignScore") + " 积分"));
            }
            case "weixin/shop_details.html": {
                JsonObject g = s.find("goods", "id", id);
                return g == null ? null : page(text(g, "goodsName"), p(text(g, "convertIntegral") + " 积分")
                        + p(text(g, "goodsConditions")) + p(text(g, "content")));
            }
            case "weixin/job-detail-app.html": {
                JsonObject j = s.find("jobs", "id", id);
                if (j == null) {
                    return null;
                }
                StringBuilder others = new StringBuilder();
                for (JsonObject o : s.where("jobs", "corporateId", text(j, "corporateId"))) {
                    if (!o.get("id").equals(j.get("id"))) {
                        others.append(bridgeLink("jobdetails", text(o, "id"), text(o, "jobName")));
                    }
                }
                return page(text(j, "jobName"), bridgeLink("company", text(j, "corporateId"), text(j, "companyName"))
                        + p("工作地点：" + text(j, "jobAddress")) + p("福利：" + text(j, "treatment")) + p(text(j, "jobInfo"))
                        + (others.length() == 0 ? "" : "<h2>该公司其他职位</h2>" + others));
            }
            case "weixin/preview.html": {
                JsonObject r = s.find("resumes", "id", id);
                if (r == null) {
                    return null;
                }
                JsonObject owner = s.find("users", "mId", text(r, "mId"));
                StringBuilder body = new StringBuilder(p(owner == null ? "" : text(owner, "name"))
                        + p("求职意向：" + text(r, "jobIntention") + " " + text(r, "wantWage"))
                        + p("学历：" + text(r, "education") + "，工作年限：" + text(r, "workLife")) + p(text(r, "personalAdvantage"))
                        + "<h2>工作经历</h2>");
                for (JsonElement e : r.getAsJsonArray("wm")) {
                    JsonObject w = e.getAsJsonObject();
                    body.append(p(text(w, "workTimeStartCh") + " 至 " + text(w, "workTimeEndCh") + " " + text(w, "companyName")
                            + " " + text(w, "jobName") + "：" + text(w, "jobDescription")));
                }
                body.append("<h2>教育经历</h2>");
                for (JsonElement e : r.getAsJsonArray("ebm")) {
                    JsonObject b = e.getAsJsonObject();
                    body.append(p(text(b, "timeStartCh") + " 至 " + text(b, "timeEndCh") + " " + text(b, "schoolName")
                            + " " + text(b, "educational") + " " + text(b, "major")));
                }
                return page(text(r, "resumeName"), body.toString());
            }
            case "weixin/recommended.html": {
                String rules = p("邀请好友用您的手机号注册，每邀请一位可得 " + AccountApi.INVITE_SCORE + " 积分。");
                if (query.get("mid") == null) {
                    return page("推荐有奖", rules + bridgeLink("IsloginABC", "", "登录后邀请好友"));
                }
                JsonObject user = s.find("users", "mId", query.get("mid"));
                return user == null ? null : page("推荐有奖", rules + p("我的邀请码：" + text(user, "inviteCode"))
                        + p("已邀请 " + s.where("invites", "mId", text(user, "mId")).size() + " 人"));
            }
            default:
                return null;
        }
    }

    /** A paragraph with a link that calls the page bridge's handler with {"param": value}, as the app's handlers read it. */
    private static String bridgeLink(String handler, String param, String label) {
        return "<p><a href=\"#\" onclick=\"WebViewJavascriptBridge.callHandler('" + handler + "', JSON.stringify({param: '"
                + escape(param) + "'}));return false;\">" + escape(label) + "</a></p>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String p(String text) {
        return "<p>" + escape(text) + "</p>";
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
