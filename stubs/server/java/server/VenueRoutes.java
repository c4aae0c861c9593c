package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in server calls of the venues: catalogues, the venue list (catalogue and name filter, the six
 * sort orders of SortPopup, distance from the given position, paging), the venue detail with the
 * week's booking grid and latest comments, and booking a time.
 */
class VenueRoutes {
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    static void register(final StubServer server) {
        // getCatalogList
        server.route("/api/catalogs", request -> {
            JsonObject result = new JsonObject();
            result.add("cataloglist", server.table("catalogs"));
            return result;
        });

        // getVenueList: catalogid ("" all), sortid, longitude, latitude, pageno, pagesize,
        // keyword (part of the name, "" all)
        server.route("/api/venues", request -> {
            String catalogId = request.get("catalogid") == null ? "" : request.get("catalogid");
            String keyword = request.get("keyword") == null ? "" : request.get("keyword");
            double lon = toDouble(request.get("longitude"));
            double lat = toDouble(request.get("latitude"));
            List<JsonObject> venues = new ArrayList<JsonObject>();
            for (JsonElement element : server.table("venues")) {
                JsonObject venue = element.getAsJsonObject();
                if ((catalogId.isEmpty() || venue.get("catalogid").getAsString().equals(catalogId))
                        && venue.get("venuename").getAsString().contains(keyword)) {
                    venues.add(venue);
                }
            }
            venues.sort(order(server, request.get("sortid"), lon, lat));
            JsonArray rows = new JsonArray();
            for (JsonObject venue : venues) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"venueid", "venuename", "venueabstract", "catalogid",
                        "location", "starlevel", "venueurl"}) {
                    row.add(key, venue.get(key));
                }
                row.addProperty("catalogname", catalogName(server, venue));
                row.addProperty("distance", String.format(Locale.US, "%.1fkm", distance(venue, lon, lat)));
                rows.add(row);
            }
            JsonObject result = server.pageOf(rows, "venuelist", request.getInt("pageno", 1),
                    request.getInt("pagesize", 20));
            result.addProperty("catalogid", catalogId);
            return result;
        });

        // getVenueDetail: venueid, catalogid. Each look counts to the venue's popularity.
        server.route("/api/venueDetail", request -> {
            JsonObject venue = server.find("venues", "venueid", request.require("venueid"));
            if (venue == null) {
                throw new StubServer.ApiError("E_VENUE", "场馆不存在");
            }
            venue.addProperty("views", venue.get("views").getAsInt() + 1);
            JsonObject detail = new JsonObject();
            for (String key : new String[] {"venuename", "price", "address", "mobile", "supporting",
                    "longitude", "latitude", "isfree"}) {
                detail.add(key, venue.get(key));
            }
            detail.add("level", venue.get("starlevel"));
            JsonArray pics = new JsonArray();
            int picId = 0;
            for (JsonElement url : venue.getAsJsonArray("pics")) {
                JsonObject pic = new JsonObject();
                pic.addProperty("picid", String.valueOf(++picId));
                pic.add("url", url);
                pics.add(pic);
            }
            detail.add("venuepics", pics);
            detail.add("reserves", week(server, venue));
            detail.add("latestcomments", latestComments(server, venue.get("venueid").getAsString()));
            return detail;
        });

        // reserve: the logged-in user books a time of a day at a venue, unless it is taken
        server.route("/api/reserve", request -> {
            String uid = request.requireLogin();
            JsonObject venue = server.find("venues", "venueid", request.require("venueid"));
            if (venue == null) {
                throw new StubServer.ApiError("E_VENUE", "场馆不存在");
            }
            String date = request.require("date");
            String time = request.require("time");
            int[] range = range(time);
            if (range == null || range[0] >= range[1]) {
                throw new StubServer.ApiError("E_TIME", "预定时段不正确");
            }
            String venueId = venue.get("venueid").getAsString();
            if (taken(server, venueId, date, range)) {
                throw new StubServer.ApiError("E_TAKEN", "该时段已被预定");
            }
            JsonObject reserve = new JsonObject();
            reserve.addProperty("reserveid", server.nextId("reserves", "reserveid"));
            reserve.addProperty("uid", uid);
            reserve.addProperty("venueid", venueId);
            reserve.add("title", venue.get("venuename"));
            reserve.add("url", venue.get("venueurl"));
            reserve.add("abstractstr", venue.get("venueabstract"));
            reserve.addProperty("date", date);
            reserve.addProperty("time", time);
            reserve.addProperty("fieldno", "");
            reserve.addProperty("fullname", request.require("fullname"));
            reserve.addProperty("contactway", request.require("contactway"));
            reserve.addProperty("iscomment", "0");
            server.table("reserves").add(reserve);
            return 1;
        });
    }

    /** The sort orders of SortPopup; "10" (系统推荐) and unknown ids keep the store's order. */
    private static Comparator<JsonObject> order(StubServer server, String sortId, double lon, double lat) {
        switch (sortId == null ? "" : sortId) {
            case "1": // 星级高
                return Comparator.comparingDouble((JsonObject v) -> -v.get("starlevel").getAsDouble());
            case "4": // 距离最近
                return Comparator.comparingDouble((JsonObject v) -> distance(v, lon, lat));
            case "5": // 评价最好: average rating of its comments
                return Comparator.comparingDouble((JsonObject v) -> -averageRating(server, v));
            case "7": // 人气最高: looks at its detail
                return Comparator.comparingInt((JsonObject v) -> -v.get("views").getAsInt());
            case "9": // 热门: bookings made
                return Comparator.comparingInt((JsonObject v) -> -server.rows("reserves", "venueid", v.get("venueid").getAsString()).size());
            default:
                return (a, b) -> 0;
        }
    }

    private static String catalogName(StubServer server, JsonObject venue) {
        JsonObject catalog = server.find("catalogs", "catalogid", venue.get("catalogid").getAsString());
        return catalog == null ? "" : catalog.get("catalogname").getAsString();
    }

    private static double averageRating(StubServer server, JsonObject venue) {
        double sum = 0;
        int n = 0;
        for (JsonElement row : server.rows("comments", "venueid", venue.get("venueid").getAsString())) {
            sum += row.getAsJsonObject().get("level").getAsDouble();
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    /** Great-circle distance in km from the given position. */
    private static double distance(JsonObject venue, double lon, double lat) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(venue.get("latitude").getAsDouble());
        double dLon = Math.toRadians(venue.get("longitude").getAsDouble() - lon);
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return 6371 * Math.acos(Math.max(-1, Math.min(1, cos)));
    }

    /** The booking grid: one column per day from today for a week, each with the venue's times. */
    private static JsonArray week(StubServer server, JsonObject venue) {
        JsonArray days = new JsonArray();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat labelFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        String venueId = venue.get("venueid").getAsString();
        int fee = venue.get("fee").getAsInt();
        for (int d = 0; d < 7; d++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            String date = dateFormat.format(day.getTime());
            JsonObject column = new JsonObject();
            column.addProperty("fieldno", date);
            column.addProperty("fieldname", labelFormat.format(day.getTime()) + " "
                    + WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
            JsonArray times = new JsonArray();
            int slot = 0;
            for (JsonElement interval : venue.getAsJsonArray("times")) {
                JsonObject time = new JsonObject();
                time.addProperty("sku", venueId + "-" + date + "-" + (++slot));
                time.add("timeinterval", interval);
                time.addProperty("price", fee);
                time.addProperty("pricedis", fee == 0 ? "免费" : fee + "元");
                time.addProperty("state", taken(server, venueId, date, range(interval.getAsString())) ? 1 : 0);
                times.add(time);
            }
            column.add("times", times);
            days.add(column);
        }
        return days;
    }

    /** True when a booking of the venue on that day overlaps the range (a refused one frees its time). */
    private static boolean taken(StubServer server, String venueId, String date, int[] range) {
        for (JsonElement element : server.table("reserves")) {
            JsonObject row = element.getAsJsonObject();
            int[] booked = range(row.get("time").getAsString());
            if (row.get("venueid").getAsString().equals(venueId) && row.get("date").getAsString().equals(date)
                    && booked != null && booked[0] < range[1] && range[0] < booked[1]
                    && !ReserveRoutes.state(row).equals("2")) {
                return true;
            }
        }
        return false;
    }

    /** "H:m~H:m" as minutes of the day {start, end}, or null. */
    private static int[] range(String time) {
        String[] parts = time.split("[~:]");
        try {
            return new int[] {Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()) * 60 + Integer.parseInt(parts[3].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonArray latestComments(StubServer server, String venueId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement element : server.rows("comments", "venueid", venueId)) {
            rows.add(element.getAsJsonObject());
        }
        rows.sort(Comparator.comparingLong((JsonObject c) -> -c.get("time").getAsLong()));
        JsonArray latest = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(5, rows.size()))) {
            JsonObject comment = new JsonObject();
            for (String key : new String[] {"portrait", "name", "time", "content", "commpic"}) {
                comment.add(key, row.get(key));
            }
            latest.add(comment);
        }
        return latest;
    }

    private static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
