package com.bralevex.edu.core;

public class Configs {

    private static String baseImgUrl = "http://oss.appserver.example/";

    /**production url*/
	private final static String API_SERVER_PRO = "https://api.appserver.example/";

	/**
	 * getBaseUrl returns this field, which is never reassigned here, so requests go to the
	 * production server.
	 */
	private static String baseUrl = API_SERVER_PRO;

    /**
     * These constants are not read by getBaseUrl or getBaseImgUrl; the private constructor blocks
     * instances.
     */
    public final class Url {

		/**开发环境*/
        public static final String API_SERVER_DEV = "https://api.appserver.example/";

		/** Release 环境 */
        public static final String API_SERVER_PRO = "https://api.appserver.example/";


		/**测试环境图片外网地址*/
		public static final String IMG_DEV = "http://admin.appserver.example/uploads/";
        /**生产环境图片外网地址*/
		public static final String IMG_PRO = "http://oss.appserver.example/";

        private Url() {}
    }


    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getBaseImgUrl() {
        return baseImgUrl;
    }
}
