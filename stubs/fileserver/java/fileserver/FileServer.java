// Stand-in for the publisher's servers, www.publisher.example and app.example, which can't be had
// here: serves the files below a folder by request path. Only the tests and the start command run it.
package fileserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

public final class FileServer implements AutoCloseable
{
	/** The sample files: bigbook/message.txt and bigbook/link.txt. */
	public static final Path SAMPLES = Path.of("stubs/fileserver/files");

	private final HttpServer server;

	/** Serves root on a free port of 127.0.0.1; a missing file is a 404. */
	public FileServer(Path root) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
			if (Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	/**
	 * Points the JVM's plain HTTP at this server through its standard proxy settings, whatever
	 * host a URL names.
	 */
	public FileServer proxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return this;
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
