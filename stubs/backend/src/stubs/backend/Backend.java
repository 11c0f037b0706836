/*
 * Stand-in backend: plays AWS AppSync (the GraphQL API), the Cognito user pool, the attachment-upload
 * Lambda and the file host for the app, in one small HTTP server on 127.0.0.1 (default port 8917).
 * It loads made-up records from data.json (System property backend.data, default stubs/backend/data.json)
 * and keeps every change in memory. Written from the app's callers.
 *   POST /graphql           {"query","variables","operationName"}; header Authorization: <idToken> or x-api-key
 *   POST /cognito/<Action>  SignIn, ForgotPassword, ConfirmForgotPassword, ChangePassword
 *   POST /lambda/<function> {"arguments":{"user_name","id_film","file_name","encImage"}}
 *   GET  /files/<name>      the placeholder files beside data.json, and uploaded ones
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every route is served from one Backend instance. start loads the data file, binds the loopback
 * server and sends each request through handle. handle parses the JSON body and, holding the
 * instance lock, dispatches to graphql, cognito or lambda, so the users, tokens, reset codes and
 * shares change one request at a time. A GraphQL call with a user token works only after a SignIn
 * on the same instance, because SignIn fills the tokens map that graphql reads to find the caller.
 * Uploads from lambda go into the uploads map and serveFile hands them out under /files/, and
 * since nothing is written back, each start begins again from data.json.
 */
public class Backend {
    /** The ApiKey that res/raw/awsconfiguration.json names for the API_KEY section. */
    public static final String API_KEY = "da2-standinkey000000000000";
    static final int PAGE_SIZE = 25;
    static final String EXPIRE = "2000000000"; // epoch seconds (2033), within Int range as DateHelper needs
    /** Operations AppSync authorises with the API key; every other one needs a Cognito token. */
    static final Set<String> API_KEY_OPS = Set.of("VerifyUser", "RegisterUserCognito", "VerifyPasswordBlocked", "ChangePassword");
    static final Set<String> OPS = Set.of("GetUserMetadata", "VerifyUser", "RegisterUserCognito", "TestManageDevicesTokens", "GetStudies",
            "GetPaginatedImages", "GetImagesCount", "GetDicomImages", "GetAttachments", "GetReport", "GetPaginatedUsers", "ShareStudy",
            "VerifyPasswordBlocked", "ChangePassword");
    static final Pattern OPERATION = Pattern.compile("(?:query|mutation)\\s+(\\w+)");

    static class User {
        String user_name, password, name, email, type, user_type, id_firm;
        boolean defaulting, block_image_download, password_blocked, registered = true;
        transient String signInPassword;
        transient int wrongTries;
        transient Set<String> deviceTokens = new LinkedHashSet<>();
    }

    static class Dicom { String name; List<String> urls; }

    static class Attachment {
        String name, url, expire;
        Attachment(String name, String url, String expire) { this.name = name; this.url = url; this.expire = expire; }
    }

    static class Study {
        String id, id_film, patient_name, patient_birthdate, referring_physician, modality, study_description, study_date;
        Integer patient_id;
        String patient, referrer, radiologist, report; // user names who see it; report "1", "2" or a PDF URL
        int images;
        List<Dicom> dicom = new ArrayList<>();
        List<Attachment> attachments = new ArrayList<>();
    }

    static class Data { List<String> image_files; List<User> users; List<Study> studies; }

    record Reply(int code, Object body) {}

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Study> studies;
    private final List<String> imageFiles;
    private final Path filesDir;
    private final Map<String, String> tokens = new HashMap<>();        // id or access token → user key
    private final Map<String, String> resetCodes = new HashMap<>();    // user key → forgot-password code
    private final Map<String, Set<String>> sharedWith = new HashMap<>(); // user key → ids of studies shared
    private final List<Map<String, Object>> shares = new ArrayList<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private String base;

    Backend(Path dataFile) throws IOException {
        Data d = gson.fromJson(Files.readString(dataFile), Data.class);
        for (User u : d.users) {
            u.signInPassword = u.registered ? u.password : null;
            users.put(key(u.user_name), u);
        }
        studies = d.studies;
        imageFiles = d.image_files;
        Path parent = dataFile.toAbsolutePath().getParent();
        filesDir = parent.resolve("files");
    }

    public static Backend start(int port) {
        try {
            Backend b = new Backend(Paths.get(System.getProperty("backend.data", "stubs/backend/data.json")));
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            b.base = "http://localhost:" + b.server.getAddress().getPort();
            b.executor = Executors.newCachedThreadPool();
            b.server.setExecutor(b.executor);
            b.server.createContext("/", b::handle);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8917);
        System.out.println("[backend] listening on " + b.base + " (API key " + API_KEY + ")");
    }

    // ---- for tests ----
    public int port() { return server.getAddress().getPort(); }
    public synchronized String lastForgotPasswordCode(String username) { return resetCodes.get(key(username)); }
    public synchronized Set<String> deviceTokens(String username) { return new LinkedHashSet<>(find(username).deviceTokens); }
    /** Each share: id_film, radiologist, date_time, data_sharing, time_sharing, pacients (user names). */
    public synchronized List<Map<String, Object>> shares() { return new ArrayList<>(shares); }
    /** The password the business records hold (VerifyUser checks it, the ChangePassword query sets it). */
    public synchronized String recordPassword(String username) { return find(username).password; }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Reply reply;
        try {
            if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                serveFile(ex, path.substring(7));
                return;
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            synchronized (this) {
                if (path.equals("/graphql")) reply = graphql(ex, in);
                else if (path.startsWith("/cognito/")) reply = cognito(path.substring(9), in);
                else if (path.startsWith("/lambda/")) reply = lambda(in);
                else reply = new Reply(404, Map.of("message", "Not found"));
            }
        } catch (RuntimeException e) {
            reply = new Reply(400, Map.of("message", "Bad request: " + e.getMessage()));
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> " + reply.code);
        send(ex, reply.code, "application/json", gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = uploads.get(name);
        Path p = filesDir.resolve(name).normalize();
        if (bytes == null && !name.contains("/") && p.startsWith(filesDir) && Files.isRegularFile(p)) bytes = Files.readAllBytes(p);
        if (bytes == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        send(ex, 200, switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "pdf" -> "application/pdf";
            case "dcm" -> "application/dicom";
            default -> "application/octet-stream";
        }, bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    // ---- GraphQL (AppSync) ----
    private Reply graphql(HttpExchange ex, JsonObject in) {
        String auth = ex.getRequestHeaders().getFirst("Authorization"), apiKey = ex.getRequestHeaders().getFirst("x-api-key");
        String caller = auth == null ? null : tokens.get(auth.startsWith("Bearer ") ? auth.substring(7) : auth);
        boolean keyOk = API_KEY.equals(apiKey);
        if ((auth != null && caller == null) || (apiKey != null && !keyOk) || (caller == null && !keyOk))
            return new Reply(401, Map.of("errors", List.of(Map.of("errorType", "UnauthorizedException", "message", "You are not authorized to make this call."))));
        String op = str(in, "operationName");
        if (op == null) {
            Matcher m = OPERATION.matcher(Objects.requireNonNullElse(str(in, "query"), ""));
            if (m.find()) op = m.group(1);
        }
        if (op == null || !OPS.contains(op)) return gqlError("Unknown operation " + op);
        JsonObject v = in.has("variables") && in.get("variables").isJsonObject() ? in.getAsJsonObject("variables") : new JsonObject();
        String field = Character.toLowerCase(op.charAt(0)) + op.substring(1), u = str(v, "user_name");
        if (API_KEY_OPS.contains(op) ? !keyOk : caller == null)
            return gqlError("Not Authorized to access " + field + " on type Query");
        if (caller != null && !API_KEY_OPS.contains(op) && u != null && !key(u).equals(caller))
            return gqlError("Not Authorized to access " + field + " for user " + u);
        User user = u == null ? null : find(u);
        Study film = str(v, "id_film") == null ? null : film(u, str(v, "id_film"));
        Object result;
        switch (op) {
            case "GetUserMetadata", "VerifyUser" -> result = user == null || (op.equals("VerifyUser") && !user.password.equals(str(v, "user_pass"))) ? null : userFields(user);
            case "RegisterUserCognito" -> {
                result = user != null && user.signInPassword == null && str(v, "user_pass") != null;
                if ((Boolean) result) user.signInPassword = str(v, "user_pass");
            }
            case "TestManageDevicesTokens" -> {
                String token = str(v, "device_token");
                result = user != null && token != null;
                if ((Boolean) result && Boolean.TRUE.equals(bool(v, "isRemoving"))) user.deviceTokens.remove(token);
                else if ((Boolean) result) user.deviceTokens.add(token);
            }
            case "GetStudies" -> result = user == null ? null : getStudies(u, v);
            case "GetPaginatedImages" -> result = film == null ? null : paginatedImages(film, str(v, "continuation_token"), str(v, "max_keys"));
            case "GetImagesCount" -> result = film == null ? null : film.images;
            case "GetDicomImages" -> result = film == null ? null : film.dicom.stream().map(d -> obj("DicomImage", "name", d.name, "urls", d.urls)).toList();
            case "GetAttachments" -> result = film == null ? null : film.attachments.stream().map(a -> obj("Attachment", "name", a.name, "url", a.url, "expire", a.expire)).toList();
            case "GetReport" -> result = film == null ? null : film.report;
            case "GetPaginatedUsers" -> {
                String search = Objects.requireNonNullElse(str(v, "search"), "").toLowerCase(Locale.ROOT);
                List<Object> found = users.values().stream().filter(x -> u == null || !key(x.user_name).equals(key(u)))
                        .filter(x -> (x.name + "\n" + x.user_name + "\n" + x.email).toLowerCase(Locale.ROOT).contains(search))
                        .<Object>map(this::userFields).toList();
                result = obj("GetPaginatedUsers", "users_count", String.valueOf(found.size()), "users", page(found, str(v, "page")));
            }
            case "ShareStudy" -> result = shareStudy(caller, v);
            case "VerifyPasswordBlocked" -> result = user == null ? null : !user.password_blocked; // true = NOT blocked
            case "ChangePassword" -> {
                result = user != null && str(v, "user_pass") != null;
                if ((Boolean) result) user.password = str(v, "user_pass");
            }
            default -> throw new IllegalStateException(op);
        }
        // Only the whole value for the operation's field is returned; the query's selection set is
        // never read, unlike AppSync, which checks the query against the schema and returns just
        // the requested fields.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, result);
        return new Reply(200, Map.of("data", data));
    }

    private Reply gqlError(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", null);
        body.put("errors", List.of(Map.of("message", message)));
        return new Reply(200, body);
    }

    private Object getStudies(String u, JsonObject v) {
        JsonObject s = v.has("searchStudy") && v.get("searchStudy").isJsonObject() ? v.getAsJsonObject("searchStudy") : new JsonObject();
        Predicate<Study> match = st -> contains(st.patient_name, str(s, "patient_name")) && contains(st.study_description, str(s, "study_description"))
                && contains(st.modality, str(s, "modality")) && (blank(str(s, "study_date")) || str(s, "study_date").trim().equals(st.study_date));
        List<Object> found = studies.stream().filter(st -> visible(u, st)).filter(match).<Object>map(st -> obj("Study", "id", st.id,
                "patient_id", st.patient_id, "referring_physician", st.referring_physician, "patient_birthdate", st.patient_birthdate,
                "patient_name", st.patient_name, "modality", st.modality, "study_description", st.study_description,
                "study_date", st.study_date, "attachment", st.attachments.isEmpty() ? null : String.valueOf(st.attachments.size()),
                "id_film", st.id_film)).toList();
        return obj("GetStudies", "studies_count", String.valueOf(found.size()), "studies", page(found, str(v, "page")));
    }

    private Object paginatedImages(Study film, String token, String maxKeys) {
        int from = Math.max(0, parseInt(token, 0)), max = parseInt(maxKeys, 48), to = Math.min(film.images, from + (max > 0 ? max : 48));
        List<Object> images = new ArrayList<>();
        for (int i = from; i < to; i++)
            images.add(obj("Image", "url", base + "/files/" + imageFiles.get(i % imageFiles.size()) + "?film=" + film.id + "&n=" + (i + 1), "expire", EXPIRE));
        boolean more = to < film.images;
        return obj("GetPaginatedImages", "images", images, "continuation_token", more ? String.valueOf(to) : null, "is_truncated", more);
    }

    private int shareStudy(String caller, JsonObject v) {
        String id = str(v, "id_film");
        Study st = studies.stream().filter(s -> s.id.equals(id) || id != null && id.equals(s.id_film)).findFirst().orElse(null);
        if (st == null || !visible(caller, st) || !v.has("pacients") || !v.get("pacients").isJsonArray()) return 0;
        List<String> names = new ArrayList<>();
        for (JsonElement p : v.getAsJsonArray("pacients")) {
            User x = p.isJsonObject() && str(p.getAsJsonObject(), "user_name") != null ? find(str(p.getAsJsonObject(), "user_name")) : null;
            if (x == null) continue;
            sharedWith.computeIfAbsent(key(x.user_name), k -> new HashSet<>()).add(st.id);
            names.add(x.user_name);
        }
        if (!names.isEmpty()) {
            Map<String, Object> share = new LinkedHashMap<>();
            for (String k : List.of("id_film", "radiologist", "date_time", "data_sharing", "time_sharing")) share.put(k, str(v, k));
            share.put("pacients", names);
            shares.add(share);
        }
        return names.size();
    }

    private Map<String, Object> userFields(User x) {
        return obj("User", "name", x.name, "email", x.email, "user_name", x.user_name, "user_type", x.user_type,
                "id_firm", x.id_firm, "defaulting", x.defaulting, "block_image_download", x.block_image_download, "type", x.type);
    }

    private boolean visible(String u, Study st) {
        if (u == null) return false;
        String k = key(u);
        return k.equals(key(st.patient)) || k.equals(key(st.referrer)) || k.equals(key(st.radiologist))
                || sharedWith.getOrDefault(k, Set.of()).contains(st.id);
    }

    /** A film is named by the study's id_film, or by its id when it has none. */
    private Study film(String u, String idFilm) {
        return studies.stream().filter(s -> idFilm.equals(s.id_film) || idFilm.equals(s.id)).filter(s -> visible(u, s)).findFirst().orElse(null);
    }

    private static List<Object> page(List<Object> all, String page) {
        int from = Math.max(0, parseInt(page, 0)) * PAGE_SIZE;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    // ---- Cognito user pool ----
    private Reply cognito(String action, JsonObject in) {
        User user = str(in, "username") == null ? null : find(str(in, "username"));
        switch (action) {
            case "SignIn" -> {
                if (blank(str(in, "username")) || blank(str(in, "password"))) return cognitoError("InvalidParameterException", "Missing username or password");
                if (user == null || user.signInPassword == null) return cognitoError("UserNotFoundException", "User does not exist.");
                if (!user.signInPassword.equals(str(in, "password"))) return cognitoError("NotAuthorizedException", "Incorrect username or password.");
                // Tokens are random opaque strings mapped to the user in the tokens map and never
                // expire, unlike Cognito, which issues signed JWTs that do. The refresh token is
                // not stored, so it cannot be used to get new tokens.
                String id = "id-" + UUID.randomUUID(), access = "access-" + UUID.randomUUID();
                tokens.put(id, key(user.user_name));
                tokens.put(access, key(user.user_name));
                return new Reply(200, Map.of("idToken", id, "accessToken", access, "refreshToken", "refresh-" + UUID.randomUUID(), "username", user.user_name));
            }
            case "ForgotPassword" -> {
                if (user == null || user.signInPassword == null) return cognitoError("UserNotFoundException", "Username/client id combination not found.");
                if (blank(user.email)) return cognitoError("InvalidParameterException", "Cannot reset password for the user as there is no registered/verified email or phone_number");
                // The code is only printed to standard output, unlike Cognito, which delivers it
                // by email or SMS; tests read it through lastForgotPasswordCode.
                String code = String.format("%06d", random.nextInt(1_000_000));
                resetCodes.put(key(user.user_name), code);
                System.out.println("[backend] MAIL to " + user.email + ": Your password reset code is " + code);
                return new Reply(200, Map.of("destination", user.email.charAt(0) + "***" + user.email.substring(user.email.indexOf('@')),
                        "deliveryMedium", "EMAIL", "attributeName", "email"));
            }
            case "ConfirmForgotPassword" -> {
                if (user == null || user.signInPassword == null) return cognitoError("UserNotFoundException", "Username/client id combination not found.");
                String code = resetCodes.get(key(user.user_name));
                // A stored code stays valid until it is used or replaced by another
                // ForgotPassword, unlike Cognito, where codes expire after a while.
                if (code == null || !code.equals(str(in, "code"))) return cognitoError("CodeMismatchException", "Invalid verification code provided, please try again.");
                // Only a length of at least 6 is checked, both here and in ChangePassword, unlike
                // Cognito, which applies the user pool's configured password policy.
                if (str(in, "password") == null || str(in, "password").length() < 6) return cognitoError("InvalidParameterException", "Password does not conform to policy");
                user.signInPassword = str(in, "password");
                user.wrongTries = 0;
                resetCodes.remove(key(user.user_name));
                return new Reply(200, Map.of());
            }
            case "ChangePassword" -> {
                String owner = str(in, "accessToken") == null ? null : tokens.get(str(in, "accessToken"));
                if (owner == null) return cognitoError("NotAuthorizedException", "Invalid Access Token");
                user = users.get(owner);
                // This lockout lifts only after a correct change or a confirmed reset, not with
                // time, unlike Cognito, whose attempt limit wears off after a wait.
                if (user.wrongTries >= 5) return cognitoError("LimitExceededException", "Attempt limit exceeded, please try after some time.");
                if (!user.signInPassword.equals(str(in, "oldPassword"))) {
                    user.wrongTries++;
                    return cognitoError("NotAuthorizedException", "Incorrect username or password.");
                }
                if (str(in, "newPassword") == null || str(in, "newPassword").length() < 6) return cognitoError("InvalidParameterException", "Password does not conform to policy");
                user.signInPassword = str(in, "newPassword");
                user.wrongTries = 0;
                return new Reply(200, Map.of());
            }
            default -> { return cognitoError("InvalidParameterException", "Unknown action " + action); }
        }
    }

    private static Reply cognitoError(String type, String message) {
        return new Reply(400, Map.of("__type", type, "message", message));
    }

    // ---- upload Lambda ----
    private Reply lambda(JsonObject in) {
        JsonObject a = in.has("arguments") && in.get("arguments").isJsonObject() ? in.getAsJsonObject("arguments") : new JsonObject();
        String name = str(a, "file_name"), idFilm = str(a, "id_film");
        Study film = idFilm == null || str(a, "user_name") == null ? null : film(str(a, "user_name"), idFilm);
        byte[] bytes = null;
        try {
            if (str(a, "encImage") != null) bytes = Base64.getMimeDecoder().decode(str(a, "encImage"));
        } catch (IllegalArgumentException e) {
            bytes = null;
        }
        if (film == null || blank(name) || bytes == null || bytes.length == 0)
            return new Reply(200, Map.of("statusCode", 400, "body", "Bad input: user_name, id_film, file_name and encImage are required"));
        String stored = (uploads.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(stored, bytes);
        film.attachments.add(new Attachment(name, base + "/files/" + stored, EXPIRE));
        return new Reply(200, Map.of("statusCode", 200, "body", "Attachment " + name + " uploaded"));
    }

    // ---- helpers ----
    private User find(String username) { return users.get(key(username)); }

    private static String key(String username) { return username == null ? null : username.trim().toLowerCase(Locale.ROOT); }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static boolean contains(String value, String part) {
        return blank(part) || value != null && value.toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** An object answer: its GraphQL type name, then name/value pairs in order. */
    private static Map<String, Object> obj(String typename, Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("__typename", typename);
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }
}
