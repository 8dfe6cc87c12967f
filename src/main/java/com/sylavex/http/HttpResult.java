package com.sylavex.http;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * Keeps the request and client with the response so the caller can release them through
 * disconnect.
 */
public final class HttpResult {

	private HttpResponse response;
	private HttpRequestBase request;
	private HttpClient client;
	private InputStream content;

	public HttpResult(HttpResponse r, HttpClient c, HttpRequestBase req) {
		response = r;
		client = c;
		request = req;
	}

	/**
	 * The body stream is opened at most once, and only for status codes below 300. Other statuses
	 * and failures to open return null.
	 */
	public final InputStream getContent() {
		if (content == null && response.getStatusLine().getStatusCode() < 300) {
			HttpEntity entity = response.getEntity();
			try {
				content = entity.getContent();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return content;
	}

	/**
	 * Aborts the request, closes any opened stream, then shuts down the client's connection
	 * manager. Each step is skipped when its object is null.
	 */
	public final void disconnect() {
		if (request != null) {
			request.abort();
		}
		if (content != null) {
			try {
				content.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (client != null) {
			client.getConnectionManager().shutdown();
		}

	}

}
