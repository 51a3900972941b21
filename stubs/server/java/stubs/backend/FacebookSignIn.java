/*
 * Stand-in for Facebook's sign-in service (stubs/server), for the app's tests; not part of the app and
 * not Facebook's: it holds the profiles of those signed in and answers Graph's "me" for them.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Facebook's sign-in service as the app meets it: a sign-in hands out an access token for a person's
 * profile (id, email, first_name, last_name, birthday as MM/DD/YYYY, gender), and Graph's
 * {@code GET /v<version>/me?fields=…&access_token=…} answers the fields asked for from the profile
 * of that token. {@link BackendServer} serves Graph on the backend's port under Graph's version paths
 * ({@code /v16.0/…}). Any other Graph call, and a token it did not hand out, get Graph's error object.
 */
final class FacebookSignIn {
   private final Map<String, JsonObject> profiles = new HashMap<>();

   /** Signs the person of the profile in: a new access token that belongs to a copy of it. */
   synchronized String signIn(JsonObject profile) {
      String token = BackendState.token();
      this.profiles.put(token, profile.deepCopy());
      return token;
   }

   /** A Graph call: {@code me} with its fields and token; the path is the one after the version. */
   synchronized JsonObject graph(String method, String path, Map<String, String> query) {
      if (!method.equals("GET") || !path.equals("me")) {
         throw error(100, "GraphMethodException", "Unsupported " + method + " request to " + path);
      }
      JsonObject profile = this.profiles.get(query.get("access_token"));
      if (profile == null) {
         throw error(190, "OAuthException", "Invalid OAuth access token.");
      }
      JsonObject me = new JsonObject();
      me.add("id", profile.get("id"));
      String fields = query.get("fields");
      for (String field : fields == null ? new String[0] : fields.split(",")) {
         if (profile.has(field.trim())) {
            me.add(field.trim(), profile.get(field.trim()).deepCopy());
         }
      }
      return me;
   }

   private static BackendState.Refusal error(int code, String type, String message) {
      JsonObject error = new JsonObject();
      error.addProperty("message", message);
      error.addProperty("type", type);
      error.addProperty("code", code);
      JsonObject body = new JsonObject();
      body.add("error", error);
      return new BackendState.Refusal(400, "application/json; charset=utf-8", body.toString());
   }
}
