// Stand-in for the SDK's backend (its servers can't be had here): a small HTTP server on 127.0.0.1 that
// does the backend's work on the data in a folder it is given. It answers the SDK's GET requests
//   parkingspots?tag&lat&lng[&date]   real-time parking spots within 1 km newer than date (ParkingSpotFetchTask's text)
//   poi?lat&long&rad&ver              POIs whose center lies within rad km (PoiParser's JSON)
//   geocode?lat&lng                   the nearest address record within 200 m (GeoAddressParser's JSON), else 404
//   config/<name>?timestamp&appId&sessionId&nonce&signature
//                                     the config entries, once the signature verifies with the public half of
//                                     the requestSigningKey setting's key (400 on missing parameters, 403 on a bad signature)
// and keeps every POST it receives (error and crash forms, the gzip JSON parking report) in received/.
// The folder holds parking_spots.txt (one spot a line: lat,lng,applicability,score,free,disabled,pay,
// emptyAllDay,parkType,date in epoch seconds), pois.json and addresses.json (JSON arrays of the records it
// serves) and config/<name>.json (a JSON array of entries). Start: BackendStandIn <port> <folder>.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class BackendStandIn {
    /** The public half of the key whose private half the tests give RequestSignature in the requestSigningKey setting. */
    static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyA6p15k45b51y955FPAooymmGx0Iifki3H33b9OGc6jOkQOoUcJS5F+4oCJ0pDlYFlN+lqdGX3jurz7t+o9PHuhuObDO+sCNtChfJJRR6kyznmfCUUlv0QipFTnNdyTgKzs8EdMHtS9/R9J76g8EZumVgaA2T3xn8F8b5rEYl5wIDAQAB";

    private final File folder;
    private final HttpServer server;
    private int received;

    public BackendStandIn(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new BackendStandIn(Integer.parseInt(args[0]), new File(args[1]));
    }

    /** The port it listens on (a free one when started with port 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The POSTs kept so far, oldest first. */
    public File[] received() {
        File[] files = new File(folder, "received").listFiles();
        if (files == null) {
            return new File[0];
        }
        java.util.Arrays.sort(files);
        return files;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parse(query);
        int status = 200;
        String body = "";
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                keep(path, exchange);
            } else if (path.equals("parkingspots")) {
                body = parkingSpots(params);
            } else if (path.equals("poi")) {
                body = pois(params);
            } else if (path.equals("geocode")) {
                body = geocode(params);
                status = body == null ? 404 : 200;
            } else if (path.startsWith("config/")) {
                status = verify(query, params);
                body = status == 200 ? read("config/" + path.substring(7) + ".json") : "";
            } else {
                status = 404;
            }
        } catch (Exception e) {
            status = 400;
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private String parkingSpots(Map<String, String> params) throws IOException {
        double lat = Double.parseDouble(params.get("lat"));
        double lng = Double.parseDouble(params.get("lng"));
        long date = params.containsKey("date") ? Long.parseLong(params.get("date")) : 0;
        StringBuilder spots = new StringBuilder();
        int count = 0;
        for (String line : read("parking_spots.txt").split("\n")) {
            String[] f = line.trim().split(",");
            if (f.length == 10 && distance(lat, lng, Double.parseDouble(f[0]), Double.parseDouble(f[1])) <= 1000
                    && Long.parseLong(f[9]) > date) {
                spots.append(';').append(line.trim());
                count++;
            }
        }
        return count + spots.toString() + "\n";
    }

    private String pois(Map<String, String> params) throws Exception {
        double lat = Double.parseDouble(params.get("lat"));
        double lng = Double.parseDouble(params.get("long"));
        double radius = Double.parseDouble(params.get("rad")) * 1000;
        JSONArray all = new JSONArray(read("pois.json"));
        JSONArray near = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject center = all.getJSONObject(i).getJSONObject("center");
            if (distance(lat, lng, center.getDouble("lat"), center.getDouble("long")) <= radius) {
                near.put(all.getJSONObject(i));
            }
        }
        return new JSONObject().put("locations", near).toString();
    }

    private String geocode(Map<String, String> params) throws Exception {
        double lat = Double.parseDouble(params.get("lat"));
        double lng = Double.parseDouble(params.get("lng"));
        JSONArray all = new JSONArray(read("addresses.json"));
        JSONObject nearest = null;
        double best = 200;
        for (int i = 0; i < all.length(); i++) {
            JSONObject location = all.getJSONObject(i).getJSONObject("location");
            double d = distance(lat, lng, location.getDouble("latitude"), location.getDouble("longitude"));
            if (d <= best) {
                best = d;
                nearest = all.getJSONObject(i);
            }
        }
        return nearest == null ? null : nearest.toString();
    }

    /** 400 when a parameter is missing, 403 when the signature over the rest of the query does not verify. */
    private static int verify(String query, Map<String, String> params) throws Exception {
        for (String name : new String[] {"timestamp", "appId", "sessionId", "nonce", "signature"}) {
            if (!params.containsKey(name)) {
                return 400;
            }
        }
        String signed = query.substring(0, query.indexOf("&signature="));
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(key);
        signature.update(signed.getBytes(StandardCharsets.UTF_8));
        return signature.verify(Base64.getUrlDecoder().decode(params.get("signature"))) ? 200 : 403;
    }

    private synchronized void keep(String path, HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        File dir = new File(folder, "received");
        dir.mkdirs();
        Files.write(new File(dir, String.format("%04d-%s", ++received, path.replace('/', '_'))).toPath(), body.toByteArray());
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
