// Stands in for the game's servers (game server, zero-games ad host, socket.io chat server) in runs and tests.
// No part of the app. Start: java -cp <test classpath> gameserver.GameServerStandIn <repliesFolder>
// HTTP: each request is answered with <repliesFolder>/<path>.json (the /apiThree prefix of the game server
// dropped; the ad host answers under /zeroGames/...), other files as they are, 404 where there is none; a reply a
// test sets for a path comes first. "$SERVER" in a reply becomes this server's address. Each request is logged to
// stdout and to `requests`.
// Socket: socket.io 1.x rooms through joinRoom/leaveRoom; a POST to /chatbox/createMessage sends the room
// "chatbox:<ChatBoxMessage[chat_box_id]>" a new_message with the id of the message in the reply.
// The app reads the two addresses from the system property evrira.stand_in ("<http url>,<socket url>").
package gameserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameServerStandIn {

  /** One request the app sent. */
  public static class Request {
    public String method;
    public String path;
    public Map<String, String> query = new LinkedHashMap<>();
    public Map<String, String> form = new LinkedHashMap<>();
    public int status;

    @Override
    public String toString() {
      return method + " " + path + " query=" + query + " form=" + form + " -> " + status;
    }
  }

  public static final String GAME_SERVER_PREFIX = "/apiThree";
  public static final String PROPERTY = "evrira.stand_in";

  public final File folder;
  public final List<Request> requests = new CopyOnWriteArrayList<Request>();
  /** Replies a test sets for a path (e.g. "/user/newDashboard"); they are answered before the folder's files. */
  public final Map<String, String> replies = new ConcurrentHashMap<>();
  public int http_port;
  public int socket_port;
  private HttpServer http_server;
  private SocketIOServer socket_server;
  private ExecutorService http_threads = Executors.newCachedThreadPool();

  private GameServerStandIn(File folder) {
    this.folder = folder;
  }

  public static GameServerStandIn start(File folder) throws IOException {
    GameServerStandIn stand_in = new GameServerStandIn(folder);
    stand_in.http_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    stand_in.http_server.createContext("/", stand_in::handle);
    stand_in.http_server.setExecutor(stand_in.http_threads);
    stand_in.http_server.start();
    stand_in.http_port = stand_in.http_server.getAddress().getPort();

    try (ServerSocket probe = new ServerSocket(0)) {
      stand_in.socket_port = probe.getLocalPort();
    }
    Configuration config = new Configuration();
    config.setHostname("127.0.0.1");
    config.setPort(stand_in.socket_port);
    stand_in.socket_server = new SocketIOServer(config);
    stand_in.socket_server.addEventListener("joinRoom", String.class, (client, room, ack) -> {
      client.joinRoom(room);
      System.out.println("[stand-in] socket " + client.getSessionId() + " joinRoom " + room);
    });
    stand_in.socket_server.addEventListener("leaveRoom", String.class, (client, room, ack) -> {
      client.leaveRoom(room);
      System.out.println("[stand-in] socket " + client.getSessionId() + " leaveRoom " + room);
    });
    stand_in.socket_server.start();
    return stand_in;
  }

  public String httpUrl() {
    return "http://127.0.0.1:" + http_port;
  }

  public String socketUrl() {
    return "http://127.0.0.1:" + socket_port;
  }

  /** Value for the app's setting: System.setProperty(PROPERTY, settingValue()). */
  public String settingValue() {
    return httpUrl() + "," + socketUrl();
  }

  /** The last logged request whose path ends with path_end, or null. */
  public Request lastRequest(String path_end) {
    Request last = null;
    for (Request request : requests) {
      if (request.path.endsWith(path_end)) {
        last = request;
      }
    }
    return last;
  }

  public void stop() {
    http_server.stop(0);
    http_threads.shutdown();
    socket_server.stop();
  }

  private void handle(HttpExchange exchange) throws IOException {
    Request request = new Request();
    request.method = exchange.getRequestMethod();
    request.path = exchange.getRequestURI().getPath();
    parseUrlEncoded(exchange.getRequestURI().getRawQuery(), request.query);
    byte[] body = exchange.getRequestBody().readAllBytes();
    String content_type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
    if (content_type.startsWith("application/x-www-form-urlencoded")) {
      parseUrlEncoded(new String(body, StandardCharsets.UTF_8), request.form);
    } else if (content_type.startsWith("multipart/")) {
      parseMultipart(body, content_type.substring(content_type.indexOf("boundary=") + 9), request.form);
    }

    String reply_path = request.path.startsWith(GAME_SERVER_PREFIX + "/") ? request.path.substring(GAME_SERVER_PREFIX.length()) : request.path;
    String last_segment = reply_path.substring(reply_path.lastIndexOf('/') + 1);
    File file = new File(folder, last_segment.contains(".") ? reply_path : reply_path + ".json");
    byte[] reply;
    String json = replies.containsKey(reply_path) ? replies.get(reply_path)
        : file.isFile() && file.getName().endsWith(".json") ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    if (json != null) {
      request.status = 200;
      reply = json.replace("$SERVER", httpUrl()).getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    } else if (file.isFile()) {
      request.status = 200;
      reply = Files.readAllBytes(file.toPath());
      exchange.getResponseHeaders().set("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(file.getName())));
    } else {
      request.status = 404;
      reply = ("No reply file " + file.getPath()).getBytes(StandardCharsets.UTF_8);
    }
    requests.add(request);
    System.out.println("[stand-in] " + request);
    exchange.sendResponseHeaders(request.status, reply.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(reply);
    }

    if (request.status == 200 && reply_path.equals("/chatbox/createMessage")) {
      announceNewMessage(request.form.get("ChatBoxMessage[chat_box_id]"), new String(reply, StandardCharsets.UTF_8));
    }
  }

  /** Sends new_message with the posted message's id (reply's message.id, else messages[0].id) to the chat box's room. */
  private void announceNewMessage(String chat_box_id, String reply) {
    JsonObject object = JsonParser.parseString(reply).getAsJsonObject();
    JsonElement message = object.has("message") ? object.get("message") : object.has("messages") ? object.getAsJsonArray("messages").get(0) : null;
    if (message == null || !message.isJsonObject() || !message.getAsJsonObject().has("id")) {
      return;
    }
    String room = "chatbox:" + chat_box_id;
    String message_id = message.getAsJsonObject().get("id").getAsString();
    socket_server.getRoomOperations(room).sendEvent("new_message", message_id);
    System.out.println("[stand-in] socket new_message " + message_id + " to " + room);
  }

  private static void parseUrlEncoded(String text, Map<String, String> fields) {
    if (text == null || text.isEmpty()) {
      return;
    }
    for (String pair : text.split("&")) {
      int equals = pair.indexOf('=');
      String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
      fields.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
    }
  }

  /** Each part's name and text value; a file part is logged as "<file NAME, N bytes>". */
  private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields) {
    String text = new String(body, StandardCharsets.ISO_8859_1);
    for (String part : text.split("--" + boundary.replace("\"", ""))) {
      int header_end = part.indexOf("\r\n\r\n");
      int name_start = part.indexOf("name=\"");
      if (header_end < 0 || name_start < 0 || name_start > header_end) {
        continue;
      }
      String headers = part.substring(0, header_end);
      String name = headers.substring(name_start + 6, headers.indexOf('"', name_start + 6));
      String value = part.substring(header_end + 4, part.length() - 2); // drops the \r\n before the next boundary
      int file_name_start = headers.indexOf("filename=\"");
      if (file_name_start >= 0) {
        value = "<file " + headers.substring(file_name_start + 10, headers.indexOf('"', file_name_start + 10)) + ", " + value.length() + " bytes>";
      } else {
        value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
      }
      fields.put(name, value);
    }
  }

  public static void main(String[] args) throws Exception {
    if (args.length != 1) {
      System.err.println("usage: gameserver.GameServerStandIn <repliesFolder>");
      System.exit(2);
    }
    GameServerStandIn stand_in = start(new File(args[0]));
    System.out.println("[stand-in] game server  " + stand_in.httpUrl() + GAME_SERVER_PREFIX);
    System.out.println("[stand-in] zero-games   " + stand_in.httpUrl() + "/zeroGames");
    System.out.println("[stand-in] socket.io    " + stand_in.socketUrl());
    System.out.println("[stand-in] app setting  -D" + PROPERTY + "=" + stand_in.settingValue());
    Runtime.getRuntime().addShutdownHook(new Thread(stand_in::stop));
    Thread.currentThread().join();
  }
}
