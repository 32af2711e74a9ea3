// Stand-in for the app's own API server, which cannot be had here. It runs in-process on a free
// loopback port for the tests and the start, and points the app at itself through the
// qgygj.api.server setting. It keeps members, pressure records, sick records, drug uses, comments,
// favourites and feedback in memory, reads its starting content from api-data.json beside it, and
// answers each endpoint the app calls: storing, paging (pageNo from 1), counting, toggling.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.util.HttpUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * Each request under the root path goes through handle: the form body is decoded into a string
 * map, the path is logged, and under a lock a path in failing gets a code-500 reply while any
 * other is dispatched by answer's switch, where unknown paths give a 404 with no body. Replies
 * carry code and msg, plus data for one result, or rows, total and lastPage for lists. Records
 * live in insertion-ordered maps by id, where ids come from a counter starting at 1001 when a
 * record has none, and times from a clock stepping one second per stamp.
 */
public class ApiServer {

    private static final String ROOT = "/GlaucomaHelper/api/";

    private final HttpServer server;
    private final AtomicLong ids = new AtomicLong(1000);
    private long clock = System.currentTimeMillis();
    private boolean stopped;

    /** The starting content: catalogs, articles, drugs, vote items, banner rows, app version. */
    public final JSONObject data;
    public final Map<String, JSONObject> members = new LinkedHashMap<>();
    public final Map<String, JSONObject> pressures = new LinkedHashMap<>();
    public final Map<String, JSONObject> sicks = new LinkedHashMap<>();
    public final Map<String, JSONObject> drugUses = new LinkedHashMap<>();
    public final Map<String, JSONObject> comments = new LinkedHashMap<>();
    public final Map<String, JSONObject> favorites = new LinkedHashMap<>();
    public final List<JSONObject> feedbacks = new ArrayList<>();
    /** Paths answered with an error reply, {code 500, msg}, as a server answers what it refuses. */
    public final Set<String> failing = new HashSet<>();
    /** The path of each request answered, in order. */
    public final List<String> requests = new ArrayList<>();

    private ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("api-data.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(ROOT, this::handle);
        server.start();
    }

    /** Starts a server with fresh content and points the app's API setting at it. */
    public static ApiServer start() {
        try {
            ApiServer apiServer = new ApiServer();
            System.setProperty(HttpUtils.API_SERVER, "http://127.0.0.1:" + apiServer.server.getAddress().getPort());
            return apiServer;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        System.clearProperty(HttpUtils.API_SERVER);
        refuse();
    }

    /** Stops answering while the app's setting still points here, so requests are refused. */
    public void refuse() {
        if (!stopped) {
            stopped = true;
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        Object reply;
        synchronized (this) {
            requests.add(path);
            reply = failing.contains(path) ? reply("500", "服务器错误") : answer(path, p);
        }
        byte[] body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : body.length);
        if (reply != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "common/app/version.api":
                return data.getJSONObject("version");
            case "common/app/feedback.api":
                feedbacks.add(new JSONObject(new HashMap<String, Object>(p)));
                return ok(null);
            case "member/auth.api": {
                JSONObject member = first(members.values(), m -> eq(m, "platform", p.get("platform")) && eq(m, "openId", p.get("openId")));
                if (member == null) {
                    member = store(members, new JSONObject());
                }
                member.putAll(p);
                return ok(member);
            }
            case "member/update.api": {
                JSONObject member = members.get(p.get("id"));
                if (member == null) {
                    return reply("404", "没有此用户");
                }
                member.putAll(p);
                return ok(member);
            }
            case "member/get.api":
                return members.containsKey(p.get("id")) ? ok(members.get(p.get("id"))) : reply("404", "没有此用户");
            case "member/pressure/add.api":
                return ok(save(pressures, p));
            case "member/pressure/delete.api":
                pressures.remove(p.get("id"));
                return reply("200", "删除成功");
            case "member/pressure/last.api": {
                List<JSONObject> rows = select(pressures.values(), m -> eq(m, "mid", p.get("mid")), "measureAt");
                return ok(rows.isEmpty() ? null : rows.get(0));
            }
            case "member/pressure/list.api":
                return page(select(pressures.values(), m -> eq(m, "mid", p.get("mid")), "measureAt"), p);
            case "member/sick/get.api":
                return ok(sicks.get(p.get("mid")));
            case "member/sick/update.api": {
                JSONObject sick = sicks.get(p.get("mid"));
                if (sick == null) {
                    sick = new JSONObject();
                    sicks.put(p.get("mid"), sick);
                }
                sick.putAll(p);
                sick.put("id", "s" + p.get("mid"));
                return ok(sick);
            }
            case "toutiao/list.api":
                return page(data.getJSONArray("toutiao").toJavaList(JSONObject.class), null);
            case "drug/list_v2.api":
                return page(data.getJSONArray("drugs").toJavaList(JSONObject.class), p);
            case "drug/use/add.api":
                return ok(save(drugUses, p));
            case "drug/use/list.api":
                return page(select(drugUses.values(), m -> eq(m, "mid", p.get("mid"))
                        && newer(m, "updateAt", p.get("updateAt")), "updateAt"), p);
            case "drug/use/count.api": {
                JSONObject count = new JSONObject();
                count.put("usingCount", select(drugUses.values(), m -> eq(m, "mid", p.get("mid")) && eq(m, "useStatus", "在用药"), null).size());
                count.put("usedCount", select(drugUses.values(), m -> eq(m, "mid", p.get("mid")) && eq(m, "useStatus", "曾用药"), null).size());
                return ok(count);
            }
            case "drug/use/delete.api":
                return drugUses.remove(p.get("id")) == null ? reply("404", "没有此记录") : reply("200", "删除成功");
            case "comment/comment.api":
                if (p.get("content") == null || p.get("content").trim().isEmpty()) {
                    return reply("500", "内容不能为空");
                }
                p.put("status", "1");
                return ok(save(comments, p));
            case "comment/biz/list.api":
                return page(select(comments.values(), m -> eq(m, "bizType", p.get("bizType")) && eq(m, "bizId", p.get("bizId")), "createAt"), p);
            case "comment/member/list.api":
                return page(select(comments.values(), m -> eq(m, "bizType", p.get("bizType")) && eq(m, "mid", p.get("mid")), "createAt"), p);
            case "vote/list.api":
                return page(select(articles("vote"), m -> newer(m, "updateAt", p.get("updateAt")), "updateAt"), p);
            case "vote/items.api": {
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject given : data.getJSONArray("voteItems").toJavaList(JSONObject.class)) {
                    if (eq(given, "vid", p.get("id"))) {
                        JSONObject item = (JSONObject) given.clone();
                        item.put("count", String.valueOf(item.getIntValue("count") + select(comments.values(), m -> eq(m, "bizType", "vote")
                                && eq(m, "bizId", p.get("id")) && eq(m, "bizExt2", item.getString("code")), null).size()));
                        items.add(item);
                    }
                }
                return page(items, null);
            }
            case "article/list.api": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject article : articles(p.get("bizType"))) {
                    if (p.get("catalog") == null || eq(article, "catalog", p.get("catalog"))) {
                        JSONObject summary = (JSONObject) article.clone();
                        summary.remove("content");
                        rows.add(summary);
                    }
                }
                return page(select(rows, m -> true, "updateAt"), p);
            }
            case "article/catalog.api":
                return page(data.getJSONArray("catalogs").toJavaList(JSONObject.class), null);
            case "article/get.api": {
                for (String bizType : data.getJSONObject("articles").keySet()) {
                    JSONObject article = first(articles(bizType), m -> eq(m, "id", p.get("id")));
                    if (article != null) {
                        return ok(article);
                    }
                }
                return reply("404", "没有此文章");
            }
            case "favorite/fav.api": {
                JSONObject fav = first(favorites.values(), m -> eq(m, "mid", p.get("mid")) && eq(m, "catalog", p.get("catalog"))
                        && eq(m, "bizType", p.get("bizType")) && eq(m, "bizId", p.get("bizId")));
                if (fav != null) {
                    favorites.remove(fav.getString("id"));
                    return reply("200", "unfav");
                }
                JSONObject reply = ok(save(favorites, p));
                reply.put("msg", "fav");
                return reply;
            }
            case "favorite/member/favs.api":
                return page(select(favorites.values(), m -> eq(m, "mid", p.get("mid")) && eq(m, "catalog", "fav")
                        && (p.get("bizType") == null || eq(m, "bizType", p.get("bizType")))
                        && newer(m, "createAt", p.get("createAt")), "createAt"), p);
            case "favorite/member/favs/count.api": {
                JSONObject count = new JSONObject();
                count.put("count", select(favorites.values(), m -> eq(m, "mid", p.get("mid")) && eq(m, "catalog", "fav"), null).size());
                return ok(count);
            }
            default:
                return null;
        }
    }

    public synchronized int count(String path) {
        int n = 0;
        for (String request : requests) {
            n += request.equals(path) ? 1 : 0;
        }
        return n;
    }

    /** Sets the version the update check answers. */
    public void setVersion(int versionNumber, String downloadUrl) {
        data.getJSONObject("version").put("version_number", versionNumber);
        data.getJSONObject("version").put("download_url", downloadUrl);
    }

    private List<JSONObject> articles(String bizType) {
        JSONArray array = data.getJSONObject("articles").getJSONArray(bizType);
        return array == null ? new ArrayList<JSONObject>() : array.toJavaList(JSONObject.class);
    }

    /** Stores a record under its id, or a new one; its create and update times are now. */
    private JSONObject save(Map<String, JSONObject> table, Map<String, String> p) {
        JSONObject record = table.get(p.get("id"));
        if (record == null) {
            record = new JSONObject();
            record.put("createAt", now());
        }
        record.putAll(p);
        record.put("updateAt", now());
        return store(table, record);
    }

    private JSONObject store(Map<String, JSONObject> table, JSONObject record) {
        if (record.getString("id") == null || record.getString("id").isEmpty()) {
            record.put("id", String.valueOf(ids.incrementAndGet()));
        }
        table.put(record.getString("id"), record);
        return record;
    }

    /** Distinct, rising times, so that "newest first" holds within one second too. */
    private String now() {
        clock += 1000;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(clock));
    }

    private static JSONObject first(Iterable<JSONObject> rows, Predicate<JSONObject> filter) {
        for (JSONObject row : rows) {
            if (filter.test(row)) {
                return row;
            }
        }
        return null;
    }

    /** The rows that pass, newest first by the given field when there is one. */
    private static List<JSONObject> select(Iterable<JSONObject> rows, Predicate<JSONObject> filter, String newestBy) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            if (filter.test(row)) {
                out.add(row);
            }
        }
        if (newestBy != null) {
            out.sort(Comparator.comparing((JSONObject row) -> String.valueOf(row.getString(newestBy))).reversed());
        }
        return out;
    }

    private static boolean eq(JSONObject row, String field, String value) {
        return value != null && value.equals(row.getString(field));
    }

    private static boolean newer(JSONObject row, String field, String than) {
        return than == null || String.valueOf(row.getString(field)).compareTo(than) > 0;
    }

    private static JSONObject ok(Object data) {
        JSONObject reply = reply("200", "ok");
        reply.put("data", data);
        return reply;
    }

    private static JSONObject reply(String code, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    /** One page of rows when pageNo is given (from 1), else all of them. */
    private static JSONObject page(List<JSONObject> rows, Map<String, String> p) {
        int pageNo = p == null || p.get("pageNo") == null ? 0 : Integer.parseInt(p.get("pageNo"));
        int pageSize = p == null || p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
        int from = pageNo < 1 ? 0 : Math.min(rows.size(), (pageNo - 1) * pageSize);
        int to = pageNo < 1 ? rows.size() : Math.min(rows.size(), from + pageSize);
        JSONObject reply = reply("200", "ok");
        reply.put("rows", rows.subList(from, to));
        reply.put("total", rows.size());
        reply.put("lastPage", to >= rows.size());
        return reply;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
