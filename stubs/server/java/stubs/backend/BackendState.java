/*
 * Stand-in for the app's backend REST API (stubs/server), for the app's tests and the README's start
 * command; not part of the app.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The in-memory state behind {@link BackendServer} and the work of each call: accounts and tokens,
 * the consumer, points, verification, group codes, publications, responses, redemptions, video
 * uploads, version info. Field names are those of the app's models (Consumer, Demographics,
 * PointsResponse, Publication, Steer, Redemption, VideoUploadUrlResponse). Calls that answer
 * nothing return null (204). Every method is synchronized: one state for all handler threads.
 */
final class BackendState {

   /**
    * A refused call and its answer. The app's HttpErrorFactory keeps the raw error body as the
    * message, so the PayPal refusal is plain text; the others are {"error": message}.
    */
   static final class Refusal extends RuntimeException {
      private static final long serialVersionUID = 1L;
      final int status;
      final String contentType;
      final String body;

      Refusal(int status, String contentType, String body) {
         super(body, null, false, false);
         this.status = status;
         this.contentType = contentType;
         this.body = body;
      }
   }

   /** A consumer: the fields the app sets, kept as sent, and those only the server sets. */
   private static final class Account {
      final int id;
      final String webKey = token();
      final JsonObject profile = new JsonObject();
      final Set<String> groups = new LinkedHashSet<>();
      final Set<Integer> answered = new LinkedHashSet<>();
      final List<JsonObject> responses = new ArrayList<>();
      final List<JsonObject> redemptions = new ArrayList<>();
      String password;
      String facebookId;
      int points;
      String verifiedAt;
      String verificationSentAt;
      String verificationCode;

      Account(int id) {
         this.id = id;
         this.profile.add("demographics", new JsonObject());
      }

      JsonObject demographics() {
         return this.profile.getAsJsonObject("demographics");
      }
   }

   private static final String[] PROFILE_FIELDS = {
      "first_name", "last_name", "birthday", "email", "locale", "oauth_data", "firebase_token", "analytics_id"
   };
   private static final DateTimeFormatter TIME =
      DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
   private static final SecureRandom RANDOM = new SecureRandom();

   private final JsonObject data;
   private final String root;
   private final Map<Integer, Account> accounts = new LinkedHashMap<>();
   private final Map<String, Integer> tokens = new HashMap<>();
   private final Map<Integer, JsonObject> publications = new LinkedHashMap<>();
   private final Map<String, Integer> uploadOwners = new HashMap<>();
   private final Map<String, byte[]> videos = new HashMap<>();
   private final Set<String> groupCodes = new LinkedHashSet<>();
   private final boolean verificationOptional;
   private boolean verificationRequired;
   private int nextAccountId = 1;
   private int nextRedemptionId = 1;
   private int nextResponseId = 1;
   private int minVersion = 1;
   private int currentVersion = 1;
   private String appUrl = "https://play.google.com/store/apps/details?id=com.quavivan";

   /**
    * @param data the parsed backend-data.json
    * @param root the server's root URL (scheme://127.0.0.1:port), the base of every URL handed out
    */
   BackendState(JsonObject data, String root) {
      this.data = data;
      this.root = root;
      JsonObject verification = data.getAsJsonObject("verification");
      this.verificationRequired = verification.get("required").getAsBoolean();
      this.verificationOptional = verification.get("optional").getAsBoolean();
      data.getAsJsonArray("group_codes").forEach(code -> this.groupCodes.add(code.getAsString()));
      data.getAsJsonArray("publications").forEach(p -> this.publications.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject()));
      for (JsonElement element : data.getAsJsonArray("consumers")) {
         JsonObject seed = element.getAsJsonObject();
         Account account = newAccount();
         account.password = str(seed, "password");
         account.points = seed.get("total_points").getAsInt();
         account.verifiedAt = seed.get("verified").getAsBoolean() ? now() : null;
         apply(account, seed);
      }
   }

   // ----- accounts -----

   /** POST v1/consumers: a new account with a password, or the Facebook path when oauth_data comes. */
   synchronized JsonObject createConsumer(JsonObject body) {
      JsonObject in = unwrap(body);
      if (obj(in, "oauth_data") != null) {
         return oauthSignIn(in);
      }
      checkEmail(str(in, "email"), null);
      checkPassword(str(in, "password"));
      checkPaypal(in, null);
      Account account = newAccount();
      account.password = str(in, "password");
      apply(account, in);
      return session(account);
   }

   /** POST v1/sign_in {email, password}: a wrong pair is 401, the app's bad-credentials path. */
   synchronized JsonObject signIn(JsonObject body) {
      JsonObject in = unwrap(body);
      Account account = byEmail(str(in, "email"));
      if (account == null || account.password == null || !account.password.equals(str(in, "password"))) {
         throw refuse(401, "Invalid email or password");
      }
      return session(account);
   }

   /**
    * POST v1/oauth_sign_in (and POST v1/consumers with oauth_data): the account of the Facebook id,
    * else the account of the email, which gets the Facebook id, else a new account.
    */
   synchronized JsonObject oauthSignIn(JsonObject body) {
      JsonObject in = unwrap(body);
      JsonObject facebook = obj(obj(in, "oauth_data"), "facebook");
      String facebookId = str(facebook, "id");
      if (isBlank(facebookId) || isBlank(str(facebook, "access_token"))) {
         throw refuse(401, "Invalid OAuth token");
      }
      Account account = this.accounts.values().stream()
         .filter(candidate -> facebookId.equals(candidate.facebookId)).findFirst().orElse(byEmail(str(in, "email")));
      if (account == null) {
         if (!isBlank(str(in, "email"))) {
            checkEmail(str(in, "email"), null);
         }
         checkPaypal(in, null);
         account = newAccount();
         apply(account, in);
      }
      account.facebookId = facebookId;
      account.profile.add("oauth_data", in.get("oauth_data").deepCopy());
      return session(account);
   }

   /** The account of an authentication-token header; 401 when it is missing or unknown. */
   synchronized Account account(String token) {
      Integer id = token == null ? null : this.tokens.get(token.trim());
      if (id == null || !this.accounts.containsKey(id)) {
         throw refuse(401, "Invalid authentication token");
      }
      return this.accounts.get(id);
   }

   /** DELETE v1/sign_out: the token stops working. */
   synchronized JsonElement signOut(String token) {
      account(token);
      this.tokens.remove(token.trim());
      return null;
   }

   /** GET v1/consumers/me. */
   synchronized JsonObject consumer(Account account) {
      JsonObject consumer = account.profile.deepCopy();
      consumer.addProperty("id", account.id);
      consumer.addProperty("total_points", account.points);
      consumer.addProperty("terms_and_conditions_url", this.root + "/pages/terms");
      consumer.addProperty("verified_at", account.verifiedAt);
      consumer.addProperty("verification_sent_at", account.verificationSentAt);
      JsonElement skipped = account.demographics().get("verification_backfill_skipped");
      boolean skip = this.verificationOptional && skipped != null && skipped.isJsonPrimitive() && skipped.getAsBoolean();
      consumer.addProperty("verification_requested", this.verificationRequired && account.verifiedAt == null && !skip);
      consumer.addProperty("verification_optional", this.verificationOptional);
      return consumer;
   }

   synchronized JsonObject consumer(String email) {
      Account account = byEmail(email);
      return account == null ? null : consumer(account);
   }

   /**
    * PATCH v1/consumers with the whole consumer: the fields the app may set are taken, the
    * server's own (id, points, verification) kept. A PayPal address another consumer holds is
    * refused with the text ErrorUtils.isPaypalAddressTaken compares.
    */
   synchronized JsonObject updateConsumer(Account account, JsonObject body) {
      JsonObject in = unwrap(body);
      String email = str(in, "email");
      String password = str(in, "password");
      if (email != null) {
         checkEmail(email, account);
      }
      if (!isBlank(password)) {
         checkPassword(password);
      }
      checkPaypal(in, account);
      if (email != null && !email.trim().equalsIgnoreCase(str(account.profile, "email"))) {
         account.verifiedAt = null;
         account.verificationSentAt = null;
      }
      if (!isBlank(password)) {
         account.password = password;
      }
      apply(account, in);
      return consumer(account);
   }

   /** GET v1/consumers/points. */
   synchronized JsonObject points(Account account) {
      JsonObject points = new JsonObject();
      points.addProperty("id", account.id);
      points.addProperty("total_points", account.points);
      return points;
   }

   synchronized void setPoints(String email, int points) {
      Account account = byEmail(email);
      if (account == null) {
         throw new IllegalArgumentException("No consumer with email " + email);
      }
      account.points = points;
   }

   /** POST v1/consumers/resend_verification: "mails" a new link; a GET of the link verifies. */
   synchronized JsonElement resendVerification(Account account) {
      if (account.verifiedAt != null) {
         throw refuse(422, "Email already verified");
      }
      account.verificationCode = token();
      account.verificationSentAt = now();
      return null;
   }

   synchronized String verificationLink(String email) {
      Account account = byEmail(email);
      return account == null || account.verificationCode == null ? null : this.root + "/verify/" + account.verificationCode;
   }

   /** GET /verify/{code}: the link of the mail. */
   synchronized void verify(String code) {
      Account account = this.accounts.values().stream()
         .filter(candidate -> code.equals(candidate.verificationCode)).findFirst()
         .orElseThrow(() -> refuse(404, "Unknown verification link"));
      account.verifiedAt = now();
      account.verificationCode = null;
   }

   /** POST v1/consumers/delete_account: the account and its tokens go. */
   synchronized JsonElement deleteAccount(Account account) {
      this.accounts.remove(account.id);
      this.tokens.values().removeIf(id -> id == account.id);
      return null;
   }

   /** POST v1/consumers/associate_with_bespoke_audience: a known group code joins its group, else 422. */
   synchronized JsonElement joinGroup(Account account, JsonObject body) {
      String code = str(body, "group_code") != null ? str(body, "group_code") : str(body, "code");
      code = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
      if (!this.groupCodes.contains(code)) {
         throw refuse(422, "Group code is invalid");
      }
      account.groups.add(code);
      return null;
   }

   // ----- publications and answers -----

   /** GET v1/publications: the consumer's unanswered publications, their steers in brief. */
   synchronized JsonArray publications(Account account) {
      JsonArray list = new JsonArray();
      for (JsonObject publication : this.publications.values()) {
         if (visible(account, publication) && !account.answered.contains(obj(publication, "steer").get("id").getAsInt())) {
            list.add(publication(account, publication, false));
         }
      }
      return list;
   }

   /** GET v1/publications/{id}: the full steer, its HTML in Base64 and its asset URLs. */
   synchronized JsonObject publication(Account account, int id) {
      JsonObject publication = this.publications.get(id);
      if (publication == null || !visible(account, publication)) {
         throw refuse(404, "Publication not found");
      }
      return publication(account, publication, true);
   }

   /** POST v1/responses {steer_id, answers}: stored, the steer counts as answered, its points added. */
   synchronized JsonObject respond(Account account, JsonObject body) {
      JsonElement steerId = body.get("steer_id");
      if (steerId == null || !steerId.isJsonPrimitive()) {
         throw refuse(422, "Steer can't be blank");
      }
      JsonObject steer = steer(account, steerId.getAsInt());
      JsonElement answers = body.get("answers");
      if (answers == null || answers.isJsonNull() || answers.isJsonPrimitive()
         || (answers.isJsonArray() && answers.getAsJsonArray().isEmpty())) {
         throw refuse(422, "Answers can't be blank");
      }
      for (JsonElement item : answers.isJsonArray() ? answers.getAsJsonArray() : new JsonArray()) {
         JsonElement questionId = item.isJsonObject() ? item.getAsJsonObject().get("question_id") : null;
         if (questionId != null && steer.has("question_id") && !questionId.getAsString().equals(str(steer, "question_id"))) {
            throw refuse(422, "Question does not belong to this steer");
         }
      }
      List<String> uploadIds = new ArrayList<>();
      collectUploadIds(answers, uploadIds);
      for (String uploadId : uploadIds) {
         if (!Integer.valueOf(account.id).equals(this.uploadOwners.get(uploadId)) || !this.videos.containsKey(uploadId)) {
            throw refuse(422, "Upload " + uploadId + " not found");
         }
      }
      if ("VYPOPS".equals(str(steer, "type")) && uploadIds.isEmpty()) {
         throw refuse(422, "Video upload missing");
      }
      return record(account, steer, answers);
   }

   /** POST /pages/answer?steer=…: the answer a web steer page gives, for the consumer of its key or cookie. */
   synchronized void answerFromPage(String key, String token, int steerId) {
      Account account = this.accounts.values().stream()
         .filter(candidate -> candidate.webKey.equals(key)).findFirst().orElseGet(() -> account(token));
      JsonObject answers = new JsonObject();
      answers.addProperty("source", "web page");
      record(account, steer(account, steerId), answers);
   }

   /** GET /assets/{publication}/{name}: a file of the steer, as its asset URL names it. */
   synchronized String asset(int publicationId, String name) {
      JsonObject publication = this.publications.get(publicationId);
      JsonArray names = publication == null ? null : obj(publication, "steer").getAsJsonArray("assets");
      if (names == null || !names.contains(new JsonPrimitive(name))) {
         throw refuse(404, "Asset not found");
      }
      return str(this.data.getAsJsonObject("assets"), name);
   }

   /** GET /pages/{name}: a web page of the data file, filled for the steer and web key asked for. */
   synchronized String page(String name, String steerId, String key) {
      String page = str(this.data.getAsJsonObject("pages"), name);
      if (page == null) {
         throw refuse(404, "Page not found");
      }
      JsonObject steer = this.publications.values().stream().map(p -> obj(p, "steer"))
         .filter(s -> s.get("id").getAsString().equals(steerId)).findFirst().orElse(new JsonObject());
      return fill(page, steer, key == null ? "" : key);
   }

   // ----- redemptions, video uploads, version -----

   /** GET v1/redemptions: newest first. */
   synchronized JsonArray redemptions(Account account) {
      JsonArray list = new JsonArray();
      for (int i = account.redemptions.size() - 1; i >= 0; i--) {
         list.add(account.redemptions.get(i).deepCopy());
      }
      return list;
   }

   /** POST v1/redemptions {"redemption":{"quantity":n}}: refused above the points or without PayPal; deducts. */
   synchronized JsonObject redeem(Account account, JsonObject body) {
      JsonElement quantity = obj(body, "redemption") == null ? null : obj(body, "redemption").get("quantity");
      if (quantity == null || !quantity.isJsonPrimitive() || quantity.getAsInt() <= 0) {
         throw refuse(422, "Quantity must be greater than 0");
      }
      if (quantity.getAsInt() > account.points) {
         throw refuse(422, "Not enough points to redeem");
      }
      if (isBlank(str(account.demographics(), "paypal"))) {
         throw refuse(422, "Demographics paypal can't be blank");
      }
      account.points -= quantity.getAsInt();
      JsonObject redemption = new JsonObject();
      redemption.addProperty("id", this.nextRedemptionId++);
      redemption.addProperty("quantity", quantity.getAsInt());
      redemption.addProperty("createdAt", now());
      redemption.addProperty("issued", false);
      account.redemptions.add(redemption);
      return redemption.deepCopy();
   }

   /** VyPopsApi's upload-URL call: {upload_id, upload_url}; the PUT to the URL needs no token. */
   synchronized JsonObject newUpload(Account account) {
      String id = token();
      this.uploadOwners.put(id, account.id);
      JsonObject upload = new JsonObject();
      upload.addProperty("upload_id", id);
      upload.addProperty("upload_url", this.root + "/uploads/" + id);
      return upload;
   }

   /** PUT /uploads/{id}: the video is stored. */
   synchronized void putUpload(String id, byte[] video) {
      if (!this.uploadOwners.containsKey(id)) {
         throw refuse(404, "Upload not found");
      }
      if (video.length == 0) {
         throw refuse(422, "Video is empty");
      }
      this.videos.put(id, video);
   }

   synchronized byte[] upload(String id) {
      return this.videos.get(id);
   }

   /** GET v1/version/android. */
   synchronized JsonObject version() {
      JsonObject version = new JsonObject();
      version.addProperty("min_version", this.minVersion);
      version.addProperty("current_version", this.currentVersion);
      version.addProperty("app_url", this.appUrl);
      return version;
   }

   synchronized void setVersionInfo(int minVersion, int currentVersion, String appUrl) {
      this.minVersion = minVersion;
      this.currentVersion = currentVersion;
      this.appUrl = appUrl;
   }

   synchronized void setVerificationRequired(boolean required) {
      this.verificationRequired = required;
   }

   // ----- helpers -----

   private Account byEmail(String email) {
      return email == null ? null : this.accounts.values().stream()
         .filter(account -> email.trim().equalsIgnoreCase(str(account.profile, "email"))).findFirst().orElse(null);
   }

   private Account newAccount() {
      Account account = new Account(this.nextAccountId++);
      this.accounts.put(account.id, account);
      return account;
   }

   private JsonObject session(Account account) {
      String token = token();
      this.tokens.put(token, account.id);
      JsonObject session = new JsonObject();
      session.addProperty("authentication_token", token);
      session.add("consumer", consumer(account));
      return session;
   }

   /** Takes the fields the app may set; demographics are merged key by key; nulls are skipped. */
   private static void apply(Account account, JsonObject in) {
      for (String field : PROFILE_FIELDS) {
         JsonElement value = in.get(field);
         if (value != null && !value.isJsonNull()) {
            account.profile.add(field, field.equals("email") ? new JsonPrimitive(value.getAsString().trim()) : value.deepCopy());
         }
      }
      JsonObject demographics = obj(in, "demographics");
      if (demographics != null) {
         demographics.entrySet().stream().filter(entry -> !entry.getValue().isJsonNull())
            .forEach(entry -> account.demographics().add(entry.getKey(), entry.getValue().deepCopy()));
      }
   }

   private void checkEmail(String email, Account self) {
      if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
         throw refuse(422, "Email is invalid");
      }
      Account holder = byEmail(email);
      if (holder != null && holder != self) {
         throw refuse(422, "Email has already been taken");
      }
   }

   private static void checkPassword(String password) {
      if (password == null || password.length() < 6 || password.length() > 255) {
         throw refuse(422, "Password must be 6 to 255 characters");
      }
   }

   private void checkPaypal(JsonObject in, Account self) {
      String paypal = str(obj(in, "demographics"), "paypal");
      for (Account account : this.accounts.values()) {
         if (account != self && !isBlank(paypal) && paypal.trim().equalsIgnoreCase(str(account.demographics(), "paypal"))) {
            throw new Refusal(422, "text/plain; charset=utf-8", "Demographics paypal address already taken");
         }
      }
   }

   private static boolean visible(Account account, JsonObject publication) {
      String audience = str(publication, "audience");
      return audience == null || account.groups.contains(audience);
   }

   private JsonObject steer(Account account, int steerId) {
      for (JsonObject publication : this.publications.values()) {
         JsonObject steer = obj(publication, "steer");
         if (steer.get("id").getAsInt() == steerId && visible(account, publication)) {
            if (account.answered.contains(steerId)) {
               throw refuse(422, "Steer has already been answered");
            }
            return steer;
         }
      }
      throw refuse(422, "Steer not found");
   }

   private JsonObject record(Account account, JsonObject steer, JsonElement answers) {
      JsonObject response = new JsonObject();
      response.addProperty("id", this.nextResponseId++);
      response.add("steer_id", steer.get("id"));
      response.add("answers", answers.deepCopy());
      response.addProperty("created_at", now());
      account.responses.add(response);
      account.answered.add(steer.get("id").getAsInt());
      account.points += steer.get("points").getAsInt();
      return response.deepCopy();
   }

   /** A publication as the app reads it; the data file's own keys (html, assets, page, images) become URLs. */
   private JsonObject publication(Account account, JsonObject publication, boolean full) {
      int id = publication.get("id").getAsInt();
      JsonObject source = obj(publication, "steer");
      JsonObject steer = source.deepCopy();
      List.of("html", "assets", "page", "image_stimulus").forEach(steer::remove);
      if (source.has("page")) {
         steer.addProperty("webview_url", this.root + "/pages/" + str(source, "page")
            + "?steer=" + str(source, "id") + "&key=" + account.webKey);
      }
      if (source.has("image_stimulus")) {
         steer.addProperty("image_stimulus", this.root + "/images/" + str(source, "image_stimulus") + ".png");
      }
      if (full && source.has("assets")) {
         JsonArray assets = new JsonArray();
         source.getAsJsonArray("assets").forEach(name -> assets.add(this.root + "/assets/" + id + "/" + name.getAsString()));
         steer.add("assets", assets);
      }
      if (full && source.has("html")) {
         byte[] html = fill(str(source, "html"), source, account.webKey).getBytes(StandardCharsets.UTF_8);
         steer.addProperty("html", Base64.getEncoder().encodeToString(html));
      }
      JsonObject out = new JsonObject();
      out.addProperty("id", id);
      out.addProperty("preview_image_url", this.root + "/images/" + str(publication, "preview_image") + ".png");
      out.add("steer", steer);
      return out;
   }

   private String fill(String text, JsonObject steer, String key) {
      JsonElement displayed = steer.get("displayed_ids");
      while (displayed != null && displayed.isJsonArray()) {
         displayed = displayed.getAsJsonArray().isEmpty() ? null : displayed.getAsJsonArray().get(0);
      }
      return text.replace("{base}", this.root)
         .replace("{steer}", Objects.toString(str(steer, "id"), ""))
         .replace("{question_id}", Objects.toString(str(steer, "question_id"), ""))
         .replace("{displayed}", displayed == null ? "0" : displayed.getAsString())
         .replace("{title}", Objects.toString(str(steer, "title"), ""))
         .replace("{key}", key);
   }

   private static void collectUploadIds(JsonElement element, List<String> ids) {
      if (element.isJsonArray()) {
         element.getAsJsonArray().forEach(item -> collectUploadIds(item, ids));
      } else if (element.isJsonObject()) {
         element.getAsJsonObject().entrySet().forEach(entry -> {
            if (entry.getKey().equals("upload_id") && entry.getValue().isJsonPrimitive()) {
               ids.add(entry.getValue().getAsString());
            } else {
               collectUploadIds(entry.getValue(), ids);
            }
         });
      }
   }

   /** The body itself, or its "consumer" object where the caller wraps it. */
   private static JsonObject unwrap(JsonObject body) {
      JsonObject consumer = obj(body, "consumer");
      return consumer != null ? consumer : body;
   }

   static Refusal refuse(int status, String message) {
      JsonObject body = new JsonObject();
      body.addProperty("error", message);
      return new Refusal(status, "application/json; charset=utf-8", body.toString());
   }

   private static JsonObject obj(JsonObject in, String name) {
      JsonElement value = in == null ? null : in.get(name);
      return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
   }

   private static String str(JsonObject in, String name) {
      JsonElement value = in == null ? null : in.get(name);
      return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
   }

   private static boolean isBlank(String text) {
      return text == null || text.isBlank();
   }

   private static String now() {
      return TIME.format(Instant.now());
   }

   static String token() {
      byte[] bytes = new byte[16];
      RANDOM.nextBytes(bytes);
      StringBuilder hex = new StringBuilder();
      for (byte b : bytes) {
         hex.append(String.format("%02x", b));
      }
      return hex.toString();
   }
}
