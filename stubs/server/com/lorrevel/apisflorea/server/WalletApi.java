/* Part of the stand-in server (see StandInServer): wallet, payout accounts, withdrawals, points shop, addresses, orders. */
package com.lorrevel.apisflorea.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class WalletApi {
    static void register(StandInServer s) {
        // ---- payout accounts (type 1 Alipay, 2 bank card) ----
        s.on("account/queryMyAccountData.app", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : s.where("accounts", "mId", r.get("mId"))) {
                JsonObject bank = s.find("banks", "id", a.get("bankType").getAsInt());
                a.addProperty("bankName", bank == null ? "" : bank.get("bankName").getAsString());
                out.add(a);
            }
            return out;
        });
        s.on("account/addMyAccountData.app", r -> {
            CommonApi.user(s, r.get("mId"));
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId());
            a.addProperty("mId", r.getInt("mId", 0));
            a.addProperty("type", r.getInt("type", 1));
            a.addProperty("bankType", 0);
            a.addProperty("createTime", System.currentTimeMillis());
            a.addProperty("createTimeCh", now());
            writeAccount(s, r, a);
            s.table("accounts").add(a);
            return null;
        });
        s.on("account/updateMyAccountData.app", r -> {
            writeAccount(s, r, record(s, "accounts", "id", r.get("id"), "账户不存在"));
            return null;
        });
        s.on("account/getBankInfoData.app", r -> {
            List<JsonObject> banks = s.where("banks", "inUse", 1);
            banks.sort(Comparator.comparingInt(b -> b.get("sort").getAsInt()));
            return toArray(banks);
        });

        // ---- balance movements ----
        s.on("tr/transList.app", r -> {
            JsonObject out = s.pageB(newestFirst(s.where("transactions", "mId", r.get("mId")), "createTime"), r);
            out.addProperty("count", out.getAsJsonObject("page").get("count").getAsInt());
            return out;
        });
        s.on("tr/withdrawRequest.api", r -> {
            s.checkCode(r.get("phone"), r.get("code"));
            withdraw(s, r.get("mId"), r.get("account"), r.get("transactionMoney"), r.get("phone"));
            return null;
        });
        s.on("depoist/addDepoistDataList.app", r -> {
            withdraw(s, r.get("mId"), r.get("accountId"), r.get("depoistMoney"), null);
            return null;
        });

        // ---- points shop ----
        s.on("goodsMallApp/getGoodsType.app", r -> toArray(s.where("goodsTypes", "isDeleted", 0)));
        s.on("goodsMallApp/getMallGoodsData.app", r -> {
            List<JsonObject> goods = s.where("goods", "typeId", r.get("typeId"));
            goods.sort(Comparator.comparingInt(g -> g.get("convertIntegral").getAsInt()));
            if (!"asc".equals(r.get("asc"))) {
                Collections.reverse(goods);
            }
            JsonArray ads = new JsonArray();
            for (JsonObject g : s.where("goods", "recommend", 1)) {
                JsonObject ad = new JsonObject();
                ad.addProperty("id", g.get("id").getAsInt());
                ad.addProperty("name", g.get("goodsName").getAsString());
                ad.addProperty("picture", g.get("prictureTwo").getAsString());
                ad.addProperty("platformType", 1);
                ad.addProperty("inUse", 1);
                ad.addProperty("type", 2);
                ads.add(ad);
            }
            JsonObject out = new JsonObject();
            out.add("goodsList", s.pageA(goods, r));
            out.add("adList", ads);
            JsonObject user = s.find("users", "mId", r.get("mId"));
            if (user != null) {
                JsonObject score = new JsonObject();
                score.addProperty("id", user.get("mId").getAsInt());
                score.addProperty("mId", user.get("mId").getAsInt());
                score.addProperty("score", user.get("score").getAsInt());
                score.addProperty("balance", user.get("balance").getAsDouble());
                score.addProperty("type", 1);
                out.add("score", score);
            }
            return out;
        });
        s.on("goodsMallApp/searchGoods.app", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : s.where("goods", "id", null)) {
                if (g.get("goodsName").getAsString().contains(r.get("goodsName", ""))) {
                    found.add(g);
                }
            }
            return s.pageA(found, r);
        });
        s.on("goodsMallApp/getGoodsDataById.app", r -> goods(s, r.get("id")));
        s.on("goodsMallApp/exchangeGoods.app", r -> {
            List<JsonObject> addresses = s.where("addresses", "mId", r.get("mId"));
            JsonObject chosen = null;
            for (JsonObject a : addresses) {
                if (a.get("isDeafault").getAsInt() == 1) {
                    chosen = a;
                }
            }
            JsonObject out = new JsonObject();
            // 0: a default address is there; 1: addresses but none is default (pick one); 2: no address (add one)
            out.addProperty("defalutCount", chosen != null ? 0 : addresses.isEmpty() ? 2 : 1);
            out.add("goodsList", goods(s, r.get("gId")));
            out.add("mAddressList", chosen);
            return out;
        });
        s.on("order/addOrder.api", r -> {
            JsonObject user = CommonApi.user(s, r.get("mId"));
            JsonObject g = goods(s, r.get("gId"));
            JsonObject address = owned(s, "addresses", r.get("addressId"), user, "请选择收货地址");
            int number = r.getInt("number", 0);
            if (number < 1 || number > g.get("stock").getAsInt()) {
                throw new StandInServer.Refused("库存不足");
            }
            int amount = number * g.get("convertIntegral").getAsInt();
            if (amount > user.get("score").getAsInt()) {
                throw new StandInServer.Refused("积分不足");
            }
            user.addProperty("score", user.get("score").getAsInt() - amount);
            g.addProperty("stock", g.get("stock").getAsInt() - number);
            g.addProperty("saleNum", g.get("saleNum").getAsInt() + number);
            long time = System.currentTimeMillis();
            JsonObject o = new JsonObject();
            o.addProperty("oId", "DH" + time + s.newId());
            o.addProperty("mId", user.get("mId").getAsInt());
            o.addProperty("gId", g.get("id").getAsInt());
            o.addProperty("goodsName", g.get("goodsName").getAsString());
            o.addProperty("prictureOne", g.get("prictureOne").getAsString());
            o.addProperty("goodsScore", g.get("convertIntegral").getAsInt());
            o.addProperty("number", number);
            o.addProperty("saleNum", number);
            o.addProperty("amountScore", amount);
            o.addProperty("payScore", amount);
            o.addProperty("payStatus", 1);
            o.addProperty("payStatusCh", "已支付");
            o.addProperty("addressId", address.get("id").getAsInt());
            o.addProperty("name", address.get("name").getAsString());
            o.addProperty("phone", address.get("phone").getAsString());
            o.addProperty("address", address.get("city").getAsString() + address.get("address").getAsString());
            o.addProperty("orderTime", time);
            o.addProperty("orderTimeCh", now());
            setStatus(o, 2);
            s.table("orders").add(o);
            // the points history (account/getMyScoreRecordData.app) lists the spend
            JsonObject record = new JsonObject();
            record.addProperty("id", s.newId());
            record.addProperty("mId", user.get("mId").getAsInt());
            record.addProperty("businessId", g.get("id").getAsInt());
            record.addProperty("oId", o.get("oId").getAsString());
            record.addProperty("type", 2);
            record.addProperty("score", amount);
            record.addProperty("typeName", "积分兑换");
            record.addProperty("typeCh", "支出");
            record.addProperty("createTime", time);
            record.addProperty("createTimeCh", now());
            s.table("scoreRecords").add(record);
            return o;
        });
        s.on("order/getOrderList.app", r -> {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : s.where("orders", "mId", r.get("mId"))) {
                if (r.getInt("orderStatus", -1) == -1 || o.get("orderStatus").getAsInt() == r.getInt("orderStatus", -1)) {
                    orders.add(o);
                }
            }
            return s.pageA(newestFirst(orders, "orderTime"), r);
        });
        s.on("order/updateOrderData.app", r -> {
            setStatus(record(s, "orders", "oId", r.get("oId"), "订单不存在"), r.getInt("orderStatus", 0));
            return null;
        });
        s.on("order/getOrderListByOId.app", r -> record(s, "orders", "oId", r.get("oId"), "订单不存在"));

        // ---- delivery addresses (isDeafault 1 default, 2 not) ----
        s.on("account/getMemberAddressList.app", r -> s.pageA(s.where("addresses", "mId", r.get("mId")), r));
        s.on("account/addMemberAddressList.app", r -> {
            CommonApi.user(s, r.get("mId"));
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId());
            a.addProperty("mId", r.getInt("mId", 0));
            a.addProperty("area", "");
            s.table("addresses").add(a);
            writeAddress(s, r, a);
            return null;
        });
        s.on("account/updateMemberAddressList.app", r -> {
            writeAddress(s, r, record(s, "addresses", "id", r.get("id"), "地址不存在"));
            return null;
        });
        s.on("account/deleteMemberAddressData.app", r -> {
            s.table("addresses").remove(record(s, "addresses", "id", r.get("id"), "地址不存在"));
            return null;
        });
    }

    /** The account fields a form sends; a bank form also sends the SMS code (moudle=verify) and the bank. */
    private static void writeAccount(StandInServer s, StandInServer.Request r, JsonObject a) throws StandInServer.Refused {
        String phone = r.require("phone", "电话不能为空");
        if (r.get("moudle") != null) {
            s.checkCode(phone, r.get("code"));
        }
        if (r.get("bankType") != null) {
            if (s.find("banks", "id", r.get("bankType")) == null) {
                throw new StandInServer.Refused("请选择银行");
            }
            a.addProperty("bankType", r.getInt("bankType", 0));
        }
        a.addProperty("account", r.require("account", "账号不能为空"));
        a.addProperty("name", r.require("name", "姓名不能为空"));
        a.addProperty("phone", phone);
    }

    /** A withdrawal request: the amount leaves the balance at once and waits for review; the history lists it. */
    private static void withdraw(StandInServer s, String mId, String accountId, String money, String phone) throws StandInServer.Refused {
        JsonObject user = CommonApi.user(s, mId);
        JsonObject account = owned(s, "accounts", accountId, user, "请先添加提现账户");
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (RuntimeException e) {
            throw new StandInServer.Refused("请输入金额");
        }
        if (amount <= 0) {
            throw new StandInServer.Refused("提现金额必须大于0");
        }
        double balance = user.get("balance").getAsDouble();
        if (amount > balance) {
            throw new StandInServer.Refused("提现金额不能大于余额");
        }
        user.addProperty("balance", Math.round((balance - amount) * 100) / 100.0);
        long time = System.currentTimeMillis();
        JsonObject w = new JsonObject();
        w.addProperty("id", s.newId());
        w.addProperty("mId", user.get("mId").getAsInt());
        w.addProperty("accountId", account.get("id").getAsInt());
        w.addProperty("depoistMoney", amount);
        w.addProperty("auditStatus", 1);
        w.addProperty("statusCh", "审核中");
        w.addProperty("createTime", time);
        w.addProperty("createTimeCh", now());
        s.table("withdrawals").add(w);
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(s.newId()));
        t.addProperty("mId", user.get("mId").getAsInt());
        t.addProperty("type", 2);
        t.addProperty("typeName", account.get("type").getAsInt() == 1 ? "提现到支付宝" : "提现到银行卡");
        t.addProperty("transactionMoney", amount);
        t.addProperty("payStatus", 1);
        t.addProperty("payStatusName", "审核中");
        t.addProperty("accountNum", account.get("account").getAsString());
        t.addProperty("businessTable", "withdrawals");
        t.addProperty("businessId", w.get("id").getAsString());
        t.addProperty("orderNo", "TX" + time);
        t.addProperty("phone", phone == null ? account.get("phone").getAsString() : phone);
        t.addProperty("isDeleted", 0);
        t.addProperty("createTime", time);
        t.addProperty("createTimeCh", now());
        s.table("transactions").add(t);
    }

    /** Name, phone, region (city), detail (address) and the default flag; one default address per member. */
    private static void writeAddress(StandInServer s, StandInServer.Request r, JsonObject a) {
        for (String field : new String[]{"name", "phone", "city", "address"}) {
            if (r.get(field) != null) {
                a.addProperty(field, r.get(field));
            }
        }
        int isDefault = r.getInt("isDeafault", a.has("isDeafault") ? a.get("isDeafault").getAsInt() : 2);
        if (isDefault == 1) {
            for (JsonObject other : s.where("addresses", "mId", a.get("mId").getAsString())) {
                other.addProperty("isDeafault", 2);
            }
        }
        a.addProperty("isDeafault", isDefault);
    }

    /** The record whose field has the value; a request for a missing one is refused with the message. */
    private static JsonObject record(StandInServer s, String table, String field, String value, String missing)
            throws StandInServer.Refused {
        return s.findOrRefuse(table, field, value, missing);
    }

    /** The member's own record with this id; another member's or a missing one is refused with the message. */
    private static JsonObject owned(StandInServer s, String table, String id, JsonObject user, String missing)
            throws StandInServer.Refused {
        JsonObject found = s.find(table, "id", id);
        if (found == null || !found.get("mId").getAsString().equals(user.get("mId").getAsString())) {
            throw new StandInServer.Refused(missing);
        }
        return found;
    }

    private static JsonObject goods(StandInServer s, String id) throws StandInServer.Refused {
        return record(s, "goods", "id", id, "商品不存在");
    }

    /** orderStatus: 2 awaiting dispatch, 1 dispatched, 3 received. */
    private static void setStatus(JsonObject o, int status) {
        o.addProperty("orderStatus", status);
        o.addProperty("orderStatusCh", status == 1 ? "已发货" : status == 2 ? "待发货" : status == 3 ? "已签收" : "已取消");
        if (status == 1) {
            o.addProperty("expressTime", System.currentTimeMillis());
            o.addProperty("expressTimeCh", now());
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String timeField) {
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get(timeField).getAsLong()).reversed());
        return list;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            out.add(e);
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
