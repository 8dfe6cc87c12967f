/*
 * Performs an HTTP GET with a fresh Apache HttpClient for every call. The client uses 30-second
 * timeouts, no automatic redirects and a pool capped at 10 connections. A failed attempt is
 * retried for as long as the client's own retry handler allows. On success the response, client
 * and request pass to an HttpResult, which then owns the connection, and the caller must
 * disconnect it. If every attempt fails, the client is shut down and null is returned.
 */
package com.sylavex.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public final class HttpFetcher {

	public static HttpResult fetch(String url) {
		HttpGet get = new HttpGet(url);
		return executeWithRetry(url, get);
	}

	private static HttpResult executeWithRetry(String url, HttpRequestBase req) {
		boolean https = url.startsWith("https://");
		HttpResult ret = null;
		boolean fRetry = true;
		int counter = 0;
		final HttpParams httpParams = new BasicHttpParams();
		// 关闭旧连接检查
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
		// 服务器超时
		HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
		// The 30 seconds cover both connecting and each wait for data. The pool wait set below
		// uses the same value.
		HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
		// Socket缓冲区
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		// 禁用Nagle算法
		HttpConnectionParams.setTcpNoDelay(httpParams, true);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		// Expect: 100-Continue
		HttpProtocolParams.setUseExpectContinue(httpParams, true);
		// 字符集
		HttpProtocolParams.setContentCharset(httpParams, "UTF-8");

		// 禁止301,302自动跳转
		HttpClientParams.setRedirecting(httpParams, false);
		// Get连接从连接池获取超时
		ConnManagerParams.setTimeout(httpParams, 30 * 1000);
		// 每路由（ip）连接数
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
				new ConnPerRouteBean(10));
		// 总连接数
		ConnManagerParams.setMaxTotalConnections(httpParams, 10);

		DefaultHttpClient httpClient = null;
		if (https) {
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));
			// The https branch uses a thread-safe pooled manager, with plain sockets registered on
			// port 80 and SSL on port 443.
			ClientConnectionManager cm = new ThreadSafeClientConnManager(
					httpParams, schemeRegistry);
			httpClient = new DefaultHttpClient(cm, httpParams);
		} else {
			httpClient = new DefaultHttpClient(httpParams);
		}

		final HttpContext context = new SyncBasicHttpContext(
				new BasicHttpContext());
		// This is the client's default handler. It decides from the exception and the failure
		// count whether to try again.
		final HttpRequestRetryHandler httpRequestRetryHandler = httpClient
				.getHttpRequestRetryHandler();
		while (fRetry) {
			try {
				HttpResponse resp = httpClient.execute(req, context);
				if (resp != null) {
					// Any response is accepted, whatever its status. With redirects off, a 3xx
					// comes back as is, and HttpResult.getContent returns null for status 300 and
					// above.
					ret = new HttpResult(resp, httpClient, req);
					break;
				} else {
					continue;
				}
			} catch (Exception e) {
				// The retry handler takes an IOException, so each failure is rewrapped with only
				// its message. counter counts the failed attempts.
				IOException cause = new IOException(e.getMessage());
				counter++;
				fRetry = httpRequestRetryHandler.retryRequest(cause, counter,
						context);
				e.printStackTrace();
			}
		}
		// The client is shut down here only on failure. On success, HttpResult.disconnect shuts it
		// down.
		if (ret == null) {
			httpClient.getConnectionManager().shutdown();
		}
		return ret;
	}

}
