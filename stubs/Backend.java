/*
 * Replacement for the app's HTTP backend, which cannot be had here: a small server on 127.0.0.1
 * answering the calls the app makes under /consultant/ from real in-memory state (users,
 * categories, jobs, referrals with their steps, redeems, support tickets, profiles, share counts)
 * seeded from stubs/seed.json, and serving the images in stubs/img. It uses the JDK alone.
 * Start it from the project's folder: java stubs/Backend.java [port]   (default 18080), and point
 * the app at http://127.0.0.1:PORT/consultant/ . State lives in memory and is reset on every start.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    static final Path DIR = Paths.get("stubs");
    static final String[] PROFILE_FIELDS = {"ac_holder_name", "ac_number", "bank_name", "pan", "ac_branch", "ac_ifsc"};
    static Map<String, Object> state;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        state = cast(new JsonReader(Files.readString(DIR.resolve("seed.json"))).value());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Backend::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/consultant/");
        System.out.flush();
    }

    // ---- state helpers ----

    @SuppressWarnings("unchecked")
    static <T> T cast(Object value) {
        return (T) value;
    }

    static List<Map<String, Object>> items(String key) {
        return cast(state.get(key));
    }

    static String str(Map<String, Object> item, String key) {
        Object value = item == null ? null : item.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    static Map<String, Object> find(String key, String field, String value) {
        for (Map<String, Object> item : items(key)) {
            if (str(item, field).equals(value == null ? "" : value.trim())) {
                return item;
            }
        }
        return null;
    }

    static Map<String, Object> user(Map<String, String> p) {
        return find("users", "user_id", p.get("user_id"));
    }

    /** An answer or data row built from key, value pairs. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static Map<String, Object> pick(Map<String, Object> item, String... keys) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : keys) {
            map.put(key, str(item, key));
        }
        return map;
    }

    static String param(Map<String, String> p, String key) {
        return p.getOrDefault(key, "").trim();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String catName(Map<String, Object> job) {
        return str(find("categories", "business_catagory_id", str(job, "business_catagory_id")), "cat_name");
    }

    static String status(Map<String, Object> referral) {
        List<Map<String, Object>> steps = cast(referral.get("steps"));
        return steps.isEmpty() ? "" : str(steps.get(steps.size() - 1), "status");
    }

    /** The date from which the referral amount may be redeemed, or null while the candidate has not joined. */
    static String redeemDate(Map<String, Object> referral) {
        if (referral == null || !status(referral).equals("Joined")) {
            return null;
        }
        List<Map<String, Object>> steps = cast(referral.get("steps"));
        String joined = str(steps.get(steps.size() - 1), "date");
        String days = str(find("jobs", "job_id", str(referral, "job_id")), "refereral_day");
        return LocalDate.parse(joined).plusDays(days.isEmpty() ? 0 : Long.parseLong(days)).toString();
    }

    static String imgUrl(String host, Object name) {
        return "http://" + host + "/consultant/img/" + name;
    }

    // ---- endpoints: each takes the request's parameters and host and returns the JSON answer ----

    static Object answer(String name, Map<String, String> p, String host) {
        switch (name) {
            case "login_con": {
                for (Map<String, Object> u : items("users")) {
                    if (str(u, "mobile").equals(param(p, "mobile")) && str(u, "password").equals(p.getOrDefault("password", ""))) {
                        Map<String, Object> answer = map("success", 200, "message", "Login successful");
                        answer.putAll(pick(u, "user_id", "name", "email", "mobile", "member_icon"));
                        return answer;
                    }
                }
                return map("success", 500, "message", "Invalid mobile or password");
            }
            case "i_am": {
                Map<String, Object> u = user(p);
                if (u == null) {
                    return map("success", "500", "message", "User not found", "data", List.of());
                }
                Map<String, Object> row = pick(u, "img", "name", "email", "mobile");
                row.putAll(pick(u, PROFILE_FIELDS));
                return map("success", "200", "message", "Profile found", "data", List.of(row));
            }
            case "all_catagory_ap": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> c : items("categories")) {
                    data.add(map("business_catagory_id", str(c, "business_catagory_id"), "cat_name", str(c, "cat_name"),
                            "img", imgUrl(host, c.get("img"))));
                }
                return map("success", !data.isEmpty(), "data", data);
            }
            case "all_slider_ap": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> slide : items("sliders")) {
                    data.add(map("slider_name", str(slide, "slider_name"), "img", imgUrl(host, slide.get("img"))));
                }
                return map("success", data.isEmpty() ? "false" : "true", "data", data);
            }
            case "total_job_count":
                return map("data", List.of(map("total", String.valueOf(items("jobs").size()))));
            case "total_refer_count":
                return map("data", List.of(map("total", String.valueOf(items("referrals").size()))));
            case "recent_jobs": {
                List<Map<String, Object>> jobs = new ArrayList<>(items("jobs"));
                jobs.sort(Comparator.comparing((Map<String, Object> job) -> str(job, "start_time")).reversed());
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> job : jobs) {
                    data.add(pick(job, "title", "description", "start_time", "salary"));
                }
                return map("success", 200, "result", !data.isEmpty(), "data", data);
            }
            case "all_job_ap": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> job : items("jobs")) {
                    Map<String, Object> row = pick(job, "job_id", "business_catagory_id");
                    row.put("cat_name", catName(job));
                    row.putAll(pick(job, "title", "location", "exp", "salary"));
                    data.add(row);
                }
                return map("success", 200, "data", data);
            }
            case "all_job_ap_cat_wise": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> job : items("jobs")) {
                    if (str(job, "business_catagory_id").equals(param(p, "category_id"))) {
                        data.add(pick(job, "job_id", "title", "location", "exp", "salary", "skill", "description",
                                "referal_amount", "refereral_day", "job_code"));
                    }
                }
                return data.isEmpty() ? map("success", 200, "result", false, "message", "No jobs found", "data", data)
                        : map("success", 200, "result", true, "data", data);
            }
            case "search_job": {
                String text = param(p, "search").toLowerCase();
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> job : items("jobs")) {
                    if ((str(job, "title") + "\n" + str(job, "location") + "\n" + str(job, "skill")).toLowerCase().contains(text)) {
                        data.add(pick(job, "title", "location", "referal_amount", "job_id", "refereral_day", "exp",
                                "description", "salary", "skill", "job_code"));
                    }
                }
                return data.isEmpty() ? map("success", "500", "message", "No job found", "data", data)
                        : map("success", "200", "message", data.size() + " jobs found", "data", data);
            }
            case "job_refer": {
                Map<String, Object> job = find("jobs", "job_id", p.get("job_id"));
                String candidate = param(p, "name");
                String mobile = param(p, "mobile");
                String error = user(p) == null ? "Unknown user" : job == null ? "Unknown job"
                        : candidate.isEmpty() ? "Candidate name is required" : mobile.isEmpty() ? "Candidate mobile is required"
                        : !p.containsKey("_file") ? "Resume is required" : null;
                for (Map<String, Object> r : items("referrals")) {
                    if (error == null && str(r, "job_id").equals(str(job, "job_id")) && str(r, "mobile").equals(mobile)) {
                        error = "Candidate already referred for this job";
                    }
                }
                if (error != null) {
                    return map("success", 500, "message", error);
                }
                int id = 0;
                for (Map<String, Object> r : items("referrals")) {
                    id = Math.max(id, Integer.parseInt(str(r, "referal_id")));
                }
                List<Object> steps = new ArrayList<>(List.of(map("status", "Applied", "date", today())));
                items("referrals").add(map("referal_id", String.valueOf(id + 1), "user_id", param(p, "user_id"),
                        "job_id", str(job, "job_id"), "name", candidate, "email", param(p, "email"), "mobile", mobile,
                        "r_amt", p.get("r_amt"), "r_day", p.get("r_day"), "resume_name", p.get("_filename"),
                        "resume", p.get("_file"), "steps", steps));
                return map("success", 200, "message", "Candidate referred successfully");
            }
            case "my_refer": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> r : items("referrals")) {
                    if (str(r, "user_id").equals(param(p, "user_id"))) {
                        Map<String, Object> job = find("jobs", "job_id", str(r, "job_id"));
                        Map<String, Object> row = pick(r, "referal_id", "name", "email", "mobile");
                        row.putAll(map("status", status(r), "title", str(job, "title"), "job_code", str(job, "job_code"),
                                "updated_code", str(job, "job_code"), "r_amt", str(job, "referal_amount")));
                        data.add(0, row); // newest first
                    }
                }
                return data.isEmpty() ? map("success", 500, "result", false, "message", "No referrals found", "data", data)
                        : map("success", 200, "result", true, "message", data.size() + " referrals", "data", data);
            }
            case "referal_progress_bar": {
                Map<String, Object> r = find("referrals", "referal_id", p.get("referal_id"));
                return r == null ? map("success", "500", "message", "Referral not found", "data", List.of())
                        : map("success", "200", "message", "Progress found", "data", r.get("steps"));
            }
            case "get_reedeem_message": {
                Map<String, Object> r = find("referrals", "referal_id", p.get("referal"));
                if (r == null) {
                    return map("success", 500, "data", List.of());
                }
                Map<String, Object> job = find("jobs", "job_id", str(r, "job_id"));
                String when = redeemDate(r);
                String msg = when != null ? "Referral amount Rs." + str(job, "referal_amount") + " can be redeemed from " + when
                        : "Referral amount Rs." + str(job, "referal_amount") + " can be redeemed " + str(job, "refereral_day")
                        + " days after the candidate joins";
                return map("success", 200, "data", List.of(map("msg", msg)));
            }
            case "redeem_validater": {
                String when = redeemDate(find("referrals", "referal_id", p.get("referal_id")));
                return when != null ? map("success", "200", "data", when) : map("success", "500", "data", "");
            }
            case "make_redeem": {
                Map<String, Object> r = find("referrals", "referal_id", p.get("referal_id"));
                if (r == null || !str(r, "user_id").equals(param(p, "user_id"))) {
                    return map("success", 500, "message", "Referral not found");
                }
                String when = redeemDate(r);
                if (when == null || today().compareTo(when) < 0) {
                    return map("success", 500, "message", "Trying to redeem before date");
                }
                if (find("redeems", "referal_id", str(r, "referal_id")) != null) {
                    return map("success", 500, "message", "Redeem already requested");
                }
                items("redeems").add(map("referal_id", str(r, "referal_id"), "user_id", str(r, "user_id"), "date", today()));
                return map("success", 200, "message", "Redeem request sent");
            }
            case "update_my_profile": {
                Map<String, Object> u = user(p);
                if (u == null) {
                    return map("success", 500, "message", "User not found");
                }
                for (String key : PROFILE_FIELDS) {
                    if (p.containsKey(key)) {
                        u.put(key, p.get(key));
                    }
                }
                if (!param(p, "img").isEmpty()) {
                    u.put("img", param(p, "img"));
                }
                return map("success", 200, "message", "Profile updated");
            }
            case "support": {
                String error = user(p) == null ? "User not found" : param(p, "subject").isEmpty() ? "Subject is required"
                        : param(p, "query").isEmpty() ? "Query is required" : null;
                if (error != null) {
                    return map("success", "500", "message", error);
                }
                items("tickets").add(map("user_id", param(p, "user_id"), "support_name", p.getOrDefault("name", ""), "remark", "",
                        "mobile_no", p.getOrDefault("mobile", ""), "subject", param(p, "subject"), "query", param(p, "query")));
                return map("success", "200", "message", "Support request received");
            }
            case "gethelptokendetails": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> t : items("tickets")) {
                    if (str(t, "user_id").equals(param(p, "user_id"))) {
                        data.add(0, pick(t, "support_name", "remark", "mobile_no", "subject")); // newest first
                    }
                }
                return map("success", 200, "data", data);
            }
            case "abt_us":
                return map("success", "200", "data", state.get("about"));
            case "share_referal": {
                Map<String, Object> u = user(p);
                if (u == null) {
                    return map("success", "500", "message", "User not found");
                }
                Map<String, Object> shares = cast(state.get("shares"));
                String count = param(p, "referal_id");
                boolean updated = count.matches("[0-9]+");
                if (updated) {
                    shares.put(str(u, "user_id"), Long.valueOf(count));
                }
                return map("success", "200", "message", updated ? "Share count updated" : "Share count",
                        "my_total_share", String.valueOf(shares.getOrDefault(str(u, "user_id"), 0)));
            }
            default:
                return null;
        }
    }

    // ---- HTTP ----

    static void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String[] segments = exchange.getRequestURI().getPath().split("/");
        String name = segments.length > 0 ? segments[segments.length - 1] : "";
        Path image = DIR.resolve("img").resolve(name);
        if (segments.length >= 2 && segments[segments.length - 2].equals("img") && exchange.getRequestMethod().equals("GET")
                && name.endsWith(".png") && !name.contains("..") && Files.isRegularFile(image)) {
            send(exchange, 200, Files.readAllBytes(image), "image/png");
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = type != null && type.toLowerCase().startsWith("multipart/form-data")
                ? multipart(body, type) : form(new String(body, StandardCharsets.UTF_8));
        String host = exchange.getRequestHeaders().getFirst("Host");
        Object answer;
        synchronized (Backend.class) {
            answer = answer(name, params, host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        }
        byte[] json = json(answer != null ? answer : map("success", 404, "message", "Unknown endpoint")).getBytes(StandardCharsets.UTF_8);
        send(exchange, answer != null ? 200 : 404, json, "application/json; charset=utf-8");
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                params.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** Text parts become values; the first file part's name goes under _filename, its bytes under _file (as Latin-1). */
    static Map<String, String> multipart(byte[] body, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!boundary.find()) {
            return params;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        String[] parts = text.split(Pattern.quote("--" + boundary.group(1)));
        for (int i = 1; i < parts.length && !parts[i].startsWith("--"); i++) {
            String part = parts[i].replaceFirst("^\r\n", "");
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String data = part.substring(split + 4).replaceFirst("\r\n$", "");
            Matcher fieldName = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("\\bfilename=\"([^\"]*)\"").matcher(head);
            if (fileName.find()) {
                if (!params.containsKey("_file")) {
                    params.put("_filename", fileName.group(1));
                    params.put("_file", data);
                }
            } else if (fieldName.find()) {
                params.put(fieldName.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    // ---- JSON ----

    static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        }
        if (value instanceof String) {
            StringBuilder out = new StringBuilder("\"");
            for (char c : ((String) value).toCharArray()) {
                out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return out.append('"').toString();
        }
        return String.valueOf(value); // numbers, booleans, null
    }

    static class JsonReader {
        final String text;
        int at;

        JsonReader(String text) {
            this.text = text;
        }

        char next() {
            while (Character.isWhitespace(text.charAt(at))) {
                at++;
            }
            return text.charAt(at);
        }

        Object value() {
            char c = next();
            if (c == '{' || c == '[') {
                at++;
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                char end = c == '{' ? '}' : ']';
                if (next() != end) {
                    do {
                        if (c == '{') {
                            String key = (String) value();
                            next();
                            at++; // the colon
                            map.put(key, value());
                        } else {
                            list.add(value());
                        }
                    } while (next() == ',' && ++at > 0);
                }
                at++; // the closing bracket
                return c == '{' ? map : list;
            }
            if (c == '"') {
                StringBuilder out = new StringBuilder();
                for (at++; text.charAt(at) != '"'; at++) {
                    char ch = text.charAt(at);
                    if (ch == '\\') {
                        ch = text.charAt(++at);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(text.substring(at + 1, at + 5), 16);
                            at += 4;
                        } else {
                            ch = ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch == 'b' ? '\b' : ch == 'f' ? '\f' : ch;
                        }
                    }
                    out.append(ch);
                }
                at++;
                return out.toString();
            }
            int start = at;
            while (at < text.length() && "{}[],: \t\r\n".indexOf(text.charAt(at)) < 0) {
                at++;
            }
            String word = text.substring(start, at);
            return word.equals("true") ? Boolean.TRUE : word.equals("false") ? Boolean.FALSE : word.equals("null") ? null
                    : word.matches("-?[0-9]+") ? (Object) Long.valueOf(word) : Double.valueOf(word);
        }
    }
}
