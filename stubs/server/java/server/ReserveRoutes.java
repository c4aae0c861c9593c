package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/**
 * Stand-in server calls of bookings and messages: a user's bookings, cancel and rating; a venue
 * manager's bookings to audit, the reasons, the audit (which sends the booker a message); messages.
 */
class ReserveRoutes {
    static void register(final StubServer server) {
        // getMyReserveList: the logged-in user's bookings, newest first
        server.route("/api/myReserves", request -> {
            String uid = request.requireLogin();
            return server.pageOf(newestOf(server.table("reserves"), "uid", uid, null),
                    "reservelist", request.getInt("pageno", 1), request.getInt("pagesize", 20));
        });
        // cancelReserve: only the user's own booking
        server.route("/api/cancelReserve", request -> {
            JsonObject reserve = ownRow(server, "reserves", "reserveid", request.require("reserveid"), request.requireLogin());
            server.table("reserves").remove(reserve);
            return 1;
        });
        // publishComment: one rating and comment per booking; it joins the venue's comments
        server.route("/api/publishComment", request -> {
            String uid = request.requireLogin();
            JsonObject reserve = ownRow(server, "reserves", "reserveid", request.require("reserveid"), uid);
            if (reserve.get("iscomment").getAsString().equals("1")) {
                throw new StubServer.ApiError("E_COMMENTED", "该预定已评价");
            }
            reserve.addProperty("iscomment", "1");
            JsonObject comment = new JsonObject();
            comment.addProperty("commentid", server.nextId("comments", "commentid"));
            comment.addProperty("venueid", reserve.get("venueid").getAsString());
            comment.addProperty("reserveid", reserve.get("reserveid").getAsString());
            comment.addProperty("name", "1".equals(request.get("anonymous")) ? "匿名用户"
                    : server.find("users", "uid", uid).get("realname").getAsString());
            comment.addProperty("portrait", "/files/avatar.png");
            comment.addProperty("level", Double.parseDouble(request.require("score")));
            comment.addProperty("time", String.valueOf(System.currentTimeMillis()));
            comment.addProperty("content", request.get("content"));
            String image = request.get("image");
            comment.addProperty("commpic", image == null || image.isEmpty() ? "" : server.saveFile(
                    "comment" + comment.get("commentid").getAsString() + ".jpg", Base64.getMimeDecoder().decode(image)));
            server.table("comments").add(comment);
            return 1;
        });
        // getVenueReserveList: the bookings to audit of the venue the logged-in user manages
        server.route("/api/venueReserves", request -> {
            String venueId = managedVenue(server, request.requireLogin(), request.require("venueid"));
            return server.pageOf(newestOf(server.table("reserves"), "venueid", venueId, "0"),
                    "reservelist", request.getInt("pageno", 1), request.getInt("pagesize", 20));
        });
        // getReserveTypes: the reasons of agreeing ("0") or refusing ("1")
        server.route("/api/reserveTypes", request -> {
            String type = request.require("type");
            String keyword = request.get("keyword") == null ? "" : request.get("keyword");
            JsonArray types = new JsonArray();
            for (JsonElement row : server.table("reservetypes")) {
                JsonObject reason = row.getAsJsonObject();
                if (reason.get("type").getAsString().equals(type) && reason.get("memo").getAsString().contains(keyword)) {
                    types.add(reason);
                }
            }
            return types;
        });
        // auditReserve: agree ("1") with field and time, or refuse ("0") with a reason
        server.route("/api/auditReserve", request -> {
            String uid = request.requireLogin();
            JsonObject reserve = server.find("reserves", "reserveid", request.require("reserveid"));
            if (reserve == null) {
                throw new StubServer.ApiError("E_NOT_FOUND", "预定不存在");
            }
            managedVenue(server, uid, reserve.get("venueid").getAsString());
            if (!state(reserve).equals("0")) {
                throw new StubServer.ApiError("E_AUDITED", "该预定已审核");
            }
            String content;
            if (request.require("agreestate").equals("1")) {
                reserve.addProperty("fieldno", request.require("fieldno"));
                reserve.addProperty("time", request.require("time"));
                reserve.addProperty("date", request.require("date"));
                reserve.addProperty("state", "1");
                content = "您预定的" + reserve.get("title").getAsString() + "（" + reserve.get("date").getAsString() + " "
                        + reserve.get("time").getAsString() + "，" + reserve.get("fieldno").getAsString() + "号场）已通过审核";
            } else {
                if (request.get("reason") == null || request.get("reason").trim().isEmpty()) {
                    throw new StubServer.ApiError("E_REASON", "请选择拒绝的原因");
                }
                reserve.addProperty("state", "2");
                content = "您预定的" + reserve.get("title").getAsString() + "未通过审核：" + request.get("reason");
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("msgid", server.nextId("messages", "msgid"));
            msg.addProperty("uid", reserve.get("uid").getAsString());
            msg.addProperty("title", "预定审核");
            msg.addProperty("content", content);
            msg.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            server.table("messages").add(msg);
            return 1;
        });
        // getMsgList: the logged-in user's messages, newest first
        server.route("/api/messages", request -> {
            String uid = request.requireLogin();
            return server.pageOf(newestOf(server.table("messages"), "uid", uid, null),
                    "msglist", request.getInt("pageno", 1), request.getInt("pagesize", 20));
        });
        // deleteMsg: only the user's own message
        server.route("/api/deleteMsg", request -> {
            JsonObject msg = ownRow(server, "messages", "msgid", request.require("msgid"), request.requireLogin());
            server.table("messages").remove(msg);
            return 1;
        });
    }

    /** The rows whose field has the value (and, if given, whose state is that state), last added first. */
    private static JsonArray newestOf(JsonArray table, String field, String value, String state) {
        JsonArray rows = new JsonArray();
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject row = table.get(i).getAsJsonObject();
            if (row.get(field).getAsString().equals(value)
                    && (state == null || state(row).equals(state))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** "0" to audit (a new booking has no state yet), "1" agreed, "2" refused. */
    static String state(JsonObject reserve) {
        return reserve.has("state") ? reserve.get("state").getAsString() : "0";
    }

    /** The row of the id, when it belongs to the user. */
    private static JsonObject ownRow(StubServer server, String table, String idField, String id, String uid)
            throws StubServer.ApiError {
        JsonObject row = server.find(table, idField, id);
        if (row == null) {
            throw new StubServer.ApiError("E_NOT_FOUND", "记录不存在");
        }
        if (!row.get("uid").getAsString().equals(uid)) {
            throw new StubServer.ApiError("E_DENIED", "无权操作他人的记录");
        }
        return row;
    }

    /** The venue, when the user manages it. */
    private static String managedVenue(StubServer server, String uid, String venueId) throws StubServer.ApiError {
        JsonElement managed = server.find("users", "uid", uid).get("venueid");
        if (managed == null || !managed.getAsString().equals(venueId)) {
            throw new StubServer.ApiError("E_DENIED", "您不是该场馆的管理员");
        }
        return venueId;
    }
}
