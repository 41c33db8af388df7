/*
 * Public static, non-final strings hold default connection, project and package settings, so any
 * code can reassign them at runtime. The second group holds names rather than settings.
 */
package com.game.sdk.so;

public class SdkNativeConfig {
    public static String config_url = "sdkhost.example";
    public static String config_ip = "203.0.113.10";
    /**
     * Ends in a dot, while schema already carries the colon and slashes.
     */
    public static String config_pre_url = "unapi.";
    public static String config_suffix_url = "/";

    public static String schema = "https://";

    public static String appPackageName = "com.example.demo";

    // 默认项目编号
    public static String config_project_code = "667";
    /**
     * Kept as text, not a number.
     */
    public static String config_use_url_type = "1";

    /**
     * Each string from here through PROJECT_CODE has its own field name as its value.
     */
    public static String BASE_URL = "BASE_URL";
    public static String BASE_SUFFIX_URL = "BASE_SUFFIX_URL";
    public static String BASE_IP = "BASE_IP";
    public static String HS_APPID = "HS_APPID";
    public static String HS_APPKEY = "HS_APPKEY";
    public static String HS_CLIENTID = "HS_CLIENTID";
    public static String HS_CLIENTKEY = "HS_CLIENTKEY";
    public static String HS_AGENT = "HS_AGENT";
    public static String RSA_PUBLIC_KEY = "RSA_PUBLIC_KEY";
    public static String USE_URL_TYPE = "USE_URL_TYPE";
    public static String APP_PACKAGENAME = "APP_PACKAGENAME";
    public static String PROJECT_CODE = "PROJECT_CODE";
    /**
     * Unlike the fields above, this one holds key text rather than its own name, with spaces
     * between blocks.
     */
    public static String RSA_CUSTOM_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDaVd+L8w5G023SggibKHhMRYzj 4qie128B3TW2uKaxZg5TFXKWGbALKHjeBhcqj/sidbNzfJNE+Z9Att50UXhuJjBb jcDNdq0aj3YosvyibOk+ES9tfiC1WRXXtGAO1YeWk0J7lsZ763EQ5wQL28JQcDO0 0wM79+AH8sOfL25VnQIDAQAB";
}
