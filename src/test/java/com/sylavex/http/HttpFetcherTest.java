/*
 * Runs HttpFetcher against Seed's local server. A 404 gives a result with no content, a refused
 * connection gives no result at all, a 200 body matches the served file byte for byte, and
 * disconnect() closes the body.
 */
package com.sylavex.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sylavex.Seed;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

public class HttpFetcherTest {

	@Test
	public void fetchGivesBodyBelow300NullOtherwiseAndDisconnectReleasesIt() throws Exception {
		assertNull(HttpFetcher.fetch(Seed.images() + "missing").getContent());
		// Binding and then closing a socket frees a loopback port, so the fetch below finds no
		// listener.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		assertNull(HttpFetcher.fetch("http://127.0.0.1:" + closed.getLocalPort() + "/"));

		HttpResult result = HttpFetcher.fetch(Seed.images() + "a.png");
		InputStream body = result.getContent();
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		// Read byte by byte to the end, so the whole body is compared, not just one buffer.
		for (int b = body.read(); b != -1; b = body.read()) {
			read.write(b);
		}
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/drawable/xicon.png")), read.toByteArray());
		result = HttpFetcher.fetch(Seed.images() + "b.png");
		body = result.getContent();
		// After disconnect, a read on the body taken earlier must throw an IOException.
		result.disconnect();
		try {
			body.read();
			fail("the body is still open");
		} catch (IOException released) {
		}
	}
}
