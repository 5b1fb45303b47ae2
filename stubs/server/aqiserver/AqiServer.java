// Stand-in for the app's AQI server (port 8080 of the host that weather.server names), which cannot
// be had here. It serves the readings of a JSON data file (aqi-data.json beside this folder's
// package), read anew for each request:
//   GET /lsvr/aqi/rank               {"data": [city record, ...]} ordered by AQI, highest first
//   GET /lsvr/aqi/detail?city=NAME   {"data": [{area, aqic, aqis, weather}]}, or {"data": []}
// A city of the data file is its city record (area, province_cn, aqi, level, the pollutants,
// time_point, lat, lng) plus "stations" (the station records) and "weather" ({today, forecast}).
package aqiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AqiServer {
    private static final Gson GSON = new Gson();

    /**
     * Starts serving the data file on 127.0.0.1 at the given port.
     */
    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/lsvr/aqi/rank", exchange -> reply(exchange, rank(read(data))));
        server.createContext("/lsvr/aqi/detail", exchange -> reply(exchange,
                detail(read(data), param(exchange.getRequestURI().getRawQuery(), "city"))));
        server.start();
        return server;
    }

    private static List<JsonObject> read(File data) throws IOException {
        List<JsonObject> cities = new ArrayList<>();
        String text = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
        for (JsonElement city : JsonParser.parseString(text).getAsJsonArray()) {
            cities.add(city.getAsJsonObject());
        }
        return cities;
    }

    /**
     * The city records without their stations and weather, from the highest AQI to the lowest.
     */
    static JsonObject rank(List<JsonObject> cities) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject city : cities) {
            records.add(record(city));
        }
        records.sort((a, b) -> Double.compare(b.get("aqi").getAsDouble(), a.get("aqi").getAsDouble()));
        return wrap(records);
    }

    /**
     * The city's record, its stations (each with the city's area and time) and its weather, whose
     * field "weather" is the JSON text of {errNum, errMsg, retData: {city, today, forecast}}.
     */
    static JsonObject detail(List<JsonObject> cities, String area) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject city : cities) {
            if (!city.get("area").getAsString().equals(area)) {
                continue;
            }
            JsonObject aqic = record(city);
            JsonArray stations = new JsonArray();
            for (JsonElement element : city.getAsJsonArray("stations")) {
                JsonObject station = element.getAsJsonObject().deepCopy();
                station.addProperty("area", area);
                station.add("time_point", aqic.get("time_point"));
                stations.add(station);
            }
            JsonObject retData = city.getAsJsonObject("weather").deepCopy();
            retData.addProperty("city", area);
            JsonObject result = new JsonObject();
            result.addProperty("errNum", 0);
            result.addProperty("errMsg", "success");
            result.add("retData", retData);
            JsonObject weather = new JsonObject();
            weather.addProperty("weather", GSON.toJson(result));

            JsonObject warp = new JsonObject();
            warp.addProperty("area", area);
            warp.add("aqic", aqic);
            warp.add("aqis", stations);
            warp.add("weather", weather);
            found.add(warp);
        }
        return wrap(found);
    }

    private static JsonObject record(JsonObject city) {
        JsonObject record = city.deepCopy();
        record.remove("stations");
        record.remove("weather");
        return record;
    }

    private static JsonObject wrap(List<JsonObject> data) {
        JsonObject answer = new JsonObject();
        answer.add("data", GSON.toJsonTree(data));
        return answer;
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2 && parts[0].equals(name)) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
