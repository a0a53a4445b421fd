// Stand-in for the OpenWeatherMap current-weather service (api.openweathermap.org, an outside
// service not reachable here): a local HTTP server answering GET .../weather?lat=&lon=&units=&appid=
// with the temperature of the nearest station in stations.csv (name, lat, lon, temperature in
// Celsius). units=metric gives Celsius, imperial Fahrenheit, anything else Kelvin; a missing appid
// gets 401. Run: java stubs/weatherstub/WeatherStubServer.java [stations.csv] [port], then point the
// app at the printed base URL with -Dweather.base_url=<url>.
package weatherstub;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WeatherStubServer {
    private static final class Station {
        final String name;
        final double lat, lon, celsius;

        Station(String name, double lat, double lon, double celsius) {
            this.name = name;
            this.lat = lat;
            this.lon = lon;
            this.celsius = celsius;
        }
    }

    private final HttpServer server;
    private final List<Station> stations;

    private WeatherStubServer(HttpServer server, List<Station> stations) {
        this.server = server;
        this.stations = stations;
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static WeatherStubServer start(File stationsFile, int port) throws IOException {
        List<Station> stations = new ArrayList<>();
        List<String> lines = Files.readAllLines(stationsFile.toPath(), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] f = line.split(",");
            stations.add(new Station(f[0].trim(), Double.parseDouble(f[1].trim()),
                Double.parseDouble(f[2].trim()), Double.parseDouble(f[3].trim())));
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        WeatherStubServer stub = new WeatherStubServer(http, stations);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    /** The base URL to give Retrofit, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().endsWith("/weather")) {
                reply(exchange, 404, "{\"cod\":\"404\",\"message\":\"Internal error\"}");
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String appid = query.get("appid");
            // Any non-empty key passes, whereas the real service answers 401 for a key it does not
            // know.
            if (appid == null || appid.isEmpty()) {
                reply(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
                return;
            }
            double lat, lon;
            try {
                // Any number parses, whereas the real service answers 400 for a latitude outside
                // -90 to 90 or a longitude outside -180 to 180.
                lat = Double.parseDouble(query.get("lat"));
                lon = Double.parseDouble(query.get("lon"));
            } catch (NullPointerException | NumberFormatException e) {
                reply(exchange, 400, "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}");
                return;
            }
            Station nearest = null;
            double best = Double.MAX_VALUE;
            for (Station s : stations) {
                double d = distance(lat, lon, s.lat, s.lon);
                if (d < best) {
                    best = d;
                    nearest = s;
                }
            }
            String units = query.get("units");
            double temp = "metric".equals(units) ? nearest.celsius
                : "imperial".equals(units) ? nearest.celsius * 9 / 5 + 32
                : nearest.celsius + 273.15;
            // The body holds only coord, main.temp, name and cod, whereas the real answer also
            // carries weather, wind, sys and more fields in main.
            reply(exchange, 200, "{\"coord\":{\"lon\":" + lon + ",\"lat\":" + lat + "},\"main\":{\"temp\":"
                + temp + "},\"name\":\"" + nearest.name + "\",\"cod\":200}");
        } finally {
            exchange.close();
        }
    }

    /** Great-circle angle between two points (radians); the smallest is the nearest station. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dp / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * Math.asin(Math.sqrt(a));
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File file = new File(args.length > 0 ? args[0] : "stubs/weatherstub/stations.csv");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        WeatherStubServer stub = start(file, port);
        System.out.println(stub.baseUrl());
    }
}
