package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Stand-in server calls of the home page and the news: banners by slot.
 */
class HomeRoutes {
    static void register(final StubServer server) {
        // getBannerList: the banners of one slot ("0" home, "1" venues, "2" records, ...)
        server.route("/api/banners", request -> {
            String type = request.require("type");
            JsonArray banners = new JsonArray();
            for (JsonElement banner : server.table("banners")) {
                if (banner.getAsJsonObject().get("type").getAsString().equals(type)) {
                    banners.add(banner);
                }
            }
            return banners;
        });
    }
}
