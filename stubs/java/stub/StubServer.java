// Stand-in for the app's outside servers (the *.novel.example API/user/data servers and the
// https rewardapp servers), which can't be had. Started by the tests and by the app's start.
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;
import javax.net.ssl.*;

public class StubServer {
  public static volatile boolean failing;
  // seconds a token is good for; autoLogin still renews the current token once it has expired
  public static volatile long tokenTtl = 7 * 86400;
  private static final java.nio.charset.Charset UTF8 = java.nio.charset.StandardCharsets.UTF_8;
  private static final Gson GSON = new GsonBuilder().serializeNulls().create();
  private static final Map<String, List<Map<String, String>>> LOG = new HashMap<>();
  private static final List<User> USERS = new ArrayList<>();
  private static JsonObject data;
  private static int nextUid = 1001;
  private static boolean owner; // true in the copy (class loader) that runs the servers
  // every copy of this class (one per class loader) registers here, so `failing` and requests()
  // work from any copy
  private static final Logger PEERS = Logger.getLogger("stub.StubServer.peers");
  static {
    PEERS.setUseParentHandlers(false);
    PEERS.addHandler(new Handler() { public void publish(LogRecord r) {} public void flush() {} public void close() {} });
  }

  static class User {
    String uid, gtoken, token, dev, nick, regId, st;
    int coin, money; // money in cents
    long reg, tokenAt;
    final Map<String, Long> done = new HashMap<>();

    JsonObject json() {
      return obj("uid", uid, "gtoken", gtoken, "token", token, "dev", dev, "nick_name", nick,
          "money", String.format(Locale.US, "%d.%02d", money / 100, money % 100), "score", coin, "reg_time", String.valueOf(reg));
    }
  }

  public static synchronized String start() {
    String url = System.getProperty("stub.url");
    if (url != null) return url;
    try {
      data = loadData();
      ExecutorService pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub"); t.setDaemon(true); return t; });
      InetAddress lo = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
      HttpServer http = HttpServer.create(new InetSocketAddress(lo, 0), 0), https = https(lo);
      // started from a daemon thread so the servers' dispatcher threads are daemons too
      Thread t = new Thread(() -> {
        for (HttpServer s : new HttpServer[] {http, https}) if (s != null) { s.createContext("/", StubServer::handle); s.setExecutor(pool); s.start(); }
      });
      t.setDaemon(true); t.start(); t.join();
      owner = true;
      System.setProperty("stub.url", url = "http://127.0.0.1:" + http.getAddress().getPort() + "/");
      System.out.println("STUB started " + url + (https == null ? "" : " and https on 127.0.0.1:" + https.getAddress().getPort()));
      return url;
    } catch (Exception e) {
      throw new IllegalStateException("stub server failed to start", e);
    }
  }

  private static HttpsServer https(InetAddress lo) {
    try {
      SSLContext c = tls();
      HttpsServer s = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("stub.https.port", 443)), 0);
      s.setHttpsConfigurator(new HttpsConfigurator(c));
      return s;
    } catch (Exception e) { System.err.println("STUB https not started: " + e); return null; }
  }

  @SuppressWarnings("unchecked")
  public static synchronized List<Map<String, String>> requests(String path) {
    try { // the running copy may be in another class loader: read its log
      for (Handler h : PEERS.getHandlers()) {
        java.lang.reflect.Method m = h.getClass().getEnclosingClass().getDeclaredMethod("ownLog", String.class);
        m.setAccessible(true);
        Object l = m.invoke(null, path);
        if (l != null) return (List<Map<String, String>>) l;
      }
    } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    return new ArrayList<>();
  }

  private static synchronized List<Map<String, String>> ownLog(String path) {
    return owner ? new ArrayList<>(LOG.getOrDefault(path, List.of())) : null;
  }

  private static boolean anyFailing() throws ReflectiveOperationException {
    for (Handler h : PEERS.getHandlers()) if (h.getClass().getEnclosingClass().getField("failing").getBoolean(null)) return true;
    return false;
  }

  private static void handle(HttpExchange ex) throws IOException {
    int status = 200;
    String body;
    try {
      String raw = ex.getRequestURI().getRawPath();
      if (raw.startsWith("/")) raw = raw.substring(1);
      Map<String, String> p = new LinkedHashMap<>();
      int amp = raw.indexOf('&');
      if (amp >= 0) { form(raw.substring(amp + 1), p); raw = raw.substring(0, amp); }
      String path = URLDecoder.decode(raw, UTF8);
      if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), p);
      String s = new String(ex.getRequestBody().readAllBytes(), UTF8).trim();
      if (s.startsWith("{")) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet())
          p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
      } else if (!s.isEmpty()) form(s, p);
      for (String h : new String[] {"token", "gtoken"}) if (ex.getRequestHeaders().getFirst(h) != null) p.put("h." + h, ex.getRequestHeaders().getFirst(h));
      System.out.println("STUB " + ex.getRequestMethod() + " " + path + " " + p);
      body = answer(path, p);
      if (anyFailing()) { status = 500; body = GSON.toJson(err(500, "failing")); }
    } catch (Exception e) { status = 500; body = GSON.toJson(err(-500, String.valueOf(e))); }
    byte[] b = body.getBytes(UTF8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, b.length);
    try (OutputStream o = ex.getResponseBody()) { o.write(b); }
  }

  private static void form(String q, Map<String, String> p) {
    for (String kv : q.split("&")) {
      String[] a = kv.split("=", 2);
      if (!kv.isEmpty()) p.put(URLDecoder.decode(a[0], UTF8), a.length < 2 ? "" : URLDecoder.decode(a[1], UTF8));
    }
  }

  private static synchronized String answer(String path, Map<String, String> p) {
    LOG.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
    return GSON.toJson(route(path, p));
  }

  private static JsonObject route(String path, Map<String, String> p) {
    JsonObject d = new JsonObject(), exp = err(-101, "token expired");
    User u;
    switch (path) {
      case "app/load":
        return ok(data.get("config"));
      case "muser/guestReg":
        USERS.add(u = new User());
        u.uid = "u" + nextUid++; u.dev = p.getOrDefault("dev", ""); u.nick = "游客" + u.uid.substring(1);
        u.gtoken = uuid(); issue(u); u.reg = now();
        return ok(u.json());
      case "muser/guestLogin":
        if ((u = find(p, "h.gtoken", "gtoken", "h.token")) == null) return err(-212, "guest not found");
        issue(u);
        return ok(u.json());
      case "muser/autoLogin":
        u = null;
        for (User x : USERS) if (x.uid.equals(p.get("uid")) && x.token != null && x.token.equals(p.get("token"))) u = x;
        if (u == null) return exp;
        issue(u);
        return ok(u.json());
      case "muser/info":
        return (u = find(p, "h.token")) == null ? exp : ok(u.json());
      case "muser/getGToken":
        if ((u = find(p, "h.token")) == null) return exp;
        return ok(obj("gtoken", u.gtoken = uuid()));
      case "muser/logout":
        if ((u = find(p, "h.token")) == null) return exp;
        u.token = null;
        return ok(d);
      case "push/regId":
        String reg = p.get("reg_id");
        if (reg == null || reg.isEmpty()) return err(-1, "no reg_id");
        if ((u = find(p, "h.token", "h.gtoken")) != null) u.regId = reg;
        return ok(d);
      case "index/channel":
        return ok(data.get("channels"));
      case "app/banner":
        return ok(books(p, "selected"));
      case "index/boutiqueRcm":
        JsonArray all = books(p, "hot"), a = new JsonArray();
        int page = Math.max(1, num(p.get("page"), 1));
        for (int i = (page - 1) * 6; i < Math.min(all.size(), page * 6); i++) a.add(all.get(i));
        return ok(a);
      case "type/typeTag":
      case "type/typeTagList":
        JsonElement t = data.getAsJsonObject("tags").get(p.getOrDefault("ch", ""));
        return ok(t == null ? new JsonArray() : t);
      case "common/sIncentiveVideo":
        if ((u = find(p, "h.token", "h.gtoken")) == null) return exp;
        return ok(obj("st", u.st = uuid()));
      case "common/eIncentiveVideo":
        if ((u = find(p, "h.token", "h.gtoken")) == null) return exp;
        if (u.st == null || !u.st.equals(p.get("st"))) return err(-2, "bad st");
        u.st = null;
        int n = num(p.get("num"), 1);
        u.coin += 100 * n; u.money += 10 * n;
        return ok(obj("coin", 100 * n, "money", 10 * n, "cd", now() + 30, "u_money", u.money / 100.0, "u_coin", u.coin));
      case "welfare/sdkTaskList":
        u = find(p, "h.token", "token", "h.gtoken");
        JsonArray tl = data.getAsJsonArray("tasks").deepCopy();
        for (JsonElement e : tl) e.getAsJsonObject().addProperty("finish_time", u == null ? 0 : u.done.getOrDefault(e.getAsJsonObject().get("id").getAsString(), 0L));
        return ok(tl);
      case "welfare/finishTask":
        if ((u = find(p, "h.token", "token", "h.gtoken")) == null) return exp;
        JsonObject task = null;
        String id = p.getOrDefault("task_id", "");
        for (JsonElement e : data.getAsJsonArray("tasks")) if (id.equals(e.getAsJsonObject().get("id").getAsString())) task = e.getAsJsonObject();
        if (task == null) return err(-3, "no such task");
        if (u.done.putIfAbsent(id, now()) != null) return err(-4, "task already finished");
        int gold = task.get("reward_gold").getAsInt(), cents = new BigDecimal(task.get("reward_money").getAsString()).movePointRight(2).intValue();
        u.coin += gold; u.money += cents;
        return ok(obj("reward_type", task.get("reward_type").getAsInt(), "reward_money", cents / 100.0, "reward_gold", gold));
      default:
        return path.startsWith("event/") ? ok(d) : err(-404, "unknown path");
    }
  }

  private static User find(Map<String, String> p, String... keys) {
    for (String k : keys) for (User u : USERS) if (p.get(k) != null && p.get(k).equals(k.endsWith("gtoken") ? u.gtoken : u.token)
        && (k.endsWith("gtoken") || now() - u.tokenAt <= tokenTtl)) return u;
    return null;
  }

  private static void issue(User u) { u.token = uuid(); u.tokenAt = now(); }

  private static JsonArray books(Map<String, String> p, String kind) {
    JsonObject ch = data.getAsJsonObject("books").getAsJsonObject(p.getOrDefault("ch", ""));
    return ch == null || !ch.has(kind) ? new JsonArray() : ch.getAsJsonArray(kind);
  }

  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
    return o;
  }

  private static JsonObject ok(JsonElement data) { return obj("code", 0, "msg", "ok", "data", data); }
  private static JsonObject err(int code, String msg) { return obj("code", code, "msg", msg, "data", new JsonObject()); }
  private static int num(String s, int def) { try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; } }
  private static long now() { return System.currentTimeMillis() / 1000; }
  private static String uuid() { return UUID.randomUUID().toString().replace("-", ""); }

  private static JsonObject loadData() throws IOException {
    InputStream in = StubServer.class.getResourceAsStream("/stub-data.json");
    if (in == null) in = Files.newInputStream(Paths.get(System.getProperty("stub.data", "stubs/resources/stub-data.json")));
    try (Reader r = new InputStreamReader(in, UTF8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
  }

  private static SSLContext tls() throws Exception {
    File f = new File(System.getProperty("stub.keystore", "target/stub-tls.p12")).getAbsoluteFile();
    char[] pw = "stubpass".toCharArray();
    if (!f.exists()) {
      f.getParentFile().mkdirs();
      List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", f.getPath()));
      cmd.addAll(List.of(("-alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.rewardapp.example -ext"
          + " SAN=dns:api.rewardapp.example,dns:user.rewardapp.example,dns:localhost -storetype PKCS12 -storepass stubpass").split(" ")));
      Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      String out = new String(pr.getInputStream().readAllBytes(), UTF8);
      if (pr.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(f)) { ks.load(in, pw); }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
    kmf.init(ks, pw);
    SSLContext c = SSLContext.getInstance("TLS");
    c.init(kmf.getKeyManagers(), null, null);
    return c;
  }
}
