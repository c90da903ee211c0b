// Stands in for the IM vendor's message servers, for the IM stand-in (stubs/hyphenate): each
// one-to-one message is kept for its recipient (the IM user named under "to") until that user's
// phone fetches it, so phones started against one server chat with each other.
//   POST im/send          body: one message as JSON          answers {"code":200}
//   GET  im/fetch?user=ID  the messages waiting for ID, oldest first, which it then forgets
package com.bradano.pingdiqiliepin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import static com.bradano.pingdiqiliepin.server.Store.str;

final class ImRelay {
    private static final String TABLE = "im_messages";
    private final Store db;

    ImRelay(Store db) {
        this.db = db;
    }

    Object handle(String route, Map<String, String> params, String body) {
        JsonObject reply = new JsonObject();
        if (route.equals("im/send")) {
            JsonObject message = JsonParser.parseString(body).getAsJsonObject();
            if (str(message, "to").isEmpty()) {
                reply.addProperty("code", 400);
                return reply;
            }
            JsonObject row = new JsonObject();
            row.addProperty("to", str(message, "to"));
            row.add("message", message);
            db.add(TABLE, row);
            reply.addProperty("code", 200);
            return reply;
        }
        if (route.equals("im/fetch")) {
            String user = params.getOrDefault("user", "");
            JsonArray messages = new JsonArray();
            for (JsonObject row : db.find(TABLE, r -> user.equals(str(r, "to")))) {
                messages.add(row.get("message"));
                db.remove(TABLE, row);
            }
            return messages;
        }
        reply.addProperty("code", 404);
        return reply;
    }
}
