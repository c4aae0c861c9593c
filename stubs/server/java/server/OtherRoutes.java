package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in server calls of the brand and partner pages, the start-up propaganda and the update check.
 */
class OtherRoutes {
    static void register(final StubServer server) {
        // getBrand: the brand page of a type
        server.route("/api/brand", request -> {
            JsonObject brand = server.find("brands", "type", request.require("type"));
            if (brand == null) {
                throw new StubServer.ApiError("E_NOT_FOUND", "没有该品牌介绍");
            }
            return brand;
        });
        // getPartnerInfo: the venue pictures and the partners
        server.route("/api/partners", request -> {
            JsonObject result = new JsonObject();
            result.add("venuepics", server.table("partnerpics"));
            result.add("partnerlist", server.table("partners"));
            return result;
        });
        // getPropaganda: the campaign online now, or none (no pages)
        server.route("/api/propaganda", request -> {
            JsonObject campaign = server.find("propaganda", "online", "1");
            return campaign == null ? new JsonObject() : campaign;
        });
        // checkUpdate: the release with the highest version code
        server.route("/api/checkUpdate", request -> {
            JsonObject latest = null;
            for (JsonElement row : server.table("appversions")) {
                if (latest == null || row.getAsJsonObject().get("vercode").getAsInt() > latest.get("vercode").getAsInt()) {
                    latest = row.getAsJsonObject();
                }
            }
            return latest;
        });
    }
}
