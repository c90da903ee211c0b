// Stands in for the app's own server's database: named tables of JSON rows kept in memory
// (optionally saved to the JSON file named by -Dpdql.server.data) plus the fixed reference data
// from reference.json (cities, job and certificate categories, salary, education, ...).
package com.bradano.pingdiqiliepin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Reference trees from reference.json are flattened once, at construction, into a map keyed
 * "tree:id", so name lookups never walk the tree, and name gives "" rather than null for an
 * unknown or null id. Row tables live under "tables" in one JSON object and are created empty on
 * first use. add takes ids from a "seq" counter kept in that same object, so a fresh store gives
 * its first row id 1001, and numbering continues across runs that share a data file. Every add or
 * remove marks the data dirty, and saveIfDirty rewrites the whole file only then, and only when a
 * file was given.
 */
final class Store {
    static final String UPLOADS = "uploads/";

    final JsonObject ref;
    private final Map<String, String> names = new HashMap<>();
    private final Path file;
    private JsonObject data = new JsonObject();
    private boolean dirty;

    Store(Path file) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/reference.json"), StandardCharsets.UTF_8)) {
            ref = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String tree : new String[]{"city", "job", "cert", "industry", "company_type", "specialty"}) {
            index(tree, ref.getAsJsonArray(tree));
        }
        this.file = file;
        if (file != null && Files.exists(file)) {
            try {
                data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        if (!data.has("seq")) data.addProperty("seq", 1000);
        if (!data.has("tables")) data.add("tables", new JsonObject());
    }

    private void index(String tree, JsonArray nodes) {
        if (nodes == null) return;
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            names.put(tree + ":" + n.get("id").getAsString(), n.get("name").getAsString());
            index(tree, n.getAsJsonArray("list"));
        }
    }

    // ---- tables ----

    JsonArray table(String name) {
        JsonObject tables = data.getAsJsonObject("tables");
        if (!tables.has(name)) tables.add(name, new JsonArray());
        return tables.getAsJsonArray(name);
    }

    List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> find(String table, Predicate<JsonObject> test) {
        return rows(table).stream().filter(test).collect(Collectors.toList());
    }

    JsonObject first(String table, Predicate<JsonObject> test) {
        for (JsonElement e : table(table)) if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    JsonObject get(String table, String id) {
        return id == null || id.isEmpty() ? null : first(table, r -> id.equals(str(r, "id")));
    }

    /** Adds the row with a new id and creation time. */
    JsonObject add(String table, JsonObject row) {
        int seq = data.get("seq").getAsInt() + 1;
        data.addProperty("seq", seq);
        row.addProperty("id", String.valueOf(seq));
        if (!row.has("ctime")) row.addProperty("ctime", now());
        if (!row.has("lastupdate")) row.addProperty("lastupdate", now());
        table(table).add(row);
        dirty = true;
        return row;
    }

    void remove(String table, JsonObject row) {
        table(table).remove(row);
        dirty = true;
    }

    void removeAll(String table, Predicate<JsonObject> test) {
        for (JsonObject r : find(table, test)) table(table).remove(r);
        dirty = true;
    }

    void touch() {
        dirty = true;
    }

    void saveIfDirty() {
        if (!dirty || file == null) return;
        try {
            Files.writeString(file, new Gson().toJson(data));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        dirty = false;
    }

    /** An image uploaded through upload_img: the path the app sent, when this machine can read it. */
    Path uploadedFile(String path) {
        JsonObject up = first("uploads", r -> path.equals(str(r, "path")));
        if (up == null || !str(up, "file").toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)$")) return null;
        try {
            Path p = Paths.get(str(up, "file"));
            return Files.isReadable(p) && !Files.isDirectory(p) ? p : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- reference data ----

    /** Name of an id in a tree of reference.json: city, job, cert, industry, company_type, specialty. */
    String name(String tree, String id) {
        return id == null ? "" : names.getOrDefault(tree + ":" + id, "");
    }

    /** Names of comma-separated ids in a tree. */
    List<String> names(String tree, String ids) {
        List<String> out = new ArrayList<>();
        for (String id : split(ids)) {
            String n = name(tree, id);
            if (!n.isEmpty()) out.add(n);
        }
        return out;
    }

    /** Name of an id in a parallel id/name list such as com.edu or certopt.join. */
    String opt(String group, String key, String id) {
        JsonObject g = ref.getAsJsonObject(group).getAsJsonObject(key);
        JsonArray ids = g.getAsJsonArray("id"), ns = g.getAsJsonArray("name");
        for (int i = 0; i < ids.size(); i++) if (ids.get(i).getAsString().equals(id)) return ns.get(i).getAsString();
        return "";
    }

    /** One row of a parallel id/name list, e.g. the min and max of a salary tier. */
    String optField(String group, String key, String field, String id) {
        JsonObject g = ref.getAsJsonObject(group).getAsJsonObject(key);
        JsonArray ids = g.getAsJsonArray("id");
        for (int i = 0; i < ids.size(); i++) if (ids.get(i).getAsString().equals(id)) return g.getAsJsonArray(field).get(i).getAsString();
        return "";
    }

    /** Names of comma-separated welfare ids. */
    List<String> welfare(String ids) {
        List<String> out = new ArrayList<>();
        for (String id : split(ids)) {
            for (JsonElement e : ref.getAsJsonObject("com").getAsJsonArray("welfare")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) out.add(e.getAsJsonObject().get("name").getAsString());
            }
        }
        return out;
    }

    JsonObject refRow(String list, String id) {
        for (JsonElement e : ref.getAsJsonArray(list)) if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    // ---- small helpers ----

    static String str(JsonObject r, String key) {
        if (r == null || !r.has(key) || r.get(key).isJsonNull()) return "";
        JsonElement e = r.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        if (ids == null) return out;
        for (String s : ids.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }
}
