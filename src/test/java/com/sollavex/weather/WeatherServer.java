package com.sollavex.weather;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A weather service for one test, on 127.0.0.1: it answers /api/current/ and /api/forecast/ with
 * the JSON that the test gives and records the paths asked for. The app is pointed at it through
 * the weatherunlocked.url setting, and its fetches run at once so that one idle() delivers them.
 */
public class WeatherServer extends ExternalResource {

    public String current = "{}";
    public String forecast = "{\"Days\":[]}";
    public final List<String> paths = new ArrayList<String>();
    private HttpServer server;

    @Override
    protected void before() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            byte[] body = (path.startsWith("/api/current/") ? current : forecast).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("weatherunlocked.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The service can't be reached any more: its port is closed. */
    public void stop() {
        server.stop(0);
    }

    @Override
    protected void after() {
        stop();
        System.clearProperty("weatherunlocked.url");
    }
}
