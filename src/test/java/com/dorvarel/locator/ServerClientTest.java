package com.dorvarel.locator;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class ServerClientTest {
	@Test
	public void postsTheReportFormToTheServer() throws Exception {
		final AtomicReference<String> received = new AtomicReference<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			received.set(exchange.getRequestMethod() + " " + body);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("crash", "boom here");
			params.put("version", "1");
			ServerClient.sendDataToServer("http://127.0.0.1:" + server.getAddress().getPort() + "/report", params, "test", 0);
			assertEquals("POST crash=boom+here&version=1", received.get());
		} finally {
			server.stop(0);
		}
	}
}
