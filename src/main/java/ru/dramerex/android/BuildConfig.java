package ru.dramerex.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.cafe";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prodStore";

  public static final int VERSION_CODE = 13901;

  public static final String VERSION_NAME = "5.26.13901 (a68f98ccc)";

  public static final String base_urls = "https://back01.cafe.example,https://back02.cafe.example,https://mpback01.example";

  public static final String cfmBuildNumber = "a68f98ccc";

  public static final boolean devToolsAllowed = false;

  public static final String googlePayMerchantId = "YOUR_GOOGLE_PAY_MERCHANT_ID";

  public static final String publicGpbKey = "-----BEGIN PUBLIC KEY-----MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgVGoVApz6CSvBG0sxQCU+iL3EkHuOEc8ScupU4T/DK4+LxJ1brwddEARWSVzKSSOsyS8lh/QuRNfq/tDDTJh06NENaNJ3+4bnH8W1akwqL4BmN+WuozAi8OeA/oIutTwQvkPLVwzkpgRTIpFvZDoIZadM6Y4k3GPqJuiU86P9YrHigwGrQ3evLxQ0yBlYSg5mfAM98cnERUmxFM8oOVVJhSqNn0QTx/yzySozJxPAPAt5H4JrcjfgWmhjbFVHsLLpbr19PW6pSTzM4AHvrZt+000/2v6bfMP7bQ4qTXvBZBowXTChgnjaSTzah5O30zCBy3DBSBbIx+qmKmNuFhKvwIDAQAB-----END PUBLIC KEY-----";

  public static final String INSIDER_SDK_PARTNERNAME = "YOUR_INSIDER_PARTNER_NAME";

  public static final String INSIDER_SDK_PARTNERID = "YOUR_INSIDER_PARTNER_ID";

  public static final String appCheckDebugToken = "";

  public static final String FLAVOR_environment = "prod";

  public static final String FLAVOR_release_mode = "store";

  public static final String appmetricaApiKey = "YOUR_APPMETRICA_API_KEY";

  public static final String appmetricaPostApiKey = "YOUR_APPMETRICA_POST_API_KEY";

  public static final boolean isStagingBuild = false;
}
