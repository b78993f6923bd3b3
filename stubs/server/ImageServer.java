/*
 * Serves the app's image endpoints over HTTP on the host and port of a base URL, starting at most
 * one server per JVM by keeping it under a key in the system properties, with requests handled on
 * daemon threads. Each request goes through handle(), which routes by path prefix: /api/ calls
 * need a Bearer JWT that verifies against the API key, then api() reads the multipart body,
 * decodes the image part and answers JSON holding base64 PNG results from ImageWork; /hosts/
 * answers fixed catalogues, an IP record and two form checks; /files/ returns stored bytes or
 * draws gradient pictures for background and style names. Images the answers report are kept in
 * the images map under hex ids from a counter seeded with the start time, so save_large_image and
 * video generation can look them up by id later, and generated GIFs go into files for /files/ to
 * return. A BadRequest becomes 400 with an error JSON, any other exception becomes 500, and the
 * exchange is closed in every case.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.jsonwebtoken.Jwts;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands for the app's image server, which can't be had: a small HTTP server on a loopback port
 * answering the endpoints of app/network/ApiService under R.string.base_endpoint, in the shapes of
 * the response models, with plain image work done on the image sent (ImageWork). The URLs that
 * ApiService names in full (asset lists, ip info, partner records) arrive under /hosts/HOST/PATH
 * (R.string.full_url_endpoint); results the app downloads by URL are served under /files/.
 * Calls under /api/ need the app's JWT (HS256 with R.string.api_key): without a valid one the
 * answer is 401. An image that can't be decoded gets 400 with {"error": ...}.
 *
 * Start: ImageServer.start(context) (or start(baseEndpoint, apiKey)), once a JVM; later calls do nothing.
 */
public final class ImageServer {

    /** Where the running server is kept: one for the JVM, whichever class loader starts it. */
    private static final String RUNNING = "ixvelio.stub.ImageServer";

    private final String apiKey;
    private final Gson gson = new Gson();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private final Map<String, BufferedImage> images = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private ImageServer(String apiKey) {
        this.apiKey = apiKey;
    }

    /** Starts the server as the app's settings say: R.string.base_endpoint and R.string.api_key. */
    public static void start(android.content.Context context) throws IOException {
        start(context.getString(ixvelio.app.remove.R.string.base_endpoint), context.getString(ixvelio.app.remove.R.string.api_key));
    }

    /** Starts the server on the host and port of baseEndpoint (e.g. http://127.0.0.1:18731/). */
    public static void start(String baseEndpoint, String apiKey) throws IOException {
        Properties running = System.getProperties();
        synchronized (running) {
            if (running.get(RUNNING) != null) return;
            URI uri = URI.create(baseEndpoint);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(uri.getHost()), uri.getPort()), 0);
            ImageServer server = new ImageServer(apiKey);
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "image-server");
                thread.setDaemon(true);
                return thread;
            }));
            http.start();
            running.put(RUNNING, http);
        }
    }

    private static final class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    private static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                if (!authorized(exchange)) {
                    send(exchange, 401, error("Unauthorized"));
                } else {
                    api(exchange, path.substring(5));
                }
            } else if (path.startsWith("/hosts/")) {
                hosts(exchange, path.substring(7));
            } else if (path.startsWith("/files/")) {
                file(exchange, path.substring(7));
            } else {
                send(exchange, 404, error("Not found"));
            }
        } catch (BadRequest e) {
            send(exchange, 400, error(e.getMessage()));
        } catch (Exception e) {
            send(exchange, 500, error(e.toString()));
        } finally {
            exchange.close();
        }
    }

    private boolean authorized(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) return false;
        try {
            Jwts.parser().setSigningKey(apiKey).parseClaimsJws(authorization.substring(7));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void api(HttpExchange exchange, String endpoint) throws Exception {
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (endpoint) {
            case "rmbg/v1": {
                BufferedImage image = image(multipart(exchange));
                answer.put("image_id", keep(image));
                answer.put("output_image", base64(ImageWork.backgroundMask(image)));
                break;
            }
            case "v2/enhance":
            case "v2/pro/enhance": {
                List<Part> parts = multipart(exchange);
                BufferedImage image = image(parts);
                // option: {"model": 0..2, "factor": 2 or 4}; the model sets the sharpening, the factor the size.
                Map<?, ?> option = gson.fromJson(text(parts, "option", "{}"), Map.class);
                int model = option.get("model") instanceof Number ? ((Number) option.get("model")).intValue() : 0;
                int factor = option.get("factor") instanceof Number ? ((Number) option.get("factor")).intValue() : 2;
                answer.put("image_id", keep(image));
                answer.put("output_image", base64(ImageWork.enhance(image, Math.max(0, Math.min(2, model)), factor == 4 ? 4 : 2)));
                List<Map<String, Object>> faces = new ArrayList<>();
                for (int[] box : ImageWork.faces(image)) {
                    Map<String, Object> face = new LinkedHashMap<>();
                    face.put("id", faces.size());
                    face.put("box", box);
                    faces.add(face);
                }
                answer.put("faces", faces);
                break;
            }
            case "v6/erase": {
                List<Part> parts = multipart(exchange);
                BufferedImage image = image(parts);
                answer.put("image_id", keep(image));
                answer.put("output_image", base64(ImageWork.fill(image, mask(parts))));
                break;
            }
            case "object_removal/v5/onetouch_suggest":
            case "v6/ai_detection": {
                List<Part> parts = multipart(exchange);
                BufferedImage image = image(parts);
                List<BufferedImage> masks = new ArrayList<>();
                List<int[]> boxes = ImageWork.parts(ImageWork.maskPixels(objectMask(parts, image), image.getWidth(), image.getHeight()),
                        image.getWidth(), image.getHeight(), masks);
                List<Map<String, Object>> objects = new ArrayList<>();
                for (int i = 0; i < boxes.size(); i++) {
                    Map<String, Object> object = new LinkedHashMap<>();
                    object.put("required_mask_id", Long.toString(Long.parseLong(keep(masks.get(i)), 16) % 1_000_000_000L));
                    object.put("type", "other");
                    object.put("box", boxes.get(i));
                    object.put("mask", base64(masks.get(i)));
                    objects.add(object);
                }
                answer.put("image_id", keep(image));
                answer.put("objects", objects);
                break;
            }
            case "v6/save_large_image": {
                List<Part> parts = multipart(exchange);
                BufferedImage image = images.get(text(parts, "imageId", ""));
                if (image == null && !text(parts, "base64Image", "").isEmpty()) {
                    image = ImageWork.decode(Base64.getMimeDecoder().decode(text(parts, "base64Image", "")));
                    if (image == null) throw new BadRequest("Cannot decode the image");
                    // The full-size original sent beside the edited result: the edits go onto it.
                    if (parts.stream().anyMatch(part -> part.filename != null)) image = ImageWork.applyEdits(image(parts), image);
                }
                if (image == null) image = image(parts);
                BufferedImage saved = ImageWork.limitHeight(image, number(text(parts, "maxHeight", "0")));
                answer.put("image_id", keep(saved));
                answer.put("output_image", base64(saved));
                break;
            }
            case "v1/restyle": {
                List<Part> parts = multipart(exchange);
                BufferedImage image = image(parts);
                answer.put("image_id", keep(image));
                answer.put("output_image", base64(ImageWork.restyle(image, text(parts, "style", "") + text(parts, "prompt", ""))));
                break;
            }
            case "imagen/v1": {
                List<Part> parts = multipart(exchange);
                int width = Math.min(2048, Math.max(1, number(text(parts, "width", "512"))));
                int height = Math.min(2048, Math.max(1, number(text(parts, "height", "512"))));
                // A photo sent (the anime effect screen's) is turned by style and seed; none: a picture is made.
                BufferedImage photo = parts.stream().anyMatch(part -> part.filename != null) ? image(parts) : null;
                BufferedImage image = photo != null
                        ? ImageWork.restyle(photo, text(parts, "style", "") + "|" + number(text(parts, "seed", "0")))
                        : ImageWork.generate(text(parts, "prompt", ""), text(parts, "style", ""),
                        number(text(parts, "seed", "0")), width, height);
                Map<String, Object> output = new LinkedHashMap<>();
                output.put("image", base64(image));
                output.put("image_id", keep(image));
                answer.put("image_id", photo != null ? keep(photo) : output.get("image_id"));
                answer.put("output_images", Collections.singletonList(output));
                break;
            }
            case "video/v1/generate": {
                Map<String, String> form = form(exchange);
                BufferedImage from = images.get(String.valueOf(form.get("image_id")));
                BufferedImage to = images.get(String.valueOf(form.get("output_image_id")));
                if (from == null || to == null) throw new BadRequest("Unknown image id");
                String name = nextId() + ".gif";
                files.put(name, ImageWork.transitionGif(from, to, 8));
                answer.put("image_id", form.get("image_id"));
                answer.put("output_video_url", baseUrl(exchange) + "files/" + name);
                break;
            }
            case "sky/v1": {
                answer.put("output_image", base64(ImageWork.skyMask(image(multipart(exchange)))));
                break;
            }
            case "restore/v1": {
                BufferedImage image = image(multipart(exchange));
                BufferedImage restored = ImageWork.contrastStretch(image);
                Map<String, Object> output = new LinkedHashMap<>();
                output.put("image", base64(restored));
                output.put("image_id", keep(restored));
                answer.put("image_id", keep(image));
                answer.put("output_image", output);
                break;
            }
            default:
                send(exchange, 404, error("Not found"));
                return;
        }
        send(exchange, 200, gson.toJson(answer));
    }

    private void hosts(HttpExchange exchange, String hostPath) throws Exception {
        String base = baseUrl(exchange);
        switch (hostPath) {
            case "assets.photoapp.example/removebg/backgrounds.json":
                send(exchange, 200, gson.toJson(backgrounds(base, "removebg", "Gradient", "Pastel")));
                return;
            case "assets.photoapp.example/zalvonor/backgrounds.json":
                send(exchange, 200, gson.toJson(backgrounds(base, "sky", "Blue sky", "Sunset")));
                return;
            case "assets.photoapp.example/imagen/styles.json": {
                // The anime styles: two categories of three, the last of each premium.
                List<Map<String, Object>> styles = new ArrayList<>();
                String[][] categories = {{"Anime", "anime", "manga", "chibi"}, {"Cartoon", "cartoon", "comic", "pixel"}};
                for (String[] category : categories) {
                    for (int i = 1; i < category.length; i++) {
                        Map<String, Object> style = new LinkedHashMap<>();
                        style.put("style_id", category[i]);
                        style.put("name", category[i].substring(0, 1).toUpperCase(Locale.ROOT) + category[i].substring(1));
                        style.put("thumbnail_url", base + "files/style/" + category[i] + ".png");
                        style.put("is_premium", i == category.length - 1);
                        style.put("category", category[0]);
                        styles.add(style);
                    }
                }
                send(exchange, 200, gson.toJson(Collections.singletonMap("styles", styles)));
                return;
            }
            case "assets.photoapp.example/restyle/styles.json": {
                List<Map<String, Object>> styles = new ArrayList<>();
                String[] names = {"anime", "cartoon", "sketch", "vivid", "retro", "noir"};
                for (int i = 0; i < names.length; i++) {
                    Map<String, Object> style = new LinkedHashMap<>();
                    style.put("style_id", names[i]);
                    style.put("name", names[i].substring(0, 1).toUpperCase(Locale.ROOT) + names[i].substring(1));
                    style.put("thumbnail_url", base + "files/style/" + names[i] + ".png");
                    style.put("is_premium", i >= 4);
                    styles.add(style);
                }
                send(exchange, 200, gson.toJson(Collections.singletonMap("styles", styles)));
                return;
            }
            case "ipinfo.io/json": {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
                info.put("city", "");
                info.put("region", "");
                info.put("country", Locale.getDefault().getCountry().isEmpty() ? "US" : Locale.getDefault().getCountry());
                info.put("timezone", java.util.TimeZone.getDefault().getID());
                send(exchange, 200, gson.toJson(info));
                return;
            }
            case "partner.example/api/apps/transaction.php": {
                Map<String, String> form = form(exchange);
                String signed = String.join("|", field(form, "deviceID"), field(form, "os"), field(form, "sub_id"),
                        field(form, "country"), field(form, "current_time"), field(form, "phone_name"),
                        field(form, "os_version"), field(form, "version"));
                String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                        .digest(signed.getBytes(StandardCharsets.UTF_8))));
                if (!md5.equals(form.get("signature"))) throw new BadRequest("Bad signature");
                send(exchange, 200, "");
                return;
            }
            case "partner.example/api/apps/register_token.php": {
                Map<String, String> form = form(exchange);
                if (form.get("token_id") == null) throw new BadRequest("No token");
                send(exchange, 200, "");
                return;
            }
            default:
                send(exchange, 404, error("Not found"));
        }
    }

    /** Two categories of four pictures each, served by file(). */
    private static Map<String, Object> backgrounds(String base, String set, String... categories) {
        List<Map<String, Object>> backgrounds = new ArrayList<>();
        for (int c = 0; c < categories.length; c++) {
            for (int i = 0; i < 4; i++) {
                String name = set + "-" + (c * 4 + i) + ".png";
                Map<String, Object> background = new LinkedHashMap<>();
                background.put("category", categories[c]);
                background.put("name", categories[c] + " " + (i + 1));
                background.put("thumbnail_url", base + "files/bg/" + name + "?size=thumb");
                background.put("url", base + "files/bg/" + name);
                backgrounds.add(background);
            }
        }
        return Collections.singletonMap("backgrounds", backgrounds);
    }

    private void file(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = files.get(name);
        String type = name.endsWith(".gif") ? "image/gif" : "image/png";
        if (bytes == null && name.matches("(bg|style)/[A-Za-z]+-?\\d*\\.png")) {
            boolean thumb = "size=thumb".equals(exchange.getRequestURI().getQuery());
            int seed = name.hashCode();
            int from = name.startsWith("bg/sky") ? 0x2D6FD8 : seed & 0xFFFFFF;
            int to = name.startsWith("bg/sky") ? ImageWork.blend(0xBFE3FF, 0xFF9A4D, Math.floorMod(seed, 8) / 8f) : ~seed & 0xFFFFFF;
            BufferedImage picture = new BufferedImage(thumb ? 120 : 480, thumb ? 180 : 720, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < picture.getHeight(); y++) for (int x = 0; x < picture.getWidth(); x++) {
                picture.setRGB(x, y, ImageWork.blend(from, to, (float) y / picture.getHeight()));
            }
            bytes = ImageWork.png(picture);
        }
        if (bytes == null) {
            send(exchange, 404, error("Not found"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    // ---- requests

    private static List<Part> multipart(HttpExchange exchange) throws IOException, BadRequest {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = exchange.getRequestBody().readAllBytes();
        int at = type.indexOf("boundary=");
        if (at < 0) throw new BadRequest("Multipart body expected");
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = attribute(headers, "name");
            part.filename = attribute(headers, "filename");
            part.data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        Matcher matcher = Pattern.compile("(?i)(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The uploaded image: the part named image or input_image, else the first file part. */
    private static BufferedImage image(List<Part> parts) throws BadRequest {
        Part found = null;
        for (Part part : parts) if ("image".equals(part.name) || "input_image".equals(part.name)) found = part;
        if (found == null) for (Part part : parts) if (part.filename != null && !"mask".equals(part.name)) { found = part; break; }
        if (found == null) throw new BadRequest("No image sent");
        BufferedImage image = ImageWork.decode(found.data);
        if (image == null) throw new BadRequest("Cannot decode the image");
        return image;
    }

    private static BufferedImage mask(List<Part> parts) throws BadRequest {
        for (Part part : parts) {
            if ("mask".equals(part.name)) {
                BufferedImage mask = ImageWork.decode(part.data);
                if (mask == null) throw new BadRequest("Cannot decode the mask");
                return mask;
            }
        }
        throw new BadRequest("No mask sent");
    }

    /** The mask sent, or without one the image's non-background (each connected part an object). */
    private static BufferedImage objectMask(List<Part> parts, BufferedImage image) throws BadRequest {
        for (Part part : parts) if ("mask".equals(part.name)) return mask(parts);
        return ImageWork.backgroundMask(image);
    }

    private static String text(List<Part> parts, String name, String fallback) {
        for (Part part : parts) if (name.equals(part.name)) return new String(part.data, StandardCharsets.UTF_8).trim();
        return fallback;
    }

    private static int number(String text) throws BadRequest {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("Not a number: " + text);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** A form field as the app's signature joins it: a field the app left out (null) reads "null". */
    private static String field(Map<String, String> form, String name) {
        return String.valueOf(form.get(name));
    }

    // ---- answers

    private String keep(BufferedImage image) {
        String id = nextId();
        images.put(id, image);
        return id;
    }

    private String nextId() {
        return Long.toHexString(ids.incrementAndGet());
    }

    private static String base64(BufferedImage image) {
        return Base64.getEncoder().encodeToString(ImageWork.png(image));
    }

    private static String baseUrl(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    private String error(String message) {
        return gson.toJson(Collections.singletonMap("error", message));
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) exchange.getResponseBody().write(bytes);
    }
}
