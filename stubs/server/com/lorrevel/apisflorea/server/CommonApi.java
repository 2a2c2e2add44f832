/* Part of the stand-in server (see StandInServer): app start, banners, points and balance, statistics. */
package com.lorrevel.apisflorea.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CommonApi {
    static void register(StandInServer s) {
        s.on("advertiseAppCtr/queryAdvertise-bak.app", r -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject b : s.where("banners", "type", r.get("type"))) {
                if (String.valueOf(b.get("platformType")).equals(r.get("platformType", "1"))) {
                    banners.add(b);
                }
            }
            return s.pageA(banners, r);
        });
        s.on("account/getScoreBalance.app", r -> {
            JsonObject user = user(s, r.get("mId"));
            JsonObject score = new JsonObject();
            score.addProperty("id", user.get("mId").getAsInt());
            score.addProperty("mId", user.get("mId").getAsInt());
            score.addProperty("score", user.get("score").getAsInt());
            score.addProperty("balance", user.get("balance").getAsDouble());
            score.addProperty("balanceStr", String.format("%.2f", user.get("balance").getAsDouble()));
            score.addProperty("type", 1);
            JsonObject out = new JsonObject();
            out.addProperty("redpacket", s.where("redPackets", "mId", user.get("mId").getAsString()).size());
            out.add("score", score);
            return out;
        });
        s.on("statistics/addAppStartCounts.app", r -> null);
    }

    /** What account/passwdLogin.app and account/register.app answer for a member: a UserLogins, with the
     *  member's unclaimed registration red packet as registRP. */
    static JsonObject loginModel(StandInServer s, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("mId", user.get("mId").getAsString());
        out.addProperty("token", "token-" + user.get("mId").getAsString());
        out.addProperty("inviteCode", user.get("inviteCode").getAsString());
        out.addProperty("phone", user.get("phone").getAsString());
        out.addProperty("attestation", user.get("attestation").getAsInt());
        for (JsonObject p : s.where("redPackets", "mId", user.get("mId").getAsString())) {
            if (p.get("isRegist").getAsInt() == 1 && p.get("isGet").getAsInt() == 2) {
                JsonObject registRP = new JsonObject();
                for (String field : new String[]{"redPacketId", "packetName", "beforeGetPicture", "afterGetPicture"}) {
                    registRP.add(field, p.get(field));
                }
                out.add("registRP", registRP);
            }
        }
        return out;
    }

    /** The member with this mId; a request for an unknown member is refused. */
    static JsonObject user(StandInServer s, String mId) throws StandInServer.Refused {
        return s.findOrRefuse("users", "mId", mId, "用户不存在");
    }
}
