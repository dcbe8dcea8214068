/*
 * Builds a multipart/form-data request with the fixed boundary B. Each name and value pair becomes
 * a text part, followed by one part named file that holds the raw bytes as
 * application/octet-stream. Because the boundary is fixed, neither field values nor file bytes may
 * contain a line starting with --B.
 */
package com.zx.jspsmart.upload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.springframework.mock.web.MockHttpServletRequest;

/**
 * 构造浏览器那样的multipart/form-data请求：文本字段（名、值成对）和一个文件
 */
public class Multipart {

	public static MockHttpServletRequest request(String uri, String fileName, byte[] bytes, String... fields)
			throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Fields are taken in name and value pairs; an odd count fails with an index error.
		for (int i = 0; i < fields.length; i += 2) {
			body.write(("--B\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1]
					+ "\r\n").getBytes("utf-8"));
		}
		body.write(("--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("utf-8"));
		body.write(bytes);
		// The closing delimiter --B-- ends the body after the file part.
		body.write("\r\n--B--\r\n".getBytes("utf-8"));
		MockHttpServletRequest request = new MockHttpServletRequest("POST", uri);
		request.setContentType("multipart/form-data; boundary=B");
		request.setContent(body.toByteArray());
		return request;
	}
}
