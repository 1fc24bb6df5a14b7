/* The replacement of the app's backend (ApiConfig.APP_DOMAIN, the absolute .../openapi/v2/... URLs and the
 * H5 pages under /pages), which can't be had: an HTTP server on this machine that keeps its data in memory.
 * It answers by path (the part after host:port, with or without api/v1/ or openapi/v2/), so the app may
 * point its requests here by rewriting host and port only. Records live in one collection per kind, the
 * path's resource segment (product/add, product/list -> "product"); a few paths name another kind (SAME).
 * Replies are BaseJson {"code":"200","message":..,"data":..}; failures carry another code and a message.
 * By hand: mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StubServer
 *          -Dexec.args="8080 seed.json"
 * seed.json: an array of accounts, or an object {"accounts":[..], "<kind>":[records..]} (e.g. "menu", "adv",
 * "dict", "sysexpert", "reportcat", "policycat", "insurancecat", "areavillage", "companycat", "apkparser").
 * Message codes (msgcode/send) are kept as kind "msgcode" (the text message a test reads); register and
 * user/resetPwd check them. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Paths whose resource segment names a kind kept under another name. */
    static final Map<String, String> SAME = Map.of("qrcodecompany", "salecompany", "companyimport", "company",
            "picking", "purchase", "users", "farmscrene");
    /** A kind's own id field, which holds the same number as its id. */
    static final Map<String, String> KEY = new HashMap<>(Map.of("product", "productId", "traceCategory", "typeId",
            "expertCategory", "typeId", "warehouse", "warehouseId", "traceStockin", "inId", "traceStockout", "outId",
            "question", "questionId", "answer", "answerId", "farm", "farmId", "farmscrene", "sceneId"));
    static {
        KEY.put("farmcalendar", "agendaId");
        KEY.put("strategy", "guid");
        // a supplier is a company of its own: the app picks it, and switches it on and off, by companyId
        KEY.put("suplierCustomer", "companyId");
    }
    /** Kinds listed as trees: the parent field and the children's list field. */
    static final Map<String, String[]> TREE = Map.of("traceCategory", new String[]{"parentId", "childList"},
            "expertCategory", new String[]{"parentId", "childList"}, "answer", new String[]{"fAnswerId", "childAnswerList"});
    /** Reference fields filled in on replies: field, kind it names, the field that gets its name (null: all it lacks). */
    static final String[][] JOIN = {{"productId", "product", null}, {"expertId", "sysexpert", null},
            {"suplierId", "suplierCustomer", "suplierName"}, {"warehouseId", "warehouse", "warehouseName"},
            {"farmId", "farm", "farmName"}, {"sceneId", "farmscrene", "sceneName"}};
    /** Kinds a company keeps to itself: their lists show a company's own records (and records of no company). */
    static final Set<String> OWN = Set.of("product", "traceCategory", "suplierCustomer", "suplierProduct", "purchase", "warehouse",
            "traceStockin", "traceStockout", "traceStockdetail", "traceStockchange");
    /** Coded fields whose names replies carry: field, the field that gets the name, the dictionary ("dict") it comes from. */
    static final String[][] DICT = {{"usageType", "usageTypeName", "货品用途"}, {"meterType", "meterTypeName", "计量方式"}, {"unit", "unitName", "计量单位"}};
    /** The value that a picker's first entry sends for "all": no filter. */
    static final String ALL = "全部";
    /** Request fields that page, or say who asks, rather than filter. */
    static final Set<String> NOT_FILTER = Set.of("userId", "companyNo", "pageNo", "pageNum", "page", "pageSize", "limit",
            "per_page", "since", "groupByName", "isLoadingCache", "servicePath", "dictNames");
    /** Quantities that groups and stock add up. */
    static final String[] SUMS = {"count", "weight", "amount", "stockCount", "stockWeight", "saleCount", "saleMoney", "outputCount"};
    static final String OK = "200";
    /** Kinds whose new records wait (status 0) until they are published or confirmed. */
    static final Set<String> DRAFTS = Set.of("purchase", "policy", "disasterwarning");
    /** Names that replies of a kind carry for its coded fields: field, the name's field, the category kind or
     * "dict:<dictionary name>" (its childList's num -> name) or "status:" with code=name pairs. */
    static final Map<String, String[][]> NAMES = Map.of(
            "strategy", new String[][]{{"conditionStartType", "conditionStartTypeName", "dict:策略判断条件"},
                    {"executiveStartAction", "executiveStartActionName", "dict:策略执行条件"}},
            // a question's kind of farming (AddQuestionFragment's picker) and where it was asked (the app sends 1)
            "question", new String[][]{{"visitType", "visitTypeName", "status:1=种植,2=养殖,3=水产"}, {"source", "sourceName", "status:1=APP"}},
            "farmfeedback", new String[][]{{"taskType", "taskTypeName", "dict:农事任务类型"}, {"eventType", "eventTypeName", "dict:农事活动类型"}},
            "disasterwarning", new String[][]{{"disasterLeavel", "disasterLeavelName", "dict:预警等级"},
                    {"disasterType", "disasterTypeName", "dict:灾害预警类型"}, {"status", "statusName", "status:0=未提交,1=已发布"}},
            "policy", new String[][]{{"catId", "catName", "policycat"}, {"keyId", "keyList", "keycat"},
                    {"status", "statusName", "status:0=待发布,1=已发布"}},
            "report", new String[][]{{"catId", "catName", "reportcat"}, {"status", "statusName", "status:0=禁用,1=已审核,3=审核中,4=草稿"}},
            // a purchase is submitted (1) and booked into the warehouses (2), a picking (a purchase with a pickingType) out of them;
            // their stock-in or stock-out waits (0) until it is confirmed (1)
            "purchase", new String[][]{{"status", "statusName", "status:0=草稿,1=已提交,2=已入仓"}},
            "picking", new String[][]{{"status", "statusName", "status:0=草稿,1=已提交,2=已出仓"}},
            "traceStockin", new String[][]{{"status", "statusName", "status:0=新建,1=已入库"}},
            "traceStockout", new String[][]{{"status", "statusName", "status:0=草稿,1=已出库"}});

    final Map<String, List<JsonObject>> data = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    int lastId;
    HttpServer http;

    /** Starts on the port (0: a free one) of this machine's loopback; returns the base URL, "http://127.0.0.1:port/". */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** Forgets every stored record, account and file (a fresh backend). */
    public synchronized void clear() {
        data.clear();
        files.clear();
        lastId = 0;
    }

    /** Adds an account that can log in (user name, password, user type as LoginData's user.category, role names). */
    public JsonObject addAccount(String account, String password, String category, String... roleNames) {
        JsonObject a = new JsonObject();
        a.addProperty("account", account);
        a.addProperty("password", password);
        a.addProperty("category", category);
        a.add("roleNames", GSON.toJsonTree(roleNames));
        return addAccount(a);
    }

    /** Adds an account given as JSON: account, password, name, phone, category, companyNo, roleNames, roleList, deptId... */
    public synchronized JsonObject addAccount(JsonObject a) {
        JsonObject acc = put("user", a, true);
        if (!acc.has("name")) acc.add("name", acc.get("account"));
        if (!acc.has("companyNo")) acc.addProperty("companyNo", "C" + acc.get("id"));
        return acc;
    }

    /** Stores a record of a kind as a seed (an id it carries is kept); returns the stored record. */
    public synchronized JsonObject add(String kind, JsonObject record) {
        return put(kind, record, true);
    }

    /** The stored records of a kind (a copy). */
    public synchronized List<JsonObject> rows(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(kind)) out.add(r.deepCopy());
        return out;
    }

    /** An uploaded file by the name the upload returned, or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** Loads accounts and seed records from a JSON file (see the head of this file). */
    public synchronized void load(Path file) throws IOException {
        JsonElement e = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        if (e.isJsonArray()) {
            for (JsonElement a : e.getAsJsonArray()) addAccount(a.getAsJsonObject());
            return;
        }
        for (Map.Entry<String, JsonElement> k : e.getAsJsonObject().entrySet())
            for (JsonElement r : k.getValue().getAsJsonArray())
                if (k.getKey().equals("accounts") || k.getKey().equals("user")) addAccount(r.getAsJsonObject());
                else put(k.getKey(), r.getAsJsonObject(), true);
    }

    /** args: [port (default 8080)] [seed file] */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer();
        if (args.length > 1) s.load(Paths.get(args[1]));
        System.out.println("stub server at " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                out = files.get(path.substring(7));
                type = "application/octet-stream";
                if (out == null) { out = new byte[0]; status = 404; }
            } else if (path.contains("/pages") && path.contains(".html")) {
                String page = esc(path.substring(path.indexOf("/pages") + 6)), q = esc(query == null ? "" : URLDecoder.decode(query, "UTF-8"));
                // the identity registration page (RegisterActivity opens it with ?account=): a form that registers
                String form = !page.equals("/sfzc.html") ? "" : "<form method=\"post\" action=\"/register\">"
                        + "<input name=\"username\" value=\"" + esc(account(query)) + "\">"
                        + "<input name=\"tel\"><input name=\"code\"><input name=\"password\" type=\"password\">"
                        + "<input name=\"isAgree\" type=\"checkbox\" value=\"true\"><button>注册</button></form>";
                out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><h1>" + page
                        + "</h1><p id=\"query\">" + q + "</p>" + form + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("application/x-www-form-urlencoded"))
                    query = (query == null ? "" : query + "&") + new String(body, StandardCharsets.UTF_8);
                JsonObject q = ct != null && ct.startsWith("multipart/") ? multipart(body, ct) : new JsonObject();
                if (q.size() == 0 && body.length > 0 && (ct == null || !ct.startsWith("application/x-www-form"))) {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) q = e.getAsJsonObject();
                }
                if (query != null)
                    for (String kv : query.split("&"))
                        q.addProperty(URLDecoder.decode(kv.replaceFirst("=.*", ""), "UTF-8"), URLDecoder.decode(kv.replaceFirst("^[^=]*=?", ""), "UTF-8"));
                String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
                JsonObject r;
                synchronized (this) {
                    r = route(path.replaceFirst("^/((api/v1|openapi/v2)/)?", ""), q, base);
                }
                if (r == null) { r = fail("404", "no such path: " + path); status = 404; }
                out = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            out = GSON.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Text parts become fields, file parts are stored under new names (group1/M00/<n>_<name>), listed in "files". */
    synchronized JsonObject multipart(byte[] body, String ct) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        JsonObject q = new JsonObject();
        JsonArray names = new JsonArray();
        for (String part : s.split(Pattern.quote("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                // named as the real file store names them (group1/M00/...): the app cuts a stored picture's URL back to
                // its name from "group1" on (CommonUtil.getLastString)
                String n = "group1/M00/" + (++lastId) + "_" + latin(file.group(1)).replaceAll("[^\\w.-]", "_");
                files.put(n, value.getBytes(StandardCharsets.ISO_8859_1));
                names.add(n);
            } else if (name.find()) q.addProperty(name.group(1), latin(value));
        }
        q.add("files", names);
        return q;
    }

    // ---- the paths ----

    /** The reply for a path (without the api/v1/ or openapi/v2/ prefix), or null for a path not served. */
    JsonObject route(String p, JsonObject q, String base) {
        switch (p) {
            case "login": return login(q);
            case "register": return register(q);
            case "msgcode/send": {
                String mobile = str(q, "mobile");
                if (!mobile.matches("1[3-9]\\d{9}")) return fail("400", "手机号格式不正确");
                list("msgcode").removeIf(c -> mobile.equals(str(c, "mobile")));
                JsonObject c = new JsonObject();
                c.addProperty("mobile", mobile);
                c.add("tpl_id", q.get("tpl_id"));
                c.addProperty("code", String.format("%06d", new java.util.Random().nextInt(1000000)));
                put("msgcode", c, false);
                return ok(null);
            }
            case "user/resetPwd": {
                String mobile = str(q, "mobile");
                JsonObject a = null;
                for (JsonObject u : list("user")) if (!mobile.isEmpty() && (mobile.equals(str(u, "phone")) || mobile.equals(str(u, "account")))) a = u;
                if (a == null) return fail("400", "该手机号未注册");
                if (!codeOk(mobile, str(q, "code"))) return fail("400", "验证码错误");
                if (str(q, "newPwd").isEmpty() || q.has("rePwd") && !str(q, "newPwd").equals(str(q, "rePwd")))
                    return fail("400", "两次输入的新密码不一致");
                a.add("password", q.get("newPwd"));
                list("msgcode").removeIf(c -> mobile.equals(str(c, "mobile")));
                return ok(null);
            }
            case "logout": {
                JsonObject a = byId("user", q.get("id"));
                if (a != null) a.remove("token");
                return ok(null);
            }
            case "user/updatePwd": {
                JsonObject a = byId("user", q.get("userId"));
                if (a == null) return fail("400", "用户不存在");
                if (!str(a, "password").equals(str(q, "password"))) return fail("400", "原密码错误");
                if (str(q, "newPwd").isEmpty() || q.has("rePwd") && !str(q, "newPwd").equals(str(q, "rePwd")))
                    return fail("400", "两次输入的新密码不一致");
                a.add("password", q.get("newPwd"));
                return ok(null);
            }
            case "user/updateHeader": {
                JsonObject a = byId("user", q.get("userId"));
                if (a == null) return fail("400", "用户不存在");
                a.add("avatar", q.get("fileName"));
                return ok(null);
            }
            case "apkparser/getLastVersion": {
                JsonObject last = null;
                for (JsonObject r : filter("apkparser", q))
                    if (last == null || num(r.get("versionCode")) > num(last.get("versionCode"))) last = r;
                return ok(last);
            }
            case "statistics/production/myself": {
                JsonObject c = new JsonObject();
                c.addProperty("sceneCount", "" + mine("farmscrene", q));
                c.addProperty("myexpertCount", "" + mine("selfexpert", q));
                c.addProperty("areaCount", "" + mine("farm", q));
                return ok(c);
            }
            case "companyregister/getcount": return companyCount(q);
            case "farm/scenetree": return sceneTree(q);
            case "farmsensor/listbygroup": return sensorGroups(q);
            case "farmcontrol/listbycategory": return controlGroups(q, "controlCategory", "controlCategoryName");
            case "farmcontrol/listbygroup": return controlGroups(q, "groupName", "imageServicePath");
            case "farmcalendar/daylist": return calendarDay(q);
            case "farmfeedback/add": {
                JsonObject task = byId("farmcalendar", q.get("agendaId"));
                if (task != null)
                    for (String[] f : new String[][]{{"suorceId", "sourceId"}, {"farmId", "farmId"}, {"sceneId", "sceneId"}, {"eventType", "eventType"}})
                        if (!q.has(f[1]) && task.has(f[0])) q.add(f[1], task.get(f[0]));
                JsonObject r = put("farmfeedback", q, false);
                servicePath(r, base);
                return ok(r);
            }
            case "farmfeedback/list": { // a plan's or a task's records: only those that name it
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : filter("farmfeedback", q))
                    if ((!nonZero(q.get("sourceId")) || same(r.get("sourceId"), q.get("sourceId")))
                            && (!nonZero(q.get("agendaId")) || same(r.get("agendaId"), q.get("agendaId")))) rows.add(view("farmfeedback", r));
                return ok(page(rows, q));
            }
            case "syscategory/tree": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : filter("syscategory", q)) rows.add(view("syscategory", r));
                JsonArray out = new JsonArray();
                tree(rows, new String[]{"pid", "children"}).forEach(out::add);
                return ok(out);
            }
            case "dict/arrlist": {
                JsonArray out = new JsonArray();
                JsonArray names = q.has("dictNames") && q.get("dictNames").isJsonArray() ? q.getAsJsonArray("dictNames") : null;
                for (JsonElement n : names == null ? new JsonArray() : names)
                    for (JsonObject r : list("dict")) if (same(r.get("name"), n)) out.add(r.deepCopy());
                if (names == null) for (JsonObject r : list("dict")) out.add(r.deepCopy());
                return ok(out);
            }
            case "fileupload/upload": case "fileupload/fileup": return upload(q, base);
            case "chatorder/add": {
                // sent in snake_case (ChatOrderData.AddReserve), kept and listed in camelCase (ReserveItem);
                // a quote carries its price (isPub 2), a reservation its time (isPub 1)
                JsonObject r = new JsonObject();
                for (Map.Entry<String, JsonElement> e : q.entrySet())
                    r.add(Pattern.compile("_([a-z])").matcher(e.getKey()).replaceAll(m -> m.group(1).toUpperCase()), e.getValue());
                if (!r.has("isPub")) r.addProperty("isPub", isEmpty(r.get("chatOrderPrice")) ? 1 : 2);
                // the picker sends a minute ("yyyy-MM-dd HH:mm"), the lists read a datetime with seconds
                if (str(r, "chatOrderTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")) r.addProperty("chatOrderTime", str(r, "chatOrderTime") + ":00");
                JsonObject to = byId("user", r.get("toCompanyUserId"));
                if (!r.has("toCompanyUserName")) r.add("toCompanyUserName", to != null ? to.get("name") : r.get("toCompanyUserId"));
                r = put("chatorder", r, false);
                servicePath(r, base);
                return ok(r);
            }
            case "tracePlantProduct/itemadd": {
                JsonObject plant = byId("tracePlantProduct", q.get("plantId")), product = byId("product", q.get("productId"));
                if (plant == null || product == null) return fail("400", "记录不存在");
                JsonObject item = product.deepCopy();
                for (Map.Entry<String, JsonElement> e : q.entrySet()) item.add(e.getKey(), e.getValue());
                item.addProperty("id", ++lastId);
                children(plant, "childList").add(item);
                return ok(item);
            }
            case "tracePlantProduct/deleteitem": {
                for (JsonObject plant : list("tracePlantProduct")) {
                    if (q.has("plantId") && !same(plant.get("id"), q.get("plantId"))) continue;
                    JsonArray items = children(plant, "childList");
                    for (int i = 0; i < items.size(); i++) {
                        JsonObject it = items.get(i).getAsJsonObject();
                        if (nonZero(q.get("id")) && same(it.get("id"), q.get("id")) || !nonZero(q.get("id")) && same(it.get("productId"), q.get("productId"))) {
                            items.remove(i);
                            return ok(null);
                        }
                    }
                }
                return fail("400", "记录不存在");
            }
            case "demand/list": { // isPublic "0": the company's own demands; "1": the market, enabled ones (status 1) of all
                JsonObject f = q.deepCopy();
                boolean own = "0".equals(str(f, "isPublic"));
                f.remove("isPublic");
                if (!own) f.addProperty("status", 1);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : filter("demand", f))
                    if (!own || str(r, "companyNo").equals(str(q, "companyNo"))) rows.add(view("demand", r));
                return ok(page(rows, q));
            }
            case "subsidy/add": { // an application waits for review: status and reviewedStatus 0
                JsonObject r = put("subsidy", q, false);
                r.addProperty("status", "0");
                r.addProperty("reviewedStatus", 0);
                r.addProperty("statusName", "待审批");
                servicePath(r, base);
                return ok(r);
            }
            case "subsidy/updatestatus": { // the review: reviewedStatus 1 passed, 2 refused, and the status follows it
                JsonObject r = find("subsidy", q);
                if (r == null) return fail("400", "记录不存在");
                merge("subsidy", r, q);
                r.addProperty("status", str(r, "reviewedStatus"));
                r.addProperty("statusName", "1".equals(str(r, "reviewedStatus")) ? "已通过" : "未通过");
                r.addProperty("reviewedDate", now());
                return ok(r);
            }
            case "question/mylist": { // answerUserId: questions it answered; replayUserId: put to it, or with answers to it
                JsonObject f = q.deepCopy();
                String by = str(f, "answerUserId"), to = str(f, "replayUserId");
                f.remove("answerUserId");
                f.remove("replayUserId");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : filter("question", f)) {
                    boolean answered = by.isEmpty(), toMe = to.isEmpty() || to.equals(str(r, "replayUserId"));
                    for (JsonObject a : list("answer"))
                        if (same(a.get("questionId"), r.get("id"))) {
                            answered |= by.equals(str(a, "answerUserId"));
                            toMe |= to.equals(str(a, "replayUserId"));
                        }
                    if (answered && toMe) rows.add(view("question", r));
                }
                return ok(page(rows, q));
            }
            case "purchase/addInWarehouse": case "purchase/addQrcodeInWarehouse": return toWarehouse(q, base);
            case "traceStockin/updatestatus": case "traceStockout/updatestatus": return confirmStock(p.startsWith("traceStockin") ? "traceStockin" : "traceStockout", q, base);
        }
        int cut = p.lastIndexOf('/');
        String res = cut < 0 ? p : p.substring(0, cut), act = p.substring(cut + 1), kind = SAME.getOrDefault(res, res);
        if (kind.isEmpty() || !kind.matches("[\\w/]+")) return null;
        if (act.equals("add") || act.equals("selfadd")) {
            JsonObject r = put(kind, q, false);
            if (res.equals("picking")) { // a picking is a purchase-kind order of type 2 (the picking list asks for purchaseType 2)
                if (!r.has("pickingType")) r.addProperty("pickingType", "2");
                if (!r.has("purchaseType")) r.add("purchaseType", r.get("pickingType"));
            }
            servicePath(r, base);
            return ok(r);
        }
        if (act.equals("edit") || act.equals("update") || act.equals("updatestatus") || act.equals("editstatus")) {
            JsonObject r = find(kind, q);
            if (r == null) return fail("400", "记录不存在");
            if (q.has("statuss")) q.add("status", q.remove("statuss"));
            merge(kind, r, q);
            return ok(r);
        }
        if (act.equals("delete")) {
            JsonObject r = find(kind, q);
            if (r == null) return fail("400", "记录不存在");
            remove(kind, r);
            return ok(null);
        }
        if (act.equals("view") || act.equals("details") || act.equals("info")) {
            JsonObject r = find(kind, q);
            return r == null ? fail("400", "记录不存在") : ok(view(kind, r));
        }
        if (!act.toLowerCase().contains("list") && !res.equals("users")) return null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : filter(kind, q)) rows.add(view(kind, r));
        if (kind.equals("adv") || kind.equals("menu")) {
            JsonArray a = new JsonArray();
            rows.forEach(a::add);
            return ok(a);
        }
        if (TREE.containsKey(kind)) rows = tree(rows, TREE.get(kind));
        if (act.equals("grouplist")) {
            rows = group(rows, "typeId", true);
            for (JsonObject g : rows) {
                JsonObject cat = byId("expertCategory", g.get("typeId"));
                g.add("typeName", cat == null ? new JsonPrimitive("") : cat.get("typeName"));
            }
        } else if (act.equals("listgroup") || act.equals("listGroupByProduct")) rows = group(rows, "productId", act.equals("listgroup"));
        else if (q.has("groupByName")) rows = group(rows, str(q, "groupByName"), false);
        return ok(page(rows, q));
    }

    JsonObject login(JsonObject q) {
        String name = str(q, "userName");
        for (JsonObject a : list("user"))
            if (!name.isEmpty() && (name.equals(str(a, "account")) || name.equals(str(a, "phone")))) {
                if (!str(a, "password").equals(str(q, "passWord"))) break;
                return ok(loginResult(a));
            }
        return fail("401", "用户名或密码错误");
    }

    /** A new account of the ordinary user type ("2"); other user types come from addAccount and the seed file. */
    JsonObject register(JsonObject q) {
        String name = str(q, "username"), tel = str(q, "tel");
        if (name.isEmpty() || str(q, "password").isEmpty()) return fail("400", "用户名和密码不能为空");
        if (q.has("code") && !codeOk(tel.isEmpty() ? name : tel, str(q, "code"))) return fail("400", "验证码错误");
        for (JsonObject a : list("user"))
            if (name.equals(str(a, "account")) || !tel.isEmpty() && tel.equals(str(a, "phone"))) return fail("400", "该用户已注册");
        JsonObject a = new JsonObject();
        a.addProperty("account", name);
        a.add("password", q.get("password"));
        if (!tel.isEmpty()) a.addProperty("phone", tel);
        a.addProperty("category", "2");
        a.add("roleNames", GSON.toJsonTree(new String[]{"普通用户"}));
        return ok(loginResult(addAccount(a)));
    }

    /** Whether the code is the one last sent to the mobile by msgcode/send. */
    boolean codeOk(String mobile, String code) {
        for (JsonObject c : list("msgcode")) if (mobile.equals(str(c, "mobile"))) return !code.isEmpty() && code.equals(str(c, "code"));
        return false;
    }

    /** LoginData.LoginResultInfo: the account with a new token, and its user (roles, user type, company). */
    JsonObject loginResult(JsonObject a) {
        String token = UUID.randomUUID().toString();
        a.addProperty("token", token);
        JsonObject r = view("user", a), u = new JsonObject();
        r.addProperty("token", token);
        if (!r.has("rytoken")) r.addProperty("rytoken", token);
        for (String k : new String[]{"id", "name", "account", "deptId", "companyNo", "deptName", "category", "roleNames", "roleList"})
            if (a.has(k)) u.add(k, a.get(k));
        r.add("user", u);
        return r;
    }

    JsonObject upload(JsonObject q, String base) {
        JsonArray names = q.has("files") ? q.getAsJsonArray("files") : new JsonArray();
        if (names.size() == 0) return fail("400", "没有文件");
        List<String> all = new ArrayList<>();
        names.forEach(n -> all.add(n.getAsString()));
        String first = all.get(0), ext = first.replaceFirst(".*\\.", "").toLowerCase();
        JsonObject r = new JsonObject();
        r.addProperty("id", first.replaceFirst(".*/", "").replaceFirst("_.*", ""));
        r.addProperty("name", first.replaceFirst(".*/", "").replaceFirst("^\\d+_", ""));
        r.addProperty("fileName", String.join(",", all));
        r.addProperty("url", base + "files/" + first);
        r.addProperty("filePath", base + "files/" + first);
        r.addProperty("storage", "memory");
        r.addProperty("filesize", files.get(first).length);
        r.addProperty("type", ext.matches("jpe?g|png|gif|bmp|webp") ? 3 : ext.matches("mp4|3gp|avi|mov") ? 2 : ext.equals("pdf") ? 4 : 1);
        r.addProperty("mimetype", "application/octet-stream");
        r.addProperty("createtime", now());
        JsonObject rec = q.deepCopy();
        rec.addProperty("fileName", String.join(",", all));
        put("fileupload", rec, false);
        return ok(r);
    }

    JsonObject companyCount(JsonObject q) {
        JsonObject f = q.deepCopy();
        f.remove("catId");
        f.remove("category");
        f.remove("companyType");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject c : list("companycat")) counts.put(key(c.get("id")), 0);
        for (JsonObject c : filter("company", f)) counts.merge(key(c.get("companyType")), 1, Integer::sum);
        JsonArray out = new JsonArray();
        counts.forEach((id, n) -> {
            JsonObject cat = byId("companycat", new JsonPrimitive(id)), c = new JsonObject();
            c.addProperty("id", id);
            c.addProperty("name", cat == null ? id : str(cat, "name"));
            c.addProperty("count", "" + n);
            out.add(c);
        });
        return ok(out);
    }

    // ---- farms: bases with their scenes, a scene's sensors and controls grouped, a day's calendar tasks ----

    /** The bases (FarmData.TraceFarmInfo), each with its scenes in childList. */
    JsonObject sceneTree(JsonObject q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject farm : filter("farm", q)) {
            JsonObject f = new JsonObject();
            f.add("farmId", farm.get("id"));
            f.add("farmName", farm.get("name"));
            JsonArray scenes = new JsonArray();
            for (JsonObject sc : list("farmscrene"))
                if (same(sc.get("farmId"), farm.get("id"))) {
                    JsonObject c = new JsonObject();
                    c.add("sceneId", sc.get("id"));
                    c.add("sceneName", sc.get("name"));
                    scenes.add(c);
                }
            f.add("childList", scenes);
            rows.add(f);
        }
        return ok(page(rows, q));
    }

    /** A scene's sensors (FarmSensorData.FarmSensorResult): by groupName, then by sensorCategory. */
    JsonObject sensorGroups(JsonObject q) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : group(filter("farmsensor", q), "groupName", true)) {
            JsonObject out = new JsonObject();
            out.add("groupName", g.get("groupName"));
            JsonArray cats = new JsonArray();
            List<JsonObject> items = new ArrayList<>();
            g.getAsJsonArray("childList").forEach(e -> items.add(e.getAsJsonObject()));
            for (JsonObject c : group(items, "sensorCategory", true)) {
                JsonObject cat = new JsonObject();
                for (String k : new String[]{"sensorCategory", "sensorCategoryName", "imgUrl"}) if (c.has(k)) cat.add(k, c.get(k));
                cat.add("childItemList", c.get("childList"));
                cats.add(cat);
            }
            out.add("childCategoryList", cats);
            groups.add(out);
        }
        return ok(page(groups, q));
    }

    /** A scene's controls grouped by the field (FarmControlData results), the group's own field copied, the controls in childList. */
    JsonObject controlGroups(JsonObject q, String by, String alsoField) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : group(filter("farmcontrol", q), by, true)) {
            JsonObject out = new JsonObject();
            for (String k : new String[]{by, "controlCategory", alsoField}) if (g.has(k)) out.add(k, g.get(k));
            out.add("childList", g.get("childList"));
            groups.add(out);
        }
        return ok(page(groups, q));
    }

    /** The tasks (FarmScreneData.FarmDataListResult.mList) on todayDate: one row per time slot of each task whose
     * beginDate..endDate holds the day. */
    JsonObject calendarDay(JsonObject q) {
        String day = str(q, "todayDate");
        JsonObject f = q.deepCopy();
        f.remove("todayDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : filter("farmcalendar", f)) {
            if (!day.isEmpty() && (str(t, "beginDate").compareTo(day) > 0 || !str(t, "endDate").isEmpty() && str(t, "endDate").compareTo(day) < 0))
                continue;
            JsonArray slots = children(t.deepCopy(), "timeList");
            if (slots.size() == 0) rows.add(view("farmcalendar", t));
            for (JsonElement slot : slots) {
                JsonObject r = view("farmcalendar", t);
                r.remove("timeList");
                r.add("beginTime", slot.getAsJsonObject().get("beginTime"));
                r.add("endTime", slot.getAsJsonObject().get("endTime"));
                if (!day.isEmpty()) r.addProperty("todayDate", day);
                rows.add(r);
            }
        }
        return ok(page(rows, q));
    }

    // ---- stock: purchases go into a warehouse as a stock-in draft, pickings out as a stock-out draft; confirming (status 1) moves the stock ----

    JsonObject toWarehouse(JsonObject q, String base) {
        JsonObject src = find("purchase", q);
        if (src == null) return fail("400", "记录不存在");
        if (q.has("childList")) src.add("childList", q.get("childList"));
        normalize(src);
        boolean out = src.has("pickingType");
        src.addProperty("status", 2);
        JsonObject doc = new JsonObject();
        doc.add("sourceId", src.get("id"));
        doc.addProperty("sourceType", out ? "2" : "1");
        doc.addProperty("sourceTypeName", out ? "领用出库" : "采购入库");
        doc.addProperty(out ? "outDate" : "inDate", now());
        doc.addProperty("status", 0);
        doc.add("userId", q.get("userId"));
        doc.add("companyNo", src.get("companyNo"));
        doc = put(out ? "traceStockout" : "traceStockin", doc, false);
        JsonArray items = new JsonArray();
        int i = 0;
        BigDecimal count = BigDecimal.ZERO, weight = BigDecimal.ZERO;
        for (JsonElement e : children(src, "childList")) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            it.remove("id");
            it.add(out ? "outId" : "inId", doc.get("id"));
            if (!out) it.addProperty("batchNo", "B" + doc.get("id") + "-" + (++i));
            JsonObject wh = byId("warehouse", it.get("warehouseId"));
            if (wh != null) it.add("warehouseName", wh.get("name"));
            count = count.add(big(it.get("count")));
            weight = weight.add(big(it.get("weight")));
            items.add(it);
        }
        doc.add("childList", items);
        doc.add("count", dec(count));
        doc.add("weight", dec(weight));
        servicePath(doc, base);
        return ok(doc);
    }

    JsonObject confirmStock(String kind, JsonObject q, String base) {
        JsonObject doc = find(kind, q);
        if (doc == null) return fail("400", "记录不存在");
        boolean in = kind.equals("traceStockin"), apply = num(q.get("status")) == 1 && num(doc.get("status")) != 1;
        List<JsonObject> stock = list("traceStockdetail");
        if (apply && !in)
            for (JsonElement e : children(doc, "childList"))
                for (String f : new String[]{"count", "weight"}) {
                    BigDecimal have = BigDecimal.ZERO;
                    for (JsonObject d : stock) if (same(d.get("productId"), e.getAsJsonObject().get("productId"))) have = have.add(big(d.get(f)));
                    if (have.compareTo(big(e.getAsJsonObject().get(f))) < 0) return fail("400", "库存不足: " + str(e.getAsJsonObject(), "productName"));
                }
        merge(kind, doc, q);
        if (!apply) return ok(doc);
        for (JsonElement e : children(doc, "childList")) {
            JsonObject it = e.getAsJsonObject();
            if (in) {
                JsonObject d = it.deepCopy();
                d.add("companyNo", doc.get("companyNo"));
                d.addProperty("status", 0); // a batch in stock: 0 free, 1 locked (WarehouseDate.DetailsInfo), nothing locked yet
                d.addProperty("lockedCount", 0);
                d.addProperty("lockedWeight", 0);
                d = put("traceStockdetail", d, false);
                change(d, it, it.get("count"), it.get("weight"), doc, "1", "入库", base);
                continue;
            }
            for (String f : new String[]{"count", "weight"}) {
                BigDecimal need = big(it.get(f));
                for (JsonObject d : stock) {
                    if (need.signum() <= 0) break;
                    if (!same(d.get("productId"), it.get("productId")) || big(d.get(f)).signum() <= 0) continue;
                    BigDecimal take = need.min(big(d.get(f)));
                    d.add(f, dec(big(d.get(f)).subtract(take)));
                    need = need.subtract(take);
                    change(d, it, f.equals("count") ? dec(take) : null, f.equals("weight") ? dec(take) : null, doc, "2", "出库", base);
                }
            }
        }
        return ok(doc);
    }

    void change(JsonObject detail, JsonObject item, JsonElement count, JsonElement weight, JsonObject doc, String type, String typeName, String base) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"batchNo", "productId", "productName", "meterType", "unit", "unitName", "price", "warehouseId", "warehouseName"})
            if (item.has(k) || detail.has(k)) c.add(k, detail.has(k) ? detail.get(k) : item.get(k));
        c.add("detailId", detail.get("id"));
        c.add("companyNo", doc.get("companyNo"));
        if (count != null) c.add("count", count);
        if (weight != null) c.add("weight", weight);
        c.add("remainCount", detail.get("count"));
        c.add("remainWeight", detail.get("weight"));
        c.add("sourceId", doc.get("id"));
        c.add("sourceType", doc.get("sourceType"));
        c.add("sourceTypeName", doc.get("sourceTypeName"));
        c.addProperty("changeType", type);
        c.addProperty("changeTypeName", typeName);
        c.addProperty("operationTime", now());
        servicePath(put("traceStockchange", c, false), base);
    }

    // ---- the store ----

    List<JsonObject> list(String kind) {
        return data.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Stores a copy of the record without its dropped empty values and paging fields, with a new id (a seed's own id is kept). */
    JsonObject put(String kind, JsonObject q, boolean seed) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            String k = e.getKey();
            if (!dropped(k, e.getValue()) && (!NOT_FILTER.contains(k) || k.equals("userId") || k.equals("companyNo"))) r.add(k, e.getValue().deepCopy());
        }
        String key = KEY.get(kind);
        JsonElement own = seed ? (r.has("id") ? r.get("id") : key == null ? null : r.get(key)) : null;
        int id = own != null && nonZero(own) ? (int) num(own) : ++lastId;
        lastId = Math.max(lastId, id);
        r.addProperty("id", id);
        if (key != null) r.addProperty(key, id);
        // a purchase, policy or warning starts as a draft; an input, a supplier's input or a warehouse added through the app
        // as not enabled (0), the only status they may be deleted in
        if (!r.has("status")) r.addProperty("status", DRAFTS.contains(kind) || !seed && Set.of("product", "suplierProduct", "warehouse").contains(kind) ? 0 : 1);
        if (kind.equals("traceCategory")) { // its level in the tree, from 1 at the top
            JsonObject parent = byId(kind, r.get("parentId"));
            r.addProperty("depth", parent == null ? 1 : (int) num(parent.get("depth")) + 1);
        }
        if (!r.has("createTime")) r.addProperty("createTime", now());
        if (!r.has("createDate")) r.add("createDate", r.get("createTime"));
        if (r.has("userId") && !r.has("createUserId") && num(r.get("userId")) > 0) {
            r.add("createUserId", r.get("userId"));
            JsonObject a = byId("user", r.get("userId"));
            if (a != null && !r.has("createUserName")) r.add("createUserName", a.get("name"));
        }
        if (kind.equals("product") && !r.has("productName")) r.add("productName", r.get("name"));
        if (kind.equals("purchase")) normalize(r);
        list(kind).add(r);
        return r;
    }

    /** A purchase's goods as its details read them (PurchaseData.SelectProductInfo): productId and productName; its total amount. */
    static void normalize(JsonObject r) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : children(r, "childList")) {
            JsonObject it = e.getAsJsonObject();
            if (!it.has("productId") && it.has("id")) it.add("productId", it.get("id"));
            if (!it.has("productName") && it.has("name")) it.add("productName", it.get("name"));
            amount = amount.add(big(it.get("amount")));
        }
        r.add("amount", dec(amount)); // the order's total: its goods' amounts added up
    }

    static void servicePath(JsonObject r, String base) {
        if (!r.has("servicePath")) r.addProperty("servicePath", base + "files/");
    }

    void merge(String kind, JsonObject r, JsonObject q) {
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            String k = e.getKey();
            if (k.equals("id") || k.equals(KEY.get(kind)) || k.equals("userId") || k.equals("companyNo") || NOT_FILTER.contains(k)) continue;
            if (dropped(k, e.getValue())) r.remove(k);
            else r.add(k, e.getValue().deepCopy());
        }
        if (kind.equals("purchase")) normalize(r);
        if (kind.equals("product") && r.has("name")) r.add("productName", r.get("name"));
    }

    /** The record a request names by the kind's own id field, or else by id. */
    JsonObject find(String kind, JsonObject q) {
        String key = KEY.get(kind);
        JsonElement id = key != null && nonZero(q.get(key)) ? q.get(key) : q.get("id");
        return nonZero(id) ? byId(kind, id) : null;
    }

    JsonObject byId(String kind, JsonElement id) {
        if (id == null || id.isJsonNull()) return null;
        for (JsonObject r : list(kind)) if (same(r.get("id"), id)) return r;
        return null;
    }

    /** Removes a record and, in a tree, its children. */
    void remove(String kind, JsonObject r) {
        list(kind).remove(r);
        String[] t = TREE.get(kind);
        if (t != null)
            for (JsonObject c : new ArrayList<>(list(kind))) if (same(c.get(t[0]), r.get("id")) && list(kind).contains(c)) remove(kind, c);
    }

    /** The records the request's filters let through: a company's own (OWN), a name or title contains the text, other fields are equal;
     * "unX" excludes X; empty strings, zero numbers, booleans and 全部 (all) filter nothing. */
    List<JsonObject> filter(String kind, JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject r : list(kind)) {
            if (q.has("since") && num(r.get("id")) <= num(q.get("since"))) continue;
            if (OWN.contains(kind) && !str(q, "companyNo").isEmpty() && !str(r, "companyNo").isEmpty() && !str(q, "companyNo").equals(str(r, "companyNo"))) continue;
            for (Map.Entry<String, JsonElement> e : q.entrySet()) {
                String k = e.getKey();
                JsonElement v = e.getValue();
                if (NOT_FILTER.contains(k) || !v.isJsonPrimitive() || v.getAsJsonPrimitive().isBoolean() || !nonZero(v) || ALL.equals(v.getAsString())) continue;
                boolean not = k.matches("un[A-Z].*");
                if (not) k = Character.toLowerCase(k.charAt(2)) + k.substring(3);
                if (kind.equals("company") && k.equals("catId")) k = "category";
                JsonElement have = r.get(k);
                if (have == null || !have.isJsonPrimitive()) continue;
                boolean eq = k.matches("(?i).*(name|title)") ? have.getAsString().contains(v.getAsString()) : same(have, v);
                if (eq == not) continue next;
            }
            out.add(r);
        }
        return out;
    }

    int mine(String kind, JsonObject q) {
        int n = 0;
        for (JsonObject r : list(kind)) if (str(q, "companyNo").isEmpty() || str(q, "companyNo").equals(str(r, "companyNo"))) n++;
        return n;
    }

    /** A reply's copy of a record: its references filled in, a question with its answers, no passwords. */
    JsonObject view(String kind, JsonObject r) {
        JsonObject v = r.deepCopy();
        v.remove("password");
        v.remove("token");
        if (kind.equals("productplan") && !v.has("statusName")) v.addProperty("statusName", num(v.get("status")) == 1 ? "启用" : "停用");
        for (String[] j : JOIN) {
            JsonObject t = v.has(j[0]) && !kind.equals(j[1]) ? byId(j[1], v.get(j[0])) : null;
            if (t == null) continue;
            if (j[2] != null) { if (!v.has(j[2])) v.add(j[2], t.get("name")); continue; }
            for (Map.Entry<String, JsonElement> e : t.entrySet()) if (!v.has(e.getKey())) v.add(e.getKey(), e.getValue().deepCopy());
        }
        if (kind.equals("report") && !v.has("catName")) { // a disaster report names its type
            JsonObject cat = byId("reportcat", v.get("catId"));
            if (cat != null) v.add("catName", cat.get("name"));
        }
        if (kind.equals("selfexpert")) { // one of my experts: its record id, my category as its group, the expert's own user
            v.add("recordId", r.get("id"));
            if (r.has("category")) v.add("typeId", r.get("category"));
            JsonObject e = byId("sysexpert", r.get("expertId"));
            if (e != null && e.has("userId")) v.add("userId", e.get("userId"));
        }
        for (String[] n : NAMES.getOrDefault(kind.equals("purchase") && r.has("pickingType") ? "picking" : kind, new String[0][])) {
            if (!v.has(n[0]) || v.has(n[1])) continue;
            List<String> names = new ArrayList<>(); // several codes ("1,3"): their names, joined the same way
            for (String code : str(v, n[0]).split(",")) names.add(codeName(n[2], code.trim()));
            v.add(n[1], n[1].endsWith("List") ? GSON.toJsonTree(names) : new JsonPrimitive(String.join(",", names)));
        }
        for (String[] d : DICT)
            for (JsonObject dict : v.has(d[0]) && !v.has(d[1]) ? list("dict") : new ArrayList<JsonObject>())
                for (JsonElement c : str(dict, "name").equals(d[2]) ? children(dict, "childList") : new JsonArray())
                    if (same(c.getAsJsonObject().get("num"), v.get(d[0]))) v.add(d[1], c.getAsJsonObject().get("name"));
        if (kind.equals("answer") && !v.has("replayTime")) v.add("replayTime", v.get("createTime"));
        if (kind.equals("question")) {
            List<JsonObject> answers = new ArrayList<>();
            for (JsonObject a : list("answer")) if (same(a.get("questionId"), r.get("id"))) answers.add(view("answer", a));
            v.addProperty("replayCount", answers.size());
            if (!v.has("serviceFilePath")) v.add("serviceFilePath", v.get("servicePath"));
            JsonArray arr = new JsonArray();
            tree(answers, TREE.get("answer")).forEach(arr::add);
            v.add("answerList", arr);
        }
        return v;
    }

    /** The name of a code: a category record's name, a dictionary entry's name or a status name ("" if none). */
    String codeName(String source, String code) {
        if (source.startsWith("status:")) {
            for (String pair : source.substring(7).split(","))
                if (same(new JsonPrimitive(pair.replaceFirst("=.*", "")), new JsonPrimitive(code))) return pair.replaceFirst("^[^=]*=", "");
            return "";
        }
        if (source.startsWith("dict:")) {
            for (JsonObject d : list("dict"))
                if (source.substring(5).equals(str(d, "name")))
                    for (JsonElement c : children(d, "childList"))
                        if (same(c.getAsJsonObject().get("num"), new JsonPrimitive(code))) return str(c.getAsJsonObject(), "name");
            return "";
        }
        JsonObject cat = byId(source, new JsonPrimitive(code));
        return cat == null ? "" : str(cat, "name");
    }

    static List<JsonObject> tree(List<JsonObject> rows, String[] t) {
        Map<String, JsonObject> byId = new HashMap<>();
        for (JsonObject r : rows) byId.put(key(r.get("id")), r);
        List<JsonObject> roots = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject p = byId.get(key(r.get(t[0])));
            if (p != null && p != r) children(p, t[1]).add(r);
            else roots.add(r);
        }
        depth(roots, t[1], 1);
        return roots;
    }

    /** Each row's level in its tree (roots 1), unless it has its own. */
    static void depth(List<JsonObject> rows, String childField, int level) {
        for (JsonObject r : rows) {
            if (!r.has("depth")) r.addProperty("depth", level);
            List<JsonObject> children = new ArrayList<>();
            if (r.has(childField) && r.get(childField).isJsonArray())
                for (JsonElement c : r.getAsJsonArray(childField)) children.add(c.getAsJsonObject());
            depth(children, childField, level + 1);
        }
    }

    /** One row per value of the field, its quantities added up (and the rows as its childList). */
    static List<JsonObject> group(List<JsonObject> rows, String by, boolean withRows) {
        Map<String, JsonObject> g = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            JsonObject s = g.get(key(r.get(by)));
            if (s == null) {
                g.put(key(r.get(by)), s = r.deepCopy());
                if (withRows) s.add("childList", new JsonArray());
            } else
                for (String f : SUMS) if (r.has(f)) s.add(f, dec(big(s.get(f)).add(big(r.get(f)))));
            if (withRows) s.getAsJsonArray("childList").add(r);
        }
        return new ArrayList<>(g.values());
    }

    /** A list reply in the shapes the *Result classes read: list, total, pageNo/pageNum, pageSize, totalPage. */
    static JsonObject page(List<JsonObject> rows, JsonObject q) {
        int size = (int) Math.max(0, first(q, "pageSize", "limit", "per_page")), no = (int) Math.max(1, first(q, "pageNo", "pageNum", "page"));
        int from = size > 0 ? Math.min(rows.size(), (no - 1) * size) : 0, to = size > 0 ? Math.min(rows.size(), from + size) : rows.size();
        JsonArray list = new JsonArray();
        rows.subList(from, to).forEach(list::add);
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("total", rows.size());
        r.addProperty("pageNo", no);
        r.addProperty("pageNum", no);
        r.addProperty("pageSize", size > 0 ? size : rows.size());
        r.addProperty("totalPage", size > 0 ? (rows.size() + size - 1) / size : 1);
        return r;
    }

    // ---- helpers ----

    static JsonObject ok(JsonElement data) {
        JsonObject r = fail(OK, "成功");
        r.add("data", data == null ? JsonNull.INSTANCE : data);
        return r;
    }

    static JsonObject fail(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    static JsonArray children(JsonObject r, String field) {
        if (!r.has(field) || !r.get(field).isJsonArray()) r.add(field, new JsonArray());
        return r.getAsJsonArray(field);
    }

    static double first(JsonObject q, String... keys) {
        for (String k : keys) if (nonZero(q.get(k))) return num(q.get(k));
        return 0;
    }

    /** Null, "" or "null" (what String.valueOf(null) sends). */
    static boolean isEmpty(JsonElement e) {
        return e == null || e.isJsonNull() || e.isJsonPrimitive() && (e.getAsString().isEmpty() || e.getAsString().equals("null"));
    }

    /** An empty value is not stored, but a demand's pictures, which its details split, are kept as sent. */
    static boolean dropped(String k, JsonElement e) {
        return isEmpty(e) && !k.equals("demandImgs");
    }

    static boolean nonZero(JsonElement e) {
        return !isEmpty(e) && !(e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() && e.getAsDouble() == 0);
    }

    static double num(JsonElement e) {
        return big(e).doubleValue();
    }

    static BigDecimal big(JsonElement e) {
        try {
            return new BigDecimal(e.getAsString().trim());
        } catch (RuntimeException x) {
            return BigDecimal.ZERO;
        }
    }

    static JsonPrimitive dec(BigDecimal d) {
        return new JsonPrimitive(new BigDecimal(d.stripTrailingZeros().toPlainString()));
    }

    /** A value as a map key: numbers without trailing zeros ("5", 5 and 5.0 alike). */
    static String key(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return String.valueOf(e);
        try {
            return new BigDecimal(e.getAsString().trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException x) {
            return e.getAsString();
        }
    }

    static boolean same(JsonElement a, JsonElement b) {
        return a != null && b != null && a.isJsonPrimitive() && b.isJsonPrimitive() && key(a).equals(key(b));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static String latin(String s) {
        return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** The account parameter of a page's query, or "". */
    static String account(String query) throws IOException {
        Matcher m = Pattern.compile("(?:^|&)account=([^&]*)").matcher(query == null ? "" : query);
        return m.find() ? URLDecoder.decode(m.group(1), "UTF-8") : "";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
