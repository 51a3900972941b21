/*
 * Stand-in for the app's backend REST API (stubs/server), for the app's tests and the README's start
 * command; not part of the app.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

/**
 * A small working server, in memory, on a free loopback port: the calls of AuthApi, ConsumerApi,
 * PublicationApi, RedemptionApi, BespokeAudienceApi and VyPopsApi under {@code /api/v1/}, and the
 * files their answers name (steer assets, images, web pages, video upload URLs, verification links).
 * Its data is stubs/backend/backend-data.json on the class path; {@link BackendState} does the work.
 * Under Graph's version paths it is the stand-in of Facebook's sign-in service ({@link FacebookSignIn}).
 *
 * <p>The app builds {@code https://<host>/api/} URLs (PrefsHelper.url, publicationsUrl,
 * setPublicationsUrl), so {@link #start()} serves HTTPS with the stand-in's own self-signed
 * certificate for 127.0.0.1, made once per JVM with the JDK's keytool. A test run trusts it with
 * {@code -Djavax.net.ssl.trustStore=}{@link #trustStorePath()} (password {@link #trustStorePassword()},
 * type PKCS12) or {@link #trustInThisJvm()} before the JVM's first TLS use. {@code start(false)}
 * serves plain HTTP. Command line: {@code java -cp <test class path> stubs.backend.BackendServer [--http]}.
 */
public final class BackendServer {
   private static final String DATA = "/stubs/backend/backend-data.json";
   private static final String STORE_PASSWORD = "stand-in";
   private static final String KEYS_PROPERTY = "stubs.backend.keyStore";
   private static final Set<String> CREATING = Set.of("POST consumers", "POST responses", "POST redemptions");
   private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
   private static Path keyStore;
   private static Path trustStore;

   private final HttpServer server;
   private final ExecutorService executor;
   private final String root;
   private final BackendState state;
   private final FacebookSignIn facebook = new FacebookSignIn();
   private volatile CountDownLatch uploadsHeld = new CountDownLatch(0);
   private final byte[] image;

   private BackendServer(boolean https) throws IOException {
      InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0);
      if (https) {
         HttpsServer secure = HttpsServer.create(address, 0);
         secure.setHttpsConfigurator(new HttpsConfigurator(sslContext()) {
            @Override
            public void configure(HttpsParameters params) {
               // Android's HttpsURLConnection takes the protocol the server names by ALPN.
               SSLParameters parameters = getSSLContext().getDefaultSSLParameters();
               parameters.setApplicationProtocols(new String[] {"http/1.1"});
               params.setSSLParameters(parameters);
            }
         });
         this.server = secure;
      } else {
         this.server = HttpServer.create(address, 0);
      }
      this.root = (https ? "https" : "http") + "://127.0.0.1:" + this.server.getAddress().getPort();
      try (InputStream in = BackendServer.class.getResourceAsStream(DATA)) {
         if (in == null) {
            throw new IOException(DATA + " is not on the class path");
         }
         JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
         this.image = Base64.getDecoder().decode(data.get("image_png").getAsString());
         this.state = new BackendState(data, this.root);
      }
      this.executor = Executors.newCachedThreadPool(runnable -> {
         Thread thread = new Thread(runnable, "backend-stand-in");
         thread.setDaemon(true);
         return thread;
      });
      this.server.setExecutor(this.executor);
      this.server.createContext("/", this::handle);
      this.server.start();
   }

   /** Starts the HTTPS server on a free loopback port. */
   public static BackendServer start() throws IOException {
      return new BackendServer(true);
   }

   /** Starts the server on a free loopback port, HTTPS with the stand-in's certificate or plain HTTP. */
   public static BackendServer start(boolean https) throws IOException {
      return new BackendServer(https);
   }

   /** The server URL as PrefsHelper's "ServerUrl" holds it: {@code https://127.0.0.1:<port>/api/}. */
   public String url() {
      return this.root + "/api/";
   }

   /** The host as AppConfig.host and PrefsHelper.setPublicationsUrl take it: {@code 127.0.0.1:<port>}. */
   public String host() {
      return this.root.substring(this.root.indexOf("//") + 2);
   }

   /** The publications URL as PrefsHelper's "PublicationsUrl" holds it. */
   public String publicationsUrl() {
      return url() + "v1/publications/";
   }

   public void stop() {
      this.server.stop(0);
      this.executor.shutdownNow();
   }

   /** The PKCS12 trust store holding the stand-in's certificate (null before the first HTTPS start). */
   public static synchronized String trustStorePath() {
      return trustStore == null ? null : trustStore.toString();
   }

   public static String trustStorePassword() {
      return STORE_PASSWORD;
   }

   /**
    * Points this JVM's default trust store at the stand-in's; works only before the first TLS use.
    * HttpsURLConnection's default socket factory (made from that store once, maybe before this) is
    * replaced by one that trusts the stand-in.
    */
   public static synchronized void trustInThisJvm() throws IOException {
      sslContext();
      System.setProperty("javax.net.ssl.trustStore", trustStorePath());
      System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
      System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
      try {
         TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         trust.init(load(trustStore));
         SSLContext context = SSLContext.getInstance("TLS");
         context.init(null, trust.getTrustManagers(), null);
         HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
      } catch (GeneralSecurityException e) {
         throw new IOException("Cannot trust the stand-in", e);
      }
   }

   /**
    * The domain FacebookSdk.setFacebookDomain takes so that Graph ({@code https://graph.<domain>}) is
    * this server: {@code facebook.com@127.0.0.1:<port>}, the Graph host's name as user info.
    */
   public String facebookDomain() {
      return "facebook.com@" + host();
   }

   /**
    * Facebook's sign-in of the person of the profile (id, email, first_name, last_name, birthday,
    * gender as Graph names them): the access token Graph's "me" then answers for ({@link FacebookSignIn}).
    */
   public String facebookSignIn(JsonObject profile) {
      return this.facebook.signIn(profile);
   }

   /** What GET v1/version/android answers: minimum and current version code and the store URL. */
   public void setVersionInfo(int minVersion, int currentVersion, String appUrl) {
      this.state.setVersionInfo(minVersion, currentVersion, appUrl);
   }

   /** Whether consumers not yet verified get verification_requested (default: the data file's). */
   public void setVerificationRequired(boolean required) {
      this.state.setVerificationRequired(required);
   }

   /** The consumer with the email as GET v1/consumers/me answers it, or null. */
   public JsonObject consumer(String email) {
      return this.state.consumer(email);
   }

   public void setPoints(String email, int points) {
      this.state.setPoints(email, points);
   }

   /** The link of the last verification mail to the email (a GET verifies), or null. */
   public String verificationLink(String email) {
      return this.state.verificationLink(email);
   }

   /** The video PUT for an upload id, or null. */
   public byte[] upload(String uploadId) {
      return this.state.upload(uploadId);
   }

   /** Holds the answers to upload-URL calls, as a slow network would, until {@link #releaseUploads()}. */
   public void holdUploads() {
      this.uploadsHeld = new CountDownLatch(1);
   }

   public void releaseUploads() {
      this.uploadsHeld.countDown();
   }

   public static void main(String[] args) throws IOException {
      boolean https = args.length == 0 || !args[0].equals("--http");
      BackendServer backend = start(https);
      System.out.println("Backend stand-in running. Server URL: " + backend.url() + "  host: " + backend.host());
      if (https) {
         System.out.println("Trust it with: -Djavax.net.ssl.trustStore=" + trustStorePath()
            + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
      }
   }

   private void handle(HttpExchange exchange) throws IOException {
      try {
         String method = exchange.getRequestMethod();
         String path = exchange.getRequestURI().getPath();
         Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
         if (path.startsWith("/api/v1/")) {
            api(exchange, method, path.substring(8));
         } else if (path.matches("/v\\d+\\.\\d+/.+")) {
            // Graph, for the Facebook SDK pointed at facebookDomain().
            JsonObject body = this.facebook.graph(method, path.substring(path.indexOf('/', 1) + 1), query);
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body));
         } else if (method.equals("GET") && path.matches("/assets/\\d+/[^/]+")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            String type = name.endsWith(".css") ? "text/css" : name.endsWith(".js") ? "application/javascript" : "text/plain";
            send(exchange, 200, type + "; charset=utf-8", this.state.asset(Integer.parseInt(path.split("/")[2]), name));
         } else if (method.equals("GET") && path.matches("/images/[\\w-]+\\.png")) {
            send(exchange, 200, "image/png", this.image);
         } else if (method.equals("POST") && path.equals("/pages/answer")) {
            // The web steer pages' own call: the consumer comes by its web key or the auth_token cookie.
            this.state.answerFromPage(query.get("key"), cookie(exchange, "auth_token"), Integer.parseInt(query.get("steer")));
            send(exchange, 204, null, (byte[]) null);
         } else if (method.equals("GET") && path.startsWith("/pages/")) {
            send(exchange, 200, "text/html; charset=utf-8", this.state.page(path.substring(7), query.get("steer"), query.get("key")));
         } else if (method.equals("PUT") && path.startsWith("/uploads/")) {
            this.state.putUpload(path.substring(9), readAll(exchange.getRequestBody()));
            send(exchange, 200, null, (byte[]) null);
         } else if (method.equals("GET") && path.startsWith("/verify/")) {
            this.state.verify(path.substring(8));
            send(exchange, 200, "text/html; charset=utf-8", this.state.page("verified", null, null));
         } else {
            throw BackendState.refuse(404, "No route for " + method + " " + path);
         }
      } catch (BackendState.Refusal refusal) {
         send(exchange, refusal.status, refusal.contentType, refusal.body);
      } catch (RuntimeException e) {
         BackendState.Refusal refusal = BackendState.refuse(e instanceof NumberFormatException ? 400 : 500, String.valueOf(e));
         send(exchange, refusal.status, refusal.contentType, refusal.body);
      } finally {
         exchange.close();
      }
   }

   /**
    * The calls under /api/v1/ with the paths, methods and header of the app's Retrofit interfaces:
    * 201 for what they create, 204 where nothing is answered, the state's refusals otherwise.
    */
   private void api(HttpExchange exchange, String method, String route) throws IOException {
      String token = exchange.getRequestHeaders().getFirst("authentication-token");
      String call = method + " " + route;
      JsonElement answer = switch (call) {
         case "POST consumers" -> this.state.createConsumer(body(exchange));
         case "POST sign_in" -> this.state.signIn(body(exchange));
         case "POST oauth_sign_in" -> this.state.oauthSignIn(body(exchange));
         case "DELETE sign_out" -> this.state.signOut(token);
         case "GET consumers/me" -> this.state.consumer(this.state.account(token));
         case "PATCH consumers" -> this.state.updateConsumer(this.state.account(token), body(exchange));
         case "GET consumers/points" -> this.state.points(this.state.account(token));
         case "POST consumers/resend_verification" -> this.state.resendVerification(this.state.account(token));
         case "POST consumers/delete_account" -> this.state.deleteAccount(this.state.account(token));
         case "POST consumers/associate_with_bespoke_audience" ->
            this.state.joinGroup(this.state.account(token), body(exchange));
         // BaseUrlInterceptor sends the list to the stored path, /api/v1/publications/.
         case "GET publications", "GET publications/" -> this.state.publications(this.state.account(token));
         case "POST responses" -> this.state.respond(this.state.account(token), body(exchange));
         case "GET redemptions" -> this.state.redemptions(this.state.account(token));
         case "POST redemptions" -> this.state.redeem(this.state.account(token), body(exchange));
         // VyPopsApi.getUploadUrl(token): the interface is missing from the app; GET and POST are served.
         case "GET vypops/upload_url", "POST vypops/upload_url" -> {
            try {
               this.uploadsHeld.await();
            } catch (InterruptedException e) {
               Thread.currentThread().interrupt();
            }
            yield this.state.newUpload(this.state.account(token));
         }
         case "GET version/android" -> this.state.version();
         default -> {
            if (method.equals("GET") && route.matches("publications/\\d+")) {
               // device_type=android needs no handling: there is one steer for every device.
               yield this.state.publication(this.state.account(token), Integer.parseInt(route.substring(13)));
            }
            throw BackendState.refuse(404, "No route for " + method + " /api/v1/" + route);
         }
      };
      if (answer == null) {
         send(exchange, 204, null, (byte[]) null);
      } else {
         send(exchange, CREATING.contains(call) ? 201 : 200, "application/json; charset=utf-8", GSON.toJson(answer));
      }
   }

   private static JsonObject body(HttpExchange exchange) throws IOException {
      String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
      try {
         JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
         if (body.isJsonObject()) {
            return body.getAsJsonObject();
         }
      } catch (RuntimeException e) {
         // Answered as 400 below.
      }
      throw BackendState.refuse(400, "Body is not a JSON object");
   }

   private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
      send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
   }

   private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
      if (contentType != null) {
         exchange.getResponseHeaders().set("Content-Type", contentType);
      }
      boolean empty = body == null || body.length == 0;
      exchange.sendResponseHeaders(status, empty ? -1 : body.length);
      if (!empty) {
         try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
         }
      }
   }

   private static Map<String, String> query(String raw) {
      Map<String, String> query = new HashMap<>();
      for (String pair : raw == null ? new String[0] : raw.split("&")) {
         String[] parts = pair.split("=", 2);
         if (parts.length == 2) {
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
         }
      }
      return query;
   }

   private static String cookie(HttpExchange exchange, String name) {
      String header = exchange.getRequestHeaders().getFirst("Cookie");
      for (String part : header == null ? new String[0] : header.split(";")) {
         String[] pair = part.trim().split("=", 2);
         if (pair.length == 2 && pair[0].equals(name)) {
            return pair[1];
         }
      }
      return null;
   }

   private static byte[] readAll(InputStream in) throws IOException {
      try (InputStream input = in) {
         return input.readAllBytes();
      }
   }

   /**
    * The server's TLS context. The key pair and certificate (CN=localhost, SAN 127.0.0.1 and
    * localhost) are made once per JVM with keytool in a temporary folder, beside a trust store that
    * holds only the certificate.
    */
   private static synchronized SSLContext sslContext() throws IOException {
      try {
         if (keyStore == null && System.getProperty(KEYS_PROPERTY) != null) {
            // Made under another class loader (each Robolectric sandbox has its own): one key pair in
            // the JVM, as its trust store is one.
            keyStore = Paths.get(System.getProperty(KEYS_PROPERTY));
            trustStore = keyStore.resolveSibling("trust.p12");
         }
         if (keyStore == null) {
            Path folder = Files.createTempDirectory("backend-stand-in");
            Path keys = folder.resolve("server.p12");
            Path trusted = folder.resolve("trust.p12");
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
               "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
               "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
               "-keystore", keys.toString(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
               .redirectErrorStream(true).start();
            String output = new String(readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
               throw new IOException("keytool failed: " + output);
            }
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("backend", load(keys).getCertificate("backend"));
            try (OutputStream out = Files.newOutputStream(trusted)) {
               trust.store(out, STORE_PASSWORD.toCharArray());
            }
            // Deleted at exit in the reverse order: the files, then the folder.
            for (Path path : new Path[] {folder, keys, trusted}) {
               path.toFile().deleteOnExit();
            }
            keyStore = keys;
            trustStore = trusted;
            System.setProperty(KEYS_PROPERTY, keys.toString());
         }
         KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
         keyManagers.init(load(keyStore), STORE_PASSWORD.toCharArray());
         SSLContext context = SSLContext.getInstance("TLS");
         context.init(keyManagers.getKeyManagers(), null, null);
         return context;
      } catch (GeneralSecurityException | InterruptedException e) {
         throw new IOException("Cannot set up the stand-in's TLS", e);
      }
   }

   private static KeyStore load(Path path) throws IOException, GeneralSecurityException {
      KeyStore store = KeyStore.getInstance("PKCS12");
      try (InputStream in = Files.newInputStream(path)) {
         store.load(in, STORE_PASSWORD.toCharArray());
      }
      return store;
   }
}
