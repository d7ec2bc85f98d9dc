// Stand-in for the shop's server: a small in-memory replacement of the backend behind
// app/network/ApiService.kt, for tests and local runs. This file holds the catalogue read from
// catalogue.json: config values, banners, categories, goods and their specs (prices), goods lists.
package stubs;

import static stubs.ShopServer.bad;
import static stubs.ShopServer.notFound;
import static stubs.ShopServer.obj;
import static stubs.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.ShopServer.Req;

final class Catalogue {
    /** Goods' creation times are spread one day apart from here (seconds). */
    private static final long EPOCH = 1_700_000_000L;

    static final class Spec {
        int id, stock;
        Goods goods;
        String name, price, originalPrice;
    }

    static final class Goods {
        int id, oneCategoryId, twoCategoryId, sales, clicks;
        String name, html, oneCategoryName, twoCategoryName;
        long createTime;
        final List<Spec> specs = new ArrayList<>();

        /** The spec shown first (defaultShow 1); its price is the goods' list price. */
        Spec main() { return specs.get(0); }
        int stock() { return specs.stream().mapToInt(s -> s.stock).sum(); }
    }

    private final JsonObject config;
    private final JsonArray banners;
    private final JsonArray categories;
    private final Map<Integer, String> categoryNames = new HashMap<>();
    private final Map<Integer, Integer> parents = new HashMap<>();
    private final List<Goods> goods = new ArrayList<>();
    private final Map<Integer, Goods> goodsById = new HashMap<>();
    private final Map<Integer, Spec> specsById = new HashMap<>();

    private Catalogue(JsonObject data) {
        config = data.getAsJsonObject("config");
        banners = data.getAsJsonArray("banners");
        categories = data.getAsJsonArray("categories");
        for (JsonElement e : categories) {
            JsonObject one = e.getAsJsonObject();
            categoryNames.put(one.get("id").getAsInt(), text(one, "name"));
            for (JsonElement c : one.getAsJsonArray("children")) {
                JsonObject two = c.getAsJsonObject();
                categoryNames.put(two.get("id").getAsInt(), text(two, "name"));
                parents.put(two.get("id").getAsInt(), one.get("id").getAsInt());
            }
        }
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = new Goods();
            g.id = o.get("id").getAsInt();
            g.name = text(o, "name");
            g.html = text(o, "html");
            g.sales = o.get("sales").getAsInt();
            g.createTime = EPOCH + g.id * 86_400L;
            g.twoCategoryId = o.get("category").getAsInt();
            g.oneCategoryId = parents.get(g.twoCategoryId);
            g.twoCategoryName = categoryNames.get(g.twoCategoryId);
            g.oneCategoryName = categoryNames.get(g.oneCategoryId);
            for (JsonElement se : o.getAsJsonArray("specs")) { // [name, price, originalPrice or "", stock]
                JsonArray a = se.getAsJsonArray();
                Spec s = new Spec();
                s.id = g.id * 100 + g.specs.size() + 1;
                s.goods = g;
                s.name = a.get(0).getAsString();
                s.price = money(a.get(1).getAsString());
                s.originalPrice = a.get(2).getAsString().isEmpty() ? "" : money(a.get(2).getAsString());
                s.stock = a.get(3).getAsInt();
                g.specs.add(s);
                specsById.put(s.id, s);
            }
            goods.add(g);
            goodsById.put(g.id, g);
        }
    }

    static Catalogue load() {
        try (InputStream in = ShopServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IllegalStateException("catalogue.json is not on the classpath next to ShopServer");
            return new Catalogue(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String money(String amount) { return new BigDecimal(amount).setScale(2).toPlainString(); }

    Goods goods(String id) {
        Goods g = id.matches("\\d{1,9}") ? goodsById.get(Integer.parseInt(id)) : null;
        if (g == null) throw notFound("no goods with id '" + id + "'");
        return g;
    }

    Spec spec(int id) {
        Spec s = specsById.get(id);
        if (s == null) throw notFound("spec (priceId) " + id + " not found");
        return s;
    }

    // ---------- endpoints ----------

    /** getConfig: the requested keys[] in ConfigData's shape (appAuditMode is a number). */
    Object config(Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : r.all("keys[]")) {
            JsonElement value = config.get(key);
            if (value != null) out.put(key, value.getAsJsonPrimitive().isNumber() ? value.getAsInt() : value.getAsString());
        }
        return out;
    }

    Object banners(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : banners) {
            int id = out.size() + 1;
            out.add(obj("id", id, "name", text(e.getAsJsonObject(), "name"), "image", r.base + "img/banner-" + id + ".png",
                    "sort", id, "createTime", EPOCH, "updateTime", EPOCH));
        }
        return out;
    }

    /** getCategoryTwo: first-level categories with their second-level children (ClassifyData). */
    Object categories(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : categories) {
            JsonObject one = e.getAsJsonObject();
            List<Object> children = new ArrayList<>();
            for (JsonElement c : one.getAsJsonArray("children")) {
                children.add(category(c.getAsJsonObject(), one.get("id").getAsInt(), r.base));
            }
            Map<String, Object> item = obj("children", children);
            item.putAll(category(one, 0, r.base));
            out.add(item);
        }
        return out;
    }

    private static Map<String, Object> category(JsonObject c, int parentId, String base) {
        int id = c.get("id").getAsInt();
        return obj("createTime", (int) EPOCH, "deleteTime", 0, "id", id, "image", base + "img/category-" + id + ".png",
                "name", text(c, "name"), "parentId", parentId, "updateTime", (int) EPOCH);
    }

    /**
     * getGoodsList. categoryId: a first- or second-level id, empty or 0 for all; keywords: part of the
     * name; type (SearchResultFragment.sortState): empty/0 all, 1 sales, 2 price; sort (sortOrder):
     * 1 ascending (the "top" arrow), 2 descending; page from 1, pageSize default 20.
     */
    Object goodsList(Req r) {
        int category = r.i("categoryId", 0);
        String keywords = r.p("keywords").toLowerCase();
        Comparator<Goods> order = switch (r.p("type")) {
            case "", "0" -> null;
            case "1" -> Comparator.comparingInt(g -> g.sales);
            case "2" -> Comparator.comparing(g -> new BigDecimal(g.main().price));
            default -> throw bad("unknown sort type " + r.p("type"));
        };
        if (!r.p("sort").matches("[12]?")) throw bad("unknown sort order " + r.p("sort"));
        List<Goods> found = new ArrayList<>();
        for (Goods g : goods) {
            boolean inCategory = category == 0 || g.oneCategoryId == category || g.twoCategoryId == category;
            if (inCategory && g.name.toLowerCase().contains(keywords)) found.add(g);
        }
        if (order != null) {
            found.sort((r.p("sort").equals("2") ? order.reversed() : order).thenComparingInt(g -> g.id));
        }
        List<Object> items = new ArrayList<>();
        for (Goods g : found) items.add(listItem(g, r.base));
        int pageSize = r.i("pageSize", 20);
        if (pageSize < 1 || pageSize > 100) throw bad("pageSize must be 1..100");
        return ShopServer.page(items, r.i("page", 1), pageSize);
    }

    private static Map<String, Object> listItem(Goods g, String base) {
        return obj("createTime", g.createTime, "goodsName", g.name, "id", g.id, "image", image(g, base),
                "oneCategoryId", g.oneCategoryId, "oneCategoryName", g.oneCategoryName,
                "price", g.main().price, "originalPrice", g.main().originalPrice, "status", 1, "stock", g.stock(),
                "twoCategoryId", g.twoCategoryId, "twoCategoryName", g.twoCategoryName);
    }

    static String image(Goods g, String base) { return base + "img/goods-" + g.id + ".png"; }

    /** GoodsDetailsData for one goods; the favourite flag and cart count come from the caller's state. */
    static Map<String, Object> details(Goods g, String base, boolean isCollection, int shoppingCarNum) {
        List<Object> prices = new ArrayList<>();
        for (Spec s : g.specs) prices.add(priceData(s, base));
        List<String> images = List.of(image(g, base), base + "img/goods-" + g.id + "-2.png", base + "img/goods-" + g.id + "-3.png");
        return obj("clickNum", g.clicks,
                "goodsInfo", obj("createTime", g.createTime, "deleteTime", 0, "details", g.html, "goodsId", g.id,
                        "id", g.id, "rotationImg", images, "updateTime", g.createTime),
                "goodsName", g.name, "id", String.valueOf(g.id), "isCollection", isCollection,
                "oneCategoryId", g.oneCategoryId, "oneCategoryName", g.oneCategoryName, "prices", prices,
                "salesNum", g.sales, "shoppingCarNum", shoppingCarNum,
                "twoCategoryId", g.twoCategoryId, "twoCategoryName", g.twoCategoryName);
    }

    /** PriceData (a spec with its own price and stock). */
    static Map<String, Object> priceData(Spec s, String base) {
        return obj("createTime", s.goods.createTime, "defaultShow", s == s.goods.main() ? 1 : 0, "deleteTime", 0,
                "goodsId", s.goods.id, "id", s.id, "image", specImage(s, base), "name", s.name, "price", s.price,
                "originalPrice", s.originalPrice, "stock", s.stock, "updateTime", s.goods.createTime);
    }

    static String specImage(Spec s, String base) { return base + "img/spec-" + s.id + ".png"; }
}
