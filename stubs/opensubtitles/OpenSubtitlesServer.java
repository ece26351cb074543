/*
 * Stand-in for the OpenSubtitles REST service, for runs and tests on this machine (plain JDK).
 * It serves the subtitle files of a folder laid out as <imdbid>/<Language>/<file>.<srt|vtt|ssa>:
 *   GET /search/imdbid-<id>   a JSON array, one object per file of that id ([] for an unknown id)
 *   GET /download/<path>      a zip holding the one file at <path> under its name
 * Run: java stubs/opensubtitles/OpenSubtitlesServer.java <port> <folder>
 */
package opensubtitles;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves a local folder of subtitle files over HTTP on 127.0.0.1. A search walks one id's folder
 * in sorted path order and writes one JSON object per file, giving the language from the parent
 * folder's name, the encoding from a trial UTF-8 decode, and a download link built from the
 * request's Host header. The download handler rebuilds a one-entry zip in memory on every request.
 * Every reply goes through send with status 200.
 */
public class OpenSubtitlesServer {
    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/search/imdbid-", exchange -> search(exchange, folder));
        server.createContext("/download/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring("/download/".length()));
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry(file.getFileName().toString()));
                out.write(Files.readAllBytes(file));
            }
            send(exchange, zip.toByteArray());
        });
        server.start();
        System.out.println("OpenSubtitles stand-in on port " + server.getAddress().getPort());
    }

    private static void search(HttpExchange exchange, Path folder) throws IOException {
        Path movie = folder.resolve(exchange.getRequestURI().getPath().substring("/search/imdbid-".length()));
        List<Path> files = List.of();
        if (Files.isDirectory(movie)) {
            try (Stream<Path> walk = Files.walk(movie)) {
                files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
        }
        StringBuilder json = new StringBuilder();
        for (Path file : files) {
            String name = file.getFileName().toString();
            String release = name.substring(0, name.lastIndexOf('.'));
            String link = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/download/"
                    + folder.relativize(file).toString().replace(" ", "%20");
            json.append(json.length() > 0 ? "," : "")
                    .append("{\"SubFileName\":").append(quote(name))
                    .append(",\"MovieReleaseName\":").append(quote(release))
                    .append(",\"LanguageName\":").append(quote(file.getParent().getFileName().toString()))
                    .append(",\"SubFormat\":").append(quote(name.substring(name.lastIndexOf('.') + 1)))
                    .append(",\"SubEncoding\":").append(quote(encoding(Files.readAllBytes(file))))
                    .append(",\"SubHD\":").append(release.matches(".*(720p|1080p|2160p).*") ? "\"1\"" : "\"0\"")
                    .append(",\"ZipDownloadLink\":").append(quote(link)).append('}');
        }
        send(exchange, ("[" + json + "]").getBytes(StandardCharsets.UTF_8));
    }

    private static String encoding(byte[] bytes) {
        try {
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "ISO-8859-1";
        }
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
