/*
 * Supplies NetService_New with its base URL from Configs and the auth token stored under
 * "auth_token". An empty default means no Authorization header is added.
 */
package com.bralevex.edu.core.net;

import com.bralevex.edu.core.Configs;
import com.bralevex.edu.core.pref.PreferenceManager;

public class WDNewNetServiceDelegate implements NetServiceDelegate {
	@Override
	public String getBaseUrl() {
		return Configs.getBaseUrl();
	}

	@Override
	public String getAuthToken() {
		return PreferenceManager.getInst().getKeyString("auth_token", "");
	}

}
