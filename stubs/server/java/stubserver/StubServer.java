/*
 * Stand-in for the app's server (the ".aspx" endpoints under WebService.baseServer), which cannot be
 * had here. A small com.sun.net.httpserver server on a free port of 127.0.0.1 answers the endpoints the
 * app reaches from state seeded by stubs/server/seed.json (or the file named by the system property
 * "stubserver.seed"), changes that state as the endpoints do, and serves the files the app fetches
 * (images, documents, audio, video) under /files/<name> (and the header logo under /logo/<name>).
 * Replies: {"response":{"status":"1","message":"…","data":…}}, JSON keys equal to the models' fields.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class StubServer {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);
    private static final String[] DATE_KEYS = {"eventDateFrom", "eventDateTo", "messageDate", "DateAdded", "BlogDate", "MediaDate"};
    private static final String[] CONTENT = {"events", "alerts", "notes", "blogs", "media"};
    // 1x1 grey PNG
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private static StubServer instance;

    private final HttpServer http;
    private final String baseUrl;
    private JSONObject state;

    /** Starts the stand-in once per JVM and returns it (later calls return the same instance). */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return baseUrl;
    }

    /** Reloads the state from the seed file; dates move by the days between the seed's anchorDate and today. */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8);
            state = new JSONObject(text.replace("{base}", baseUrl));
            long days = ChronoUnit.DAYS.between(LocalDate.parse(state.getString("anchorDate"), DateTimeFormatter.ofPattern("MM/dd/yyyy")), LocalDate.now());
            for (String list : CONTENT) {
                for (JSONObject item : items(list)) {
                    for (String key : DATE_KEYS) {
                        if (item.has(key)) {
                            item.put(key, LocalDateTime.parse(item.getString(key), DATE).plusDays(days).format(DATE));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- read-only accessors for the tests ----

    /** The member with that email (a copy, password included), or null. */
    public synchronized JSONObject member(String email) {
        JSONObject m = memberByEmail(email);
        return m == null ? null : copy(m);
    }

    /** CommunityIDs the member belongs to, in CMID order. */
    public synchronized List<String> communityIds(String memberid) {
        List<String> ids = new ArrayList<>();
        for (JSONObject ms : memberships(memberid)) {
            ids.add(ms.optString("CommunityID"));
        }
        return ids;
    }

    /** Status ("1"/"0") of a group for the member, or null when the member is not in its organisation. */
    public synchronized String groupStatus(String memberid, String groupid) {
        for (JSONObject ms : memberships(memberid)) {
            JSONObject groups = ms.optJSONObject("groups");
            if (groups.has(groupid)) {
                return groups.optString(groupid);
            }
        }
        return null;
    }

    /** The RSVP status ("1" yes, "2" no, "3" maybe) the member sent for rsvpid, or null. */
    public synchronized String rsvpStatus(String memberid, String rsvpid) {
        JSONObject r = rsvp(memberid, rsvpid);
        return r == null ? null : r.optString("rsvpstatus");
    }

    /** Every live alert (copies, seed keys: messageID, GroupID, messageTitle, message, messageDate, filename, rsvpid). */
    public synchronized List<JSONObject> alerts() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : items("alerts")) {
            out.add(copy(a));
        }
        return out;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/logo/")) {
                serveFile(ex, path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            JSONObject reply;
            int code = 200;
            try {
                synchronized (this) {
                    reply = name.endsWith(".aspx") ? answer(name.substring(0, name.length() - 5), p) : null;
                }
                if (reply == null) {
                    code = 404;
                    reply = reply("0", "Unknown endpoint " + path, new JSONObject());
                }
            } catch (RuntimeException | JSONException e) {
                code = 500;
                reply = reply("0", e.toString(), new JSONObject());
            }
            send(ex, code, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        String base = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)) {
            case "png":
                send(ex, 200, "image/png", PNG);
                break;
            case "pdf":
                send(ex, 200, "application/pdf", pdf(base));
                break;
            case "txt":
                send(ex, 200, "text/plain; charset=utf-8", (base + "\n").getBytes(StandardCharsets.UTF_8));
                break;
            case "mp3":
                send(ex, 200, "audio/mpeg", mp3());
                break;
            case "mp4":
                send(ex, 200, "video/mp4", mp4());
                break;
            default:
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- endpoints ----

    private JSONObject answer(String name, Map<String, String> p) throws JSONException {
        switch (name) {
            case "login": return login(p);
            case "register1": return register1(p);
            case "registermember": return registerMember(p);
            case "forgotpassword": return forgotPassword(p);
            case "getmembercommunities": return memberCommunities(p);
            case "communityheader": return communityHeader(p);
            case "findoranization": return findOrganization(p);
            case "addorganization": return addOrganization(p);
            case "recommend": return recommend(p);
            case "getcommunitymembergroups": return memberGroups(p);
            case "updatemembergroup": return updateMemberGroup(p);
            case "deletecommunity": return deleteCommunity(p);
            case "getcontactdetails": return contactDetails(p);
            case "getmembersettings": return memberSettings(p);
            case "savemembersettings": return saveMemberSettings(p);
            case "getevents": return content(p, "events", "eventID", "eventid", "GroupLabel");
            case "getnotes": return content(p, "notes", "NoteID", "noteid", "GroupLabel");
            case "getnews": return content(p, "blogs", "BlogID", "blogid", "GroupLabel");
            case "getmessage": return content(p, "alerts", "messageID", "messageid", "groupname");
            case "getmedia": return content(p, "media", "MediaID", "mediaid", "GroupLabel");
            case "memberavailablegroups": return availableGroups(p);
            case "setrsvp": return setRsvp(p);
            case "getdeleted": return deleted(p);
            case "sendmessage": return sendMessage(p);
            default: return null;
        }
    }

    private JSONObject login(Map<String, String> p) throws JSONException {
        JSONObject m = memberByEmail(p.get("email"));
        if (m == null || !m.getString("password").equals(p.get("password"))) {
            return reply("0", "Invalid email or password.", new JSONObject());
        }
        return reply("1", "", pick(m, "memberid", "firstname", "lastname", "email", "mobile"));
    }

    private JSONObject register1(Map<String, String> p) throws JSONException {
        String key = p.getOrDefault("registerid", "").trim();
        for (JSONObject k : items("registrationKeys")) {
            if (k.getString("key").equalsIgnoreCase(key)) {
                JSONObject m = find("members", "memberid", k.getString("memberid"));
                return reply("1", "", new JSONObject()
                        .put("memberid", m.getString("memberid"))
                        .put("memberfname", m.getString("firstname"))
                        .put("memberlname", m.getString("lastname"))
                        .put("memberemail", m.getString("email")));
            }
        }
        return reply("0", "Invalid registration key.", new JSONObject());
    }

    private JSONObject registerMember(Map<String, String> p) throws JSONException {
        String email = p.getOrDefault("email", "").trim();
        JSONObject data = new JSONObject()
                .put("memberid", "0")
                .put("firstname", p.getOrDefault("firstname", ""))
                .put("lastname", p.getOrDefault("lastname", ""))
                .put("email", email);
        if (memberByEmail(email) != null) {
            return reply("0", "This email address is already registered.", data);
        }
        String id = nextId("members", "memberid");
        state.getJSONArray("members").put(new JSONObject()
                .put("memberid", id)
                .put("firstname", data.getString("firstname"))
                .put("lastname", data.getString("lastname"))
                .put("email", email)
                .put("password", p.getOrDefault("password", ""))
                .put("mobile", p.getOrDefault("mobile", ""))
                .put("adminGroups", new JSONArray()));
        return reply("1", "", data.put("memberid", id));
    }

    private JSONObject forgotPassword(Map<String, String> p) throws JSONException {
        JSONObject m = memberByEmail(p.get("email"));
        if (m == null) {
            return reply("0", "No account was found for this email address.", new JSONObject());
        }
        return reply("1", "Your password has been sent to " + m.getString("email") + ".", new JSONObject());
    }

    private JSONObject memberCommunities(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject ms : memberships(p.get("memberid"))) {
            JSONObject c = find("communities", "CommunityID", ms.getString("CommunityID"));
            out.put(pick(c, "CommunityID", "CommunityName", "CommunityLogo", "CommunityColour", "CommunityButtonColour")
                    .put("CMID", ms.getString("CMID")));
        }
        return list(out, "You have not joined any organisation yet.");
    }

    private JSONObject communityHeader(Map<String, String> p) throws JSONException {
        JSONObject c = find("communities", "CommunityID", p.get("comid"));
        if (c == null) {
            return reply("0", "Organisation not found.", new JSONObject());
        }
        return reply("1", "", pick(c, "CommunityID", "CommunityName", "CommunityLogo", "CommunityColour", "CommunityButtonColour"));
    }

    private JSONObject findOrganization(Map<String, String> p) throws JSONException {
        String text = p.getOrDefault("searchtext", "").trim().toLowerCase(Locale.ROOT);
        JSONArray out = new JSONArray();
        for (JSONObject c : items("communities")) {
            if (c.getString("CommunityName").toLowerCase(Locale.ROOT).contains(text)) {
                out.put(pick(c, "CommunityID", "CommunityName", "CommunityLogo", "CommunityColour"));
            }
        }
        return list(out, "No organisation found.");
    }

    /** data.id: "1" joined; "0" refused (message says why). */
    private JSONObject addOrganization(Map<String, String> p) throws JSONException {
        JSONObject c = find("communities", "CommunityID", p.get("comid"));
        JSONObject m = find("members", "memberid", p.get("memberid"));
        if (c == null || m == null) {
            return reply("1", "Organisation not found.", new JSONObject().put("id", "0"));
        }
        for (JSONObject ms : memberships(m.getString("memberid"))) {
            if (ms.getString("CommunityID").equals(c.getString("CommunityID"))) {
                return reply("1", "You are already a member of " + c.getString("CommunityName") + ".", new JSONObject().put("id", "0"));
            }
        }
        JSONObject groups = new JSONObject();
        for (JSONObject g : items("groups")) {
            if (g.getString("CommunityID").equals(c.getString("CommunityID"))) {
                groups.put(g.getString("GroupID"), "1");
            }
        }
        state.getJSONArray("memberships").put(new JSONObject()
                .put("CMID", nextId("memberships", "CMID"))
                .put("memberid", m.getString("memberid"))
                .put("CommunityID", c.getString("CommunityID"))
                .put("groups", groups));
        return reply("1", "", new JSONObject().put("id", "1"));
    }

    private JSONObject recommend(Map<String, String> p) throws JSONException {
        state.getJSONArray("recommendations").put(new JSONObject()
                .put("memberid", p.getOrDefault("memberid", ""))
                .put("name", p.getOrDefault("name", ""))
                .put("city", p.getOrDefault("city", "")));
        return reply("1", "Thank you for your recommendation.", new JSONObject());
    }

    /** communityid "0" (or none) = all the member's organisations; rows grouped by organisation. */
    private JSONObject memberGroups(Map<String, String> p) throws JSONException {
        String communityid = p.getOrDefault("communityid", "0");
        JSONArray out = new JSONArray();
        for (JSONObject ms : memberships(p.get("memberid"))) {
            String cid = ms.getString("CommunityID");
            if (!communityid.equals("0") && !communityid.equals(cid)) {
                continue;
            }
            JSONObject c = find("communities", "CommunityID", cid);
            for (JSONObject g : items("groups")) {
                if (g.getString("CommunityID").equals(cid)) {
                    out.put(new JSONObject()
                            .put("CMID", ms.getString("CMID"))
                            .put("GroupID", g.getString("GroupID"))
                            .put("GroupName", g.getString("GroupName"))
                            .put("GroupLabel", g.getString("GroupName"))
                            .put("Status", ms.getJSONObject("groups").optString(g.getString("GroupID"), "0"))
                            .put("CommunityID", cid)
                            .put("CommunityName", c.getString("CommunityName")));
                }
            }
        }
        return list(out, "No groups found.");
    }

    private JSONObject updateMemberGroup(Map<String, String> p) throws JSONException {
        JSONObject ms = find("memberships", "CMID", p.get("cmid"));
        JSONObject g = find("groups", "GroupID", p.get("groupid"));
        if (ms == null || g == null || !g.getString("CommunityID").equals(ms.getString("CommunityID"))) {
            return reply("0", "Group not found.", new JSONObject());
        }
        ms.getJSONObject("groups").put(g.getString("GroupID"), "1".equals(p.get("status")) ? "1" : "0");
        return reply("1", "Your groups have been updated.", new JSONObject());
    }

    /** comid is a CMID. */
    private JSONObject deleteCommunity(Map<String, String> p) throws JSONException {
        JSONArray all = state.getJSONArray("memberships");
        for (int i = 0; i < all.length(); i++) {
            JSONObject ms = all.getJSONObject(i);
            if (ms.getString("CMID").equals(p.get("comid")) && ms.getString("memberid").equals(p.get("memberid"))) {
                all.remove(i);
                return reply("1", "The organisation has been removed.", new JSONObject());
            }
        }
        return reply("0", "Organisation not found.", new JSONObject());
    }

    private JSONObject contactDetails(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject ms : memberships(p.get("memberid"))) {
            out.put(pick(find("communities", "CommunityID", ms.getString("CommunityID")),
                    "CommunityID", "CommunityName", "CommunityPhone", "CommunityFax", "CommunityEmail",
                    "CommunityWebsite", "CommunityAddress", "CommunityFaceBook", "CommunityTwitter"));
        }
        return list(out, "No contact details found.");
    }

    private JSONObject memberSettings(Map<String, String> p) throws JSONException {
        JSONObject m = find("members", "memberid", p.get("memberid"));
        if (m == null) {
            return reply("0", "Member not found.", new JSONObject());
        }
        return reply("1", "", pick(m, "firstname", "lastname", "email", "mobile"));
    }

    private JSONObject saveMemberSettings(Map<String, String> p) throws JSONException {
        JSONObject m = find("members", "memberid", p.get("memberid"));
        if (m == null) {
            return reply("0", "Member not found.", new JSONObject());
        }
        String email = p.getOrDefault("email", "").trim();
        JSONObject other = memberByEmail(email);
        if (other != null && other != m) {
            return reply("0", "This email address is already registered.", new JSONObject());
        }
        m.put("firstname", p.getOrDefault("firstname", ""))
                .put("lastname", p.getOrDefault("lastname", ""))
                .put("email", email)
                .put("mobile", p.getOrDefault("mobile", ""));
        if (!p.getOrDefault("password", "").isEmpty()) {
            m.put("password", p.get("password"));
        }
        return reply("1", "Your settings have been saved.", new JSONObject());
    }

    /**
     * Items of the member's active groups (Status "1") with an id above the one sent ("" = 0), with
     * communityID, communityName and the group's name (under labelKey) added.
     */
    private JSONObject content(Map<String, String> p, String list, String idKey, String sinceParam, String labelKey) throws JSONException {
        Set<String> active = activeGroups(p.get("memberid"));
        long since = number(p.get(sinceParam));
        JSONArray out = new JSONArray();
        for (JSONObject item : items(list)) {
            if (!active.contains(item.getString("GroupID")) || number(item.getString(idKey)) <= since) {
                continue;
            }
            JSONObject g = find("groups", "GroupID", item.getString("GroupID"));
            JSONObject c = find("communities", "CommunityID", g.getString("CommunityID"));
            JSONObject o = copy(item);
            o.remove("GroupID");
            o.put("communityID", c.getString("CommunityID"))
                    .put("communityName", c.getString("CommunityName"))
                    .put(labelKey, g.getString("GroupName"));
            out.put(o);
        }
        return list(out, "");
    }

    /** The groups the member may send alerts to: its adminGroups in the organisations it belongs to. */
    private JSONObject availableGroups(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject g : sendableGroups(p.get("memberid"))) {
            out.put(pick(g, "GroupID", "GroupName"));
        }
        return list(out, "");
    }

    private JSONObject setRsvp(Map<String, String> p) throws JSONException {
        String rsvpid = p.getOrDefault("rsvpid", "");
        if (rsvpid.isEmpty() || find("alerts", "rsvpid", rsvpid) == null || find("members", "memberid", p.get("memberid")) == null) {
            return reply("0", "This RSVP could not be saved.", new JSONObject());
        }
        JSONObject r = rsvp(p.get("memberid"), rsvpid);
        if (r == null) {
            r = new JSONObject().put("memberid", p.get("memberid")).put("rsvpid", rsvpid);
            state.getJSONArray("rsvps").put(r);
        }
        r.put("comid", p.getOrDefault("comid", "")).put("rsvpstatus", p.getOrDefault("rsvpstatus", ""));
        return reply("1", "Thank you for your reply.", new JSONObject());
    }

    /** The deleted records whose RecordID is above the id sent (all of them for an empty or absent id). */
    private JSONObject deleted(Map<String, String> p) throws JSONException {
        long since = number(p.get("id"));
        JSONArray out = new JSONArray();
        for (JSONObject d : items("deleted")) {
            if (number(d.getString("RecordID")) <= since) {
                continue;
            }
            out.put(pick(d, "RecordType", "RecordID"));
        }
        return list(out, "");
    }

    private JSONObject sendMessage(Map<String, String> p) throws JSONException {
        for (JSONObject g : sendableGroups(p.get("memberid"))) {
            if (g.getString("GroupID").equals(p.get("groupid"))) {
                state.getJSONArray("alerts").put(new JSONObject()
                        .put("messageID", nextId("alerts", "messageID"))
                        .put("GroupID", g.getString("GroupID"))
                        .put("messageTitle", p.getOrDefault("title", ""))
                        .put("message", p.getOrDefault("message", ""))
                        .put("messageDate", LocalDateTime.now().format(DATE))
                        .put("filename", "")
                        .put("rsvpid", ""));
                return reply("1", "Your alert has been sent.", new JSONObject());
            }
        }
        return reply("0", "You cannot send alerts to this group.", new JSONObject());
    }

    // ---- helpers ----

    private static JSONObject reply(String status, String message, Object data) {
        try {
            return new JSONObject().put("response", new JSONObject()
                    .put("status", status)
                    .put("message", message)
                    .put("data", data));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A list reply: status "1" with the items, or "0" with an empty array. */
    private static JSONObject list(JSONArray items, String emptyMessage) {
        return items.length() > 0 ? reply("1", "", items) : reply("0", emptyMessage, items);
    }

    private List<JSONObject> items(String name) {
        JSONArray array = state.optJSONArray(name);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            out.add(array.optJSONObject(i));
        }
        return out;
    }

    private JSONObject find(String list, String key, String value) {
        for (JSONObject o : items(list)) {
            if (o.optString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private JSONObject memberByEmail(String email) {
        String wanted = email == null ? "" : email.trim();
        for (JSONObject m : items("members")) {
            if (!wanted.isEmpty() && m.optString("email").equalsIgnoreCase(wanted)) {
                return m;
            }
        }
        return null;
    }

    private List<JSONObject> memberships(String memberid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject ms : items("memberships")) {
            if (ms.optString("memberid").equals(memberid)) {
                out.add(ms);
            }
        }
        return out;
    }

    private Set<String> activeGroups(String memberid) {
        Set<String> active = new LinkedHashSet<>();
        for (JSONObject ms : memberships(memberid)) {
            JSONObject groups = ms.optJSONObject("groups");
            JSONArray ids = groups.names();
            for (int i = 0; ids != null && i < ids.length(); i++) {
                if ("1".equals(groups.optString(ids.optString(i)))) {
                    active.add(ids.optString(i));
                }
            }
        }
        return active;
    }

    private List<JSONObject> sendableGroups(String memberid) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject m = find("members", "memberid", memberid);
        JSONArray admin = m == null ? null : m.optJSONArray("adminGroups");
        for (int i = 0; admin != null && i < admin.length(); i++) {
            JSONObject g = find("groups", "GroupID", admin.optString(i));
            for (JSONObject ms : memberships(memberid)) {
                if (g != null && ms.optString("CommunityID").equals(g.optString("CommunityID"))) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    private JSONObject rsvp(String memberid, String rsvpid) {
        for (JSONObject r : items("rsvps")) {
            if (r.optString("memberid").equals(memberid) && r.optString("rsvpid").equals(rsvpid)) {
                return r;
            }
        }
        return null;
    }

    private String nextId(String list, String key) {
        long max = 0;
        for (JSONObject o : items(list)) {
            max = Math.max(max, number(o.optString(key)));
        }
        return String.valueOf(max + 1);
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JSONObject pick(JSONObject from, String... keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : keys) {
            o.put(k, from.optString(k));
        }
        return o;
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- generated files ----

    /** A one-page PDF showing the name. */
    private static byte[] pdf(String name) {
        String text = name.replaceAll("[^A-Za-z0-9 _-]", "");
        String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** About one second of silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono). */
    private static byte[] mp3() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 38; i++) {
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0xC4;
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }

    /** Only an MP4 "ftyp" box: enough for a Content-Type check, not for playing. */
    private static byte[] mp4() {
        return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    }
}
