/*
 * Stand-in for the weather service (api.weatherunlocked.com), which can't be reached from here.
 * It has no weather data: it echoes the coordinates and derives each reading from them and the
 * date by simple rules, and computes every other unit from the metric one. It answers
 *   GET /api/current/LAT,LON   one object with the current readings
 *   GET /api/forecast/LAT,LON  {"Days":[...]}, seven days dated from today as dd/MM/yyyy
 * and 404 to anything else. The query string is ignored. It listens on 127.0.0.1 only.
 *
 * Start: java stubs/weatherunlocked/WeatherUnlocked.java 8080
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds each reply as an ordered map of readings, then writes it as JSON through json. Every
 * reading comes only from the coordinates and the server's local date, so the same request on the
 * same day always gets the same body, unlike the live service, whose readings follow the actual
 * weather.
 */
public class WeatherUnlocked {

    static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", WeatherUnlocked::handle);
        server.start();
        System.out.println("Weather service stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    static void handle(HttpExchange exchange) throws IOException {
        String body = null;
        String[] path = exchange.getRequestURI().getPath().split("/");
        if ("GET".equals(exchange.getRequestMethod()) && path.length == 4 && path[0].isEmpty() && "api".equals(path[1])) {
            String[] place = path[3].split(",");
            try {
                double lat = Double.parseDouble(place[0]);
                double lon = Double.parseDouble(place[1]);
                if (place.length == 2 && "current".equals(path[2])) {
                    body = json(current(new BigDecimal(place[0]), new BigDecimal(place[1]), LocalDate.now()));
                } else if (place.length == 2 && "forecast".equals(path[2])) {
                    StringBuilder days = new StringBuilder();
                    for (int i = 0; i < 7; i++) {
                        days.append(i == 0 ? "" : ",").append(json(day(lat, lon, LocalDate.now().plusDays(i))));
                    }
                    body = "{\"Days\":[" + days + "]}";
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                body = null;
            }
        }
        byte[] bytes = (body == null ? "Not found\n" : body + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Mean temperature: warmer near the equator, and in each hemisphere's summer. */
    static double meanTempC(double lat, double lon, LocalDate date) {
        double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 200) / 365.0);
        return 28 - 0.4 * Math.abs(lat) + 8 * Math.signum(lat) * season + Math.floorMod(Math.round(lon), 3);
    }

    /** Cloud cover in percent, changing with the place and from day to day. */
    static int cloudPct(double lat, double lon, LocalDate date) {
        return (int) Math.floorMod(Math.round(Math.abs(lat) + Math.abs(lon)) * 3 + date.toEpochDay() * 17, 101);
    }

    static Map<String, Object> current(BigDecimal latitude, BigDecimal longitude, LocalDate date) {
        double lat = latitude.doubleValue();
        double lon = longitude.doubleValue();
        double tempC = meanTempC(lat, lon, date);
        int cloud = cloudPct(lat, lon, date);
        int humid = 40 + cloud / 2;
        double windKmh = 5 + Math.floorMod(Math.round(Math.abs(lat * lon)), 30);
        double deg = Math.floorMod(Math.round(lat * 7 + lon * 11), 360);
        double altM = Math.floorMod(Math.round(Math.abs(lat * lon)), 2000);
        double visKm = 20 - cloud / 10.0;
        double slpMb = 1000 + Math.floorMod(Math.round(lat - lon), 30);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lat", latitude);
        m.put("lon", longitude);
        m.put("alt_m", altM);
        m.put("alt_ft", altM * 3.28084);
        m.put("wx_desc", cloud < 25 ? "Sunny skies" : cloud < 70 ? "Partly cloudy" : "Overcast skies");
        m.put("wx_code", cloud < 25 ? 0 : cloud < 70 ? 1 : 3);
        m.put("wx_icon", cloud < 25 ? "Clear.gif" : cloud < 70 ? "PartlyCloudyDay.gif" : "Overcast.gif");
        temperature(m, "temp", tempC);
        temperature(m, "feelslike", tempC - windKmh / 10);
        wind(m, "windspd", windKmh);
        m.put("winddir_deg", deg);
        m.put("winddir_compass", COMPASS[(int) Math.round(deg / 22.5) % 16]);
        m.put("cloudtotal_pct", cloud);
        m.put("humid_pct", humid);
        temperature(m, "dewpoint", tempC - (100 - humid) / 5.0);
        m.put("vis_km", visKm);
        m.put("vis_mi", visKm / 1.609344);
        m.put("slp_mb", slpMb);
        m.put("slp_in", slpMb * 0.02953);
        return m;
    }

    static Map<String, Object> day(double lat, double lon, LocalDate date) {
        double meanC = meanTempC(lat, lon, date);
        int cloud = cloudPct(lat, lon, date);
        double precipMm = cloud > 60 ? (cloud - 60) / 4.0 : 0;
        boolean freezing = meanC - 4 <= 0;
        double windKmh = 5 + Math.floorMod(Math.round(Math.abs(lat * lon)) + date.toEpochDay() * 7, 30);
        double slpMaxMb = 1000 + Math.floorMod(Math.round(lat - lon) + date.toEpochDay(), 30);
        // hours of daylight: 12 at the equator, longer towards the summer pole
        double daylight = 12 + 6 * Math.sin(Math.toRadians(lat)) * Math.cos(2 * Math.PI * (date.getDayOfYear() - 172) / 365.0);
        int moonrise = (int) Math.floorMod(date.toEpochDay() * 50, 1440);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("date", date.format(DAY));
        m.put("sunrise_time", clock(Math.round((12 - daylight / 2) * 60)));
        m.put("sunset_time", clock(Math.round((12 + daylight / 2) * 60)));
        m.put("moonrise_time", clock(moonrise));
        m.put("moonset_time", clock(moonrise + 750));
        temperature(m, "temp_max", meanC + 4);
        temperature(m, "temp_min", meanC - 4);
        length(m, "precip_total", precipMm);
        length(m, "rain_total", freezing ? 0 : precipMm);
        length(m, "snow_total", freezing ? precipMm * 10 : 0);
        m.put("prob_precip_pct", cloud * 4 / 5);
        m.put("humid_max_pct", 50 + cloud / 2);
        m.put("humid_min_pct", 30 + cloud / 2);
        wind(m, "windspd_max", windKmh);
        wind(m, "windgst_max", windKmh * 1.5);
        m.put("slp_max_in", slpMaxMb * 0.02953);
        m.put("slp_max_mb", slpMaxMb);
        m.put("slp_min_in", (slpMaxMb - 6) * 0.02953);
        m.put("slp_min_mb", slpMaxMb - 6);
        return m;
    }

    static void temperature(Map<String, Object> m, String name, double celsius) {
        double c = round(celsius);
        m.put(name + "_c", c);
        m.put(name + "_f", c * 9 / 5 + 32);
    }

    static void wind(Map<String, Object> m, String name, double kmh) {
        m.put(name + "_mph", kmh / 1.609344);
        m.put(name + "_kmh", kmh);
        m.put(name + "_kts", kmh / 1.852);
        m.put(name + "_ms", kmh / 3.6);
    }

    static void length(Map<String, Object> m, String name, double mm) {
        m.put(name + "_mm", mm);
        m.put(name + "_in", mm / 25.4);
    }

    static String clock(long minutes) {
        long m = Math.floorMod(minutes, 1440);
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** The coordinates are written as given; other numbers keep one decimal at most (21.0 is written 21). */
    static String json(Map<String, Object> m) {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, Object> e : m.entrySet()) {
            Object v = e.getValue();
            String value = v instanceof String ? "\"" + v + "\""
                    : v instanceof BigDecimal ? ((BigDecimal) v).toPlainString()
                    : BigDecimal.valueOf(round(((Number) v).doubleValue())).stripTrailingZeros().toPlainString();
            out.append(out.length() > 1 ? "," : "").append('"').append(e.getKey()).append("\":").append(value);
        }
        return out.append('}').toString();
    }
}
