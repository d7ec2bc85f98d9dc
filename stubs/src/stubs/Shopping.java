// Stand-in for the shop's server: a small in-memory replacement of the backend behind
// app/network/ApiService.kt, for tests and local runs. This file holds each user's shopping
// state: favourites, footprints, the cart and orders (with the goods details page that reads them).
package stubs;

import static stubs.ShopServer.bad;
import static stubs.ShopServer.notFound;
import static stubs.ShopServer.now;
import static stubs.ShopServer.obj;
import static stubs.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.Accounts.User;
import stubs.Catalogue.Goods;
import stubs.Catalogue.Spec;
import stubs.ShopServer.Req;

final class Shopping {
    /** Page size of the lists whose endpoints take only a page number. */
    private static final int LIST_PAGE_SIZE = 10;
    /** Order statuses as OrderListAdapter shows them. */
    private static final int WAITING_FOR_PAYMENT = 0, CANCELLED = 4;
    private static final long PAYMENT_WINDOW = 30 * 60;

    static final class CartLine {
        int id, num;
        Spec spec;
        long updateTime;

        CartLine(int id, Spec spec) { this.id = id; this.spec = spec; }
    }

    static final class Order {
        int id, status, orderType; // orderType: 1 buy now, 2 from the cart
        String orderNo;
        long createTime, updateTime;
        final List<Line> lines = new ArrayList<>();
    }

    static final class Line {
        int id, num;
        Spec spec;
        String price; // unit price when ordered

        Line(Spec spec, int num) { this.spec = spec; this.num = num; price = spec.price; }
    }

    private final Catalogue catalogue;
    private final Map<Integer, LinkedHashMap<Integer, Long>> favourites = new HashMap<>(); // user -> goods -> time
    private final Map<Integer, LinkedHashMap<Integer, Long>> footprints = new HashMap<>();
    private final Map<Integer, List<CartLine>> carts = new HashMap<>();
    private final Map<Integer, List<Order>> orders = new HashMap<>(); // newest first
    private int lastCartId, lastOrderId, lastLineId;

    Shopping(Catalogue catalogue) { this.catalogue = catalogue; }

    private LinkedHashMap<Integer, Long> favourites(User u) { return favourites.computeIfAbsent(u.id, k -> new LinkedHashMap<>()); }
    private LinkedHashMap<Integer, Long> footprints(User u) { return footprints.computeIfAbsent(u.id, k -> new LinkedHashMap<>()); }
    private List<CartLine> cart(User u) { return carts.computeIfAbsent(u.id, k -> new ArrayList<>()); }
    private List<Order> orders(User u) { return orders.computeIfAbsent(u.id, k -> new ArrayList<>()); }

    /** getGoodsInfo: counts the click and, for a logged-in caller, records a footprint. */
    Object goodsInfo(Req r) {
        Goods g = catalogue.goods(r.p("id"));
        g.clicks++;
        User u = r.userOrNull();
        if (u == null) return Catalogue.details(g, r.base, false, 0);
        footprints(u).remove(g.id);
        footprints(u).put(g.id, now());
        int inCart = cart(u).stream().mapToInt(l -> l.num).sum();
        return Catalogue.details(g, r.base, favourites(u).containsKey(g.id), inCart);
    }

    // ---------- favourites and footprints (list items carry the goods id as "id") ----------

    Object favouriteList(Req r) { return goodsPage(r, favourites(r.user())); }
    Object footprintList(Req r) { return goodsPage(r, footprints(r.user())); }

    Object addFavourite(Req r) {
        User u = r.user();
        favourites(u).putIfAbsent(catalogue.goods(r.p("goodsId")).id, now());
        return null;
    }

    Object deleteFavourites(Req r) { return delete(r, favourites(r.user())); }
    Object deleteFootprints(Req r) { return delete(r, footprints(r.user())); }

    /** Newest first, in the item shape shared by CollectListData.Item3 and FootListData.Item1. */
    private Object goodsPage(Req r, LinkedHashMap<Integer, Long> times) {
        List<Object> items = new ArrayList<>();
        times.forEach((goodsId, time) -> {
            Goods g = catalogue.goods(String.valueOf(goodsId));
            items.add(0, obj("createTime", time, "deleteTime", 0, "goodsName", g.name, "id", g.id,
                    "image", Catalogue.image(g, r.base), "price", g.main().price, "status", 1, "stock", g.stock()));
        });
        return ShopServer.page(items, r.i("page", 1), LIST_PAGE_SIZE);
    }

    /** DeletData {goodsIds: [...]}; ids not in the list are ignored. */
    private Object delete(Req r, LinkedHashMap<Integer, Long> times) {
        JsonArray ids = r.array("goodsIds");
        if (ids.isEmpty()) throw bad("nothing selected");
        int removed = 0;
        for (JsonElement id : ids) {
            if (times.remove(Integer.parseInt(id.getAsString().trim())) != null) removed++;
        }
        return obj("deleted", removed);
    }

    // ---------- cart ----------

    /** AddCarData {num, priceId}: the same spec again adds to its line's quantity. */
    Object addToCart(Req r) {
        User u = r.user();
        Spec spec = catalogue.spec(r.jsonInt("priceId"));
        int num = r.jsonInt("num");
        if (num < 1) throw bad("quantity must be at least 1");
        CartLine line = cart(u).stream().filter(l -> l.spec == spec).findFirst().orElse(null);
        int total = num + (line == null ? 0 : line.num);
        if (total > spec.stock) throw bad("only " + spec.stock + " left in stock");
        if (line == null) cart(u).add(0, line = new CartLine(++lastCartId, spec));
        line.num = total;
        line.updateTime = now();
        return obj("id", line.id, "num", line.num);
    }

    /** CarListData: the user's cart lines, newest first. */
    Object cartList(Req r) {
        List<Object> out = new ArrayList<>();
        for (CartLine l : cart(r.user())) {
            Spec s = l.spec;
            out.add(obj("deleteTime", 0, "goodsId", s.goods.id, "goodsName", s.goods.name, "goodsPriceId", s.id,
                    "id", l.id, "num", l.num, "price", s.price, "priceImage", Catalogue.specImage(s, r.base),
                    "priceName", s.name, "priceStock", s.stock, "status", 1, "updateTime", (int) l.updateTime));
        }
        return out;
    }

    /**
     * EditCarNumData {data: [{id, num}]}: sets each listed line's quantity; num 0 removes the line
     * (the cart has no delete endpoint). Lines not listed stay as they are.
     */
    Object editCart(Req r) {
        User u = r.user();
        JsonArray data = r.array("data");
        if (data.isEmpty()) throw bad("no cart items given");
        Map<CartLine, Integer> changes = new LinkedHashMap<>();
        for (JsonElement e : data) {
            CartLine line = cartLine(u, intOf(e.getAsJsonObject(), "id"));
            int num = intOf(e.getAsJsonObject(), "num");
            if (num < 0) throw bad("quantity cannot be negative");
            if (num > line.spec.stock) throw bad("only " + line.spec.stock + " of " + line.spec.goods.name + " left");
            changes.put(line, num);
        }
        changes.forEach((line, num) -> {
            if (num == 0) cart(u).remove(line);
            line.num = num;
            line.updateTime = now();
        });
        return null;
    }

    private CartLine cartLine(User u, int id) {
        for (CartLine l : cart(u)) if (l.id == id) return l;
        throw notFound("cart item " + id + " not found");
    }

    private static int intOf(JsonObject o, String key) {
        String v = text(o, key);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    // ---------- orders ----------

    /**
     * PreOrder: with shoppingCart [{id (cart line), num}] it checks out those cart lines (num 0 =
     * the line's quantity) and removes them from the cart; otherwise it buys num of priceId now.
     * The order waits for payment; its stock is taken at once. A user with no inviter bound is
     * answered C0320 and orders nothing.
     */
    Object preOrder(Req r) {
        User u = r.user();
        if (u.inviteUid == 0) throw new ShopServer.Fail("C0320", "bind an inviter before placing an order");
        JsonArray fromCart = r.array("shoppingCart");
        Order o = new Order();
        List<CartLine> checkedOut = new ArrayList<>();
        if (!fromCart.isEmpty()) {
            for (JsonElement e : fromCart) {
                CartLine line = cartLine(u, intOf(e.getAsJsonObject(), "id"));
                int num = intOf(e.getAsJsonObject(), "num");
                o.lines.add(new Line(line.spec, num == 0 ? line.num : num));
                checkedOut.add(line);
            }
        } else {
            o.lines.add(new Line(catalogue.spec(r.jsonInt("priceId")), r.jsonInt("num")));
        }
        Map<Spec, Integer> needed = new HashMap<>();
        for (Line l : o.lines) {
            if (l.num < 1) throw bad("quantity must be at least 1");
            needed.merge(l.spec, l.num, Integer::sum);
        }
        needed.forEach((spec, num) -> {
            if (num > spec.stock) throw bad("only " + spec.stock + " of " + spec.goods.name + " left");
        });
        for (Line l : o.lines) {
            l.id = ++lastLineId;
            l.spec.stock -= l.num;
            l.spec.goods.sales += l.num;
        }
        o.id = ++lastOrderId;
        o.orderNo = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + String.format("%04d", o.id);
        o.orderType = fromCart.isEmpty() ? 1 : 2;
        o.status = WAITING_FOR_PAYMENT;
        o.createTime = o.updateTime = now();
        cart(u).removeAll(checkedOut);
        orders(u).add(0, o);
        return obj("preOrderId", o.id, "orderNo", o.orderNo, "totalPrice", total(o));
    }

    private static String total(Order o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : o.lines) sum = sum.add(new BigDecimal(l.price).multiply(BigDecimal.valueOf(l.num)));
        return sum.setScale(2).toPlainString();
    }

    /**
     * getOrderList: orderStatus is empty for all or a comma list of statuses, as StatusPagerAdapter
     * sends ("", "0", "1,2", "3", "4"); 0 waiting for payment, 1 paid, 2 shipped, 3 done, 4 cancelled.
     */
    Object orderList(Req r) {
        User u = r.user();
        Set<Integer> wanted = new HashSet<>();
        for (String s : r.p("orderStatus").split(",")) {
            if (s.isBlank()) continue;
            int status = Integer.parseInt(s.trim());
            if (status < 0 || status > 4) throw bad("unknown order status " + status);
            wanted.add(status);
        }
        List<Object> items = new ArrayList<>();
        for (Order o : orders(u)) {
            if (wanted.isEmpty() || wanted.contains(o.status)) items.add(orderItem(o, u, r.base));
        }
        return ShopServer.page(items, r.i("page", 1), LIST_PAGE_SIZE);
    }

    /** GoodsOrderListData.Item5 with its goodsOrder lines. */
    private static Map<String, Object> orderItem(Order o, User u, String base) {
        List<Object> lines = new ArrayList<>();
        int totalNum = 0;
        for (Line l : o.lines) {
            Map<String, Object> priceInfo = Catalogue.priceData(l.spec, base);
            priceInfo.remove("originalPrice");
            lines.add(obj("createTime", (int) o.createTime, "deleteTime", 0, "goodsId", l.spec.goods.id,
                    "goodsName", l.spec.goods.name, "goodsOrderNo", o.orderNo + "-" + (lines.size() + 1), "id", l.id,
                    "num", l.num, "orderId", o.id, "orderStatus", o.status, "price", l.price, "priceId", l.spec.id,
                    "priceInfo", priceInfo, "updateTime", (int) o.updateTime));
            totalNum += l.num;
        }
        return obj("addressId", 0, "createTime", (int) o.createTime, "deleteTime", 0,
                "expireTime", (int) (o.createTime + PAYMENT_WINDOW), "goodsOrder", lines, "id", o.id,
                "logisticsCompany", "", "logisticsNo", "", "orderNo", o.orderNo, "orderStatus", o.status,
                "orderType", o.orderType, "payTime", 0, "sendTime", 0, "takeTime", 0, "totalNum", totalNum,
                "totalPrice", total(o), "updateTime", (int) o.updateTime, "userId", u.id);
    }

    /** cancelOrder: only an order waiting for payment; its stock goes back. */
    Object cancelOrder(Req r) {
        User u = r.user();
        String orderNo = r.p("orderNo");
        Order o = orders(u).stream().filter(x -> x.orderNo.equals(orderNo)).findFirst()
                .orElseThrow(() -> notFound("order " + orderNo + " not found"));
        if (o.status != WAITING_FOR_PAYMENT) throw bad("only orders waiting for payment can be cancelled");
        o.status = CANCELLED;
        o.updateTime = now();
        for (Line l : o.lines) {
            l.spec.stock += l.num;
            l.spec.goods.sales -= l.num;
        }
        return null;
    }
}
