/*
 * Gathers, in one class that cannot be instantiated, the key-name strings, flag strings, int
 * status, error, request and type codes, keyboard layout defaults and a UTF-8 Charset for the
 * package. Every String and int field here is a compile-time constant, so javac copies its value
 * into each class that reads it, and a changed value only reaches those classes once they are
 * recompiled. Several names share one value, so code that compares values, or stores entries by
 * key string, cannot tell those names apart.
 */
package com.unionpay.tsmservice.mi.data;

import java.nio.charset.Charset;

public class TsmConstants {
	public static final String KEY_SRC_PACKAGE_NAME = "srcPackageName";
	/**
	 * Same string as KEY_PHONE_NUMBER below, so a map keyed by these strings holds one entry for
	 * both names and a second put replaces the first.
	 */
	public static final String KEY_HOST_PHONE_NUMBER = "phoneNumber";
	public static final String KEY_HOST_HASH = "hostHash";
	public static final String KEY_VERIFY_STATUS = "verifyStatus";
	/**
	 * Same string as KEY_INTERFACE_ID further down, so the two names address one entry.
	 */
	public static final String KEY_HOST_INTERFACE_ID = "interfaceId";
	public static final String KEY_PHONE_NUMBER = "phoneNumber";
	/**
	 * KEY_VERIFY_RESULT below is also "result", so a result and a verify result written under
	 * these keys overwrite each other.
	 */
	public static final String KEY_RESULT = "result";
	public static final String KEY_HOST_PACKAGE_NAME = "hostPackageName";
	public static final String KEY_VERIFY_RESULT = "result";
	public static final String KEY_ERROR_CODE = "errorCode";
	public static final String KEY_VERIFY_MSG = "verifyMsg";
	public static final String KEY_ERROR_DESC = "errorDesc";

	public static final String KEY_SESSION_KEY = "sessionKey";
	/**
	 * A suffix, not a whole key: concatenating gives the key, e.g. "abc" + KEYBOARD_SUFFIX is
	 * "abc_keyboard".
	 */
	public static final String KEYBOARD_SUFFIX = "_keyboard";
	public static final String KEY_CALLBACK = "callback";
	public static final String KEY_CALLBACK_FLAG = "callbackFlag";
	public static final String KEY_PROGRESS_CALLBACK_FLAG = "progressCallbackFlag";
	public static final String KEY_INNER_INTERFACE_FLAG = "innerInterfaceFlag";
	public static final String KEY_INFO = "info";
	public static final String KEY_SIGNATURE = "signature";
	public static final String KEY_PACKAGE_NAME = "packageName";
	public static final String KEY_JAR_VERSION_CODE = "jarVersionCode";
	public static final String KEY_TITLE = "title";
	public static final String KEY_WIDTH = "width";
	public static final String KEY_HEIGHT = "height";
	public static final String KEY_TITLE_HEIGHT = "titleHeight";
	public static final String KEY_ROW = "row";
	public static final String KEY_COL = "col";
	public static final String KEY_OUT_PADDING_LEFT = "outPaddingLeft";
	public static final String KEY_OUT_PADDING_TOP = "outPaddingTop";
	public static final String KEY_OUT_PADDING_RIGHT = "outPaddingRight";
	public static final String KEY_OUT_PADDING_BOTTOM = "outPaddingBottom";
	public static final String KEY_INNER_PADDING_LEFT = "innerPaddingLeft";
	public static final String KEY_INNER_PADDING_TOP = "innerPaadingTop";
	public static final String KEY_INNER_PADDING_RIGHT = "innerPaddingRight";
	public static final String KEY_INNER_PADDING_BOTTOM = "innerPaddingBottom";
	public static final String KEY_CONFIRM_BTN_OUT_PADDING_RIGHT = "confirmBtnOutPaddingRight";
	public static final String KEY_CONFIRM_BTN_WIDTH = "confirmBtnWidth";
	public static final String KEY_CONFIRM_BTN_HEIGHT = "confirmBtnHeight";
	public static final String KEY_START_X = "startX";
	public static final String KEY_START_Y = "startY";
	public static final String KEY_IS_DEFAULT_POSITION = "isDefaultPosition";
	public static final String KEY_NUM_SIZE = "numSize";
	public static final String KEY_IS_AUDIO = "isAudio";
	public static final String KEY_IS_VIBRATE = "isVibrate";
	public static final String KEY_ENABLE_OK_BTN = "enableOKBtn";
	public static final String KEY_DONE_RIGHT = "doneRight";
	public static final String KEY_SECURE_WIDTH = "secureWidth";
	public static final String KEY_SECURE_HEIGHT = "secureHeight";
	public static final String KEY_TITLE_DRAWABLE_PADDING = "titleDrawablePadding";
	public static final String KEY_TITLE_COLOR = "titleColor";
	public static final String KEY_TITLE_SIZE = "titleSize";
	public static final String KEY_NUMBER_KEY_COLOR = "numberKeyColor";
	public static final String KEY_TITLE_FONT = "titleFont";
	public static final String KEY_ENABLE_LIGHT_STATUS_BAR = "enableLightStatusBar";
	public static final String KEY_ENABLE_DISMISS_ON_OUTSIDE_TOUCH = "enableDismissOnOutsideTouch";
	public static final String KEY_ENABLE_DISMISS_ON_CONFIRM_CLICK = "enableDismissOnConfirmClick";
	public static final String KEY_KEYBOARD_BG_BITMAP = "keyboardBgBitmap";
	public static final String KEY_TITLE_BG_BITMAP = "titleBgBitmap";
	public static final String KEY_TITLE_ICON_BITMAP = "titleIconBitmap";
	public static final String KEY_TITLE_DROP_BITMAP = "titleDropBitmap";
	public static final String KEY_DONE_FORE_BITMAP = "doneForeBitmap";
	public static final String KEY_DONE_BG_BITMAP = "doneBgBitmap";
	public static final String KEY_DEL_FORE_BITMAP = "delForeBitmap";
	public static final String KEY_DEL_BG_BITMAP = "delBgBitmap";
	public static final String KEY_NUM_BG_BITMAP = "numBgBitmap";
	public static final String KEY_NUM_FORE_BITMAPS = "numForeBitmaps";
	public static final String KEY_KEYBOARD_BG_COLOR = "keyboardBgColor";
	public static final String KEY_TITLE_BG_COLOR = "titleBgColor";
	public static final String KEY_DONE_BG_COLOR = "doneBgColor";
	public static final String KEY_DEL_BG_COLOR = "delBgColor";
	public static final String KEY_NUM_BG_COLOR = "numBgColor";
	public static final String KEY_KEYBOARD_BG_NINE_PATCH = "keyboardBgNinePatch";
	public static final String KEY_DEL_BG_NINE_PATCH = "delBgNinePatch";
	public static final String KEY_DONE_BG_NINE_PATCH = "doneBgNinePatch";
	public static final String KEY_NUM_BG_NINE_PATCH = "numBgNinePatch";
	public static final String KEY_TITLE_BG_NINE_PATCH = "titleBgNinePatch";
	public static final String KEY_SE_ID = "seId";
	/**
	 * The NEW suffix below begins with this one's text, so endsWith tells them apart but contains
	 * or startsWith does not: "x_cardListStatusNew".contains("_cardListStatus") is true, while
	 * "x_cardListStatusNew".endsWith("_cardListStatus") is false.
	 */
	public static final String CARD_LIST_STATUS_SUFFIX = "_cardListStatus";
	public static final String CARD_LIST_STATUS_NEW_SUFFIX = "_cardListStatusNew";
	public static final String KEY_ENCRYPT_DATA = "encryptData";
	public static final String KEY_APP_AID = "appAid";
	public static final String KEY_IS_QR_CARD = "isQRCard";
	public static final String KEY_APP_VERSION = "appVersion";
	public static final String KEY_APP_NAME = "appName";
	public static final String KEY_APP_ICON = "appIcon";
	public static final String KEY_LAST_DIGITS = "lastDigits";
	public static final String KEY_MPAN_STATUS = "mpanStatus";
	public static final String KEY_MPAN_ID = "mpanId";
	public static final String KEY_ISSUER_NAME = "issuerName";
	public static final String KEY_MPAN = "mpan";
	public static final String KEY_CARD_TYPE = "cardType";
	public static final String KEY_OP_STATUS = "opStatus";
	public static final String KEY_QUOTA = "quota";
	public static final String KEY_CALL_CENTER_NUMBER = "callCenterNumber";
	public static final String KEY_EMAIL = "email";
	public static final String KEY_WEBSITE = "website";
	public static final String KEY_APK_ICON = "apkIcon";
	public static final String KEY_APK_NAME = "apkName";
	public static final String KEY_APK_PACKAGE_NAME = "apkPackageName";
	public static final String KEY_APK_DOWNLOAD_URL = "apkDownloadUrl";
	public static final String KEY_APK_SIGN = "apkSign";
	public static final String KEY_CARD_CAPABILITY = "cardCapability";
	public static final String KEY_TOKEN_ID = "tokenId";
	public static final String KEY_TAG = "tag";
	public static final String KEY_VENDOR_PAY_NAME = "vendorPayName";
	public static final String KEY_VENDOR_PAY_ALIAS_TYPE = "vendorPayAliasType";
	public static final String KEY_VENDOR_PAY_STATUS = "vendorPayStatus";
	public static final String KEY_VENDOR_PAY_STATUS_FOR_BANK_APP = "vendorPayStatusForBankApp";
	public static final String KEY_CARD_NUMBER = "cardNumber";
	public static final String KEY_CARD_NUMBER_FROM_VENDOR = "cardNumberFromVendor";
	public static final String KEY_ACCOUNT_STATUS = "accountStatus";
	public static final String KEY_UNSUPPORTED_DESC = "unsupportedDesc";
	public static final String KEY_GUIDE_TYPE = "guideType";
	public static final String KEY_NFC_STATUS = "nfcStatus";
	public static final String KEY_GET_CARD_INFO_CHANNELS = "getCardInfoChannels";
	public static final String KEY_LOGIN_STATUS = "loginStatus";
	public static final String KEY_PASSWORD_FOR_PAY_STATUS = "passwordForPayStatus";
	public static final String KEY_PAY_WITH_NFC_STATUS = "payWithNFCStatus";
	public static final String KEY_ORDER_NUMBER = "orderNumber";
	public static final String KEY_MERCHANT_NAME = "merchantName";
	/**
	 * KEY_USER_MERCHANT_ID further down has the same "merchantId" value, so order and user
	 * merchant ids share one entry under these keys.
	 */
	public static final String KEY_ORDER_MERCHANT_ID = "merchantId";
	public static final String KEY_ORDER_AMOUNT = "orderAmount";
	public static final String KEY_DISCOUNT_AMOUNT = "discountAmount";
	public static final String KEY_PAY_AMOUNT = "payAmount";
	public static final String KEY_SIGNED_DATA = "signedData";
	public static final String KEY_SIGN_KEY_INDEX = "signKeyIndex";
	public static final String KEY_CURRENCY_CODE = "currencyCode";
	public static final String KEY_MAC = "mac";
	public static final String KEY_MAC_KEY_INDEX = "macKeyIndex";
	public static final String KEY_ICC_DATA = "iccData";
	public static final String KEY_VERIFY_METHOD = "verifyMethod";
	public static final String KEY_SECRET_KEY = "secretKey";
	public static final String KEY_EXTRA_INFO = "extraInfo";
	public static final String KEY_SUPPORT_CARD_ATTR = "supportCardAttr";
	public static final String KEY_ISSUER_ID = "issuerId";
	public static final String KEY_CARD_STATUS = "cardStatus";
	public static final String KEY_DPAN = "dpan";
	public static final String KEY_FPAN = "fpan";
	public static final String KEY_DEVICE_TYPE = "deviceType";
	public static final String KEY_CARD_INFO = "cardInfo";
	public static final String KEY_IS_START_IN_FOREGROUND = "isStartInForeground";
	/**
	 * Two-character flags, unlike STATUS_ON/OFF and FLAG_ENABLED/DISABLED, which are one
	 * character: "01".equals("1") is false, so a value must be checked against the constant family
	 * it was written with. CODE_01 has the same value as FLAG_YES.
	 */
	public static final String FLAG_YES = "01";
	public static final String FLAG_NO = "00";
	public static final String KEY_INTERFACE_ID = "interfaceId";
	public static final String KEY_TRANS_ID = "transId";
	public static final String KEY_TRANS_TYPE = "transType";
	public static final String KEY_TRANS_DATE = "transDate";
	public static final String KEY_AMOUNT = "amount";
	public static final String KEY_ORDER_NO = "orderNo";
	public static final String KEY_MESSAGE_ID = "messageId";
	public static final String KEY_MESSAGE_DATE = "messageDate";
	public static final String KEY_EXPIRATION_DATE = "expirationDate";
	public static final String KEY_MESSAGE_PRIORITY = "messagePriority";
	public static final String KEY_WINDOW_SIZE = "windowSize";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_TOKEN = "token";
	public static final String KEY_QUERY_ID = "queryId";
	public static final String KEY_LABEL = "label";
	public static final String KEY_VALUE = "value";
	public static final String KEY_AVAILABLE = "available";
	public static final String KEY_REL_VALUE = "rel_value";
	public static final String KEY_DISCOUNT_VALUE = "discount_value";
	public static final String KEY_PROMOTION_ID = "promotionId";
	public static final String KEY_PARAMS = "params";
	public static final String KEY_OTP_EXPIRATION_DATE = "otpExpirationDate";
	public static final String KEY_USER_NAME = "userName";
	public static final String KEY_USER_MERCHANT_ID = "merchantId";
	public static final String KEY_WALLET_PHONE_NO = "walletPhoneNo";
	public static final String KEY_SIM_NUM = "simNum";
	public static final String KEY_SIM_NO = "simNo";
	public static final String KEY_SIM_NO_2 = "simNo2";
	public static final String KEY_ROOT_FLAG = "rootFlag";
	public static final String KEY_SESSION_ID = "sessionId";
	public static final String KEY_SCENE = "scene";
	public static final String KEY_USER_REAL_NAME = "userRealName";
	public static final String KEY_USER_ID_CARD = "userIDCard";
	public static final String KEY_ACTION_TYPE = "actionType";
	/**
	 * These ints repeat values used by MODE_, BUTTON_TYPE_, CARD_TYPE_, STATUS_ and
	 * RESULT_SUCCESS, so a bare int such as 0 cannot show which family it came from.
	 */
	public static final int ACTION_TYPE_0 = 0;
	public static final int ACTION_TYPE_1 = 1;
	public static final int ACTION_TYPE_2 = 2;
	public static final String STATUS_OFF = "0";
	public static final String STATUS_ON = "1";
	public static final String FLAG_ENABLED = "1";
	public static final String FLAG_DISABLED = "0";
	/**
	 * Prefix counterpart to the suffix constants, e.g. PASSWORD_KEYBOARD_PREFIX + "x" gives
	 * "passwordKeyBoard_x"; String matching is case-sensitive, so the capital B here never matches
	 * the lower-case "_keyboard" of KEYBOARD_SUFFIX.
	 */
	public static final String PASSWORD_KEYBOARD_PREFIX = "passwordKeyBoard_";
	/**
	 * Same values as CODE_1000, REQUEST_1000 and REQUEST_1001; since these are compile-time
	 * constants, using two of them as case labels in one switch is a duplicate-label compile
	 * error.
	 */
	public static final int KEYBOARD_CODE_1000 = 1000;
	public static final int KEYBOARD_CODE_1001 = 1001;
	/**
	 * Keyboard defaults: with DEFAULT_KEY_COUNT 12 and DEFAULT_KEYBOARD_COLUMNS 3, a grid built
	 * from them has 12 / 3 = 4 rows; this class fixes no unit for the height, spacing, padding or
	 * title size.
	 */
	public static final int DEFAULT_KEYBOARD_HEIGHT = 245;
	public static final int DEFAULT_KEYBOARD_COLUMNS = 3;
	public static final int DEFAULT_KEY_COUNT = 12;
	public static final int DEFAULT_PASSWORD_LENGTH = 6;
	public static final int DEFAULT_KEY_SPACING = 3;
	public static final int DEFAULT_PADDING = 10;
	public static final int DEFAULT_TITLE_SIZE = 20;
	public static final String LABEL_OK = "OK";
	public static final String LABEL_DEL = "Del";
	public static final int BUTTON_TYPE_0 = 0;
	public static final int BUTTON_TYPE_1 = 1;
	public static final int BUTTON_TYPE_2 = 2;
	public static final int BUTTON_TYPE_3 = 3;
	public static final String CODE_01 = "01";
	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	/**
	 * Includes the leading dot, so "name" + JAR_SUFFIX is "name.jar"; endsWith(JAR_SUFFIX) is
	 * case-sensitive and does not match "name.JAR".
	 */
	public static final String JAR_SUFFIX = ".jar";
	public static final String VENDOR_XIAOMI = "Xiaomi";
	/**
	 * The three start results are consecutive, 2000 to 2002; START_RESULT_ERROR is -1, the same
	 * value as RESULT_FAILED and INVALID_CODE.
	 */
	public static final int START_RESULT_2000 = 2000;
	public static final int START_RESULT_2001 = 2001;
	public static final int START_RESULT_2002 = 2002;
	public static final int START_RESULT_ERROR = -1;
	public static final String KEY_START_ACTIVITY = "startActivity";
	public static final int START_ACTIVITY_ENABLED = 1;
	public static final String KEY_ACTIVITY_PATH = "activityPath";
	public static final String KEY_ACTIVITY_PACKAGE_NAME = "activityPackageName";
	public static final String KEY_START_ACTIVITY_FLAG = "startActivityFlag";
	/**
	 * Each field is two digits, so String.compareTo orders these as numbers would: "01.00.02"
	 * sorts before "01.00.19" and "01.00.19" before "01.00.31"; an unpadded string such as "1.0.2"
	 * would sort after all of them.
	 */
	public static final String VERSION_01_00_02 = "01.00.02";
	public static final String VERSION_01_00_19 = "01.00.19";
	public static final String VERSION_01_00_31 = "01.00.31";
	public static final String VERSION_01_00_38 = "01.00.38";
	public static final String VERSION_01_00_40 = "01.00.40";
	public static final int VERSION_CODE = 47;
	public static final String ACCOUNT_NORMAL = "accountNormal";
	public static final String ACCOUNT_ABNORMAL_NEED_GUIDE = "accountAbnormalNeedGuide";
	public static final String ACCOUNT_ABNORMAL_OTHER_REASON = "accountAbnormalOtherReason";
	public static final String GUIDE_TYPE_NONE = "guideTypeNone";
	public static final String GUIDE_TYPE_UNION_PAY = "guideTypeUnionPay";
	public static final String GUIDE_TYPE_VENDOR_PAY = "guideTypeVendorPay";
	public static final String NFC_WITH_SE = "nfcWithSE";
	public static final String NFC_WITHOUT_SE = "nfcWithoutSE";
	public static final String NO_NFC = "noNfc";
	public static final String LOGGED_IN = "loggedIn";
	public static final String NOT_LOGGED_IN = "notLoggedIn";
	public static final String SETUP_COMPLETE = "setupComplete";
	public static final String SETUP_IN_COMPLETE = "setupInComplete";
	/**
	 * Word forms of a state, distinct from the one-character FLAG_ENABLED/FLAG_DISABLED;
	 * "enabled".equals("1") is false.
	 */
	public static final String ENABLED = "enabled";
	public static final String DISABLED = "disabled";
	/**
	 * Alias types start at 1, whereas CARD_TYPE_ ints start at 0.
	 */
	public static final int ALIAS_TYPE_1 = 1;
	public static final int ALIAS_TYPE_2 = 2;
	public static final int CARD_TYPE_0 = 0;
	public static final int CARD_TYPE_1 = 1;
	public static final int CARD_TYPE_2 = 2;
	public static final int CARD_TYPE_3 = 3;
	public static final int CARD_TYPE_4 = 4;
	/**
	 * String card types, a second encoding beside the CARD_TYPE_ ints above; the two are never
	 * equal across types.
	 */
	public static final String CARD_TYPE_CREDIT = "CREDIT";
	public static final String CARD_TYPE_DEBIT = "DEBIT";
	public static final String ZERO_STRING = "0000000000000000000000";
	public static final String TSM_CLIENT_PACKAGE = "com.miui.tsmclient";
	public static final String KEY_RSA_ENCRYPT_SE_ID = "rsaEncryptSeId";
	public static final String KEY_SM2_ENCRYPT_SE_ID = "sm2EncryptSeId";
	/**
	 * The STATUS_ constants together cover each integer from 0 to 19 exactly once, though
	 * STATUS_19 sits out of source order; reordering the lines changes no value.
	 */
	public static final int STATUS_0 = 0;
	public static final int STATUS_1 = 1;
	public static final int STATUS_2 = 2;
	public static final int STATUS_3 = 3;
	public static final int STATUS_4 = 4;
	public static final int STATUS_5 = 5;
	public static final int STATUS_6 = 6;
	public static final int STATUS_7 = 7;
	public static final int STATUS_8 = 8;
	public static final int STATUS_9 = 9;
	public static final int STATUS_10 = 10;
	public static final int STATUS_19 = 19;
	public static final int STATUS_11 = 11;
	public static final int STATUS_12 = 12;
	public static final int STATUS_13 = 13;
	public static final int STATUS_14 = 14;
	/**
	 * Same value as RESULT_FAILED and START_RESULT_ERROR.
	 */
	public static final int INVALID_CODE = -1;
	public static final int STATUS_15 = 15;
	public static final int CODE_111 = 111;
	/**
	 * Zero, like STATUS_0, MODE_0 and the other zero-valued codes.
	 */
	public static final int RESULT_SUCCESS = 0;
	public static final int STATUS_16 = 16;
	public static final int STATUS_17 = 17;
	public static final int STATUS_18 = 18;
	public static final int CODE_1000 = 1000;
	/**
	 * Five consecutive request codes, 1000 to 1004; 1000 and 1001 are also used by KEYBOARD_CODE_
	 * and CODE_1000.
	 */
	public static final int REQUEST_1000 = 1000;
	public static final int REQUEST_1001 = 1001;
	public static final int REQUEST_1002 = 1002;
	public static final int REQUEST_1003 = 1003;
	public static final int REQUEST_1004 = 1004;
	/**
	 * With RESULT_FAILED these error codes cover -1 to -8 exactly once each, declared out of
	 * numeric order.
	 */
	public static final int ERROR_MINUS_5 = -5;
	public static final int ERROR_MINUS_3 = -3;
	public static final int ERROR_MINUS_4 = -4;
	public static final int ERROR_MINUS_2 = -2;
	public static final int ERROR_MINUS_6 = -6;
	public static final int ERROR_MINUS_7 = -7;
	public static final int ERROR_MINUS_8 = -8;
	public static final int RESULT_FAILED = -1;
	/**
	 * Not a compile-time constant: it is resolved once, when the class is initialized.
	 * Charset.forName matches names case-insensitively, so "utf-8" yields UTF-8, which every Java
	 * platform must support.
	 */
	public static final Charset UTF_8 = Charset.forName("utf-8");

	/**
	 * Private so the class holds only static members and is never instantiated.
	 */
	private TsmConstants() {
	}
}
