/*
 * Registers eight JSON routes and two HTML pages on the StubServer over its actives,
 * assocActivities, activitySignups, objcomments, favorites, reports, software and questions
 * tables. Actives carry a catalog and a read flag. The feed shows catalog 1 to everyone and
 * catalogs 2 and 3 only to their own uid, notice counts the unread rows of 2 and 3, and
 * clearNotice sets read on them, mapping its type 1 to catalog 2 and 3 to 3. The events list reads
 * the association activities and the signups that joinActivity writes. Lists sort newest first by
 * string order of pubdate or acttime, comments by time parsed as a long, and feed and event pages
 * hold 20 rows.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server calls of the sports tribe and the detail pages: the activity feed (catalog 1 the
 * public feed, 2 @me, 3 comments on mine) with the unread notices and their clearing, the events
 * lists (open matches, the ones I signed up for), comments, favorites and reports of an object
 * (objtype: 0 news, 2 software, 3 question, 5 event), and the software and question pages.
 */
class FeedRoutes {
    static void register(final StubServer server) {
        // getActiveList: one page of a catalog, newest first
        server.route("/api/actives", request -> {
            String uid = request.requireLogin();
            String catalog = String.valueOf(request.getInt("catalog", 1));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonElement row : server.table("actives")) {
                JsonObject active = row.getAsJsonObject();
                if (active.get("catalog").getAsString().equals(catalog)
                        && (catalog.equals("1") || active.get("uid").getAsString().equals(uid))) {
                    rows.add(active);
                }
            }
            rows.sort(Comparator.comparing((JsonObject a) -> a.get("pubdate").getAsString()).reversed());
            return server.pageOf(toArray(rows), "activelist", request.getInt("pageno", 1), 20);
        });

        // getNotice: the unread @me and comment actives of the user
        server.route("/api/notice", request -> {
            String uid = request.requireLogin();
            JsonObject notice = new JsonObject();
            notice.addProperty("atmeCount", unread(server, uid, "2").size());
            notice.addProperty("reviewCount", unread(server, uid, "3").size());
            return notice;
        });

        // clearNotice: type 1 marks the @me actives read, type 3 the comments
        server.route("/api/clearNotice", request -> {
            String uid = request.requireLogin();
            int type = request.getInt("type", 0);
            if (type != 1 && type != 3) {
                throw new StubServer.ApiError("E_PARAM", "通知类型有误");
            }
            for (JsonObject active : unread(server, uid, type == 1 ? "2" : "3")) {
                active.addProperty("read", true);
            }
            return 1;
        });

        // getEventList: type 0 the matches not ended, type 1 the activities the user signed up for
        server.route("/api/events", request -> {
            int type = request.getInt("type", 0);
            String uid = type == 1 ? request.requireLogin() : null;
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonElement row : server.table("assocActivities")) {
                JsonObject act = row.getAsJsonObject();
                if (type == 0 ? act.get("kind").getAsString().equals("0") && act.get("actstate").getAsInt() != 0
                        : signedUp(server, act.get("actid").getAsString(), uid)) {
                    rows.add(act);
                }
            }
            rows.sort(Comparator.comparing((JsonObject a) -> a.get("acttime").getAsString()).reversed());
            return server.pageOf(toArray(rows), "friendlist", request.getInt("pageno", 1), 20);
        });

        // getCommentList: the comments of an object, newest first
        server.route("/api/comments", request -> {
            String objtype = request.require("objtype");
            String id = request.require("id");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonElement row : server.table("objcomments")) {
                JsonObject comment = row.getAsJsonObject();
                if (comment.get("objtype").getAsString().equals(objtype) && comment.get("objid").getAsString().equals(id)) {
                    rows.add(comment);
                }
            }
            rows.sort(Comparator.comparing((JsonObject c) -> Long.parseLong(c.get("time").getAsString())).reversed());
            return toArray(rows);
        });

        // addComment: by the logged-in user, named as in the users table
        server.route("/api/addComment", request -> {
            String uid = request.requireLogin();
            JsonObject comment = new JsonObject();
            comment.addProperty("objtype", request.require("objtype"));
            comment.addProperty("objid", request.require("id"));
            comment.addProperty("uid", uid);
            JsonObject user = server.find("users", "uid", uid);
            comment.addProperty("name", user == null ? uid : user.get("realname").getAsString());
            comment.addProperty("portrait", "");
            comment.addProperty("time", String.valueOf(System.currentTimeMillis()));
            comment.addProperty("content", request.require("content"));
            comment.addProperty("commpic", "");
            server.table("objcomments").add(comment);
            return 1;
        });

        // favorite: adds the object to the user's favorites (1), or removes it when there (0)
        server.route("/api/favorite", request -> {
            String uid = request.requireLogin();
            String objtype = request.require("objtype");
            String id = request.require("id");
            JsonArray favorites = server.table("favorites");
            for (int i = 0; i < favorites.size(); i++) {
                JsonObject favorite = favorites.get(i).getAsJsonObject();
                if (favorite.get("uid").getAsString().equals(uid) && favorite.get("objtype").getAsString().equals(objtype)
                        && favorite.get("objid").getAsString().equals(id)) {
                    favorites.remove(i);
                    return 0;
                }
            }
            JsonObject favorite = new JsonObject();
            favorite.addProperty("uid", uid);
            favorite.addProperty("objtype", objtype);
            favorite.addProperty("objid", id);
            favorites.add(favorite);
            return 1;
        });

        // report: the report the app built (JSON), kept with the reporter when logged in
        server.route("/api/report", request -> {
            JsonObject report = JsonParser.parseString(request.require("report")).getAsJsonObject();
            report.addProperty("uid", request.uid() == null ? "" : request.uid());
            server.table("reports").add(report);
            return 1;
        });

        server.page("/home/software", request -> itemPage(server.find("software", "id", request.get("id"))));
        server.page("/home/question", request -> itemPage(server.find("questions", "id", request.get("id"))));
    }

    private static String itemPage(JsonObject item) {
        return item == null ? "<html><body><p>内容不存在</p></body></html>"
                : "<html><head><title>" + item.get("title").getAsString() + "</title></head><body><h3>"
                + item.get("title").getAsString() + "</h3>" + item.get("body").getAsString() + "</body></html>";
    }

    private static List<JsonObject> unread(StubServer server, String uid, String catalog) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement row : server.table("actives")) {
            JsonObject active = row.getAsJsonObject();
            if (active.get("catalog").getAsString().equals(catalog) && active.get("uid").getAsString().equals(uid)
                    && !active.get("read").getAsBoolean()) {
                rows.add(active);
            }
        }
        return rows;
    }

    private static boolean signedUp(StubServer server, String actid, String uid) {
        for (JsonElement row : server.table("activitySignups")) {
            JsonObject signup = row.getAsJsonObject();
            if (signup.get("actid").getAsString().equals(actid) && signup.get("uid").getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
