/*
 * Multipart text fields, one string value per name.
 */
package com.zx.jspsmart.upload;

import java.util.HashMap;
import java.util.Map;

/**
 * multipart表单中的文本字段
 */
public class SmartRequest {

	Map<String, String> parameters = new HashMap<String, String>();

	public String getParameter(String name) {
		// Null for a name that was never stored.
		return this.parameters.get(name);
	}
}
