package com.bralevex.edu.core;

public class Configs {

    private static String baseImgUrl = "http://oss.appserver.example/";

    /**production url*/
	private final static String API_SERVER_PRO = "https://api.appserver.example/";

	/**
	 * getBaseUrl returns this field unless the system property edu.api.base names another server.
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
        return System.getProperty("edu.api.base", baseUrl);
    }

    public static String getBaseImgUrl() {
        return System.getProperty("edu.img.base", baseImgUrl);
    }

    /** 客服机器人欢迎语 (on the backend when edu.api.base is set) */
    public static String getRobotWelcomeUrl() {
        return System.getProperty("edu.api.base", "https://kefu.easemob.com/")
                + "v1/webimplugin/tenants/robots/welcome?channelType=easemob&originType=app";
    }
}
