/*
 * Registers seven JSON routes and two HTML pages on the StubServer, all working on its shared
 * tables: associations, assocActivities, activitySignups, assocMembers, assocJoins and
 * assocApplications. Reading routes keep the rows whose field equals a parameter as a string, and
 * assocActivities pages them through server.pageOf under the key active. Each successful writing
 * call adds one row. joinActivity accepts only activities whose actstate is 1 with a count above
 * 0, and joinAssociation refuses a second application, found through joinOf. The loadassocActive
 * page sums the count of every signup of the activity, so signups of 3 and 2 show 5, and both
 * pages answer a short not-found page rather than an error.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in server calls of the associations: the list by area and type, each association's
 * activities (matches 0, news 1, records 2) with sign-up, its members, joining and applying to
 * register a new one (both need login), and the introduction / join notice and activity pages.
 */
class AssociationRoutes {
    static void register(final StubServer server) {
        // getAssociations: "0" for area or type means any
        server.route("/api/associations", request -> {
            String area = request.params.getOrDefault("area", "0");
            String type = request.params.getOrDefault("type", "0");
            JsonArray list = new JsonArray();
            for (JsonElement row : server.table("associations")) {
                JsonObject assoc = row.getAsJsonObject();
                if ((area.equals("0") || assoc.get("area").getAsString().equals(area))
                        && (type.equals("0") || assoc.get("type").getAsString().equals(type))) {
                    list.add(assoc);
                }
            }
            JsonObject result = new JsonObject();
            result.add("assoclist", list);
            return result;
        });

        // getAssociationNews: one page of an association's activities of one kind
        server.route("/api/assocActivities", request -> {
            String associd = request.require("associd");
            String kind = String.valueOf(request.getInt("type", 0));
            JsonArray rows = new JsonArray();
            for (JsonElement row : server.table("assocActivities")) {
                JsonObject act = row.getAsJsonObject();
                if (act.get("associd").getAsString().equals(associd) && act.get("kind").getAsString().equals(kind)) {
                    rows.add(act);
                }
            }
            return server.pageOf(rows, "active", request.getInt("pageno", 1), request.getInt("pagesize", 20));
        });

        // joinActivity: sign up for an activity whose sign-up is open (actstate 1)
        server.route("/api/joinActivity", request -> {
            String uid = request.requireLogin();
            JsonObject act = server.find("assocActivities", "actid", request.require("actid"));
            if (act == null) {
                throw new StubServer.ApiError("E_NOT_FOUND", "活动不存在");
            }
            if (act.get("actstate").getAsInt() != 1) {
                throw new StubServer.ApiError("E_STATE", "该活动不在报名时间内");
            }
            String name = request.require("name");
            String mobile = request.require("mobile");
            int count = request.getInt("count", 0);
            if (count <= 0) {
                throw new StubServer.ApiError("E_PARAM", "报名人数有误");
            }
            JsonObject signup = new JsonObject();
            signup.addProperty("actid", act.get("actid").getAsString());
            signup.addProperty("uid", uid);
            signup.addProperty("name", name);
            signup.addProperty("count", count);
            signup.addProperty("mobile", mobile);
            signup.addProperty("remark", request.params.getOrDefault("remark", ""));
            server.table("activitySignups").add(signup);
            return 1;
        });

        // getAssocMembers: count as a string, names only
        server.route("/api/assocMembers", request -> {
            JsonArray members = new JsonArray();
            for (JsonElement row : server.rows("assocMembers", "associd", request.require("associd"))) {
                JsonObject member = new JsonObject();
                member.add("name", row.getAsJsonObject().get("name"));
                members.add(member);
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", String.valueOf(members.size()));
            result.add("memberlist", members);
            return result;
        });

        // fetchJoinStatus: 1 once the logged-in user has applied to join, else 0
        server.route("/api/joinStatus", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("isjoin", joinOf(server, request.require("associd"), request.uid()) == null ? 0 : 1);
            return result;
        });

        // joinAssociation: one application per user and association
        server.route("/api/joinAssociation", request -> {
            String uid = request.requireLogin();
            String associd = request.require("associd");
            if (server.find("associations", "associd", associd) == null) {
                throw new StubServer.ApiError("E_NOT_FOUND", "协会不存在");
            }
            JsonObject join = new JsonObject();
            join.addProperty("associd", associd);
            join.addProperty("uid", uid);
            join.addProperty("name", request.require("name"));
            join.addProperty("phone", request.require("phone"));
            if (joinOf(server, associd, uid) != null) {
                throw new StubServer.ApiError("E_JOINED", "您已提交过加入申请");
            }
            for (String key : new String[]{"sex", "nation", "idcard", "email", "specialty", "photo"}) {
                join.addProperty(key, request.params.getOrDefault(key, ""));
            }
            join.addProperty("state", "0");
            server.table("assocJoins").add(join);
            return 1;
        });

        // submitAssociation: an application to register a new association, waiting for audit
        server.route("/api/submitAssociation", request -> {
            JsonObject application = new JsonObject();
            application.addProperty("uid", request.requireLogin());
            for (String key : new String[]{"assocname", "assocnum", "intro", "principal", "phone", "idcard", "photo"}) {
                application.addProperty(key, request.require(key));
            }
            application.addProperty("type", request.params.getOrDefault("type", "0"));
            application.addProperty("email", request.params.getOrDefault("email", ""));
            application.addProperty("state", "0");
            server.table("assocApplications").add(application);
            return 1;
        });

        // The introduction (type 0) or the join notice (type 1) of an association
        server.page("/home/viewIntro", request -> {
            JsonObject assoc = server.find("associations", "associd", String.valueOf(request.get("associd")));
            if (assoc == null) {
                return "<html><body><p>协会不存在</p></body></html>";
            }
            String name = assoc.get("assocname").getAsString();
            return "1".equals(request.get("type"))
                    ? "<html><body><h3>" + name + "入会须知</h3><p>" + assoc.get("notice").getAsString() + "</p></body></html>"
                    : "<html><body><h3>" + name + "</h3><img width=\"100%\" src=\"" + server.url()
                    + assoc.get("assocbg").getAsString() + "\"/><p>" + assoc.get("assocdetail").getAsString()
                    + "</p></body></html>";
        });

        // An activity's page, with how many have signed up
        server.page("/home/loadassocActive", request -> {
            JsonObject act = server.find("assocActivities", "actid", String.valueOf(request.get("actid")));
            if (act == null) {
                return "<html><body><p>活动不存在</p></body></html>";
            }
            int count = 0;
            for (JsonElement row : server.table("activitySignups")) {
                if (row.getAsJsonObject().get("actid").getAsString().equals(act.get("actid").getAsString())) {
                    count += row.getAsJsonObject().get("count").getAsInt();
                }
            }
            return "<html><body><h3>" + act.get("acttitle").getAsString() + "</h3><p>时间："
                    + act.get("acttime").getAsString() + "</p>" + act.get("actbriefly").getAsString()
                    + "<p>已报名 " + count + " 人</p></body></html>";
        });
    }

    /** The user's application to join the association, or null (always null when not logged in). */
    private static JsonObject joinOf(StubServer server, String associd, String uid) {
        for (JsonElement row : server.table("assocJoins")) {
            JsonObject join = row.getAsJsonObject();
            if (uid != null && join.get("associd").getAsString().equals(associd) && join.get("uid").getAsString().equals(uid)) {
                return join;
            }
        }
        return null;
    }
}
