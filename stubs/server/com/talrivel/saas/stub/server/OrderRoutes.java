/*
 * Backend stand-in paths of the order area (not part of the app): coupons (claim, list, per course,
 * per order), order activities, orders (price, create, list, cancel, pay again, detail, pay),
 * membership types and records, gift cards and the purchase-contract check. Goods are read from the
 * seed by kind: COURSE rows of "courses" (courseName, realPrice, memberCourse), EXAM rows of
 * "examPapers" (name, price), MEMBER rows of "memberTypes" (name, price, days); ACCOUNT is a top-up
 * whose amount stands in the count place of shopData ("0-ACCOUNT-100.0"). A paid or free order
 * records its goods in "purchases" (userId -> [{type, id}]), which the course and exam areas read
 * for their buy gates; a member purchase also extends the user's membership, a top-up the balance.
 * Alipay and WeChat only get their pay data here: no payment is confirmed without their notice, so
 * such orders stay unpaid. A balance payment is refused when the balance is short.
 */
package com.talrivel.saas.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talrivel.saas.stub.server.BackendServer.array;
import static com.talrivel.saas.stub.server.BackendServer.fail;
import static com.talrivel.saas.stub.server.BackendServer.now;
import static com.talrivel.saas.stub.server.BackendServer.ok;
import static com.talrivel.saas.stub.server.BackendServer.page;
import static com.talrivel.saas.stub.server.BackendServer.purchased;
import static com.talrivel.saas.stub.server.BackendServer.str;

public class OrderRoutes {

    public static void register(BackendServer s) {
        JsonObject d = s.data;
        for (String k : new String[]{"orders", "userCoupons", "memberRecords"}) {
            if (!d.has(k)) d.add(k, new JsonArray());
        }
        if (!d.has("purchases")) d.add("purchases", new JsonObject());

        // ---- coupons ----
        s.on("api/op/couponList", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject uc : rows(d, "userCoupons", "userId", u.get("id").getAsString())) {
                JsonObject c = byId(d, "coupons", str(uc, "couponId")), row = couponView(c);
                row.addProperty("couponId", c.get("id").getAsInt());
                row.addProperty("status", "1".equals(str(uc, "status")) && expired(c) ? 7 : uc.get("status").getAsInt());
                rows.add(row);
            }
            return ok(page(rows, r.getInt("currentPage", 1)));
        });
        s.on("api/op/showCouponShopData", r -> {
            JsonObject c = byId(d, "coupons", r.get("couponId", "0"));
            if (c == null) return fail("优惠券不存在");
            JsonArray out = new JsonArray();
            for (String kind : new String[]{"COURSE", "EXAM", "MEMBER"}) {
                if (!fits(c, kind)) continue;
                for (JsonElement g : array(d, table(kind))) {
                    JsonObject e = new JsonObject(), shop = new JsonObject();
                    shop.addProperty("shopName", name(g.getAsJsonObject()));
                    e.addProperty("shopType", kind);
                    e.add("shop", shop);
                    out.add(e);
                }
            }
            return ok(out);
        });
        s.on("api/op/findForUsersCouponList", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            JsonArray out = new JsonArray();
            for (JsonElement e : array(d, "coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!expired(c) && !claimed(d, u, c)) out.add(couponView(c));
            }
            return ok(out);
        });
        s.on("api/op/getCourseCouponList", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : array(d, "coupons")) {
                JsonObject c = e.getAsJsonObject(), v = couponView(c);
                if (expired(c) || !fits(c, "COURSE")) continue;
                v.addProperty("id", str(c, "id"));
                v.addProperty("receive", u != null && claimed(d, u, c));
                out.add(v);
            }
            return ok(out);
        });
        s.on("api/op/couponReceive", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            int taken = 0;
            for (String id : r.get("couponIds", "").split(",")) {
                JsonObject c = byId(d, "coupons", id.trim());
                if (c == null || expired(c) || claimed(d, u, c)) continue;
                JsonArray all = d.getAsJsonArray("userCoupons");
                JsonObject uc = new JsonObject();
                long ucId = BackendServer.nextId(all);
                uc.addProperty("id", ucId);
                uc.addProperty("userId", u.get("id").getAsLong());
                uc.addProperty("couponId", c.get("id").getAsLong());
                uc.addProperty("code", "CP" + (100000 + ucId));
                uc.addProperty("status", 1);
                all.add(uc);
                taken++;
            }
            return taken == 0 ? fail("您已经领取过了") : ok("领取成功", null);
        });

        // ---- orders ----
        s.on("api/order/pay/queryPayTypeList", r -> ok(new String[]{"ALIPAY", "WEIXIN", "ACCOUNT"}));
        s.on("api/order/initOrder", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            Object items = items(d, u, r.get("shopData", ""));
            if (items instanceof String) return fail((String) items);
            Object p = price(d, u, cast(items), null, null);
            if (p instanceof String) return fail((String) p);
            JsonObject e = new JsonObject(), op = new JsonObject();
            op.addProperty("realPrice", ((JsonObject) p).get("realPrice").getAsDouble());
            e.add("orderPrice", op);
            StringBuilder names = new StringBuilder();
            for (JsonObject it : cast(items)) names.append(names.length() == 0 ? "" : "、").append(str(it, "shopName"));
            e.addProperty("shopName", names.toString());
            e.addProperty("balancePrice", u.get("balancePrice").getAsDouble());
            JsonArray coupons = new JsonArray(), activities = new JsonArray();
            for (JsonObject uc : rows(d, "userCoupons", "userId", str(u, "id"))) {
                if (!(price(d, u, cast(items), null, str(uc, "code")) instanceof JsonObject)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("code", str(uc, "code"));
                row.add("coupon", couponView(byId(d, "coupons", str(uc, "couponId"))));
                coupons.add(row);
            }
            for (JsonElement a : array(d, "activities")) {
                if (!(price(d, u, cast(items), str(a.getAsJsonObject(), "id"), null) instanceof JsonObject)) continue;
                JsonObject row = new JsonObject();
                row.add("id", a.getAsJsonObject().get("id"));
                row.add("name", a.getAsJsonObject().get("name"));
                activities.add(row);
            }
            e.add("couponCodeList", coupons);
            e.add("activityList", activities);
            return ok(e);
        });
        s.on("api/order/getOrderShopList", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            Object items = items(d, u, r.get("shopData", ""));
            if (items instanceof String) return fail((String) items);
            Object p = price(d, u, cast(items), r.get("activityId"), r.get("couponCode"));
            if (p instanceof String) return fail((String) p);
            JsonObject o = (JsonObject) p, e = new JsonObject();
            e.addProperty("sumRealPrice", o.get("realPrice").getAsDouble());
            e.addProperty("sumDiscountPrice", round(o.get("activityDiscount").getAsDouble() + o.get("couponDiscount").getAsDouble()));
            e.add("activityDiscountPrice", o.get("activityDiscount"));
            e.add("couponDiscountPrice", o.get("couponDiscount"));
            return ok(e);
        });
        s.on("api/order/createOrder", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            Object items = items(d, u, r.get("shopData", ""));
            if (items instanceof String) return fail((String) items);
            Object p = price(d, u, cast(items), r.get("activityId"), r.get("couponCode"));
            if (p instanceof String) return fail((String) p);
            JsonObject o = newOrder(d, u, cast(items), (JsonObject) p, r.get("payType", ""), r.get("shopData"));
            if (o.get("realPrice").getAsDouble() == 0) complete(d, o, "FREE");
            JsonObject e = new JsonObject();
            e.add("orderNo", o.get("orderNo"));
            e.add("realPrice", o.get("realPrice"));
            return ok("SUCCESS".equals(str(o, "states")) ? "订单已完成" : "下单成功", e);
        });
        s.on("api/order/genFreeOrder", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            Object items = items(d, u, r.get("shopData", ""));
            if (items instanceof String) return fail((String) items);
            boolean member = "MEMBER".equals(r.get("payType"));
            if (member && !memberActive(u)) return fail("您还不是会员或会员已到期，请先开通会员");
            for (JsonObject it : cast(items)) {
                JsonObject g = goods(d, str(it, "shopType"), str(it, "shopId"));
                boolean memberGoods = g != null && "1".equals(str(g, "memberCourse"));
                if (member ? !memberGoods : it.get("price").getAsDouble() > 0) return fail("该商品需要购买");
            }
            Object p = price(d, u, cast(items), null, null);
            if (p instanceof String) return fail((String) p);
            JsonObject pr = (JsonObject) p;
            pr.addProperty("realPrice", 0);
            complete(d, newOrder(d, u, cast(items), pr, r.get("payType", "FREE"), r.get("shopData")), r.get("payType", "FREE"));
            return ok("领取成功", null);
        });
        s.on("api/pay/gotoPay", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            JsonObject o = one(d, "orders", "orderNo", r.get("orderNo", ""));
            if (o == null || !str(o, "userId").equals(str(u, "id"))) return fail("订单不存在");
            if (!"INIT".equals(str(o, "states"))) return fail("SUCCESS".equals(str(o, "states")) ? "订单已支付" : "订单已取消");
            String payType = r.get("payType", "");
            double price = o.get("realPrice").getAsDouble();
            Map<String, Object> m = ok("请完成支付", null);
            if ("ACCOUNT".equals(payType)) {
                if ("ACCOUNT".equals(str(o, "orderType"))) return fail("充值订单不能使用余额支付");
                double balance = u.get("balancePrice").getAsDouble();
                if (balance < price) return fail("账户余额不足");
                u.addProperty("balancePrice", round(balance - price));
                complete(d, o, payType);
                m.put("message", "支付成功");
            } else if ("ALIPAY".equals(payType)) {
                m.put("orderInfo", "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + str(o, "orderNo")
                        + "&total_amount=" + price + "&subject=" + str(o, "orderNo") + "&sign=stand-in");
            } else if ("WEIXIN".equals(payType)) {
                Map<String, String> w = new LinkedHashMap<>();
                w.put("appid", "wx-stand-in");
                w.put("partnerid", "stand-in");
                w.put("prepayid", "prepay-" + str(o, "orderNo"));
                w.put("package", "Sign=WXPay");
                w.put("noncestr", Long.toHexString(System.nanoTime()));
                w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                w.put("sign", "stand-in");
                m.put("weixinInfo", w);
            } else {
                return fail("不支持的支付方式");
            }
            o.addProperty("payType", payType);
            return m;
        });
        s.on("api/order/queryUserOrderList", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            List<JsonObject> rows = rows(d, "orders", "userId", str(u, "id"));
            int price = r.getInt("price", 0), date = r.getInt("date", 0);
            rows.sort((a, b) -> price != 0
                    ? (price == 1 ? -1 : 1) * Double.compare(a.get("realPrice").getAsDouble(), b.get("realPrice").getAsDouble())
                    : (date == 2 ? 1 : -1) * Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong()));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject o : rows) views.add(orderView(o));
            return ok(page(views, r.getInt("currentPage", 1)));
        });
        s.on("api/order/getOrderInfo", r -> orderInfo(s, r));
        s.on("api/order/cancelOrder", r -> {
            JsonObject o = byId(d, "orders", r.get("orderId", "0"));
            if (o == null) return fail("订单不存在");
            if (!"INIT".equals(str(o, "states"))) return fail("该订单不能取消");
            o.addProperty("states", "CANCEL");
            JsonObject uc = one(d, "userCoupons", "code", str(o, "couponCode"));
            if (uc != null) uc.addProperty("status", 1);
            return ok("订单已取消", null);
        });
        s.on("api/order/queryOrderData", r -> {
            JsonObject o = byId(d, "orders", r.get("orderId", "0"));
            if (o == null) return fail("订单不存在");
            if (!"INIT".equals(str(o, "states"))) return fail("该订单不能支付");
            JsonObject e = orderView(o), u = AccountRoutes.user(s, fields("userId", str(o, "userId")));
            e.add("shopData", o.get("shopData"));
            e.addProperty("balancePrice", u == null ? 0 : u.get("balancePrice").getAsDouble());
            return ok(e);
        });
        s.on("api/order/checkContractSignStatus", r -> {
            JsonObject c = goods(d, "COURSE", r.get("courseId", "0")), e = new JsonObject();
            e.addProperty("signed", c == null || !"true".equals(str(c, "needContract")));
            e.addProperty("signUrl", "{server}/h5/contract?courseId=" + r.get("courseId", "0"));
            return ok(e);
        });

        // ---- membership ----
        s.on("api/user/queryUserMemberList", r -> ok(array(d, "memberTypes")));
        s.on("api/user/queryMyMember", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            JsonObject e = new JsonObject();
            e.addProperty("memberSwitch", array(d, "memberTypes").size() == 0 ? "1" : "0");
            e.addProperty("opened", u.has("memberEndTime"));
            e.addProperty("expired", u.has("memberEndTime") && !memberActive(u));
            e.addProperty("endTime", str(u, "memberEndTime"));
            return ok(e);
        });
        s.on("api/user/userMemberBuyRecord", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            List<JsonObject> rows = rows(d, "memberRecords", "userId", str(u, "id"));
            java.util.Collections.reverse(rows);
            return ok(page(rows, r.getInt("currentPage", 1)));
        });

        // ---- gift cards ----
        s.on("api/op/giftCardList", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : rows(d, "giftCards", "userId", str(u, "id"))) {
                JsonObject v = c.deepCopy();
                v.remove("codePwd");
                rows.add(v);
            }
            return ok(page(rows, r.getInt("currentPage", 1)));
        });
        s.on("api/op/activateGiftCardCode", r -> {
            JsonObject u = AccountRoutes.user(s, r);
            if (u == null) return fail(BackendServer.NOT_LOGGED_IN, "请先登录");
            JsonObject c = r.getLong("id") > 0 ? byId(d, "giftCards", r.get("id")) : one(d, "giftCards", "code", r.get("code", "").trim());
            if (c == null || !str(c, "codePwd").equals(r.get("codePwd", "").trim())) return fail("卡号或密码错误");
            if (c.get("status").getAsInt() != 0) return fail("该礼卡已被激活");
            if (str(c, "endTime").compareTo(today()) < 0) return fail("该礼卡已过期");
            double amount = c.get("amount").getAsDouble();
            c.addProperty("status", 1);
            c.addProperty("userId", u.get("id").getAsLong());
            c.addProperty("activateTime", now());
            u.addProperty("balancePrice", round(u.get("balancePrice").getAsDouble() + amount));
            return ok("激活成功，¥" + amount + "已存入账户余额", null);
        });
    }

    /** Order detail (getOrderInfo): the names of the goods and of the coupon used. */
    private static Object orderInfo(BackendServer s, BackendServer.Req r) {
        JsonObject o = byId(s.data, "orders", r.get("orderId", "0"));
        if (o == null || !str(o, "userId").equals(String.valueOf(r.getLong("userId")))) return fail("订单不存在");
        JsonObject e = new JsonObject();
        JsonArray goods = new JsonArray(), coupons = new JsonArray();
        for (JsonElement it : o.getAsJsonArray("items")) {
            JsonObject n = new JsonObject();
            n.add("name", it.getAsJsonObject().get("shopName"));
            goods.add(n);
        }
        JsonObject uc = one(s.data, "userCoupons", "code", str(o, "couponCode"));
        if (uc != null) {
            JsonObject n = new JsonObject();
            n.addProperty("name", str(byId(s.data, "coupons", str(uc, "couponId")), "title"));
            coupons.add(n);
        }
        e.add("courseList", goods);
        e.add("couponList", coupons);
        return ok(e);
    }

    /** The open activities that take courses, as a course detail lists them (courseInfoActivity). */
    public static JsonArray courseActivities(JsonObject d) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(d, "activities")) {
            JsonObject a = e.getAsJsonObject(), v = new JsonObject();
            if (expired(a) || !fits(a, "COURSE")) continue;
            v.add("activityName", a.get("name"));
            out.add(v);
        }
        return out;
    }

    // ---- orders ----

    /** The goods of "id-KIND-count[,...]", each {shopType, shopId, shopName, price}; or an error text. */
    private static Object items(JsonObject d, JsonObject u, String shopData) {
        List<JsonObject> out = new ArrayList<>();
        for (String part : shopData.split(",")) {
            String[] f = part.trim().split("-");
            if (f.length < 3) return "商品信息有误";
            JsonObject it = new JsonObject();
            it.addProperty("shopType", f[1]);
            it.addProperty("shopId", f[0]);
            if ("ACCOUNT".equals(f[1])) {
                double amount;
                try {
                    amount = round(Double.parseDouble(f[2]));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) return "请输入正确的充值金额";
                it.addProperty("shopName", "账户充值");
                it.addProperty("price", amount);
            } else {
                JsonObject g = goods(d, f[1], f[0]);
                if (g == null) return "商品不存在";
                if (!"MEMBER".equals(f[1]) && purchased(d, str(u, "id"), f[1], f[0])) return "您已购买过该商品";
                it.addProperty("shopName", name(g));
                it.addProperty("price", g.has("realPrice") ? g.get("realPrice").getAsDouble() : g.get("price").getAsDouble());
            }
            out.add(it);
        }
        return out;
    }

    /** {sumPrice, activityDiscount, couponDiscount, realPrice, coupon} or the reason the activity / coupon does not apply. */
    private static Object price(JsonObject d, JsonObject u, List<JsonObject> items, String activityId, String couponCode) {
        double sum = 0, activityOff = 0, couponOff = 0;
        for (JsonObject it : items) sum += it.get("price").getAsDouble();
        if (activityId != null && !activityId.isEmpty() && !"0".equals(activityId)) {
            JsonObject a = byId(d, "activities", activityId);
            if (a == null || expired(a) || !fitsAll(a, items) || sum < num(a, "minAmount")) return "该活动不适用于当前订单";
            activityOff = a.get("type").getAsInt() == 1 ? sum * (1 - num(a, "value") / 10) : Math.min(sum, num(a, "value"));
        }
        double base = sum - activityOff;
        JsonObject uc = null;
        if (couponCode != null && !couponCode.isEmpty()) {
            uc = one(d, "userCoupons", "code", couponCode);
            JsonObject c = uc == null ? null : byId(d, "coupons", str(uc, "couponId"));
            if (c == null || !str(uc, "userId").equals(str(u, "id"))) return "优惠券不存在";
            if (uc.get("status").getAsInt() != 1 || expired(c)) return "优惠券已使用或已过期";
            if (!fitsAll(c, items) || base < num(c, "minAmount")) return "该优惠券不适用于当前订单";
            couponOff = c.get("type").getAsInt() == 1 ? base * (1 - num(c, "limitAtion") / 10) : Math.min(base, num(c, "limitAtion"));
        }
        JsonObject p = new JsonObject();
        p.addProperty("sumPrice", round(sum));
        p.addProperty("activityDiscount", round(activityOff));
        p.addProperty("couponDiscount", round(couponOff));
        p.addProperty("realPrice", round(Math.max(0, sum - activityOff - couponOff)));
        if (uc != null) p.add("coupon", uc);
        return p;
    }

    private static JsonObject newOrder(JsonObject d, JsonObject u, List<JsonObject> items, JsonObject price, String payType, String shopData) {
        JsonArray orders = d.getAsJsonArray("orders");
        JsonObject o = price.deepCopy();
        o.remove("coupon");
        long id = BackendServer.nextId(orders);
        o.addProperty("id", id);
        o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id));
        o.addProperty("userId", u.get("id").getAsLong());
        o.addProperty("orderType", "ACCOUNT".equals(str(items.get(0), "shopType")) ? "ACCOUNT" : "COMMON");
        o.addProperty("payType", payType);
        o.addProperty("shopData", shopData);
        o.addProperty("couponCode", price.has("coupon") ? str(price.getAsJsonObject("coupon"), "code") : "");
        JsonArray its = new JsonArray();
        for (JsonObject it : items) its.add(it);
        o.add("items", its);
        o.addProperty("states", "INIT");
        o.addProperty("createTime", now());
        orders.add(o);
        if (price.has("coupon")) price.getAsJsonObject("coupon").addProperty("status", 5);
        return o;
    }

    /** Marks the order paid and gives its goods: purchases, membership days or balance. */
    private static void complete(JsonObject d, JsonObject o, String payType) {
        o.addProperty("states", "SUCCESS");
        o.addProperty("payType", payType);
        o.addProperty("payTime", now());
        JsonObject u = one(d, "users", "id", str(o, "userId"));
        JsonObject all = d.getAsJsonObject("purchases");
        if (!all.has(str(o, "userId"))) all.add(str(o, "userId"), new JsonArray());
        JsonArray mine = all.getAsJsonArray(str(o, "userId"));
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            String kind = str(it, "shopType");
            if ("ACCOUNT".equals(kind)) {
                u.addProperty("balancePrice", round(u.get("balancePrice").getAsDouble() + it.get("price").getAsDouble()));
                continue;
            }
            if (!purchased(d, str(u, "id"), kind, str(it, "shopId"))) {
                JsonObject p = new JsonObject();
                p.addProperty("type", kind);
                p.addProperty("id", Long.parseLong(str(it, "shopId")));
                mine.add(p);
            }
            if ("MEMBER".equals(kind)) {
                JsonObject t = byId(d, "memberTypes", str(it, "shopId"));
                long start = Math.max(System.currentTimeMillis(), memberActive(u) ? parse(str(u, "memberEndTime")) : 0);
                String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start + t.get("days").getAsLong() * 86400000L));
                u.addProperty("memberEndTime", end);
                u.addProperty("memberUser", true);
                JsonArray recs = d.getAsJsonArray("memberRecords");
                JsonObject rec = new JsonObject();
                rec.addProperty("id", BackendServer.nextId(recs));
                rec.addProperty("userId", u.get("id").getAsLong());
                rec.add("name", t.get("name"));
                rec.add("price", it.get("price"));
                rec.add("days", t.get("days"));
                rec.addProperty("createTime", now());
                rec.addProperty("endTime", end);
                recs.add(rec);
            }
        }
    }

    /** An order as the order list and pay-again read it. */
    private static JsonObject orderView(JsonObject o) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "orderNo", "createTime", "realPrice"}) v.add(k, o.get(k));
        v.add("orderState", o.get("states"));
        v.add("sumPrice", o.get("sumPrice"));
        v.addProperty("discountPrice", round(o.get("activityDiscount").getAsDouble() + o.get("couponDiscount").getAsDouble()));
        JsonArray list = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = new JsonObject();
            for (String k : new String[]{"shopName", "shopType", "price"}) it.add(k, e.getAsJsonObject().get(k));
            list.add(it);
        }
        v.add("orderDetailsList", list);
        return v;
    }

    // ---- goods, coupons, members ----

    private static String table(String kind) {
        return "COURSE".equals(kind) ? "courses" : "EXAM".equals(kind) ? "examPapers" : "MEMBER".equals(kind) ? "memberTypes" : "-";
    }

    static JsonObject goods(JsonObject d, String kind, String id) {
        return byId(d, table(kind), id);
    }

    private static String name(JsonObject g) {
        return g.has("courseName") ? str(g, "courseName") : g.has("name") ? str(g, "name") : str(g, "title");
    }

    private static boolean memberActive(JsonObject u) {
        return u.has("memberEndTime") && parse(str(u, "memberEndTime")) > System.currentTimeMillis();
    }

    /** A coupon or activity applies to goods of this kind: its shopTypes list, empty for all goods (no top-up). */
    private static boolean fits(JsonObject c, String kind) {
        JsonArray types = c.getAsJsonArray("shopTypes");
        return !"ACCOUNT".equals(kind) && (types == null || types.size() == 0 || types.contains(new com.google.gson.JsonPrimitive(kind)));
    }

    private static boolean fitsAll(JsonObject c, List<JsonObject> items) {
        for (JsonObject it : items) if (!fits(c, str(it, "shopType"))) return false;
        return true;
    }

    private static boolean expired(JsonObject c) {
        return !str(c, "endTime").isEmpty() && str(c, "endTime").compareTo(today()) < 0;
    }

    private static boolean claimed(JsonObject d, JsonObject u, JsonObject c) {
        for (JsonObject uc : rows(d, "userCoupons", "userId", str(u, "id"))) {
            if (str(uc, "couponId").equals(str(c, "id"))) return true;
        }
        return false;
    }

    private static JsonObject couponView(JsonObject c) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "title", "type", "limitAtion", "minAmount", "endTime"}) v.add(k, c.get(k));
        v.addProperty("timeType", str(c, "endTime").isEmpty() ? 0 : 1);
        return v;
    }

    // ---- helpers ----

    private static BackendServer.Req fields(String k, String v) {
        BackendServer.Req r = new BackendServer.Req();
        r.fields.put(k, v);
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> cast(Object items) {
        return (List<JsonObject>) items;
    }

    private static List<JsonObject> rows(JsonObject d, String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(d, key)) if (value.equals(str(e.getAsJsonObject(), field))) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject one(JsonObject d, String key, String field, String value) {
        List<JsonObject> r = value == null || value.isEmpty() ? new ArrayList<>() : rows(d, key, field, value);
        return r.isEmpty() ? null : r.get(0);
    }

    private static JsonObject byId(JsonObject d, String key, String id) {
        try {
            return one(d, key, "id", String.valueOf(Long.parseLong(id.trim())));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private static double num(JsonObject o, String k) {
        String v = str(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
