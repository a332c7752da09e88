/*
 * Posts a multipart entity to a URL on whatever thread calls run, then reports the outcome through
 * a RequestResultCallback. run builds an HttpPost carrying identity headers read from SystemInfo,
 * MMBApplication and Cookies. It applies the connect and read timeouts held by BaseRequest and
 * executes the request on this instance's own client. A status-200 body goes to onSuccess as a
 * trimmed string, while any other status or caught exception becomes a RequestException with a
 * numeric code passed to onFail. BaseRequest's run is called last in every case.
 */
package com.velvotia.maibei.asynchttp;

import android.util.Log;

import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.exception.RequestException;
import com.velvotia.maibei.network.Cookies;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 自定义HTTPPOST 网络请求  文件传输
 * 
 */
public class AsyncHttpPost_File extends BaseRequest {

	/**
	 * 序列化类
	 */
	private static final long serialVersionUID = 2L;
	/**
	 * Multipart body supplied by the caller; run attaches it to the request as it is.
	 */
	MultipartEntity entity = null;
	DefaultHttpClient httpClient;

	public AsyncHttpPost_File(String url, MultipartEntity entity, RequestResultCallback requestCallback) {
		this.url = url;
		this.entity = entity;
		this.requestCallback = requestCallback;

		// The field is still null here, so every instance builds its own DefaultHttpClient and no
		// client is shared between requests.
		if (httpClient == null) {
			// 创建DefaultHttpClient对象
			httpClient = new DefaultHttpClient();
		}
	}

	@Override
	public void run() {
		try {
			try {
				// 使用URL实例生成HttpPost对象
				request = new HttpPost(url);
				// Headers are read when run executes, not at construction, so a token or member id
				// saved after this object is built still goes out with the request.
				request.addHeader("User-Agent", Cookies.User_Agent);
				//提交token
				request.addHeader("token", SystemInfo.getInstance(
						MMBApplication.getInstance().getApplicationContext()).getToken());
				//提交memberid
				request.addHeader("memberid", SystemInfo.getInstance(
						MMBApplication.getInstance().getApplicationContext()).getMemberid());
				//提交imei
				request.addHeader("imei", MMBApplication.getInstance().imei);
				// The Cookie header is sent only once a session id is stored in Cookies; otherwise
				// the request carries no cookie.
				if (Cookies.JSESSIONID != null) {
					request.addHeader("Cookie", Cookies.JSESSIONID);
				}

				Log.d(AsyncHttpPost_File.class.getName(), "AsyncHttpGet  request to url :" + url);
				// 设置请求参数
				request.getParams().setParameter("http.connection.timeout", connectTimeout);
				request.getParams().setParameter("http.socket.timeout", readTimeout);
				// 添加实体对象
				((HttpPost) request).setEntity(entity);
				// 执行GET/POST请求，返回httpResponse对象
				HttpResponse httpResponse = httpClient.execute(request);

				// 如果请求成功
				int resultCode = httpResponse.getStatusLine().getStatusCode();
				if (resultCode == 200) {
					// The whole body is buffered in memory before decoding; new String(bytes) uses
					// the platform default charset, and trim then strips leading and trailing
					// whitespace.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// 获取服务器响应返回的json数据
					httpResponse.getEntity().writeTo(baos);
					String ret = new String(baos.toByteArray());
					ret = ret.trim();
					baos.close();

					if (requestCallback != null) {
						requestCallback.onSuccess(ret);
						// Returning here still runs the finally block, so super.run() follows
						// onSuccess.
						return;
					}
				} else {
					// Any status other than exactly 200, including other 2xx codes such as 201 or
					// 204, is reported as failure code 8 with the status appended to the message.
					RequestException requestException = new RequestException(8, "响应码异常响应码："
							+ resultCode);
					requestCallback.onFail(requestException);

				}
				// Reached only on a non-200 status, or on a 200 when requestCallback is null,
				// because the success path returns before this line.
				Log.d(AsyncHttpPost_File.class.getName(), "AsyncHttpGet  request to url :" + url + "  finished !");
			} catch (IllegalArgumentException e) {
				// Covers argument errors such as a URL string that HttpPost cannot parse into a
				// URI. Codes used across the handlers: 2 when the host refuses the connection, 6
				// for connect timeout, read timeout and encoding errors, 7 for protocol errors,
				// and 8 for other I/O errors, bad arguments and non-200 status.
				RequestException requestException = new RequestException(8, "连接错误");
				requestCallback.onFail(requestException);
				Log.d(AsyncHttpPost_File.class.getName(), "AsyncHttpPost  request to url :" + url + "  onFail  "
						+ e.getMessage());

			} catch (ConnectTimeoutException e) {
				// Each IOException subtype is caught ahead of the final IOException clause; Java
				// rejects a subtype catch placed after its supertype, so any new subtype handler
				// must also go above that clause.
				RequestException requestException = new RequestException(6, "连接超时");
				requestCallback.onFail(requestException);
				Log.d(AsyncHttpPost_File.class.getName(), "AsyncHttpGet  request to url :" + url + "  onFail  "
						+ e.getMessage());
			} catch (SocketTimeoutException e) {
				// 超时异常处理
				RequestException requestException = new RequestException(6, "读取超时");
				requestCallback.onFail(requestException);
				Log.d(AsyncHttpPost_File.class.getName(), "AsyncHttpGet  request to url :" + url + "  onFail  "
						+ e.getMessage());
			} catch (UnsupportedEncodingException e) {
				// url 编码异常
				RequestException requestException = new RequestException(6, "编码错误");
				requestCallback.onFail(requestException);
				Log.d(AsyncHttpPost_File.class.getName(), "AsyncHttpGet  request to url :" + url
						+ "  UnsupportedEncodingException  " + e.getMessage());
			} catch (HttpHostConnectException e) {
				// 连接服务器异常
				RequestException requestException = new RequestException(2, "连接错误");
				requestCallback.onFail(requestException);
				Log.d(AsyncHttpPost_File.class.getName(), "AsyncHttpGet  request to url :" + url
						+ "  HttpHostConnectException  " + e.getMessage());

			} catch (ClientProtocolException e) {
				// 客户端协议异常
				RequestException requestException = new RequestException(7, "客户端协议异常");
				requestCallback.onFail(requestException);
				e.printStackTrace();
				Log.d(AsyncHttpPost_File.class.getName(), "AsyncHttpGet  request to url :" + url
						+ "  ClientProtocolException " + e.getMessage());

			} catch (IOException e) {
				// 数据读取异常
				RequestException requestException = new RequestException(8, "数据读取异常");
				requestCallback.onFail(requestException);
				e.printStackTrace();
				Log.d(AsyncHttpPost_File.class.getName(), "AsyncHttpGet  request to url :" + url + "  IOException  "
						+ e.getMessage());

			}
		} finally {
			// This sits in finally, so BaseRequest's run executes after success, after every
			// failure callback and after the early return alike.
			super.run();

		}
	}

}
