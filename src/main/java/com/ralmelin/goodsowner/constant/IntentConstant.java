/*
 * Keys under which screens put and read Intent extras. Every value in the class is distinct, so
 * two different constants never overwrite each other in one Intent. Several values differ from
 * their names: TRAD_PASSWORD is "trade_pwd", USE_CAR_PARAMS is "USER_CAR_PARAMS" and MIAN_ORDER_NO
 * is "main_order_no". Sender and receiver must therefore both use the constant rather than retype
 * a string.
 */
package com.ralmelin.goodsowner.constant;

/**
 * Intent传值的键
 */
public class IntentConstant {
    public static final String ADDRESS_DEFAULT = "default_address";
    public static final String COMPANY_INFO_ENTER_STATUS = "company_info_status";
    /**
     * Same string as SpConstant.ATTESTATION_STATUS. One key names an Intent extra and the other a
     * value stored through SPUtils, so the two never meet.
     */
    public static final String ATTESTATION_STATUS = "atteatation_status";
    public static final String INVOICE_STATUS = "invoice_status";
    public static final String INVOICE_ID = "invoice_id";
    public static final String BANK_CARD_INFO = "bank_card_info";
    public static final String TRAD_PASSWORD = "trade_pwd";
    public static final String IS_CHANGE_BANK = "is_change_bank";


    public static final String CANCEL_REASON = "cancel_reason";
    public static final String CANCEL_IMG = "cancel_img";
    public static final String HISTORY_ENTITY = "history_entity";

    public static final String MESSAGE_TYPE = "msg_type";
    /**
     * Separate from ORDER_ID and ORDER_CHILD_ID, which name other extras.
     */
    public static final String MAIN_ORDER_ID = "main_order_id";
    public static final String VERIFY_TRADE_PWD_TYPE = "verify_trade_pwd_type";
    public static final String VERIFY_TYPE = "verify_type";
    public static final String EMERGENCY_CONTACT = "emergency_contact";
    public static final String COMPANY_ATTENTION_INFO = "company_attention_info";
    public static final String PERSON_VERIFY_INFO = "person_verify_info";
    public static final String RECHARGE_AMOUNT = "recharge_amount";



    //上一个界面传来的出发地点
    public static final String START_PLACE = "start_place";
    //上一个界面传来的到达地点
    public static final String END_PLACE = "end_place";
    //用来判断跳转地址界面的类型
    public static final String ADDRESS_TYPE = "address_type";
    public static final String ADDRESS_ENTITY = "address_entity";
    public static final String COMPANY_NAME = "company_name";
    public static final String INVOICE_ENTITY = "invoice_entity";



    public static final String SUCCESS_TYPE = "success_type";
    public static final String QR_CODE_TYPE = "qr_code_type";
    public static final String IS_ADD_BANK = "is_add_bank";
    public static final String ORDER_STATUS = "order_status";

    //键盘弹出的密码还是需要确认密码
    public static final String PWD_TYPE = "pwd_type";
    public static final String USE_CAR_PARAMS = "USER_CAR_PARAMS";
    public static final String PUBLISH_ORDER_STATUS = "publish_order_status";


    /**
     * Same string as SpConstant.KEY_USERID, but used here only as an Intent extra key.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    public static final String CAR_NO = "car_no";
    public static final String CAR_ID = "car_id";

    //出发地址,到达地址code
    public static final String ADDRESS_CODE = "address_code";
    /**
     * Same string as SpConstant.GOODS_TYPE. PUBLISH_ORDER_ID and USE_CAR_ID likewise share their
     * values with their SpConstant namesakes.
     */
    public static final String GOODS_TYPE = "goods_type";

    //线路列表
    public static final String ROUTE_ENTITY = "route_entity";
    public static final String MIAN_ORDER_NO = "main_order_no";

    /**
     * A generic key, like TYPE and PARAMS. One Intent holds a single value per key, so putting two
     * values under it keeps only the last.
     */
    public static final String LIST = "list";
    public static final String USE_CAR_ID = "use_car_id";
    public static final String USER_PHONE = "user_phone";
    public static final String COMPANY_Id = "company_id";
    public static final String SCHEDULE_ID = "schedule_id";
    public static final String ORDER_ENTITY = "order_entity";
    //加载图片的url
    public static final String IMAGE_URL = "img_url";
    public static final String TYPE = "type";
    public static final String PUBLISH_ORDER_ENTITY="publish_order_entity";
    public static final String PUBLISH_ORDER_ID="publish_order_id";
    public static final String LIST_USE_CAR="list_use_car";

    public static final String ORDER_CHILD_ID="order_child_id";
    public static final String SEND_ORDER_RESULT="send_order_result";

    public static final String ORDER_ID="order_id";
    public static final String COMPANY_INFO_ID="company_info_id";
    public static final String PARAMS = "params";
    public static final String UPDATE_URL="update_url";
    public static final String ORDER_DETAIL="order_detail";
    //账单实体类跳转详情
    public static final String BILL_ENTITY="bill_entity";

    //入账总金额
    public static final String MONEY = "money";


}
